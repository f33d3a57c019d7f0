/*
 * One favourite entry in the favourite list; every key is bound as a string except type, which is
 * an int, so ids, prices and status keep the exact text the JSON sends.
 */
package com.hx.sobu.data.response.favlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("bid")
    @Expose
    private String bid;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("cover")
    @Expose
    private String cover;

    /**
     * id and bid are strings, so a JSON number arrives as its text form and numeric use needs
     * parsing first.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pic")
    @Expose
    private String pic;

    /**
     * Kept as text; a JSON number such as 12.5 becomes the string "12.5".
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("product_type")
    @Expose
    private String productType;

    @SerializedName("remark")
    @Expose
    private String remark;

    /**
     * status and product_type are strings while type below is an int; a missing string reads as
     * null, a missing type as 0.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("uses")
    @Expose
    private String uses;

    /**
     * Null when the voice key is absent, as for every string field here.
     */
    @SerializedName("voice")
    @Expose
    private String voice;

    public String getBid() {
        return bid;
    }

    public String getCity() {
        return city;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getProductType() {
        return productType;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUses() {
        return uses;
    }

    public String getVoice() {
        return voice;
    }
}
