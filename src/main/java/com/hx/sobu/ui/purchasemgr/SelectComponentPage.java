/*
 * Lets the user pick ingredient labels for the entity held in TagCatPage.currentEntity, shown as
 * single-select tags in a three-column grid; that static field must be set before this page
 * starts. The title switches to the tag-description edit text when the edit_sub extra is true. The
 * submit button just returns RESULT_OK with no data Intent.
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

public class SelectComponentPage extends Page {

    @BindView(R.id.tags)
    RecyclerView tags;
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_component_page);
        ButterKnife.bind(this);
        if(getIntent().getBooleanExtra("edit_sub",false)){
            setTitle("编辑标签描述");
        }else{
            setTitle("选择成分");
        }

        // Converts 4dp to pixels for this screen's density; the value is truncated to an int for
        // the spacing decoration.
        float spaces = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, + 4, this.getResources().getDisplayMetrics());
        tags.addItemDecoration(new GridNormalSpacesItemDecoration((int) spaces ,5));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(pageContext,3);
        tags.setLayoutManager(gridLayoutManager);
        tags.setAdapter(new LabelCustAdapter(TagCatPage.currentEntity.getIngredientLabel(), pageContext, false, 11));


    }

    @OnClick(R.id.lblSubmit)
    public void onViewClicked() {
        setResult(RESULT_OK);
        finish();
    }
}
