/*
 * Generic key and value pair; the enums here implement it raw, so both come back as Object.
 */
package com.hx.sobu.newlogin.common;

/**
 * 泛型key-value接口
 */
public interface KeyValue<K, V> {
    K getKey();

    V getValue();
}
