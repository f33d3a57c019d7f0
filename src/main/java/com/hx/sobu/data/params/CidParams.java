/*
 * Request parameters carrying the device token as cid, copied from AppSession.deviceToken when the
 * object is built, plus a notification-closed flag that defaults to 0.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.util.AppSession;

public class CidParams extends BaseRequest {

    public String cid = AppSession.deviceToken;

    public int notification_closed;

    public CidParams(Context context) {
        super(context);
    }

    public CidParams(Context context,int closed) {
        super(context);
        this.notification_closed = closed;
    }

}
