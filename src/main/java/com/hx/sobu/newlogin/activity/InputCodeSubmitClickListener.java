package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Sends each click and its view to onCommitClick of the code-input activity, which stays strongly
 * referenced.
 */
final class InputCodeSubmitClickListener implements View.OnClickListener {
   private final NewInputCodeActivity activity;

   private InputCodeSubmitClickListener(NewInputCodeActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewInputCodeActivity activity) {
      return new InputCodeSubmitClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewInputCodeActivity activity) {
      return new InputCodeSubmitClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onCommitClick(view);
   }
}
