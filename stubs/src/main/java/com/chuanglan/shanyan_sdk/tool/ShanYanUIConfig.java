// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): ShanYanUIConfig, the look of the login page
// and its custom views, built by its Builder. The service is not available, so the page is never shown.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores each Builder setting in an unmodifiable map keyed by method name and parameter types, and
 * the custom views in a list. No getters read either back, so unlike the SDK's config none of it
 * shapes a login page.
 */
public class ShanYanUIConfig {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    ShanYanUIConfig(Map<String, Object> settings, List<View> customViews) {
        this.settings = Collections.unmodifiableMap(settings);
        this.customViews = Collections.unmodifiableList(customViews);
    }

    /** Each one-letter setter keeps its value under its own name. */
    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder a(int v) { return put("a(int)", v); }
        public Builder a(String v) { return put("a(String)", v); }
        public Builder a(String name, String url) { return put("a(String,String)", new String[]{name, url}); }
        public Builder a(int baseColor, int clauseColor) { return put("a(int,int)", new int[]{baseColor, clauseColor}); }
        public Builder a(String s1, String s2, String s3, String s4) { return put("a(String,String,String,String)", new String[]{s1, s2, s3, s4}); }
        public Builder b(boolean v) { return put("b(boolean)", v); }
        public Builder b(String v) { return put("b(String)", v); }
        public Builder c(int v) { return put("c(int)", v); }
        public Builder c(boolean v) { return put("c(boolean)", v); }
        public Builder d(boolean v) { return put("d(boolean)", v); }
        public Builder d(Drawable v) { return put("d(Drawable)", v); }
        public Builder e(boolean v) { return put("e(boolean)", v); }
        public Builder g(boolean v) { return put("g(boolean)", v); }
        public Builder k(int v) { return put("k(int)", v); }
        public Builder o(int v) { return put("o(int)", v); }
        public Builder q(int v) { return put("q(int)", v); }
        public Builder r(int v) { return put("r(int)", v); }
        public Builder s(int v) { return put("s(int)", v); }
        public Builder t(int v) { return put("t(int)", v); }
        public Builder v(int v) { return put("v(int)", v); }
        public Builder x(int v) { return put("x(int)", v); }
        public Builder y(int v) { return put("y(int)", v); }
        public Builder z(int v) { return put("z(int)", v); }
        public Builder A(int v) { return put("A(int)", v); }
        public Builder B(int v) { return put("B(int)", v); }
        public Builder D(int v) { return put("D(int)", v); }
        public Builder E(int v) { return put("E(int)", v); }
        public Builder G(int v) { return put("G(int)", v); }
        public Builder H(int v) { return put("H(int)", v); }
        public Builder I(int v) { return put("I(int)", v); }

        /** A view of the app's own on the login page, with the listener for its taps. */
        public Builder addCustomView(View view, boolean finishOnClick, boolean overlay, ShanYanCustomInterface listener) {
            // Only the view is kept. finishOnClick, overlay and listener are dropped, so no tap
            // reaches the listener, whereas the SDK calls it when the view is tapped.
            customViews.add(view);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(new LinkedHashMap<>(settings), new ArrayList<>(customViews));
        }
    }
}
