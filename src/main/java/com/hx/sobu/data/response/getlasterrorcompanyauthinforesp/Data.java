/*
 * Gson model for the last rejected company authentication: cert and unit type codes, company name,
 * license and organization images, and a list of work images.
 */
package com.hx.sobu.data.response.getlasterrorcompanyauthinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets instances go through Java serialization; for workImg this works with the
 * ArrayList that Gson builds by default for List fields.
 */
public class Data implements Serializable {

    /**
     * certType and unitType are int codes that default to 0 when absent.
     */
    @SerializedName("cert_type")
    @Expose
    private int certType;

    @SerializedName("com_name")
    @Expose
    private String comName;

    @SerializedName("license_img")
    @Expose
    private String licenseImg;

    @SerializedName("organization_img")
    @Expose
    private String organizationImg;

    @SerializedName("unit_type")
    @Expose
    private int unitType;

    @SerializedName("work_img")
    @Expose
    private List<String> workImg;

    public int getCertType() {
        return certType;
    }

    public String getComName() {
        return comName;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public String getOrganizationImg() {
        return organizationImg;
    }

    public int getUnitType() {
        return unitType;
    }

    public List<String> getWorkImg() {
        return workImg;
    }
}
