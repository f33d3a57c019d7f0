/*
 * Lists the shops where a coupon can be used, for the coupon id passed under COUPON_ID_KEY, in a
 * vertical list with a loading footer. onCreate sets page 1 and loads. The scroll listener
 * requests further pages while the adapter holds fewer items than the server-reported total. Every
 * response and failure first returns the footer to Normal, and showStores replaces the rows on
 * page 1 or appends them otherwise.
 */
package com.hx.sobu.ui.trade;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.CouponToParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.couponstoreresp.CouponStoreResp;
import com.hx.sobu.data.response.couponstoreresp.Datum;
import com.hx.sobu.ui.adapter.CouponStoreAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.LoadFooterUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponToStorePage extends Page {
    @BindView(R.id.store_list)
    RecyclerView storeList;

    CouponStoreAdapter storeAdapter;
    CouponToParam params = new CouponToParam();
    /**
     * Extra key for the coupon id; CouponProductPage reads the same key.
     */
    public static final String COUPON_ID_KEY = "coupon_id_key";
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Rows handed to CouponStoreAdapter, changed in place by showStores.
     */
    private List<Datum> stores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_to_store_page);
        ButterKnife.bind(this);
        setPageTitle("指定店铺");


        storeAdapter = new CouponStoreAdapter(stores, this);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(this.storeAdapter);
        storeList.setAdapter(headerAdapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        storeList.setLayoutManager(layoutManager);
        HeaderFooterHelper.addFooterView(storeList, new LoadingFooter(this));
        storeList.addOnScrollListener(scrollListener);
        // A missing extra gives coupon id 0. page is set before the first load, so showStores
        // replaces the list.
        int coupon_id = getIntent().getIntExtra(COUPON_ID_KEY,0);
        params.page = 1;
        params.coupon_id = coupon_id;
        loadStores(true);
    }

    /**
     * Server count of shops, 0 until a successful response arrives, which keeps the scroll
     * listener at the end footer.
     */
    private int total;

    /**
     * isFirstLoad true shows the blocking loading dialog and is passed only from onCreate; scroll
     * fetches pass false.
     */
    public void loadStores(boolean isFirstLoad) {
        if (isFirstLoad) {
            DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        }
        Call<CouponStoreResp> load = App.apiService.getCouponShopList(new Gson().toJson(params));
        load.enqueue(new Callback<CouponStoreResp>() {
            @Override
            public void onResponse(Call<CouponStoreResp> call, Response<CouponStoreResp> response) {
                DialogUtil.dismissDialogSafely();
                // Reset before the body is checked, so error statuses and null bodies also let the
                // scroll listener fetch again.
                LoadFooterUtils.setFooterState(storeList, LoadingFooter.LoadingState.Normal);
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int code = response.body().getStatus();
                    if (code != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (code == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        List<Datum> stores = response.body().getResult().getData();
                        // total is taken from page 1's count and refreshed whenever a later page
                        // comes back empty but non-null.
                        if (params.page == 1|| (stores!= null && stores.size()<=0)) {
                            total = response.body().getResult().getCount();
                        }
                        showStores(stores);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponStoreResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                DialogUtil.dismissDialogSafely();
                LoadFooterUtils.setFooterState(storeList, LoadingFooter.LoadingState.Normal);
                ErrorReporter errorReporter = new ErrorReporter(pageContext, "Shop/search_user_list", ThrowableUtil.getErrorInfo(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View currentScrollView) {
            super.onLoadNextPage(currentScrollView);
            if (LoadFooterUtils.getFooterState(storeList) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // With total 12 and 10 items the next page is requested; once the count reaches 12 the
            // end footer is shown instead.
            if (storeAdapter.getItemCount() < total) {
                // loading more
                LoadFooterUtils.updateFooterWithCount(CouponToStorePage.this, storeList, params.pageSize, LoadingFooter.LoadingState.Loading, null);
                params.page += 1;
                loadStores(false);

            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(CouponToStorePage.this, storeList, params.pageSize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * A null list adds nothing but still updates the footer and visibility. With no items the list
     * is set to GONE, which frees its layout space.
     */
    private void showStores(List<Datum> list) {
        if (params.page == 1) {
            this.stores.clear();
        }
        if (list != null) {
            this.stores.addAll(list);
        }
        LoadFooterUtils.setFooterState(storeList, LoadingFooter.LoadingState.Normal);
        headerAdapter.notifyDataSetChanged();
        if (storeAdapter.getItemCount() > 0) {
            storeList.setVisibility(View.VISIBLE);
        } else {
            storeList.setVisibility(View.GONE);
        }
    }
}
