/*
 * Holds a subcategory's label groups as lists of catelabel Datum: product-name, ingredient, craft,
 * use and standard labels, each bound to its JSON key. A sixth list, typeTagList, has no
 * SerializedName or Expose. All six lists start as null, so a missing key leaves its list null and
 * callers must check before they iterate. The getters hand back the stored list itself, and the
 * setters store the list they are given.
 */
package com.hx.sobu.data.response.subcateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.catelabel.Datum;

import java.util.List;

public class Data {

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
    /**
     * Has no Expose, so a Gson built to require Expose never reads or writes this field. Otherwise
     * Gson binds it to a JSON key spelled exactly "typeTagList".
     */
    private List<Datum> typeTagList = null;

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

    public List<Datum> getTypeTagList() {
        return typeTagList;
    }

    public void setTypeTagList(List<Datum> typeTagList) {
        this.typeTagList = typeTagList;
    }

}
