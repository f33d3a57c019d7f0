/*
 * Gson model for the result of a contact upload: three lists of getcontactresp Datum entries and
 * an auto-add flag. Gson fills them by @SerializedName key, and they are read through plain
 * accessors.
 */
package com.hx.sobu.data.response.uploadusrresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.getcontactresp.Datum;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list starts empty, so an absent key gives an empty list, not null.
 */
public class Result {

    //同步成功列表
    @SerializedName("user_list")
    @Expose
    private List<Datum> userList = new ArrayList<>();
    //已邀请列表
    @SerializedName("invited_list")
    @Expose
    private List<Datum> invitedList = new ArrayList<>();
    //自动添加粉丝状态
    @SerializedName("is_auto_add")
    @Expose
    private int isAutoAdd;
    /**
     * The Java name differs from the JSON key registered_list. Gson matches by the annotation, so
     * renaming the field or its getter does not change what is read.
     */
    @Expose
    @SerializedName("registered_list")
    private List<Datum> registerlist = new ArrayList<>();

    public List<Datum> getRegisterlist() {
        return registerlist;
    }

    public void setRegisterlist(List<Datum> registerlist) {
        this.registerlist = registerlist;
    }

    public List<Datum> getUserList() {
        return userList;
    }

    public void setUserList(List<Datum> userList) {
        this.userList = userList;
    }

    public List<Datum> getInvitedList() {
        return invitedList;
    }

    public void setInvitedList(List<Datum> invitedList) {
        this.invitedList = invitedList;
    }

    public int getIsAutoAdd() {
        return isAutoAdd;
    }

    public void setIsAutoAdd(int isAutoAdd) {
        this.isAutoAdd = isAutoAdd;
    }
}
