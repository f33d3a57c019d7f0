/*
 * Gson target for freight status: two int template values and a caption string, each exposed
 * through a plain getter and setter.
 */
package com.hx.sobu.data.response.getfreightstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Both template fields are primitive ints, so an absent key yields 0 and cannot be told apart
     * from an explicit 0.
     */
    @SerializedName("cut_template")
    @Expose
    private int cutTemplate;
    @SerializedName("goods_template")
    @Expose
    private int goodsTemplate;
    @SerializedName("freight_caption")
    @Expose
    private String freightCaption;

    public int getCutTemplate() {
        return cutTemplate;
    }

    public void setCutTemplate(int cutTemplate) {
        this.cutTemplate = cutTemplate;
    }

    public int getGoodsTemplate() {
        return goodsTemplate;
    }

    public void setGoodsTemplate(int goodsTemplate) {
        this.goodsTemplate = goodsTemplate;
    }

    public String getFreightCaption() {
        return freightCaption;
    }

    public void setFreightCaption(String freightCaption) {
        this.freightCaption = freightCaption;
    }

}
