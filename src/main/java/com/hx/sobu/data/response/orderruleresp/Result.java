/*
 * Holds one order-rule entry parsed from a JSON response, with Gson mapping each snake_case key to
 * a field through @SerializedName and the getters and setters only passing values through. The
 * rule's scalar values sit beside a nested list of RuleList items, so one entry carries a rule and
 * its sub-rules together.
 */
package com.hx.sobu.data.response.orderruleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {
    @SerializedName("pro_rule")
    @Expose
    private String proRule;
    /**
     * Boxed Double, so a missing "minus" key leaves null rather than 0.0, and unboxing it then
     * throws; the nested RuleList carries the same key as a String.
     */
    @SerializedName("minus")
    @Expose
    private Double minus;
    @SerializedName("ship_type")
    @Expose
    private String shipType;
    /**
     * Primitive int, so an absent "ruleid" reads as 0, the same as a sent 0.
     */
    @SerializedName("ruleid")
    @Expose
    private int ruleid;
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;
    @SerializedName("order_rule_type")
    @Expose
    private String orderRuleType;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("rule_type")
    @Expose
    private String ruleType;
    /**
     * Starts empty because Gson runs the implicit no-arg constructor and keeps this initializer,
     * so a response without "rule_list" still gives a list to iterate; setRuleList stores whatever
     * it is given.
     */
    @SerializedName("rule_list")
    @Expose
    private List<RuleList> ruleList=new ArrayList<>();

    public String getProRule() {
        return proRule;
    }

    public void setProRule(String proRule) {
        this.proRule = proRule;
    }

    public Double getMinus() {
        return minus;
    }

    public void setMinus(Double minus) {
        this.minus = minus;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public int getRuleid() {
        return ruleid;
    }

    public void setRuleid(int ruleid) {
        this.ruleid = ruleid;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderRuleType() {
        return orderRuleType;
    }

    public void setOrderRuleType(String orderRuleType) {
        this.orderRuleType = orderRuleType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public List<RuleList> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleList> ruleList) {
        this.ruleList = ruleList;
    }
}
