/*
 * Enum singleton that builds, when INSTANCE is created, the OkHttp client, then the Retrofit
 * instance, then the NbLoginInterface proxy. The client sets timeouts and adds the header and
 * logging interceptors. Retrofit points at AppConstants.BASE_URL with RxJava call adaptation and
 * NbConverter. Callers reach the login API through getNbLoginInterface.
 */
package com.hx.sobu.newlogin.web;

import android.support.annotation.NonNull;

import com.hx.sobu.newlogin.api.NbLoginInterface;
import com.hx.sobu.util.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum NbWebClient {

    INSTANCE;

    public static NbWebClient getInstance() {
        return INSTANCE;
    }

    private NbLoginInterface nbLoginInterface;


    /**
     * The order is required: Retrofit needs the client and the proxy needs Retrofit; the enum
     * constant is constructed once per class loading.
     */
    NbWebClient() {
        OkHttpClient okHttpClient = createOkHttpClient();
        Retrofit retrofit = createRetrofit(okHttpClient);
        initWebInterface(retrofit);
    }

    @NonNull
    public OkHttpClient createOkHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // 不记录请求体和响应体，避免登录凭据写入日志
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The header interceptor comes before logging, so logged requests already carry
        // IamTalvetec-Agent. BASIC logs only request and response lines.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new NbHeaderInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .build();
        return okHttpClient;
    }

    @NonNull
    public Retrofit createRetrofit(OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(NbConverter.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public void initWebInterface(Retrofit retrofit) {
        nbLoginInterface = retrofit.create(NbLoginInterface.class);
    }

    public NbLoginInterface getNbLoginInterface() {
        return nbLoginInterface;
    }
}
