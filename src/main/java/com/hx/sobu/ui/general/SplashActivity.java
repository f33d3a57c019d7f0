/*
 * Launch screen that decides whether the app goes to login, to the home page, or first through an
 * ad. onCreate stops at once when the task is only brought to the front. Otherwise it sets up
 * device, push and session state, keeps the launch extras, and calls initAppData. initAppData
 * fires two separate requests: the web page list and the config. The config callback sends the
 * user to login, or, with a saved token and uid, calls loadUserInfo. When the config carries an
 * ad, it loads the image and runs a skip countdown. Every route ends in goToHome or goToLogin,
 * both of which finish this activity, and only goToHome passes the launch extras on.
 */
package com.hx.sobu.ui.general;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.UserEntity;
import com.hx.sobu.data.params.GetConfigParams;
import com.hx.sobu.data.params.UserLoginParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getconfigresp.GetConfigResp;
import com.hx.sobu.data.response.userinforesp.UserInfoResp;
import com.hx.sobu.data.response.weburlresp.WeburlResp;
import com.hx.sobu.getui.GetuiIntentService;
import com.hx.sobu.getui.GetuiService;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.util.ActionTracker;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.permission.PermissionRationaleHandler;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.chat.EmojiParser;
import com.igexin.sdk.PushManager;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.SharedPreferencesUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页
 */

@Route(path = "/app/main")
public class SplashActivity extends Page {

