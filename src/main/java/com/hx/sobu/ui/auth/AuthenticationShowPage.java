/*
 * Displays a name and a formatted time from the launching Intent, together with a hotline call
 * row, a link to the certification advantage page and a close button.
 */
package com.hx.sobu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.TimeUtils;

/**
 * 显示认证信息的页面
 */
public class AuthenticationShowPage extends Page implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_show_pg);
        initView();
    }

    /**
     * Returns no theme for any layout, so the page uses its own btnBack from the layout, which
     * initView wires to finish.
     */
    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // datetime defaults to 0 and name to null when the extras are missing. Both are read once
        // and shown in lblName and lblDatetime, with the time formatted by TimeUtils.formatDate.
        long datetime = getIntent().getLongExtra("datetime", 0);
        String name = getIntent().getStringExtra("name");

        findViewById(R.id.layoutCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hotline number is taken from the current user at tap time, not from the
                // Intent.
                ContactUtils.callPhone(AuthenticationShowPage.this, AppSession.currentUser.getService_tel());
            }
        });
        findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthenticationShowPage.this, WebViewActivity.class);
                String url;
                // Role 1 adds ?role=1 and any other role adds ?role=2, matching the enterprise
                // details page.
                if (AppSession.currentUser.getRole() == 1) {
                    url = App.getWebList().getCompanyCertAdvantage() + "?role=1";
                } else {
                    url = App.getWebList().getCompanyCertAdvantage() + "?role=2";
                }
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.lblName)).setText(name);
        ((TextView) findViewById(R.id.lblDatetime)).setText(TimeUtils.formatDate(datetime));
    }
}
