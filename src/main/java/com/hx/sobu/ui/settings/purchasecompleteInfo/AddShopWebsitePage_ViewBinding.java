/*
 * Wires the three views of AddShopWebsitePage from a root view and routes taps on tv_add to
 * onViewClicked; unbind clears the fields and the listener and releases the page, and a second
 * unbind throws IllegalStateException.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddShopWebsitePage_ViewBinding<T extends AddShopWebsitePage> implements Unbinder {
  protected T target;

  private View tvAdd;

  @UiThread
  public AddShopWebsitePage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvWebsiteName = Utils.findRequiredViewAsType(source, R.id.tv_website_name, "field 'tvWebsiteName'", AppCompatTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etWebsite = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'etWebsite'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAdd = view;
    // DebouncingOnClickListener ignores further clicks until the next main-thread post, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWebsiteName = null;
    target.etName = null;
    target.etWebsite = null;

    // Removing the listener stops the view from referring to the page through it.
    tvAdd.setOnClickListener(null);
    tvAdd = null;

    this.target = null;
  }
}
