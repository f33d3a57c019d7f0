/*
 * Forwards every click on the view it is attached to into the activity's onPositionClick handler.
 * The listener keeps a reference to that activity, and instances come only from the static create
 * factory.
 */
package com.hx.sobu.newlogin.activity;

import android.view.View;

final class InputAccountAltClickListener implements View.OnClickListener {
  private final NewInputAccountActivity activity;

  private InputAccountAltClickListener(NewInputAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onPositionClick(view);
  }

  public static View.OnClickListener create(NewInputAccountActivity activity) {
    return new InputAccountAltClickListener(activity);
  }
}
