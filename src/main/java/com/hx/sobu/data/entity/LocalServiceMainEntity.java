/*
 * Holds one local business entry: user id, role, order status, coordinates, distance, contact
 * details, main products and address. Two of the getters format their values: the portrait as a
 * full URL and the distance as a trimmed string.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

/**
 * 本地服务 - 找本地主体列表
 *
 */
public class LocalServiceMainEntity {

	private int user_id = 0; // 员工ID
	private int role = 0; // 是否是IPO（1：是）
	private int order_status = 0; // 订单状态
	private double address_latitude = 0.0;
	private double address_longitude = 0.0;
	private double range = 0.0;
	private String name = ""; // 员工用户名
	private String phone = ""; // 员工联系电话
	private String portrait = ""; // 员工头像
	private String main_product = ""; // 主营
	private String detail_address = ""; // 详细地址
    public int getUserId() {
        return this.user_id;
    }
    public String getName() {
        return this.name;
    }
    public String getPhone() {
        return this.phone;
    }
    /**
     * Uses the same rule as the image URLs: paths starting with "http" pass through, null or empty
     * gives "", and any other value gets the base URL prefixed.
     */
    public String getPortrait() {
    	return this.portrait != null && this.portrait.length() > 4 && this.portrait.substring(0, 4).equals("http") ? this.portrait: this.portrait == null || this.portrait.isEmpty() ? "": AppConstants.imageBaseUrl + this.portrait;
    }
    public String getMainProduct() {
        return this.main_product;
    }
    public String getAddress() {
        return this.detail_address;
    }
    public int getOrderStatus() {
        return this.order_status;
    }
    /**
     * Returns null for a zero or negative distance. Otherwise it splits the decimal text at the
     * dot and keeps the fraction whole up to three digits, cutting it to two digits when it is
     * longer. For example, 1.23456 gives "1.23", 2.5 gives "2.5" and 0.125 gives "0.125".
     */
    public String getRange() {
    	if(this.range <= 0) {
    		return null;
    	}
		String[] rangeParts = String.valueOf(this.range).replace(".", "/").split("/");
		StringBuffer sb = new StringBuffer();
    	if(rangeParts.length > 0) {
    		sb.append(rangeParts[0]);
    		sb.append(".");
    		if(rangeParts[1].length() > 3) {
    			sb.append(rangeParts[1].substring(0, 2));
    		} else {
    			sb.append(rangeParts[1]);
    		}
    		return sb.toString();
    	}
    	return null;
    }
    public int getRole() {
        return this.role;
    }
}
