/*
 * Wires the views of a business-details form into the fields of a NewInputBusinessActivity, and
 * later clears them again. The constructor looks up each view by its resource id in the given root
 * view and assigns it to the matching field on the target. unbind nulls each of those fields and
 * then drops the target reference. The constructor needs a root view that already holds every
 * listed id, and each instance may be unbound only once: a second call finds the target cleared
 * and throws.
 */
package com.hx.sobu.newlogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * Generic over the activity type, so a subclass of NewInputBusinessActivity can be bound with the
 * same lookups.
 */
public class NewInputBusinessActivity_ViewBinding<T extends NewInputBusinessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewInputBusinessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'etShop'", EditText.class);
    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
    target.etContacter = Utils.findRequiredViewAsType(source, R.id.et_contacter, "field 'etContacter'", EditText.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    // etIndustry and etArea are bound as TextView rather than EditText, so the layout may use a
    // non-editable view at those ids, and the activity's fields must accept a TextView.
    target.etIndustry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'etIndustry'", TextView.class);
    target.vIndustry = Utils.findRequiredViewAsType(source, R.id.v_industry, "field 'vIndustry'", LinearLayout.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.etProduct = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'etProduct'", EditText.class);
    target.vProduct = Utils.findRequiredViewAsType(source, R.id.v_product, "field 'vProduct'", LinearLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", TextView.class);
    target.vArea = Utils.findRequiredViewAsType(source, R.id.v_area, "field 'vArea'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    // The field named card holds the view with id iv_card, so the field name and the id differ
    // here.
    target.card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'card'", ImageView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails with an exception rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDesc = null;
    target.tvShop = null;
    target.etShop = null;
    target.tvContacter = null;
    target.etContacter = null;
    target.tvIndustry = null;
    target.etIndustry = null;
    target.vIndustry = null;
    target.tvProduct = null;
    target.etProduct = null;
    target.vProduct = null;
    target.tvArea = null;
    target.etArea = null;
    target.vArea = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.tvIntroduce = null;
    target.etIntroduce = null;
    target.tvComplete = null;
    target.card = null;
    target.tvProtocol = null;

    // The target is cleared last so that the null check above catches any later call.
    this.target = null;
  }
}
