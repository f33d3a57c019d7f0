/*
 * Turns a click on a view into an onDeleteClick call on the SubcribeTagPage$3 owner, passing the
 * CustomTag captured at creation along with the clicked view.
 */
package com.hx.sobu.ui.productmgr;

import android.view.View;

import com.hx.sobu.data.response.getsubscriptioninfo.CustomTag;


final class CustomTagClickListener implements View.OnClickListener {
  private final SubcribeTagPage$3 owner;

  private final CustomTag tag;

  private CustomTagClickListener(SubcribeTagPage$3 owner, CustomTag tag) {
    this.owner = owner;
    this.tag = tag;
  }

  public static View.OnClickListener of(SubcribeTagPage$3 owner, CustomTag tag) {
    return new CustomTagClickListener(owner, tag);
  }

  @Override
  public void onClick(View v) {
    owner.onDeleteClick(tag, v);
  }
}
