/*
 * Gson model for one line of an order: amount, picture, unit price text, title and an integer
 * type. All are read-only once parsed.
 */
package com.hx.sobu.data.response.ordersellresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {

    /**
     * Amount and pro_price are Strings. Turning them into numbers needs parsing that throws on
     * null or non-numeric text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("pro_price")
    @Expose
    private String proPrice;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Stays 0 when the "type" key is absent.
     */
    @SerializedName("type")
    @Expose
    private int type;

    public String getAmount() {
        return amount;
    }

    public String getPic() {
        return pic;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
