/*
 * Shows the current user's product categories in a RecyclerView, loaded once when the page is
 * created, with a no-data layout when there are none. It keeps a product list taken from the
 * launching intent, replaces that list when a "refresh_select" broadcast arrives, and exposes it
 * through getProductList. When a child page started with request code 11 returns RESULT_OK, this
 * page also finishes with RESULT_OK. The title-bar action just closes the page.
 */
package com.hx.sobu.ui.select;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.LinkMsgEntity;
import com.hx.sobu.data.params.GetGroupParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.GetProductGroupListResp;
import com.hx.sobu.ui.adapter.SelectProductGroupAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectProductGroupPage extends Page {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until setContentView and bind have
     * run.
     */
    @BindView(R.id.recycle_list)
    RecyclerView mGroupList;
    @BindView(R.id.layoutNoData)
    LinearLayout mLayoutNoData;
    private static final int PAGE_SIZE = 10;
    /**
     * The list handed to the adapter; showGroups replaces its contents and reads it first to carry
     * over the expanded state.
     */
    List<Datum> categories = new ArrayList<>();
    /**
     * Taken from the "product_list" extra through an unchecked cast, so it is null when the caller
     * passes none; a refresh broadcast can replace it later.
     */
    List<LinkMsgEntity> productList;
    private SelectProductGroupAdapter adapter;
    MyBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proCategoryViews = new ArrayList<>();
        proCategoryViews.add("proCategory_new_view");
        proCategoryViews.add("proCategory_new1_view");
        proCategoryViews.add("proCategory_new2_view");
        proCategoryViews.add("proCategory_edit_view");
        proCategoryViews.add("proCategory_edit1_view");
        proCategoryViews.add("proCategory_edit2_view");
        productList = (List<LinkMsgEntity>) getIntent().getSerializableExtra("product_list");
        setContentView(R.layout.select_product_group_layout);
        ButterKnife.bind(this);
        setTitleText("产品分类");
        // Runs after binding, because the response handler writes to mGroupList and mLayoutNoData.
        loadGroups();
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_select");
        // Registered here and unregistered in onDestroy, so refresh broadcasts are received only
        // while the page exists.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public static final String GROUP_LIST_KEY = "group_list";
    public ArrayList<String> proCategoryViews;

    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new TextButtonAction("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests categories for AppSession.currentUser's uid, so a user must be logged in. The reply
     * goes to showGroups on success, a toast otherwise, and a logout when the server asks for a
     * new login.
     */
    public void loadGroups() {
        DialogUtil.showDialog(pageContext, getResources()
                .getString(R.string.loading));
        App.apiService.getProductCategoryList(new Gson().toJson(new GetGroupParam(AppSession.currentUser.getUid(),1)))
                .enqueue(new Callback<GetProductGroupListResp>() {
                    @Override
                    public void onResponse(
                            Call<GetProductGroupListResp> call,
                            Response<GetProductGroupListResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            List<Datum> groups = response.body().getResult().getData();
                            showGroups(groups);
                        } else {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_RELOGIN) {
                                AppSession.logout2(pageContext);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetProductGroupListResp> call,
                                          Throwable t) {
                        // On a network failure, shows a hint, reports the stack trace with the
                        // endpoint name, and closes the loading dialog.
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(SelectProductGroupPage.this,
                                "ProductCategory/get_category_list", ThrowableUtil
                                .getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * A null or empty result shows the no-data layout and empties the current list, refreshing an
     * existing adapter so old rows disappear.
     */
    private void showGroups(List<Datum> groups) {
        if (groups == null || groups.size() == 0) {
            mLayoutNoData.setVisibility(View.VISIBLE);
            categories.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        mLayoutNoData.setVisibility(View.GONE);
        // keep the expanded state of groups that were already shown
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < categories.size(); j++) {
                // Example: if the list shown before had a group with rootId 5 that was expanded,
                // the new group with rootId 5 starts expanded too.
                if (groups.get(i).getRootId() == categories
                        .get(j).getRootId()) {
                    groups.get(i)
                            .setInitialExpand(categories.get(j)
                                    .isInitiallyExpanded());
                }
            }
        }
        // The old list is replaced only after the merge above, which still needs to read the old
        // entries.
        categories.clear();
        categories.addAll(groups);
        // A new adapter is built on every successful load rather than notifying the old one.
        adapter = new SelectProductGroupAdapter(pageContext, categories);
        mGroupList.setAdapter(adapter);
        mGroupList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request code 11 is passed on: this page returns RESULT_OK with no
        // data and closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public List<LinkMsgEntity> getProductList() {
        return productList;
    }

    /**
     * Handles "refresh_select" by replacing productList with the broadcast's "product_list" extra
     * (null if absent); the categories on screen are not reloaded.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("refresh_select")) {
                productList = (List<LinkMsgEntity>) intent.getSerializableExtra("product_list");


            }
        }
    }
}
