/*
 * Gathers tag choices for a product: five category label lists of Datum items, a matching "sel"
 * list for each plus a type-tag list, and type, width, weight, standard and thickness values. Each
 * list has a plain getter and setter, so callers read and replace the lists directly. The class
 * does no filtering or syncing between a label list and its selected counterpart. It is
 * Serializable, so writing it out succeeds only if every Datum held in the lists is serializable
 * too.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.data.response.catelabel.Datum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagEntity implements Serializable {
    /**
     * The five label lists start empty rather than null, so callers can iterate over them or add
     * to them without a null check.
     */
    private List<Datum> pronameLabel=new ArrayList<>();
    private List<Datum> ingredientLabel=new ArrayList<>();
    private List<Datum> craftsLabel=new ArrayList<>();
    private List<Datum> useLabel=new ArrayList<>();
    private List<Datum> standardLabel=new ArrayList<>();

    /**
     * Each sel list pairs with the label list of the same stem, and seltypeTagList pairs with
     * typeTagList; all of these also start empty.
     */
    private List<Datum> selpronameLabel=new ArrayList<>();
    private List<Datum> selingredientLabel=new ArrayList<>();
    private List<Datum> selcraftsLabel=new ArrayList<>();
    private List<Datum> seluseLabel=new ArrayList<>();
    private List<Datum> selstandardLabel=new ArrayList<>();
    private List<Datum> seltypeTagList=new ArrayList<>();

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this entity.
     */
    public List<Datum> getSelpronameLabel() {
        return selpronameLabel;
    }

    /**
     * Keeps the given reference as is; passing null makes the matching getter return null.
     */
    public void setSelpronameLabel(List<Datum> selpronameLabel) {
        this.selpronameLabel = selpronameLabel;
    }

    public List<Datum> getSelingredientLabel() {
        return selingredientLabel;
    }

    public void setSelingredientLabel(List<Datum> selingredientLabel) {
        this.selingredientLabel = selingredientLabel;
    }

    public List<Datum> getSelcraftsLabel() {
        return selcraftsLabel;
    }

    public void setSelcraftsLabel(List<Datum> selcraftsLabel) {
        this.selcraftsLabel = selcraftsLabel;
    }

    public List<Datum> getSeluseLabel() {
        return seluseLabel;
    }

    public void setSeluseLabel(List<Datum> seluseLabel) {
        this.seluseLabel = seluseLabel;
    }

    public List<Datum> getSelstandardLabel() {
        return selstandardLabel;
    }

    public void setSelstandardLabel(List<Datum> selstandardLabel) {
        this.selstandardLabel = selstandardLabel;
    }

    public List<Datum> getSeltypeTagList() {
        return seltypeTagList;
    }

    public void setSeltypeTagList(List<Datum> seltypeTagList) {
        this.seltypeTagList = seltypeTagList;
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
    /**
     * Unlike the other lists, typeTagList starts null, so readers must check for null before
     * iterating it.
     */
    private List<Datum> typeTagList=null;

    public List<Datum> getTypeTagList() {
        return typeTagList;
    }

    public void setTypeTagList(List<Datum> typeTagList) {
        this.typeTagList = typeTagList;
    }

    /**
     * type starts null and standard starts empty, while width, weight and thickness default to 0.
     */
    private String type;
    private int width;
    private int weight;
    private String standard="";
    private int thickness;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }
}
