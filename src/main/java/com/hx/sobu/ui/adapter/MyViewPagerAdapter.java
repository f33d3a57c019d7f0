/*
 * Shows a fixed list of prebuilt views as pager pages. When a page is created its view is added to
 * the pager and returned as its own key, which isViewFromObject matches by identity; the view is
 * removed when the page is destroyed. setPages must be called before the pager asks for the count.
 */
package com.hx.sobu.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class MyViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> pages;

    public void setPages(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {

        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }
}
