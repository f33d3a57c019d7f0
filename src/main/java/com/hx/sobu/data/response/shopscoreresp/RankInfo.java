/*
 * Holds a shop's rank and the score it needs to move up a rank, both ints that are 0 when absent.
 */
package com.hx.sobu.data.response.shopscoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 排名信息类
 */
public class RankInfo {
    @SerializedName("rank")
    @Expose
    private int rank;

    @SerializedName("up_rank_need_score")
    @Expose
    private int up_rank_need_score;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
    /**
     * The camelCase accessor wraps the snake_case field. Gson reads the field directly through its
     * SerializedName.
     */
    public int getUpRankNeedScore() {
        return up_rank_need_score;
    }

    public void setUpRankNeedScore(int up_rank_need_score) {
        this.up_rank_need_score = up_rank_need_score;
    }
}
