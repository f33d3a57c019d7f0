package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Passes each click and its view to onSubmitClick of the owning activity. That activity stays
 * strongly referenced while this listener is.
 */
final class InputBusinessNextClickListener implements View.OnClickListener {
   private final NewInputBusinessActivity activity;

   private InputBusinessNextClickListener(NewInputBusinessActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewInputBusinessActivity activity) {
      return new InputBusinessNextClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewInputBusinessActivity activity) {
      return new InputBusinessNextClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onSubmitClick(view);
   }
}
