/*
 * The two refund destinations as KeyValue pairs of display label and code, 1 for BLANCE and 2 for
 * WAY_BACK. The constant names match RefundTypeEnum but the labels differ.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum RefundWayEnum implements KeyValue<String,Integer>{
  BLANCE("钱包余额",1),WAY_BACK("原路退回",2);
  private String key;
  private Integer value;
  RefundWayEnum( String key , int code) {
    this.key = key;
    this.value = code;
  }
  @Override
  public String getKey() {
    return key;
  }

  @Override
  public Integer getValue() {
    return value;
  }
}
