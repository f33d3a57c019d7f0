package com.hx.sobu.alipay;

import android.text.TextUtils;

/**
 * The result string that the Alipay SDK's PayTask.pay returns, in the form
 * resultStatus={9000};memo={...};result={...}, read by its keys.
 */
public class AliPayResult {
    private String resultStatus;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
