/*
 * Pairs a count with a list of Offer entries from JSON. The two are stored independently:
 * offer_count is whatever the JSON held, not derived from the list's size. An absent count reads 0
 * while an absent list reads null.
 */
package com.hx.sobu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OfferList implements Serializable{

    @SerializedName("offer_count")
    @Expose
    private int offer_count;
    @SerializedName("offer_list")
    @Expose
    private List<Offer> offer_list;

    public int getOfferCount() {
        return offer_count;
    }

    public void setOfferCount(int offer_count) {
        this.offer_count = offer_count;
    }

    public List<Offer> getOfferList() {
        return offer_list;
    }

    public void setOfferList(List<Offer> offer_list) {
        this.offer_list = offer_list;
    }

}
