/*
 * Forwards each click on the view it is attached to into onFabClick on the TabFragments instance
 * captured at creation.
 */
package com.hx.sobu.ui.productmgr;

import android.view.View;


final class TabFragmentsFabClickListener implements View.OnClickListener {
  private final TabFragments fragment;

  private TabFragmentsFabClickListener(TabFragments fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(TabFragments fragment) {
    return new TabFragmentsFabClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onFabClick(v);
  }
}
