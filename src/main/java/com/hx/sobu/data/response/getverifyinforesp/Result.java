/*
 * Holds a verification record that Gson reads from a response: status, type, time, failure cause,
 * and the submitted name, shop name, ID card and portrait. Getters and setters only pass values
 * through.
 */
package com.hx.sobu.data.response.getverifyinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * c_time is stored as an int. A JSON number outside the int range makes Gson parsing fail
     * instead of being truncated.
     */
    @SerializedName("c_time")
    @Expose
    private int cTime;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("c_type")
    @Expose
    private int c_type;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("id_card")
    @Expose
    private String idCard;
    @SerializedName("fail_cause")
    @Expose
    private String failCause;
    /**
     * Primitive int, so a missing status reads as 0, the same as an explicit 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    public int getcTime() {
        return cTime;
    }

    public String getName() {
        return name;
    }

    /**
     * The getter and setter keep the field's snake-case name, getC_type and setC_type.
     */
    public int getC_type() {
        return c_type;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getShopName() {
        return shopName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getFailCause() {
        return failCause;
    }

    public int getStatus() {
        return status;
    }

    public void setcTime(int cTime) {
        this.cTime = cTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
