/*
 * Holds a user's name, portrait, safe price and deposit, level, role and certification numbers as
 * Gson parses them from the keys named in @SerializedName. Most numbers are boxed, so a missing
 * key leaves them null rather than 0.
 */
package com.hx.sobu.data.response.getuservisitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("safe_price")
    @Expose
    private Double safePrice;
    /**
     * depositType alone is a primitive int, so an absent deposit_type reads as 0 while the boxed
     * fields around it read as null.
     */
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("level")
    @Expose
    private Integer level;
    @SerializedName("role")
    @Expose
    private Integer role;
    @SerializedName("deposit")
    @Expose
    private Integer deposit;
    @SerializedName("certification_type")
    @Expose
    private Integer certificationType;
    @SerializedName("portrait")
    @Expose
    private String portrait;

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

    /**
     * May return null. Assigning the result to an int unboxes it and throws NullPointerException
     * when deposit was absent.
     */
    public Integer getDeposit() {
        return deposit;
    }

    public void setDeposit(Integer deposit) {
        this.deposit = deposit;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The same null rule as getDeposit applies here and to getRole and getCertificationType.
     */
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(Integer certificationType) {
        this.certificationType = certificationType;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
