/*
 * Binds SelectTypeFragment's six category radio-button fields and its roleGroup layout to views in
 * the given source view, and routes taps on eleven category buttons to the fragment's
 * onViewClicked. Six of those buttons are also stored in fields. cat_cotton, cat_linen,
 * cat_material, cat_silk and cat_chemical are found only so a listener can be attached. Each
 * clickable view is kept in its own private field so unbind can detach its listener. The
 * constructor must run before the fragment reads any bound field, and unbind can run only once; a
 * second call throws.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.ToggleButtonGroupTableLayout;

public class SelectTypeFragment_ViewBinding<T extends SelectTypeFragment> implements Unbinder {
    /**
     * The fragment being bound. It is set to null at the end of unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * One reference per clickable view, kept only so unbind can remove the listener set on it.
     */
    private View catKnitView;
    private View catWovenView;
    private View catLaceView;
    private View catLeatherView;
    private View catOtherView;
    private View catAccessoriesView;
    private View catCottonView;
    private View catLinenView;
    private View catMaterialView;
    private View catSilkView;
    private View catChemicalView;

    @UiThread
    public SelectTypeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Views that are both fields and click targets are fetched once as a View and then cast,
        // so the field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.cat_knit, "field 'catKnit' and method 'onViewClicked'");
        target.catKnit = Utils.castView(view, R.id.cat_knit, "field 'catKnit'", RadioButton.class);
        catKnitView = view;
        // Butter Knife's debouncing listener filters rapid repeat taps and forwards the rest to
        // onViewClicked, which picks the code by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat_woven, "field 'catWoven' and method 'onViewClicked'");
        target.catWoven = Utils.castView(view, R.id.cat_woven, "field 'catWoven'", RadioButton.class);
        catWovenView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat_lace, "field 'catLace' and method 'onViewClicked'");
        target.catLace = Utils.castView(view, R.id.cat_lace, "field 'catLace'", RadioButton.class);
        catLaceView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat_leather, "field 'catLeather' and method 'onViewClicked'");
        target.catLeather = Utils.castView(view, R.id.cat_leather, "field 'catLeather'", RadioButton.class);
        catLeatherView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat_other, "field 'catOther' and method 'onViewClicked'");
        target.catOther = Utils.castView(view, R.id.cat_other, "field 'catOther'", RadioButton.class);
        catOtherView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat_accessories, "field 'catAccessories' and method 'onViewClicked'");
        target.catAccessories = Utils.castView(view, R.id.cat_accessories, "field 'catAccessories'", RadioButton.class);
        catAccessoriesView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // roleGroup is bound as a field only and gets no click listener.
        target.roleGroup = Utils.findRequiredViewAsType(source, R.id.role_group, "field 'roleGroup'", ToggleButtonGroupTableLayout.class);
        // From here on the buttons have no field on the fragment. Only the View is kept, so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.cat_cotton, "method 'onViewClicked'");
        catCottonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat_linen, "method 'onViewClicked'");
        catLinenView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat_material, "method 'onViewClicked'");
        catMaterialView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat_silk, "method 'onViewClicked'");
        catSilkView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat_chemical, "method 'onViewClicked'");
        catChemicalView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so calling unbind twice throws here instead of
        // touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the seven fragment fields assigned by the constructor are cleared, since the five
        // listener-only buttons have no fragment field.
        target.catKnit = null;
        target.catWoven = null;
        target.catLace = null;
        target.catLeather = null;
        target.catOther = null;
        target.catAccessories = null;
        target.roleGroup = null;

        // All eleven listeners are detached, matching the eleven fields assigned in the constructor.
        catKnitView.setOnClickListener(null);
        catKnitView = null;
        catWovenView.setOnClickListener(null);
        catWovenView = null;
        catLaceView.setOnClickListener(null);
        catLaceView = null;
        catLeatherView.setOnClickListener(null);
        catLeatherView = null;
        catOtherView.setOnClickListener(null);
        catOtherView = null;
        catAccessoriesView.setOnClickListener(null);
        catAccessoriesView = null;
        catCottonView.setOnClickListener(null);
        catCottonView = null;
        catLinenView.setOnClickListener(null);
        catLinenView = null;
        catMaterialView.setOnClickListener(null);
        catMaterialView = null;
        catSilkView.setOnClickListener(null);
        catSilkView = null;
        catChemicalView.setOnClickListener(null);
        catChemicalView = null;

        // Dropping the target ends the binding and arms the check at the start of unbind.
        this.target = null;
    }
}
