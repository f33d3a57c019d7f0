// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): Indicator, the tab strip; holds its transition listener type.
package com.shizhefei.view.indicator;

import android.view.View;

public interface Indicator {
    /** Told how far (0 to 1) each tab is selected while the pages move. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    void setOnTransitionListener(OnTransitionListener listener);
}
