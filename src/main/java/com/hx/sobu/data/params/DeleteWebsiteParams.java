/*
 * BaseParams request whose website_id stays 0 until the caller assigns it.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class DeleteWebsiteParams extends BaseParams {
    public DeleteWebsiteParams(Context context) {
        super(context);
    }

    public int website_id;
}
