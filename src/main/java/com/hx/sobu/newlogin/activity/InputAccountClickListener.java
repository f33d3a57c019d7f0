/*
 * Forwards every click on the view it is attached to into the activity's onNextClick handler. The
 * activity reference is held for the listener's lifetime, and instances come only from create.
 */
package com.hx.sobu.newlogin.activity;

import android.view.View;

final class InputAccountClickListener implements View.OnClickListener {
  private final NewInputAccountActivity activity;

  private InputAccountClickListener(NewInputAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onNextClick(view);
  }

  public static View.OnClickListener create(NewInputAccountActivity activity) {
    return new InputAccountClickListener(activity);
  }
}
