/*
 * Wraps the main_industry array of MainIndustry entries, and Gson leaves the list null when that
 * key is absent.
 */
package com.hx.sobu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class PurchaserIndustry {

    @SerializedName("main_industry")
    @Expose
    private List<MainIndustry> main_industry;
}
