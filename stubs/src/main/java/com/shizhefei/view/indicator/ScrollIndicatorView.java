// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): a horizontally scrolling row of tabs (child 0 is the
// row; each tab's tag is its index) with a scroll bar under the selected tab; tells its transition listener how far each
// tab is selected, and scrolls the selected tab into view.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout row;
    private final Paint barPaint = new Paint();
    private ColorBar scrollBar;
    private Indicator.OnTransitionListener transitionListener;
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private int selected;
    private float offset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawBar(canvas);
            }
        };
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setWillNotDraw(false);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * This stub accepts only a ColorBar, where the library's setScrollBar accepts any ScrollBar.
     */
    public void setScrollBar(ColorBar bar) {
        scrollBar = bar;
        row.invalidate();
    }

    @Override
    public void setOnTransitionListener(Indicator.OnTransitionListener listener) {
        transitionListener = listener;
        updateTransition();
    }

    /** With true, tabs that fit share out the whole width. */
    public void setSplitAuto(boolean splitAuto) {
        setFillViewport(splitAuto);
    }

    public View getItemView(int position) {
        return position >= 0 && position < row.getChildCount() ? row.getChildAt(position) : null;
    }

    public IndicatorViewPager.IndicatorFragmentPagerAdapter getIndicatorAdapter() {
        return adapter;
    }

    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, row);
            tab.setTag(i);
            row.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        selected = Math.min(selected, Math.max(0, adapter.getCount() - 1));
        offset = 0;
        updateTransition();
    }

    void onPageScrolled(int position, float positionOffset) {
        selected = position;
        offset = positionOffset;
        updateTransition();
    }

    void setCurrentItem(int position) {
        selected = position;
        offset = 0;
        updateTransition();
        final View tab = getItemView(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    private void updateTransition() {
        for (int i = 0; i < row.getChildCount(); i++) {
            float percent = i == selected ? 1 - offset : i == selected + 1 ? offset : 0;
            if (transitionListener != null) {
                transitionListener.onTransition(row.getChildAt(i), i, percent);
            }
        }
        row.invalidate();
    }

    private void drawBar(Canvas canvas) {
        View tab = getItemView(selected);
        if (scrollBar == null || tab == null) {
            return;
        }
        View next = getItemView(selected + 1);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (next != null && offset > 0) {
            left += (next.getLeft() - tab.getLeft()) * offset;
            right += (next.getRight() - tab.getRight()) * offset;
        }
        barPaint.setColor(scrollBar.getColor());
        canvas.drawRect(left, row.getHeight() - scrollBar.getHeight(), right, row.getHeight(), barPaint);
    }
}
