/*
 * Parameters for changing one contact field, where type picks the field and content holds the new
 * value; both are set at construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class ChangeUserInformationParams extends BaseRequest {


    public int type;		//  1、修改电话 2、修改邮箱,3、修改微信

    public String content;		//type=1时为手机号,type=2时为邮箱,type=3时为微信号

    public ChangeUserInformationParams(Context context, int type, String content) {
        super(context);
        this.type = type;
        this.content = content;
    }

    private static final long serialVersionUID = -2888393389069068776L;



}
