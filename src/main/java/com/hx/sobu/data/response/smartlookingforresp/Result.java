package com.hx.sobu.data.response.smartlookingforresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pairs a list of Data items from "data_list" with a request id string from "request_id"; either
 * is null when its key is missing.
 */
public class Result {

    @SerializedName("data_list")
    @Expose
    private List<Data> dataList;

    @SerializedName("request_id")
    @Expose
    private String requestId;

    public List<Data> getDataList() {
        return dataList;
    }

    public String getRequestId() {
        return requestId;
    }
}
