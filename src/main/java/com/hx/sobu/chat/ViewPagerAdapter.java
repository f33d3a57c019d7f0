package com.hx.sobu.chat;

import android.view.View;

import com.hx.sobu.ui.adapter.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chat page's ready-made emoji panels as pages.
 */
public class ViewPagerAdapter extends MyViewPagerAdapter {

    public ViewPagerAdapter(List<View> pages) {
        setPages(new ArrayList<>(pages));
    }
}
