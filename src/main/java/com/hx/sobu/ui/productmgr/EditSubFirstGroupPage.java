/*
 * Shows the top-level categories from the "group_list" extra, minus root id 0, as a list whose
 * rows open a second-level editor. Tapping a row records its position in selectedIndex and starts
 * EditSubSecondGroupPage for a result with that Datum. When that page returns OK, its edited
 * subcategory list replaces the one on the recorded row and the adapter redraws it. The complete
 * button finishes with RESULT_OK and no data.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.ui.adapter.EditSubFirstGroupAdapter;
import com.hx.sobu.ui.general.Page;

import java.util.List;

public class EditSubFirstGroupPage extends Page implements EditSubFirstGroupAdapter.OnParentClickListener {

    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.complete)
    TextView mComplete;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;


    /**
     * Request code that onActivityResult checks, so results from other launches are ignored.
     */
    public static final int REQUEST_CODE_SUB_CATE = 10;
    /**
     * Extra key used both to send the Datum to the child page and to read it back.
     */
    public static final String EXTRA_SUB_DATA = "sub_data";
    private EditSubFirstGroupAdapter adapter;
    List<Datum> groups;

    /**
     * Position of the last tapped row. It is set before launching the child and read when the
     * result comes back, so it must still point at the same entry in groups.
     */
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_sub_first_layout);
        setPageTitle("编辑二级分类");
        ButterKnife.bind(this);

        groups = (List<Datum>) getIntent().getSerializableExtra("group_list");
        // groups with root id 0 cannot be edited here
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getRootId() == 0)
                groups.remove(i--);
            else {
                groups.get(i).setInitialExpand(false);
                groups.get(i).setForceCollapse(false);
            }
        }

        layoutNoData.setVisibility(groups.size() == 0 ? View.VISIBLE : View.GONE);

        adapter = new EditSubFirstGroupAdapter(this, groups);
        adapter.setListener(this);
        mRecycleList.setAdapter(adapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onParentClick(Datum datum, int groupPosition) {
        selectedIndex = groupPosition;
        Intent intent = new Intent(this, EditSubSecondGroupPage.class);
        intent.putExtra(EXTRA_SUB_DATA, datum);
        startActivityForResult(intent, REQUEST_CODE_SUB_CATE);
    }

    @Override
    @OnClick(R.id.complete)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass; a cancelled child or another request code leaves the list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SUB_CATE) {
            Datum editedGroup = (Datum) data.getSerializableExtra(EXTRA_SUB_DATA);
            // Copies only the subcategory list from the returned Datum; the row's other fields
            // stay as they were.
            groups.get(selectedIndex).setSubCate(editedGroup.getSubCate());
            adapter.notifyGroupChanged(selectedIndex);
        }

    }
}
