/*
 * A NestedScrollView that passes each scroll position change to a single listener after the base
 * class has handled it.
 */
package com.talvetec.common.widget.observvablescroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ObservableScrollView extends NestedScrollView {

    private OnScrollChangedListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only one listener is held. A new one replaces the old, and null stops forwarding.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Pass on the call.
        if (this.scrollListener != null)
            this.scrollListener.onScrollChanged(this, l, t, oldl, oldt);
    }
}
