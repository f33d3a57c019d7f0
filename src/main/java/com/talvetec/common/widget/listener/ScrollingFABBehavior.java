/*
 * Coordinator behavior that slides a floating action button down off the screen in step with an
 * AppBarLayout's vertical position. It keeps the default button behavior alongside this.
 */
package com.talvetec.common.widget.listener;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingFABBehavior extends FloatingActionButton.Behavior {
	private int actionBarHeight;

	public ScrollingFABBehavior(Context context, AttributeSet attrs) {
		// The action bar height is read once here and later used to scale the app bar's movement
		// into a fraction.
		actionBarHeight = DimenUtils.getActionBarHeight(context);
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
		return super.layoutDependsOn(parent, child, dependency) || dependency instanceof AppBarLayout;
	}

	@Override public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
		boolean returnValue = super.onDependentViewChanged(parent, child, dependency);
		if (dependency instanceof AppBarLayout) {
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
			// The app bar's y is divided by the action bar height. With the bar at -56 and a
			// height of 56 this gives -1, so the button moves down by bottomMargin + its height +
			// 50 px, clearing the screen edge.
			float percentComplete = dependency.getY() / actionBarHeight;
			float newTranslation = -(lp.bottomMargin + child.getHeight() + 50) * percentComplete;
			child.setTranslationY(newTranslation);
		}
		return returnValue;
	}
}
