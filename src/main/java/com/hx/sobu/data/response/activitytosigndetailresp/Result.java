/*
 * Holds a response result decoded by Gson: a status and sign-up status, a failure cause, an
 * activity id, its URL and jump type, an auth message and a list of Datum items. Each value is
 * reached through a plain getter and setter with no checks. Boxed Integer and String fields are
 * null when their key is absent.
 */
package com.hx.sobu.data.response.activitytosigndetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Integer rather than int, so unboxing a missing status throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("sign_up_status")
    @Expose
    private Integer signUpStatus;
    @SerializedName("fail_cause")
    @Expose
    private String failCause;
    @SerializedName("active_id")
    @Expose
    private Integer activeId;
    /**
     * The JSON key active_url feeds the field url, read through getUrl and setUrl.
     */
    @SerializedName("active_url")
    @Expose
    private String url;

    public Integer getActive_jump_type() {
        return active_jump_type;
    }

    public void setActive_jump_type(Integer active_jump_type) {
        this.active_jump_type = active_jump_type;
    }

    @SerializedName("active_jump_type")
    @Expose
    private Integer active_jump_type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    /**
     * Set to null explicitly, so getData returns null, not an empty list, when the key is missing.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSignUpStatus() {
        return signUpStatus;
    }

    public void setSignUpStatus(Integer signUpStatus) {
        this.signUpStatus = signUpStatus;
    }

    public String getFailCause() {
        return failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public Integer getActiveId() {
        return activeId;
    }

    public void setActiveId(Integer activeId) {
        this.activeId = activeId;
    }

    @SerializedName("auth_msg")
    @Expose
    private String authMsg;

    public String getAuthMsg() {
        return authMsg;
    }

    public void setAuthMsg(String authMsg) {
        this.authMsg = authMsg;
    }

}
