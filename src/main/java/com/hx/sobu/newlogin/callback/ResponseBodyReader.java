/*
 * Reads an OkHttp response body fully as UTF-8 text and closes the source in every case. A read
 * failure gives an empty string, and a close failure is printed without changing the result.
 */
package com.hx.sobu.newlogin.callback;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public class ResponseBodyReader {
    public static String readBody(ResponseBody body) {
        BufferedSource source = Okio.buffer(body.source());
        String result = null;

        try {
            result = source.readUtf8();
        } catch (IOException e) {
            result = "";
        } finally {
            try {
                source.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
