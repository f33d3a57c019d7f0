package com.hx.sobu.widget.parallax;

import android.os.Bundle;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;

import butterknife.ButterKnife;

/**
 * A page whose header (the banner with the header bar under it) sits over the top of a scrolling
 * list and moves up with it. Once the banner has scrolled away the header bar stays at the top,
 * filling the gap above the list. headerHeight is the header's full height, which the page sets
 * once it is laid out.
 */
public abstract class FillGap2BaseActivity extends Page implements ObservableScrollViewCallbacks {
    protected View headerContainer;
    protected View headerOverlay;
    protected int headerHeight;

    protected abstract int getLayoutResId();

    protected abstract Scrollable getScrollView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        headerContainer = findViewById(R.id.header_bar);
        headerOverlay = findViewById(R.id.banner);
        getScrollView().setScrollViewCallbacks(this);
    }

    /** Moves the header up by the scrolled distance, keeping the header bar in view. */
    protected void onHeaderScrolled(int scrollY, boolean animated) {
        if (headerContainer == null) {
            return;
        }
        int maxShift = Math.max(0, headerHeight - headerContainer.getHeight());
        float translation = -Math.min(Math.max(0, scrollY), maxShift);
        if (animated) {
            headerContainer.animate().translationY(translation).setDuration(200).start();
        } else {
            headerContainer.animate().cancel();
            headerContainer.setTranslationY(translation);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        onHeaderScrolled(scrollY, false);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
