/*
 * Holds one commended user entry of a system text message, read from JSON by Gson through each
 * field's SerializedName key. It carries identity and display data (id, image, title, content,
 * city) plus a set of int attributes such as role, certification, identity, deposit, deposit type,
 * level and operation mode. Every int field is 0 when its key is absent, so a missing key cannot
 * be told apart from a real 0. The safe price is the one boxed field and stays null instead.
 * Getters and setters only read and write the fields and apply no checks.
 */
package com.hx.sobu.data.response.systemtextmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommendUser {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("certification")
    @Expose
    private int certification;
    @SerializedName("identity")
    @Expose
    private int identity;

    @SerializedName("deposit")
    @Expose
    private int deposit;

    /**
     * The JSON key is deposit_type while the field is depositType. Only the annotation links them,
     * so keep it if the field is renamed.
     */
    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("level")
    @Expose
    private int level;

    /**
     * Boxed Double, so it is null when safe_price is missing. Unboxing it into a plain double in
     * that case throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    /**
     * Unlike the snake_case keys used elsewhere, this JSON key is camelCase, so it must match the
     * server's key exactly or the value stays 0.
     */
    @SerializedName("operationMode")
    @Expose
    private int operationMode;

    @SerializedName("city")
    @Expose
    private String city;

    public int getDepositType() {
        return depositType;
    }

    public Double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(Double safePrice) {
        this.safePrice = safePrice;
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


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
