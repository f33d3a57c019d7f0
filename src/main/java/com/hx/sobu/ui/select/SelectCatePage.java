/*
 * Base page that hosts fragments in a FragmentTabHost whose tab bar is hidden, and whose title-bar
 * action returns an empty "reset" selection to the caller. A subclass sets fragmentClasses, and
 * may change tabTags, before calling super.onCreate, because onCreate builds one tab for each tag
 * from them and then shows the first tab.
 */
package com.hx.sobu.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;

import java.util.ArrayList;

public class SelectCatePage extends Page {
    /**
     * Paired with tabTags by index: tag i shows fragmentClasses[i], so this array needs at least
     * as many entries as tabTags or onCreate fails.
     */
    public Class<?>[] fragmentClasses;
    public TextView titleView;
    public String[] tabTags = {"Tab1"};
    public FragmentTabHost tabHost;

    public int resultCode;
    public String title;
    public ArrayList<Integer> selectedIds;
    public String keyword;

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // Resetting returns RESULT_OK with an empty tags list, parentid 0, an empty name, type 0
        // and reset set to true, then closes the page.
        return new TextButtonAction("重置", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("tags", new ArrayList<Integer>());
                data.putExtra("parentid", 0);
                data.putExtra("name", "");
                data.putExtra("type", 0);
                data.putExtra("reset", true);
                setResult(android.app.Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_category_pg_host);
        super.initView();
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, this.getSupportFragmentManager(), R.id.realtabcontent);
        // With the tab widget hidden, the user cannot switch tabs, so only the tab chosen in code
        // is shown.
        tabHost.getTabWidget().setVisibility(View.GONE);

        for (int i = 0; i < tabTags.length; i++) {
            TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]).setIndicator(tabTags[i]);
            tabHost.addTab(tabSpec, fragmentClasses[i], null);
        }
        // Assumes tabTags has at least one entry; with the default single tag, this shows the only
        // fragment.
        tabHost.setCurrentTabByTag(tabTags[0]);
    }
}
