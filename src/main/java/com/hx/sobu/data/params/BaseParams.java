/*
 * Base for parameter objects that carry the access token, the app version name and a JSON string
 * called point describing the device, network, user and request. The constructors read these from
 * AppSession and EventTracker once, so they reflect the session at the moment the object is built.
 * getParams then walks every public field of the runtime class, inherited ones included. It turns
 * each field accepted by ParamsUtil.isNotNull into a BasicNameValuePair.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class BaseParams implements Serializable {

    /**
     * These three are public, so getParams picks them up for every subclass.
     */
    public String version;
    public String point;
    public String token;

    private static final long serialVersionUID = 8898496463025282480L;

    /**
     * Fills point with an empty serverId and a requestId derived from the current time.
     */
    public BaseParams(Context context) {
        this.token = AppSession.getAccessToken();
        this.version = EventTracker.getVersionName(context);
        // When no user is signed in, this fallback writes userId as 0.
        int userId = 0;
        if (AppSession.currentUser != null) {
            userId = AppSession.currentUser.getUid();
        }
        // Without a Context no device data is gathered and point is an empty string. token and
        // version are assigned before this check either way.
        if (context != null) {
            // os is always "1" and serverId is empty. network and userId are written without
            // quotes. The requestId part is string concatenation, not addition, because the left
            // side is already a String: a time of 1700 and a suffix of 42 give "170042".
            point = "{"
                    + "\"os\":" + "\"1\"" + "," + "\"serverId\":" + "\"\"" + ","
                    + "\"brand\":" + "\"" + EventTracker.getBrand() + "\"" + ","
                    + "\"soubuVersion\":" + "\"" + EventTracker.getVersionName(context)
                    + "\"" + ","
                    + "\"definition\":" + "\"" + EventTracker.getDefinition(context)
                    + "\"" + ","
                    + "\"deviceName\":" + "\"" + EventTracker.getDeviceName() + "\""
                    + "," + "\"version\":" + "\"" + EventTracker.getOsVersion() + "\""
                    + "," + "\"network\":" + EventTracker.getNetworkType(context) + ","
                    + "\"userId\":" + userId + ","
                    + "\"deviceId\":" + "\"" + AppSession.deviceId + "\"" + ","
                    + "\"requestId\":" + "\"" + System.currentTimeMillis() + EventTracker.getRequestSuffix() + "\""
                    + "}";
        } else {
            // An empty string rather than null, so point still passes through getParams as a
            // value.
            point = "";
        }
    }
    
    /**
     * Matches the first constructor except that serverId and requestId come from the caller
     * instead of being empty and time-based.
     */
    public BaseParams(Context context, String requestId, String serverId) {
        this.token = AppSession.getAccessToken();
        this.version = EventTracker.getVersionName(context);
        int userId = 0;
        if (AppSession.currentUser != null) {
            userId = AppSession.currentUser.getUid();
        }
        if (context != null) {
            // A null serverId or requestId is written into point as the text null inside quotes.
            point = "{"
                    + "\"os\":" + "\"1\"" + "," + "\"serverId\":" + "\"" + serverId
                    + "\"," + "\"brand\":" + "\"" + EventTracker.getBrand()
                    + "\"" + ","
                    + "\"soubuVersion\":" + "\"" + EventTracker.getVersionName(context)
                    + "\"" + ","
                    + "\"definition\":" + "\"" + EventTracker.getDefinition(context)
                    + "\"" + ","
                    + "\"deviceName\":" + "\"" + EventTracker.getDeviceName() + "\""
                    + "," + "\"version\":" + "\"" + EventTracker.getOsVersion() + "\""
                    + ","
                    + "\"network\":" + EventTracker.getNetworkType(context) + ","
                    + "\"userId\":" + userId + ","
                    + "\"deviceId\":" + "\"" + AppSession.deviceId + "\"" + ","
                    + "\"requestId\":" + "\"" + requestId + "\"" + "}";
        } else {
            point = "";
        }
    }

    /** 获取对象序列化之后的键值对 */
    public LinkedList<BasicNameValuePair> getParams() {
        // getFields returns fields in no guaranteed order, so the pairs need not follow
        // declaration order.
        LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        // Only public fields are returned, including inherited ones, so private fields in
        // subclasses are never turned into pairs.
        for (Field paramsField : this.getClass().getFields()) {
            try {
                // uses_top bypasses the ParamsUtil.isNotNull check and is added whenever it exists
                // as a public field.
                if (ParamsUtil.isNotNull(paramsField.getType().getSimpleName(),
                        paramsField.get(this))
                        || paramsField.getName().equals("uses_top")) {

                    // The wire names new and package are Java keywords and cannot be field names,
                    // so anew is sent as new and strpackage as package.
                    if (paramsField.getName().equals("anew")) {
                        params.add(new BasicNameValuePair("new", paramsField
                                .get(this).toString()));
                    } else if (paramsField.getName().equals("strpackage")) {
                        params.add(new BasicNameValuePair("package", paramsField
                                .get(this).toString()));
                    } else {
                        params.add(new BasicNameValuePair(paramsField.getName(),
                                paramsField.get(this).toString()));
                    }

                }
            } catch (IllegalArgumentException e) {
                // A reflection error is printed and only that field is skipped; the loop goes on
                // with the rest.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return params;
    }
}
