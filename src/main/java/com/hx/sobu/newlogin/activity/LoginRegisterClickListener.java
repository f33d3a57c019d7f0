package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Forwards each click and its view to onRegClick of the login activity, which this holds
 * strongly.
 */
final class LoginRegisterClickListener implements View.OnClickListener {
   private final NewLoginActivity activity;

   private LoginRegisterClickListener(NewLoginActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewLoginActivity activity) {
      return new LoginRegisterClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewLoginActivity activity) {
      return new LoginRegisterClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onRegClick(view);
   }
}
