/*
 * Groups six label lists for a product: category, product name, ingredient, craft, use and
 * standard. Each is a list of Datum items read and written through plain getters and setters.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.data.response.catelabel.Datum;

import java.io.Serializable;
import java.util.List;

public class LabelEntity implements Serializable {

	/**
	 * All six lists start null and stay null until set, so readers must check for null. The
	 * getters return the stored list itself, so changes made through it show up in this entity.
	 */
	private List<Datum> cate_label = null;
	private List<Datum> proname_label = null;
	private List<Datum> ingredient_label = null;
	private List<Datum> crafts_label = null;
	private List<Datum> use_label = null;
	private List<Datum> standard_label = null;

	public List<Datum> getProname_label() {
		return proname_label;
	}

	public void setProname_label(List<Datum> proname_label) {
		this.proname_label = proname_label;
	}

	public List<Datum> getIngredient_label() {
		return ingredient_label;
	}

	public void setIngredient_label(List<Datum> ingredient_label) {
		this.ingredient_label = ingredient_label;
	}

	public List<Datum> getCrafts_label() {
		return crafts_label;
	}

	public void setCrafts_label(List<Datum> crafts_label) {
		this.crafts_label = crafts_label;
	}

	public List<Datum> getUse_label() {
		return use_label;
	}

	public void setUse_label(List<Datum> use_label) {
		this.use_label = use_label;
	}

	public List<Datum> getStandard_label() {
		return standard_label;
	}

	public void setStandard_label(List<Datum> standard_label) {
		this.standard_label = standard_label;
	}

	public List<Datum> getCate_label() {
		return cate_label;
	}

	public void setCate_label(List<Datum> cate_label) {
		this.cate_label = cate_label;
	}
}
