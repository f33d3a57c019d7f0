/*
 * Holds a root category's id, name and two image paths, pic and pic_off, filling any value a
 * constructor does not take with 0 or the empty string.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

/**
 * Class Name : CateRootEntity
 *
 */
public class CateRootEntity {
    private int root_id;//根分类id
    private String root_cate;//根分类名
    private String root_pic; //选中标识图片
    private String root_pic_off;//未选中标识图片
    
	/**构造器*/	
	public CateRootEntity() {
		root_id = 0;
		root_cate = "";
		root_pic = "";
		root_pic_off = "";
	}
	
	/**构造器*/	
	public CateRootEntity(int id, String cate) {
		root_id = id;
		root_cate = cate;
		root_pic = "";
		root_pic_off = "";
	}
	
	/**构造器*/	
	public CateRootEntity(int id, String cate, String pic, String pic_off) {
		root_id = id;
		root_cate = cate;
		root_pic = pic;
		root_pic_off = pic_off;
	}
	
	/**分类id*/ 	
	public int getId() {
		return root_id;
	}
	
	/**分类name*/	
	public String getCate() {		
		return root_cate;
	}

	/**分类pic*/	
	public String getPic() {		
        // A value longer than four characters that starts with http is returned as is, other
        // non-empty values get IMAGE_BASE_URL prepended, and an empty path, as set by the shorter
        // constructors, gives "".
        if(root_pic != null && root_pic.length() > 4) {
			 if (root_pic.substring(0,4).equals("http")) {
				 return root_pic;
			 } else {
				 return AppConstants.IMAGE_BASE_URL + root_pic; 
			 }		
		} else if(root_pic == null || root_pic.isEmpty()){
			return "";
		} else {
			return AppConstants.IMAGE_BASE_URL + root_pic; 
		}
	}

	/**分类off_pic*/	
	public String getPicOff() {		
        // Applies the same rule to the pic_off path.
        if(root_pic_off != null && root_pic_off.length() > 4) {
			 if (root_pic_off.substring(0,4).equals("http")) {
				 return root_pic_off;
			 } else {
				 return AppConstants.IMAGE_BASE_URL + root_pic_off; 
			 }		
		} else if(root_pic_off == null || root_pic_off.isEmpty()){
			return "";
		} else {
			return AppConstants.IMAGE_BASE_URL + root_pic_off; 
		}
	}
}
