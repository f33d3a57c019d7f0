/*
 * Connects each view field of a CardDetailPage to the view with the matching id inside a source
 * view. It also installs debounced click listeners on the nickname edit, tag and card-image views,
 * and all three forward to target.onClick. unbind nulls every field, removes those listeners and
 * clears target, so a second unbind throws.
 */
package com.hx.sobu.ui.contact;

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

public class CardDetailPage_ViewBinding<T extends CardDetailPage> implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View editImgView;

  private View tagsLayoutView;

  private View viewCardView;

  @UiThread
  public CardDetailPage_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // message names the field.
    target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    View view;
    // The view is looked up and cast in two steps so that the uncast reference can be kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.edit_img, "field 'editImg' and method 'onClick'");
    target.editImg = Utils.castView(view, R.id.edit_img, "field 'editImg'", TextView.class);
    editImgView = view;
    // The debouncing listener ignores rapid repeat clicks. CardDetailPage.onClick then tells the
    // three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inviteStatus = Utils.findRequiredViewAsType(source, R.id.invite_status, "field 'inviteStatus'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tags_layout, "field 'tagsLayout' and method 'onClick'");
    target.tagsLayout = Utils.castView(view, R.id.tags_layout, "field 'tagsLayout'", LinearLayout.class);
    tagsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_card, "field 'viewCard' and method 'onClick'");
    target.viewCard = Utils.castView(view, R.id.view_card, "field 'viewCard'", LinearLayout.class);
    viewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'companyLayout'", LinearLayout.class);
    target.positionLayout = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
    target.addrLayout = Utils.findRequiredViewAsType(source, R.id.addr_layout, "field 'addrLayout'", LinearLayout.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise dereference the listener views after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarText = null;
    target.name = null;
    target.editImg = null;
    target.inviteStatus = null;
    target.tags = null;
    target.tagsLayout = null;
    target.phone = null;
    target.company = null;
    target.position = null;
    target.address = null;
    target.remark = null;
    target.cardName = null;
    target.viewCard = null;
    target.companyLayout = null;
    target.positionLayout = null;
    target.addrLayout = null;
    target.remarkLayout = null;

    // Removing the listeners drops the views' references to the page through the anonymous
    // classes.
    editImgView.setOnClickListener(null);
    editImgView = null;
    tagsLayoutView.setOnClickListener(null);
    tagsLayoutView = null;
    viewCardView.setOnClickListener(null);
    viewCardView = null;

    this.target = null;
  }
}
