/*
 * Shows a paged list of sell orders from the arrival-list API under two tabs, where arrivalType 0
 * lists orders that can be applied for and 1 lists apply records. onLoadState resets state and
 * calls refresh, which points the shared params at page 1 of the current tab and calls
 * requestArrivals. A successful response clears orders on page 1 and then appends; a failed one
 * rolls the page counter back. onScroll raises params.page when the last row comes into view and
 * more rows remain, while loading stops overlapping loads and requestSeq drops responses that a
 * newer request has replaced.
 */
package com.hx.sobu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetArrivalListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.request.FastArrivalReq;
import com.hx.sobu.data.response.ordersellresp.Datum;
import com.hx.sobu.data.response.ordersellresp.Example;
import com.hx.sobu.ui.adapter.ApplyRecordAdapter;
import com.hx.sobu.ui.adapter.QuickReceiptOrderAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickReceiptedPage extends Page implements AbsListView.OnScrollListener{
    @BindView(R.id.lblCanApply)
    TextView lblCanApply;
    @BindView(R.id.lblApplyRecords)
    TextView lblApplyRecords;
    @BindView(R.id.viewCanApply)
    View viewCanApply;
    @BindView(R.id.viewApplyRecords)
    View viewApplyRecords;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layoutNoData)
    View layoutNoData;
    @BindView(R.id.imgNoData)
    ImageView imgNoData;
    @BindView(R.id.lblNoData)
    TextView lblNoData;

    /**
     * Adapters are created lazily on the first append for their tab and then reused; orderAdapter
     * serves tab 0 and applyAdapter serves tab 1, and both are handed the same orders list.
     */
    private QuickReceiptOrderAdapter orderAdapter;
    private ApplyRecordAdapter applyAdapter;
    /**
     * Rows of the current tab. A page-1 response clears it and later pages grow it, and its
     * indices are the positions used by item clicks and removeOrder.
     */
    private List<Datum> orders;
    /**
     * Created once in refresh and reused for every request. page is the page of the latest
     * request: onScroll raises it and rollbackPage lowers it when a request does not succeed.
     */
    private GetArrivalListParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickreceipted_pg);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because onLoadState uses the bound listview.
        onLoadState(savedInstanceState);
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }


    /**
     * Total reported by the server for the current tab; onScroll stops asking for pages once
     * orders.size() reaches it.
     */
    private int totalCount;
    /**
     * True from requestArrivals until the latest request is handled, so onScroll cannot start a
     * second page load meanwhile.
     */
    private boolean loading;
    /**
     * Incremented for every request, so only the latest request's result is applied.
     */
    private int requestSeq;
    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);

        setTitleText("极速到账");
        loading = false;
        listview.setOnScrollListener(this);
        orders = new ArrayList();

        // The page always opens on tab 0, matching the tab-0 branch of updateEmptyView.
        arrivalType = 0;
        refresh();

        // help tips
        if(EventTracker.getInt(this, "com.hx.sobu.quick_receipted_tips")
                != 2) {
            // The stored value is set to 2 before the dialog shows, so the automatic help appears
            // only on the first visit; the title help icon still opens it at any time.
            EventTracker.putInt(this, "com.hx.sobu.quick_receipted_tips", 2);
            showHelpDialog();
        }
    }

    /**
     * Takes only 0 or 1. It is sent as params.arrival_type and selects the adapter and the
     * empty-state image and text.
     */
    private int arrivalType;
    /**
     * orders is not cleared here, so the previous tab's rows stay visible until the page-1
     * response clears and replaces them.
     */
    private void refresh() {
        if(params == null) {
            params = new GetArrivalListParams(this, arrivalType);
        } else {
            params.arrival_type = arrivalType;
            params.page = 1;
        }
        requestArrivals();
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(int position) {
        // Positions outside orders are ignored, so a stale or out-of-range click cannot throw.
        if(position < 0 || position >= orders.size())
            return;

        Intent intent = new Intent(this, OrderSellDetailPage.class);
        intent.putExtra("order_num", orders.get(position).getOrderNum());
        startActivity(intent);
    }

    @OnClick({R.id.layoutCanApply,R.id.layoutApplyRecords, R.id.imgTitleHelp, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutCanApply:
                // Each tab branch acts only when switching away from the other tab, so tapping the
                // active tab does not reload it.
                if(arrivalType == 1) {
                    lblCanApply.setTextColor(getResources().getColor(R.color.orange_text_2));
                    lblApplyRecords.setTextColor(getResources().getColor(R.color.black_general));
                    viewCanApply.setVisibility(View.VISIBLE);
                    viewApplyRecords.setVisibility(View.INVISIBLE);
                    arrivalType = 0;
                    refresh();
                }
                break;
            case R.id.layoutApplyRecords:
                if(arrivalType == 0) {
                    lblCanApply.setTextColor(getResources().getColor(R.color.black_general));
                    lblApplyRecords.setTextColor(getResources().getColor(R.color.orange_text_2));
                    viewCanApply.setVisibility(View.INVISIBLE);
                    viewApplyRecords.setVisibility(View.VISIBLE);
                    arrivalType = 1;
                    refresh();
                }
                break;
            case R.id.imgTitleHelp:
                showHelpDialog();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }


    private void updateEmptyView() {
        if(orders.size() == 0) {
            listview.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            if(arrivalType == 0) {
                imgNoData.setImageResource(R.drawable.common_ico_order_nodata);
                lblNoData.setText("暂无可申请极速到账订单");
            } else {
                imgNoData.setImageResource(R.drawable.quick_receipted_apply_nodata);
                lblNoData.setText("暂无申请记录");
            }
        } else {
            listview.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the field, so this.orders is the list that is kept. On page 1
     * setAdapter switches the list to the current tab's adapter; later pages keep the attached
     * adapter and only pass it the grown list through setItems.
     */
    private void appendOrders(List<Datum> orders) {
        for(int i=0; i<orders.size(); ++i) {
            this.orders.add(orders.get(i));
        }
        updateEmptyView();

        if(arrivalType == 0) {
            if(orderAdapter != null)
                orderAdapter.setItems(this.orders);
            else
                orderAdapter = new QuickReceiptOrderAdapter(this, this.orders);

            if(params.page == 1)
                listview.setAdapter(orderAdapter);

        } else if(arrivalType == 1) {
            if(applyAdapter != null)
                applyAdapter.setItems(this.orders);
            else
                applyAdapter = new ApplyRecordAdapter(this, this.orders);

            if(params.page == 1)
                listview.setAdapter(applyAdapter);

        }

    }

    private void requestArrivals() {
        loading = true;
        // The sequence number is captured per request; a tab switch or the next page raises
        // requestSeq, which makes any older callback stale.
        final int seq = ++requestSeq;
        App.apiService.getArrivalList(new Gson().toJson(params)).enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                // A newer request is in flight, so this result is dropped, and loading is left as
                // that newer request set it.
                if (seq != requestSeq)
                    return;
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    // Rolling back means the next scroll asks for the same page again instead of
                    // skipping it.
                    rollbackPage();
                } else{

                    int status = response.body().getStatus();
                    if(status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        rollbackPage();
                        // Expired login gets both the server message and a relogin.
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED)
                            AppSession.relogin(QuickReceiptedPage.this);

                    }else {
                        totalCount = response.body().getResult().getTotal();
                        // Page 1 replaces rows and later pages append. For example, with
                        // totalCount 25 and pages of 10, 10 and 5 rows, orders reaches 25 after
                        // page 3 and onScroll stops loading.
                        if(params.page == 1) {
                            orders.clear();
                        }
                        appendOrders(response.body().getResult().getData());
                    }
                }

                // Reached only by the latest request, after either outcome.
                loading = false;

            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                if (seq != requestSeq)
                    return;
                loading = false;
                rollbackPage();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(QuickReceiptedPage. this, "OrderInfo/get_arrival_list", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissLoading();
            }
        });
    }

    private void rollbackPage() {
        // Never goes below 1: a failed page-1 request leaves page at 1.
        if(params.page > 1)
            params.page -= 1;
    }

    // apply for the fast arrival
    public void sendPayRequest(String pwd, int position) {
        // The callback given to FastArrivalReq removes the row at position through removeOrder.
        new FastArrivalReq(this, pwd, fastAccountRemark -> removeOrder(position, fastAccountRemark));
    }

    void removeOrder(int position, String fast_account_remark) {
        // position must still index orders, and only orderAdapter is notified, so this relies on
        // tab 0 being shown. totalCount is not lowered.
        orders.remove(position);
        orderAdapter.notifyDataSetChanged();
        // The placeholder is needed only when the last row goes; otherwise the list stays visible.
        if(orders.size() == 0)
            updateEmptyView();
    }

    public void showHelpDialog() {
        IosDialog dialog = new IosDialog(this, "极速到账说明", App.getInstance().getPushToken());
        dialog.setRightText("我知道了");
        dialog.show();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem > 0 requires that the list has scrolled, and firstVisibleItem ==
        // totalItemCount - visibleItemCount means the last row is visible. Example: 10 rows with 6
        // visible gives first visible 4, and 4 == 10 - 6, so the next page loads if nothing is
        // loading and 10 < totalCount.
        if(firstVisibleItem > 0
                && visibleItemCount != 0
                && totalItemCount != 0
                && firstVisibleItem == totalItemCount - visibleItemCount
                && !loading
                && orders.size() < totalCount) {
            params.page += 1;
            requestArrivals();
        }
    }
}
