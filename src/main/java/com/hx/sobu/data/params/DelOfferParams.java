/*
 * Request tied to one offer id, with quality and attitude ratings that stay 0 until a caller sets
 * them.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class DelOfferParams extends BaseRequest {
    public DelOfferParams(Context context, int offer_id) {
        super(context);
        this.offer_id = offer_id;
    }

    public int offer_id;
    public int quality=0;//质量评价 1.满意 2.不满意
    public int attitude=0;
}
