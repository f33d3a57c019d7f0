/*
 * One sub-rule from a rule_list array, filled by Gson from its JSON keys.
 */
package com.hx.sobu.data.response.orderruleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, and every field is a String or an int, so instances go through Java serialization
 * with no extra handling.
 */
public class RuleList  implements Serializable{
    @SerializedName("minus")
    @Expose
    private String minus;
    @SerializedName("rule_id")
    @Expose
    private int ruleId;
    @SerializedName("ru_id")
    @Expose
    private int ruId;
    @SerializedName("rule_name")
    @Expose
    private String ruleName;

    /**
     * Has no setter, so its value comes from the parsed JSON; it is a String here though the
     * parent Result holds minus as a Double.
     */
    public String getMinus() {
        return minus;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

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
