/*
 * Adapts a click on a view into a deleteTag call on the SubCribeTagInfoAdapter$1 owner, passing
 * the BackendTagChild captured at creation together with the clicked view.
 */
package com.hx.sobu.ui.productmgr;

import android.view.View;

import com.hx.sobu.data.response.getsubscriptioninfo.BackendTagChild;


final class BackendTagClickListener implements View.OnClickListener {
  private final SubCribeTagInfoAdapter$1 owner;

  private final BackendTagChild child;

  private BackendTagClickListener(SubCribeTagInfoAdapter$1 owner, BackendTagChild child) {
    this.owner = owner;
    this.child = child;
  }

  public static View.OnClickListener of(SubCribeTagInfoAdapter$1 owner, BackendTagChild child) {
    return new BackendTagClickListener(owner, child);
  }

  @Override
  public void onClick(View v) {
    owner.deleteTag(child, v);
  }
}
