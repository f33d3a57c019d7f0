/*
 * Sends one push switch value; the constructor's type argument is stored in is_push.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class PushParams extends BaseRequest {
   private static final long serialVersionUID = -4972012883488447138L;
   public int is_push   ;

   public PushParams(Context context, int type) {
       super(context);
       this.is_push = type;
   }
}
