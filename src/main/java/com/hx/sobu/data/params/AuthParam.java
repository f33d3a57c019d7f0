/*
 * Request parameters holding the user_id given to the constructor, with the Context forwarded to
 * BaseRequest.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class AuthParam extends BaseRequest {

    public AuthParam(Context context,int user_id) {
        super(context);
       this.user_id = user_id;
    }

    public int user_id;

}
