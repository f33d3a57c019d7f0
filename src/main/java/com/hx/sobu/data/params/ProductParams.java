/*
 * Request values for a product lookup: a product id, a page number, a num value defaulting to 20,
 * and the current user's uid read from AppSession at construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.util.AppSession;

public class ProductParams extends BaseParams {
    private static final long serialVersionUID = 5111364985159141584L;
    public int pro_id;
    public int num = 20;
    public int page;
    public int my_id;

    public ProductParams(Context context) {
        super(context);
        // Captured once here, so a later change of session user does not update this object.
        this.my_id = AppSession.currentUser.getUid();
    }


    public ProductParams(int pro_id, Context context) {
        super(context);
        this.pro_id = pro_id;
        this.my_id = AppSession.currentUser.getUid();
    }

    public ProductParams(int pro_id, int page, Context context) {
        super(context);
        this.pro_id = pro_id;
        this.page = page;
        this.my_id = AppSession.currentUser.getUid();
    }



}
