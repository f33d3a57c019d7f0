/*
 * Builds the home pager from the current user's role and keeps a text tab bar in step with it. It
 * also listens for app-wide broadcasts that switch tabs, refresh the shop badge or send the user
 * to login. Tab indexes depend on the role, so onCreate records msgTab and purchaseTab while
 * building the lists, and the receiver uses those fields rather than fixed numbers. Startup work
 * runs later: a home tab calls scheduleStartupTask, which asks for a version check and requests
 * the pop-up ad only when no update dialog is shown. The scan button goes through
 * CameraPermissionHelper, and permission results are handed to it as well.
 */
package com.hx.sobu.ui.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetConfigParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckUserLoginReq;
import com.hx.sobu.data.response.getconfigresp.GetConfigResp;
import com.hx.sobu.data.response.versionresp.VersionResp;
import com.hx.sobu.data.response.weburlresp.WeburlResp;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.qrcode.activity.CaptureActivity;
import com.hx.sobu.ui.contact.AddFriendsPage;
import com.hx.sobu.ui.adapter.HomeViewPagerAdapter;
import com.hx.sobu.ui.dialog.UpdateFragment;
import com.hx.sobu.ui.message.MyMsgView;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.productmgr.ProductHomeFragment;
import com.hx.sobu.ui.productmgr.ProductView;
import com.hx.sobu.ui.purchasemgr.MyPurchaseView;
import com.hx.sobu.ui.purchasemgr.PurchaseHomeFragment;
import com.hx.sobu.ui.user.MyInfoView;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.PageTheme;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main page: the home tabs of the user's role on a pager, switched by the tab bar and by the
 * "tohome", "tomsg", "topurchase" and "tofound" broadcasts. Once a home tab has loaded, it checks
 * for an update and shows the role's pop-up ad. A "logout" broadcast returns to the login page.
 */
@Route(path = "/app/home")
public class HomePage extends Page {

    /**
     * Badge on the shop tab, bound by ButterKnife in onCreate. refreshShopMsg depends on that bind
     * having run.
     */
    @BindView(R.id.tv_shop_msg)
    TextView tvShopMsg;

    private ViewPager pager;
    /**
     * Holds one TextView per page in pager order, so a tab's list index equals its page index.
     */
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Set in onCreate to the index of the 消息 page. It is 3 for role 2 (首页, 商机 and 店铺 come first)
     * and 2 for every other role.
     */
    private int msgTab;
    /**
     * It is 1 for both roles: 商机 for role 2 and 采购 otherwise.
     */
    private int purchaseTab;
    /**
     * Guards scheduleStartupTask, so several tabs finishing their first load trigger only one
     * version check.
     */
    private boolean startupTaskScheduled;

