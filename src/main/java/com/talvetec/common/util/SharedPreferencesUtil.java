/*
 * Every read and write goes through prefs(), which opens the "share_data" file through the context
 * AppContextHolder returns. putValue chooses the editor method from the value's runtime type, and
 * getValue chooses the getter from the default's type. A key must therefore be read with a default
 * of the type it was written with; the preferences API throws ClassCastException on a mismatch.
 */
package com.talvetec.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvetec.circle.image.AppContextHolder;

/**
 * Key-value store in the app's private preferences file. Values keep their type: getValue returns
 * the stored object, or the given default when the key is absent.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";
    private static final String KEY_HOME_BOX = "home_box";

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, Double included, is stored as its toString text; a null value stores
            // a null string, which the preferences API treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but a getValue straight afterwards already sees
        // the new value in memory.
        editor.apply();
    }

    public static Object getValue(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A default of any other type is read as a String: a Double default of 1.5 comes back as
        // "1.5" when the key is absent.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Keeps the home box the server sent with the user info.
     */
    public static void addHomeBox(String homeBox) {
        // A null home box is stored as an empty string, so the key stays set rather than being
        // removed.
        putValue(KEY_HOME_BOX, homeBox == null ? "" : homeBox);
    }

    public static void clear() {
        // Wipes every key in the file, the home box included.
        prefs().edit().clear().apply();
    }
}
