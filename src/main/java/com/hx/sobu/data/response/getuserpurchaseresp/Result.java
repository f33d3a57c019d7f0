/*
 * Body of the purchase reply: a page of Datum items with its total, a list of help links, and
 * several counters. Gson picks each JSON key from the annotation, not the Java name, so data_type
 * and refreshCount map the same way despite their mixed styles.
 */
package com.hx.sobu.data.response.getuserpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("data_type")
    @Expose
    private int data_type;

    @SerializedName("help_list")
    @Expose
    private List<HelpList> helpList;

    /**
     * These counters stay 0 when their keys are missing, so a zero count and an absent field look
     * the same to callers.
     */
    @SerializedName("offer_unread_total")
    @Expose
    private int offer_unread_total;

    @SerializedName("refresh_count")
    @Expose
    private int refreshCount;

    @SerializedName("surplus_waiting_handle_count")
    @Expose
    private int surplusWaitingHandleCount;

    @SerializedName("total")
    @Expose
    private int total;

    public List<Datum> getData() {
        return data;
    }

    public int getData_type() {
        return data_type;
    }

    public List<HelpList> getHelpList() {
        return helpList;
    }

    public int getOffer_unread_total() {
        return offer_unread_total;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public int getSurplusWaitingHandleCount() {
        return surplusWaitingHandleCount;
    }

    public int getTotal() {
        return total;
    }
}
