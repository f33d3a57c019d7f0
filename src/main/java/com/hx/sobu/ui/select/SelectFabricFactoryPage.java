/*
 * Turns SelectCatePage into a page with a single FabricFragment tab. The title and fragment class
 * are set before super.onCreate because that call builds the tabs, and the title-bar text is set
 * after it.
 */
package com.hx.sobu.ui.select;

import android.net.Uri;
import android.os.Bundle;

import com.hx.sobu.ui.productmgr.BaseFragment;
import com.hx.sobu.ui.productmgr.FabricFragment;

public class SelectFabricFactoryPage extends SelectCatePage implements BaseFragment.OnNextStepListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "加工服务";
        fragmentClasses = new Class<?>[]{FabricFragment.class};
        super.onCreate(savedInstanceState);
        setTitleText("分类");
    }

    @Override
    public void onNextStep(Uri uri) {

    }
}
