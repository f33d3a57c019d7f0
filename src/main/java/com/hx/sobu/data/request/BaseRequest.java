/*
 * Serializable body shared by the request classes, which turn it into JSON with Gson. It carries a
 * server id, empty unless one is passed, and a request id.
 */
package com.hx.sobu.data.request;

import android.content.Context;

import com.hx.sobu.util.EventTracker;

import java.io.Serializable;

public class BaseRequest implements Serializable {

    public String serverId = "";
    public String requestId;


    /**
     * The context is not used. The id is the current epoch millisecond count in decimal, followed
     * by EventTracker's suffix, joined by string concatenation.
     */
    public BaseRequest(Context context) {
        long currentTime = System.currentTimeMillis();
        requestId = currentTime + EventTracker.getRequestSuffix();
    }

    public BaseRequest() {
        long currentTime = System.currentTimeMillis();
        requestId = currentTime + EventTracker.getRequestSuffix();
    }

    /**
     * These two constructors keep both ids exactly as passed, so serverId becomes whatever the
     * caller gives.
     */
    public BaseRequest(Context context, String requestId, String serverId) {
        this.serverId = serverId;
        this.requestId = requestId;
    }

    public BaseRequest(String requestId, String serverId) {
        this.serverId = serverId;
        this.requestId = requestId;
    }
}
