/*
 * Runs the READ_PHONE_STATE runtime-permission flow for the login activity.
 * requestPhoneStatePermission grants at once, explains first, or asks the system, and
 * handlePermissionResult maps the system's answer back onto activity callbacks. Both use request
 * code 0, so the activity must pass results carrying that code into handlePermissionResult.
 */
package com.hx.sobu.newlogin.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class PhoneStatePermissionHelper {
   /**
    * Has the same value as the literal 0 used in the request calls and in the switch.
    */
   private static final int PERMISSION_REQUEST_CODE = 0;
   private static final String[] PERMISSIONS = new String[]{"android.permission.READ_PHONE_STATE"};

   private PhoneStatePermissionHelper() {
   }

   static void handlePermissionResult(NewLoginActivity activity, int requestCode, int[] grantResults) {
      switch(requestCode) {
      case 0:
         // The grant results are checked when the target SDK is 23 or higher or the permission is
         // already held. Otherwise the target is below 23 and the permission is not held, and the
         // explanation is shown.
         if(permissions.dispatcher.PermissionUtils.getTargetSdkVersion(activity) >= 23 || permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context)activity, PERMISSIONS)) {
            if(permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
               activity.onPhoneStatePermissionGranted();
            } else if(!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
               activity.onPermissionNeverAskAgain();
            } else {
               activity.showPermissionExplanation();
            }
         } else if(!permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context)activity, PERMISSIONS)) {
            activity.showPermissionExplanation();
         }
      }

   }

   static void requestPhoneStatePermission(NewLoginActivity activity) {
      if(permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context)activity, PERMISSIONS)) {
         activity.onPhoneStatePermissionGranted();
      } else if(permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
         activity.proceedPermissionRequest(new PhoneStatePermissionHelper.ActivityPermissionCallback(activity));
      } else {
         ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
      }

   }

   private static final class ActivityPermissionCallback implements permissions.dispatcher.PermissionRequest {
      /**
       * The weak reference keeps a pending rationale from holding the activity alive. If the
       * activity is gone, proceed and cancel do nothing.
       */
      private final WeakReference<NewLoginActivity> activityRef;

      private ActivityPermissionCallback(NewLoginActivity activity) {
         this.activityRef = new WeakReference<>(activity);
      }

      @Override
      public void proceed() {
         NewLoginActivity activity = this.activityRef.get();
         if(activity != null) {
            ActivityCompat.requestPermissions(activity, PhoneStatePermissionHelper.PERMISSIONS, 0);
         }

      }

      @Override
      public void cancel() {
         NewLoginActivity activity = this.activityRef.get();
         if(activity != null) {
            activity.showPermissionExplanation();
         }

      }
   }
}
