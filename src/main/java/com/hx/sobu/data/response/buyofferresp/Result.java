/*
 * Gson model of a response result that carries buy information, a list of Datum entries, a list of
 * offer ids, a total count and an int read from close_adopt_button. Each field is bound to the
 * snake_case key named in its @SerializedName. Both lists start empty, so a key the response
 * leaves out gives an empty list. The two int fields default to 0.
 */
package com.hx.sobu.data.response.buyofferresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("buy_info")
    @Expose
    private BuyInfo buyInfo;
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    @SerializedName("all_offer_ids")
    @Expose
    private List<Integer> allOfferIds = new ArrayList<>();
   @SerializedName("total")
    @Expose
    private int total;
   @SerializedName("close_adopt_button")
    @Expose
    private int close_adopt_button;

    public BuyInfo getBuyInfo() {
        return buyInfo;
    }

    public void setBuyInfo(BuyInfo buyInfo) {
        this.buyInfo = buyInfo;
    }

    public int getClose_adopt_button() {
        return close_adopt_button;
    }

    public void setClose_adopt_button(int close_adopt_button) {
        this.close_adopt_button = close_adopt_button;
    }

    public List<Integer> getAllOfferIds() {
        return allOfferIds;
    }

    /**
     * Each list setter replaces the list reference, so passing null removes the empty-list
     * default.
     */
    public void setAllOfferIds(List<Integer> allOfferIds) {
        this.allOfferIds = allOfferIds;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
