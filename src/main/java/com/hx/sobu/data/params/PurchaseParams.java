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
       // Explicit 0, the same as the int default.
       whereFrom = 0;
   }
   public PurchaseParams(Context context,int bid,int whereFrom) {
       super(context);
       this.bid = bid;
       this.whereFrom = whereFrom;
   }

    /**
     * Token-based variant for callers without a Context. is_filter, scene and share_type stay 0
     * unless set.
     */
    public PurchaseParams(String token,String token2,int bid,int whereFrom) {
        super(token,token2);
        this.bid = bid;
        this.whereFrom = whereFrom;
    }
}
