/*
 * Request parameters carrying the new portrait string, built with a Context that goes to the
 * parent constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

//修改头像
public class ChangeAvatarParams extends BaseRequest {
    public String portrait;

    public ChangeAvatarParams(Context context, String portrait) {
        super(context);
        this.portrait = portrait;
    }
}
