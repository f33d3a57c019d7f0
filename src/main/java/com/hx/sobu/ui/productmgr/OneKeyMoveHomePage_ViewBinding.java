/*
 * Finds the five views of OneKeyMoveHomePage by id in the source view and assigns them to its
 * fields, failing with the field name if one is missing or has an unexpected type. unbind sets all
 * five fields and its own target to null and can be called only once.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class OneKeyMoveHomePage_ViewBinding<T extends OneKeyMoveHomePage> implements Unbinder {

  protected T target;

  @UiThread
  public OneKeyMoveHomePage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup both checks that the view exists and casts it, so a layout missing auth_view or
    // holding a different view type fails here rather than later.
    target.authView = Utils.findRequiredViewAsType(source, R.id.auth_view, "field 'authView'", WebView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgTxt'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authView = null;
    target.statusImg = null;
    target.status = null;
    target.msgTxt = null;
    target.statusLayout = null;

    this.target = null;
  }
}
