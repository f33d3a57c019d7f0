/*
 * Holds one item of a push list reply, filled by Gson from JSON and read or changed through plain
 * getters and setters with no logic between them. Each annotated field takes its value from the
 * key in its @SerializedName. Because the class has a default constructor, a key missing from the
 * JSON leaves ints and longs at 0, objects at null and isSelect at false. Getter names do not
 * always echo the key: record_status is read by getRecordStatus and add_time by getAddTime.
 * isSelect has neither annotation, so a Gson instance that excludes fields without @Expose skips
 * it, leaving it as local selection state.
 */
package com.hx.sobu.data.response.pushlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Int codes such as status, type, record_status, del_status and offer_status are passed
     * through unchanged; no method here checks or interprets their values.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("bid")
    @Expose
    private int bid;
    @SerializedName("add_time")
    @Expose
    private long add_time;
    @SerializedName("user_id")
    @Expose
    private int user_id;
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("offer_id")
    @Expose
    private int offer_id;
    @SerializedName("record_status")
    @Expose
    private int record_status;
    @SerializedName("del_status")
    @Expose
    private int del_status;
    /**
     * Held as an int, not a boolean, so any number the server sends is kept, not only 0 or 1.
     */
    @SerializedName("is_offered")
    @Expose
    private int is_offered;
    /**
     * offer_price, units, cut_price and cut_units arrive as strings and are kept as raw text;
     * nothing here parses them, so a caller doing arithmetic must parse them and handle text that
     * is not a number.
     */
    @SerializedName("offer_price")
    @Expose
    private String offer_price;
    @SerializedName("units")
    @Expose
    private String units;
    @SerializedName("cut_price")
    @Expose
    private String cut_price;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("cut_units")
    @Expose
    private String cut_units;
    /**
     * buy_fixed has a getter but no setter, so only deserialization or reflection sets it.
     */
    @SerializedName("buy_fixed")
    @Expose
    private int buy_fixed;
    @SerializedName("offer_status")
    @Expose
    private int offer_status;
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;
    @SerializedName("requestId")
    @Expose
    private String requestId;
    @SerializedName("offer_audit")
    @Expose
    private int offerAudit;
    /**
     * Boxed Double, so a missing or null safe_price stays null; getSafePrice returns it as is, and
     * unboxing a null into a double throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;
    @SerializedName("look_ahead_time")
    @Expose
    private long lookAheadTime;

    /**
     * Starts false on every new object; only isSelect and setSelect read or write it.
     */
    private boolean isSelect = false;

    public int getBuy_fixed() {
        return buy_fixed;
    }

    public Double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(Double safePrice) {
        this.safePrice = safePrice;
    }

    public long getLookAheadTime() {
        return lookAheadTime;
    }

    public void setLookAheadTime(long lookAheadTime) {
        this.lookAheadTime = lookAheadTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getOfferAudit() {
        return offerAudit;
    }

    public void setOfferAudit(int offerAudit) {
        this.offerAudit = offerAudit;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public void setIsCustomize(int isCustomize) {
        this.isCustomize = isCustomize;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRecordStatus() {
        return record_status;
    }

    public void setRecordStatus(int record_status) {
        this.record_status = record_status;
    }

    public int getDelStatus() {
        return del_status;
    }

    public void setDelStatus(int del_status) {
        this.del_status = del_status;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getIsOffered() {
        return is_offered;
    }

    public void setIsOffered(int is_offered) {
        this.is_offered = is_offered;
    }

    /**
     * Returns the raw add_time value as deserialized; the class applies no unit or time zone
     * conversion.
     */
    public long getAddTime() {
        return add_time;
    }

    public void setAddTime(long add_time) {
        this.add_time = add_time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getCut_price() {
        return cut_price;
    }

    public void setCut_price(String cut_price) {
        this.cut_price = cut_price;
    }

    public String getCut_units() {
        return cut_units;
    }

    public void setCut_units(String cut_units) {
        this.cut_units = cut_units;
    }

    public int getOffer_status() {
        return offer_status;
    }

    public void setOffer_status(int offer_status) {
        this.offer_status = offer_status;
    }

}
