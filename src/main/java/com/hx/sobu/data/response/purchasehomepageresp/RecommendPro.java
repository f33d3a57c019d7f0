/*
 * Models one recommended product in the purchase home page data: Gson fills its string fields and
 * two int ids from the JSON keys in the SerializedName marks, and plain setters and getters read
 * or replace each value with no checks or conversion.
 */
package com.hx.sobu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendPro {

    @SerializedName("cover")
    @Expose
    private String cover;
    /**
     * The price is kept as the text the server sends, so callers that need a number must parse it
     * themselves and handle text that does not parse.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("spread")
    @Expose
    private String spread;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("fabric_detail")
    @Expose
    private String fabric_detail;
    @SerializedName("area_name")
    @Expose
    private String area_name;
    /**
     * alter_time also stays a string; nothing here parses it as a date or checks its format.
     */
    @SerializedName("alter_time")
    @Expose
    private String alter_time;
    /**
     * area_id and pid are int, so a key missing from the JSON leaves 0, which cannot be told apart
     * from a real 0.
     */
    @SerializedName("area_id")
    @Expose
    private int area_id;
    @SerializedName("pid")
    @Expose
    private int pid;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpread(String spread) {
        this.spread = spread;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFabric_detail(String fabric_detail) {
        this.fabric_detail = fabric_detail;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setAlter_time(String alter_time) {
        this.alter_time = alter_time;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getSpread() {
        return spread;
    }

    public String getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public String getFabric_detail() {
        return fabric_detail;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAlter_time() {
        return alter_time;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getPid() {
        return pid;
    }
}
