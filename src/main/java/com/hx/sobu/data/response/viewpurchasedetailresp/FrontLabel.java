/*
 * Models one JSON object with four text fields and a nested front_label_list object; Gson fills
 * them by key and builds the nested one as a FrontLabelList. Values stay as the raw strings from
 * the JSON, with no parsing or checks here, and a missing key leaves null. Java serialization of
 * this class also writes the nested FrontLabelList, which is Serializable too.
 */
package com.hx.sobu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrontLabel implements Serializable{

    @SerializedName("gram_w")
    @Expose
    private String gramW;
    @SerializedName("p_width")
    @Expose
    private String pWidth;
    @SerializedName("standard")
    @Expose
    private String standard;
    @SerializedName("thickness")
    @Expose
    private String thickness;
    /**
     * Null when the key is absent, so callers must check this before reading any of its lists.
     */
    @SerializedName("front_label_list")
    @Expose
    private FrontLabelList frontLabelList;

    public String getGramW() {
        return gramW;
    }

    public void setGramW(String gramW) {
        this.gramW = gramW;
    }

    public String getPWidth() {
        return pWidth;
    }

    public void setPWidth(String pWidth) {
        this.pWidth = pWidth;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getThickness() {
        return thickness;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    public FrontLabelList getFrontLabelList() {
        return frontLabelList;
    }

    public void setFrontLabelList(FrontLabelList frontLabelList) {
        this.frontLabelList = frontLabelList;
    }

}
