// Stand-in for the Alipay SDK (com.alipay.sdk.app): payment is not available, so every payment comes back
// cancelled by the user (resultStatus 6001), i.e. unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The SDK's result string: resultStatus={6001};memo={...};result={} */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={payment cancelled};result={}";
    }
}
