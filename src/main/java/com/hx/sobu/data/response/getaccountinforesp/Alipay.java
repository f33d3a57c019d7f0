/*
 * Gson model holding the single alipay_account_num string of an account-info response.
 */
package com.hx.sobu.data.response.getaccountinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Alipay {

    /**
     * Kept as a String, stored as sent, and null when absent.
     */
    @SerializedName("alipay_account_num")
    @Expose
    private String alipay_account_num;

    public String getAlipay_account_num() {
        return alipay_account_num;
    }

    public void setAlipay_account_num(String alipay_account_num) {
        this.alipay_account_num = alipay_account_num;
    }
}
