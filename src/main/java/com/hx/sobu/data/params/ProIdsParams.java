/*
 * Serializable holder of amount, order type, product type, shop id and product id, each a public
 * int with a matching getter and setter; every value starts at 0 until a setter or direct
 * assignment changes it.
 */
package com.hx.sobu.data.params;

import java.io.Serializable;

public class ProIdsParams implements  Serializable{
	public int amount;
	public int order_type;
	public int pro_type;
	public int shop_id;
	public int pro_id;
	
	
	public int getAmount() {
		return amount;
	}
	
	public int getOrder_type() {
		return order_type;
	}

	public int getPro_type() {
		return pro_type;
	}

	public int getShop_id() {
		return shop_id;
	}

	public int getPro_id() {
		return pro_id;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
	
	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}
	public void setPro_type(int pro_type) {
		this.pro_type = pro_type;
	}
	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}
	public void setPro_id(int pro_id) {
		this.pro_id = pro_id;
	}
	
}
