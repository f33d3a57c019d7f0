/*
 * Holds the invite result: the invited phone as a string and a user id as an int.
 */
package com.hx.sobu.data.response.invitecontactresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Primitive int, so an absent user_id reads as 0 rather than null.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("invited_phone")
    @Expose
    private String invitedPhone;

    public String getInvitedPhone() {
        return invitedPhone;
    }

    public void setInvitedPhone(String invitedPhone) {
        this.invitedPhone = invitedPhone;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
