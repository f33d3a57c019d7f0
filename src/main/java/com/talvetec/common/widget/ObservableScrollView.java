/*
 * A ScrollView that reports each scroll position change to one optional callback. The callback
 * receives the view itself along with the new and old horizontal and vertical offsets.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private OnScrollChangedCallback scrollCallback = null;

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
     * Replaces any earlier callback; passing null turns reporting off.
     */
    public void setScrollCallback(OnScrollChangedCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the view's own scroll handling is finished before the callback sees
        // the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollCallback!=null) {
            scrollCallback.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
