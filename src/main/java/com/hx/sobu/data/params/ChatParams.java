/*
 * Chat message parameters on BaseParams; the sender token, id and name are read from AppSession
 * when the object is created, and receiver and message fields come from the constructor or later
 * assignment.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.util.AppSession;

/*
 * 参数实体
 */
public class ChatParams extends BaseParams {


    public String deviceTK = AppSession.getAccessToken();    //Android设备tk
    /**
     * Field initializers run after super(context) and before the constructor body, so
     * AppSession.currentUser must already be set or construction throws NullPointerException; the
     * values are taken once and do not follow later session changes.
     */
    public String uid = String.valueOf(AppSession.currentUser.getUid());        //发送者id
    public String name = AppSession.currentUser.getName();        //发送者name
    public String icon;        //发送者icon
    public String oid;        //接收者id
    public String oname;    //接收者name
    public String oicon;    //接收者icon
    public String time;        //时间
    public String content;    //消息内容
    public int expression;    //	1 表情;0 其他
    public int isSend;        //1已发送，0发送失败
    public int img;

    public ChatParams(Context context) {
        super(context);
    }

    public ChatParams(Context context, String oid, String oname) {
        super(context);
        this.oid = oid;
        this.oname = oname;
    }

    private static final long serialVersionUID = -2302982242307322072L;


}
