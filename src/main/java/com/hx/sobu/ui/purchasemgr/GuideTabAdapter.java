/*
 * Supplies a pager with exactly five pages, each a PurchaseGuideFragment built by newInstance from
 * its position, 0 through 4.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GuideTabAdapter extends FragmentPagerAdapter {

    public GuideTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PurchaseGuideFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
