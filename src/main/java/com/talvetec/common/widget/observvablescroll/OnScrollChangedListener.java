/*
 * Receives the view plus its new and previous horizontal and vertical scroll offsets.
 */
package com.talvetec.common.widget.observvablescroll;

public interface OnScrollChangedListener {

    public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
}
