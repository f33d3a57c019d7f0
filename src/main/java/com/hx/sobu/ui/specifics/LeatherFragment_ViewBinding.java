/*
 * Wires the views of a LeatherFragment's layout into that fragment's fields, and later releases
 * them. The constructor runs on the UI thread once the fragment's view exists. It passes target
 * and source to the base binding, then looks up each value view and most of their enclosing
 * LinearLayout rows by id in source. unbind has to follow once the view is gone, so that every
 * field this class set is nulled again.
 */
package com.hx.sobu.ui.specifics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * T lets a binding written for a subclass of LeatherFragment reuse this one; this.target, read in
 * unbind, is held by the base binding.
 */
public class LeatherFragment_ViewBinding<T extends LeatherFragment> extends BaseSpecificFragment_ViewBinding<T> {
  @UiThread
  public LeatherFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // missing, ButterKnife throws IllegalStateException naming the quoted field, so a layout
    // without any of these ids fails while the view is being bound rather than leaving a null
    // field behind.
    target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
    // The two copy text views are bound with no row layout of their own.
    target.textSerialNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
    target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
    target.textArticleNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
    target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
    // category is the only value view bound here without a row layout, so it has no row field to
    // hide.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productNameLayout = Utils.findRequiredViewAsType(source, R.id.product_name_layout, "field 'productNameLayout'", LinearLayout.class);
    target.quaStandard = Utils.findRequiredViewAsType(source, R.id.qua_standard, "field 'quaStandard'", TextView.class);
    target.quaStandardLayout = Utils.findRequiredViewAsType(source, R.id.qua_standard_layout, "field 'quaStandardLayout'", LinearLayout.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    // The ingredients row is bound as componentLayout and the pWidth row as widthLayout. The
    // quoted names and assignments must match the target's field declarations exactly, whatever
    // the id is called.
    target.componentLayout = Utils.findRequiredViewAsType(source, R.id.component_layout, "field 'componentLayout'", LinearLayout.class);
    target.thickness = Utils.findRequiredViewAsType(source, R.id.thickness, "field 'thickness'", TextView.class);
    target.thicknessLayout = Utils.findRequiredViewAsType(source, R.id.thickness_layout, "field 'thicknessLayout'", LinearLayout.class);
    target.gram = Utils.findRequiredViewAsType(source, R.id.gram, "field 'gram'", TextView.class);
    target.gramLayout = Utils.findRequiredViewAsType(source, R.id.gram_layout, "field 'gramLayout'", LinearLayout.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.widthLayout = Utils.findRequiredViewAsType(source, R.id.width_layout, "field 'widthLayout'", LinearLayout.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
    target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
    target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
    target.usesLayout = Utils.findRequiredViewAsType(source, R.id.uses_layout, "field 'usesLayout'", LinearLayout.class);
    target.season = Utils.findRequiredViewAsType(source, R.id.season, "field 'season'", TextView.class);
    target.seasonLayout = Utils.findRequiredViewAsType(source, R.id.season_layout, "field 'seasonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so clearing the fields below does not
    // depend on this.target after the base class has run its own unbind.
    T target = this.target;

    super.unbind();

    // Every field assigned in the constructor is set back to null here, so the fragment keeps no
    // reference to the old view tree. A lookup added to the constructor needs a matching line in
    // this list.
    target.productSn = null;
    target.textSerialNumberCopy = null;
    target.productSnLayout = null;
    target.productNo = null;
    target.textArticleNumberCopy = null;
    target.productNoLayout = null;
    target.category = null;
    target.productName = null;
    target.productNameLayout = null;
    target.quaStandard = null;
    target.quaStandardLayout = null;
    target.ingredients = null;
    target.componentLayout = null;
    target.thickness = null;
    target.thicknessLayout = null;
    target.gram = null;
    target.gramLayout = null;
    target.pWidth = null;
    target.widthLayout = null;
    target.process = null;
    target.processLayout = null;
    target.flower = null;
    target.flowerLayout = null;
    target.uses = null;
    target.usesLayout = null;
    target.season = null;
    target.seasonLayout = null;
  }
}
