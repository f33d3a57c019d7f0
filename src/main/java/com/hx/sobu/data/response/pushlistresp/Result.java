/*
 * Wraps a page of push list items: Gson fills requestId, the total, the push counters, a
 * permission notice text and the data list of Datum entries, and callers read them back through
 * getters and setters.
 */
package com.hx.sobu.data.response.pushlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {
    @SerializedName("requestId")
    @Expose
    private String requestId;

    /**
     * Starts as an empty ArrayList, so an absent data key gives an empty list; an explicit JSON
     * null or setData(null) replaces it with null, so getData can still return null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("max_push_count")
    @Expose
    private int max_push_count;

    @SerializedName("permission_notice")
    @Expose
    private String permissionNotice;

    @SerializedName("push_count")
    @Expose
    private int pushCount;

    public int getPushCount() {
        return pushCount;
    }

    public void setPushCount(int pushCount) {
        this.pushCount = pushCount;
    }

    public String getPermissionNotice() {
        return permissionNotice;
    }

    public void setPermissionNotice(String permissionNotice) {
        this.permissionNotice = permissionNotice;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Returns the held list itself, not a copy, so edits by the caller change this Result.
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

    public int getMax_push_count() {
        return max_push_count;
    }

    public void setMax_push_count(int max_push_count) {
        this.max_push_count = max_push_count;
    }
}
