/*
 * Request parameters holding one account number string. The no-argument constructor leaves it null
 * for later assignment.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class AlipayAccountParams extends BaseRequest {

    public AlipayAccountParams(String alipay_account_num) {
        super();
        this.alipay_account_num = alipay_account_num;
    }

    public AlipayAccountParams() {
        super();

    }

    public String alipay_account_num;

}
