/*
 * Binds the annotated view fields of QuoteProductCategoriesPage to views found in a source view.
 * It also routes clicks on the cancel view to the page's onClick through a debouncing listener.
 * Each lookup requires the view to exist with the expected type. unbind clears the fields,
 * detaches the listener and throws if called a second time.
 */
package com.hx.sobu.ui.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class QuoteProductCategoriesPage_ViewBinding<T extends QuoteProductCategoriesPage> implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View cancelView;

  @UiThread
  public QuoteProductCategoriesPage_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Throws if the source view has no view with this id; the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeated clicks before delegating to the page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.cancel = null;
    target.listView = null;
    target.layoutNoData = null;
    target.textType = null;

    // Detaching the listener stops the view from holding a reference to the page through the
    // anonymous listener.
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
