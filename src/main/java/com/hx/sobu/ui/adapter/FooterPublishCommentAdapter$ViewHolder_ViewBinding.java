/*
 * Binds the views of one publish-comment row to the fields of a
 * FooterPublishCommentAdapter.ViewHolder and later releases them. The constructor looks up each id
 * in the row's view and assigns it to the matching holder field, cast to the expected widget type;
 * unbind sets every field back to null and drops the target reference. The constructor must run
 * before the holder's fields are read, and unbind may be called only once per binding.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.ToggleButtonGroupTableLayout;

public class FooterPublishCommentAdapter$ViewHolder_ViewBinding<T extends FooterPublishCommentAdapter.ViewHolder>
  implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @android.support.annotation.UiThread
  public FooterPublishCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong widget type fails here, and the quoted
    // field name identifies which field caused it.
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
    target.colorH = Utils.findRequiredViewAsType(source, R.id.color_h, "field 'colorH'", RadioButton.class);
    target.colorM = Utils.findRequiredViewAsType(source, R.id.color_m, "field 'colorM'", RadioButton.class);
    target.colorL = Utils.findRequiredViewAsType(source, R.id.color_l, "field 'colorL'", RadioButton.class);
    // Each rating criterion has three radio buttons plus the group that holds them, each bound as
    // a separate field.
    target.colorGroup = Utils.findRequiredViewAsType(source, R.id.color_group, "field 'colorGroup'", ToggleButtonGroupTableLayout.class);
    target.bugH = Utils.findRequiredViewAsType(source, R.id.bug_h, "field 'bugH'", RadioButton.class);
    target.bugM = Utils.findRequiredViewAsType(source, R.id.bug_m, "field 'bugM'", RadioButton.class);
    target.bugL = Utils.findRequiredViewAsType(source, R.id.bug_l, "field 'bugL'", RadioButton.class);
    target.bugGroup = Utils.findRequiredViewAsType(source, R.id.bug_group, "field 'bugGroup'", ToggleButtonGroupTableLayout.class);
    target.weightH = Utils.findRequiredViewAsType(source, R.id.weight_h, "field 'weightH'", RadioButton.class);
    target.weightM = Utils.findRequiredViewAsType(source, R.id.weight_m, "field 'weightM'", RadioButton.class);
    target.weightL = Utils.findRequiredViewAsType(source, R.id.weight_l, "field 'weightL'", RadioButton.class);
    target.weightGroup = Utils.findRequiredViewAsType(source, R.id.weight_group, "field 'weightGroup'", ToggleButtonGroupTableLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.picHint = Utils.findRequiredViewAsType(source, R.id.pic_hint, "field 'picHint'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.delPhoto = Utils.findRequiredViewAsType(source, R.id.del_photo, "field 'delPhoto'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than doing nothing, since target is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productRate = null;
    target.colorH = null;
    target.colorM = null;
    target.colorL = null;
    target.colorGroup = null;
    target.bugH = null;
    target.bugM = null;
    target.bugL = null;
    target.bugGroup = null;
    target.weightH = null;
    target.weightM = null;
    target.weightL = null;
    target.weightGroup = null;
    target.img = null;
    target.commentEdit = null;
    target.picHint = null;
    target.photo = null;
    target.delPhoto = null;
    target.failLayout = null;

    // Dropping the reference lets the holder be collected and marks the binding as cleared.
    this.target = null;
  }
}
