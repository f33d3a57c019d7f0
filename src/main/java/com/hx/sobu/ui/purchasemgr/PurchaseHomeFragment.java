/*
 * Shows the purchase home screen: a pull-to-refresh container, a safety marquee, an advert banner,
 * a web view with a home activity page and a horizontal row of hot search keywords. initViews sets
 * up the refresh header and the web view, then starts requestHomePage on a new thread. The
 * Retrofit callback shows errors as toasts and logs out on the logout status. On success it posts
 * HomeRunnable to the UI thread, which fills the marquee, banner, web view and keywords in that
 * order. The adverts list is shared with the banner so that onPause and onResume can stop and
 * restart turning, and both callbacks cast the host activity to HomePage.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.WebHelper;
import com.hx.sobu.data.params.BaseTypeParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.producthomepageresp.GetProductHomePageResp;
import com.hx.sobu.data.response.producthomepageresp.KeyWordEntity;
import com.hx.sobu.data.response.purchasehomepageresp.BuyAdvert;
import com.hx.sobu.event.Event;
import com.hx.sobu.ui.adapter.PurchaseKeywordAdapter;
import com.hx.sobu.ui.general.BaseFragment;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.webview.TalvetecWebViewClient;
import com.hx.sobu.util.webview.TalvetecWebViewJS;
import com.hx.sobu.widget.AgentWebView;
import com.hx.sobu.widget.BannerImageHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.SCRefreshHeader;
import com.talvetec.common.widget.ScrollTextView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 采购首页
 */
public class PurchaseHomeFragment extends BaseFragment {
    @BindView(R.id.v_refresh)
    SmartRefreshLayout vRefresh;
    @BindView(R.id.recycler_keyword)
    RecyclerView mRecycler;

    private AgentWebView webView;
    private ScrollTextView marqueeView;
    private ConvenientBanner banner;
    private List<BuyAdvert> adverts = new ArrayList<>();
    private  long requestStartTime;
    private Handler sendHandler = null;
    private Handler handler = new Handler();
    /**
     * Mirrors the visibility hint so that the refresh header restores the activity's top layout
     * only while this tab is shown.
     */
    private boolean visibleToUser = false;
    private static final String TAG = "PurchaseHomeFragment";
    /**
     * Lets initViews send the home_show_tips broadcast once per fragment instance, even if the
     * views are initialized again.
     */
    private boolean showTips = true;
    private PurchaseKeywordAdapter keywordAdapter = null;

    public PurchaseHomeFragment() {
        // Required empty public constructor
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.header_purchase_home;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {

            visibleToUser = true;
        } else {
            visibleToUser = false;

        }
    }

    @Override
    public void initViews() {
        initRefresh();
        initAdsWebView();

        HandlerThread wxCallBackthread= new HandlerThread("SendMessage");
        wxCallBackthread.start();
        wxCallBackthread.quit();

        // The first load shows the loading dialog, while the pull-to-refresh path calls the same
        // method with false.
        new Thread(new Runnable() {
                @Override
                public void run() {
                    requestHomePage(true);
                }
            }).start();
        if (showTips) {
            getActivity().sendBroadcast(new Intent("home_show_tips"));
            showTips = false;
        }

    }

    private void initAdsWebView() {
        webView= (AgentWebView) findView(R.id.ads_webview);
        // Exposes a TalvetecWebViewJS bridge under the name TalvetecJS, which is the global that
        // scripts in the loaded page call.
        webView.addJavascriptInterface(new TalvetecWebViewJS(getActivity(),webView), "TalvetecJS");
        webView.getSettings().setCacheMode(2);
        webView.setWebViewClient(new TalvetecWebViewClient(getContext()));
    }

