package com.hx.sobu;

import android.view.ViewGroup;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * Host adaptation, not a change to the app: Robolectric's ViewAnimator shadow takes the next child
 * modulo the child count, which divides by zero on a flipper without children (the seller's home
 * starts its industry marquee before it has rows). Android's ViewAnimator wraps the next child to 0
 * there, and so does this shadow. Registered in src/test/resources/robolectric.properties (shadows=),
 * so the tests and the program's start both use it.
 */
@Implements(ViewAnimator.class)
public class WrappingViewAnimatorShadow extends ShadowViewAnimator {

    @Implementation
    @Override
    protected void showNext() {
        int next = getDisplayedChild() + 1;
        setDisplayedChild(next < ((ViewGroup) realView).getChildCount() ? next : 0);
    }
}
