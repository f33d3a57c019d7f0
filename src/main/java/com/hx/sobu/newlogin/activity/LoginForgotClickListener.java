/*
 * Starts the forgot-password path from the login screen by handing a freshly flagged request
 * object to the activity's mobile-input step.
 */
package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Opens the forgot-password phone input of the login activity, which this holds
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
      // A new DTO is built on each click, so nothing set by an earlier click carries over, and the
      // forget-password flag is its only field set here.
      com.hx.sobu.newlogin.bean.RegisterDTO registerDTO = new com.hx.sobu.newlogin.bean.RegisterDTO();
      registerDTO.setIsForgetPwd(true);
      this.activity.openInputMobile(registerDTO);
   }
}
