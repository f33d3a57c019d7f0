/*
 * Shows the offers received for one purchase request, identified by the buy_id intent extra, as a
 * paged list beneath a summary of that request. initView resets paging state and requests page 1.
 * Each successful response appends its items to the shared offers list, refreshes the adapter and
 * redraws the summary. Scrolling to the bottom requests the next page until offers.size() reaches
 * the total reported with page 1, with isLoading and params.page shared between onScroll and both
 * request callbacks. Wake-up events update one offer in place, and an OK result from the
 * unadopted-offers page closes this page too.
 */
package com.hx.sobu.ui.quote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.OfferListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.buyofferresp.BuyOfferResp;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.data.response.buyofferresp.Result;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.adapter.OfferListAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报价列表
 */
public class OfferListPage extends Page implements AbsListView.OnScrollListener {
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.lblRemark)
    TextView lblRemark;
    @BindView(R.id.lblStatus)
    TextView lblStatus;
    @BindView(R.id.lblIsCustomize)
    TextView lblIsCustomize;
    @BindView(R.id.lstEmpty)
    MyListView lstEmpty;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    /**
     * Purchase request id read from the intent. Only values above zero are loaded.
     */
    private int buyId;
    private OfferListParams params;
    /**
     * All offers loaded so far across pages. The adapter is given this same list, and it is
     * cleared only when a page-1 response arrives.
     */
    private List<Datum> offers;
    private OfferListAdapter adapter;
    /**
     * Total offer count reported with page 1. Paging stops once offers.size() reaches it.
     */
    private int totalCount;
    /**
     * True while a next-page request is in flight, so onScroll does not start a second one.
     */
    private boolean isLoading;

    /**
     * Result of the latest successful response. bindBuyInfo reads the purchase summary from it.
     */
    private Result result;

    private static final int requestCodeHistory = 3;

    /**
     * 顶部未反馈的报价
     */
    @BindView(R.id.text_feed_back)
    TextView textFeedBack;
    @BindView(R.id.text_feed_back_two)
    TextView textFeedBackTwo;

    /**
     * Passed to the adapter when it is created. No shown code changes it from false.
     */
    private boolean adapterFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_list_pg);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 使用onEvent
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("查看报价");

        // A missing extra yields 0, which takes the error branch below and closes the page.
        buyId = getIntent().getIntExtra("buy_id", 0);
        if (buyId > 0) {
            // Every paging field is reset so the first request is page 1, with an empty list and a
            // fresh adapter.
            totalCount = 0;

            isLoading = false;

            adapter = null;

            offers = new ArrayList<>();

            params = new OfferListParams(this, buyId);
            params.page = 1;

            // The scroll listener is registered before the first load so later pages can be
            // requested once the list fills.
            lstEmpty.setOnScrollListener(this);
            loadOffers();
        } else {
            Toast.makeText(this, "采购ID错误", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void handleIndex(int indexDub){
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    //按钮点击
    @Override
    @OnClick({R.id.text_feed_back_two,R.id.text_feed_back})
    public void onClick(View v) {
        // Both labels trigger the same action. Which one is visible depends on the offer count set
        // in bindBuyInfo.
        switch (v.getId()){
            case R.id.text_feed_back_two:
            case R.id.text_feed_back:
                // 查看未采纳报价
                Intent intent = new Intent(this,HistoryNoAdoptOfferPage.class);
                intent.putExtra("bid",buyId);
                // Started for a result so onActivityResult can close this page when that screen
                // returns RESULT_OK.
                startActivityForResult(intent,requestCodeHistory);
                break;
        }
    }



    private void loadOffers() {
        // The loading dialog is dismissed in both callbacks, whether the request succeeds, fails
        // or returns no body.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        // params is serialized to JSON at call time, so its current page number decides which page
        // is fetched.
        App.apiService.getReceiveOfferBuyList(new Gson().toJson(params)).enqueue(new Callback<BuyOfferResp>() {
            @Override
            public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                DialogUtil.dismissDialogSafely();
                isLoading = false;
                if (response.body() == null) {
                    OfferListPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // A page-1 response replaces everything. The total is read again, the list
                        // is emptied and the adapter is dropped so appendOffers builds and
                        // attaches a new one.
                        if (params.page == 1) {
                            totalCount = response.body().getResult().getTotal();
                            offers.clear();


                            adapter = null;
                        }

                        try {

                            List<Datum> datumList = response.body().getResult().getData();
                            // Copies the response's single close_adopt_button value onto every
                            // item so each row carries it. Any exception here, such as a null data
                            // list, is printed and skipped, and the summary below is still bound.
                            for (int i = 0; i < datumList.size(); i++) {
                                datumList.get(i).setClose_adopt_button(response.body().getResult().getClose_adopt_button());
                            }

                            appendOffers(datumList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        result = response.body().getResult();
                        bindBuyInfo();

                        // The refreshlist broadcast is sent after every successful page, not only
                        // the first.
                        sendBroadcast(new Intent("refreshlist"));
                    } else {
                        OfferListPage.this.showToast(response.body().getMsg());
                        // The server's message is shown first. A relogin status also logs the
                        // session out.
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(OfferListPage.this);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OfferListPage.this, "Offer/receive_offer_buy_list", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
                isLoading = false;
                // Undoes the increment made by onScroll so the next scroll to the bottom asks for
                // the same page again. A failed page 1 stays at 1.
                if (params.page > 1) {
                    params.page--;
                }
            }
        });
    }

    /**
     * 绑定采购信息
     */
    private void bindBuyInfo() {
        ImageLoader.load(this, imgIcon, Uri.parse(UrlUtils.resolveUrl(result.getBuyInfo().getPic(), AppConstants.IMAGE_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        lblRemark.setText(result.getBuyInfo().getRemark());
        // A status of 1 shows the found text. Any other value shows the still-searching text.
        String status = result.getBuyInfo().getStatus() == 1 ? "已找到" : "寻找中";
        lblStatus.setText("状态：" + status);

        int isCustomize = result.getBuyInfo().getIsCustomize();
        if (isCustomize == 1) {
            lblIsCustomize.setVisibility(View.VISIBLE);
        } else {
            lblIsCustomize.setVisibility(View.GONE);
        }

        // One of the two feedback labels becomes visible only when unadopted offers exist:
        // textFeedBack with zero or one loaded offer, textFeedBackTwo with more. Otherwise neither
        // label's visibility is changed.
        if(result.getBuyInfo().getIsHaveUnAdoptOffer()==1){
            if(offers==null || offers.size() <=1){
                textFeedBack.setVisibility(View.VISIBLE);
                textFeedBackTwo.setVisibility(View.GONE);
            }else {
                textFeedBackTwo.setVisibility(View.VISIBLE);
                textFeedBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null items leave both the list and the empty-state views untouched.
     */
    private void appendOffers(List<Datum> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                offers.add(items.get(i));
            }

            // The empty-state choice is made only when the adapter is created, which happens for
            // page 1. Later pages just hand the same list back to the existing adapter.
            if (adapter == null) {
                adapter = new OfferListAdapter(this, offers,1,adapterFlag);

                lstEmpty.setAdapter(adapter);

                if (adapter.getCount() > 0) {
                    layoutNoData.setVisibility(View.GONE);
                    lstEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.setItems(offers);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滑到底部且还有未加载的报价时加载下一页
        if (!isLoading) {
            // Worked example: with 20 rows loaded and 8 visible, the next page is requested when
            // the first visible row is 12. A first visible row of 0 never triggers a load, so a
            // list that fits on screen loads no further pages.
            if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
                if (firstVisibleItem == totalItemCount - visibleItemCount) {
                    if (offers.size() < totalCount) {
                        // Set before the request so repeated scroll callbacks don't advance the
                        // page again; both callbacks clear it.
                        isLoading = true;
                        params.page++;

                        loadOffers();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK && requestCode==requestCodeHistory){
            finish();
        }
    }

    /**
     * Finds the first offer with this id, sets its wake-up status to 3, puts it back at the same
     * position and refreshes the adapter. It then shows msg, or a default message when msg is
     * empty. If no offer matches, nothing changes and no message is shown.
     */
    public void markOfferWokenUp(int offerId,String msg) {
        int index = 0;
        while (index < offers.size()) {
            if (offers.get(index).getOfferId() == offerId) {
                Datum offer = offers.get(index);
                offer.setWakeUpStatus(3);
                offers.remove(index);
                offers.add(index, offer);
                adapter.setItems(offers);

                if (TextUtils.isEmpty(msg)) {
                    showToast("唤醒成功，已为您激活电话");
                } else {
                    showToast(msg);
                }
                break;
            }

            index++;
        }
    }

    /**
     * 监听EventBus事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Event event) {
        // The event data is cast to int, so for this event type it must hold an Integer offer id.
        // Passing an empty message selects the default toast.
        if (event.getType() == EventType.WAKEUP_SERVICE_FINISH) {
            markOfferWokenUp((int) event.getData(),"");
        }
    }
}
