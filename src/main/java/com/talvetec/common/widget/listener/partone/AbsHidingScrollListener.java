/*
 * Abstract AbsListView scroll listener that declares hide and show callbacks. Both scroll
 * callbacks of the interface are left for subclasses to implement.
 */
package com.talvetec.common.widget.listener.partone;

import android.widget.AbsListView;

public abstract class AbsHidingScrollListener implements AbsListView.OnScrollListener {

    private static final int SCROLL_THRESHOLD = 20;

    private int scrolledDistance = 0;
    private boolean visible = true;


    public abstract void onHide();

    public abstract void onShow();
}
