/*
 * Body of the visit-info reply: a page of visit Datum records with a total, a UserInfo object, and
 * an access flag with two related strings.
 */
package com.hx.sobu.data.response.getuservisitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    /**
     * isCanSee is an int, not a boolean, so Gson throws if the JSON sends true or false here; the
     * two not_can_see strings sit beside it and are null when absent.
     */
    @SerializedName("is_can_see")
    @Expose
    private int isCanSee;

    @SerializedName("not_can_see_error_msg")
    @Expose
    private String notCanSeeErrorMsg;

    @SerializedName("not_can_see_goto_link")
    @Expose
    private String notCanSeeGotoLink;

    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("user_info")
    @Expose
    private UserInfo userInfo;

    public List<Datum> getData() {
        return data;
    }

    public int getIsCanSee() {
        return isCanSee;
    }

    public String getNotCanSeeErrorMsg() {
        return notCanSeeErrorMsg;
    }

    public String getNotCanSeeGotoLink() {
        return notCanSeeGotoLink;
    }

    public int getTotal() {
        return total;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
