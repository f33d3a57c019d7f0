/*
 * Holds one product-list response as Gson maps it from JSON: two lists of Datum items under "data"
 * and "rec_product_list", an optional list of Active entries, two counts, request and server
 * identifiers, a description string and a search log id. Gson fills the fields directly by their
 * @SerializedName keys, so the JSON names decide what gets bound, not the getter names. Callers
 * then read the parsed values through the getters.
 */
package com.hx.sobu.data.response.productlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<Datum>();

    @SerializedName("rec_product_list")
    @Expose
    private List<Datum> recProductList = new ArrayList<>();

    public List<Active> getActiveList() {
        return active_list;
    }

    @SerializedName("active_list")
    @Expose
    private List<Active> active_list;

    @SerializedName("total")
    @Expose
    private int total;
    /**
     * requestId and serverId have getters but no setters, so only deserialization fills them.
     */
    @SerializedName("requestId")
    @Expose
    private String requestId;
    @SerializedName("serverId")
    @Expose
    private String serverId;


    public List<Datum> getRecProductList() {
        return recProductList;
    }

    public void setRecProductList(List<Datum> recProductList) {
        this.recProductList = recProductList;
    }

    public String getRec_desc() {
        return rec_desc;
    }

    public void setRec_desc(String rec_desc) {
        this.rec_desc = rec_desc;
    }

    @SerializedName("rec_desc")
    @Expose
    private String rec_desc;


    public String getSearchLogId() {
        return searchLogId;
    }

    public void setSearchLogId(String searchLogId) {
        this.searchLogId = searchLogId;
    }

    @SerializedName("search_log_id")
    @Expose
    private String searchLogId;


    /**
     * 
     * @return
     *     The data
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * 
     * @return
     *     The total
     */
    public int getTotal() {
        return total;
    }

    /**
     * 
     * @param total
     *     The total
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 
     * @return
     *     The count
     */
    public int getCount() {
        return count;
    }

    /**
     * 
     * @param count
     *     The count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 
     * @return
     *     The requestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 
     * @return
     *     The serverId
     */
    public String getServerId() {
        return serverId;
    }

}
