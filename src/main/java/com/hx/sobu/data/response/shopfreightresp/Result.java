/*
 * Holds a shop's delivery settings: the return address, a self-take flag, a freight switch flag
 * and a freight caption. The Java fields are camelCase, and SerializedName ties each one to its
 * snake_case JSON key. Because of that, renaming a field does not change the wire format, but
 * changing an annotation does. Both int flags are 0 when their key is absent, and both strings are
 * null.
 */
package com.hx.sobu.data.response.shopfreightresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 邮费类
 */
public class Result {

    @SerializedName("return_goods_address")
    @Expose
    private String returnGoodsAddress;
    @SerializedName("self_take")
    @Expose
    private int selfTake;
    @SerializedName("freight_switch")
    @Expose
    private int freightSwitch;
    @SerializedName("freight_caption")
    @Expose
    private String freightCaption;

    public String getReturnGoodsAddress() {
        return returnGoodsAddress;
    }

    public void setReturnGoodsAddress(String returnGoodsAddress) {
        this.returnGoodsAddress = returnGoodsAddress;
    }

    public int getSelfTake() {
        return selfTake;
    }

    public void setSelfTake(int selfTake) {
        this.selfTake = selfTake;
    }

    public int getFreightSwitch() {
        return freightSwitch;
    }

    public void setFreightSwitch(int freightSwitch) {
        this.freightSwitch = freightSwitch;
    }

    public String getFreightCaption() {
        return freightCaption;
    }

    public void setFreightCaption(String freightCaption) {
        this.freightCaption = freightCaption;
    }

}
