/*
 * Builds the request fields through the shared ParamsBuilder, then picks the endpoint that matches
 * the telecom code and returns a Call that has not been executed yet.
 */
package com.hx.sobu.newlogin.network;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class CarrierQueryClient {
    /**
     * Builds a new Retrofit instance on every call, with no converter factory, so responses stay
     * as ResponseBody.
     */
    public CarrierQueryApi createApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                .build();

        return retrofit.create(CarrierQueryApi.class);
    }

    public Call<ResponseBody> query(String appId, String accessToken, String telecom, String timestamp,
                                    String randoms, String sign, String version, String device) {

        Map<String, String> params =  ParamsBuilder.getInstance().buildParams(appId, accessToken, telecom,timestamp, randoms,sign,version,device);
        // Stays null, and null is returned, when telecom is none of the exact, case-sensitive
        // values CMCC, CUCC or CTCC.
        Call<ResponseBody> call = null;

        if (telecom.equals("CMCC")) {
            call = createApi().queryCmcc(params);

        } else if (telecom.equals("CUCC")) {
            call = createApi().queryCucc(params);

        } else if (telecom.equals("CTCC")) {
            call = createApi().queryCtcc(params);
        }
        return call;
    }

}
