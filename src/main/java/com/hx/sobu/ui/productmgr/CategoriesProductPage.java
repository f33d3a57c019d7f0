/*
 * Lists the shop products of one category page by page so the user can pick at most one, then
 * returns the pick to the caller or, on a first pass, opens QuotePage with it. Request state lives
 * in params: its page number goes up when the list is scrolled to its end and goes back to 1 on
 * pull-to-refresh. Each response is appended to products, the list the adapter shows, while
 * AppState.pageNumber holds the total from the first page and caps further paging. The loading
 * flag stops the scroll listener from sending a second request while one is pending.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.SelectAssociatedProductParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getshopproductlistresp.Datum;
import com.hx.sobu.data.response.getshopproductlistresp.GetShopProductListResp;
import com.hx.sobu.data.response.getshopproductlistresp.Result;
import com.hx.sobu.ui.adapter.SelectAssociatedProductAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.quote.QuotePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.AppState;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrDefaultHandler;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesProductPage extends Page implements ListView.OnScrollListener, ListView.OnItemClickListener {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.textType)
    TextView textType;

    private List<Datum> products;
    private PtrClassicFrameLayout refreshLayout;
    private Result result;
    private SelectAssociatedProductAdapter adapter;
    private SelectAssociatedProductParams params;

    private Datum selectedProduct;
    /**
     * -1 means nothing is selected; this and selectedProduct are reset whenever page 1 is
     * reloaded.
     */
    private int selectedPosition = -1;
    private String title = "";
    private int buyId;
    private int isCustomize;
    /**
     * When true, confirm opens QuotePage for a result instead of returning the selection directly.
     */
    private boolean isFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categories_product_page);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        params = new SelectAssociatedProductParams(1, this);
        // Only the category passed as "cid" is requested; without that extra it is 0.
        params.c_id = getIntent().getIntExtra("cid", 0);
        buyId = getIntent().getIntExtra("buyid", 0);
        isCustomize = getIntent().getIntExtra("is_customize", 0);
        isFirst = getIntent().getBooleanExtra("is_first", false);
        // Type stays 1 for every request here; the empty-state text in the response handler checks
        // it.
        params.type = 1;
        products = new ArrayList<>();
        adapter = new SelectAssociatedProductAdapter(this, products);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);


        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        ((TextView) findViewById(R.id.lblTitle)).setText(title);
        // Pull-to-refresh restarts at page 1, which makes the response handler clear the list and
        // the selection before appending.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                params.page = 1;
                loadProducts();
            }
        });

        loadProducts();
    }

    private static int requestCode = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result from QuotePage is passed on to this page's caller and the page closes:
        // RESULT_OK with an empty intent, or 11 with none. Any other result leaves the page open.
        if (resultCode == RESULT_OK) {
            if (requestCode == CategoriesProductPage.requestCode) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else if (resultCode == 11) {
            if (requestCode == CategoriesProductPage.requestCode) {
                setResult(11);
                finish();
            }
        }
    }

    @OnClick({R.id.cancel, R.id.sure})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                // The same three extras go out in both branches: to QuotePage, whose result
                // returns through onActivityResult, or straight back to the caller with RESULT_OK.
                if (isFirst) {
                    Intent intent = new Intent(this, QuotePage.class);
                    intent.putExtra("data", selectedProduct);
                    intent.putExtra("buyid", buyId);
                    intent.putExtra("is_customize", isCustomize);
                    startActivityForResult(intent, requestCode);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", selectedProduct);
                    intent.putExtra("buyid", buyId);
                    intent.putExtra("is_customize", isCustomize);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;


        }
    }
    private void loadProducts() {
        // Both callbacks dismiss this dialog; params is sent as JSON, so its page field decides
        // which page comes back.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getOfferShopProductList(new Gson().toJson(params)).enqueue(new Callback<GetShopProductListResp>() {
            @Override
            public void onResponse(Call<GetShopProductListResp> call, Response<GetShopProductListResp> response) {
                // loading is cleared first, so a later scroll can ask for the next page even if
                // this response carries an error.
                loading = false;
                DialogUtil.dismissDialogSafely();
                refreshLayout.refreshComplete();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        result = response.body().getResult();
                        // A page-1 response replaces everything. The total is stored for paging,
                        // the old rows and the selection are dropped, and the adapter is notified
                        // before the new rows are appended.
                        if (params.page == 1) {
                            AppState.pageNumber = response.body().getResult().getTotal();
                            products.clear();
                            selectedPosition = -1;
                            selectedProduct = null;
                            adapter.notifyDataSetChanged();
                        }
                        List<Datum> list = response.body().getResult().getData();
                        if (list != null && list.size() > 0) {
                            appendProducts(list);
                        }
                        // The empty view depends on the whole accumulated list, so an empty later
                        // page does not hide rows already shown.
                        if (products.size() > 0) {
                            layoutNoData.setVisibility(View.GONE);
                        } else {
                            layoutNoData.setVisibility(View.VISIBLE);
                            if (params.type == 1) {
                                textType.setText("暂无出售产品信息");
                            } else {
                                textType.setText("暂无推荐产品信息");
                            }
                        }

                        // Item clicks are handled only after the first successful load.
                        listView.setOnItemClickListener(CategoriesProductPage.this);
                    } else {
                        showToast(response.body().getMsg());
                        // When a page after the first fails, the counter steps back so the next
                        // scroll asks for the same page again; page 1 is never lowered.
                        if (params.page > 1) {
                            params.page--;
                        }
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(CategoriesProductPage.this);
                        } else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShopProductListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                if (params.page > 1) {
                    params.page--;
                }
                loading = false;
                refreshLayout.refreshComplete();
                // The endpoint name and stack trace are reported before the dialog is closed.
                new ErrorReporter(CategoriesProductPage.this, "Offer/get_shop_product_list", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    private void appendProducts(List<Datum> list) {
        products.addAll(list);
        // The adapter gets the same list that was just appended to, so it shows every page loaded
        // so far.
        adapter.setItems(products);
    }



    private boolean loading = false;
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading) {
            // Fires when the last row is on screen after some scrolling. With 20 rows and 8
            // visible, firstVisibleItem 12 equals 20 minus 8. Requiring firstVisibleItem above 0
            // keeps a list that fits on one screen from paging.
            if ((firstVisibleItem > 0) && ((visibleItemCount != 0) && (totalItemCount != 0)) && (firstVisibleItem == (totalItemCount - visibleItemCount))) {
                // Paging stops once the rows held reach the total stored from page 1; for example,
                // 20 rows against a total of 20 sends nothing.
                if (products.size() < AppState.pageNumber) {
                    params.page++;
                    loading = true;
                    loadProducts();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row's flag is cleared first, so at most one row is ever marked.
        for (int i=0; i<products.size(); i++) {
            products.get(i).setmSelect(false);
        }
        // Tapping the selected row again deselects it and disables confirm; tapping another row
        // moves the selection there and enables confirm.
        if (selectedPosition == position) {
            selectedPosition = -1;
            selectedProduct = null;
            sure.setBackgroundColor(getResources().getColor(R.color.black_light));
            sure.setEnabled(false);
        } else {
            selectedPosition = position;
            selectedProduct = products.get(position);
            sure.setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            sure.setEnabled(true);
            products.get(position).setmSelect(true);
        }
        adapter.notifyDataSetChanged();
    }
}
