/*
 * Shows a page with the app version, a terms-of-service row and a customer-service button.
 * onCreate sets the layout, then calls initView, which fills the version label and registers this
 * page as the click listener. onClick logs a tracking event before each navigation. It then opens
 * either a chat screen that carries the session's extra parameters or a web view of the user
 * agreement taken from the app's web list.
 */
package com.hx.sobu.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

public class AboutSobuPage extends Page {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("关于搜布");
        ((TextView) findViewById(R.id.layoutAboutVision)).setText("搜布" + "_" + EventTracker.getVersionName(pageContext));
        findViewById(R.id.layoutTOS).setOnClickListener(this);
        findViewById(R.id.btnCall).setOnClickListener(this);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCall:
                EventTracker.trackEvent(this, "Setting_AboutTalveTec", "CustomServiceOnline", "Click");
                // The session's extra parameters are handed to the chat screen as client info.
                startActivity(new MQIntentBuilder(this).setClientInfo(AppSession.extraParams).build());
                break;
            case R.id.layoutTOS:
                EventTracker.trackEvent(this, "Setting_AboutTalveTec", "TermOfService", "Click");
                Intent termOfServiceIntent = new Intent(this, WebViewActivity.class);
                // The agreement address goes in the "url" extra of the intent that starts
                // WebViewActivity.
                termOfServiceIntent.putExtra("url", App.getWebList().getUserAgreement());
                startActivity(termOfServiceIntent);
                break;
        }

    }
}
