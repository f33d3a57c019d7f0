package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Forwards each click and its view to access$5400 of the login activity, which this holds
 * strongly.
 */
final class LoginButtonClickListener implements View.OnClickListener {
   private final NewLoginActivity activity;

   private LoginButtonClickListener(NewLoginActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewLoginActivity activity) {
      return new LoginButtonClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewLoginActivity activity) {
      return new LoginButtonClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      NewLoginActivity.access$5400(this.activity, view);
   }
}
