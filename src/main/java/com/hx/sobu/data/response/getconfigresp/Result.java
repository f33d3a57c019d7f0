/*
 * Holds app configuration sent by the server: three ad strings, an httpdns value, a static_time
 * value, an image URL, two int flags and a phone-number pattern.
 */
package com.hx.sobu.data.response.getconfigresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("buy_ad")
    @Expose
    private String buyAd;
    @SerializedName("pro_ad")
    @Expose
    private String proAd;
    @SerializedName("ad")
    @Expose
    private String ad;
    /**
     * The initial values of httpdns, static_time and phonePreg act as defaults: Gson builds the
     * object through its no-arg constructor, so when a key is absent the initialized value
     * survives, while an explicit JSON null sets phonePreg to null.
     */
    @SerializedName("httpdns")
    @Expose
    private int httpdns = 0;
    @SerializedName("static_time")
    @Expose
    private int static_time = 3;
    @SerializedName("image_url")
    @Expose
    private String image_url;
    @SerializedName("flash_btn")
    @Expose
    private int flash_btn;
    @SerializedName("tourist_registration")
    @Expose
    private int touristRegistration;
    /**
     * Callers that compile this pattern get the built-in one unless the response supplies a
     * replacement, and setPhonePreg can also replace it afterwards.
     */
    @SerializedName("phone_preg")
    @Expose
    private String phonePreg = "^((13[0-9])|(15[^4,\\D])|(14[57])|(17[0-8])|(18[0,0-9]))\\d{8}$";

    public String getPhonePreg() {
        return phonePreg;
    }

    public void setPhonePreg(String phonePreg) {
        this.phonePreg = phonePreg;
    }

    public int getTouristRegistration() {
        return touristRegistration;
    }

    public int getFlash_btn() {
        return flash_btn;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getStatic_time() {
        return static_time;
    }

    public String getBuyAd() {
        return buyAd;
    }

    public void setBuyAd(String buyAd) {
        this.buyAd = buyAd;
    }

    public String getProAd() {
        return proAd;
    }

    public void setProAd(String proAd) {
        this.proAd = proAd;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public int getHttpdns() {
        return httpdns;
    }

}
