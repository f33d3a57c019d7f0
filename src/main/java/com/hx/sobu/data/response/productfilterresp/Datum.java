/*
 * Groups the product filter option lists read from the uses_cate, season and hot_city keys. Each
 * list starts null and stays null when its key is absent, so callers must check before iterating.
 * Getters hand back the stored list itself.
 */
package com.hx.sobu.data.response.productfilterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("uses_cate")
    @Expose
    private List<UsesCate> usesCate = null;
    @SerializedName("season")
    @Expose
    private List<Season> season = null;
    @SerializedName("hot_city")
    @Expose
    private List<HotCity> hotCity = null;

    public List<UsesCate> getUsesCate() {
        return usesCate;
    }

    public void setUsesCate(List<UsesCate> usesCate) {
        this.usesCate = usesCate;
    }

    public List<Season> getSeason() {
        return season;
    }

    public void setSeason(List<Season> season) {
        this.season = season;
    }

    public List<HotCity> getHotCity() {
        return hotCity;
    }

    public void setHotCity(List<HotCity> hotCity) {
        this.hotCity = hotCity;
    }

}
