/*
 * One entry of a list reply, filled by Gson from snake_case keys. It holds who made the entry,
 * price and quantity text, images, a nested Product and several integer codes. Most fields are
 * read-only. select, feedback_status, is_matching and wake_up_status have setters that change only
 * this object, so list state can be updated in place after parsing.
 */
package com.hx.sobu.data.response.buyofferresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.offerdetailresp.ImgList;

import java.util.List;

public class Datum {

    @SerializedName("certification")
    @Expose
    private int certification;

    @SerializedName("close_adopt_button")
    @Expose
    private int close_adopt_button;

    /**
     * cutPrice, offerPrice and offer_count are strings as received while safePrice is a double, so
     * any arithmetic that mixes them must parse the strings first and handle null.
     */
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

    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList;

    @SerializedName("is_matching")
    @Expose
    private int is_matching;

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
     * offerTime is taken as a long directly from offer_time, with no conversion here.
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

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * product is null when the entry has no product object, so a call such as
     * getProduct().getName() needs a null check first.
     */
    @SerializedName("product")
    @Expose
    private Product product;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * safePrice is the only floating-point field; a missing key gives 0.0, which callers cannot
     * tell apart from a real zero.
     */
    @SerializedName("safe_price")
    @Expose
    private double safePrice;

    /**
     * select is read from the JSON key select and defaults to false; setSelect changes only this
     * object.
     */
    @SerializedName("select")
    @Expose
    private boolean select;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("talvetec_age")
    @Expose
    private String talvetec_age;

    @SerializedName("units")
    @Expose
    private String units;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("wake_up_notice")
    @Expose
    private String wakeUpNotice;

    /**
     * wake_up_status can be changed through setWakeUpStatus, while wakeUpNotice beside it stays as
     * parsed.
     */
    @SerializedName("wake_up_status")
    @Expose
    private int wakeUpStatus;

    public int getCertification() {
        return certification;
    }

    public void setClose_adopt_button(int close_adopt_button) {
        this.close_adopt_button = close_adopt_button;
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

    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    public int getIs_matching() {
        return is_matching;
    }

    public void setIs_matching(int is_matching) {
        this.is_matching = is_matching;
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

    public String getPortrait() {
        return portrait;
    }

    public Product getProduct() {
        return product;
    }

    public int getRole() {
        return role;
    }

    public double getSafePrice() {
        return safePrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getStatus() {
        return status;
    }

    public String getTalvetec_age() {
        return talvetec_age;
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

    public void setWakeUpStatus(int wakeUpStatus) {
        this.wakeUpStatus = wakeUpStatus;
    }
}
