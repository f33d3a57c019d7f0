/*
 * Holds what the next level needs: the required score and the level name.
 */
package com.hx.sobu.data.response.shopscoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NextLevel {

    @SerializedName("need_score")
    @Expose
    private int need_score;
    @SerializedName("level_name")
    @Expose
    private String level_name;

    /**
     * The accessor names differ from the field names. Gson binds by field, so renaming these
     * methods does not affect parsing.
     */
    public int getNeedScore() {
        return need_score;
    }

    public void setNeedScore(int need_score) {
        this.need_score = need_score;
    }

    public String getLevelMame() {
        return level_name;
    }

    public void setLevelMame(String level_name) {
        this.level_name = level_name;
    }
}
