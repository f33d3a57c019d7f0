/*
 * X5 web view whose attribute constructor installs a client that routes navigations and resource
 * loads through an HTTP DNS address rewrite, and enables JavaScript, storage, zoom and no-cache
 * loading. Navigations are reloaded with the rewritten address. Resource requests are fetched with
 * OkHttp from the rewritten address, with the original host sent in the Host header, and handed
 * back to the web view as a WebResourceResponse. When HTTP DNS is off or yields no IP for the
 * host, the request is left to default loading.
 */
package com.hx.sobu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.hx.sobu.WebHelper;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.MimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.bugtags.agent.instrumentation.okhttp3.OkHttp3Instrumentation;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 腾讯X5内核
 */

public class X5WebView extends WebView{

    TextView hintView;

    /**
     * This constructor only sets a background color; it installs neither the client nor the
     * settings.
     */
    public X5WebView(Context context) {
        super(context);
        this.setBackgroundColor(85621);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWebViewClient(webClient);
        configureSettings();
        this.getView().setClickable(true);
    }

    /**
     * Returns true, meaning default loading handles the url, when HTTP DNS is disabled in the
     * session or resolveHostIp gives no IP.
     */
    static boolean shouldSkipIntercept(@NonNull String url) {
        if (!AppSession.webViewHttpDnsEnabled) return true;
        String ip = UrlUtils.resolveHostIp(url, AppSession.webViewHttpDnsEnabled, WebHelper.getHttpDnsService());
        return TextUtils.isEmpty(ip);
    }

    /**
     * Field initializers run before the constructor body, so setWebViewClient receives a ready
     * client.
     */
    private WebViewClient webClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true after loading the rewritten url keeps the web view from also loading
            // the original one.
            webView.loadUrl(UrlUtils.applyHttpDns(url, AppSession.webViewHttpDnsEnabled, WebHelper.getHttpDnsService()));
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull String url) {
            if (shouldSkipIntercept(url)) {
                return super.shouldInterceptRequest(view, url);
            }

            return fetchResponse(url);
        }

        @RequiresApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull WebResourceRequest request) {
            // Only the request's url is used; its method and headers are not carried into
            // fetchResponse.
            if (shouldSkipIntercept(request.getUrl().toString())) {
                return super.shouldInterceptRequest(view, request);
            }

            return fetchResponse(request.getUrl().toString());
        }

        @NonNull
        private WebResourceResponse fetchResponse(@NonNull String url) {
            Response response = null;
            try {
                OkHttpClient client = new OkHttpClient();
                // The rewrite replaces the host in the url, so the original host is set explicitly
                // in the Host header.
                Request.Builder builder = new Request.Builder().url(UrlUtils.applyHttpDns(url, AppSession.webViewHttpDnsEnabled, WebHelper.getHttpDnsService()))
                        .header("host", Uri.parse(url).getHost());

                // The requests are built and called through the OkHttp3Instrumentation wrappers
                // whenever the objects have these declared types.
                Request request = (builder instanceof Request.Builder)?OkHttp3Instrumentation.build((Request.Builder) builder):builder.build();

                Call call = (client instanceof OkHttpClient) ? OkHttp3Instrumentation.newCall((OkHttpClient) client, request) : client.newCall(request);

                response = call.execute();
                // The MIME type comes from the url's file extension when it is known; otherwise it
                // is built from the response Content-Type, for example "text" + "/" + "html".
                String mime = MimeUtils.getMimeType(MimeTypeMap.getFileExtensionFromUrl(url));

                return new WebResourceResponse(
                        !TextUtils.isEmpty(mime) ? mime : response.body().contentType().type() + "/" + response.body().contentType().subtype(),
                        response.header("content-encoding", "UTF-8"),
                        response.body().byteStream()
                );
            } catch (Exception e) {
                // On any failure the response is closed and null is returned, which lets the web
                // view load the url by itself.
                if (response != null) {
                    response.close();
                }
            }
            return null;
        }
    };

    private void configureSettings() {
        WebSettings webSetting = this.getSettings();

        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSetting.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);

        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes every load go to the network, even with the app cache enabled.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}
