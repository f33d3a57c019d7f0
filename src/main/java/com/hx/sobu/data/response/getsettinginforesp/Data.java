/*
 * Carries a settings response as int flags and a list of hour strings. Gson binds each field to
 * the JSON key in its @SerializedName, and the fields and accessors are named after those keys.
 */
package com.hx.sobu.data.response.getsettinginforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    /**
     * Each int flag reads 0 when its key is missing from the JSON, so a missing value and a sent 0
     * look the same to callers.
     */
    @SerializedName("isset_pwd")
    @Expose
    private int isset_pwd;

    @SerializedName("wechat_bindStatus")
    @Expose
    private int wechat_bindStatus;
    @SerializedName("phone_is_protected")
    @Expose
    private int phone_is_protected;

    @SerializedName("about_me_push")
    @Expose
    private int about_me_push;

    /**
     * Has no initializer, so it is null, not empty, when the key is absent; callers must check for
     * null before iterating.
     */
    @SerializedName("about_me_push_hours")
    @Expose
    private List<String> about_me_push_hours;

    public int getIsset_pwd() {
        return isset_pwd;
    }

    public void setIsset_pwd(int isset_pwd) {
        this.isset_pwd = isset_pwd;
    }

    public int getWechat_bindStatus() {
        return wechat_bindStatus;
    }

    public void setWechat_bindStatus(int wechat_bindStatus) {
        this.wechat_bindStatus = wechat_bindStatus;
    }

    public int getPhone_is_protected() {
        return phone_is_protected;
    }

    public void setPhone_is_protected(int phone_is_protected) {
        this.phone_is_protected = phone_is_protected;
    }

    public int getAbout_me_push() {
        return about_me_push;
    }

    public void setAbout_me_push(int about_me_push) {
        this.about_me_push = about_me_push;
    }

    public List<String> getAbout_me_push_hours() {
        return about_me_push_hours;
    }

    public void setAbout_me_push_hours(List<String> about_me_push_hours) {
        this.about_me_push_hours = about_me_push_hours;
    }
}
