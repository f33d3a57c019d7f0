package com.talvetec.circle.gson;

import com.google.gson.Gson;

/**
 * The one Gson instance the login module serializes requests and parses replies with.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
