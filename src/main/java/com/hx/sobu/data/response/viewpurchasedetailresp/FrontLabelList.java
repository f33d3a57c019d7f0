/*
 * Holds six lists of catelabel Datum entries that Gson parses from the keys of one JSON object.
 * Getters return the stored list itself, not a copy, so any change a caller makes to it shows up
 * in this object. An absent key leaves its list null, while an empty JSON array gives an empty
 * list, so callers should test for both. Java serialization succeeds only if each stored list and
 * every Datum in it are serializable.
 */
package com.hx.sobu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.catelabel.Datum;

import java.io.Serializable;
import java.util.List;

public class FrontLabelList implements Serializable{
    /**
     * The explicit null matches Java's default; Gson runs the no-arg construction first and then
     * overwrites only the lists whose keys are present.
     */
    @SerializedName("cate_label")
    @Expose
    private List<Datum> cateLabel = null;
    @SerializedName("proname_label")
    @Expose
    private List<Datum> pronameLabel = null;
    @SerializedName("ingredient_label")
    @Expose
    private List<Datum> ingredientLabel = null;
    @SerializedName("crafts_label")
    @Expose
    private List<Datum> craftsLabel = null;
    @SerializedName("use_label")
    @Expose
    private List<Datum> useLabel = null;
    @SerializedName("standard_label")
    @Expose
    private List<Datum> standardLabel = null;

    public List<Datum> getCateLabel() {
        return cateLabel;
    }

    public void setCateLabel(List<Datum> cateLabel) {
        this.cateLabel = cateLabel;
    }

    public List<Datum> getPronameLabel() {
        return pronameLabel;
    }

    public void setPronameLabel(List<Datum> pronameLabel) {
        this.pronameLabel = pronameLabel;
    }

    public List<Datum> getIngredientLabel() {
        return ingredientLabel;
    }

    public void setIngredientLabel(List<Datum> ingredientLabel) {
        this.ingredientLabel = ingredientLabel;
    }

    public List<Datum> getCraftsLabel() {
        return craftsLabel;
    }

    public void setCraftsLabel(List<Datum> craftsLabel) {
        this.craftsLabel = craftsLabel;
    }

    public List<Datum> getUseLabel() {
        return useLabel;
    }

    public void setUseLabel(List<Datum> useLabel) {
        this.useLabel = useLabel;
    }

    public List<Datum> getStandardLabel() {
        return standardLabel;
    }

    public void setStandardLabel(List<Datum> standardLabel) {
        this.standardLabel = standardLabel;
    }

}
