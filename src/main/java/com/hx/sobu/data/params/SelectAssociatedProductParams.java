/*
 * Paged query for products to link, by category id c_id and type, starting at page 1 with 20 per
 * page.
 */
package com.hx.sobu.data.params;

import android.content.Context;

//选择关联产品
public class SelectAssociatedProductParams extends BaseParams {

	
	public int c_id;// 公共分类id
	public int type; //类型 0供货 1代发货
	public int page=1; //页数
	public int psize=20;// 每页显示条数
	
	
	private static final long serialVersionUID = -8066874171906107812L;
	
	public SelectAssociatedProductParams(Context context) {
		super(context);
	}
	
	public SelectAssociatedProductParams( int type,Context context) {
		super(context);
		this.type = type;
	}
	
	/**
	 * The id argument goes into c_id, which stays 0 in the other two constructors.
	 */
	public SelectAssociatedProductParams(int id, int type,Context context) {
		super(context);
		this.c_id = id;
		this.type = type;
	}
	
}
