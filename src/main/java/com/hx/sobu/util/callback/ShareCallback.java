package com.hx.sobu.util.callback;

/**
 * What the share entry of a page's menu does.
 */
public interface ShareCallback {
    void onShare();
}
