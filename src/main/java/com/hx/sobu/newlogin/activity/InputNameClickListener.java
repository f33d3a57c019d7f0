package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Forwards each click and its view to access$5000 of the name-input activity, held strongly here.
 */
final class InputNameClickListener implements View.OnClickListener {
   private final NewInputNameActivity activity;

   private InputNameClickListener(NewInputNameActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewInputNameActivity activity) {
      return new InputNameClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewInputNameActivity activity) {
      return new InputNameClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      NewInputNameActivity.access$5000(this.activity, view);
   }
}
