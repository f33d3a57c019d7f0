/*
 * Plain holder for cart-deletion keys: product type, product id and order type.
 */
package com.hx.sobu.data.params;

public class DelCartParams {
    public int pro_type;
    public int pro_id;
    public int order_type;
}
