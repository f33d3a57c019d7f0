/*
 * Shows the user's purchases in a list and lets them pick one to send back to the calling page.
 * The list is fetched one page at a time from getUserBuyList. onCreate binds the views and calls
 * onLoadState, which resets the paging state and requests the first page. Each response updates
 * the shared purchases list through showPurchases, and the total from the first page decides
 * whether the list or the empty layout shows. onScroll's check raises listParams.page for later
 * pages. Tapping a row opens a confirm dialog; confirming returns that purchase as JSON under
 * "link" with RESULT_OK.
 */
package com.hx.sobu.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ChatLinkEntity;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getuserpurchaseresp.Datum;
import com.hx.sobu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.hx.sobu.ui.adapter.SendPurchaseAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ResponseStatus;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectSendPruchasePage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    @BindView(R.id.lstEmpty)
    public ListView listViewPurchase;
    @BindView(R.id.imgEmpty)
    public ImageView imgEmpty;
    @BindView(R.id.lblEmpty)
    public TextView lblEmpty;
    @BindView(R.id.layoutEmpty)
    public View viewEmpty;
    @BindView(R.id.imgLoading)
    public ImageView imgLoading;
    @BindView(R.id.lblCancel)
    public TextView lblCancel;
    /**
     * Set by onScroll before a follow-up page request and cleared in both callbacks, so onScroll
     * cannot queue a second request while one is pending.
     */
    private boolean loading;
    /**
     * Server-reported row count taken from the first page's response; onScroll stops asking for
     * more once purchases holds this many.
     */
    private int total;
    private GetListReqParam listParams;
    /**
     * Rows gathered across all pages; the same list instance is handed to the adapter and indexed
     * by onItemClick.
     */
    private List<Datum> purchases;
    private SendPurchaseAdapter adapter;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_pruchase_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        purchases = new ArrayList<>();
        loading = false;
        // The page number lives in listParams; loadPurchases and showPurchases treat page 1 as a
        // fresh first load.
        listParams = new GetListReqParam(this, 0, 1);
        listParams.status = 0;
        listParams.new_offer = 0;
        total = 0;
        listViewPurchase.setOnItemClickListener(this);
        imgEmpty.setImageResource(R.drawable.common_ico_purchase_nodata);
        lblEmpty.setText("暂无采购");
        lblCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first request is sent without setting loading, so onScroll's guard does not cover
        // it.
        loadPurchases();
    }

    private void loadPurchases() {
        App.apiService.getUserBuyList(new Gson().toJson(listParams)).enqueue(new Callback<GetUserPurchaseResp>() {
            @Override
            public void onResponse(Call<GetUserPurchaseResp> call, Response<GetUserPurchaseResp> resp) {
                DialogUtil.dismissDialogSafely();
                imgLoading.setVisibility(View.GONE);
                // Cleared before the body and status checks so an error response still lets a
                // later page be requested.
                loading = false;
                if (resp.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int respStatus = resp.body().getStatus();
                if (respStatus != ResponseStatus.STATUS_SUCCESS) {
                    showToast(resp.body().getMsg());
                    if (respStatus == ResponseStatus.STATUS_RELOGIN) {
                        AppSession.logout2(SelectSendPruchasePage.this);
                    }
                    return;
                }
                // Later pages keep the first page's total. Example: if page 1 reports 25, later
                // totals are ignored and paging stops once 25 rows are held.
                if (listParams.page == 1)
                    total = resp.body().getResult().getTotal();
                // With a zero total the empty layout replaces the list, and the response's rows
                // are not applied.
                if (total > 0) {
                    viewEmpty.setVisibility(View.GONE);
                    listViewPurchase.setVisibility(View.VISIBLE);
                    showPurchases(resp.body().getResult().getData());
                } else {
                    viewEmpty.setVisibility(View.VISIBLE);
                    listViewPurchase.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetUserPurchaseResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SelectSendPruchasePage.this, "Buy/user_buy_list", ThrowableUtil.format(t));
                loading = false;
            }
        });
    }

    /**
     * On page 1 the list is cleared so a reload replaces rows; later pages append. The adapter is
     * created on the first call with the shared list, and later calls pass that list to setItems.
     */
    private void showPurchases(List<Datum> list) {
        if (listParams.page == 1)
            purchases.clear();
        purchases.addAll(list);
        if (adapter == null) {
            adapter = new SendPurchaseAdapter(this, purchases);
            listViewPurchase.setAdapter(adapter);
        } else
            adapter.setItems(purchases);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Guards the index so a tap outside the loaded rows opens no dialog.
        if (purchases != null && purchases.size() > 0 && position >= 0 && position < purchases.size()) {
            String confirmText = "发送您的采购(" + purchases.get(position).getRemark() + ")到当前页面?";
            IosDialog iosDialog = new IosDialog(this, 2, confirmText);
            iosDialog.setRightButton("发送", new IosDialog.ButtonClickListener() {

                @Override
                public void onButtonClick(IosDialog dialog,  View v) {
                    dialog.dismiss();
                    // Amount and unit are joined with no separator, for example "10" and "kg" give
                    // "10kg"; an empty amount gives "" and the unit is dropped.
                    String amount = !TextUtils.isEmpty(purchases.get(position).getAmount()) ? purchases.get(position).getAmount() + purchases.get(position).getUnit() : "";
                    ChatLinkEntity chat_link = new ChatLinkEntity(purchases.get(position).getBid(), 1, purchases.get(position).getRemark(),
                            purchases.get(position).getPic(), amount);
                    chat_link.setRecommend(1);
                    // Copies whatever the constructor stored for title and image into msgTitle and
                    // imgUrl, so the two pairs match.
                    chat_link.setMsgTitle(chat_link.getTitle());
                    chat_link.setImgUrl(chat_link.getImage());
                    Intent intent = new Intent();
                    // The caller receives the link as a Gson JSON string under "link" and must
                    // parse it back.
                    intent.putExtra("link", new Gson().toJson(chat_link));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            iosDialog.show();
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list is reached
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            // True when the last item is on screen. Example: 20 items with 6 visible and the first
            // at 14 gives 14 == 20 - 6. Requiring firstVisibleItem > 0 skips lists that fit on one
            // screen.
            if (firstVisibleItem == (totalItemCount - visibleItemCount)
                    && !loading && purchases.size() < total) {
                loading = true;
                // Raised before the call so loadPurchases sends the next page number.
                listParams.page++;
                loadPurchases();
            }
        }
    }
}
