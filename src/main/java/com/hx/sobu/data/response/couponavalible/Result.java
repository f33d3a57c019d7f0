package com.hx.sobu.data.response.couponavalible;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

// fully qualified: the field type Data is this package's class
@lombok.Data
@NoArgsConstructor
@EqualsAndHashCode
public class Result {

    /**
     * Each field stays null when its key is missing from the JSON.
     */
    public OrderShip order_ship;
    public Data data;
    public RuleInfo rule_info;

}
