/*
 * Shows a page with a call button that dials the service number stored on the current session
 * user. onCreate sets the layout before initView looks up the button, which must exist first.
 */
package com.hx.sobu.ui.about;

import android.os.Bundle;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;

public class AboutMePage extends Page {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_me_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("关于我们");
        findViewById(R.id.btnCall).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base Page handling runs first. The call reads AppSession.currentUser, so it relies on a
        // user being set.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCall:
                ContactUtils.callPhone(this, AppSession.currentUser.getService_tel());
                break;
        }
    }
}