    private final BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("logout".equals(action)) {
                Intent login = new Intent(context, NewLoginActivity.class);
                // CLEAR_TOP removes any activities stacked above an existing login page in its
                // task. This page is not finished here.
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(login);
            } else if ("tomsg".equals(action)) {
                selectTab(msgTab);
            } else if ("topurchase".equals(action)) {
                selectTab(purchaseTab);
            } else if ("refresh_red_point".equals(action)) {
                refreshShopMsg();
            } else {
                // Every other action the filter lets through, namely tohome and tofound, lands on
                // the first tab.
                selectTab(0);
            }
        }
    };

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        pager = (ViewPager) findViewById(R.id.home_pager);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A null currentUser gets the non-role-2 layout.
        if (AppSession.currentUser != null && AppSession.currentUser.getRole() == 2) {
            fragments.add(new ProductView());
            titles.add("首页");
            fragments.add(new ProductHomeFragment());
            titles.add("商机");
            purchaseTab = 1;
            fragments.add(new MyStoreView());
            titles.add("店铺");
        } else {
            fragments.add(new PurchaseHomeFragment());
            titles.add("找布");
            fragments.add(new MyPurchaseView());
            titles.add("采购");
            purchaseTab = 1;
        }
        // Read before MyMsgView is added, so it is that page's index whatever the role-specific
        // part held.
        msgTab = fragments.size();
        fragments.add(new MyMsgView());
        titles.add("消息");
        fragments.add(new MyInfoView());
        titles.add("我的");
        // A limit equal to the page count keeps every page attached once created, so leaving a tab
        // does not tear down its view.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new HomeViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Covers swipes. Taps go through selectTab, which also recolors the tabs directly.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.home_tabs);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Width 0 with weight 1 splits the bar evenly into four or five equal tabs, depending
            // on the role.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        findViewById(R.id.home_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraPermissionHelper.requestCameraPermission(HomePage.this);
            }
        });
        // The pager does not report its initial page through onPageSelected, so page 0's tab is
        // colored here.
        showSelected(0);
        refreshShopMsg();
        IntentFilter filter = new IntentFilter();
        filter.addAction("tohome");
        filter.addAction("tofound");
        filter.addAction("tomsg");
        filter.addAction("topurchase");
        filter.addAction("refresh_red_point");
        filter.addAction("logout");
        // Registered here and unregistered in onDestroy; these two calls must stay paired.
        registerReceiver(tabReceiver, filter);
        // Checks the stored session, then logs the user in to IM (chat and message tab).
        new CheckUserLoginReq(this);
        // A push that started the app comes through the splash with its extras; PushMsgStartAc,
        // which handles a push while the app runs, opens the page it names.
        if (getIntent().getStringExtra("push_id") != null) {
            String pushUrl = getIntent().getStringExtra("url");
            startActivity(new Intent(this, PushMsgStartAc.class).setData(Uri.parse("sobu://push?id=" + getIntent().getIntExtra("id", 0)
                    + "&type=" + getIntent().getIntExtra("type", 0) + "&link=" + (pushUrl == null ? "" : Uri.encode(pushUrl)))));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no broadcast reaches a page that is being torn
        // down.
        unregisterReceiver(tabReceiver);
        super.onDestroy();
    }

    public void selectTab(int index) {
        // false switches pages without animation. onPageSelected may fire as well, and recoloring
        // twice does no harm.
        pager.setCurrentItem(index, false);
        showSelected(index);
    }

    private void showSelected(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            // Only the given index turns orange; an index outside the list leaves every tab grey.
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.text_orange : R.color.text_666666));
        }
    }

    private void refreshShopMsg() {
        int count = AppSession.currentUser == null ? 0 : AppSession.currentUser.getMsg_red_count();
        // Counts above 99 show 99+, so 120 shows as 99+. A zero count or no user hides the badge.
        tvShopMsg.setText(count > 99 ? "99+" : String.valueOf(count));
        tvShopMsg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Small screens show dots instead of counts. */
    public boolean isSmallScreen() {
        // Measured in raw pixels, not dp.
        return getResources().getDisplayMetrics().widthPixels <= 480;
    }

    /**
     * Called by a home tab once its first load has ended: checks for an update, then shows the
     * role's pop-up ad. Runs once per page.
     */
    public void scheduleStartupTask() {
        // Any later call, whether from another tab or a second load, returns here.
        if (startupTaskScheduled) {
            return;
        }
        startupTaskScheduled = true;
        App.apiService.checkVersion(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<VersionResp>() {
            @Override
            public void onResponse(Call<VersionResp> call, Response<VersionResp> response) {
                // Any positive status is treated as an available update. A null body, a zero or
                // negative status, or a finishing page falls through to the ad. When the update
                // dialog is shown, this path does not request the ad.
                if (response.body() != null && response.body().getStatus() > 0 && !isFinishing()) {
                    UpdateFragment.newInstance(HomePage.this, response).showDialog();
                } else {
                    showPopAd();
                }
            }

            @Override
            public void onFailure(Call<VersionResp> call, Throwable t) {
                // A failed version check still goes on to the ad.
                showPopAd();
            }
        });
    }

    private void showPopAd() {
        App.apiService.getConfigure(new Gson().toJson(new GetConfigParams(this, 1))).enqueue(new Callback<GetConfigResp>() {
            @Override
            public void onResponse(Call<GetConfigResp> call, Response<GetConfigResp> response) {
                // Silently skips on any failure or when the page is finishing, since the ad is
                // optional.
                if (response.body() == null || response.body().getStatus() != AppConstants.STATUS_SUCCESS || isFinishing()) {
                    return;
                }
                // Role 2 gets getProAd; everyone else, including a null user, gets getBuyAd.
                String url = AppSession.currentUser != null && AppSession.currentUser.getRole() == 2
                        ? response.body().getResult().getProAd() : response.body().getResult().getBuyAd();
                // An empty address means no ad is configured for the role.
                if (!TextUtils.isEmpty(url)) {
                    PopAdFragmentDialog dialog = new PopAdFragmentDialog();
                    Bundle args = new Bundle();
                    args.putString(PopAdFragmentDialog.POP_URL_KEY, url);
                    dialog.setArguments(args);
                    // The tag pop_ad names the dialog in the support fragment manager.
                    dialog.show(getSupportFragmentManager(), "pop_ad");
                }
            }

            @Override
            public void onFailure(Call<GetConfigResp> call, Throwable t) {
            }
        });
    }

    /** Reloads the web page addresses into App. */
    public void loadWebUrls() {
        App.apiService.getAppWebUrl(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<WeburlResp>() {
            @Override
            public void onResponse(Call<WeburlResp> call, Response<WeburlResp> response) {
                // On failure, the previous web list stays in App.
                if (response.body() != null && response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
                    App.setWebList(response.body().getResult().getWebList());
                }
            }

            @Override
            public void onFailure(Call<WeburlResp> call, Throwable t) {
            }
        });
    }

    void openScanner() {
        // Uses request code 10. onActivityResult hands every result, together with its code, to
        // AddFriendsPage.openScanned.
        startActivityForResult(new Intent(this, CaptureActivity.class), 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AddFriendsPage.openScanned(this, requestCode, resultCode, data);
    }

    void requestCameraPermission(final PermissionRequest request) {
        // Rationale dialog for the pending camera request. Allow lets the request continue, and
        // deny abandons it.
        new AlertDialog.Builder(this)
                .setMessage("扫一扫需要使用相机")
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    void showCameraRationale() {
        Toast.makeText(this, "没有相机权限，无法扫一扫", Toast.LENGTH_SHORT).show();
    }

    void onCameraNeverAsk() {
        Toast.makeText(this, R.string.permission_setting, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is passed to CameraPermissionHelper together with its request
        // code.
        CameraPermissionHelper.handleCameraPermissionResult(this, requestCode, grantResults);
    }
}