    /**
     * Removes every cookie from the web view cookie store. createInstance runs first so that
     * CookieSyncManager.getInstance() has a manager to return, and sync() then flushes the
     * removal.
     */
    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the web view after clearing cookies. Any exception, such as webView still
        // being null because initViews never ran, is printed rather than thrown, so destruction
        // completes.
        try{
            CookieSyncManager.createInstance(page);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearCache(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 初始化跑马灯
     */
    private void setMarqueeText(final String text) {
        // The view is looked up again on every call because this runs for each successful
        // response.
        marqueeView = (ScrollTextView) findView(R.id.marqueeView);
        try {
            // Empty or null server text falls back to the built-in safety reminder.
            if (TextUtils.isEmpty(text)) {
                marqueeView.setText("锦瑞提醒您：为了交易安全，交易时请通过锦瑞平台付款，谨防被骗，点击查看交易安全指南");
            } else {
                marqueeView.setText(text);
            }
            marqueeView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only server-provided text opens the safety guide page, whose URL comes from
                    // App.getWebList(); tapping the fallback reminder does nothing.
                    if(!TextUtils.isEmpty(text)){
                        Intent intent = new Intent(page, WebViewActivity.class);
                        intent.putExtra("url", App.getWebList().getSafety_trade_tip_url().trim());
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting SmartRefreshLayout
     */
    private void initRefresh() {
        // Only pull-down refresh is used, so load-more stays off.
        vRefresh.setEnableLoadMore(false);
        // A refresh stops the banner first and then reloads without the dialog. Both response
        // paths call finishRefresh to end the pull animation.
        vRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (banner != null) {
                    banner.stopTurning();
                }
                requestHomePage(false);
            }
        });
        SCRefreshHeader header = new SCRefreshHeader(getActivity(), 1);
        // Pulling hides the host activity's layoutTop. onReset shows it again only while
        // visibleToUser holds, so a reset on a hidden tab leaves it hidden.
        header.setListener(new SCRefreshHeader.HeaderListener() {
            @Override
            public void onPulling() {
                getActivity().findViewById(R.id.layoutTop).setVisibility(View.GONE);
            }

            @Override
            public void onReset() {
                if (visibleToUser) {
                    getActivity().findViewById(R.id.layoutTop).setVisibility(View.VISIBLE);
                }
            }
        });
        vRefresh.setRefreshHeader(header);
        vRefresh.setHeaderHeight(80F);
    }

    private void requestHomePage(final boolean needShowLoading) {
        // The start time feeds the elapsed-milliseconds log in onResponse.
        requestStartTime=System.currentTimeMillis();
        // The dialog is skipped while the fragment is detached, because getActivity() would then
        // be null.
        if (needShowLoading && getActivity() != null) {
            DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        }
        BaseTypeParams params = new BaseTypeParams(getActivity(), 2);
        App.apiService.getProductHomePage(new Gson().toJson(params)).enqueue(new Callback<GetProductHomePageResp>() {
            @Override
            public void onResponse(Call<GetProductHomePageResp> call, Response<GetProductHomePageResp> response) {
                Log.d(TAG,"Index/index:"+ (System.currentTimeMillis()-requestStartTime));
                DialogUtil.dismissDialogSafely();
                // Every finished request, whether it succeeds or fails, asks the HomePage host to
                // schedule its startup task.
                if (getActivity() != null) {
                    ((HomePage) getActivity()).scheduleStartupTask();
                }
                if (vRefresh != null) {
                    vRefresh.finishRefresh();
                }
                // A null body gets a generic toast. A non-success status shows the server message
                // and, for the logout status, also logs the session out. Only the success status
                // reaches showHomeData.
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int ret = response.body().getStatus();
                    if (ret != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (ret == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(getActivity());
                        }
                    } else {
                        //拿到response 进行业务处理 更新UI
                        showHomeData(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductHomePageResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                // Failures are reported with the endpoint name and a description of the throwable,
                // then cleaned up the same way as a response.
                new ErrorReporter(getContext(), "Index/index", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
                if (vRefresh != null) {
                    vRefresh.finishRefresh();
                }
                if (getActivity() != null) {
                    ((HomePage) getActivity()).scheduleStartupTask();
                }
            }
        });
    }

    private void showHomeData(Response<GetProductHomePageResp> response) {
        // Hands the response to HomeRunnable on the UI thread of page, because it touches views.
        page.runOnUiThread(new HomeRunnable(response));
    }

    private void initKeywords(List<KeyWordEntity> keywords) {
        // Index 0 is a header entry and each server keyword is copied after it. For example,
        // server keywords [a, b] give [热搜, a, b], so position 2 searches for b.
        List<KeyWordEntity> list = new ArrayList<>();
        list.add(new KeyWordEntity("热搜"));
        if (!DataUtils.isListEmpty(keywords)) {
            for (KeyWordEntity keyword : keywords) {
                list.add(new KeyWordEntity(keyword.getKeyword()));
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A null recycler skips the adapter; otherwise a new adapter replaces the old one on each
        // response.
        if (mRecycler != null) {
            mRecycler.setLayoutManager(linearLayoutManager);
            keywordAdapter = new PurchaseKeywordAdapter(R.layout.adapter_home_keyword, list);
            // The wrapped listener receives this fragment and the same list, so positions resolve
            // against the list that includes the header.
            keywordAdapter.setOnItemClickListener(PurchaseHomeItemClickListener.wrap(this, list));
            mRecycler.setAdapter(keywordAdapter);
        }
    }

    /**
     * Package-visible entry point for keyword clicks, which passes the raw list straight to
     * searchKeyword.
     */
    final void onKeywordItemClick(List list, BaseQuickAdapter adapter, View view, int position) {
        searchKeyword(list, position);
    }

    private void searchKeyword(List<KeyWordEntity> keywords, int position) {
        // 第0项是“热搜”标题，不响应点击
        if (position != 0) {
            EventTracker.trackEvent(getContext(), "Index", "keyword", "Click");
            // Opens the product list as a keyword search. CLEAR_TOP brings an existing
            // ProductListPage forward by closing the activities above it.
            Intent intent = new Intent(page, ProductListPage.class);
            intent.putExtra("keyword_search", keywords.get(position).getKeyword());
            intent.putExtra("is_search_product", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void initBanner(List<BuyAdvert> result) {
        banner = (ConvenientBanner) findView(R.id.vpBanner);
        // adverts is cleared and refilled rather than replaced, because the banner and the holder
        // factory read this same list instance.
        adverts.clear();
        adverts.addAll(result);
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public BannerImageHolder createHolder() {
                // Each holder is built with the current advert count.
                return new BannerImageHolder(getActivity(), adverts.size(), false);
            }
        }, adverts)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setVisibility(View.VISIBLE);
        // Exactly one advert takes the setPointViewVisible(false) branch with no indicator and no turning. Two
        // or more get the indicator drawables and turn every 3000 ms.
        if (!DataUtils.isListEmpty(adverts) && adverts.size() == 1) {
            banner.setPointViewVisible(false);
        } else {
            banner.setPointViewVisible(true);
            banner.setPageIndicator(new int[]{R.drawable.indicator_radio_nor, R.drawable.indicator_radio_sel});
        }
        if (adverts.size() > 1) {
            banner.startTurning(3000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner stays null until the first response that carries adverts.
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors initBanner: turning restarts only when there is more than one
        // advert.
        if (adverts.size() > 1 && banner != null) {
            banner.startTurning(3000L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Event event) {
        switch (event.getType()) {

        }
    }

    /**
     * Reruns the home request with the loading dialog shown.
     */
    private class RefreshRunnable implements Runnable {

        @Override
        public void run() {
            requestHomePage(true);
        }
    }

    private class HomeRunnable implements Runnable {

        private Response<GetProductHomePageResp> response;

        public HomeRunnable(Response<GetProductHomePageResp> response) {
            this.response = response;

        }

        @Override
        public void run() {
            // Relies on getResult() being present, since this runs only after the success status
            // check in onResponse.
            setMarqueeText(response.body().getResult().getSafety_trade_tip());
            List<BuyAdvert> result = response.body().getResult().getAdvert();
            // A null or empty advert list hides the banner view instead of building it.
            if (result != null&&result.size()!=0) {
                initBanner(result);
            }else{
                findView(R.id.vpBanner).setVisibility(View.GONE);
            }

            Log.d(TAG, "run1: "+response.body().getResult().getHomeActivity());
            // Logs the activity URL as received and again after applyHttpDns with the session's
            // HttpDns setting.
            Log.d(TAG, "run2: "+ UrlUtils.applyHttpDns(response.body().getResult().getHomeActivity(), AppSession.webViewHttpDnsEnabled, WebHelper.getHttpDnsService()));
            // Cookies are cleared just before loadAuthUrl, so the activity page loads without
            // cookies left from an earlier load.
            clearCookies(getContext());
            webView.loadAuthUrl(response.body().getResult().getHomeActivity());
            initKeywords(response.body().getResult().getHot_keyword());
        }
    }
}
