package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Forwards each click and its view to access$5600 of the login activity, which this holds
 * strongly.
 */
final class LoginForgotClickListener implements View.OnClickListener {
   private final NewLoginActivity activity;

   private LoginForgotClickListener(NewLoginActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewLoginActivity activity) {
      return new LoginForgotClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewLoginActivity activity) {
      return new LoginForgotClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      NewLoginActivity.access$5600(this.activity, view);
   }
}
