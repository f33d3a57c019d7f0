/*
 * Holds the result object of a comment-publish reply, which Gson fills field by field from the
 * JSON keys named in each SerializedName.
 */
package com.hx.sobu.data.response.pulishcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Missing keys leave the int fields at 0, so 0 also stands for an absent value.
     */
    @SerializedName("sco_id")
    @Expose
    private int scoId;
    @SerializedName("growth")
    @Expose
    private int growth;
    @SerializedName("order_num")
    @Expose
    private String orderNum;
    public int getScoId() {
        return scoId;
    }

    public void setScoId(int scoId) {
        this.scoId = scoId;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

}
