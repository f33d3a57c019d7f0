/*
 * Holds the alipay_account_num text Gson decodes, through a plain getter and setter; it is null
 * when the key is missing, since it has no initializer.
 */
package com.hx.sobu.data.response.bindalipayresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("alipay_account_num")
    @Expose
    private String alipayAccountNum;

    public String getAlipayAccountNum() {
        return alipayAccountNum;
    }

    public void setAlipayAccountNum(String alipayAccountNum) {
        this.alipayAccountNum = alipayAccountNum;
    }
}
