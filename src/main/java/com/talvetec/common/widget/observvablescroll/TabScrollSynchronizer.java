/*
 * Keeps a TabLayout and an ObservableScrollView of sections in step both ways. Picking a tab
 * scrolls to its section, and user scrolling selects the tab of the section reached. Tab i pairs
 * with sectionViews entry i. The fields lastAction and userScrolling tell user-driven scrolls from
 * programmatic ones, so that a tab selected during scrolling does not jump the view. The
 * constructor registers this object as the tab, scroll and touch listener.
 */
package com.talvetec.common.widget.observvablescroll;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class TabScrollSynchronizer implements TabLayout.OnTabSelectedListener, View.OnTouchListener, OnScrollChangedListener {

    private TabLayout tabLayout;
    private ObservableScrollView scrollView;
    private ArrayList<View> sectionViews;
    private Context context;
    private int lastAction = MotionEvent.ACTION_UP;
    private boolean userScrolling = false;
    private float offsetPx  =  0;

    public TabScrollSynchronizer(TabLayout tempTabLayout, TabLayout tabLayout,
                                 ObservableScrollView scrollView, ArrayList<View> sectionViews,
                                 Context context, float offsetDp) {
        this.tabLayout = tabLayout;
        this.scrollView = scrollView;
        this.sectionViews = sectionViews;
        this.context = context;
        // Converted once. It is how far below the scroll top a section's top may sit and still
        // count as reached.
        this.offsetPx = dpToPx(this.context, offsetDp);

        this.tabLayout.addOnTabSelectedListener(this);
        this.scrollView.setOnScrollChangedListener(this);
        this.scrollView.setOnTouchListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (!sectionViews.isEmpty()) {
            // Tab-driven scrolls must not reselect tabs, so tab following stays off until the next
            // ACTION_DOWN.
            userScrolling = false;
            Log.i("TabScrollSync", "onTabSelected" + tab.getPosition());
            int position = tab.getPosition();
            tabLayout.getTabAt(position).select();
            tabLayout.setVisibility(View.VISIBLE);
            // Scrolls only when the last recorded action is ACTION_UP, which rules out a drag and
            // the selection made from onScrollChanged. The target is the section top minus 100dp.
            // At density 2, a top of 1000 gives 800.
            if (lastAction == MotionEvent.ACTION_UP) {
                scrollView.scrollTo(0,sectionViews.get(position).getTop()-dpToPx(context,100));
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.i("TabScrollSync", "onTabUnselected" + tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.i("TabScrollSync", "onTabReselected" + tab.getPosition());
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. 10dp at density 2.625 is 26.25, plus 0.5 is 26.75, which
        // truncates to 26.
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN sets userScrolling, and it stays set until the user selects a tab.
            userScrolling = true;
        }
        lastAction = event.getAction();
        // Returning false leaves the touch for the scroll view to handle as usual.
        return false;
    }

    @Override
    public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {
        int scrollViewY = scrollView.getScrollY();
        for (int i = 0; i < sectionViews.size(); i++) {

            // Walks sections from last to first and stops at the first one whose top is at or
            // above scrollY + offset, so the deepest section reached wins. With tops 0, 500 and
            // 1200, scrollY 480 and offset 40, 520 ≥ 500 selects index 1.
            if (scrollViewY + offsetPx >= sectionViews.get(sectionViews.size() - i - 1).getTop()) {
                //scroll active tab
                if (userScrolling) {
                    int action = lastAction;
                    // The temporary ACTION_MOVE makes onTabSelected skip its scroll. Afterwards
                    // the real action is restored, and userScrolling is set back because
                    // onTabSelected cleared it.
                    lastAction = MotionEvent.ACTION_MOVE;
                    tabLayout.getTabAt(sectionViews.size() - i - 1).select();
                    lastAction = action;
                    userScrolling = true;
                }
                break;
            }
        }
    }
}
