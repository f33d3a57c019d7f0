/*
 * Shows the signed-in user's recommended purchase leads in a grid with pull-to-refresh. Tapping a
 * lead opens its detail page, and a long-pressed lead can be selected and reported as a mismatch.
 * loadData fetches the list, stamps each item with the response's request id, and chooses which
 * empty-state layout to show. onItemLongClick and handleSelectAction share selectMode and
 * scrollCount with the scroll listener, which clears the selection on the second scroll after a
 * selection. The same listener hides a floating offer button while scrolling and brings it back
 * once a count posted two seconds earlier by delayedRefresh is still current.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BuyIdsParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.request.PushStatusRequest;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.pushlistresp.Datum;
import com.hx.sobu.data.response.pushlistresp.PushListResp;
import com.hx.sobu.ui.adapter.PurchaseRecommendAdapter;
import com.hx.sobu.ui.feedback.PurchaseRecommendFeedBackPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.quote.MyQuotePage;
import com.hx.sobu.ui.settings.RemindSetPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.AppState;
import com.hx.sobu.util.EventTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.SCRefreshHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseRecommendPage extends Page implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
    private GridView gridView;
    private List<Datum> purchaseList;
    private PurchaseRecommendAdapter adapter;
    /**
     * Request id of the latest successful list response, copied onto every Datum so the detail
     * page receives it.
     */
    private String requestId = "";
    /**
     * Read from the list response; still 0 when the adapter is built in onLoadState, because
     * loadData runs afterwards.
     */
    private int maxPushCount;
    /**
     * True while the offer button is visible; only showOfferButton and hideOfferButton change it,
     * and the scroll listener uses it to choose between hiding the button and scheduling it to
     * reappear.
     */
    private boolean offerShown = false;
    private SmartRefreshLayout refreshLayout;
    /**
     * Replaced at the end of onLoadState by a handler that reads msg.arg1; delayedRefresh reads
     * this field only when its two-second sleep ends, so it posts to the replacement.
     */
    private Handler handler = new Handler();
    /**
     * Set by a long press or a type-1 select, and cleared by the scroll listener once scrollCount
     * reaches 2.
     */
    private boolean selectMode = false;
    //控制隐藏报价按钮
    private int scrollCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_recommend_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // Title-bar text button that does the same as the text_feed_back view: records a Feedback
        // event and opens the feedback page.
        return new TextButtonAction("反馈", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onEvent(PurchaseRecommendPage.this,"BusinessRecommend","Feedback");
                Intent intent = new Intent(PurchaseRecommendPage.this,PurchaseRecommendFeedBackPage.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setTitle("商机推荐");
        // Zeroes the unseen count for this user both in stored preferences, under a key suffixed
        // with the uid, and in AppSession, so both copies read 0 after this page opens.
        int withMe = 0;
        EventTracker.saveInt(this,"com.hx.sobu.new_withme"+AppSession.currentUser.getUid(),withMe);
        AppSession.newWithMeCount = 0;
        // Must run before loadData, because both loadData callbacks call
        // refreshLayout.finishRefresh().
        initRefresh();
        // The adapter gets this empty list; loadData later swaps in the response's list through
        // adapter.setItems.
        purchaseList = new ArrayList<>();
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.text_feed_back).setOnClickListener(this);
        findViewById(R.id.text_setting).setOnClickListener(this);
        gridView =(GridView)findViewById(R.id.lstEmpty);
        adapter = new PurchaseRecommendAdapter(this, purchaseList, maxPushCount, AppState.pageNumber, null);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        //滚动的时候，隐藏报价按钮，停止2s后再出现
         final ViewTreeObserver viewTreeObserver = gridView.getViewTreeObserver();
        viewTreeObserver.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                //滚动的时候取消选中的状态
                if(selectMode&&scrollCount==2){
                    for(int i=0;i<purchaseList.size();i++){
                        purchaseList.get(i).setSelect(false);
                    }
                    adapter.setItems(purchaseList);
                    selectMode = false;
                }
                scrollCount++;

                // While the button is hidden, each scroll starts a new delayed check tagged with
                // the incremented count. Scrolls taking the count to 5, 6 and 7 start three
                // checks; if no further scroll follows, only the check tagged 7 matches two
                // seconds later and shows the button. While the button is shown, the next scroll
                // hides it instead.
                if(offerShown==false){
                    delayedRefresh(scrollCount);
                }else {
                    hideOfferButton();
                }

            }
        });
        findViewById(R.id.img_is_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳出我的报价页面
                Intent intent = new Intent(PurchaseRecommendPage.this,MyQuotePage.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.lblPurchaseList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PurchaseRecommendPage.this,PurchaseListPage.class);
                startActivity(intent);
            }
        });

        loadData();
        // Shows the button only when no scroll has happened since the message was scheduled, that
        // is when arg1 still equals scrollCount; stale messages are dropped.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg1==scrollCount){
                    showOfferButton();
                }
            }
        };

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.text_feed_back:
                EventTracker.onEvent(this, "BusinessRecommend", "Feedback");
                Intent intent = new Intent(this,PurchaseRecommendFeedBackPage.class);
                startActivity(intent);

                //反馈
                break;
            case R.id.text_setting:
                //设置
                Intent setInten = new Intent(this,RemindSetPage.class);
                startActivity(setInten);
                break;
            // Only reachable after loadData has wired this view in its permission-notice branch.
            // Opens the upgrade page in a web view, with the access token appended as a token
            // query parameter.
            case R.id.textHowUpgrade:
                Intent linkIntent = new Intent(this, WebViewActivity.class);
                linkIntent.putExtra("url", App.getWebList().getUpgradeCartridge() + "?token=" + AppSession.getAccessToken());
                startActivity(linkIntent);
                break;

        }
    }


    //点击进入详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the list size are ignored, and only items whose delStatus is 1
        // open the detail page.
        if(position<purchaseList.size()){
            if (purchaseList.get(position).getDelStatus() == 1) {
                EventTracker.onItemEvent(this,"BusinessRecommend","PurchaseDetail","Click",position,purchaseList.get(position).getBid(),1,AppState.pageNumber);
                Intent intent = new Intent(this,PurchaseDetailPage.class);
                intent.putExtra("buy_id",purchaseList.get(position).getBid());
                intent.putExtra("pic",purchaseList.get(position).getPic());
                intent.putExtra("requestId",purchaseList.get(position).getRequestId());
                intent.putExtra("scene",2);
                intent.putExtra("offer_source",2);
                startActivity(intent);
                // A recordStatus of 0 sends one PushStatusRequest with 1 and then marks the item
                // locally, so another tap on the same item sends nothing more.
                if (purchaseList.get(position).getRecordStatus() == 0) {
                    new PushStatusRequest(this, purchaseList.get(position).getBid(), 1);
                    purchaseList.get(position).setRecordStatus(1);

                }
            }
        }

    }

    /**
     * 加载商机推荐列表
     */
    private void loadData() {
        // Both callbacks dismiss this dialog and call refreshLayout.finishRefresh(), so pull-to-refresh also
        // ends on failure.
        DialogUtil.showDialog(this,getResources().getString(R.string.loading));
        // The body is this page's BaseRequest serialized by Gson; Retrofit on Android delivers
        // these callbacks on the main thread, so they can touch views directly.
        App.apiService.getPushList(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<PushListResp>() {
            @Override
            public void onResponse(Call<PushListResp> call, Response<PushListResp> response) {
                DialogUtil.dismissDialogSafely();
                refreshLayout.finishRefresh();
                if(response.body()==null){
                    showToastById(R.string.response_body_null);
                }else {
                    int status = response.body().getStatus();
                    if(status==AppConstants.STATUS_SUCCESS){
                        //获取RequestID 并且设置每个都含有respuestqID
                        requestId = response.body().getResult().getRequestId();
                        // The total is kept in AppState.pageNumber, which onItemClick passes to
                        // EventTracker.
                        maxPushCount = response.body().getResult().getMax_push_count();
                        AppState.pageNumber = response.body().getResult().getTotal();
                        // When data is null, the list, the adapter and the no-data layouts keep
                        // their previous state even on success.
                        if(response.body().getResult().getData()!=null){
                            purchaseList.clear();
                            // The old list is cleared and the field then points at the response's
                            // list, which setItems hands to the adapter; handleSelectAction and
                            // deletePurchase work on this new list.
                            purchaseList = response.body().getResult().getData();
                            for(int i=0;i<purchaseList.size();i++){
                                purchaseList.get(i).setRequestId(requestId);
                            }
                            adapter.setItems(purchaseList);
                            adapter.notifyDataSetChanged();

                            // The empty state depends on total. At 0 with user level 2 and a blank
                            // or null permissionNotice, the generic layout shows with the
                            // recommendation icon. At 0 with level 2 and a notice, the notice text
                            // shows and the upgrade link is wired. At 0 with any other level, the
                            // generic layout shows. Any other total hides the generic layout.
                            if(response.body().getResult().getTotal()==0){
                                if(AppSession.currentUser.getUserLevelType()== 2){
                                    if(TextUtils.isEmpty(response.body().getResult().getPermissionNotice())){
                                        ((ImageView)findViewById(R.id.imgTips)).setImageResource(R.drawable.new_common_ico_purchaserecommend);
                                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    }else {
                                        findViewById(R.id.textHowUpgrade).setOnClickListener(PurchaseRecommendPage.this);
                                        ((TextView)findViewById(R.id.text_tips2)).setText(response.body().getResult().getPermissionNotice());
                                        findViewById(R.id.layoutNewNoData).setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                }
                            }else{
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            }
                        }
                    }else if(status==AppConstants.STATUS_RELOGIN){
                        showToast(response.body().getMsg());
                        AppSession.logout2(PurchaseRecommendPage.this);
                    }else{
                        showToast(response.body().getMsg());
                    }
                }


            }

            @Override
            public void onFailure(Call<PushListResp> call, Throwable t) {
                // Besides the toast, the failure is reported with the endpoint name and the
                // formatted throwable.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(PurchaseRecommendPage.this, "Push/get_push_list", ThrowableUtil.format(t));
                refreshLayout.finishRefresh();
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    /**
     * 处理选中和删除的操作
     * @param position
     * @param type
     */
    public void handleSelectAction(int position,int type){
        // Type 1 selects only the item at position, type 2 reports every selected item as a
        // mismatch, and type 3 clears all selections; any other type only hands the list back to
        // the adapter.
        if(type==1){
            //标记选中状态
            for(int i=0;i<purchaseList.size();i++){
                purchaseList.get(i).setSelect(false);
            }
            purchaseList.get(position).setSelect(true);
            selectMode = true;
            //重置滚动计数，第二次滚动时取消选中
            scrollCount = 1;
        }else if(type==2){
            //执行删除
            List<Integer> integerList = new ArrayList<>();
            // Collects the bids of all selected items; with one selected item whose bid is 42,
            // buyIds becomes the JSON array [42].
            for(int i=0;i<purchaseList.size();i++){
                if(purchaseList.get(i).isSelect()==true){
                    integerList.add(purchaseList.get(i).getBid());
                }
            }
            String buyIds = new Gson().toJson(integerList);
            // position is passed along so the success callback can remove that row.
            deletePurchase(buyIds,position);
        }else if(type==3){
            //取消选中
            for(int i=0;i<purchaseList.size();i++){
                purchaseList.get(i).setSelect(false);
            }

        }
        // Runs for every type, including type 2 before the delete response arrives, so the adapter
        // redraws the current selection state at once.
        adapter.setItems(purchaseList);
    }

    /**
     * 删除商机
     * @param buyids
     * @param postion
     */
    private void deletePurchase(String buyids,int postion){

        // The ids travel as a JSON string inside BuyIdsParams, which is itself serialized to JSON
        // for reportPushMismatch.
        App.apiService.reportPushMismatch(new Gson().toJson(new BuyIdsParams(buyids))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response.body()==null){
                    showToastById(R.string.response_body_null);
                }else {
                    int status = response.body().getStatus();
                    // On success the row at postion is removed from the list and the adapter is
                    // given the updated list.
                    if(status== AppConstants.STATUS_SUCCESS){
                        purchaseList.remove(postion);
                        adapter.setItems(purchaseList);
                    }else if(status==AppConstants.STATUS_RELOGIN){
                        showToast(response.body().getMsg());
                        AppSession.logout2(PurchaseRecommendPage.this);
                    }
                }


            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new ErrorReporter(PurchaseRecommendPage.this, "Push/mismatch", ThrowableUtil.format(t));
            }
        });
    }


    private void initRefresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.v_refresh);
        // Only pull-down refresh is enabled, and each pull reloads the whole list through
        // loadData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadData();

            }
        });
        // Both header listener callbacks are empty. SmartRefreshLayout's setHeaderHeight takes dp,
        // so the header is 80dp tall.
        SCRefreshHeader scRefreshHeader = new SCRefreshHeader(this, 2);
        scRefreshHeader.setListener(new SCRefreshHeader.HeaderListener() {
            @Override
            public void onPulling() {
            }
            @Override
            public void onReset() {
            }
        });
        refreshLayout.setRefreshHeader(scRefreshHeader);
        refreshLayout.setHeaderHeight(80.0F);
    }

    @Override
    //长按进入编辑模式
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Same single-selection steps as handleSelectAction type 1. Returning true consumes the
        // long press, so onItemClick does not also fire.
        for(int i=0;i<purchaseList.size();i++){
            purchaseList.get(i).setSelect(false);
        }
        purchaseList.get(position).setSelect(true);
        adapter.setItems(purchaseList);
        selectMode = true;
        scrollCount = 1;
        return true;
    }
    public void showOfferButton(){
        // Slides the button in from two of its own widths to the right back to its place over 500
        // ms, then records it as shown.
        TranslateAnimation mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 2,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        mShowAction.setDuration(500);
        findViewById(R.id.img_is_offer).startAnimation(mShowAction);
        findViewById(R.id.img_is_offer).setVisibility(View.VISIBLE);
        offerShown = true;
    }

    private void hideOfferButton(){
        // The reverse slide, from its place to two widths right; the view is set GONE right after
        // the animation starts.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 2,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        mHiddenAction.setDuration(500);
        findViewById(R.id.img_is_offer).startAnimation(mHiddenAction);
        findViewById(R.id.img_is_offer).setVisibility(View.GONE);
        offerShown = false;
    }




    /**
     * 延迟显示报价按钮
     * @param scrollNum
     */
    private void delayedRefresh(final int scrollNum){

        // A new thread per call sleeps two seconds and then sends the scroll count it was started
        // with, for the handler to compare against the live scrollCount. If the thread is
        // interrupted, no message is sent.
        new Thread(){
            @Override
            public void run() {
                try {
                    sleep(2000);
                    Message message = new Message();
                    message.arg1 = scrollNum;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }


}
