// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): Indicator, the tab strip; holds its transition listener type.
package com.shizhefei.view.indicator;

import android.view.View;

public interface a_2 {
    /** OnTransitionListener: told how far (0 to 1) each tab is selected while the pages move. */
    interface d_2 {
        void a(View view, int position, float selectPercent);
    }

    /** setOnTransitionListener */
    void setOnTransitionListener(d_2 listener);
}
