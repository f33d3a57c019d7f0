/*
 * Binds the freight page's views into a CustomFreightPage and routes clicks on text_sure to its
 * onClick. The constructor looks up each required view and fails if one is missing or of the wrong
 * type. unbind nulls every field and detaches the click listener, and it may run only once.
 */
package com.hx.sobu.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.MyListView;

public class CustomFreightPage_ViewBinding<T extends CustomFreightPage> implements Unbinder {
  protected T target;

  private View sureButtonView;

  @UiThread
  public CustomFreightPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.editFreight = Utils.findRequiredViewAsType(source, R.id.edit_freight, "field 'editFreight'", EditText.class);
    target.listOrder = Utils.findRequiredViewAsType(source, R.id.listOrder, "field 'listOrder'", MyListView.class);
    // One lookup serves both the textSure field and the click binding. It is kept in
    // sureButtonView so that unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onClick'");
    target.textSure = Utils.castView(view, R.id.text_sure, "field 'textSure'", TextView.class);
    sureButtonView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is done,
    // so a quick double tap delivers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
    target.textStoreName = Utils.findRequiredViewAsType(source, R.id.text_store_name, "field 'textStoreName'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.textFreightCaption = Utils.findRequiredViewAsType(source, R.id.text_freight_caption, "field 'textFreightCaption'", TextView.class);
    target.viewDotted = Utils.findRequiredView(source, R.id.view_dotted, "field 'viewDotted'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editFreight = null;
    target.listOrder = null;
    target.textSure = null;
    target.textPrice = null;
    target.textStoreName = null;
    target.textNum = null;
    target.layoutBottom = null;
    target.textFreightCaption = null;
    target.viewDotted = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;

    this.target = null;
  }
}
