/*
 * Retrofit interface with three form-encoded POST calls, one per telecom code, each sending the
 * same field map and returning the raw response body.
 */
package com.hx.sobu.newlogin.network;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CarrierQueryApi {
    /**
     * The leading slash makes the path resolve from the host root of the base URL.
     */
    @POST("/open/flashsdk/mobile-query-m")
    @FormUrlEncoded
    Call<ResponseBody> queryCmcc(@FieldMap Map<String, String> params);

    @POST("/open/flashsdk/mobile-query-u")
    @FormUrlEncoded
    Call<ResponseBody> queryCucc(@FieldMap Map<String, String> params);

    @POST("/open/flashsdk/mobile-query-t")
    @FormUrlEncoded
    Call<ResponseBody> queryCtcc(@FieldMap Map<String, String> params);
}
