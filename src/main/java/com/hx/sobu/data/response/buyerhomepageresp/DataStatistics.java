/*
 * Holds a set of counters from a homepage response, each mapped by Gson from its own key into an
 * int. No totals are derived and nothing is validated. The getters and setters are listed in a
 * different order from the fields, but each one simply passes its value through. A key missing
 * from the JSON gives 0.
 */
package com.hx.sobu.data.response.buyerhomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataStatistics {
    /**
     * 求购单数
     */
    @SerializedName("buy_count")
    @Expose
    private int buyCount;
    /**
     * 寻源总数
     */
    @SerializedName("find_buy_count")
    @Expose
    private int findBuyCount;
    /**
     * 已结束寻源
     */
    @SerializedName("end_find_count")
    @Expose
    private int endFindCount;
    /**
     * 已截标寻源
     */
    @SerializedName("alread_adopt_count")
    @Expose
    private int alreadAdoptCount;

    /**
     * 待处理寻源
     */
    @SerializedName("waiting_handle_count")
    @Expose
    private int waitingHandleCount;
    /**
     * 收到报价
     */
    @SerializedName("offer_count")
    @Expose
    private int offerCount;

    public int getFindBuyCount() {
        return findBuyCount;
    }

    public void setFindBuyCount(int findBuyCount) {
        this.findBuyCount = findBuyCount;
    }

    public int getWaitingHandleCount() {
        return waitingHandleCount;
    }

    public void setWaitingHandleCount(int waitingHandleCount) {
        this.waitingHandleCount = waitingHandleCount;
    }

    public int getAlreadAdoptCount() {
        return alreadAdoptCount;
    }

    public void setAlreadAdoptCount(int alreadAdoptCount) {
        this.alreadAdoptCount = alreadAdoptCount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public int getEndFindCount() {
        return endFindCount;
    }

    public void setEndFindCount(int endFindCount) {
        this.endFindCount = endFindCount;
    }

}
