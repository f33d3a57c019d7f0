// Stand-in for the X5 web view (com.tencent.smtt): a value handed back to the page, as android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
