/*
 * Fills the contact row holder's fields from its item view: four are typed lookups, and the
 * divider and white mask are kept as plain Views. unbind nulls all six fields and forgets the
 * holder; a second call throws IllegalStateException.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectContactsAdapter$ContactHolder_ViewBinding<T extends SelectContactsAdapter.ContactHolder> implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public SelectContactsAdapter$ContactHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // findRequiredView only checks that the id is present, so any view class is accepted for this
    // field and the mask. The typed lookups also fail when the view has the wrong class.
    target.viewLvItemLine = Utils.findRequiredView(source, R.id.view_lv_item_line, "field 'viewLvItemLine'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", RelativeLayout.class);
    target.maskWhite = Utils.findRequiredView(source, R.id.mask_white, "field 'maskWhite'");
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tag = null;
    target.viewLvItemLine = null;
    target.avatar = null;
    target.nickname = null;
    target.clickArea = null;
    target.maskWhite = null;

    this.target = null;
  }
}
