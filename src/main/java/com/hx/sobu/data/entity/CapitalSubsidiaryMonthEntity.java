/*
 * Groups the money records of one month: a month label and the list of CapitalSubsidiaryEntity
 * read from the capital_subsidiary key.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CapitalSubsidiaryMonthEntity {

    /**
     * The list is null, not empty, when the JSON lacks the key, so check for null before looping
     * over it.
     */
    @SerializedName("capital_subsidiary")
    @Expose
    private List<CapitalSubsidiaryEntity> capitalSubsidiary;

    @SerializedName("month")
    @Expose
    private String month;

    public List<CapitalSubsidiaryEntity> getCapitalSubsidiary() {
        return capitalSubsidiary;
    }

    public void setCapitalSubsidiary(List<CapitalSubsidiaryEntity> capitalSubsidiary) {
        this.capitalSubsidiary = capitalSubsidiary;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
