/*
 * Callback carrying a single toggle event with no arguments.
 */
package com.talvetec.common.widget.listener;

public interface ScrollVisibilityListener {

    void onToggle();
}
