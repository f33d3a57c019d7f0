/*
 * Shows the use labels of TagCatPage.currentEntity as a three-column grid through
 * LabelCustAdapter. Submitting returns RESULT_OK with no data, so nothing the adapter changes
 * comes back through the result Intent.
 */
package com.hx.sobu.ui.purchasemgr;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;

public class SelectUsePage extends Page {
    @BindView(R.id.tags)
    RecyclerView tags;
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_use_page);
        ButterKnife.bind(this);
        if (getIntent().getBooleanExtra("edit_sub", false)) {
            setTitle("编辑标签描述");
        } else {
            setTitle("选择用途");
        }
        // Converts 4dp to pixels for the screen's density; at density 2.0 this gives 8 pixels.
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        tags.addItemDecoration(new GridNormalSpacesItemDecoration((int) spacing, 5));
        GridLayoutManager manager = new GridLayoutManager(pageContext, 3);
        tags.setLayoutManager(manager);
        tags.setAdapter(new LabelCustAdapter(TagCatPage.currentEntity.getUseLabel(), pageContext, false, 13));


    }

    @OnClick(R.id.lblSubmit)
    public void onViewClicked() {
        // The result has no Intent, so the caller only learns that the page closed with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

}
