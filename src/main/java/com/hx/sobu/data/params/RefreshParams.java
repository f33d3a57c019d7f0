/*
 * Wraps one id, bid, for a refresh call, set alongside the Context given to the parent.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class RefreshParams extends BaseRequest {
   private static final long serialVersionUID = -8494475834786325263L;
   public int bid;

   public RefreshParams(Context context,int bid) {
       super(context);
       this.bid = bid;
   }
}
