/*
 * Gson model for a code and a name read from "ex_code" and "ex_name", both read-only once parsed.
 */
package com.hx.sobu.data.response.orderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameCode {

    @SerializedName("ex_code")
    @Expose
    private String exCode;

    @SerializedName("ex_name")
    @Expose
    private String exName;

    /**
     * The only mutable field. It is false when absent and can be toggled with setSelect after
     * parsing.
     */
    @SerializedName("select")
    @Expose
    private boolean select;

    public String getExCode() {
        return exCode;
    }

    public String getExName() {
        return exName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
