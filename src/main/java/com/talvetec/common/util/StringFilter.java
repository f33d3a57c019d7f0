/*
 * Predicate callback: an implementation returns true when the given string passes its test.
 */
package com.talvetec.common.util;

public interface StringFilter {
    public boolean accept(String value);
}
