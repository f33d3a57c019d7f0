/*
 * One visit record: which product and shop were viewed, their cover image and name, an integer
 * status and the visit time.
 */
package com.hx.sobu.data.response.getuservisitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("product_id")
    @Expose
    private int productId;

    @SerializedName("shop_id")
    @Expose
    private int shopId;

    @SerializedName("status")
    @Expose
    private int status;

    /**
     * visit_time is kept as the raw string from JSON; nothing here turns it into a date, so its
     * format is whatever the server sends.
     */
    @SerializedName("visit_time")
    @Expose
    private String visitTime;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getProductId() {
        return productId;
    }

    public int getShopId() {
        return shopId;
    }

    public int getStatus() {
        return status;
    }

    public String getVisitTime() {
        return visitTime;
    }
}
