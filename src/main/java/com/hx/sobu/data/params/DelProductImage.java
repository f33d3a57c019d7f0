/*
 * Pairs a product id with one of its picture ids for a request, both fixed by the constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class DelProductImage extends BaseRequest{
    public DelProductImage(Context context, int pid, int pic_id) {
        super(context);
        this.pid = pid;
        this.pic_id = pic_id;
    }
    private static final long serialVersionUID = 8807090712509542494L;
    public int pid;
    public int pic_id;
}
