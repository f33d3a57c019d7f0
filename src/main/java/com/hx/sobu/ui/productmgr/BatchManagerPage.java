/*
 * Lets the user act on several products at once: it takes a product list from the intent, filters
 * it by mode and shows it in a checkable RecyclerView. Each action checks for a selection and
 * confirms in a dialog, or asks GroupToPage for a target group, then calls submitBatch.
 * submitBatch posts the product ids as JSON and on success removes the affected rows.
 * collectSelected rebuilds selectedItems from the items' flags whenever ids are gathered. Leaving
 * by the done button or Back returns RESULT_OK and broadcasts refresh_action.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BatchProcessParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.ui.adapter.BatchManagerAdapter;
import com.hx.sobu.ui.adapter.VerticalSpaceItemDecoration;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatchManagerPage extends Page implements BatchManagerAdapter.SelectionListener {

    @BindView(R.id.shelve_on_off)
    TextView mShelvesOnOff;
    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.select_all)
    CheckBox mSelectAll;
    @BindView(R.id.del_layout)
    RelativeLayout mDelLayout;
    @BindView(R.id.off_shelves_layout)
    RelativeLayout mOffShelvesLayout;
    @BindView(R.id.group_to_layout)
    RelativeLayout mGroupToLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    public static final String EXTRA_C_ID = "c_id";
    public static final String EXTRA_TITLE = "title";
    /**
     * Operation codes sent as BatchProcessParams.type. The page mode in shelveType is 1 or
     * OP_SHELVE_OFF, and mode 1 is turned into OP_SHELVE_ON when a request is built.
     */
    public static final int OP_MOVE_TO = 1;
    public static final int OP_SHELVE_OFF = 2;
    public static final int OP_DELETE = 3;
    public static final int OP_SHELVE_ON = 4;
    /**
     * Ties the GroupToPage result back to onActivityResult.
     */
    public static final int REQUEST_CODE_GROUP_TO = 10;

    BatchManagerAdapter adapter;
    private List<Datum> items;
    /**
     * Checked items as of the last collectSelected call; it stays null until the first selection
     * check runs.
     */
    private List<Datum> selectedItems;

    /**
     * Page mode from the shelve_type extra: 1 lists products to put on the shelf, and
     * OP_SHELVE_OFF, the default, lists products to take off.
     */
    private int shelveType;

    public BatchManagerPage() {
        // Created here so onCreate can add the intent's products to it.
        items = new ArrayList<>();
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The done action ends the page the same way as Back: RESULT_OK plus a refresh_action
        // broadcast for any receiver listening for it.
        return new TextButtonAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                Intent intent = new Intent("refresh_action");
                sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batch_manager_page_layout);
        ButterKnife.bind(this);
        setPageTitle("批量管理");

        List<Datum> tps = (List<Datum>) getIntent().getSerializableExtra("product_list");
        items.addAll(tps);
        shelveType = getIntent().getIntExtra("shelve_type", OP_SHELVE_OFF);
        // A cid extra of 0 or more keeps only products whose delStatus is 1; the value itself is
        // not used further.
        int i = getIntent().getIntExtra("cid", -1);
        if (i >= 0) {
            Iterator<Datum> iter = items.iterator();
            while (iter.hasNext()) {
                Datum p = iter.next();
                if (p.getDelStatus() != 1) iter.remove();
            }
        }
        // In mode 1, products with isAudit 2 or delStatus 4 or 6 are dropped before display.
        if (shelveType == 1) {
            Iterator<Datum> iter = items.iterator();
            while (iter.hasNext()) {
                Datum p = iter.next();
                if (p.getIsAudit() == 2 || p.getDelStatus() == 4
                        || p.getDelStatus() == 6) {
                    iter.remove();
                }
            }
        }

        // The empty-state view is shown when filtering leaves nothing.
        layoutNoData.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title!=null) {
            setPageTitle("管理"+title);
        }

        // Any mode other than 1 or 2 keeps the button text from the layout.
        switch (shelveType){
            case 1:
                mShelvesOnOff.setText("上架");
                break;
            case OP_SHELVE_OFF:
                mShelvesOnOff.setText("下架");
                break;
        }

        adapter = new BatchManagerAdapter(this, items);
        mRecycleList.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleList.setLayoutManager(linearLayoutManager);
        mRecycleList.addItemDecoration(new VerticalSpaceItemDecoration(this));
        mRecycleList.setHasFixedSize(true);

        // Select-all pushes its new checked state to every item; the other direction comes through
        // onSelectionChanged.
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(BatchManagerPage.this, "MyProductManagement", "All", "Click");
                selectAllItems(mSelectAll.isChecked());
            }
        });

        adapter.setSelectionListener(this);
    }

    @OnClick({R.id.del_layout, R.id.off_shelves_layout, R.id.group_to_layout})
    @Override
    public void onClick(View v) {
        // Each branch logs its click event before checking the selection, so clicks with nothing
        // selected are still tracked.
        switch (v.getId()) {
            case R.id.group_to_layout:
                EventTracker.trackEvent(this, "MyProductManagement", "MoveTo", "Click");
                if (warnIfNoSelection()) break;
                startActivityForResult(new Intent(pageContext, GroupToPage.class), REQUEST_CODE_GROUP_TO);
                break;
            case R.id.del_layout:
                EventTracker.trackEvent(this, "MyProductManagement", "Delete", "Click");
                if (warnIfNoSelection()) break;
                confirmDelete();
                break;
            case R.id.off_shelves_layout:
                if (shelveType == 1) {
                    EventTracker.trackEvent(this, "MyProductManagement", "DoShelve", "Click");
                } else {
                    EventTracker.trackEvent(this, "MyProductManagement", "DoUnshelve", "Click");
                }
                if (warnIfNoSelection()) break;
                confirmShelve();
                break;
        }
    }

    private boolean warnIfNoSelection() {
        // selectedProductIdsJson returns null exactly when no item is checked, and as a side
        // effect it refreshes selectedItems.
        if (selectedProductIdsJson() == null) {
            Toast.makeText(pageContext, "请先选中产品", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private void confirmDelete() {
        // Deletion is refused as a whole, with nothing sent, if any selected product has hasRule
        // 1.
        if (hasRuleProduct()) {
            showToast("优惠产品无法批量删除");
            return;
        }

        IosDialog dialog = new IosDialog(this, 2, "产品会彻底删除，确定要删除吗？");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();

                BatchProcessParams params = new BatchProcessParams();
                params.type = OP_DELETE;
                // Ids are gathered again at confirm time, which also refreshes the selectedItems
                // used by removeSelectedItems after the response.
                params.pro_ids = selectedProductIdsJson();

                submitBatch(params);
            }
        });
        dialog.show();
    }

    private void confirmShelve() {
        // Only taking products off the shelf is blocked for rule products; putting them on is
        // allowed.
        if (shelveType == OP_SHELVE_OFF && hasRuleProduct()) {
            showToast("优惠产品无法批量下架");
            return;
        }

        IosDialog dialog = new IosDialog(this, 2, "确定" + (shelveType == OP_SHELVE_OFF ? "下" : "上") + "架所选的产品？");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();

                BatchProcessParams params = new BatchProcessParams();
                // Mode 1 becomes OP_SHELVE_ON (4) and mode 2 stays OP_SHELVE_OFF (2), so the
                // server gets the operation code, not the page mode.
                params.type = shelveType == OP_SHELVE_OFF ? OP_SHELVE_OFF : OP_SHELVE_ON;
                params.pro_ids = selectedProductIdsJson();

                submitBatch(params);
            }
        });
        dialog.show();
    }

    public void submitBatch(final BatchProcessParams params) {
        // The loading dialog is dismissed in every callback path, including a null body and a
        // network failure.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        // The whole params object is serialized, so pro_ids, already a JSON string, is nested
        // inside the outer JSON.
        String json = new Gson().toJson(params);
        App.apiService.batchProducts(json).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int code = response.body().getStatus();
                if (code == AppConstants.STATUS_SUCCESS) {
                    if (response.body().getResult()!=null) {
                        // On success the current user's publish allowance is updated from the
                        // result when one is present.
                        AppSession.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                    }
                    showToast(response.body().getMsg());
                    // Delete, shelve-off and shelve-on remove the selected rows. OP_MOVE_TO
                    // matches no case, so moved products stay in the list.
                    switch (params.type) {
                        case OP_DELETE:
                        case OP_SHELVE_OFF:
                            removeSelectedItems();
                            break;
                        case OP_SHELVE_ON:
                            removeSelectedItems();
                            break;
                    }
                } else {
                    showToast(response.body().getMsg());
                    // An invalid-token status logs the user out after the server message is shown.
                    if (code == AppConstants.STATUS_TOKEN_INVALID) {
                        AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Failures are reported with the endpoint name and the stack trace.
                new ErrorReporter(BatchManagerPage.this, "Product/batch_products", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void removeSelectedItems() {
        // Removes the items captured by the last collectSelected call and redraws, then updates
        // the empty-state view.
        items.removeAll(selectedItems);
        adapter.notifyDataSetChanged();
        layoutNoData.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void collectSelected() {
        // Builds a fresh list from the selected flags every time, so it reflects taps made since
        // the last call.
        selectedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Datum p = items.get(i);
            if (p.isSelected()) {
                selectedItems.add(p);
            }
        }
        if (selectedItems.size() == 0) {
        }
    }

    /**
     * Rebuilds selectedItems, then stops at the first product whose hasRule is 1.
     */
    private boolean hasRuleProduct() {
        boolean hasRuleProduct = false;
        collectSelected();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getHasRule() == 1) {
                hasRuleProduct = true;
                break;
            }
        }
        return hasRuleProduct;
    }

    /**
     * Returns null when nothing is selected, otherwise a JSON array of product ids in list order;
     * for example, selected pids 12 and 34 give [12,34].
     */
    private String selectedProductIdsJson() {
        collectSelected();
        String idsJson = null;
        if (selectedItems.size() == 0) {
            return null;
        } else {
            List<Integer> idsList = new ArrayList<>();
            for (int i = 0; i < selectedItems.size(); i++) {
                Datum p = selectedItems.get(i);
                idsList.add(p.getPid());
            }
            idsJson = new Gson().toJson(idsList);
        }
        return idsJson;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && REQUEST_CODE_GROUP_TO == requestCode) {
            // Moving uses the group id returned by GroupToPage (0 if absent) with the products
            // selected at this moment.
            int c_id = data.getIntExtra(BatchManagerPage.EXTRA_C_ID, 0);

            BatchProcessParams params = new BatchProcessParams();
            params.pro_ids = selectedProductIdsJson();
            params.type = BatchManagerPage.OP_MOVE_TO;
            params.c_id = c_id;
            submitBatch(params);
        }
    }

    /**
     * Sets every item's flag and redraws the whole list.
     */
    public void selectAllItems(boolean select) {
        for (int i = 0; i < items.size(); i++) {
            Datum p = items.get(i);
            p.setSelected(select);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectionChanged(int state) {
        // The checkbox mirrors the adapter: checked only in the all-selected state, unchecked in
        // any other.
        if (state == BatchManagerAdapter.STATE_ALL_SELECTED) {
            mSelectAll.setChecked(true);
        } else {
            mSelectAll.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called; the page ends here the same way as through the done
        // action.
        setResult(RESULT_OK);
        Intent intent = new Intent("refresh_action");
        sendBroadcast(intent);
        finish();
    }
}
