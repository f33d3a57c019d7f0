/*
 * Builds a vertical layout in code: a horizontally scrolling bar of tab TextViews above a ListView
 * whose ArrayAdapter shows each item's display name. The tabs list and the tab bar's children are
 * kept in step, and current indexes the highlighted tab. A list click goes through onItemPicked,
 * which renames the current tab, trims later tabs, tells the ItemSelectListener and then opens and
 * highlights a new prompt tab without firing the tab listener. Only a tap on a different tab fires
 * SelectorTabListener.
 */
package com.talvetec.common.widget.selector;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Step-by-step picker: a row of tabs over a list. The page fills the list with setItems. Picking
 * an entry names the current tab after it, drops the tabs after it and opens a new tab for the next
 * step; tapping an earlier tab goes back to that step. The page hears of both and loads the list
 * for the step it is on.
 */
public class Selector extends LinearLayout {
    /**
     * Text of each newly opened tab until an entry is picked on it.
     */
    private static final String PROMPT = "请选择";

    /** One step of the picker. */
    public static class Tab {
        /**
         * Index of the tab in tabs, fixed at creation; it stays valid because tabs are only ever
         * removed from the end.
         */
        private final int position;
        private String text;
        private TextView view;

        Tab(int position, String text) {
            this.position = position;
            this.text = text;
        }

        public int getPosition() {
            return position;
        }

        public String getText() {
            return text;
        }
    }

    public interface SelectorTabListener {
        void onTabSelected(Selector selector, Tab tab);

        void onTabUnselected(Selector selector, Tab tab);
    }

    private final LinearLayout tabBar;
    private final ListView listView;
    private final List<Tab> tabs = new ArrayList<Tab>();
    private final List<SelectorItem> items = new ArrayList<SelectorItem>();
    private final ArrayAdapter<String> adapter;
    /**
     * Index into tabs of the highlighted step, whose entries the list is meant to show.
     */
    private int current;
    private SelectorTabListener tabListener;
    private ItemSelectListener itemSelectListener;

    public Selector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        scroll.addView(tabBar);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemPicked(position);
            }
        });
        // Height 0 with weight 1 lets the list take all the height left below the tab bar.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addTab(PROMPT);
        // The picker starts with one prompt tab, highlighted without calling a listener, since
        // none can be set yet inside the constructor.
        selectTab(0, false);
    }

    /**
     * Replaces the entries. items and the adapter are filled in the same order, so a clicked list
     * position indexes items directly. A null list just empties both.
     */
    public void setItems(List<? extends SelectorItem> list) {
        items.clear();
        adapter.clear();
        if (list != null) {
            for (SelectorItem item : list) {
                items.add(item);
                adapter.add(item.getCityName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setTabListener(SelectorTabListener listener) {
        tabListener = listener;
    }

    public void setOnTabSelectListener(SelectorTabListener listener) {
        setTabListener(listener);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        setItemSelectListener(listener);
    }

    private void addTab(String text) {
        final Tab tab = new Tab(tabs.size(), text);
        TextView view = new TextView(getContext());
        // 12dp in pixels; e.g. at density 2.0 this is 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already highlighted does nothing.
                if (tab.position != current) {
                    selectTab(tab.position, true);
                }
            }
        });
        tab.view = view;
        tabs.add(tab);
        tabBar.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void selectTab(int position, boolean notify) {
        // The previous tab is read before current changes, so the listener can be told which tab
        // was left.
        Tab old = current < tabs.size() ? tabs.get(current) : null;
        current = position;
        for (Tab tab : tabs) {
            tab.view.setTextColor(tab.position == position ? 0xFFFF6600 : 0xFF333333);
        }
        if (notify && tabListener != null) {
            if (old != null && old.position != position) {
                tabListener.onTabUnselected(this, old);
            }
            tabListener.onTabSelected(this, tabs.get(position));
        }
    }

    private void onItemPicked(int position) {
        SelectorItem item = items.get(position);
        Tab tab = tabs.get(current);
        tab.text = item.getCityName();
        tab.view.setText(tab.text);
        // Drops every tab after the current one; e.g. picking on tab 0 of three tabs leaves one
        // tab, and the new prompt then makes two.
        while (tabs.size() > current + 1) {
            Tab last = tabs.remove(tabs.size() - 1);
            tabBar.removeView(last.view);
        }
        // current is saved before addTab and selectTab move it forward, so the listener gets the
        // step the item was picked on.
        int level = current;
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(this, item, level, position);
        }
        addTab(PROMPT);
        // notify is false, so the new step raises no onTabSelected; the page loads the next list
        // from onItemSelected instead.
        selectTab(level + 1, false);
    }
}
