// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): ShanYanUIConfig, the look of the login page
// and its custom views, built by a_3. The service is not available, so the page is never shown.
package com.chuanglan.shanyan_sdk.d;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.c.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    a_2(Map<String, Object> settings, List<View> customViews) {
        this.settings = Collections.unmodifiableMap(settings);
        this.customViews = Collections.unmodifiableList(customViews);
    }

    /** Builder: each one-letter setter keeps its value under its own name. */
    public static class a_3 {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private a_3 put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public a_3 a(int v) { return put("a(int)", v); }
        public a_3 a(String v) { return put("a(String)", v); }
        public a_3 a(String name, String url) { return put("a(String,String)", new String[]{name, url}); }
        public a_3 a(int baseColor, int clauseColor) { return put("a(int,int)", new int[]{baseColor, clauseColor}); }
        public a_3 a(String s1, String s2, String s3, String s4) { return put("a(String,String,String,String)", new String[]{s1, s2, s3, s4}); }
        public a_3 b(boolean v) { return put("b(boolean)", v); }
        public a_3 b(String v) { return put("b(String)", v); }
        public a_3 c(int v) { return put("c(int)", v); }
        public a_3 c(boolean v) { return put("c(boolean)", v); }
        public a_3 d(boolean v) { return put("d(boolean)", v); }
        public a_3 d(Drawable v) { return put("d(Drawable)", v); }
        public a_3 e(boolean v) { return put("e(boolean)", v); }
        public a_3 g(boolean v) { return put("g(boolean)", v); }
        public a_3 k(int v) { return put("k(int)", v); }
        public a_3 o(int v) { return put("o(int)", v); }
        public a_3 q(int v) { return put("q(int)", v); }
        public a_3 r(int v) { return put("r(int)", v); }
        public a_3 s(int v) { return put("s(int)", v); }
        public a_3 t(int v) { return put("t(int)", v); }
        public a_3 v(int v) { return put("v(int)", v); }
        public a_3 x(int v) { return put("x(int)", v); }
        public a_3 y(int v) { return put("y(int)", v); }
        public a_3 z(int v) { return put("z(int)", v); }
        public a_3 A(int v) { return put("A(int)", v); }
        public a_3 B(int v) { return put("B(int)", v); }
        public a_3 D(int v) { return put("D(int)", v); }
        public a_3 E(int v) { return put("E(int)", v); }
        public a_3 G(int v) { return put("G(int)", v); }
        public a_3 H(int v) { return put("H(int)", v); }
        public a_3 I(int v) { return put("I(int)", v); }

        /** addCustomView: a view of the app's own on the login page, with the listener for its taps. */
        public a_3 a(View view, boolean finishOnClick, boolean overlay, f listener) {
            customViews.add(view);
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(new LinkedHashMap<>(settings), new ArrayList<>(customViews));
        }
    }
}
