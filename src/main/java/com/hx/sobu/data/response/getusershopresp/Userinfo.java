/*
 * Holds a user record with shop details (score, evaluation count, deposit, main product, share
 * link) that Gson reads from a response. Each field is bound to its JSON key by @SerializedName,
 * so renaming a Java field does not change parsing as long as the annotation stays. Callers only
 * read and write the fields through plain getters and setters, and no method computes or checks
 * anything. Primitive fields come back as 0 when their key is absent, while safePrice, the one
 * boxed number, comes back null.
 */
package com.hx.sobu.data.response.getusershopresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Userinfo {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("background")
    @Expose
    private String background;
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("contacts")
    @Expose
    private int contacts;
    /**
     * Primitive double: a missing shop_score reads as 0.0, which cannot be told apart from a real
     * zero score.
     */
    @SerializedName("shop_score")
    @Expose
    private double shopScore;
    @SerializedName("eval_count")
    @Expose
    private int evalCount;
    /**
     * The JSON key is the case-sensitive "QRcode". This one field is reached through two accessor
     * pairs, getqRcode/setqRcode and getQRcode/setQRcode, and all four touch the same value.
     */
    @SerializedName("QRcode")
    @Expose
    private String qRcode;
    @SerializedName("shareLink")
    @Expose
    private String shareLink;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Boxed Double, unlike the other numbers, so an absent safe_price stays null. Unboxing
     * getSafePrice() into a double then throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("deposit")
    @Expose
    private int deposit;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("identity")
    @Expose
    private int identity;
    /**
     * The Java name keeps its snake case, so its accessors are getOperation_mode and
     * setOperation_mode.
     */
    @SerializedName("operation_mode")
    @Expose
    private int operation_mode;
    @SerializedName("main_product")
    @Expose
    private String mainProduct;

    /**
     * Only a getter exists for this field, so outside code can read it but can set it only through
     * parsing.
     */
    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Writes the same qRcode field as setQRcode further down; either one may be used.
     */
    public void setqRcode(String qRcode) {
        this.qRcode = qRcode;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setOperation_mode(int operation_mode) {
        this.operation_mode = operation_mode;
    }

    public String getqRcode() {
        return qRcode;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperation_mode() {
        return operation_mode;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public void setMainProduct(String mainProduct) {
        this.mainProduct = mainProduct;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getContacts() {
        return contacts;
    }

    public void setContacts(int contacts) {
        this.contacts = contacts;
    }

    public double getShopScore() {
        return shopScore;
    }

    public void setShopScore(double shopScore) {
        this.shopScore = shopScore;
    }

    public int getEvalCount() {
        return evalCount;
    }

    public void setEvalCount(int evalCount) {
        this.evalCount = evalCount;
    }

    public String getQRcode() {
        return qRcode;
    }

    public void setQRcode(String qRcode) {
        this.qRcode = qRcode;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }
}
