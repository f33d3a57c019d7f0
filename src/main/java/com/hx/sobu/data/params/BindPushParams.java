/*
 * BaseParams subclass carrying an int user_id, a String userId and a channelId, all set by the
 * constructor. user_id and userId are distinct fields of different types.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class BindPushParams extends BaseParams{

    public BindPushParams( Context context,int user_id, String userId, String channelId) {
        super(context);
        this.user_id = user_id;
        this.userId = userId;
        this.channelId = channelId;
    }

    public int user_id;

    public String userId;

    public String channelId;
    
   

    private static final long serialVersionUID = 5830748873956609843L;

}
