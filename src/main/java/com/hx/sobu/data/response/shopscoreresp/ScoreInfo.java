/*
 * Holds a shop's current score, its change against last month, and the NextLevel target, all read
 * from snake_case JSON keys.
 */
package com.hx.sobu.data.response.shopscoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 积分信息类
 */
public class ScoreInfo {


    @SerializedName("score")
    @Expose
    private int score;
    /**
     * An int field, so it can hold a negative change as well as a positive one. It is 0 both when
     * the key is missing and when there is no change.
     */
    @SerializedName("more_than_last_month")
    @Expose
    private int more_than_last_month;
    /**
     * Stays null when the response has no next_level object, so callers must check before they
     * read the need score or level name.
     */
    @SerializedName("next_level")
    @Expose
    private NextLevel next_level;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMoreThanLastMonth() {
        return more_than_last_month;
    }

    public void setMoreThanLastMonth(int more_than_last_month) {
        this.more_than_last_month = more_than_last_month;
    }

    public NextLevel getNextLevel() {
        return next_level;
    }

    public void setNextLevel(NextLevel next_level) {
        this.next_level = next_level;
    }

}
