/*
 * Shows the activity_purchase_not_login_page layout with a single close control whose tap finishes
 * the activity.
 */
package com.hx.sobu.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;

public class PurchaseNotLoginPage extends Page {
    @BindView(R.id.close)
    TextView close;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_not_login_page);
        // Must follow setContentView, because binding finds R.id.close in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.close})
    public void onClick() {
        finish();
    }
}
