/*
 * Forwards a click on any view to AddPlantMachineryImgPage.onTipClicked with that view; the
 * constructor is private, so instances come only from create.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.view.View;

/**
 * 将点击事件转发给页面
 */
final class PageClickListener implements View.OnClickListener {
  private final AddPlantMachineryImgPage page;

  private PageClickListener(AddPlantMachineryImgPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    page.onTipClicked(view);
  }

  public static View.OnClickListener create(AddPlantMachineryImgPage page) {
    return new PageClickListener(page);
  }
}
