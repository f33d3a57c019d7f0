/*
 * Wraps an evaluation-list response: counters from the keys count, has_uneval and has_pic_count,
 * plus the entries under eval_list, each parsed by Gson into this package's EvalList.
 */
package com.hx.sobu.data.response.evaluatelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {
    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("has_uneval")
    private int hasUneval;
    @Expose
    @SerializedName("has_pic_count")
    private int hasPicCount;
    /**
     * Defaults to an empty list, so a response lacking eval_list can be iterated without a null
     * check; count is parsed separately and is not derived from this list's size.
     */
    @Expose
    @SerializedName("eval_list")
    private List<EvalList> evalList = new ArrayList();

    public int getHasUneval() {
        return hasUneval;
    }

    public void setHasUneval(int hasUneval) {
        this.hasUneval = hasUneval;
    }

    public List<EvalList> getEvalList() {
        return evalList;
    }

    public void setEvalList(List<EvalList> evalList) {
        this.evalList = evalList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHasPicCount() {
        return hasPicCount;
    }

    public void setHasPicCount(int hasPicCount) {
        this.hasPicCount = hasPicCount;
    }
}
