/*
 * Connects ProductServiceFragment2 to its views. The constructor looks up the three title
 * TextViews and the close button in the inflated view and routes close taps to onCloseClicked, and
 * unbind undoes all of it. ButterKnife.bind creates this object, and the fragment keeps it as its
 * Unbinder.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ProductServiceFragment2_ViewBinding<T extends ProductServiceFragment2> implements Unbinder {
  protected T target;

  private View btCloseView;

  @UiThread
  public ProductServiceFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these ids fails here with an exception
    // naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onCloseClicked'");
    btCloseView = view;
    // Debouncing listener, so rapid repeated taps collapse into a single onCloseClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;

    btCloseView.setOnClickListener(null);
    btCloseView = null;

    this.target = null;
  }
}
