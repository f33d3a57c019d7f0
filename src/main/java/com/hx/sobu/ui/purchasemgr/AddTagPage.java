/*
 * Lists tag labels in a three-column grid. The labels come either from the static
 * TagCatPage.currentEntity or from the launching intent. In the intent case, a successful result
 * from a child page is passed back to this page's caller.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.catelabel.Datum;
import com.hx.sobu.ui.general.Page;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;

import java.util.List;

public class AddTagPage extends Page {
    public static final String EXTRA_FROM_TAG_CAT ="is_from_tag_cat";

    @BindView(R.id.tags)
    RecyclerView tags;
    @BindView(R.id.tips)
    TextView tips;
   List<Datum>labels;
    boolean fromTagCat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_tag_page);
        ButterKnife.bind(this);
        if (getIntent().getBooleanExtra("edit_sub",false)){
            setPageTitle("编辑标签描述");

        }else {
            setPageTitle("添加标签描述");

        }

        fromTagCat = getIntent().getBooleanExtra(EXTRA_FROM_TAG_CAT,false);
        if (fromTagCat){
         // Reads shared static state, so TagCatPage.currentEntity must be set before this page is
         // opened with the flag.
         labels = TagCatPage.currentEntity.getTypeTagList();
            tips.setVisibility(View.VISIBLE);
        }else {
            labels = (List<Datum>) getIntent().getSerializableExtra("label_key");
            tips.setVisibility(View.GONE);
        }
        // Converts 4dp to pixels for item spacing; at density 2.0 that is 8px, and the int cast
        // truncates any fraction.
        float space = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        tags.addItemDecoration(new GridNormalSpacesItemDecoration((int) space, 5));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(pageContext, 3);
        tags.setLayoutManager(gridLayoutManager);
        tags.setAdapter(new LabelAdapter(labels, pageContext, fromTagCat));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result is relayed; in tag-cat mode the page
        // stays open instead.
        if (resultCode == RESULT_OK && !fromTagCat) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
