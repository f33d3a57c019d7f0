/*
 * Request carrying a uid list string, which the constructor stores in a package-private uidList
 * field.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetUserInfoListParam extends BaseRequest {

    public GetUserInfoListParam(Context context, String uid) {
        super(context);
        this.uidList = uid;
    }

    String uidList;

}
