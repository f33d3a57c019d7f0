/*
 * Supplies a ViewPager with pages from a list of fragments, in list order, and gives the first two
 * pages titles. getItem and getCount read the list straight through, so position n shows
 * fragments.get(n).
 */
package com.hx.sobu.ui.specifics;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hx.sobu.util.EventTracker;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;

    /**
     * The list is kept as passed, not copied. context is used only for the tracking calls in
     * getPageTitle.
     */
    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // Requesting a page title also records a tracking event for that page.
    @Override
    public CharSequence getPageTitle(int position) {
        String tag;
        switch (position) {
            case 0:
                EventTracker.trackEvent(context, "ProductDetail", "ImageDetail");
                tag = "\u56fe\u6587\u8be6\u60c5";
                break;
            case 1:
                EventTracker.trackEvent(context, "ProductDetail", "Parameter");
                tag = "\u4ea7\u54c1\u53c2\u6570";
                break;
            // Positions 2 and above get an empty title and record no event.
            default:
                tag = "";
        }
        return tag;
    }

}
