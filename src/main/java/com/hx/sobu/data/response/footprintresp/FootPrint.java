/*
 * Gson model for one footprint record, holding a date string, a nested FootPrintInfo under the buy
 * key and a time value, all reached through plain accessors.
 */
package com.hx.sobu.data.response.footprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.BaseEntity;

public class FootPrint extends BaseEntity {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("buy")
    @Expose
    private FootPrintInfo buy;
    /**
     * Boxed Integer, so it is null rather than 0 when time is missing.
     */
    @SerializedName("time")
    @Expose
    private Integer time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public FootPrintInfo getBuy() {
        return buy;
    }

    public void setBuy(FootPrintInfo buy) {
        this.buy = buy;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }


}
