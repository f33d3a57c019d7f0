/*
 * Connects the seventeen view fields of a MultipleViewHolder to the views of an inflated
 * multi-entry activity row, and clears them again on unbind. Each lookup goes through the
 * required-view helper, which throws an exception quoting the field description when the id is
 * absent or the view is not the expected class. A layout missing any of these ids therefore fails
 * when the holder is created, not at bind time. unbind nulls exactly the fields set here and then
 * the target itself.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class TalvetecActivityAdapter$MultipleViewHolder_ViewBinding<T extends TalvetecActivityAdapter.MultipleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TalvetecActivityAdapter$MultipleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'timeStamp'", TextView.class);
    target.bigBar = Utils.findRequiredViewAsType(source, R.id.big_bar, "field 'bigBar'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.itemLayout1 = Utils.findRequiredViewAsType(source, R.id.item_layout_1, "field 'itemLayout1'", LinearLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.itemIcon1 = Utils.findRequiredViewAsType(source, R.id.item_icon_1, "field 'itemIcon1'", ImageView.class);
    target.itemTitle1 = Utils.findRequiredViewAsType(source, R.id.item_title_1, "field 'itemTitle1'", TextView.class);
    target.itemIcon2 = Utils.findRequiredViewAsType(source, R.id.item_icon_2, "field 'itemIcon2'", ImageView.class);
    target.itemTitle2 = Utils.findRequiredViewAsType(source, R.id.item_title_2, "field 'itemTitle2'", TextView.class);
    target.itemLayout2 = Utils.findRequiredViewAsType(source, R.id.item_layout_2, "field 'itemLayout2'", LinearLayout.class);
    target.itemIcon3 = Utils.findRequiredViewAsType(source, R.id.item_icon_3, "field 'itemIcon3'", ImageView.class);
    target.itemTitle3 = Utils.findRequiredViewAsType(source, R.id.item_title_3, "field 'itemTitle3'", TextView.class);
    target.itemLayout3 = Utils.findRequiredViewAsType(source, R.id.item_layout_3, "field 'itemLayout3'", LinearLayout.class);
    target.itemIcon4 = Utils.findRequiredViewAsType(source, R.id.item_icon_4, "field 'itemIcon4'", ImageView.class);
    target.itemTitle4 = Utils.findRequiredViewAsType(source, R.id.item_title_4, "field 'itemTitle4'", TextView.class);
    target.itemLayout4 = Utils.findRequiredViewAsType(source, R.id.item_layout_4, "field 'itemLayout4'", LinearLayout.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once cleared, target stays null, so calling unbind twice throws rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeStamp = null;
    target.bigBar = null;
    target.barTitle = null;
    target.itemLayout1 = null;
    target.barLayout = null;
    target.itemIcon1 = null;
    target.itemTitle1 = null;
    target.itemIcon2 = null;
    target.itemTitle2 = null;
    target.itemLayout2 = null;
    target.itemIcon3 = null;
    target.itemTitle3 = null;
    target.itemLayout3 = null;
    target.itemIcon4 = null;
    target.itemTitle4 = null;
    target.itemLayout4 = null;
    target.unread = null;

    // Dropping the holder reference means this binding object no longer keeps the holder
    // reachable.
    this.target = null;
  }
}
