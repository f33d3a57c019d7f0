/*
 * Looks up the four header and list views of HistoryReasonPage by id and stores them in the page's
 * fields; an id absent from the layout makes findRequiredViewAsType throw. No click listeners are
 * set, so unbind only nulls those fields.
 */
package com.hx.sobu.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class HistoryReasonPage_ViewBinding<T extends HistoryReasonPage> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryReasonPage_ViewBinding(T target, View source) {
    this.target = target;

    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layoutType, "field 'layoutType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textType = null;
    target.imgType = null;
    target.listView = null;
    target.layoutType = null;

    this.target = null;
  }
}
