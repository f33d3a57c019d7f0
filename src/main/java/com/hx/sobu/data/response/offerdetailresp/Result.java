/*
 * Full detail of one offer as Gson parses it: who made it and for which buy request, prices and
 * quantities, images, the linked Product and several status flags. Values are read-only except
 * feedbackStatus, is_matching and wakeUpStatus, which have setters and can be changed on a parsed
 * object. Money and quantity values arrive as strings, except safePrice, a double, and offerTime,
 * a long.
 */
package com.hx.sobu.data.response.offerdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * amount, cutPrice, offerPrice and offer_count are strings, so Gson accepts quoted or bare
     * numbers and keeps the text exactly, with no rounding.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * Maps the "bstatus" key, separate from "status" further down; both are int codes and both
     * read 0 when absent.
     */
    @SerializedName("bstatus")
    @Expose
    private int bStatus;

    /**
     * buy_id keeps the JSON spelling as its Java name, as do several others here, and their
     * getters follow it, for example getBuy_id and getTalvetec_age.
     */
    @SerializedName("buy_id")
    @Expose
    private int buy_id;

    @SerializedName("buy_portrait")
    @Expose
    private String buy_portrait;

    @SerializedName("buyer_name")
    @Expose
    private String buyer_name;

    @SerializedName("certification")
    @Expose
    private int certification;

    @SerializedName("cut_price")
    @Expose
    private String cutPrice;

    @SerializedName("cut_units")
    @Expose
    private String cut_units;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("feedback_status")
    @Expose
    private int feedbackStatus;

    /**
     * List of ImgList pairs; null rather than empty when "img_list" is absent.
     */
    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList;

    @SerializedName("is_customize")
    @Expose
    private int isCustomize;

    @SerializedName("is_audit")
    @Expose
    private int is_audit;

    @SerializedName("is_matching")
    @Expose
    private int is_matching;

    @SerializedName("isread")
    @Expose
    private int isread;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("offer_content")
    @Expose
    private String offerContent;

    @SerializedName("offer_id")
    @Expose
    private int offerId;

    @SerializedName("offer_price")
    @Expose
    private String offerPrice;

    /**
     * offer_time is read as a long, so a value outside long range or with a fractional part makes
     * Gson throw; its unit is not fixed by this class.
     */
    @SerializedName("offer_time")
    @Expose
    private long offerTime;

    @SerializedName("offer_count")
    @Expose
    private String offer_count;

    @SerializedName("offerer_id")
    @Expose
    private int offererId;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * Nested object under "product"; null when the key is missing or JSON null, so
     * getProduct().getName() needs a null check.
     */
    @SerializedName("product")
    @Expose
    private Product product;

    @SerializedName("product_type")
    @Expose
    private int productType;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * safe_price is the only double here, so unlike the string prices it can carry binary
     * rounding: 0.1 is stored as the nearest double.
     */
    @SerializedName("safe_price")
    @Expose
    private double safePrice;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("talvetec_age")
    @Expose
    private String talvetec_age;

    @SerializedName("unit")
    @Expose
    private String unit;

    @SerializedName("units")
    @Expose
    private String units;

    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * wakeUpNotice and wakeUpStatus come as a pair, but only the status has a setter, so changing
     * it leaves the notice text as parsed.
     */
    @SerializedName("wake_up_notice")
    @Expose
    private String wakeUpNotice;

    @SerializedName("wake_up_status")
    @Expose
    private int wakeUpStatus;

    public String getAmount() {
        return amount;
    }

    public int getBStatus() {
        return bStatus;
    }

    public int getBuy_id() {
        return buy_id;
    }

    public String getBuy_portrait() {
        return buy_portrait;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public int getCertification() {
        return certification;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getCut_units() {
        return cut_units;
    }

    public int getDepositType() {
        return depositType;
    }

    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * Overwrites the parsed feedback code on this object only; nothing here sends it anywhere.
     */
    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIs_audit() {
        return is_audit;
    }

    public int getIs_matching() {
        return is_matching;
    }

    public void setIs_matching(int is_matching) {
        this.is_matching = is_matching;
    }

    public int getIsread() {
        return isread;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getOfferContent() {
        return offerContent;
    }

    public int getOfferId() {
        return offerId;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public long getOfferTime() {
        return offerTime;
    }

    public String getOffer_count() {
        return offer_count;
    }

    public int getOffererId() {
        return offererId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public String getPortrait() {
        return portrait;
    }

    public Product getProduct() {
        return product;
    }

    public int getProductType() {
        return productType;
    }

    public String getRemark() {
        return remark;
    }

    public int getRole() {
        return role;
    }

    public double getSafePrice() {
        return safePrice;
    }

    public int getStatus() {
        return status;
    }

    public String getTalvetec_age() {
        return talvetec_age;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnits() {
        return units;
    }

    public int getUserId() {
        return userId;
    }

    public String getWakeUpNotice() {
        return wakeUpNotice;
    }

    public int getWakeUpStatus() {
        return wakeUpStatus;
    }

    /**
     * Changes only this in-memory copy; a fresh parse builds a new object with the server's value.
     */
    public void setWakeUpStatus(int wakeUpStatus) {
        this.wakeUpStatus = wakeUpStatus;
    }
}
