/*
 * Extends RegisterParams with type, user_id, oldrole and status, all filled after construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import java.io.Serializable;

public class WeixinBindParams extends RegisterParams implements Serializable {
    private static final long serialVersionUID = 7L;

    public int type;
    public int user_id;
    public int oldrole;
    public int status;// 1 添加角色 0 绑定

    public WeixinBindParams(Context act) {
        super(act);
    }

}
