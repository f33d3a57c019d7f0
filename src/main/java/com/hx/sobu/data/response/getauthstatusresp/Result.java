/*
 * Carries the fields of an auth-status response as Gson fills them from snake_case JSON keys; the
 * int fields stay 0 and the String fields stay null when a key is missing from the payload.
 */
package com.hx.sobu.data.response.getauthstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

    /**
     * auth_status and auth_token have getters but no setters, so after parsing only
     * deserialization writes them; the other fields can also be overwritten by callers through
     * their setters.
     */
    @SerializedName("auth_status")
    @Expose
    private int auth_status;

    @SerializedName("auth_token")
    @Expose
    private String auth_token;

    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("user_verify")
    @Expose
    private int userVerify;
    @SerializedName("cert_status")
    @Expose
    private int certStatus;
    @SerializedName("cert_name")
    @Expose
    private String certName;
    /**
     * Stored as received, with no check here against certStatus or auth_status.
     */
    @SerializedName("fail_cause")
    @Expose
    private String failCause;
    /**
     * unit_type is a single String here, while the auth-options response maps the same key to a
     * list of UnitType.
     */
    @SerializedName("unit_type")
    @Expose
    private String unitType;

    public int getAuth_status() {
        return auth_status;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public int getType() {
        return type;
    }

    public int getUserVerify() {
        return userVerify;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getCertName() {
        return certName;
    }

    public String getFailCause() {
        return failCause;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserVerify(int userVerify) {
        this.userVerify = userVerify;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
