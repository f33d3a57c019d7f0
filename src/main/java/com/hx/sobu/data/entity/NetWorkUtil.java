/*
 * Reports what kind of network the device is on as a small integer code, read from the active
 * network that Android's ConnectivityManager returns.
 */
package com.hx.sobu.data.entity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    /**
     * 检查当前的网络状况
     * @param context {@link Context}
     * @return int 0：无网络，1：移动网络，2：wifi连接，-1：其他网络
     */
    public static int getCode(Context context) {
        // A null context returns 0, the same code as having no active network, so callers cannot
        // tell the two cases apart.
        if (context == null) {
            return 0;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return 2;
            // An active network that is neither the mobile type nor the Wi-Fi type falls through
            // to -1.
            return -1;
        }
        return 0;
    }
}
