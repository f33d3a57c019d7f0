/*
 * Shows the auto-quote product list and lets the user add, open and delete products.
 * loadAutoQuotes fetches the list and, on success, builds a new adapter, attaches both listeners
 * and stores the rows in products. refreshHeader, launchProductPicker and both listeners read
 * products. Adding goes through ActivitiesToSignPage and opening a row through
 * ProductNewDetailPage, both started for a result so onActivityResult can reload the list.
 * Deletion drops the row locally at once and reloads only if the server reports failure.
 */
package com.hx.sobu.ui.quote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.IdParam;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getautoquotelist.AutoQuoteListEntity;
import com.hx.sobu.data.response.getautoquotelist.GetAutoQuoteResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToSignPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.image.AppContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoQuoteListPage extends Page {
    public static final int REQUEST_SIGN_PRODUCTS = 10;//添加自动报价商品
    public static final int REQUEST_PRODUCT_DETAIL = 20;//商品详情
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_add)
    AppCompatTextView tvAdd;
    /**
     * Stays null until the first successful load, which is why the delete listener checks it
     * before showing the dialog.
     */
    private AutoQuoteListAdapter adapter = null;
    /**
     * Starts empty and is replaced by the server's list on each successful load; the header, the
     * picker limit and the item-click lookup all read it.
     */
    private List<AutoQuoteListEntity> products = new ArrayList<>();

    /**
     * Attached as the child-click listener of each new adapter, so it fires on taps on a row's
     * rl_delete.
     */
    private BaseQuickAdapter.OnItemChildClickListener deleteClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, final int position) {
            if (adapter != null) {
                // Asks the user to confirm removing the product from the auto-quote list; the work
                // happens only in the right-button listener below.
                IosDialog dialog = new IosDialog(AutoQuoteListPage.this, 2
                    , "确定要从自动报价中删除此产品吗？");
                dialog.setRightListener(new IosDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(IosDialog dialog, View view) {
                        EventTracker.trackEvent(pageContext, "AutoOffer", "Delete", "Click");
                        // deleteProduct runs before the row is removed, so it reads the product id
                        // at position while that position still holds the tapped item. The server
                        // call is asynchronous, and the row below is removed without waiting for
                        // it.
                        deleteProduct(position);
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                        // Recomputes the empty view and the count label after the row is gone.
                        refreshHeader();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_quote_list);
        ButterKnife.bind(this);
        setTitle("自动报价");
        loadAutoQuotes();
        // The extra defaults to 0, so a launch without auto_list_size, or with 0, opens the picker
        // straight away on top of this page.
        if (getIntent().getIntExtra("auto_list_size", 0) == 0) {
            Intent intent = new Intent(this, ActivitiesToSignPage.class);
            intent.putExtra("type", 2);
            intent.putExtra("max_count", 4);
            if (!DataUtils.isListEmpty(products)) {
                intent.putExtra("auto_list", (Serializable) products);
            }
            startActivityForResult(intent, REQUEST_SIGN_PRODUCTS);
        }
    }

    /**
     * Bound through the view binding with a debounced click listener.
     */
    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // 先检查保证金
        if (AppSession.currentUser.getDeposit_type() == 1 || AppSession.currentUser.getDeposit_type() == 2) {
            launchProductPicker();
        }
        EventTracker.trackEvent(pageContext, "AutoOffer", "AddClick", "Click");
    }

    /**
     * 打开选品页
     */
    private void launchProductPicker() {
        // With five products adding is refused with a toast. For example, size 5 shows the message
        // and size 3 opens the picker with the current list attached.
        if (!DataUtils.isListEmpty(products) && products.size() == 5) {
            showToast("最多只能添加五个产品");
        } else {
            Intent intent = new Intent(this, ActivitiesToSignPage.class);
            intent.putExtra("type", 2);
            intent.putExtra("max_count", 4);
            if (!DataUtils.isListEmpty(products)) {
                intent.putExtra("auto_list", (Serializable) products);
            }
            startActivityForResult(intent, REQUEST_SIGN_PRODUCTS);
        }
    }

    /**
     * Opens the detail page for products.get(position), so position must index the list stored by
     * the latest successful load.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseAdapter, View view, final int position) {
            AutoQuoteListEntity item = products.get(position);
            Intent intent = new Intent(pageContext, ProductNewDetailPage.class);
            intent.putExtra("proid", item.getPro_id());
            intent.putExtra("pic", item.getCover());
            intent.putExtra("is_editor", true);
            intent.putExtra("is_manage_page", true);
            intent.putExtra("scene", 10);
            // The result code is not checked here; onActivityResult reloads for this request in
            // every case.
            startActivityForResult(intent, REQUEST_PRODUCT_DETAIL);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SIGN_PRODUCTS:
                // Only RESULT_OK from the picker reloads, so cancelling it keeps the list as it
                // is.
                if (resultCode == Activity.RESULT_OK) {
                    loadAutoQuotes();
                }
                break;
            case REQUEST_PRODUCT_DETAIL:
                // Reloads whatever result code the detail page returns.
                loadAutoQuotes();
                break;
            default:
                break;
        }
    }

    private void loadAutoQuotes() {
        // The request body is a BaseRequest built from the application context and serialized by
        // Gson.
        App.apiService.getAutoOfferProducts(new Gson().toJson(new BaseRequest(AppContextHolder.getContext())))
            .enqueue(new Callback<GetAutoQuoteResp>() {
                @Override
                public void onResponse(Call<GetAutoQuoteResp> call, Response<GetAutoQuoteResp> response) {
                    if (response.body() == null) {
                        Toast.makeText(AppContextHolder.getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    } else {
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            // Each success installs a new layout manager and a new adapter, so
                            // both listeners must be attached again to the new adapter.
                            recycler.setLayoutManager(new LinearLayoutManager(pageContext));
                            adapter = new AutoQuoteListAdapter(R.layout.adapter_auto_quote_list, response.body().getResult().getData());
                            adapter.setOnItemChildClickListener(deleteClickListener);
                            adapter.setOnItemClickListener(itemClickListener);
                            recycler.setAdapter(adapter);
                            // products is taken from the same response getter used for the
                            // adapter, and refreshHeader then reads it.
                            products = response.body().getResult().getData();
                            refreshHeader();
                        } else if (status == AppConstants.STATUS_RELOGIN) {
                            Toast.makeText(AppContextHolder.getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            AppSession.logout2(AppContextHolder.getContext());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetAutoQuoteResp> call, Throwable t) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                    // The report carries the endpoint path and the throwable's message.
                    new ErrorReporter(AppContextHolder.getContext(), "Offer/get_auto_offer_product", t.getMessage());
                }
            });
    }

    /**
     * Example: with 3 products the no-data view is hidden, tv_add gets color_ff6500 and reads
     * "添加产品(3/5)". With 5 products it gets text_B2B2B2. An empty list shows the no-data view,
     * keeps the current background and reads "(0/5)".
     */
    private void refreshHeader() {
        findViewById(R.id.tv_no_data).setVisibility(DataUtils.isListEmpty(products) ? View.VISIBLE : View.GONE);
        if (!DataUtils.isListEmpty(products)) {
            tvAdd.setBackgroundColor(ContextCompat.getColor(pageContext, products.size() >= 5 ? R.color.text_B2B2B2 : R.color.color_ff6500));
        }
        if (products != null) {
            tvAdd.setText("添加产品(" + products.size() + "/5)");
        }
    }

    /**
     * Sends the tapped row's pro_id in an IdParam. A success status needs no further work because
     * the caller has already removed the row.
     */
    private void deleteProduct(final int position) {
        IdParam param = new IdParam(pageContext, products.get(position).getPro_id());
        App.apiService.deleteAutoOfferProduct(new Gson().toJson(param)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    // A failure status shows the server message; relogin then logs out, and any
                    // other failure reloads the list from the server.
                    if (status != AppConstants.STATUS_SUCCESS) {
                        Toast.makeText(AppContextHolder.getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(AppContextHolder.getContext());
                        } else {
                            loadAutoQuotes();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(AppContextHolder.getContext(), "Offer/del_auto_offer_product", t.getMessage());
            }
        });
    }
}
