package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Logs in with the typed phone and password of the login activity, which this holds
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
      this.activity.hideKeyboard();
      this.activity.validateAndLogin(this.activity.etMobile.getInputText(), this.activity.etPassword.getInputText());
   }
}
