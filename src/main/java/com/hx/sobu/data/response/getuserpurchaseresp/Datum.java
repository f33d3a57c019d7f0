/*
 * Holds one purchase entry from a user's list, filled by Gson from snake_case keys or built by
 * hand through the constructor, with getters and setters for the mapped values. hasTips and
 * refresh_status are extra per-item flags that can be set on the object. The only constructor
 * takes arguments, so Gson builds parsed instances without running it or any field initializer.
 * The constructor's defaults therefore apply only to hand-built items.
 */
package com.hx.sobu.data.response.getuserpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Primitive ints stay 0 when the key is absent or null; a value Gson cannot read as an integer
     * makes the parse throw JsonSyntaxException.
     */
    @SerializedName("bid")
    @Expose
    private int bid;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("is_audit")
    @Expose
    private int isAudit;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("alter_time")
    @Expose
    private long alterTime;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Kept as a String, unlike the other counts, so callers must parse it before doing arithmetic.
     */
    @SerializedName("clicks")
    @Expose
    private String clicks;
    @SerializedName("offer_unread_count")
    @Expose
    private int offer_unread_count;

    /**
     * Arguments are not in field order: offerCount comes third, before isAudit and pic, and
     * ffectiveDate follows remark, so positional calls must match this list. alterTime is taken as
     * an int and widened to the long field. Fields not passed in (isAllowRefresh,
     * isCompletingLabel, cause) keep Java defaults of 0 or null.
     */
    public Datum(int bid, int status, int offerCount, int isAudit, String pic,
                 String remark, String ffectiveDate,
                 int alterTime, int type
       ) {
        this.bid = bid;
        this.status = status;
        this.offerCount = offerCount;
        this.ffective_date = ffectiveDate;
        this.pic = pic;
        this.isAudit = isAudit;
        this.remark = remark;
        this.alterTime = alterTime;
        this.type = type;
        // Hand-built items start with empty amount and unit and a click count of "0". A parsed
        // item missing these keys has null strings instead, since Gson skips this constructor.
        this.amount = "";
        this.unit = "";
        this.clicks = "0";
        this.offer_unread_count = 0;
    }

    /**
     * No setter exists, so the value comes only from the constructor or from the "ffective_date"
     * key.
     */
    public String getFfectiveDate() {
        return ffective_date;
    }

    public int getRefresh_status() {
        return refresh_status;
    }

    public void setRefresh_status(int refresh_status) {
        this.refresh_status = refresh_status;
    }

    private boolean hasTips = false;
    private int refresh_status = 0;

    public int getIsAllowRefresh() {
        return isAllowRefresh;
    }

    public void setIsAllowRefresh(int isAllowRefresh) {
        this.isAllowRefresh = isAllowRefresh;
    }

    @SerializedName("is_allow_refresh")
    @Expose
    private int isAllowRefresh;

    public boolean isHasTips() {
        return hasTips;
    }

    public void setHasTips(boolean hasTips) {
        this.hasTips = hasTips;
    }

    @SerializedName("offer_count")
    @Expose
    private int offerCount;

    @SerializedName("is_completing_label")
    @Expose
    private int isCompletingLabel;

    @SerializedName("cause")
    @Expose
    private String cause;

    //截止日期
    @SerializedName("ffective_date")
    @Expose
    private String ffective_date;

    public int getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public int getIsCompletingLabel() {
        return isCompletingLabel;
    }

    public void setIsCompletingLabel(int isCompletingLabel) {
        this.isCompletingLabel = isCompletingLabel;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAlterTime() {
        return alterTime;
    }

    public void setAlterTime(long alterTime) {
        this.alterTime = alterTime;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOffer_unread_count() {
        return offer_unread_count;
    }

    public void setOffer_unread_count(int offer_unread_count) {
        this.offer_unread_count = offer_unread_count;
    }
}
