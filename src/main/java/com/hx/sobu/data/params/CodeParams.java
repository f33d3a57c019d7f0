/*
 * BaseParams subclass carrying one code string given at construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/*
 * 参数实体
 */
public class CodeParams extends BaseParams {

    public String code;

    public CodeParams(Context context, String code) {
        super(context);
        this.code = code;
    }
}
