/*
 * One payment option parsed by Gson; every value is read-only except the select flag, which
 * callers can change after parsing.
 */
package com.hx.sobu.data.response.getpaymentlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentList {

    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * Starts from the server's "select" value, false when the key is absent, and is then changed
     * through setSelect.
     */
    @SerializedName("select")
    @Expose
    private boolean select;

    /**
     * Primitive int, so a missing status reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("sub_title")
    @Expose
    private String subTitle;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private int type;

    public String getIcon() {
        return icon;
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

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
