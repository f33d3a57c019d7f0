/*
 * Shows a user's products in a grid, either the whole shop or one product category, loaded page by
 * page from the server. initView reads uid and cid from the intent, fills the shared request
 * params and starts the first load. After that, the sort tabs reset params to page 1 and reload,
 * and onScroll raises the page when the last row comes into view. Two loaders exist, one per mode,
 * each with its own list and adapter; categoryId == -1 picks the shop side everywhere. requestSeq
 * ties each response to the latest request so that older answers are dropped, and the callbacks
 * update loadedCount and total, which gate further paging.
 */
package com.hx.sobu.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetGroupListParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getgrouplistresp.GetProductGroupList;
import com.hx.sobu.data.response.getusershopresp.Datum;
import com.hx.sobu.data.response.getusershopresp.GetUserShopResp;
import com.hx.sobu.ui.adapter.ProductAdapter;
import com.hx.sobu.ui.adapter.CategoryProductAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺——全部商品
 */
public class AllProductPage extends Page implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Both adapters attach to this one grid; which one is attached depends on the mode chosen in
     * initView.
     */
    private HeaderGridView gridView;

    /**
     * Shared, mutable request params: the sort tabs and paging change sort and page in place, and
     * each load serializes the object to JSON at the moment of the call.
     */
    private GetGroupListParam params;

    private int userId;
    /**
     * -1, the default when the cid extra is missing, selects whole-shop mode; any other value is
     * sent as c_id and selects category mode.
     */
    private int categoryId;
    private String title;
    /**
     * adapter and shopItems serve shop mode, while adapter2 and items serve category mode; each
     * adapter is created on the first successful response of its mode.
     */
    private ProductAdapter adapter;
    private CategoryProductAdapter adapter2;
    private List<Datum> shopItems;
    private List<com.hx.sobu.data.response.productmgrlistresp.Datum> items;

    /**
     * total comes from the server, and loadedCount is the size of the local list after each
     * successful load; paging continues only while loadedCount < total.
     */
    private int total;
    private int loadedCount;
    /**
     * Set only in onScroll before a page request, and cleared by the callback of the newest
     * request, so a failed or empty response cannot block later paging.
     */
    private boolean loading;
    /**
     * Incremented by each load; a callback whose captured seq differs returns at once, so only the
     * newest request changes the list, the page or the loading flag. Example: page 2 is requested
     * as seq 5, then a sort tab reloads page 1 as seq 6; the late page-2 reply sees 5 != 6 and is
     * ignored.
     */
    private int requestSeq;

    /**
     * Price sort direction, flipped by each tap on the price tab; it starts false, so the first
     * tap sends sort 4.
     */
    private boolean priceAsc;
    /**
     * Set to 1 once any loaded item has delStatus 1, and reset only in initView; it decides
     * whether the grid or the no-data layout is shown.
     */
    private int hasDeleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.all_product_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        title = getIntent().getStringExtra("title");
        setPageTitle(title);

        // Resets all paging and sort state so that setup starts from empty lists and no adapters.
        loading = false;
        priceAsc = false;
        total = 0;
        categoryId = 0;
        loadedCount = 0;
        hasDeleted = 0;
        adapter = null;
        adapter2 = null;
        shopItems = new ArrayList<>();
        items = new ArrayList<>();
        userId = getIntent().getIntExtra("uid", 0);
        // Replaces the categoryId = 0 set above; cid falls back to -1 when the extra is absent.
        categoryId = getIntent().getIntExtra("cid", -1);
        params = new GetGroupListParam();
        //if product of shop
        if (userId > 0 && categoryId == -1) {
            params.user_id = userId;
            params.type=2;
        }
        //if product of product group
        if (userId > 0 && categoryId != -1) {
            params.user_id = userId;
            params.c_id = categoryId;
        }

        gridView = (HeaderGridView) findViewById(R.id.gridEmpty);

        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(this);
        findViewById(R.id.viewComprehensive).setOnClickListener(this);
        findViewById(R.id.viewNew).setOnClickListener(this);
        findViewById(R.id.layoutPrice).setOnClickListener(this);

        if (userId > 0 && categoryId == -1)
            loadShopProducts();
        if (userId > 0 && categoryId != -1)
            loadProducts();
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    /**
     * Requests the current page of the category list. On success, showProducts merges the page
     * into items, then loadedCount and total are refreshed for onScroll. The progress dialog
     * opened here is dismissed by whichever callback passes the sequence check.
     */
    public void loadProducts() {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        final int seq = ++requestSeq;

        App.apiService.getShopCategoryProductList(new Gson().toJson(params)).enqueue(new Callback<GetProductGroupList>() {
            @Override
            public void onResponse(Call<GetProductGroupList> call, Response<GetProductGroupList> response) {
                if (seq != requestSeq) return;
                DialogUtil.dismissDialogSafely();
                // Cleared before the body is checked, so an empty body or an error status still
                // lets the next scroll load again.
                loading = false;
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showProducts(response.body().getResult().getData());
                        loadedCount = items.size();
                        total = response.body().getResult().getTotal();

                    } else {
                        showToast(response.body().getMsg());
                        // A relogin status logs the user out after its message is shown.
                        if (status == AppConstants.STATUS_RELOGIN)
                            AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductGroupList> call, Throwable t) {
                if (seq != requestSeq) return;
                // Undoes the page++ from onScroll so the failed page is asked for again; e.g. page
                // 3 fails, page drops back to 2, and the next scroll requests 3 again. Page 1 is
                // never lowered.
                if (params.page > 1) params.page--;
                showToastById(R.string.onFailure_hint);
                // report
                new ErrorReporter(AllProductPage.this, "Shop/get_category_product_list", ThrowableUtil.getStackTraceString(t));
                loading = false;
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append to it. Example: page 1 with 20 items then
     * page 2 with 15 leaves 35 items, so the caller sets loadedCount to 35.
     */
    private void showProducts(List<com.hx.sobu.data.response.productmgrlistresp.Datum> product) {
        if (params.page == 1) items.clear();
        items.addAll(product);

        // The first success creates and attaches the adapter; later successes hand it the same
        // list and refresh it.
        if (adapter2 == null) {
            adapter2 = new CategoryProductAdapter(AllProductPage.this, items);
            gridView.setAdapter(adapter2);
        } else {
            adapter2.setData(items);
            adapter2.notifyDataSetChanged();
        }


        if (items.size() > 0) {

            // Stops at the first item whose delStatus is 1.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getDelStatus() == 1) {
                    hasDeleted = 1;
                    break;
                }
            }

            // Even when items were loaded, the grid stays hidden and the no-data layout shows
            // unless hasDeleted is 1.
            if (hasDeleted == 1) {
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                findViewById(R.id.gridEmpty).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                findViewById(R.id.gridEmpty).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            findViewById(R.id.gridEmpty).setVisibility(View.GONE);
        }

    }

    /**
     * Same flow as loadProducts but for the whole shop, using getShopProductList, shopItems and
     * showShopProducts; both loaders share params, requestSeq and the loading flag.
     */
    private void loadShopProducts() {

        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        final int seq = ++requestSeq;

        App.apiService.getShopProductList(new Gson().toJson(params)).enqueue(new Callback<GetUserShopResp>() {
            @Override
            public void onResponse(Call<GetUserShopResp> call, Response<GetUserShopResp> response) {
                if (seq != requestSeq) return;
                loading = false;
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {

                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showShopProducts(response.body().getResult().getData());
                        loadedCount = shopItems.size();
                        total = response.body().getResult().getTotal();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN)
                            AppSession.logout2(AllProductPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserShopResp> call, Throwable t) {
                if (seq != requestSeq) return;
                if (params.page > 1) params.page--;
                showToastById(R.string.onFailure_hint);
                // report
                new ErrorReporter(AllProductPage.this, "Shop/get_shop_product_list", ThrowableUtil.getStackTraceString(t));
                loading = false;
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Mirrors showProducts for shopItems and adapter, with the same page-1 reset and the same
     * delStatus rule for which view is shown.
     */
    private void showShopProducts(List<Datum> product) {
        if (params.page == 1) shopItems.clear();
        shopItems.addAll(product);

        if (adapter == null) {
            adapter = new ProductAdapter(AllProductPage.this, shopItems);
            gridView.setAdapter(adapter);
        } else {
            adapter.setData(shopItems);
            adapter.notifyDataSetChanged();
        }

        if (shopItems.size() > 0) {

            for (int i = 0; i < shopItems.size(); i++) {
                if (shopItems.get(i).getDelStatus() == 1) {
                    hasDeleted = 1;
                    break;
                }
            }

            if (hasDeleted == 1) {
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                findViewById(R.id.gridEmpty).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                findViewById(R.id.gridEmpty).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            findViewById(R.id.gridEmpty).setVisibility(View.GONE);
        }
    }


    /**
     * Reads from items in category mode and from shopItems in shop mode, matching the list the
     * attached adapter was given; position indexes that list directly. The detail page receives
     * product id, cover, type and scene 7, and the tracking call records the current page and
     * total.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent(this, ProductNewDetailPage.class);
            if (categoryId != -1) {
                EventTracker.trackItemEvent(this, "Shop_AllProduct", "PurchaseDetail", "Click", position,
                        items.get(position).getPid(), params.page, total);
                intent.putExtra("proid", items.get(position).getPid());
                intent.putExtra("pic", items.get(position).getCover());
                intent.putExtra("type", items.get(position).getType());
                intent.putExtra("scene",7);
            } else {
                EventTracker.trackItemEvent(this, "Shop_AllProduct", "PurchaseDetail", "Click", position,
                        shopItems.get(position).getPid(), params.page, total);
                intent.putExtra("proid", shopItems.get(position).getPid());
                intent.putExtra("pic", shopItems.get(position).getCover());
                intent.putExtra("type", shopItems.get(position).getType());
                intent.putExtra("scene",7);
            }
            startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.viewComprehensive:

                EventTracker.trackEvent(this, "Shop_AllProduct", "Synthesizer", "Click");

                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources()
                        .getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources()
                        .getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources()
                        .getColor(R.color.black_general));
                // Each tab sets its sort code and resets page to 1, so the show method clears the
                // old list, then reloads in the current mode.
                params.sort = 1;
                params.page = 1;
                if (categoryId == -1)
                    loadShopProducts();
                else
                    loadProducts();
                break;

            case R.id.viewNew:

                EventTracker.trackEvent(this, "Shop_AllProduct", "NewPublish", "Click");

                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources().getColor
                        (R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources()
                        .getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources()
                        .getColor(R.color.black_general));
                params.sort = 2;
                params.page = 1;
                if (categoryId == -1)
                    loadShopProducts();
                else
                    loadProducts();
                break;

            case R.id.layoutPrice:

                EventTracker.trackEvent(this, "Shop_AllProduct", "Price", "Click");

                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources().getColor
                        (R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources().getColor
                        (R.color.black_general));
                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources()
                        .getColor(R.color.black_general));
                // Flips the direction: with priceAsc false, the tap sends sort 4 with the price_up
                // icon and sets priceAsc; the next tap sends sort 3 with price_down and clears it.
                if (priceAsc) {
                    params.sort = 3;
                    params.page = 1;
                    priceAsc = false;
                    ((ImageView) findViewById(R.id.imgPrice)).setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.price_down));
                } else {
                    params.sort = 4;
                    params.page = 1;
                    priceAsc = true;
                    ((ImageView) findViewById(R.id.imgPrice)).setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.price_up));
                }
                if (categoryId == -1)
                    loadShopProducts();
                else
                    loadProducts();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Skips while a page request started here is still pending.
        if (loading)
            return;
        // Fires when the last item is visible and more remain. Example: 20 items, 6 visible and
        // the first visible is 14 (14 == 20 - 6), with loadedCount 20 < total 45, so the next page
        // is loaded. firstVisibleItem > 0 keeps a list that fits on one screen from paging.
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0
                && (firstVisibleItem == totalItemCount - visibleItemCount)
                && (loadedCount < total)) {

            // Set before the request so that the many onScroll calls during one fling do not ask
            // for the same page again.
            loading = true;
            params.page++;
            if (categoryId == -1)
                loadShopProducts();
            else
                loadProducts();
        }
    }
}
