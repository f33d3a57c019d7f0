/*
 * Splits contact search results into four lists of getcontactresp.Datum entries, one per JSON key,
 * which Gson fills on parsing; setters let callers swap in other lists.
 */
package com.hx.sobu.data.response.searchcontactresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.getcontactresp.Datum;

import java.util.ArrayList;
import java.util.List;

public class Result {
    /**
     * Each list starts empty, so a key missing from the reply yields an empty list rather than
     * null; a setter given null makes its getter return null.
     */
    @SerializedName("user_list")
    @Expose
    private List<Datum> userList = new ArrayList<>();
    @SerializedName("friend_list")
    @Expose
    private List<Datum> friendList = new ArrayList<>();
    @SerializedName("applied_list")
    @Expose
    private List<Datum> appliedList = new ArrayList<>();
    @SerializedName("apply_list")
    @Expose
    private List<Datum> applyList = new ArrayList<>();

    /**
     * Getters hand out the live list, not a copy, so changes a caller makes are seen by every
     * later reader.
     */
    public List<Datum> getUserList() {
        return userList;
    }

    public void setUserList(List<Datum> userList) {
        this.userList = userList;
    }

    public List<Datum> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<Datum> friendList) {
        this.friendList = friendList;
    }

    public List<Datum> getAppliedList() {
        return appliedList;
    }

    public void setAppliedList(List<Datum> appliedList) {
        this.appliedList = appliedList;
    }

    public List<Datum> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<Datum> applyList) {
        this.applyList = applyList;
    }
}
