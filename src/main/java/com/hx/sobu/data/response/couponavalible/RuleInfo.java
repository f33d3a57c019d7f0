/*
 * Holds one rule's fields for the coupon-availability response, with Lombok @Data supplying
 * accessors, equals, hashCode and toString.
 */
package com.hx.sobu.data.response.couponavalible;

import com.hx.sobu.data.response.orderruleresp.RuleList;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class RuleInfo {
    public String minus;
    public String ship_type; //配送类型
    public int ruleid;
    public Double total_price;
    public String order_rule_type;
    public String description;
    public String rule_type;
    /**
     * Starts empty, so a new instance has no rules rather than null.
     */
    public List<RuleList> rule_list  = new ArrayList<>();
    public String pro_rule;
}
