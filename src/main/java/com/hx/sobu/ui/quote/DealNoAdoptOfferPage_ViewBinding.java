/*
 * Butter Knife binding for DealNoAdoptOfferPage. The constructor looks up the required lblName and
 * lstEmpty views, assigns them to the page's fields and sends debounced text_submit clicks to
 * onClick. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.hx.sobu.ui.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.MyListView;

public class DealNoAdoptOfferPage_ViewBinding<T extends DealNoAdoptOfferPage> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public DealNoAdoptOfferPage_ViewBinding(final T target, View viewSource) {
    this.target = target;

    target.lblName = Utils.findRequiredViewAsType(viewSource, R.id.lblName, "field 'lblName'", TextView.class);
    target.lstEmpty = Utils.findRequiredViewAsType(viewSource, R.id.lstEmpty, "field 'lstEmpty'", MyListView.class);
    View view;
    view = Utils.findRequiredView(viewSource, R.id.text_submit, "method 'onClick'");
    // Kept only so unbind can detach the click listener, since the page has no field for this
    // view.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick's switch on its id reaches the text_submit case.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lblName = null;
    target.lstEmpty = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
