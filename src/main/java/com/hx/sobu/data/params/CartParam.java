/*
 * Plain holder, not a request subclass, for a cart page number and product count.
 */
package com.hx.sobu.data.params;

public class CartParam {
    public int page = 1;
    public int pro_count = 0;
}
