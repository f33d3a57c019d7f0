/*
 * Holds one province, city or area row as loaded by DBUtil: its id, parent id, name, an optional
 * tag and a selection flag.
 */
package com.hx.sobu.data.entity;

import java.io.Serializable;

/**
 * Class Name : AreaEntity
 * 
 *
 */
public class AreaEntity implements Serializable {

	private static final long serialVersionUID = 4088473583354011006L;

	private int area_id;

	private int parent_id;

	private String area_name;

	private String tag;
	
	/**
	 * Starts false and changes only through setSelect; it is never read from the database.
	 */
	private boolean isSelect = false;

	/**
	 * Leaves tag null; DBUtil uses this form for area-table rows.
	 */
	public AreaEntity(int area_id, int parent_id, String area_name) {
		this.area_id = area_id;
		this.parent_id = parent_id;
		this.area_name = area_name;
	}

	public AreaEntity(int area_id, int parent_id, String area_name, String tag) {
		this.area_id = area_id;
		this.parent_id = parent_id;
		this.area_name = area_name;
		this.tag = tag;
	}
	
	/**
	 * 城市isSelect
	 */
	public boolean isSelect() {
		return isSelect;
	}
	/**
	 * 城市isSelect
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	/**
	 * 城市id
	 */
	public int getAreaId() {
		return area_id;
	}

	/**
	 * 城市父id
	 */
	public int getParentId() {
		return parent_id;
	}

	/**
	 * 城市名
	 */
	public String getName() {
		return area_name;
	}

	/**
	 * 城市tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * Returns the first character of the tag, or the empty tag itself; tag "BJ" gives "B". A null
	 * tag, as left by the three-argument constructor, throws NullPointerException.
	 */
	public String getTagFirstChar() {
		String firstChar = "";
		if (!this.tag.isEmpty()) {
			firstChar = this.tag.substring(0, 1);
		} else {
			firstChar = this.tag;
		}
		return firstChar;
	}
	/**
	 * 城市tag
	 */
	public void setTag(String tag) { this.tag = tag;}
}
