package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Sends each click as a back press to the activity. The activity is held strongly for
 * the listener's lifetime.
 */
final class InputBusinessBackClickListener implements View.OnClickListener {
   private final NewInputBusinessActivity activity;

   private InputBusinessBackClickListener(NewInputBusinessActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewInputBusinessActivity activity) {
      return new InputBusinessBackClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewInputBusinessActivity activity) {
      return new InputBusinessBackClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}
