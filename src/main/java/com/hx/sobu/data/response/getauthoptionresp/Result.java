/*
 * Holds the two option lists of an auth-options response, read from the JSON keys unit_type and
 * cert_type into UnitType and CertType entries; both lists start empty, so callers can iterate
 * them without a null check unless a setter passes null.
 */
package com.hx.sobu.data.response.getauthoptionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result implements Serializable{


    @SerializedName("unit_type")
    @Expose
    private List<UnitType> unitType = new ArrayList<>();
    @SerializedName("cert_type")
    @Expose
    private List<CertType> certType = new ArrayList<>();



    public List<UnitType> getUnitType() {
        return unitType;
    }

    public void setUnitType(List<UnitType> unitType) {
        this.unitType = unitType;
    }

    public List<CertType> getCertType() {
        return certType;
    }

    public void setCertType(List<CertType> certType) {
        this.certType = certType;
    }

}
