// Stand-in for the Tencent IM SDK's service (com.tencent.qalsdk): holds the application context the IM manager was started with.
package com.tencent.qalsdk.service;

import android.content.Context;

public class QalService {
    /** Set by TIMManager.init. */
    public static Context context;
}
