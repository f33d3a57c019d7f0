package com.talvetec.circle.image;

import android.content.Context;

import com.hx.sobu.App;

/**
 * Hands the application context to code that has no Context of its own.
 */
public class AppContextHolder {

    public static Context getContext() {
        return App.getInstance();
    }
}
