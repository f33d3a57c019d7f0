/*
 * Lists, in a two-column grid, the products a coupon applies to, for the coupon id passed under
 * CouponToStorePage.COUPON_ID_KEY. onCreate builds the grid, wraps the adapter to add a loading
 * footer and requests page 1. Scrolling calls loadProducts for the next page while fewer items are
 * shown than the server-reported total. params.page is shared by the request, by showProducts to
 * choose between replacing and appending, and by restoreFooterAfterError to roll back a failed
 * page.
 */
package com.hx.sobu.ui.trade;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.hx.sobu.data.response.couponproductresp.CouponProductResp;
import com.hx.sobu.data.response.couponproductresp.Datum;
import com.hx.sobu.ui.adapter.CouponProductAdapter;
import com.hx.sobu.ui.adapter.MarginNewNonHeaderDecoration;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.LoadFooterUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderSpanSizeLookup;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponProductPage extends Page {
    @BindView(R.id.store_list)
    RecyclerView productView;

    CouponProductAdapter adapter;

    /**
     * Rows handed to CouponProductAdapter, filled in place by showProducts.
     */
    List<Datum> products = new ArrayList<>();
    /**
     * Request body serialized to JSON; carries coupon_id, page and pageSize.
     */
    CouponToParam params = new CouponToParam();
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private GridLayoutManager layoutManager;

    public static final String IS_FRESH_MAN_KEY = "is_fresh_man";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_product_page);
        ButterKnife.bind(this);
        setPageTitle("指定产品");

        productView.addItemDecoration(new MarginNewNonHeaderDecoration(this));
        productView.setHasFixedSize(true);
        adapter = new CouponProductAdapter(products, this);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        productView.setAdapter(headerAdapter);
        layoutManager = new GridLayoutManager(this, 2);
        // The span lookup receives the wrapping adapter and the grid's span count of 2.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) productView.getAdapter(), layoutManager.getSpanCount()));
        productView.setLayoutManager(layoutManager);
        HeaderFooterHelper.addFooterView(productView, new LoadingFooter(this));
        productView.addOnScrollListener(scrollListener);

        // A missing extra gives coupon id 0.
        int coupon_id = getIntent().getIntExtra(CouponToStorePage.COUPON_ID_KEY,0);
        params.coupon_id = coupon_id;
        params.page = 1;
        loadProducts(true);
    }

    /**
     * isFirstSee true shows a blocking loading dialog and is passed only by onCreate; scroll
     * fetches pass false.
     */
    public void loadProducts(boolean isFirstSee) {
        if (isFirstSee) {
            DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        }
        Call<CouponProductResp> load = App.apiService.getCouponProductList(new Gson().toJson(params));
        load.enqueue(new Callback<CouponProductResp>() {
            @Override
            public void onResponse(Call<CouponProductResp> call, Response<CouponProductResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int code = response.body().getStatus();
                    if (code != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        restoreFooterAfterError();
                        if (code == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        List<Datum> products = response.body().getResult().getData();
                        // total is refreshed on page 1 and whenever a page comes back empty but
                        // non-null. For example, page 1 sets total to its count of 30, and a later
                        // empty page replaces total with the count sent then.
                        if (params.page == 1 || (products != null && products.size() <= 0)) {
                            total = response.body().getResult().getCount();
                        }
                        showProducts(products);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponProductResp> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                ErrorReporter errorReporter = new ErrorReporter(pageContext, "Product/search_product_list", ThrowableUtil.getErrorInfo(t));
                restoreFooterAfterError();
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Rolls back a failed fetch but never below 1: a failure on page 3 leaves page 2, and a
     * failure on page 1 keeps 1. Resetting the footer to Normal lets the scroll listener fetch
     * again.
     */
    private void restoreFooterAfterError() {
        if (params.page > 1) {
            params.page -= 1;
        }
        LoadFooterUtils.setFooterState(productView, LoadingFooter.LoadingState.Normal);
    }

    /**
     * Server count of matching products. It is 0 until the first successful response, so the
     * scroll listener shows the end footer before then.
     */
    int total;

    /**
     * Waits while a fetch shows Loading. Otherwise it advances page and fetches without the dialog
     * only while the adapter count is below total, and shows the end footer after that.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View currentScrollView) {
            super.onLoadNextPage(currentScrollView);
            if (LoadFooterUtils.getFooterState(productView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            if (adapter.getItemCount() < total) {
                // loading more
                LoadFooterUtils.updateFooterWithCount(CouponProductPage.this, productView, params.pageSize, LoadingFooter.LoadingState.Loading, null);
                params.page += 1;
                loadProducts(false);

            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(CouponProductPage.this, productView, params.pageSize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * A null list adds nothing but still refreshes the footer and visibility, and on page 1 it
     * still clears the old rows. An empty grid is made INVISIBLE, which keeps its layout space.
     */
    private void showProducts(List<Datum> products) {
        if (params.page == 1) {
            this.products.clear();
        }
        if (products != null) {
            this.products.addAll(products);
        }
        LoadFooterUtils.setFooterState(productView, LoadingFooter.LoadingState.Normal);
        headerAdapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 0) {
            productView.setVisibility(View.VISIBLE);
        } else {
            productView.setVisibility(View.INVISIBLE);
        }
    }
}
