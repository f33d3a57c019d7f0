package com.hx.sobu.ui.productmgr;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Passes every click to the fragment's onFabClick, which ignores views other than fabButton.
 */
final class TabFragmentsFabClickListener implements View.OnClickListener {
  private final TabFragments fragment;

  private TabFragmentsFabClickListener(TabFragments fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(TabFragments fragment) {
    return new TabFragmentsFabClickListener(fragment);
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View v) {
    fragment.onFabClick(v);
  }
}
