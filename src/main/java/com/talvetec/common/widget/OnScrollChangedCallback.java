/*
 * Callback receiving an ObservableScrollView with its new l, t and old oldl, oldt.
 */
package com.talvetec.common.widget;

public interface OnScrollChangedCallback {
    void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt);
}
