/*
 * Connects a WovenFragment's view fields to views in its layout, and later releases them. The
 * constructor lets the base binding set its own fields first. It then looks up each view by
 * resource id inside source and assigns it to the matching field of target. unbind reverses this:
 * it runs the base unbind and then sets each of these fields back to null. Construction is marked
 * for the UI thread and has to finish before target reads any of these fields.
 */
package com.hx.sobu.ui.specifics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * Typed on T so that a subclass of WovenFragment can reuse this binding; the base binding handles
 * the fields it declares, and this class only adds the fields assigned below.
 */
public class WovenFragment_ViewBinding<T extends WovenFragment> extends BaseSpecificFragment_ViewBinding<T> {
  @UiThread
  public WovenFragment_ViewBinding(T target, View source) {
    // Runs before the lookups below so the base binding's fields are set first; source is the root
    // view searched for every id.
    super(target, source);

    // Each lookup is required: if the id is not found in source, or the view is not of the given
    // class, ButterKnife throws an IllegalStateException whose message names the field from the
    // description string, so a layout that lacks any of these ids fails at bind time rather than
    // later through a null field.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
    target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
    target.season = Utils.findRequiredViewAsType(source, R.id.season, "field 'season'", TextView.class);
    // The layout fields are bound as LinearLayout while the value fields are TextView; changing a
    // view's type in the layout means changing the class argument here as well.
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'colorLayout'", LinearLayout.class);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
    target.standard = Utils.findRequiredViewAsType(source, R.id.standard, "field 'standard'", TextView.class);
    target.layoutElastic = Utils.findRequiredViewAsType(source, R.id.layout_elastic, "field 'layoutElastic'", LinearLayout.class);
    target.layoutThickness = Utils.findRequiredViewAsType(source, R.id.layout_thickness, "field 'layoutThickness'", LinearLayout.class);
    target.layoutColorFast = Utils.findRequiredViewAsType(source, R.id.layout_color_fast, "field 'layoutColorFast'", LinearLayout.class);
    target.layoutBreathable = Utils.findRequiredViewAsType(source, R.id.layout_breathable, "field 'layoutBreathable'", LinearLayout.class);
    target.layoutSoft = Utils.findRequiredViewAsType(source, R.id.layout_soft, "field 'layoutSoft'", LinearLayout.class);
    target.elastic = Utils.findRequiredViewAsType(source, R.id.elastic, "field 'elastic'", TextView.class);
    target.color_fast = Utils.findRequiredViewAsType(source, R.id.color_fast, "field 'color_fast'", TextView.class);
    target.thickness = Utils.findRequiredViewAsType(source, R.id.thickness, "field 'thickness'", TextView.class);
    target.soft = Utils.findRequiredViewAsType(source, R.id.soft, "field 'soft'", TextView.class);
    target.breathable = Utils.findRequiredViewAsType(source, R.id.breathable, "field 'breathable'", TextView.class);
    target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
    target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
    target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
    target.textSerialNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
    target.textArticleNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so this local reference stays usable for clearing the fields
    // below, whatever the base class does with its own target reference.
    T target = this.target;

    super.unbind();

    // Clears exactly the fields assigned in the constructor, so the views can be collected with
    // the layout; any later use of these fields by target meets null.
    target.category = null;
    target.productName = null;
    target.pWidth = null;
    target.ingredients = null;
    target.process = null;
    target.color = null;
    target.flower = null;
    target.uses = null;
    target.season = null;
    target.processLayout = null;
    target.colorLayout = null;
    target.flowerLayout = null;
    target.standard = null;
    target.layoutElastic = null;
    target.layoutThickness = null;
    target.layoutColorFast = null;
    target.layoutBreathable = null;
    target.layoutSoft = null;
    target.elastic = null;
    target.color_fast = null;
    target.thickness = null;
    target.soft = null;
    target.breathable = null;
    target.productSn = null;
    target.productSnLayout = null;
    target.productNo = null;
    target.productNoLayout = null;
    target.textSerialNumberCopy = null;
    target.textArticleNumberCopy = null;
  }
}
