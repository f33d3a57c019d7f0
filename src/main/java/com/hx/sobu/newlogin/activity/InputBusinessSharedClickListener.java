package com.hx.sobu.newlogin.activity;

import android.view.View;

/**
 * Has no state, so one shared instance serves every view. The click reaches openProtocol with the
 * view only and no activity.
 */
final class InputBusinessSharedClickListener implements View.OnClickListener {
   private static final InputBusinessSharedClickListener INSTANCE = new InputBusinessSharedClickListener();

   private InputBusinessSharedClickListener() {
   }

   public static View.OnClickListener getInstance() {
      return INSTANCE;
   }

   @Override
   public void onClick(View view) {
      NewInputBusinessActivity.openProtocol(view);
   }
}
