/*
 * Wires the views of an inflated layout into a FabricFragment's fields and later releases them.
 * The constructor lets the parent binding fill its own fields first. It then looks up each id
 * under source and casts the match to TextView or LinearLayout. unbind runs the parent's unbind
 * and then sets the same 35 fields back to null, in the same order. A field added to one list must
 * be added to the other.
 */
package com.hx.sobu.ui.specifics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * The type parameter T lets a FabricFragment subclass reuse these bindings, and the parent binding
 * is typed to the same target.
 */
public class FabricFragment_ViewBinding<T extends FabricFragment> extends BaseSpecificFragment_ViewBinding<T> {
  @UiThread
  public FabricFragment_ViewBinding(T target, View source) {
    // The parent binding goes first, so fields declared in the base fragment are set before this
    // class fills its own.
    super(target, source);

    // findRequiredViewAsType throws when source has no view with the id, or when the view is not
    // of the given class. The quoted field name only feeds that error message. A layout missing
    // any of these ids therefore fails here, at bind time, rather than later through a null field.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.season = Utils.findRequiredViewAsType(source, R.id.season, "field 'season'", TextView.class);
    target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.gramW = Utils.findRequiredViewAsType(source, R.id.gram_w, "field 'gramW'", TextView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
    // Row containers are bound as LinearLayout, not TextView. If the layout puts one of these ids
    // on a view of another type, the class check in findRequiredViewAsType fails.
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'colorLayout'", LinearLayout.class);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
    target.seasonLayout = Utils.findRequiredViewAsType(source, R.id.season_layout, "field 'seasonLayout'", LinearLayout.class);
    target.usesLayout = Utils.findRequiredViewAsType(source, R.id.uses_layout, "field 'usesLayout'", LinearLayout.class);
    target.ingredientsLayout = Utils.findRequiredViewAsType(source, R.id.ingredients_layout, "field 'ingredientsLayout'", LinearLayout.class);
    target.pWidthLayout = Utils.findRequiredViewAsType(source, R.id.p_width_layout, "field 'pWidthLayout'", LinearLayout.class);
    target.gramWLayout = Utils.findRequiredViewAsType(source, R.id.gram_w_layout, "field 'gramWLayout'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productNameLayout = Utils.findRequiredViewAsType(source, R.id.product_name_layout, "field 'productNameLayout'", LinearLayout.class);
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
    // The local copy keeps the fragment reachable for the nulling below, whatever super.unbind
    // does to this.target.
    T target = this.target;

    // Parent fields are released before this class's own. The assignments below only write null,
    // so their order among themselves has no effect.
    super.unbind();

    // Dropping each view reference lets the old view tree be garbage collected while the fragment
    // object itself lives on.
    target.category = null;
    target.season = null;
    target.uses = null;
    target.ingredients = null;
    target.process = null;
    target.pWidth = null;
    target.gramW = null;
    target.color = null;
    target.flower = null;
    target.processLayout = null;
    target.colorLayout = null;
    target.flowerLayout = null;
    target.seasonLayout = null;
    target.usesLayout = null;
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
