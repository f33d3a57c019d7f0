/*
 * One entry of rec_buy_list in the purchase detail: bid, amount, unit, city, pic, remark, status,
 * user_id and two long time values. It implements Serializable, and every field is a primitive or
 * a String, so an instance serializes whole. No serialVersionUID is declared, so the JVM derives
 * one from the class shape; adding or removing fields breaks reading older serialized copies.
 */
package com.hx.sobu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecBuyList implements Serializable {

    /**
     * alterTime and lookAheadTime are longs, so values above 2147483647 parse without overflow.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;

    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("bid")
    @Expose
    private int bid;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("is_customize")
    @Expose
    private int isCustomize;

    @SerializedName("look_ahead_time")
    @Expose
    private long lookAheadTime;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * Keeps the JSON spelling, hence the getter getUser_id.
     */
    @SerializedName("user_id")
    @Expose
    private int user_id;

    public long getAlterTime() {
        return alterTime;
    }

    public int getAmount() {
        return amount;
    }

    public int getBid() {
        return bid;
    }

    public String getCity() {
        return city;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public long getLookAheadTime() {
        return lookAheadTime;
    }

    public String getPic() {
        return pic;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getUnit() {
        return unit;
    }

    public int getUser_id() {
        return user_id;
    }
}
