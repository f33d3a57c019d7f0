/*
 * Pairs a rule id under "ru_id" with its display name. The Result in this package lists the
 * orderruleresp RuleList instead of this class.
 */
package com.hx.sobu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RuleList {

    @SerializedName("ru_id")
    @Expose
    private int ruId;
    @SerializedName("rule_name")
    @Expose
    private String ruleName;

    public int getRuId() {
        return ruId;
    }

    public void setRuId(int ruId) {
        this.ruId = ruId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

}
