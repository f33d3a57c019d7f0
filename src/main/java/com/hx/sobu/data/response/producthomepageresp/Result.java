/*
 * Holds the top level of the product home page response: the nested Data sections plus home
 * activity and activity scale strings, related news, adverts, a buyer trend string, a to-do count,
 * a trade tip and hot keywords. Gson binds each field to the key in its annotation, and getters
 * return the stored objects directly.
 */
package com.hx.sobu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.purchasehomepageresp.BuyAdvert;

import java.util.ArrayList;
import java.util.List;

public class Result {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("home_activity")
    @Expose
    private String homeActivity;
    @SerializedName("activity_scale")
    @Expose
    private String activityScale;

    /**
     * Related news and adverts start as empty lists, so missing keys read as empty. hot_keyword
     * below starts null instead.
     */
    @SerializedName("related_news")
    @Expose
    private List<RelatedNews> relatedNews = new ArrayList<>();
    public List<RelatedNews> getRelatedNews() {
        return relatedNews;
    }

    public void setRelatedNews(List<RelatedNews> relatedNews) {
        this.relatedNews = relatedNews;
    }

    @SerializedName("advert")
    @Expose
    private List<BuyAdvert> advert = new ArrayList<>();

    public String getBuyerTrend() {
        return buyerTrend;
    }

    public void setBuyerTrend(String buyerTrend) {
        this.buyerTrend = buyerTrend;
    }

    @SerializedName("buyer_trend")
    @Expose
    private String buyerTrend;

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

    @SerializedName("todo_items")
    @Expose
    private int todoItems;

    public int getTodoItems() {
        return todoItems;
    }

    public void setTodoItems(int todoItems) {
        this.todoItems = todoItems;
    }
    @SerializedName("safety_trade_tip")
    @Expose
    private String safety_trade_tip;

    public String getSafety_trade_tip() {
        return safety_trade_tip;
    }

    public void setSafety_trade_tip(String safety_trade_tip) {
        this.safety_trade_tip = safety_trade_tip;
    }
    /**
     * This field has no setter and no default, so it is null unless the response carries
     * hot_keyword. Check it before iterating.
     */
    @SerializedName("hot_keyword")
    @Expose
    private List<KeyWordEntity> hot_keyword;

    public List<KeyWordEntity> getHot_keyword() {
        return hot_keyword;
    }
}
