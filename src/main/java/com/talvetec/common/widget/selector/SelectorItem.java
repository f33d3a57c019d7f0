package com.talvetec.common.widget.selector;

/**
 * An entry a Selector lists; getCityName is the text shown for it.
 */
public interface SelectorItem {
    String getCityName();
}
