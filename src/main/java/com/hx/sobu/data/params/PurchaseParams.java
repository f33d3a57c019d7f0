/*
 * Request values for a purchase entry identified by bid, with a whereFrom marker and filter, scene
 * and share fields. Two constructors go through the Context-based parent and one through the
 * two-string parent.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class PurchaseParams extends BaseRequest {
   public int bid;
   private static final long serialVersionUID = 6843646771885066864L;
public int is_filter;
   public int scene;
   public int share_type;
   public int whereFrom;

   public PurchaseParams(Context context,int bid) {
       super(context);
       this.bid = bid;
       // Written out although 0 is already the int default, so both Context constructors start
       // whereFrom the same way.
       whereFrom = 0;
   }
   public PurchaseParams(Context context,int bid,int whereFrom) {
       super(context);
       this.bid = bid;
       this.whereFrom = whereFrom;
   }

    /**
     * For callers without a Context that supply requestId and serverId. is_filter, scene and
     * share_type stay 0 unless set.
     */
    public PurchaseParams(String requestId,String serverId,int bid,int whereFrom) {
        super(requestId,serverId);
        this.bid = bid;
        this.whereFrom = whereFrom;
    }
}
