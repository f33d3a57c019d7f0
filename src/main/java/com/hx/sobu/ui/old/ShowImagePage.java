/*
 * Shows a fixed image screen whose title depends on the "type" extra. A value of 0, which is also
 * the default when the extra is missing, selects one title, and any other value selects the other.
 */
package com.hx.sobu.ui.old;

import android.os.Bundle;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;

public class ShowImagePage extends Page {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_show_image_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        int type = getIntent().getIntExtra("type",0);
        if (type == 0) {
            setTitleText("优先发布采购");
        } else {
            setTitleText("尊贵身份标识");
        }

    }
}
