/*
 * Holds a shop's rating breakdown: one overall score and the description, service and delivery
 * sub-scores, each read from its own JSON key.
 */
package com.hx.sobu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopScore {

    /**
     * Stored as a float, while the three sub-scores are doubles, so it keeps fewer significant
     * digits. Changing the type also changes the getter and setter signatures.
     */
    @SerializedName("score")
    @Expose
    private float score;
    @SerializedName("desc_score")
    @Expose
    private double desc_score;
    @SerializedName("service_score")
    @Expose
    private double service_score;
    @SerializedName("delivery_score")
    @Expose
    private double delivery_score;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public double getDesc_score() {
        return desc_score;
    }

    public void setDesc_score(double desc_score) {
        this.desc_score = desc_score;
    }

    public double getService_score() {
        return service_score;
    }

    public void setService_score(double service_score) {
        this.service_score = service_score;
    }

    public double getDelivery_score() {
        return delivery_score;
    }

    public void setDelivery_score(double delivery_score) {
        this.delivery_score = delivery_score;
    }
}
