/*
 * Gson model for unread offers under one buy id. buy_id defaults to 0 and offer_id stays null when
 * absent, and only getters are provided.
 */
package com.hx.sobu.data.response.userinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferUnread {

    @SerializedName("buy_id")
    @Expose
    private int buy_id = 0;

    public int getBuyId() {
        return buy_id;
    }

    @SerializedName("offer_id")
    @Expose
    private List<Integer> offer_id;

    public List<Integer> getOfferIds() {
        return offer_id;
    }

}
