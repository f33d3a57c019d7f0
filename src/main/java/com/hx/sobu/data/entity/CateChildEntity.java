/*
 * Holds a child category's id, name and tags; the no-argument constructor starts with id 0, an
 * empty name and an empty list.
 */
package com.hx.sobu.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Name : CateChildEntity
 *
 */
public class CateChildEntity {
    private int cate_id;//分类id
    private String child_name;//分类名
   
    private List<CateTagEntity> tags;
    
	/**构造器*/	
	public CateChildEntity() {
		this.cate_id = 0;
		this.child_name = "";		
		tags = new ArrayList<CateTagEntity>();
	}
	
	/**分类id*/
	public int getId() {
		return cate_id;
	}
	
	/**分类name*/
	public String getName() {		
		return child_name;
	}
	
	/**tags列表*/	
	public List<CateTagEntity> getTagList() {
		// Returns the live list, so changes made through it show up in the entity.
		return tags;
	}
	
	/**添加tags*/	
	public void addTag(CateTagEntity tag) {
		tags.add(tag);
	}
}
