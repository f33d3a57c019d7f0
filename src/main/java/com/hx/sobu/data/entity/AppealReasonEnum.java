/*
 * Lists appeal reasons through KeyValue: getKey gives the reason text and getValue an integer
 * code, numbered 1 to 6 in declaration order.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum AppealReasonEnum implements KeyValue<String, Integer>{
	ONE("卖家一直拒绝退款", 1),
	TWO("收到商品短码或少件", 2),
	THREE("未收到货", 3),
	FOUR("有刺鼻味道", 4),
	FIVE("颜色、图案、材质等与商品描述不符", 5),
	SIX("其他", 6);
	private String key;
	private Integer value;
	private AppealReasonEnum(String key, int value){
		this.key = key;
		this.value = value;
	}
		
	@Override
	public String getKey() {
		return this.key;
	}
	@Override
	public Integer getValue() {
		return this.value;
	}

}
