/*
 * Holds the data block of the purchase home page reply: several lists that Gson fills from the
 * hotBuy, visit, aboutMe, buyAdvert and bAdvert keys, each with a getter and setter.
 */
package com.hx.sobu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /**
     * Each list starts empty, so a key missing from the JSON leaves an empty list rather than
     * null; a JSON null or a null passed to a setter still replaces it with null.
     */
    @SerializedName("hotBuy")
    @Expose
    private List<HotBuy> hotBuy = new ArrayList<HotBuy>();
    @SerializedName("visit")
    @Expose
    private List<Visit> visit = new ArrayList<Visit>();
    @SerializedName("aboutMe")
    @Expose
    private List<AboutMe> aboutMe = new ArrayList<AboutMe>();
    @SerializedName("buyAdvert")
    @Expose
    private List<BuyAdvert> buyAdvert = new ArrayList<BuyAdvert>();
    /**
     * Unlike buyAdvert this is a list of lists, so each inner list holds one group of BuyAdvert
     * items from a nested JSON array.
     */
    @SerializedName("bAdvert")
    @Expose
    private List<List<BuyAdvert>> bAdvert = new ArrayList<List<BuyAdvert>>();

    public List<HotBuy> getHotBuy() {
        return hotBuy;
    }

    public void setHotBuy(List<HotBuy> hotBuy) {
        this.hotBuy = hotBuy;
    }

    public List<Visit> getVisit() {
        return visit;
    }

    public void setVisit(List<Visit> visit) {
        this.visit = visit;
    }

    public List<AboutMe> getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(List<AboutMe> aboutMe) {
        this.aboutMe = aboutMe;
    }

    public List<BuyAdvert> getBuyAdvert() {
        return buyAdvert;
    }

    public void setBuyAdvert(List<BuyAdvert> buyAdvert) {
        this.buyAdvert = buyAdvert;
    }

    public List<List<BuyAdvert>> getBAdvert() {
        return bAdvert;
    }

    public void setBAdvert(List<List<BuyAdvert>> bAdvert) {
        this.bAdvert = bAdvert;
    }
}
