/*
 * Top level result of the purchase home page reply: it nests the Data block, a separate advert
 * list, two activity strings and two int counters, all filled by Gson from the keys named beside
 * them.
 */
package com.hx.sobu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Starts as an empty list, so a missing advert key yields an empty list instead of null.
     */
    @SerializedName("advert")
    @Expose
    private List<BuyAdvert> advert = new ArrayList<BuyAdvert>();

    @SerializedName("home_activity")
    @Expose
    private String homeActivity;

    @SerializedName("activity_scale")
    @Expose
    private String activityScale;

    @SerializedName("push_count")
    @Expose
    private int pushCount;

    /**
     * Read as an int flag with no setter, so it stays whatever Gson parsed, or 0 when the key is
     * absent.
     */
    @SerializedName("is_purchase_update")
    @Expose
    private int is_purchase_update;


    public int getIs_purchase_update() {
        return is_purchase_update;
    }

    public int getPushCount() {
        return pushCount;
    }

    public void setPushCount(int push_count) {
        this.pushCount = push_count;
    }

    public String getHomeActivity() {
        return homeActivity;
    }

    public void setHomeActivity(String homeActivity) {
        this.homeActivity = homeActivity;
    }

    public String getActivityScale() {
        return activityScale;
    }

    public void setActivityScale(String activityScale) {
        this.activityScale = activityScale;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public List<BuyAdvert> getAdvert() {
        return advert;
    }

    public void setAdvert(List<BuyAdvert> advert) {
        this.advert = advert;
    }
}
