/*
 * Binds each view field of NewInputAccountActivity by looking up its id in the source view and
 * checking it against the field's declared type, then releases the fields again on unbind. The
 * constructor fills the fields and keeps the target. unbind nulls the same fields and then the
 * target, so one binding can be released only once.
 */
package com.hx.sobu.newlogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * The type parameter lets the same binding serve NewInputAccountActivity or any subclass of it.
 */
public class NewInputAccountActivity_ViewBinding<T extends NewInputAccountActivity> implements Unbinder {

  protected T target;

  @UiThread
  public NewInputAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field, from its description
    // string, when the id is missing from the layout or has another view type.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'etShop'", EditText.class);
    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
    target.etContacter = Utils.findRequiredViewAsType(source, R.id.et_contacter, "field 'etContacter'", EditText.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // etPosition is bound as a TextView, not an EditText, to match the activity's field type.
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", TextView.class);
    target.vPosition = Utils.findRequiredViewAsType(source, R.id.v_position, "field 'vPosition'", LinearLayout.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDesc = null;
    target.tvShop = null;
    target.etShop = null;
    target.tvContacter = null;
    target.etContacter = null;
    target.tvPosition = null;
    target.etPosition = null;
    target.vPosition = null;
    target.tvMail = null;
    target.etMail = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvProtocol = null;
    target.tvNext = null;

    // Dropping the target is what makes the guard above trip on a repeated unbind.
    this.target = null;
  }
}