    /**
     * Skip label; startCountdown makes it visible and writes the remaining seconds into it, and a
     * tap goes straight to HomePage through onViewClicked.
     */
    @BindView(R.id.tv_countdown)
    AppCompatTextView tvCountdown;
    /**
     * Launch extras (url, extra, changeMsg, push_id, type, id) read in onCreate and handed to
     * HomePage unchanged by goToHome; type and id default to 0 when the intent lacks them.
     */
    private String url;
    private String extra;
    private String changeMsg;
    private String pushId;
    private int type;
    private int id;
    private UserLoginParams loginParams;
    /**
     * Null until startCountdown runs; it is cancelled when the ad is tapped so its onFinish cannot
     * open HomePage while the ad page is up.
     */
    private CountDownTimer countDownTimer = null;  //计时器
    /**
     * Request code for the ad web page; onActivityResult treats any result with this code as the
     * signal to go home.
     */
    private static final int WEB_REQUEST_CODE = 100;
    /**
     * Key code of the last key-down this activity saw, or -1 when none is pending; onKeyUp
     * compares against it so a back key-up whose press began elsewhere is ignored.
     */
    private int pendingKeyCode = -1;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher only brings an existing task forward, this extra splash closes without
        // running any setup or requests.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            AppSession.initDeviceInfo(this);
            // Push initialization and intent service registration are given the application
            // context rather than this activity.
            PushManager.getInstance().initialize(getApplicationContext(), GetuiService.class);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
            // The extras are kept in fields now because the HomePage launch happens later, from
            // whichever async callback reaches goToHome.
            pushId = getIntent().getStringExtra("push_id");
            id = getIntent().getIntExtra("id", 0);
            type = getIntent().getIntExtra("type", 0);
            url = getIntent().getStringExtra("url");
            changeMsg = getIntent().getStringExtra("changeMsg");
            extra = getIntent().getStringExtra("extra");
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            AppSession.appContext = getApplicationContext();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears every notification this app currently shows, on each launch that gets past
            // the brought-to-front check.
            notificationManager.cancelAll();
            EventTracker.init(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // The layout must be set and bound before initAppData, because the config callback
            // later looks up imgLoadUrl and uses tvCountdown.
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);
            initAppData();
            unregisterRefreshReceiver();
        }
    }

    private void requestPhoneStatePermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_PHONE_STATE)
                .rationale(new PermissionRationaleHandler())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().getPhoneInfo(new com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {

                            }
                        });
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                })
                .start();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any intent delivered to the running splash skips the normal flow and opens HomePage;
        // unlike goToHome, it passes no launch extras and no flags.
        Intent newIntent = new Intent(SplashActivity.this, HomePage.class);
        startActivity(newIntent);
        finish();
    }

    /**
     * Fetches the app's web page list and stores it through App.setWebList. It runs in parallel
     * with fetchConfig and never navigates, except that a login-expired status is handed to
     * AppSession.logout2. A null body or network failure only shows a toast, and a failure is also
     * sent to ErrorReporter.
     */
    private void loadWebUrls() {
        BaseRequest request = new BaseRequest(pageContext);
        String json = new Gson().toJson(request);
        App.apiService.getAppWebUrl(json).enqueue(new Callback<WeburlResp>() {
            @Override
            public void onResponse(Call<WeburlResp> call, Response<WeburlResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int code = response.body().getStatus();
                    if (code == AppConstants.STATUS_SUCCESS) {
                        App.setWebList(response.body().getResult().getWebList());
                    } else {
                        showToast(response.body().getMsg());
                        if (code == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(pageContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WeburlResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "Shop/get_shop_info", ThrowableUtil.stackTraceOf(t));
            }
        });
    }

    private void initAppData() {
        // Screen size and cache path are written to AppSession before either request is queued.
        AppSession.deviceWidthPx = EventTracker.getScreenWidth(this);
        AppSession.deviceHeightPx = EventTracker.getScreenHeight(this);

        // 初始化缓存路径
        File cacheDir = getCacheDir();
        // Joins the parent path, the separator and the name, which yields the cache directory's
        // own path as a string.
        AppSession.cachePath = cacheDir.getParent() + File.separator + cacheDir.getName();
        ContactCache.reset();
        // Emoji data loads on a separate thread so the splash is not held up; nothing here waits
        // for it or checks its result.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                EmojiParser.getInstance().loadEmojis(SplashActivity.this);
            }
        });
        thread.start();
        // Both requests are queued back to back and answer independently; only fetchConfig's
        // answers lead to navigation.
        fetchConfig();
        loadWebUrls();
    }

    @OnClick(R.id.tv_countdown)
    public void onViewClicked() {
        // Skipping the ad is logged to both trackers before leaving; onDestroy later cancels the
        // still-running timer.
        EventTracker.trackEvent(pageContext, "Index", "ADSkip", "Click");
        ActionTracker.trackAction(pageContext, "Index", "ADSkip", "Click");
        goToHome();
    }

    /**
     * Opens login in a new task, with clear-top so an existing login screen is reused and anything
     * above it is removed, then ends the splash. Every config or user-info failure comes here.
     */
    private void goToLogin() {
        Intent intent = new Intent(pageContext, NewLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Shared exit to HomePage for the countdown end, the return from the ad page, a failed ad
     * image and a successfully loaded profile with no ad. It carries every saved launch extra so
     * HomePage can act on the push or link that opened the app.
     */
    private void goToHome() {
        Intent intent = new Intent(SplashActivity.this, HomePage.class);
        intent.putExtra("changeMsg", changeMsg);
        intent.putExtra("extra", extra);
        intent.putExtra("push_id", pushId);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the user's profile using the saved token. A null body, a non-success status or a
     * network error all wipe the token, set any session uid to 0 and open login. On success it
     * rebuilds AppSession.currentUser from the response. It calls goToHome itself only when ads is
     * empty; with an ad, the image load and countdown in fetchConfig do the navigation.
     */
    private void loadUserInfo(String ads) {
        Gson gson = new Gson();
        BaseRequest request = new BaseRequest(this);
        String param = gson.toJson(request);
        App.apiService.getUserInfo(param).enqueue(new Callback<UserInfoResp>() {
            @Override
            public void onResponse(Call<UserInfoResp> call, Response<UserInfoResp> response) {
                if (response.body() == null) {
                    AppSession.setAccessToken("");
                    if (AppSession.currentUser != null)
                        AppSession.currentUser.setUid(0);
                    goToLogin();
                } else {
                    int code = response.body().getStatus();
                    if (code != AppConstants.STATUS_SUCCESS) {
                        AppSession.setAccessToken("");
                        if (AppSession.currentUser != null)
                            AppSession.currentUser.setUid(0);
                        goToLogin();
                    } else {
                        // The uid comes from the placeholder user fetchConfig created; it is read
                        // before currentUser is replaced and set back on the new object in both
                        // branches below that use it.
                        int uid = AppSession.currentUser.getUid();
                        Gson gson = new Gson();
                        // The response data goes through JSON into a UserEntity, which copies
                        // fields the two types share by serialized name; the setters after it copy
                        // the remaining values one by one.
                        String dataJson = gson.toJson(response.body().getResult().getData());
                        AppSession.currentUser = gson.fromJson(dataJson, UserEntity.class);
                        AppSession.currentUser.setQRcode(response.body().getResult().getData().getShopQrcode());
                        AppSession.currentUser.setHomeBox(response.body().getResult().getData().getHomeBox());
                        AppSession.currentUser.setCreditStatus(response.body().getResult().getData().getCreditStatus());
                        AppSession.currentUser.setCreditSwitch(response.body().getResult().getData().getCreditSwitch());
                        AppSession.currentUser.setCreditAvailable(response.body().getResult().getData().getCreditAvailable());
                        AppSession.currentUser.setCreditLoan(response.body().getResult().getData().getCreditLoan());
                        AppSession.currentUser.setSynchroStatus(response.body().getResult().getData().getSynchroStatus());
                        AppSession.currentUser.setUserLevelType(response.body().getResult().getData().getUserLevelType());
                        AppSession.currentUser.setPayPass(response.body().getResult().getData().getPayPass());
                        AppSession.currentUser.setIsset_pwd(response.body().getResult().getData().getIsset_pwd());
                        // 角色为2且未认证、未授权登录时，先检查授权状态
                        int authLogin = response.body().getResult().getData().getAuthLogin();
                        int certStatus = response.body().getResult().getData().getCertStatus();
                        if (AppSession.currentUser.getRole() == 2 &&
                                certStatus != 1 && authLogin == 0) {
                            // This branch does not navigate on its own; the uid is restored first
                            // so CheckAuthStatusReq is built with it.
                            AppSession.currentUser.setUid(uid);
                            CheckAuthStatusReq statusReq = new CheckAuthStatusReq(SplashActivity.this, true, AppSession.currentUser.getUid());
                            statusReq.checkAuthStatus();
                        } else if (AppSession.currentUser == null) {
                            Toast.makeText(SplashActivity.this, "获取用户信息失败，请重新登录", Toast.LENGTH_SHORT).show();
                            AppSession.setAccessToken("");
                            goToLogin();
                        } else {
                            // Adds up the unread offers and rebuilds the map keyed by buy id. For
                            // example, two entries holding 3 and 1 offer ids give a count of 4.
                            // The map is cleared first so entries from an earlier load do not
                            // linger.
                            int totalUnreadOfferCount = 0;
                            AppSession.unreadOfferMap.clear();
                            for (int i=0; i<response.body().getResult().getData().getOfferUnreadList().size(); i++){
                                totalUnreadOfferCount += response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds().size();
                                AppSession.unreadOfferMap.put(response.body().getResult().getData().getOfferUnreadList().get(i).getBuyId(), response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds());
                            }
                            AppSession.currentUser.setBondPayStatus(response.body().getResult().getData().getBondPayStatus());
                            AppSession.currentUser.setRole(response.body().getResult().getData().getRole());
                            AppSession.currentUser.setOfferUnReadCount(totalUnreadOfferCount);
                            AppSession.currentUser.setUid(uid);
                            AppSession.currentUser.setOperation_mode(response.body().getResult().getData().getOperationMode());
                            AppSession.currentUser.setIdentity(response.body().getResult().getData().getIdentity());
                            AppSession.currentUser.setCompany(response.body().getResult().getData().getCompany());
                            AppSession.setChatToken(response.body().getResult().getData().getChatToken());
                            AppSession.setImToken(response.body().getResult().getData().getImToken());
                            // Both tokens and the whole user object, as JSON, are stored through
                            // EventTracker under these keys.
                            EventTracker.putString(SplashActivity.this, "com.hx.sobu.chattoken", AppSession.getChatToken());
                            EventTracker.putString(SplashActivity.this, "com.hx.sobu.timtoken", AppSession.getImToken());
                            EventTracker.putString(SplashActivity.this, "com.hx.sobu.userinfo", new Gson().toJson(AppSession.currentUser));
                            SharedPreferencesUtil.addHomeBox(response.body().getResult().getData().getHomeBox());
                            // The default login type is written only when none is stored, so an
                            // existing value is kept.
                            String lastLoginType = EventTracker.getString(SplashActivity.this, "com.hx.sobu.logintype");
                            if (lastLoginType == null || lastLoginType.isEmpty())
                                EventTracker.putString(SplashActivity.this, "com.hx.sobu.logintype", AppSession.SHOP_TYPE_DEFAULT);

                            // The contact cache is reset and loaded again now that the user is
                            // known.
                            ContactCache.reset();
                            ContactCache.loadContacts(SplashActivity.this);
                            // With an ad, navigation is left to the ad image handling in
                            // fetchConfig.
                            if (TextUtils.isEmpty(ads))
                                goToHome();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResp> call, Throwable t) {
                new ErrorReporter(SplashActivity.this, "User/get_user_info", ThrowableUtil.stackTraceOf(t));
                AppSession.setAccessToken("");
                if (AppSession.currentUser != null)
                    AppSession.currentUser.setUid(0);
                goToLogin();
            }
        });
    }

    // 拉取配置内容
    private void fetchConfig() {
        // 有本地令牌，自动登录进入首页
        final String lastToken = EventTracker.getString(this, "com.hx.sobu.token");
        // Auto-login needs both values non-empty; the uid is stored as a string and must hold a
        // decimal integer, because Integer.valueOf parses it below.
        final String lastUid = EventTracker.getString(this, "com.hx.sobu.uid");
        // The saved token is put into the session before any request, even when it is empty.
        AppSession.setAccessToken(lastToken);
        // A null body, a non-success status or a network failure of this request all go to login,
        // so the splash never stays open on a config error.
        App.apiService.getConfigure(new Gson().toJson(new GetConfigParams(this, 1))).enqueue(new Callback<GetConfigResp>() {
            @Override
            public void onResponse(Call<GetConfigResp> call, final Response<GetConfigResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    goToLogin();
                } else {
                    int code = response.body().getStatus();
                    if (code != AppConstants.STATUS_SUCCESS) {
                        goToLogin();
                    } else {
                        // Address of the ad image; TextUtils.isEmpty treats both null and "" as no
                        // ad.
                        String ads = response.body().getResult().getAd();
                        AppSession.setCurrentTab(response.body().getResult().getFlash_btn());
                        // With no saved login, the ad is still shown if there is one, and its
                        // countdown then leads to HomePage. With neither a login nor an ad, login
                        // opens and the rest of the config (phone pattern and the like) is still read.
                        if (!lastToken.isEmpty() && !lastUid.isEmpty()) {
                            // A placeholder user holding only the saved uid, so loadUserInfo can
                            // read the uid back after the profile replaces currentUser.
                            AppSession.currentUser = new UserEntity();
                            AppSession.currentUser.setUid(Integer.valueOf(lastUid));
                            loadUserInfo(response.body().getResult().getAd());
                        } else if (TextUtils.isEmpty(ads)) {
                            goToLogin();
                        }
                        // This code only ever switches the flag on, so a true value from earlier
                        // in the process is never reset here.
                        boolean httpDnsEnabled = response.body().getResult().getHttpdns() == 1;
                        if (httpDnsEnabled) {
                            AppSession.httpDnsEnabled = true;
                        }
                        AppSession.setTouristRegistration(response.body().getResult().getTouristRegistration());
                        if (!TextUtils.isEmpty(response.body().getResult().getPhonePreg())) {
                            AppSession.setPhonePreg(response.body().getResult().getPhonePreg());
                        } else {
                            // Fallback phone-number pattern, used when the config sends none.
                            AppSession.setPhonePreg("^((13[0-9])|(15[^4,\\D])|(14[57])|(17[0-8])|(18[0,0-9]))\\d{8}$");
                        }
                        // The ad is shown only when one exists and the activity is still alive.
                        // isDestroyed is only available from API 17, so older devices check
                        // isFinishing instead. Starting a Glide load for a destroyed activity
                        // would throw.
                        if (!TextUtils.isEmpty(ads) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !isDestroyed() : !isFinishing())) {
                            findViewById(R.id.imgLoadUrl).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The link is read at tap time, and an empty link makes the
                                    // tap do nothing. Otherwise the timer is stopped so it cannot
                                    // fire while the web page is open; the page's return then goes
                                    // home through onActivityResult.
                                    String url = response.body().getResult().getImage_url();
                                    if (!TextUtils.isEmpty(url)) {
                                        if (countDownTimer != null)
                                            countDownTimer.cancel();
                                        Intent intent = new Intent(pageContext, WebViewActivity.class);
                                        intent.putExtra("url", url);
                                        startActivityForResult(intent, WEB_REQUEST_CODE);
                                    }
                                }
                            });
                            RequestManager requestManager = Glide.with(SplashActivity.this);
                            final ImageView imageView = (ImageView) findViewById(R.id.imgLoadUrl);
                            // Custom target so the countdown starts only once the image has
                            // actually loaded and is shown.
                            ViewTarget<ImageView, GlideDrawable> target = new ViewTarget<ImageView, GlideDrawable>(imageView) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    EventTracker.trackEvent(SplashActivity.this.pageContext, "Index", "ShowADContent", "Show");
                                    ActionTracker.trackAction(SplashActivity.this.pageContext, "Index", "ShowADContent", "Show");
                                    imageView.setImageDrawable(resource);
                                    //显示跳过按钮
                                    int staticTime = response.body().getResult().getStatic_time();
                                    // static_time is in seconds and one is added before timing, so
                                    // 3 gives startCountdown(4), a 4000 ms timer. Zero or less
                                    // skips the countdown and goes home at once.
                                    if (staticTime > 0) {
                                        startCountdown(staticTime + 1);
                                    } else {
                                        goToHome();
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // A failed ad image does not block startup; the user is sent
                                    // home.
                                    super.onLoadFailed(e, errorDrawable);
                                    goToHome();
                                }
                            };
                            // The ad address is passed through UrlUtils.toUri with AD_IMAGE_PARAM,
                            // and centerCrop scales the image to fill the view.
                            requestManager.load(UrlUtils.toUri(ads, AppConstants.AD_IMAGE_PARAM)).centerCrop().into(target);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetConfigResp> call, Throwable t) {
                new ErrorReporter(SplashActivity.this, "Index/get_configure", ThrowableUtil.stackTraceOf(t));
                goToLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the ad web page goes home, whatever the result code.
        if (requestCode == WEB_REQUEST_CODE) {
            goToHome();
        }
    }

    /**
     * The label first shows the bare number, then the timer ticks once a second. Each tick shows
     * whole seconds left, truncated, so with 2500 ms left it reads "跳过 2 s". When the timer
     * finishes, goToHome runs.
     */
    private void startCountdown(int time) {
        tvCountdown.setVisibility(View.VISIBLE);
        tvCountdown.setText(String.valueOf(time));
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String seconds = String.valueOf((int) (millisUntilFinished / 1000));
                tvCountdown.setText("跳过 " + seconds + " s");
            }

            @Override
            public void onFinish() {
                goToHome();
            }
        };
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    // back退出APP
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down is remembered and still passed to the base class.
        pendingKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a back press whose down and up both reached this activity opens the exit dialog.
        // Returning true consumes the key-up, so the default back handling does not close the
        // splash.
        if (keyCode == KeyEvent.KEYCODE_BACK && pendingKeyCode == keyCode) {
            pendingKeyCode = -1;
            PromptDialogs.showExitDialog(SplashActivity.this);
            return true;
        }
        // Any other key-up clears the marker and returns false without calling the base class's
        // onKeyUp.
        pendingKeyCode = -1;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its onFinish cannot start HomePage after the splash has been
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
