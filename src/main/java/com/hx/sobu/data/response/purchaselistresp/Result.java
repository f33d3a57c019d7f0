/*
 * Result of the purchase list reply: a total count beside the page of Datum items, plus requestId
 * and serverId strings and two notice texts, all filled by Gson from the named JSON keys.
 */
package com.hx.sobu.data.response.purchaselistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("total")
    @Expose
    private int total;
    /**
     * Begins as an empty list, so a reply without a data key gives an empty page, not null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<Datum>();
    /**
     * requestId and serverId have getters only, so after parsing this class offers no way to
     * change them.
     */
    @SerializedName("requestId")
    @Expose
    private String requestId;
    @SerializedName("serverId")
    @Expose
    private String serverId;
    @SerializedName("permission_notice")
    @Expose
    private String permissionNotice;

    @SerializedName("refresh_buy_msg")
    @Expose
    private String refresh_buy_msg;

    public String getPermissionNotice() {
        return permissionNotice;
    }

    public void setPermissionNotice(String permissionNotice) {
        this.permissionNotice = permissionNotice;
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

    public String getRequestId() {
        return requestId;
    }

    public String getServerId() {
        return serverId;
    }


    public String getRefreshBuyMsg() {
        return refresh_buy_msg;
    }

    public void setRefreshBuyMsg(String refresh_buy_msg) {
        this.refresh_buy_msg = refresh_buy_msg;
    }
}
