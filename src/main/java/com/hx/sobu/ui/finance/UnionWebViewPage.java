/*
 * Shows the server's card-binding web page in a WebView with JavaScript enabled and caching off.
 * The app's header entity is sent as JSON in a custom request header. Navigating to a link with
 * the "unionbind" scheme ends the flow: the page broadcasts "unionBind", which UnionPayPage
 * listens for to reload its cards, and then closes. Every other link loads in the same WebView.
 */
package com.hx.sobu.ui.finance;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.HeaderEntity;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

public class UnionWebViewPage extends Page {

    private WebView webView;
    private WebChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.union_web_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The scheme comparison is case-sensitive. Returning true in both branches means
                // the WebView never follows a link on its own.
                if (Uri.parse(url).getScheme().equals("unionbind")) {
                    sendBroadcast(new Intent("unionBind"));
                    finish();
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels the load instead of continuing.
                handler.cancel();
            }
        });
        // Each JavaScript dialog override falls back to the default WebChromeClient behaviour.
        chromeClient = new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        };
        webView.setWebChromeClient(chromeClient);

        Map<String, String> headers = new HashMap<String, String>();
        HeaderEntity header = new HeaderEntity(getApplicationContext());
        // Only this first load carries the custom header; links loaded in shouldOverrideUrlLoading
        // go out without it.
        headers.put("IamTalvetec-Agent", new Gson().toJson(header));
        webView.loadUrl(AppConstants.BASE_URL + "OrderPay/union_bind_card", headers);//添加银行卡
    }

}
