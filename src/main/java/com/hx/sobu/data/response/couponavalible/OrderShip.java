package com.hx.sobu.data.response.couponavalible;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

// fully qualified: the package has its own class named Data
@lombok.Data
@NoArgsConstructor
@EqualsAndHashCode
public class OrderShip {

    public int ship_type;
    public List<Integer> ship_type_list = null;
    public String yunfei;
    public int ship_id;
    public String freight_desc;

}
