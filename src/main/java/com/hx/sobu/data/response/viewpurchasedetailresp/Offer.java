/*
 * Gson model of one offer entry: name, portrait, level, type, deposit_type, offer_count,
 * offer_time, safe_price and talvetec_age, each read only through a getter.
 */
package com.hx.sobu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer {

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * offer_count and offer_time arrive as Strings, so callers parse them if they need numbers or
     * times.
     */
    @SerializedName("offer_count")
    @Expose
    private String offerCount;

    @SerializedName("offer_time")
    @Expose
    private String offerTime;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * Held as an int here, while the purchase Result and the user Data hold safe_price as a
     * double. A fractional JSON value such as 12.5 would fail to parse into this field.
     */
    @SerializedName("safe_price")
    @Expose
    private int safePrice;

    @SerializedName("talvetec_age")
    @Expose
    private String talvetecAge;

    @SerializedName("type")
    @Expose
    private int type;

    public int getDepositType() {
        return depositType;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getOfferCount() {
        return offerCount;
    }

    public String getOfferTime() {
        return offerTime;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getSafePrice() {
        return safePrice;
    }

    public String getTalvetecAge() {
        return talvetecAge;
    }

    public int getType() {
        return type;
    }
}
