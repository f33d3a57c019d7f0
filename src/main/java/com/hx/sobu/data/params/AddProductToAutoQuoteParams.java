/*
 * BaseParams subclass holding a list of pro_ids strings. The constructor stores the caller's list
 * reference as given.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import java.util.List;

public class AddProductToAutoQuoteParams extends BaseParams {

    public AddProductToAutoQuoteParams(Context context, List<String> pro_ids) {
        super(context);
        this.pro_ids = pro_ids;
    }

    public List<String> pro_ids;

}
