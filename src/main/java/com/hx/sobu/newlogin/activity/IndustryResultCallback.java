/*
 * Unlike the click listeners, this callback receives an untyped result, and that result must be an
 * Integer: the cast throws ClassCastException for any other type.
 */
package com.hx.sobu.newlogin.activity;

import com.hx.sobu.newlogin.callback.ValueCallback2;

/**
 * Routes a selection result to applyIndustry of the activity, which is held strongly.
 */
final class IndustryResultCallback implements ValueCallback2 {
   private final NewInputBusinessActivity activity;

   private IndustryResultCallback(NewInputBusinessActivity activity) {
      this.activity = activity;
   }

   /**
    * Each call builds a new callback bound to the given activity, and nothing is cached or shared.
    */
   public static ValueCallback2 create(NewInputBusinessActivity activity) {
      return new IndustryResultCallback(activity);
   }

   private static ValueCallback2 newInstance(NewInputBusinessActivity activity) {
      return new IndustryResultCallback(activity);
   }

   @Override
   public void onResult(Object value) {
      this.activity.applyIndustry((Integer) value);
   }
}
