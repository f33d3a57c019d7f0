/*
 * Reports each pause and resume of this fragment, and of any subclass, to EventTracker, passing
 * the host activity on resume.
 */
package com.hx.sobu.ui.productmgr;

import android.support.v4.app.Fragment;

import com.hx.sobu.util.EventTracker;

public class SlideBaseFragement extends Fragment {

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPagePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageResume(getActivity());
    }
}
