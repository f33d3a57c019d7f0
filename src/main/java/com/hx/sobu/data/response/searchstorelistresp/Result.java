/*
 * Carries store search results: a data list with count and total, a recommended list with its
 * description, and request, server and search-log identifiers, all filled by Gson from the keys
 * named in @SerializedName.
 */
package com.hx.sobu.data.response.searchstorelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * count and total are ints, so each stays 0 when its key is absent.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("requestId")
    @Expose
    private String requestId;
    @SerializedName("serverId")
    @Expose
    private String serverId;
    @SerializedName("total")
    @Expose
    private int total;

    public String getRec_desc() {
        return rec_desc;
    }

    public void setRec_desc(String rec_desc) {
        this.rec_desc = rec_desc;
    }

    @SerializedName("rec_desc")
    @Expose
    private String rec_desc;

    public List<Datum> getRec_shop_list() {
        return rec_shop_list;
    }

    public void setRec_shop_list(List<Datum> rec_shop_list) {
        this.rec_shop_list = rec_shop_list;
    }

    /**
     * This list and data both start empty, so a reply without these keys gives empty lists, not
     * null.
     */
    @SerializedName("rec_shop_list")
    @Expose
    private List<Datum> rec_shop_list = new ArrayList<>();

    public String getSearchLogId() {
        return searchLogId;
    }

    public void setSearchLogId(String searchLogId) {
        this.searchLogId = searchLogId;
    }

    @SerializedName("search_log_id")
    @Expose
    private String searchLogId;

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    /**
     * Returns the live list, so edits made by a caller are shared with this object.
     */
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * requestId and serverId have no setters; callers can only read what parsing put there.
     */
    public String getRequestId() {
        return requestId;
    }

    public String getServerId() {
        return serverId;
    }
}
