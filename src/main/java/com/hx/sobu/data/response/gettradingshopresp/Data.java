/*
 * Maps one trading shop's profile from JSON through Gson: identity, location, rating and deposit
 * details. Each field has a plain getter and setter. Nothing is computed here; values arrive as
 * the server sends them, and the setters let the app overwrite them afterwards.
 */
package com.hx.sobu.data.response.gettradingshopresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.shopcommentresp.Datum;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("uid")
    @Expose
    private int uid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("main_product")
    @Expose
    private String mainProduct;
    /**
     * role, certificationType and the other int fields read 0 when their keys are missing, which
     * cannot be told apart from a real 0.
     */
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("certification_type")
    @Expose
    private int certificationType;
    @SerializedName("province")
    @Expose
    private String province;
    @SerializedName("city")
    @Expose
    private String city;

    /**
     * score arrives as a String and is not parsed here, so any numeric use needs its own
     * conversion and failure handling.
     */
    @SerializedName("score")
    @Expose
    private String score;
    /**
     * Datum here is the shopcommentresp type. The class has an implicit no-arg constructor, so
     * Gson keeps this empty list when score_list is absent. An explicit JSON null still replaces
     * it with null.
     */
    @SerializedName("score_list")
    @Expose
    private List<Datum> scoreList = new ArrayList<Datum>();
    /**
     * scoreCount is a separate server value; nothing keeps it equal to the size of scoreList.
     */
    @SerializedName("score_count")
    @Expose
    private int scoreCount;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("identity")
    @Expose
    private int identity;
    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    /**
     * A boxed Double, so a missing safe_price leaves null and getSafePrice returns null. Unboxing
     * that into a double throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    @SerializedName("deposit")
    @Expose
    private int deposit;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    public Double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(Double safePrice) {
        this.safePrice = safePrice;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public void setMainProduct(String mainProduct) {
        this.mainProduct = mainProduct;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show up in this
     * object.
     */
    public List<Datum> getScoreList() {
        return scoreList;
    }

    /**
     * Replaces the list reference, so passing null here makes getScoreList return null.
     */
    public void setScoreList(List<Datum> scoreList) {
        this.scoreList = scoreList;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }
}
