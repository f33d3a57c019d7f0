/*
 * Forwards each click, with the clicked view, to onSubmitClick of the business-input activity,
 * which the listener holds strongly for as long as it lives.
 */
package com.hx.sobu.newlogin.activity;

import android.view.View;

final class InputBusinessGoClickListener implements View.OnClickListener {
   private final NewInputBusinessActivity activity;

   private InputBusinessGoClickListener(NewInputBusinessActivity activity) {
      this.activity = activity;
   }

   /**
    * Every call returns a new listener, and no instance is shared.
    */
   public static View.OnClickListener create(NewInputBusinessActivity activity) {
      return new InputBusinessGoClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewInputBusinessActivity activity) {
      return new InputBusinessGoClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onSubmitClick(view);
   }
}
