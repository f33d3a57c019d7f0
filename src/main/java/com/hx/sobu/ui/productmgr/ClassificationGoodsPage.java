/*
 * Loads the product categories of the user given as "uid" and lists them. Tapping a category opens
 * AllProductPage for that category, and the all-products row opens it with no category. onCreate
 * sets the layout and calls initView, which reads the uid, finds the list and starts loadGroups;
 * the response then builds the adapter. The response list replaces groups, and onItemClick reads
 * groups by position.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetGroupParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.GetProductGroupListResp;
import com.hx.sobu.ui.adapter.ClassificationGoodsAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.store.AllProductPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品分类页面
 */

public class ClassificationGoodsPage extends Page implements AdapterView.OnItemClickListener {

    private ListView goodsList;
    private List<Datum> groups;
    private ClassificationGoodsAdapter adapter;
    /**
     * Owner id from the "uid" extra, 0 if absent. It is sent with the request, stamped onto each
     * group and forwarded to AllProductPage.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classification_goods_pg);
        // initView runs after setContentView because it looks up views in that layout.
        initView();
    }
    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("商品分类");
        uid = getIntent().getIntExtra("uid", 0);
        goodsList = (ListView) findViewById(R.id.listGoods);
        groups = new ArrayList<>();
        loadGroups();

        findViewById(R.id.layoutUserStatus).setOnClickListener(this);
    }

    public void loadGroups() {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        // Both callbacks dismiss the loading dialog; the GetGroupParam is sent as JSON.
        App.apiService.getProductCategoryList(new Gson().toJson(new GetGroupParam(uid, 1))).enqueue(new Callback<GetProductGroupListResp>() {
            @Override
            public void onResponse(Call<GetProductGroupListResp> call, Response<GetProductGroupListResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // The response list replaces groups, and each entry gets the page's uid
                        // before the adapter is built over it.
                        groups = response.body().getResult().getData();
                        for (int i=0; i<groups.size(); i++) {
                            groups.get(i).setUid(uid);
                        }
                        adapter = new ClassificationGoodsAdapter(ClassificationGoodsPage.this, groups);
                        goodsList.setAdapter(adapter);
                        // The click listener is attached only after a successful load, so
                        // positions index the list the adapter shows.
                        goodsList.setOnItemClickListener(ClassificationGoodsPage.this);
                    } else {
                        showToast(response.body().getMsg());
                        // A relogin status logs the user out after the message is shown; other
                        // errors leave the list as it was.
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ClassificationGoodsPage.this, "ProductCategory/get_category_list", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AllProductPage.class);
        intent.putExtra("uid", uid);
        // The category's root id and name become the cid and title that AllProductPage receives.
        intent.putExtra("cid", groups.get(position).getRootId());
        intent.putExtra("title", groups.get(position).getRootCate());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. layoutUserStatus, registered in initView, then
        // opens AllProductPage with the uid and a fixed title but no cid.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutUserStatus:
                Intent intent = new Intent(this, AllProductPage.class);
                intent.putExtra("uid", uid);
                intent.putExtra("title", "全部产品");
                startActivity(intent);
                break;
        }
    }

}
