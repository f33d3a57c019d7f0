/*
 * Favourite-product record that passes its id to the parent as the product ID and keeps its own
 * copy of the detail text. getDetail returns this copy instead of the parent's fabric_detail.
 */
package com.hx.sobu.data.entity;

/**
 * 
 * 收藏产品类
 */

public class ProductFavEntity extends ProductBaseEntity {
	public int id;
	public int status;
	private String detail;

	/**
	 * 收藏产品类的构造函数
	 * */
	public ProductFavEntity(int id, int type, int product_type, String price,
			String fabric_detail, String name, String uses) {
		super(id, type, product_type, price, fabric_detail, name, uses);

		this.id = id;
		this.status = 0;
		this.detail = fabric_detail;
	}

	@Override
	public String getDetail() {
		return this.detail;
	}

	public int getId() {
		return this.id;
	}

	public int getStatus() {
		return this.status;
	}
}
