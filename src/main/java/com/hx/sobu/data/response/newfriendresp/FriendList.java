/*
 * One contact entry: a user id, a name and phone name, portrait and portrait name strings, a role
 * and a contact type code.
 */
package com.hx.sobu.data.response.newfriendresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendList {

    @SerializedName("contact_type")
    @Expose
    private int contactType;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone_name")
    @Expose
    private String phoneName;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("portrait_name")
    @Expose
    private String portraitName;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * user_id is an int here while the shop Datum holds user_id as a String; Gson throws on a
     * non-numeric or out-of-range value for this field.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;

    public int getContactType() {
        return contactType;
    }

    public String getName() {
        return name;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPortraitName() {
        return portraitName;
    }

    public int getRole() {
        return role;
    }

    public int getUserId() {
        return userId;
    }
}
