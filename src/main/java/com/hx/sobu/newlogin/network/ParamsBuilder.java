/*
 * Lazily created singleton that packs the eight request values into a form-field map under fixed
 * key names.
 */
package com.hx.sobu.newlogin.network;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder {
    public static ParamsBuilder instance = null;

    /**
     * Checks for an existing instance before taking the class lock and again after it, and creates
     * one only when both checks find null.
     */
    public static ParamsBuilder getInstance() {
        if (instance == null) {
            synchronized (ParamsBuilder.class) {
                if (instance == null) {
                    instance = new ParamsBuilder();
                }
            }
        }
        return instance;
    }

    public Map<String, String> buildParams(String appId, String accessToken, String telecom, String timestamp,
                                            String randoms, String sign, String version, String device) {
        // Each call returns a new HashMap, and HashMap accepts null values, so a null argument is
        // stored as a null entry.
        Map<String, String> params = new HashMap<>();
        params.put("appId",appId);
        params.put("accessToken", accessToken);
        params.put("randoms",randoms);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        params.put("telecom", telecom);
        params.put("version", version);
        params.put("device",device);
        return params;
    }


}
