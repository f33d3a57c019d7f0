package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Forwards each click and its view to onAgreementClick of the login activity, which this holds
 * strongly.
 */
final class LoginAgreementClickListener implements View.OnClickListener {
   private final NewLoginActivity activity;

   private LoginAgreementClickListener(NewLoginActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(NewLoginActivity activity) {
      return new LoginAgreementClickListener(activity);
   }

   private static View.OnClickListener newInstance(NewLoginActivity activity) {
      return new LoginAgreementClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onAgreementClick(view);
   }
}
