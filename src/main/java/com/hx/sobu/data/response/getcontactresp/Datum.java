/*
 * Gson model for one contact entry: identity, naming, pinyin sort keys, portrait, deposit and
 * relation codes, and a user id. Gson fills it from the snake_case keys named in each
 * SerializedName. Most fields also have setters, so code can build or patch entries locally. The
 * extra constructors create partial entries for list building, where unset fields keep their
 * defaults.
 */
package com.hx.sobu.data.response.getcontactresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets entries go through Java serialization; every field is an int or a
 * String, both of which serialize directly.
 */
public class Datum implements Serializable {

    /**
     * Each int code in this class is 0 when its key is absent, so a missing value cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    @SerializedName("contact_type")
    @Expose
    private int contactType;

    @SerializedName("deposit")
    @Expose
    private int deposit;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    /**
     * firstPinYin, pinyin and sort are Strings, so any ordering over them is plain string
     * comparison unless the caller does more.
     */
    @SerializedName("first_pin_yin")
    @Expose
    private String firstPinYin;

    @SerializedName("identity")
    @Expose
    private int identity;

    @SerializedName("is_attention")
    @Expose
    private int isAttention;

    /**
     * isBuy has only a getter, so its value comes from deserialization alone.
     */
    @SerializedName("is_buy")
    @Expose
    private int isBuy;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("nick_name")
    @Expose
    private String nickName;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("pinyin")
    @Expose
    private String pinyin;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("portrait_name")
    @Expose
    private String portraitName;

    @SerializedName("relation_type")
    @Expose
    private int relationType;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * This field keeps its snake_case Java name, which is why its getter is getSeven_return_goods.
     */
    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    /**
     * sort is the key that both the section-header constructor and setSort write, so entries and
     * headers can share one ordering.
     */
    @SerializedName("sort")
    @Expose
    private String sort;

    @SerializedName("type")
    @Expose
    private int type;

    /**
     * userId is the only field set by every non-default constructor; the section-header
     * constructor also sets sort.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPortraitName() {
        return portraitName;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Used by Gson and by code that fills an entry through its setters; all ints start at 0 and
     * all Strings at null.
     */
    public Datum() {
    }

    /**
     * Builds an entry that carries only an id, with every other field at 0 or null until a setter
     * runs.
     */
    public Datum(int userId) {
        this.userId = userId;
    }

    /**
     * A section header of the sorted contact list: no user, only the sort letter.
     */
    public Datum(int userId, String sort) {
        this.userId = userId;
        this.sort = sort;
    }
}
