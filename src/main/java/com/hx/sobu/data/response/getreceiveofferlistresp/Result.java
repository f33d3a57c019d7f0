/*
 * Wraps the body of an offer list response, read by Gson from the JSON key in each
 * @SerializedName: a page of Datum entries in data, a total count and a list of offer ids.
 */
package com.hx.sobu.data.response.getreceiveofferlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {
    @Expose
    @SerializedName("serverId")
    private String serverId;
    @Expose
    @SerializedName("data")
    private List<Datum> data = new ArrayList<>();
    /**
     * Taken as sent by the server and never computed from data.size(), so it can differ from the
     * number of entries held.
     */
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("all_offer_ids")
    private List<Integer> allOfferIds = new ArrayList<>();

    public List<Integer> getAllOfferIds() {
        return allOfferIds;
    }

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

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }
}
