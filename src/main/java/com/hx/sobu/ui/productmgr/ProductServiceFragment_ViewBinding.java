/*
 * Connects ProductServiceFragment to its four section layouts and the edit_bottom TextView, and
 * sends edit_bottom taps to onViewClicked. unbind clears every reference the constructor set.
 * ButterKnife.bind creates it in the fragment's onCreateView, and the fragment holds it there as
 * the Unbinder.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ProductServiceFragment_ViewBinding<T extends ProductServiceFragment> implements Unbinder {
  protected T target;

  private View editBottomView;

  @UiThread
  public ProductServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.protectLayout = Utils.findRequiredViewAsType(source, R.id.protect_layout, "field 'protectLayout'", LinearLayout.class);
    target.spotLayout = Utils.findRequiredViewAsType(source, R.id.spot_layout, "field 'spotLayout'", LinearLayout.class);
    target.futureLayout = Utils.findRequiredViewAsType(source, R.id.future_layout, "field 'futureLayout'", LinearLayout.class);
    target.in48Layout = Utils.findRequiredViewAsType(source, R.id.in48_layout, "field 'in48Layout'", LinearLayout.class);
    // edit_bottom is both a field and a click target, so it is found once as a plain View, then
    // cast for the field, and kept in editBottomView so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.edit_bottom, "field 'editBottom' and method 'onViewClicked'");
    target.editBottom = Utils.castView(view, R.id.edit_bottom, "field 'editBottom'", TextView.class);
    editBottomView = view;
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
    // Nulling target at the end of unbind makes this check reject any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.protectLayout = null;
    target.spotLayout = null;
    target.futureLayout = null;
    target.in48Layout = null;
    target.editBottom = null;

    // Removing the listener breaks the view's reference back to the fragment held by the anonymous
    // DebouncingOnClickListener.
    editBottomView.setOnClickListener(null);
    editBottomView = null;

    this.target = null;
  }
}
