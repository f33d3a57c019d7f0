package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Forwards each click and its view to onCardClick of the name-input activity, held strongly here.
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
      this.activity.onCardClick(view);
   }
}
