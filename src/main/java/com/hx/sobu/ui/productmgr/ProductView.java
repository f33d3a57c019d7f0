/*
 * Home-page fragment for purchase listings: a two-column grid RecyclerView with a header (banner
 * carousel, news marquee, embedded web view) and a footer "more" link, refreshed by pulling down.
 * initViews builds the views and posts the first load to a background HandlerThread.
 * Pull-to-refresh clears web cookies and calls loadData directly. loadData fetches the purchase
 * home page, fills the banner through setBanners, the web view and aboutMeList through
 * setGuessList, and asks the host HomePage to schedule its startup task on both success and
 * failure. Item taps open PurchaseDetailPage for the matching list entry, and an EventBus event
 * refreshes the marquee.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BaseTypeParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.purchasehomepageresp.AboutMe;
import com.hx.sobu.data.response.purchasehomepageresp.BuyAdvert;
import com.hx.sobu.data.response.purchasehomepageresp.GetPurchaseHomePageResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.adapter.DynamGuessMarginDecoration;
import com.hx.sobu.ui.adapter.HeaderFooterPickedAdapter;
import com.hx.sobu.ui.general.BaseFragment;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseListPage;
import com.hx.sobu.util.ActionTracker;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.webview.TalvetecWebViewClient;
import com.hx.sobu.util.webview.TalvetecWebViewJS;
import com.hx.sobu.widget.AgentWebView;
import com.hx.sobu.widget.BannerImageHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MarqueeView;
import com.talvetec.common.widget.SCRefreshHeader;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductView extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,HeaderFooterPickedAdapter.OnItemClickListener {
    private ConvenientBanner banner;
    /**
     * Ads currently shown by the banner; onResume and setBanners use its size to decide whether
     * auto-turning starts.
     */
    private List<BuyAdvert> advertList = new ArrayList<>();
    /**
     * Created once in initViews and passed to the item decoration and the adapter; setGuessList
     * refills it in place, so the field never points to another list.
     */
    private List<AboutMe> aboutMeList;
    private HeaderFooterPickedAdapter adapter;
    private View headView, footView;
    /**
     * workHandler runs on a HandlerThread created in initViews and quit in onDestroy; uiHandler is
     * bound to the looper of the thread that constructs the fragment.
     */
    private Handler workHandler, uiHandler = new Handler();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MarqueeView marqueeView;
    /**
     * Mirrors setUserVisibleHint, so the refresh header restores the activity's top bar only while
     * this page is visible.
     */
    private boolean userVisible = false;

    AgentWebView webView;
    TalvetecWebViewJS webViewJs;
    @Override
    public int getLayoutId() {
        return R.layout.product_view;
    }

    @Override
    public void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.v_refresh);
        initRefresh();

        aboutMeList = new ArrayList<>();

        recyclerView = (RecyclerView) findView(R.id.rv);
        recyclerView.addItemDecoration(new DynamGuessMarginDecoration(getActivity(),aboutMeList));
        recyclerView.setHasFixedSize(true);

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);
        // Positions the adapter reports as header or footer take the full span count (2), and
        // every list item takes one span. Example: with 5 items the grid shows the header, two
        // rows of 2, a row of 1, then the footer.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (adapter.isHeader(i) || adapter.isFooter(i)) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });

        // Inflated with attachToRoot false because these views are handed to the adapter rather
        // than added to the RecyclerView directly.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.product_head_view_new, recyclerView, false);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.guess_list_foot_view, recyclerView, false);
        footView.findViewById(R.id.layoutGuessMore).setOnClickListener(this);
        webView = (AgentWebView) headView.findViewById(R.id.ads_webview);
        webViewJs = new TalvetecWebViewJS(getContext(),webView);
        // Exposes webViewJs to scripts in the loaded page under the name TalvetecJS.
        webView.addJavascriptInterface(webViewJs,"TalvetecJS");
        webView.setWebViewClient(new TalvetecWebViewClient(getContext()));
        adapter = new HeaderFooterPickedAdapter(headView,footView,aboutMeList, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        banner = (ConvenientBanner) headView.findViewById(R.id.vpBanner);
        // The back-to-top button belongs to the host activity, so the activity must already
        // contain it when initViews runs; a tap logs the click and smooth-scrolls to position 0.
        getActivity().findViewById(R.id.rb_back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackClick(getContext(), "Index", "GoTop");
                ActionTracker.trackEvent(getContext(), "Index", "GoTop","Click");
                recyclerView.smoothScrollToPosition(0);
            }
        });
        marqueeView = (MarqueeView) headView.findViewById(R.id.marqueeView);


        // The null check keeps a repeated initViews call from starting a second worker thread.
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("SendMessage");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }

        // Posting through uiHandler defers the first load until after initViews returns; it then
        // runs RefreshRunnable on the worker looper with the loading dialog requested.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                workHandler.post(new RefreshRunnable());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {// 相等于Fragment的 onResume
            userVisible = true;
        } else {// 相等于Fragment的onPause
            userVisible = false;
        }
    }

    /**
     * Wipes all cookies of the web view engine and syncs them; the pull-to-refresh path calls it
     * before each reload.
     */
    private void clearCookies(Context context) {
        // CookieSyncManager.getInstance() needs an instance created beforehand
        @SuppressWarnings("unused")
        CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses both the banner and the marquee; onResume starts them again.
        banner.stopTurning();
        marqueeView.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning every 3000 ms starts only when more than one ad is loaded, since a single
        // page has nothing to turn to.
        if (advertList.size() > 1)
            banner.startTurning(3000L);
        marqueeView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (workHandler != null) {
            // Quitting the looper ends the HandlerThread started in initViews, and any runnables
            // still queued on it are dropped.
            workHandler.getLooper().quit();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Event event) {
        switch (event.getType()) {
            case REFRESH_INDUSTRY_DYNAMIC://货源首页行业动态刷新
                // The marquee is hidden while its texts are replaced and shown again 500 ms later;
                // when the session user's info list is null or empty, the whole industry section
                // is hidden instead.
                if (null != AppSession.currentUser.getInfo() && AppSession.currentUser.getInfo().size() > 0) {
                    marqueeView.setVisibility(View.INVISIBLE);
                    marqueeView.setTextsAndRefresh(AppSession.currentUser.getInfo(), AppSession.currentUser.getInfo2());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            marqueeView.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    headView.findViewById(R.id.layout_industry_dynamic).setVisibility(View.VISIBLE);
                } else {
                    headView.findViewById(R.id.layout_industry_dynamic).setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        // img_delete hides the to-do block and records the choice on the session user via
        // setShow_to_do(false); layoutGuessMore logs the tap and opens PurchaseListPage.
        switch (view.getId()) {
            case R.id.img_delete:
                headView.findViewById(R.id.layout_to_do).setVisibility(View.GONE);
                AppSession.currentUser.setShow_to_do(false);
                break;
            case R.id.layoutGuessMore:
                EventTracker.trackClick(getContext(), "Index", "PurchaseList_More");
                ActionTracker.trackEvent(getContext(), "Index", "PurchaseList_More","Click");
                getActivity().startActivity(new Intent(getActivity(), PurchaseListPage.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions are offset by 2 from aboutMeList, so positions 0 and 1 open nothing;
        // e.g. position 2 opens entry 0, and position 5 opens entry 3 only if the list holds more
        // than 3 items.
        if (position > 1) {//View.TYPE_HEADER,View.TYPE_HEADER,0,1
            if((position - 2) < aboutMeList.size()) {
                Intent i = new Intent(getActivity(), PurchaseDetailPage.class);
                // The detail page receives the entry's bid under buy_id and its pic in a second
                // extra.
                i.putExtra("buy_id", aboutMeList.get(position - 2).getBid());
                i.putExtra("", aboutMeList.get(position - 2).getPic());
                getActivity().startActivity(i);
            }
        }
    }

    private void setBanners(List<BuyAdvert> ads) {
        // Clearing and refilling keeps the same advertList object that is handed to setPages and
        // checked later by onResume.
        advertList.clear();
        advertList.addAll(ads);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolder createHolder() {
                // Each banner page holder is given the current ad count.
                return new BannerImageHolder(getActivity(),advertList.size());
            }
        }, advertList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setVisibility(View.VISIBLE);
        // With exactly one ad the indicator dots are hidden; otherwise the dots are shown and an
        // empty array of indicator resources is passed.
        if (!DataUtils.isListEmpty(advertList) && advertList.size() == 1) {
            banner.setPointViewVisible(false);
        } else {
            banner.setPointViewVisible(true);
            banner.setPageIndicator(new int[]{});
        }
        // Turning is restarted here because the pull-to-refresh path stops the banner before
        // reloading.
        if (advertList.size() > 1)
            banner.startTurning(3000L);
    }

    private void setGuessList(List<AboutMe> aboutMe) {
        // Refills the list given to the adapter and decoration at setup, then redraws every row
        // with notifyDataSetChanged.
        aboutMeList.clear();
        aboutMeList.addAll(aboutMe);
        adapter.notifyDataSetChanged();
    }

    private void initRefresh() {
        // Only pull-down refresh is used; each refresh clears cookies, stops the banner and
        // reloads with showDialog false.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                clearCookies(getContext());
                banner.stopTurning();
                loadData(false);
            }
        });
        // While the header is being pulled, the activity's layoutTop bar is hidden; on reset it
        // reappears only if userVisible is true, so a page that is not visible does not bring it
        // back.
        final SCRefreshHeader refreshHeader = new SCRefreshHeader(getActivity(), 1);
        refreshHeader.setListener(new SCRefreshHeader.HeaderListener() {
            @Override
            public void onPulling() {
                getActivity().findViewById(R.id.layoutTop).setVisibility(View.GONE);
            }

            @Override
            public void onReset() {
                if (userVisible)
                    getActivity().findViewById(R.id.layoutTop).setVisibility(View.VISIBLE);
            }
        });
        refreshLayout.setRefreshHeader(refreshHeader);

        refreshLayout.setHeaderHeight(80.0F);
    }

    @Override
    public void onItemClick5(int position) {
        // position + 1 > 1 reduces to position >= 1, and the index position + 1 - 2 to position -
        // 1, so these positions are one lower than onItemClick's. E.g. position 1 opens entry 0,
        // and position 0 opens nothing.
        if (position + 1 > 1) {
            if((position + 1 - 2) < aboutMeList.size()) {
                // The tracker is given the list index, the bid, the constant 1 and the list size.
                EventTracker.trackBidClick(getActivity(), "Index", "RecommendPurchase", "Click",position + 1 - 2, aboutMeList.get(position + 1 - 2).getBid(),1,aboutMeList.size());
                Intent i = new Intent(getActivity(), PurchaseDetailPage.class);
                i.putExtra("buy_id", aboutMeList.get(position + 1 - 2).getBid());
                i.putExtra("", aboutMeList.get(position + 1 - 2).getPic());
                getActivity().startActivity(i);
            }
        }
    }

    /**
     * Wraps the dialog-showing load so it can be posted to workHandler.
     */
    private class RefreshRunnable implements Runnable{

        @Override
        public void run() {
            loadData(true);
        }
    }

    private void loadData(boolean showDialog) {
        // The dialog is requested only when the caller asks for it and the fragment is attached;
        // the pull-to-refresh path passes false.
        if(isAdded()&&showDialog)
            DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        Gson gson = new Gson();
        // The request body is the Gson JSON of BaseTypeParams built from the activity and type 1;
        // enqueue hands the result to the callback asynchronously.
        Call<GetPurchaseHomePageResp> call = App.apiService.getPurchaseHomePage(gson.toJson(new BaseTypeParams(getActivity(),1)));
        call.enqueue(new Callback<GetPurchaseHomePageResp>() {
            @Override
            public void onResponse(Call<GetPurchaseHomePageResp> call, Response<GetPurchaseHomePageResp> response) {
                // Dismissing the dialog, scheduling the host's startup task and finishing the
                // refresh happen before the body is checked, so they run even when the body is
                // null. The cast requires the host activity to be a HomePage.
                DialogUtil.dismissDialogSafely();
                if(getActivity()!=null)
                    ((HomePage)getActivity()).scheduleStartupTask();
                refreshLayout.finishRefresh();
                if(response.body()==null){
                    showToast(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if(status == AppConstants.STATUS_SUCCESS){
                    // On success the is_purchase_update flag is first posted on EventBus as
                    // SUPPLIER_TAB_SHOP_MSG, then the header and list are filled.
                    EventBus.getDefault().post(new Event<>(EventType.SUPPLIER_TAB_SHOP_MSG, response.body().getResult().getIs_purchase_update()));
                    List<BuyAdvert> ads = response.body().getResult().getAdvert();
                    // A null or empty ad list hides the banner instead of calling setBanners.
                    if(ads == null || ads.size() == 0) {
                        headView.findViewById(R.id.vpBanner).setVisibility(View.GONE);
                    }else{
                        setBanners(ads);
                    }

                    webView.loadAuthUrl(response.body().getResult().getHomeActivity());
                    webView.requestFocus();

                    List<AboutMe> aboutMe = response.body().getResult().getData().getAboutMe();
                    // With no recommendations, the purchase bar and the footer's more link are
                    // hidden; otherwise both are shown and the list is refilled.
                    if(aboutMe == null || aboutMe.size() == 0){
                        headView.findViewById(R.id.purchase_bar).setVisibility(View.GONE);
                        footView.findViewById(R.id.layoutGuessMore).setVisibility(View.GONE);
                    }else{
                        footView.findViewById(R.id.layoutGuessMore).setVisibility(View.VISIBLE);
                        headView.findViewById(R.id.purchase_bar).setVisibility(View.VISIBLE);
                        setGuessList(aboutMe);
                    }
                    // A positive push count sends the refreshwithme broadcast.
                    if(response.body().getResult().getPushCount()>0)
                        getContext().sendBroadcast(new Intent("refreshwithme"));
                }else{
                    showToast(response.body().getMsg());
                    // Any non-success status shows the server's message, and the login-expired
                    // status also logs the user out.
                    if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout2(getActivity());
                    }
                }
            }
            @Override
            public void onFailure(Call<GetPurchaseHomePageResp> call, Throwable t) {
                // Failure reports the error under Index/index and handles the dialog, the refresh
                // spinner and the startup task the same way as the response path.
                showToast(R.string.onFailure_hint);
                new ErrorReporter(getContext(),"Index/index", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
                refreshLayout.finishRefresh();
                if(getActivity()!=null)
                    ((HomePage)getActivity()).scheduleStartupTask();
            }
        });
    }

}
