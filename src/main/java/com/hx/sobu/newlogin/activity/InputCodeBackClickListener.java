package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Sends each click as a back press to the code-input activity, which this listener
 * holds strongly.
 */
final class InputCodeBackClickListener implements View.OnClickListener {
   private final NewInputCodeActivity activity;

   private InputCodeBackClickListener(NewInputCodeActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewInputCodeActivity activity) {
      return new InputCodeBackClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewInputCodeActivity activity) {
      return new InputCodeBackClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}
