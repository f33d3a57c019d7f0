/*
 * Plain bean on BaseCreditData that holds one order's details: order time and codes, the product,
 * two balance amounts, source and third-party flags, the supplier, the buyer with its contact, the
 * receiver with phone and address, and the item list. Every field is a public String with a getter
 * and setter that read or assign it directly, with no validation or conversion. Because the fields
 * are public, direct access and the accessors share the same state.
 */
package com.hx.sobu.data.params;

public class LoanData extends BaseCreditData {

	/**
	 * Kept as whatever text was set; no date format is checked here.
	 */
	public String order_time;
	public String out_user_code;
	public String out_list_code;
	public String product_id;
	/**
	 * apply_bal and order_bal are Strings, so amounts keep the exact text given, with no rounding
	 * or range check.
	 */
	public String apply_bal;
	public String order_bal;
	/**
	 * platform_source and third_flag are free text too; no set of allowed values is enforced.
	 */
	public String platform_source;
	public String third_flag;
	/**
	 * Ids such as supplier_id, buyer_id and receive_id are held as Strings, not numbers.
	 */
	public String supplier_id;
	public String supplier_name;
	public String buyer_id;
	public String buyer_name;
	public String buyer_contacts_tel;
	public String buyer_contacts_name;
	public String receive_id;
	public String receive_name;
	public String receive_cust_tel;
	public String receive_addr;
	/**
	 * commodity_items is a single String; this class does not parse any structure inside it.
	 */
	public String commodity_items;
	
	
	/**
	 * Each accessor pairs with one field. A getter returns the field unchanged and a setter
	 * overwrites it, null included, with no side effects.
	 */
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	public String getOut_user_code() {
		return out_user_code;
	}
	public void setOut_user_code(String out_user_code) {
		this.out_user_code = out_user_code;
	}
	public String getOut_list_code() {
		return out_list_code;
	}
	public void setOut_list_code(String out_list_code) {
		this.out_list_code = out_list_code;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getApply_bal() {
		return apply_bal;
	}
	public void setApply_bal(String apply_bal) {
		this.apply_bal = apply_bal;
	}
	public String getOrder_bal() {
		return order_bal;
	}
	public void setOrder_bal(String order_bal) {
		this.order_bal = order_bal;
	}
	public String getPlatform_source() {
		return platform_source;
	}
	public void setPlatform_source(String platform_source) {
		this.platform_source = platform_source;
	}
	public String getThird_flag() {
		return third_flag;
	}
	public void setThird_flag(String third_flag) {
		this.third_flag = third_flag;
	}
	public String getSupplier_id() {
		return supplier_id;
	}
	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}
	public String getSupplier_name() {
		return supplier_name;
	}
	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}
	public String getBuyer_id() {
		return buyer_id;
	}
	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}
	public String getBuyer_name() {
		return buyer_name;
	}
	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}
	public String getBuyer_contacts_tel() {
		return buyer_contacts_tel;
	}
	public void setBuyer_contacts_tel(String buyer_contacts_tel) {
		this.buyer_contacts_tel = buyer_contacts_tel;
	}
	public String getBuyer_contacts_name() {
		return buyer_contacts_name;
	}
	public void setBuyer_contacts_name(String buyer_contacts_name) {
		this.buyer_contacts_name = buyer_contacts_name;
	}
	public String getReceive_id() {
		return receive_id;
	}
	public void setReceive_id(String receive_id) {
		this.receive_id = receive_id;
	}
	public String getReceive_name() {
		return receive_name;
	}
	public void setReceive_name(String receive_name) {
		this.receive_name = receive_name;
	}
	public String getReceive_cust_tel() {
		return receive_cust_tel;
	}
	public void setReceive_cust_tel(String receive_cust_tel) {
		this.receive_cust_tel = receive_cust_tel;
	}
	public String getReceive_addr() {
		return receive_addr;
	}
	public void setReceive_addr(String receive_addr) {
		this.receive_addr = receive_addr;
	}
	public String getCommodity_items() {
		return commodity_items;
	}
	public void setCommodity_items(String commodity_items) {
		this.commodity_items = commodity_items;
	}
	
	
}
