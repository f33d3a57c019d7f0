/*
 * Carries a shop's comment list response: an overall ShopScore, reply, unreplied, total and order
 * counts, the shop id, and the list of Datum comments. Gson fills the fields from the JSON keys
 * named in each SerializedName, not from the accessors. Two accessor pairs read and write the
 * single shop_score field, so a value set through either pair is seen through both. Int counts
 * come out as 0 when their key is missing, and the object fields come out as null.
 */
package com.hx.sobu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 店家评论列表
 */
public class Result {

    /**
     * When Expose is present, a Gson built to require it still reads and writes this field;
     * without that setting the annotation has no effect.
     */
    @SerializedName("shop_score")
    @Expose
    private ShopScore shop_score;

    public ShopScore getShop_score() {
        return shop_score;
    }

    public void setShop_score(ShopScore shop_score) {
        this.shop_score = shop_score;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getUn_reply_count() {
        return un_reply_count;
    }

    public void setUn_reply_count(int un_reply_count) {
        this.un_reply_count = un_reply_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    @SerializedName("reply_count")
    @Expose
    private int reply_count;
    @SerializedName("un_reply_count")
    @Expose
    private int un_reply_count;
    @SerializedName("total_count")
    @Expose
    private int total_count;

    @SerializedName("shop_id")
    @Expose
    private int shop_id;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("order_count")
    @Expose
    private int order_count;

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    /**
     * Second pair of accessors for the same shop_score field behind getShop_score and
     * setShop_score. Keep the two pairs in step if the field is renamed.
     */
    public ShopScore getShopScore() {
        return shop_score;
    }

    public void setShopScore(ShopScore shop_score) {
        this.shop_score = shop_score;
    }

    /**
     * Starts as null, not as an empty list, so a response without a data key leaves it null.
     * Callers must check for null before they iterate.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
