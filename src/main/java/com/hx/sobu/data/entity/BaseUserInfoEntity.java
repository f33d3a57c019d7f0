/*
 * Holds one user's id, name, icon path and integer role, type, level, identity and operation mode,
 * plus a deposit type, a safe price and a buy flag, depending on which constructor is used.
 * DBUtil.loadUserInfoCache builds these with the eight-argument constructor from the user info
 * table. getIcon turns a relative icon path into a full address by the same rule as the banner and
 * category images.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

/**
 * Class Name : BaseUserInfoEntity
 *
 */
public class BaseUserInfoEntity {
	private int user_id;
	private int role; //用户角色
	private String name; //名字
	private String portrait; //图标
	private int type; //认证类型
	private int level; //用户等级
	private int identity; //用户身份
	private int operation_mode;
	private int deposit; //保证金
	private int deposit_type;
	/**
	 * Boxed, so it stays null unless the ten-argument constructor or setSafe_price sets it;
	 * unboxing a null result throws NullPointerException.
	 */
	private Double safe_price;//安全交易金额
	private int is_buy; //购买标识
	
	public BaseUserInfoEntity(int uid, String name, String icon, int role, int type, int level, int identity, int operation) {		
		this.user_id = uid;
		this.name = name;
		this.portrait = icon;
		this.role = role;
		this.type = type;
		this.level = level;
		this.identity = identity;
		this.operation_mode = operation;
	}

	/**
	 * The overloads are told apart by parameter types: this one takes is_buy as an int in second
	 * place, while the nine-argument one below takes name there as a String and puts deposit_type
	 * after type.
	 */
	public BaseUserInfoEntity(int uid, int is_buy, String name, String icon, int role, int type, int level, int identity, int operation) {
		this.user_id = uid;
		this.is_buy = is_buy;
		this.name = name;
		this.portrait = icon;
		this.role = role;
		this.type = type;
		this.level = level;
		this.identity = identity;
		this.operation_mode = operation;
	}
	
	public BaseUserInfoEntity(int uid, String name, String icon, int role, int type, int deposit_type, int level, int identity, int operation) {		
		this.user_id = uid;
		this.name = name;
		this.portrait = icon;
		this.role = role;
		this.type = type;
		this.deposit_type = deposit_type;
		this.level = level;
		this.identity = identity;
		this.operation_mode = operation;
	}
	
	public BaseUserInfoEntity(int uid, String name, String icon, int role, int type, int deposit_type, int level, int identity, int operation,Double safe_price) {
		this.user_id = uid;
		this.name = name;
		this.portrait = icon;
		this.role = role;
		this.type = type;
		this.deposit_type = deposit_type;
		this.level = level;
		this.identity = identity;
		this.operation_mode = operation;    
		this.safe_price= safe_price;
	}

	public int getIs_buy() {	
		return this.is_buy;	
	}
	
	public void setIs_buy(int is_buy) {
		this.is_buy = is_buy;
	}

	/**
	 * 交易金额
	 */
	public Double getSafe_price() {
		return safe_price;
	}

	public void setSafe_price(Double safe_price) {
		this.safe_price = safe_price;
	}
	
	/**
	 * 用户ID
	 */
	public int getUid() {
		return this.user_id;
	}
	
	/**
	 * 名字
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * 图标
	 */
	public String getIcon() {
		// A value longer than four characters that starts with http is returned unchanged, other
		// non-empty values get IMAGE_BASE_URL prepended, and null or empty gives "", so "u1.jpg"
		// becomes IMAGE_BASE_URL + "u1.jpg".
		if(portrait != null && portrait.length() > 4) {
			 if (portrait.substring(0,4).equals("http")) {
				 return portrait;
			 } else {
				 return AppConstants.IMAGE_BASE_URL + portrait; 
			 }
		} else if(portrait == null || portrait.isEmpty()){
			return "";
		} else {
			return AppConstants.IMAGE_BASE_URL + portrait; 
		}
	}
	
	/**
	 * 用户角色
	 */
	public int getRole() {
		return this.role;
	}
	
	/**
	 * 认证类型
	 */
	public int getType() {
		return this.type;
	}
	
	/**
	 * 用户等级
	 */
	public int getLevel() {
		return this.level;
	}
	
	/**
	 * 用户身份
	 */
	public int getIdentity() {
		return this.identity;
	}
	
	/**
	 * 运营模式
	 */
	public int getOperation_mode() {		
		return this.operation_mode;
	}
	
	/**
	 * 保证金
	 */
	public int getDeposit() {		
		return this.deposit;
	}

	public int getDeposit_type() {
		return deposit_type;
	}

	public void setDeposit_type(int deposit_type) {
		this.deposit_type = deposit_type;
	}
	
	
}
