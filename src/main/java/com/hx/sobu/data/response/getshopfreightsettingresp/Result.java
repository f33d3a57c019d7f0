/*
 * Holds a shop freight settings response of two int flags and a caption string, each bound by Gson
 * to its @SerializedName key.
 */
package com.hx.sobu.data.response.getshopfreightsettingresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * Both int fields read 0 when their keys are missing, so an absent flag cannot be told apart
     * from one sent as 0.
     */
    @Expose
    @SerializedName("self_take")
    private int selfTake;
    @SerializedName("freight_switch")
    @Expose
    private int freightSwitch;
    @SerializedName("freight_caption")
    @Expose
    private String freightCaption;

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
