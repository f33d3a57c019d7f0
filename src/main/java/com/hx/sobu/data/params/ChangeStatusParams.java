/*
 * Parameters for switching a supply-demand item's status, carrying its id, the target status and
 * its find type, all set at construction with a Context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class ChangeStatusParams extends BaseRequest {

    public int bid;   //供求id

    public int status;   //0：已关闭，1：正常交易

    public int find_type;//供求类型


    public ChangeStatusParams(Context context, int bid, int status, int find_type) {
        super(context);
        this.bid = bid;
        this.status = status;
        this.find_type = find_type;
    }


    private static final long serialVersionUID = -6165646507031016361L;

}
