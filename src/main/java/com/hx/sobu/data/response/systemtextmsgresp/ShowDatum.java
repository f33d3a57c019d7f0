/*
 * Holds one displayed entry of a system text message as Gson reads it. It has getters but no
 * setters.
 */
package com.hx.sobu.data.response.systemtextmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowDatum {

    /**
     * amount and price are Strings, while certification, identity, level, role and type are ints;
     * a missing int key reads as 0.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * certification is an int here, whereas Content keeps a String under the same JSON key.
     */
    @SerializedName("certification")
    @Expose
    private int certification;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("identity")
    @Expose
    private int identity;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("level")
    @Expose
    private int level;

    /**
     * operationMode reads 0 both when "operation_mode" is 0 and when that key is absent.
     */
    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("unit")
    @Expose
    private String unit;

    public String getAmount() {
        return amount;
    }

    public int getCertification() {
        return certification;
    }

    public String getContent() {
        return content;
    }

    public int getIdentity() {
        return identity;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getPrice() {
        return price;
    }

    public int getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }
}
