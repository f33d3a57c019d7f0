/*
 * Holds one recommended shop as Gson reads it from JSON. Each field takes the value of the key
 * named in its @SerializedName, and the getters return those values unchanged. The field names
 * keep the snake_case of the JSON keys.
 */
package com.hx.sobu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendShop {

    /**
     * The int fields read 0 when their key is absent from the JSON, so a real 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("certification_type")
    @Expose
    private int certification_type;

    @SerializedName("deposit_type")
    @Expose
    private int deposit_type;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("match_tag_desc")
    @Expose
    private String match_tag_desc;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("safe_price")
    @Expose
    private int safe_price;

    @SerializedName("user_id")
    @Expose
    private int user_id;

    public int getCertification_type() {
        return certification_type;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public int getLevel() {
        return level;
    }

    public String getMatch_tag_desc() {
        return match_tag_desc;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getSafe_price() {
        return safe_price;
    }

    public int getUser_id() {
        return user_id;
    }
}
