/*
 * Wires AccessoriesFragment's @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor first lets the base binding attach the two
 * copy-button click listeners, then assigns each field. unbind reverses this: the base removes the
 * listeners and marks the binding cleared before the fields here are nulled.
 */
package com.hx.sobu.ui.specifics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * T is bounded by AccessoriesFragment so target exposes the fragment's fields. This class sits in
 * the same package, which lets it write those package-private fields directly.
 */
public class AccessoriesFragment_ViewBinding<T extends AccessoriesFragment> extends BaseSpecificFragment_ViewBinding<T> {
    @UiThread
    public AccessoriesFragment_ViewBinding(T target, View source) {
        // The base constructor must run first: it stores target and attaches the click listeners
        // for the two copy views that this constructor also assigns to fields below.
        super(target, source);

        // findRequiredViewAsType looks the id up under source and casts it. If the layout lacks
        // the id it throws, and the quoted text names the field in that error, so a layout change
        // surfaces here at bind time rather than as a null later.
        target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
        target.textSerialNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
        target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
        target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
        target.textArticleNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
        target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.productNameLayout = Utils.findRequiredViewAsType(source, R.id.product_name_layout, "field 'productNameLayout'", LinearLayout.class);
        target.quaStandard = Utils.findRequiredViewAsType(source, R.id.qua_standard, "field 'quaStandard'", TextView.class);
        target.quaStandardLayout = Utils.findRequiredViewAsType(source, R.id.qua_standard_layout, "field 'quaStandardLayout'", LinearLayout.class);
        target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
        target.componentLayout = Utils.findRequiredViewAsType(source, R.id.component_layout, "field 'componentLayout'", LinearLayout.class);
        target.material = Utils.findRequiredViewAsType(source, R.id.material, "field 'material'", TextView.class);
        target.materialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'materialLayout'", LinearLayout.class);
        target.standard = Utils.findRequiredViewAsType(source, R.id.standard, "field 'standard'", TextView.class);
        target.standardLayout = Utils.findRequiredViewAsType(source, R.id.standard_layout, "field 'standardLayout'", LinearLayout.class);
        target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
        target.widthLayout = Utils.findRequiredViewAsType(source, R.id.width_layout, "field 'widthLayout'", LinearLayout.class);
        target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
        target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
        target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
        target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
        target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
        target.usesLayout = Utils.findRequiredViewAsType(source, R.id.uses_layout, "field 'usesLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read target before super.unbind(), which sets this.target to null; the local copy is
        // what the nulling below writes through. A second unbind throws in the base before any
        // field is touched.
        T target = this.target;

        super.unbind();

        // Nulling every bound field drops the fragment's references to the destroyed view tree;
        // code that reads these fields after unbind sees null.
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
        target.material = null;
        target.materialLayout = null;
        target.standard = null;
        target.standardLayout = null;
        target.pWidth = null;
        target.widthLayout = null;
        target.process = null;
        target.processLayout = null;
        target.flower = null;
        target.flowerLayout = null;
        target.uses = null;
        target.usesLayout = null;
    }
}
