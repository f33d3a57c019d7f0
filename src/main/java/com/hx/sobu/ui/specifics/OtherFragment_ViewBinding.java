/*
 * Wires the views of an OtherFragment's layout into its @BindView fields, and releases them. The
 * constructor runs on the UI thread after the base binding has been given the same target and
 * source. It looks up every value view, row layout and copy button by id under source. unbind then
 * nulls each of those fields, so the fragment keeps no views between one bind and the next.
 */
package com.hx.sobu.ui.specifics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * this.target, used in unbind, is held by the base binding. T allows a subclass of OtherFragment
 * to be bound through this class.
 */
public class OtherFragment_ViewBinding<T extends OtherFragment> extends BaseSpecificFragment_ViewBinding<T> {
  @UiThread
  public OtherFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent, so every id here must exist in the layout OtherFragment inflates, or
    // ButterKnife.bind fails there.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.gramW = Utils.findRequiredViewAsType(source, R.id.gram_w, "field 'gramW'", TextView.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
    target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
    target.season = Utils.findRequiredViewAsType(source, R.id.season, "field 'season'", TextView.class);
    // The row layouts bound from here on are the ones OtherFragment.onCreateView hides or shows;
    // the text views are only filled.
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'colorLayout'", LinearLayout.class);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
    target.layoutElastic = Utils.findRequiredViewAsType(source, R.id.layout_elastic, "field 'layoutElastic'", LinearLayout.class);
    target.layoutThickness = Utils.findRequiredViewAsType(source, R.id.layout_thickness, "field 'layoutThickness'", LinearLayout.class);
    target.layoutColorFast = Utils.findRequiredViewAsType(source, R.id.layout_color_fast, "field 'layoutColorFast'", LinearLayout.class);
    target.layoutBreathable = Utils.findRequiredViewAsType(source, R.id.layout_breathable, "field 'layoutBreathable'", LinearLayout.class);
    target.layoutSoft = Utils.findRequiredViewAsType(source, R.id.layout_soft, "field 'layoutSoft'", LinearLayout.class);
    target.elastic = Utils.findRequiredViewAsType(source, R.id.elastic, "field 'elastic'", TextView.class);
    // color_fast keeps its underscore because the quoted name and the assignment have to match the
    // target's field as declared.
    target.color_fast = Utils.findRequiredViewAsType(source, R.id.color_fast, "field 'color_fast'", TextView.class);
    target.thickness = Utils.findRequiredViewAsType(source, R.id.thickness, "field 'thickness'", TextView.class);
    target.soft = Utils.findRequiredViewAsType(source, R.id.soft, "field 'soft'", TextView.class);
    target.breathable = Utils.findRequiredViewAsType(source, R.id.breathable, "field 'breathable'", TextView.class);
    target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
    target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
    target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
    // The two copy views get their click listeners in onCreateView, which runs only after this
    // lookup has succeeded.
    target.textSerialNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
    target.textArticleNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind(), so the clearing below does not rely
    // on this.target once the base unbind has run.
    T target = this.target;

    super.unbind();

    // Each field assigned in the constructor is nulled here. Until the next bind, code touching
    // these fields on the fragment must expect null.
    target.category = null;
    target.productName = null;
    target.pWidth = null;
    target.gramW = null;
    target.ingredients = null;
    target.process = null;
    target.color = null;
    target.flower = null;
    target.uses = null;
    target.season = null;
    target.processLayout = null;
    target.colorLayout = null;
    target.flowerLayout = null;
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
