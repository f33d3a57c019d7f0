// Stand-in for NewbieGuide (com.app.hubert.guide): ScreenUtils.
package com.app.hubert.guide.c;

import android.content.Context;

public class b_2 {
    private b_2() {
    }

    /** dp2px */
    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
