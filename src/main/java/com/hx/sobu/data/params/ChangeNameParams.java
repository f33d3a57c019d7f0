/*
 * Request parameters carrying the new nickname, set at construction with a Context that is
 * forwarded to the parent.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

//修改买家昵称
public class ChangeNameParams extends BaseRequest {
    private static final long serialVersionUID = -2888393389069068749L;
    public String name;//新昵称

    public ChangeNameParams(Context context, String name) {
        super(context);
        this.name = name;
    }
}
