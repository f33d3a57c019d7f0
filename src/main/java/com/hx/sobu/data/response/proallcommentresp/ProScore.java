/*
 * Four product rating scores from a comment listing, each parsed by Gson from its own snake_case
 * key into a float.
 */
package com.hx.sobu.data.response.proallcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The scores are primitive floats, so a missing key leaves 0.0f and a longer JSON decimal is
 * narrowed to float precision; for example 4.66666666 is stored as 4.6666665. The setters accept
 * any float with no range check, so values outside the server's scale pass through unchanged.
 */
public class ProScore {

    @SerializedName("rate_score")
    @Expose
    private float rateScore;
    @SerializedName("color_score")
    @Expose
    private float colorScore;
    @SerializedName("defect_score")
    @Expose
    private float defectScore;
    @SerializedName("weight_score")
    @Expose
    private float weightScore;

    public float getRateScore() {
        return rateScore;
    }

    public void setRateScore(float rateScore) {
        this.rateScore = rateScore;
    }

    public float getColorScore() {
        return colorScore;
    }

    public void setColorScore(float colorScore) {
        this.colorScore = colorScore;
    }

    public float getDefectScore() {
        return defectScore;
    }

    public void setDefectScore(float defectScore) {
        this.defectScore = defectScore;
    }

    public float getWeightScore() {
        return weightScore;
    }

    public void setWeightScore(float weightScore) {
        this.weightScore = weightScore;
    }
}
