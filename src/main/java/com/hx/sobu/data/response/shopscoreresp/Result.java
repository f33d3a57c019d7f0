/*
 * Groups a shop's score details into three parts: rank info, score info and stock info. Each part
 * is null if its key is missing from the response.
 */
package com.hx.sobu.data.response.shopscoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 店铺积分 详情
 */
public class Result {

    @SerializedName("rank_info")
    @Expose
    private RankInfo rank_info;
    @SerializedName("score_info")
    @Expose
    private ScoreInfo score_info;
    /**
     * Bound to the JSON key "stock", not "stock_info". It has only a getter, so Gson
     * deserialization is the only way it gets filled.
     */
    @SerializedName("stock")
    @Expose
    private StockInfo stock_info;

    public StockInfo getStock_info() {
        return stock_info;
    }

    public ScoreInfo getScoreInfo() {
        return score_info;

    }

    public void setScoreInfo(ScoreInfo score_info) {
        this.score_info = score_info;
    }

    public RankInfo getRankInfo() {
        return rank_info;
    }

    public void setRankInfo(RankInfo rank_info) {
        this.rank_info = rank_info;
    }

}
