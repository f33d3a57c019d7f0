/*
 * Paged request starting at page 1 with twenty entries per page.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class FootprintParams extends BaseRequest{
    public FootprintParams(Context context) {
        super(context);
    }

    public int page = 1;
    public int pageSize = 20;
}
