/*
 * Adds no fields; it only builds BaseParams from a Context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class GetCartListParams extends BaseParams{
    public GetCartListParams(Context context) {
        super(context);
    }

}
