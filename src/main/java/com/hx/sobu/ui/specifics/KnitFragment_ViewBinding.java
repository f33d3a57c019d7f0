/*
 * Binds the views of a knit detail layout to fields of a KnitFragment and sends clicks on two copy
 * views to its onViewClicked method. The constructor looks up each view by resource id in the
 * inflated source, checks its type and stores it straight into the fragment's package-visible
 * fields. unbind later clears those same fields and detaches the listeners. The two clickable
 * views are also kept in this object, because unbind still needs them after the fragment's
 * references are gone. In both directions the parent binding runs first, so views declared by the
 * base fragment are handled before these.
 */
package com.hx.sobu.ui.specifics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class KnitFragment_ViewBinding<T extends KnitFragment> extends BaseSpecificFragment_ViewBinding<T> {

    /**
     * Holds the serial-number copy view so unbind can remove its listener. It is null after
     * unbind.
     */
    private View serialNumberCopyView;
    private View articleNumberCopyView;

    @UiThread
    public KnitFragment_ViewBinding(final T target, View source) {
        // Base-class views are bound before the ones below.
        super(target, source);

        target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
        // Fetched as a plain View because the same object is both a bound field and a click
        // source. castView then checks that it is a TextView.
        View view = Utils.findRequiredView(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy' and method 'onViewClicked'");
        target.textSerialNumberCopy = Utils.castView(view, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
        // Remembered here so unbind can detach the listener.
        serialNumberCopyView = view;
        // A debouncing listener drops a click that arrives before the previous debounced click's
        // re-enable post has run. That gate is shared by every such listener, so tapping both copy
        // views within one frame runs only the first tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both copy views call this same method, which receives the clicked view as its
                // argument.
                target.onViewClicked(p0);
            }
        });
        target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
        target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
        // The local is reused for the second clickable view, since the first is already held in
        // serialNumberCopyView.
        view = Utils.findRequiredView(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy' and method 'onViewClicked'");
        target.textArticleNumberCopy = Utils.castView(view, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
        articleNumberCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.quaStandard = Utils.findRequiredViewAsType(source, R.id.qua_standard, "field 'quaStandard'", TextView.class);
        target.quaStandardLayout = Utils.findRequiredViewAsType(source, R.id.qua_standard_layout, "field 'quaStandardLayout'", LinearLayout.class);
        target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
        target.componentLayout = Utils.findRequiredViewAsType(source, R.id.component_layout, "field 'componentLayout'", LinearLayout.class);
        target.yarn = Utils.findRequiredViewAsType(source, R.id.yarn, "field 'yarn'", TextView.class);
        target.yarnLayout = Utils.findRequiredViewAsType(source, R.id.yarn_layout, "field 'yarnLayout'", LinearLayout.class);
        target.denisty = Utils.findRequiredViewAsType(source, R.id.denisty, "field 'denisty'", TextView.class);
        target.denistyLayout = Utils.findRequiredViewAsType(source, R.id.denisty_layout, "field 'denistyLayout'", LinearLayout.class);
        target.gram = Utils.findRequiredViewAsType(source, R.id.gram, "field 'gram'", TextView.class);
        target.gramLayout = Utils.findRequiredViewAsType(source, R.id.gram_layout, "field 'gramLayout'", LinearLayout.class);
        target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
        target.widthLayout = Utils.findRequiredViewAsType(source, R.id.width_layout, "field 'widthLayout'", LinearLayout.class);
        target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
        target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
        target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
        target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
        target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
        target.season = Utils.findRequiredViewAsType(source, R.id.season, "field 'season'", TextView.class);
        target.productNameLayout = Utils.findRequiredViewAsType(source, R.id.product_name_layout, "field 'productNameLayout'", LinearLayout.class);
        target.usesLayout = Utils.findRequiredViewAsType(source, R.id.uses_layout, "field 'usesLayout'", LinearLayout.class);
        target.seasonLayout = Utils.findRequiredViewAsType(source, R.id.season_layout, "field 'seasonLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind(), so the clearing below does not depend on what the parent
        // does to its own state.
        KnitFragment target = (KnitFragment) this.target;

        super.unbind();
        // Every bound field is nulled so the fragment keeps no view references. Code that reads
        // these fields after unbind gets null.
        target.productSn = null;
        target.textSerialNumberCopy = null;
        target.productSnLayout = null;
        target.productNo = null;
        target.textArticleNumberCopy = null;
        target.productNoLayout = null;
        target.category = null;
        target.productName = null;
        target.quaStandard = null;
        target.quaStandardLayout = null;
        target.ingredients = null;
        target.componentLayout = null;
        target.yarn = null;
        target.yarnLayout = null;
        target.denisty = null;
        target.denistyLayout = null;
        target.gram = null;
        target.gramLayout = null;
        target.pWidth = null;
        target.widthLayout = null;
        target.process = null;
        target.processLayout = null;
        target.flower = null;
        target.flowerLayout = null;
        target.uses = null;
        target.season = null;
        target.productNameLayout = null;
        target.usesLayout = null;
        target.seasonLayout = null;

        // Listeners are detached before the references are dropped. unbind is meant for one call
        // per binding, because both fields are null afterwards.
        serialNumberCopyView.setOnClickListener(null);
        serialNumberCopyView = null;
        articleNumberCopyView.setOnClickListener(null);
        articleNumberCopyView = null;
    }
}
