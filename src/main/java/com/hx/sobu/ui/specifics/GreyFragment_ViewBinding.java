/*
 * Wires the views of an inflated layout into a GreyFragment's fields and later releases them. The
 * constructor lets the parent binding fill its fields first. It then finds each of the 25 ids
 * GreyFragment marks with @BindView under source and casts it to TextView or LinearLayout. unbind
 * calls the parent's unbind and then nulls the same 25 fields in the same order. GreyFragment's
 * data2 is not touched here.
 */
package com.hx.sobu.ui.specifics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * T lets a GreyFragment subclass reuse these bindings, with the parent binding typed to the same
 * target.
 */
public class GreyFragment_ViewBinding<T extends GreyFragment> extends BaseSpecificFragment_ViewBinding<T> {
  @UiThread
  public GreyFragment_ViewBinding(T target, View source) {
    // Runs the parent binding first, so base-class fields are filled before these.
    super(target, source);

    // A missing id, or a view of another class, makes findRequiredViewAsType throw at bind time;
    // the quoted text names the field in that error. These ids mirror GreyFragment's @BindView
    // annotations, so changing one means changing both.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.gramW = Utils.findRequiredViewAsType(source, R.id.gram_w, "field 'gramW'", TextView.class);
    target.ingredientsLayout = Utils.findRequiredViewAsType(source, R.id.ingredients_layout, "field 'ingredientsLayout'", LinearLayout.class);
    target.pWidthLayout = Utils.findRequiredViewAsType(source, R.id.p_width_layout, "field 'pWidthLayout'", LinearLayout.class);
    target.gramWLayout = Utils.findRequiredViewAsType(source, R.id.gram_w_layout, "field 'gramWLayout'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productNameLayout = Utils.findRequiredViewAsType(source, R.id.product_name_layout, "field 'productNameLayout'", LinearLayout.class);
    // These are the five numeric-code rows. GreyFragment sets their visibility from the codes, not
    // from the text.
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
    // Held locally so that the clears below reach the fragment whatever super.unbind does with
    // this.target.
    T target = this.target;

    super.unbind();

    // Nulling lets the old view tree be collected after the fragment's view is gone; the fragment
    // and its data2 stay intact.
    target.category = null;
    target.ingredients = null;
    target.pWidth = null;
    target.gramW = null;
    target.ingredientsLayout = null;
    target.pWidthLayout = null;
    target.gramWLayout = null;
    target.productName = null;
    target.productNameLayout = null;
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
