package com.hx.sobu;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

/**
 * Holds the one HTTP DNS service the web views resolve hosts with.
 */
public class WebHelper {
    private static HttpDnsService httpDnsService;

    public static synchronized HttpDnsService getHttpDnsService() {
        if (httpDnsService == null) {
            httpDnsService = new HttpDnsService();
        }
        return httpDnsService;
    }
}
