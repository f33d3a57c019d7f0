/*
 * Holds an activity's detail fields as Gson reads them from a reply, with a getter and setter per
 * field and no other logic. @SerializedName maps each snake_case JSON key to its camelCase field.
 * @Expose matters only when the Gson instance is built to exclude unannotated fields.
 */
package com.hx.sobu.data.response.activitydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 活动详情返回结果
 */
public class Data {

    /**
     * An int field stays 0 when its key is missing from the reply, so a 0 here cannot be told
     * apart from an absent value.
     */
    @Expose
    @SerializedName("certification_type")
    private int certificationType;
    @Expose
    @SerializedName("is_allow_sign_up")
    private int isAllowSignUp;
    @Expose
    @SerializedName("sign_up_status")
    private int signUpStatus;
    @Expose
    @SerializedName("id")
    private int id;
    /**
     * A string field is null when its key is absent.
     */
    @Expose
    @SerializedName("active_name")
    private String activeName;
    @Expose
    @SerializedName("detail_img")
    private String detailImg;
    @Expose
    @SerializedName("active_rule")
    private String activeRule;
    @Expose
    @SerializedName("sign_introduce")
    private String signIntroduce;
    /**
     * The sign-up window is kept as strings exactly as sent, with no parsing, while the activity
     * window below uses long values.
     */
    @Expose
    @SerializedName("sign_up_start_time")
    private String signUpStartTime;
    @Expose
    @SerializedName("sign_up_end_time")
    private String signUpEndTime;
    /**
     * Gson parses these from JSON numbers, and a missing key leaves 0.
     */
    @Expose
    @SerializedName("active_start_time")
    private long activeStartTime;
    @Expose
    @SerializedName("active_end_time")
    private long activeEndTime;

    /**
     * Accessors store and return values as they are, with no checks on range or format.
     */
    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public int getIsAllowSignUp() {
        return isAllowSignUp;
    }

    public void setIsAllowSignUp(int isAllowSignUp) {
        this.isAllowSignUp = isAllowSignUp;
    }

    public int getSignUpStatus() {
        return signUpStatus;
    }

    public void setSignUpStatus(int signUpStatus) {
        this.signUpStatus = signUpStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public String getActiveRule() {
        return activeRule;
    }

    public void setActiveRule(String activeRule) {
        this.activeRule = activeRule;
    }

    public String getSignIntroduce() {
        return signIntroduce;
    }

    public void setSignIntroduce(String signIntroduce) {
        this.signIntroduce = signIntroduce;
    }

    public String getSignUpStartTime() {
        return signUpStartTime;
    }

    public void setSignUpStartTime(String signUpStartTime) {
        this.signUpStartTime = signUpStartTime;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public void setSignUpEndTime(String signUpEndTime) {
        this.signUpEndTime = signUpEndTime;
    }

    public long getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(long activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public long getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(long activeEndTime) {
        this.activeEndTime = activeEndTime;
    }
}
