/*
 * Detail record of an evaluation reply, binding its top-level keys plus the eval_list array;
 * scalar keys map to ints, one long and several strings, and each is left at its default when
 * missing.
 */
package com.hx.sobu.data.response.evaluatedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * A long, so values beyond the int range parse without overflow; the unit of the value is not
     * set here.
     */
    @SerializedName("add_time")
    @Expose
    private long addTime;

    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    /**
     * Null when eval_list is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("eval_list")
    @Expose
    private List<EvalList> evalList;

    /**
     * identity, operation_mode, certification_type, level and role are integer codes that stay 0
     * when their keys are missing, the same as an explicit 0.
     */
    @SerializedName("identity")
    @Expose
    private int identity;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    /**
     * Bound as a string, so leading zeros or non-digit characters in the order number survive
     * parsing.
     */
    @SerializedName("order_num")
    @Expose
    private String orderNum;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("role")
    @Expose
    private int role;

    public long getAddTime() {
        return addTime;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public List<EvalList> getEvalList() {
        return evalList;
    }

    public int getIdentity() {
        return identity;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getRole() {
        return role;
    }
}
