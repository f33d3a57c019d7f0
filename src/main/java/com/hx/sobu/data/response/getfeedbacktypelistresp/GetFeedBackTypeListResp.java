/*
 * Gson wrapper that extends BaseResponse and keeps its payload in a nested Result that holds the
 * data list of Datum entries.
 */
package com.hx.sobu.data.response.getfeedbacktypelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

import java.util.List;

public class GetFeedBackTypeListResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Declared static so Gson can create it on its own, since Gson cannot deserialize a non-static
     * inner class without an outer instance.
     */
    public static class Result {
        @SerializedName("data")
        @Expose
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }
}
