// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk): without the SDK's chat screens, the Intent it
// builds opens the phone's dialer (ACTION_DIAL), carrying the client info as extras.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {
    private final Context context;
    private final HashMap<String, String> clientInfo = new HashMap<>();

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setClientInfo(Map<String, String> info) {
        if (info != null) {
            clientInfo.putAll(info);
        }
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.putExtra("clientInfo", clientInfo);
        return intent;
    }
}
