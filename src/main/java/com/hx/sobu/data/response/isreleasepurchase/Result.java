/*
 * Read-only holder for counts and flags that Gson fills by reflection from a result object. With
 * no setters, the fields change only through deserialization; absent integer keys stay 0 and an
 * absent notice string stays null.
 */
package com.hx.sobu.data.response.isreleasepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("is_release_purchase")
    private int  is_release_purchase;
    @Expose
    @SerializedName("is_should_auth")
    private int is_should_auth;
    @Expose
    @SerializedName("is_should_pay_bond")
    private int is_should_pay_bond;
    @Expose
    @SerializedName("surplus_waiting_handle_count")
    private int surplus_waiting_handle_count;
    @Expose
    @SerializedName("finding_buy_count")
    private int finding_buy_count;
    /**
     * Unlike the other fields this one is a String, so callers reading it must handle null when
     * the server omits send_buy_notice.
     */
    @Expose
    @SerializedName("send_buy_notice")
    private String send_buy_notice;

    public int getIs_release_purchase() {
        return is_release_purchase;
    }

    public int getIs_should_auth() {
        return is_should_auth;
    }

    public int getIs_should_pay_bond() {
        return is_should_pay_bond;
    }

    public int getSurplus_waiting_handle_count() {
        return surplus_waiting_handle_count;
    }

    public int getFinding_buy_count() {
        return finding_buy_count;
    }

    public String getSend_buy_notice() {
        return send_buy_notice;
    }
}
