/*
 * Request parameters that identify a product by pid or by pro_num, plus type and several int
 * filters that default to 0. The constructors without a Context call either the no-argument
 * BaseRequest form or the requestId and serverId form. Only the Context constructor also sets
 * type.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class BaseProductParams extends BaseRequest {

    private static final long serialVersionUID = 7045251060827562010L;

    public BaseProductParams(int pid) {
        super();
        this.pid = pid;
    }

    public BaseProductParams(String pro_num) {
        super();
        this.pro_num = pro_num;
    }

    /**
     * Forwards the caller's requestId and serverId to the matching BaseRequest constructor. Only
     * pro_num is set here, so pid stays 0.
     */
    public BaseProductParams(String requestId, String serverId, String pro_num) {
        super(requestId, serverId);
        this.pro_num = pro_num;
    }

    public BaseProductParams(String requestId, String serverId, int pid) {
        super(requestId, serverId);
        this.pid = pid;
    }

    public BaseProductParams(Context context, int pid, int type) {
        super(context);
        this.pid = pid;
        this.type = type;
    }

    public int pid;

    public String pro_num;
    
    public int type;
    
    public int from_type;
    
    public int from_user;
    
    public int business;
    
    public int scene;
    
    public int is_filter;
}
