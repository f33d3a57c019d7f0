/*
 * Carries a boxed money amount and a buy_id; the no-argument form leaves money null and buy_id at
 * 0.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class SincerityGoldParams extends BaseRequest {
    public Double money;
    public int buy_id;

    public SincerityGoldParams(Double money, int buy_id) {
        this.money = money;
        this.buy_id = buy_id;
    }
    public SincerityGoldParams(){
        super();
    }
}
