package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Hands each click and its view to onSubmitClick of the activity. The listener keeps a strong
 * reference to that activity.
 */
final class InputBusinessSubmitClickListener implements View.OnClickListener {
   private final NewInputBusinessActivity activity;

   private InputBusinessSubmitClickListener(NewInputBusinessActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewInputBusinessActivity activity) {
      return new InputBusinessSubmitClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewInputBusinessActivity activity) {
      return new InputBusinessSubmitClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onSubmitClick(view);
   }
}
