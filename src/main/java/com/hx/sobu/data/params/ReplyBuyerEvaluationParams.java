/*
 * Reply to a buyer's evaluation; the constructor leaves id, content and rating unset, so rating
 * reads 0 until assigned.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class ReplyBuyerEvaluationParams  extends BaseRequest{

    public int re_id ;//回复评价id
    public String content ;//		string	否	回评内容
    public int rating  ;//对评价内容是否满意	,  1满意  2 不满意

    public ReplyBuyerEvaluationParams(Context context){
        super(context);
    }
}
