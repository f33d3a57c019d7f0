/*
 * Connects EditHeadAndName's layout views to its fields, and sends taps on the avatar, name row
 * and address row to target.onClick. unbind undoes all of this: it nulls the fields, removes the
 * listeners and drops the target.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class EditHeadAndName_ViewBinding<T extends EditHeadAndName> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View headView;

  private View nameLayoutView;

  private View addressLayoutView;

  @UiThread
  public EditHeadAndName_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    headView = view;
    // The debouncing listener swallows a tap that follows another too quickly, so a double tap
    // does not open two child screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", ImageView.class);
    target.textCompanyAddress = Utils.findRequiredViewAsType(source, R.id.text_company_address, "field 'textCompanyAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onClick'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_company_address, "field 'layoutCompanyAddress' and method 'onClick'");
    target.layoutCompanyAddress = Utils.castView(view, R.id.layout_company_address, "field 'layoutCompanyAddress'", LinearLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.textName = null;
    target.imgName = null;
    target.textCompanyAddress = null;
    target.layoutName = null;
    target.layoutCompanyAddress = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    headView.setOnClickListener(null);
    headView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;

    this.target = null;
  }
}
