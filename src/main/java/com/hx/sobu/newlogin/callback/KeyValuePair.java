/*
 * Generic two-field holder whose Lombok-generated accessors, equals and hashCode cover key and
 * value, with toString printing them as Entry(key=..., value=...).
 */
package com.hx.sobu.newlogin.callback;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class KeyValuePair<K, V> {
    private K key;
    private V value;

    @Override
    public String toString() {
        return "Entry(key=" + getKey() + ", value=" + getValue() + ")";
    }
}
