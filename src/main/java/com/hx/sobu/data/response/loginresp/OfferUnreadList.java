/*
 * Groups offer ids under one buy id; offerIds arrives as a JSON array of integers and is null, not
 * empty, when missing.
 */
package com.hx.sobu.data.response.loginresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferUnreadList {

    @SerializedName("buy_id")
    @Expose
    private int buyId;

    @SerializedName("offer_ids")
    @Expose
    private List<Integer> offerIds;

    public int getBuyId() {
        return buyId;
    }

    public List<Integer> getOfferIds() {
        return offerIds;
    }
}
