/*
 * Feedback request with a category code, text content and an optional image key; the short
 * constructor leaves type at 0 and both strings null.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class FeedbackParams extends BaseRequest {
    public FeedbackParams(Context context) {
        super(context);
    }

    public FeedbackParams(Context context, int type, String content) {
        super(context);
        this.type = type;
        this.content = content;
    }

    private static final long serialVersionUID = -4880160574970408634L;

    public int type;//1.功能 2.界面 3.操作 4.速度 5.其他
    public String content;
    public String image;//文件上传后返回的 key
}
