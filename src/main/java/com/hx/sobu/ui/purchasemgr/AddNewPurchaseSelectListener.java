/*
 * An IosDialog button listener that holds a second dialog, the selector, captured at creation. On
 * each click it hands the selector, the clicked dialog and the view to
 * AddNewPurchasePage.dismissBoth.
 */
package com.hx.sobu.ui.purchasemgr;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

final class AddNewPurchaseSelectListener implements IosDialog.ButtonClickListener {
   /**
    * The dialog captured at creation, separate from the dialog whose button was pressed.
    */
   private final IosDialog selector;

   private AddNewPurchaseSelectListener(IosDialog selector) {
      this.selector = selector;
   }

   public static IosDialog.ButtonClickListener create(IosDialog selector) {
      return new AddNewPurchaseSelectListener(selector);
   }

   private static IosDialog.ButtonClickListener newInstance(IosDialog selector) {
      return new AddNewPurchaseSelectListener(selector);
   }

   @Override
   public void onButtonClick(IosDialog dialog, View view) {
      AddNewPurchasePage.dismissBoth(this.selector, dialog, view);
   }
}
