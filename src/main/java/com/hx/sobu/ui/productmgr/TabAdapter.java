/*
 * A FragmentPagerAdapter over two parallel lists: backendTags supplies the page count and titles,
 * and fragments supplies the pages. fragments must hold at least as many entries as backendTags,
 * because getCount counts titles but getItem indexes fragments. Each fragment's item id is its
 * hashCode, and two SparseArrays map that id to the page index stored as a string. getItemPosition
 * compares a page's index in previousIds with its index in currentIds to tell the ViewPager
 * whether the page keeps its place or must be recreated.
 */
package com.hx.sobu.ui.productmgr;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.hx.sobu.data.response.getsubscriptioninfo.BackendTag;

import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {

    /**
     * Keys are fragment hashCodes and values are decimal index strings; for example, a fragment
     * with hashCode 123456 at position 2 is stored as 123456 -> "2".
     */
    private SparseArray<String> previousIds;
    private SparseArray<String> currentIds;

    private List<BackendTag> backendTags = null;
    private List<Fragment> fragments = null;

    public TabAdapter(FragmentManager fm, List<BackendTag> titles, List<Fragment> fragments) {
        super(fm);
        backendTags = titles;
        this.fragments = fragments;

        currentIds = new SparseArray<String>();
        previousIds = new SparseArray<String>();

        // init identifiers
        updateCurrentIds();
        // Both maps are filled from the same fragments list here, so right after construction they
        // hold identical entries.
        updatePreviousIds();
    }

    private void updateCurrentIds() {
        currentIds.clear();
        for (int i = 0; i < fragments.size(); i++) {
            // getItemId widens an int hashCode to long, so narrowing it back with intValue loses
            // nothing.
            currentIds.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    private void updatePreviousIds() {
        previousIds.clear();
        for (int i = 0; i < fragments.size(); i++) {
            previousIds.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list, not from fragments.
        return backendTags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return backendTags.get(position).getName();
    }

    // -1: position unchanged, -2: position none
    @Override
    public int getItemPosition(Object object) {
        // Pages are matched by hashCode, the same value getItemId returns, so this key lines up
        // with the map keys.
        final int previousObjectId = object.hashCode();
        String indexMapping = null;
        indexMapping = previousIds.get(previousObjectId);

        if (indexMapping == null) {
            // no mapping could be found
            return -2;
        } else {
            int size = currentIds.size();
            // Linear scan over the current keys. If a page was "2" before and is "2" now, the
            // result is -1; if it was "2" and is now "0", the result is -2 and the page is
            // recreated.
            for (int i = 0; i < size; i++) {
                final int cid = currentIds.keyAt(i);

                if (cid == previousObjectId) {
                    // same index in both mappings means the position did not change
                    return indexMapping.equals(currentIds.get(cid)) ? -1 : -2;
                }
            }

            // no mapping found in current ids
            return -1;
        }
    }

    @Override
    public long getItemId(int position) {
        // Tying the id to the fragment object rather than to the position lets a fragment keep its
        // id when it moves.
        return fragments.get(position).hashCode();
    }
}
