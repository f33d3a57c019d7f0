// Stand-in for NewbieGuide (com.app.hubert.guide): NewbieGuide. Shows guide pages over an activity one after another,
// each closed by a tap on one of its dismiss views; a label is shown only once (remembered in SharedPreferences)
// unless it is set to show always.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    private static final String PREFS = "NewbieGuide";

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label = "";
        private boolean alwaysShow;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean always) {
            this.alwaysShow = always;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /**
         * Returns nothing and accepts an empty label in this stub, unlike NewbieGuide, whose show
         * returns a Controller and throws an IllegalArgumentException when no label was set.
         */
        public void show() {
            final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
            if (pages.isEmpty() || (!alwaysShow && prefs.getBoolean(label, false))) {
                return;
            }
            prefs.edit().putBoolean(label, true).apply();
            showPage(0);
        }

        private void showPage(final int index) {
            if (index >= pages.size()) {
                return;
            }
            final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            final View[] overlay = new View[1];
            overlay[0] = pages.get(index).createView(activity, new Runnable() {
                @Override
                public void run() {
                    root.removeView(overlay[0]);
                    showPage(index + 1);
                }
            });
            root.addView(overlay[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
