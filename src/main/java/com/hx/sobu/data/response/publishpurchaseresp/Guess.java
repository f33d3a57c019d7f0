/*
 * Holds the suggestion block of a purchase-publishing reply: an int status, a list of GuessInfo
 * items and a list of RecommendShop items, all bound by Gson from their JSON keys.
 */
package com.hx.sobu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Guess implements Serializable{

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("guessInfo")
    @Expose
    private List<GuessInfo> guessInfo = new ArrayList<GuessInfo>();

    /**
     * Both lists start as empty ArrayLists, so a reply missing either key still gives an empty
     * list. The getters return the lists themselves, and the setters can replace them, even with
     * null.
     */
    @SerializedName("recommend_shop")
    @Expose
    private List<RecommendShop> recommend_shop = new ArrayList<RecommendShop>();

    public List<RecommendShop> getRecommend_shop() {
        return recommend_shop;
    }

    public void setRecommend_shop(List<RecommendShop> recommend_shop) {
        this.recommend_shop = recommend_shop;
    }

    /**
     * 
     * @return
     *     The status
     */
    public int getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The guessInfo
     */
    public List<GuessInfo> getGuessInfo() {
        return guessInfo;
    }

    /**
     * 
     * @param guessInfo
     *     The guessInfo
     */
    public void setGuessInfo(List<GuessInfo> guessInfo) {
        this.guessInfo = guessInfo;
    }

}
