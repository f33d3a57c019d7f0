/*
 * Each call builds a new DefaultHttpClient with its own parameters, so no client is shared between
 * downloads.
 */
package com.hx.sobu.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP client for plain downloads (the update package), with connect and read timeouts.
 */
public class HttpClientProvider {
    /**
     * The same 30 000 ms bounds opening the connection and each wait for data. It does not bound
     * the whole download.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    public static HttpClient getHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        return new DefaultHttpClient(params);
    }
}
