/*
 * Gson target for the nested "buyNotice" object of the user rule reply: five integer switches read
 * from the keys call, chat, offer, show and check_price, each with a plain getter and setter.
 */
package com.hx.sobu.data.response.getuserruleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyNotice {

    @SerializedName("call")
    @Expose
    private int call;
    @SerializedName("chat")
    @Expose
    private int chat;
    @SerializedName("offer")
    @Expose
    private int offer;
    @SerializedName("show")
    @Expose
    private int show;
    /**
     * Maps the snake_case key check_price; like the others, it stays 0 when the key is missing.
     */
    @SerializedName("check_price")
    @Expose
    private int checkPrice;

    public int getCall() {
        return call;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public int getOffer() {
        return offer;
    }

    public void setOffer(int offer) {
        this.offer = offer;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getCheckPrice() {
        return checkPrice;
    }

    public void setCheckPrice(int checkPrice) {
        this.checkPrice = checkPrice;
    }
}
