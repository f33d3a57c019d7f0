// Stand-in for the X5 web view (com.tencent.smtt): holds the full-screen view callback, as android.webkit.WebChromeClient's.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
