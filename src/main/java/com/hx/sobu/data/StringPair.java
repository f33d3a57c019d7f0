/*
 * Immutable holder of two strings; the EventBus index registers MySettingPage's onEvent as the
 * subscriber for this type.
 */
package com.hx.sobu.data;

public class StringPair {

    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
