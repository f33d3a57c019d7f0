/*
 * Holds one purchase-list entry as Gson reads it. The click flag is the only field with a setter,
 * so it is the one value code can change after parsing.
 */
package com.hx.sobu.data.response.purchaselistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * alterTime is a long, as in AboutMe, so large time values fit.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;

    /**
     * amount is an int here but a String in AboutMe. JSON that carries a fractional amount makes
     * Gson throw for this class.
     */
    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("bid")
    @Expose
    private int bid;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Gson sets click from the JSON when the key is present and leaves it false otherwise.
     * setClick can then override either value.
     */
    @SerializedName("click")
    @Expose
    private boolean click;

    @SerializedName("is_customize")
    @Expose
    private int isCustomize;

    /**
     * isOffered is an int flag, not a boolean, so callers compare it against numbers.
     */
    @SerializedName("is_offered")
    @Expose
    private int isOffered;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("unit")
    @Expose
    private String unit;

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

    public boolean isClick() {
        return click;
    }

    /**
     * Writes only this object's field; nothing here sends the change anywhere else.
     */
    public void setClick(boolean click) {
        this.click = click;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIsOffered() {
        return isOffered;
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

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }
}
