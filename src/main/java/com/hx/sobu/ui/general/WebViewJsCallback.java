/*
 * Forwards the web view script bridge's close event to close() on the WebViewActivity passed to
 * create. The constructor is private, so create is the only way to build one.
 */
package com.hx.sobu.ui.general;

import com.hx.sobu.util.webview.TalvetecWebViewJS;

final class WebViewJsCallback implements TalvetecWebViewJS.CloseListener {
    private final WebViewActivity activity;

    private WebViewJsCallback(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    public static TalvetecWebViewJS.CloseListener create(WebViewActivity activity) {
        return new WebViewJsCallback(activity);
    }

    @Override
    public void onClose() {
        this.activity.close();
    }
}
