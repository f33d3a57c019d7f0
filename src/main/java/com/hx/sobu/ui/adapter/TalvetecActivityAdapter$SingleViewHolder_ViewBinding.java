/*
 * Binds and clears the four view fields of a SingleViewHolder (timestamp, banner image, banner
 * title and unread marker) for a single-entry activity row. The constructor looks up each one as a
 * required view of the expected class under the row's root. unbind sets them and the stored target
 * back to null, and throws if called a second time.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class TalvetecActivityAdapter$SingleViewHolder_ViewBinding<T extends TalvetecActivityAdapter.SingleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TalvetecActivityAdapter$SingleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'timeStamp'", TextView.class);
    target.bigBar = Utils.findRequiredViewAsType(source, R.id.big_bar, "field 'bigBar'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeStamp = null;
    target.bigBar = null;
    target.barTitle = null;
    target.unread = null;

    this.target = null;
  }
}
