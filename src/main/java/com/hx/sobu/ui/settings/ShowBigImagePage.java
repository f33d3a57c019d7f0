/*
 * Shows an image given as a drawable resource id in the intent extra "resId" and closes when the
 * image is tapped. onLoadState binds the view, then either shows the resource or, for an absent or
 * non-positive id, shows a failure toast and finishes.
 */
package com.hx.sobu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.talvetec.circle.theme.PageTheme;

public class ShowBigImagePage extends Page {
    @BindView(R.id.imgImageView)
    ImageView imgImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_show_image_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        // Returns no PageTheme for this page.
        return null;
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        int resId = intent.getIntExtra("resId", 0);

        // getIntExtra falls back to 0, so an absent extra takes the failure branch.
        if (resId > 0) {
            imgImageView.setImageResource(resId);
        } else {
            this.showToast("查看失败");
            this.finish();
        }
    }

    @OnClick({R.id.imgImageView})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.imgImageView:
                finish();
                break;

            default:
        }
    }
}
