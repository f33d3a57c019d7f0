/*
 * OkHttp interceptor that serializes a HeaderEntity to JSON and attaches it to every outgoing
 * request as the IamTalvetec-Agent header before passing the request down the chain.
 */
package com.hx.sobu.newlogin.web;

import com.hx.sobu.App;
import com.hx.sobu.data.entity.HeaderEntity;
import com.talvetec.circle.gson.GsonUtil;
import com.talvetec.common.util.LogUtil;

import io.bugtags.agent.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NbHeaderInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        LogUtil.debug("给所有的网络请求加上IamTalvetec");
        okhttp3.Request request = chain.request();
        // HeaderEntity is built anew for each request from the application instance, and its Gson
        // JSON becomes the header value.
        HeaderEntity info = new HeaderEntity(App.getInstance());
        String dataJson = GsonUtil.getGson().toJson(info);
        // header() replaces any existing IamTalvetec-Agent value instead of adding a second one; the
        // method and body stay unchanged.
        okhttp3.Request.Builder builder = request.newBuilder().header("IamTalvetec-Agent", dataJson).method(request.method(), request.body());
        // The rebuilt request is produced through OkHttp3Instrumentation.build rather than
        // builder.build() before proceeding.
        return chain.proceed(OkHttp3Instrumentation.build(builder));
    }
}
