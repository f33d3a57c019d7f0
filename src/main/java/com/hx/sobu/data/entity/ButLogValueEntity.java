/*
 * Takes a snapshot when constructed: the device network type and IP from EventTracker, the current
 * time and the session's last sync and update times in whole seconds, the current user id, and a
 * server id that defaults to empty.
 */
package com.hx.sobu.data.entity;

import android.content.Context;

import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

public class ButLogValueEntity {
	private String serverid;
	
	private int netword;  			//设备网络
    private String IP;  			//设备IP
    private long time;  			//时间戳
    /**
     * Runs before the constructor body and gives 0 when AppSession.currentUser is null.
     */
    private int userId = AppSession.currentUser == null ? 0 : AppSession.currentUser.getUid();  			//操作用户id
    private long start_time;  		//开始时间
    private long end_time;  		//结束时间
    
	public ButLogValueEntity(Context context) {
		netword = EventTracker.getNetworkType(context);
		IP = EventTracker.getIpAddress();
		// Millisecond values are divided by 1000 with truncation, so 1999 ms becomes 1 s.
		time = System.currentTimeMillis()/1000L;
		start_time = AppSession.lastSyncTime/1000L;
		end_time = AppSession.lastUpdateTime/1000L;
		serverid = "";
	}
	
	public ButLogValueEntity(Context context, String serverid) {
		netword = EventTracker.getNetworkType(context);
		IP = EventTracker.getIpAddress();
		time = System.currentTimeMillis()/1000L;
		start_time = AppSession.lastSyncTime/1000L;
		end_time = AppSession.lastUpdateTime/1000L;
		this.serverid = serverid;
	}
}
