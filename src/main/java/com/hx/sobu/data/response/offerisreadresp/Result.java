/*
 * Holds the buy_id value Gson reads from a result; it stays 0 when the key is missing.
 */
package com.hx.sobu.data.response.offerisreadresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 求购反馈已读实体类
 */
public class Result {
    @Expose
    @SerializedName("buy_id")
    private int buyId;

    public int getBuyId() {
        return buyId;
    }
    public void setBuyId(int id) {
        this.buyId = id;
    }
}
