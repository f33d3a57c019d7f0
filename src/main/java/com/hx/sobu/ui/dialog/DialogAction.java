/*
 * Single-method callback that a dialog runs when one of its buttons is pressed.
 */
package com.hx.sobu.ui.dialog;

public interface DialogAction {
    void onAction();
}
