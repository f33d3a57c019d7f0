/*
 * Shows the terms-of-service screen: onCreate inflates protocol_pg, then initView sets the title
 * after the base setup.
 */
package com.hx.sobu.ui.settings;

import android.os.Bundle;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;

public class ProtocolPage extends Page {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.protocol_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("服务条款");
    }
}
