/*
 * BaseParams request holding a price range and a year as strings; the Context-only constructor
 * leaves both null for later assignment.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class GetOrderParams extends BaseParams{
    public GetOrderParams(Context context, String price, String year) {
        super(context);
        this.price = price;
        this.year = year;
    }

    private static final long serialVersionUID = 3758490812294649128L;

    public String price;//价格区间

    public String year;//年加酬

    public GetOrderParams(Context context) {
        super(context);
    }
}
