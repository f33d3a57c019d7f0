/*
 * Shows a web page inside the app in a Tencent X5 web view, reached through the ARouter path
 * /app/web or through start(). initView reads the "url" extra and adds version, token and
 * version_code to the app's own hosts. It then wires the header buttons, the TalvetecJS bridge and
 * a chrome client that handles progress, titles, file picking and fullscreen video. Finally it
 * reports the visit, loads the page with an agent header and registers a broadcast receiver.
 * Through that receiver other code can reload the page, close it, toggle the share button or
 * refresh the unread badge until onDestroy unregisters it. The visibility of the close, share and
 * more buttons is worked out again whenever a load reaches 100% and on resume.
 */
package com.hx.sobu.ui.general;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.WebHelper;
import com.hx.sobu.data.entity.HeaderEntity;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.webview.TalvetecWebViewClient;
import com.hx.sobu.util.webview.TalvetecWebViewJS;
import com.hx.sobu.widget.AgentWebView;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@Route(path = "/app/web")
public class WebViewActivity extends Page {

    /**
     * onActivityResult checks this code first, whatever the result code, so the other request
     * codes handled there (61, 2, 3) must not equal it.
     */
    public static final int REQUEST_FILE_CHOOSER = 1;
    HttpDnsService httpDnsService;
    private AgentWebView webView;
    /**
     * Non-null only while the chrome client is showing a fullscreen custom view;
     * hasFullscreenView, the back key and btnCloseFullScreen rely on this.
     */
    private View fullscreenView;
    private View shareButton;
    private TalvetecWebViewJS jsInterface;
    private Context context;
    private ProgressBar progressBar;
    /**
     * Holds the last share JSON read from the JS bridge; initView resets it to an empty string.
     */
    private String shareJson;
    private WebChromeClient chromeClient;
    /**
     * The pending file-chooser callback; it is set when a chooser opens and cleared once
     * onActivityResult has delivered a result.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * web页面的链接地址
     */
    @Autowired
    String url;
    /**
     * Registered in initView for exactly the five actions below; because registerReceiver is
     * called without a handler, onReceive runs on the main thread and may touch views.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The intent filter only matches intents whose action is one of the five listed, so
            // action is non-null here.
            if (action.equals("webwiewreload")) {
                webView.reload();
            } else if (action.equals("closewebview")) {
                finish();
            } else if (action.equals("show_share")) {
                // Showing share hides both the more menu and the close button, so share takes the
                // header slot.
                EventTracker.track(WebViewActivity.this.context, "WebView", "Share_Show", "Show");
                findViewById(R.id.rel_more).setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                findViewById(R.id.btnClose).setVisibility(View.GONE);
            } else if (action.equals("unshow_share")) {
                shareButton.setVisibility(View.GONE);
            } else if (action.equals("refresh_pg_red")) {
                // Shows the unread count as the badge text, for example 3 shows "3"; a count of
                // zero or less hides the badge.
                if (AppSession.currentUser.getMsg_red_count() > 0) {
                    ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
                    findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView finds every view by id.
        setContentView(R.layout.webview_pg);
        initView();
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; clearing history first
        // stops the back key from returning to the previous page.
        setIntent(intent);
        webView.clearHistory();
        // Unlike in initView, this url is loaded as given, with no version or token parameters and
        // no agent header.
        url = getIntent().getStringExtra("url");
        LogUtil.debug("url=" + url);
        if (AppSession.currentUser != null) {
            if (AppSession.currentUser.getMsg_red_count() > 0) {
                ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
                findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
            }
        }
        webView.loadUrl(UrlUtils.applyHttpDns(url, AppSession.httpDnsEnabled, WebHelper.getHttpDnsService()));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        shareJson = "";
        context = this;
        // The JS bridge is created before the web view is found; it is attached to the web view
        // further down as TalvetecJS.
        jsInterface = new TalvetecWebViewJS(this, WebViewJsCallback.create(this));
        url = getIntent().getStringExtra("url");
        LogUtil.debug("url=" + url);
        String businessType = getIntent().getStringExtra("business");
        // An empty or missing extra becomes "", so the later split and loadUrl never see a null
        // url.
        if (TextUtils.isEmpty(url))
            url = "";
        else
            try {
                // Any parse or query failure is swallowed, and the url then stays exactly as it
                // was passed in.
                Uri uri = UrlUtils.toUri(url, AppConstants.URL_ENCODING);
                String host = uri.getHost();
                // Own pages get the app version, token and version code appended when missing
                if (AgentWebView.isOwnHost(uri.getScheme(), host)) {
                    if (TextUtils.isEmpty(uri.getQueryParameter("version")))
                        if (url.indexOf("?") > -1)
                            url += "&version=" + AppSession.versionName;
                        else
                            url += "?version=" + AppSession.versionName;
                    if (TextUtils.isEmpty(uri.getQueryParameter("token")))
                        if (url.indexOf("?") > -1)
                            url += "&token=" + AppSession.getAccessToken();
                        else
                            url += "?token=" + AppSession.getAccessToken();
                    if (TextUtils.isEmpty(uri.getQueryParameter("version_code")))
                        if (url.indexOf("?") > -1)
                            url += "&version_code=" + AppSession.versionCode;
                        else
                            url += "?version_code=" + AppSession.versionCode;
                }
            } catch (Exception e) {

            }
        shareButton = findViewById(R.id.btnShare);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_web);
        // The activity is the click listener for these four buttons; onClick dispatches on the
        // view id.
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnClose).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnCloseFullScreen).setOnClickListener(this);
        webView = (AgentWebView) findViewById(R.id.webView);
        // Page scripts reach the bridge through the global name TalvetecJS.
        webView.addJavascriptInterface(jsInterface, "TalvetecJS");
        webView.setWebViewClient(new TalvetecWebViewClient(WebViewActivity.this, true));
        chromeClient = new WebChromeClient() {
            IX5WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown on every progress report and hidden only at 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (100 == newProgress) {
                    // This pauses the calling thread for 200 ms so the full bar stays visible
                    // briefly before it is reset and hidden.
                    SystemClock.sleep(200);
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    // With web history, close replaces the more menu. Without it, close hides and
                    // the more menu returns only if share is hidden. The check below then makes
                    // share win over close, so all three are never shown together.
                    if (webView.canGoBack()) {
                        findViewById(R.id.rel_more).setVisibility(View.GONE);
                        findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.btnClose).setVisibility(View.GONE);
                        if (shareButton.getVisibility() == View.GONE) {
                            findViewById(R.id.rel_more).setVisibility(View.VISIBLE);
                        }
                    }
                    if ((findViewById(R.id.btnClose).getVisibility() == View.VISIBLE) && (shareButton.getVisibility() == View.VISIBLE)) {
                        findViewById(R.id.btnClose).setVisibility(View.GONE);
                        findViewById(R.id.rel_more).setVisibility(View.GONE);
                    }
                }
            }

            // Does the same as openFileChooser below, for callers that pass no capture argument.
            public void openChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "Image Browser"), REQUEST_FILE_CHOOSER);
            }

            // The picker is limited to images whatever acceptType asks for. Its result comes back
            // through onActivityResult under REQUEST_FILE_CHOOSER.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String captrue) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "Image Browser"), REQUEST_FILE_CHOOSER);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // A title containing "isoubu" is not shown, and the previous title stays in place.
                if (title != null && title.indexOf("isoubu") == -1)
                    ((TextView) findViewById(R.id.lblTitle)).setText(title);
            }

            public void updateTitle(WebView webView, String title) {
                ((TextView) findViewById(R.id.lblTitle)).setText(webView.getTitle());
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // Kept so that onHideCustomView can tell the engine when the fullscreen view is
                // dismissed.
                this.customViewCallback = customViewCallback;
                fullscreenView = view;

                LinearLayout videoWrapper = (LinearLayout) findViewById(R.id.video);
                // The video container takes the place of the web layout, and the screen is asked
                // to turn to landscape.
                videoWrapper.addView(view);
                videoWrapper.setVisibility(View.VISIBLE);
                findViewById(R.id.layoutWeb).setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                enterFullscreenFlags();
            }

            @Override
            public void onHideCustomView() {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }

                // exitFullscreenFlags later requests portrait, so that is the orientation that
                // finally applies.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                exitFullscreenFlags();

                fullscreenView = null;

                findViewById(R.id.layoutWeb).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.video)).removeAllViews();
                findViewById(R.id.video).setVisibility(View.GONE);
            }

            private void enterFullscreenFlags() {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            private void exitFullscreenFlags() {
                Window window = getWindow();
                WindowManager.LayoutParams attrs = window.getAttributes();
                // Clears the fullscreen bit through the window attributes while keeping the other
                // flags.
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(attrs);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };
        webView.setWebChromeClient(chromeClient);

        // Sent before the page loads, and only for a signed-in user.
        reportView(url, businessType);

        Map<String, String> header = new HashMap<String, String>();
        HeaderEntity headerEntity = new HeaderEntity(getApplicationContext());
        // The agent header carries the JSON form of HeaderEntity, built from the application
        // context.
        header.put("IamTalvetec-Agent", new Gson().toJson(headerEntity));
        // Only the part before the first "?" is logged, so query values such as the token stay out
        // of the log.
        LogUtil.debug("url=" + url.split("\\?")[0]);
        webView.loadUrl(UrlUtils.applyHttpDns(url, AppSession.httpDnsEnabled, WebHelper.getHttpDnsService()), header);
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("business", businessType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppSession.currentUser != null) {
            if (AppSession.currentUser.getMsg_red_count() > 0) {
                ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
                findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
            }
        }
        // The more dot opens the corner navigation popup anchored to the tapped view.
        findViewById(R.id.more_dot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CornerNavPopup.showCornerNav(WebViewActivity.this, v, null, null);
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("webwiewreload");
        filter.addAction("closewebview");
        filter.addAction("show_share");
        filter.addAction("unshow_share");
        filter.addAction("refresh_pg_red");
        // Paired with unregisterReceiver in onDestroy; the broadcast actions above are the only
        // way other code can drive this page.
        registerReceiver(receiver, filter);
    }


    /**
     * A package-visible way to finish the page.
     */
    final void close() {
        finish();
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the outcome of the analytics call, success or
     * failure, has no effect on the page.
     */
    private void reportView(String url, String businessType) {
        if (AppSession.currentUser != null)
            App.apiService.redirectToAnalysis(AppSession.getAccessToken(), AppSession.currentUser.getUid(), AppSession.appChannel,
                    url, businessType, "android").enqueue(new retrofit2.Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Loading a blank page stops whatever the web content was still running once the activity
        // is gone.
        webView.loadUrl("about:blank");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first leaves fullscreen, then steps back through web history, and only then
        // closes the page; it is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasFullscreenView())
                exitFullscreen();
            else if (webView.canGoBack())
                webView.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean hasFullscreenView() {
        return fullscreenView != null;
    }

    public void exitFullscreen() {
        chromeClient.onHideCustomView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the same header-button rules as the load-complete handler, but only when the web
        // view has history to go back to.
        if (webView.canGoBack()) {
            if (webView.canGoBack()) {
                findViewById(R.id.rel_more).setVisibility(View.GONE);
                findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.btnClose).setVisibility(View.GONE);
                if (shareButton.getVisibility() == View.GONE) {
                    findViewById(R.id.rel_more).setVisibility(View.VISIBLE);
                }
            }
            if ((findViewById(R.id.btnClose).getVisibility() == View.VISIBLE) && (shareButton.getVisibility() == View.VISIBLE)) {
                findViewById(R.id.btnClose).setVisibility(View.GONE);
                findViewById(R.id.rel_more).setVisibility(View.GONE);
            }
        }
        // Call the web view's onResume through reflection
        try {
            // Called through reflection so that a web view class without onResume only logs the
            // NoSuchMethodException instead of failing to compile or crash.
            Method method = webView.getClass().getMethod("onResume");
            method.invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Mirrors onResume: it pauses the web view through reflection, and a missing method is
            // only logged.
            Method method = webView.getClass().getMethod("onPause");
            method.invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // btnBack steps back through web history before closing; btnClose always closes the page.
        switch (v.getId()) {
            case R.id.btnBack:
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
                break;
            case R.id.btnCloseFullScreen:
                if (hasFullscreenView()) {
                    exitFullscreen();
                }
                break;
            case R.id.btnShare:
                EventTracker.track(context, "WebView", "Share");
                try {
                    // Expects a JSON object from the bridge with title, content, url and image
                    // keys; image is passed on as the "bitmap" extra. optString gives "" for
                    // missing keys, and malformed JSON skips the share silently.
                    shareJson = jsInterface.getShare();
                    JSONObject json = new JSONObject(shareJson);
                    Intent intent = new Intent(context, ShareView.class);
                    intent.putExtra("title", json.optString("title"));
                    intent.putExtra("content", json.optString("content"));
                    intent.putExtra("url", json.optString("url"));
                    intent.putExtra("bitmap", json.optString("image"));
                    context.startActivity(intent);
                } catch (JSONException e) {
                }
                break;
            case R.id.btnClose:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (null == uploadMessage) return;
            // A cancelled pick, or one that returned no data, delivers null. The callback is
            // answered and cleared so that the next chooser can open.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 61:
                    finish();
                    break;
                case 2:
                    // A pre_id above zero reloads the buyer refund detail page. For example,
                    // pre_id 7 loads "<detail>?token=T&pre_id=7". Zero, the default when the extra
                    // is missing, shows a toast instead.
                    int id = data.getIntExtra("pre_id", 0);
                    if (id > 0) {
                        String url = App.getWebList().getBuyerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + id;
                        url = UrlUtils.applyHttpDns(url, AppSession.httpDnsEnabled, WebHelper.getHttpDnsService());
                        webView.loadUrl(url);
                    } else {
                        Toast.makeText(this, "退款刷新失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    int pre_id = data.getIntExtra("pre_id", 0);
                    String order_num = data.getStringExtra("order_num");
                    // Success here depends on order_num being present, but the reload uses pre_id,
                    // which is 0 when that extra is missing.
                    if (!TextUtils.isEmpty(order_num)) {
                        String url = App.getWebList().getBuyerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + pre_id;
                        url = UrlUtils.applyHttpDns(url, AppSession.httpDnsEnabled, WebHelper.getHttpDnsService());
                        webView.loadUrl(url);
                    } else {
                        Toast.makeText(this, "申诉刷新失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Puts the url into the "url" extra, which both initView and the ARouter injector read.
     */
    public static void start(Context activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
