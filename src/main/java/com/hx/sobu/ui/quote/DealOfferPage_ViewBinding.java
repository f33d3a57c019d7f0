/*
 * Connects a DealOfferPage to its view tree. Each required view is looked up by id, cast to its
 * field's type and stored on the target. The six clickable views get debouncing listeners that all
 * forward to target.onClick, and the binder keeps a reference to each of them so unbind can detach
 * those listeners. unbind clears every bound field and listener; calling it a second time throws
 * IllegalStateException because target is by then null.
 */
package com.hx.sobu.ui.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.CustomRatingBar;

public class DealOfferPage_ViewBinding<T extends DealOfferPage> implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These view references exist only so unbind can remove the click listeners. The page has no
     * img_tips field, so imgTipsView is the only reference to that view.
     */
    private View textAdoptView;
    private View checkReason1View;
    private View imgTipsView;
    private View checkReason2View;
    private View checkReason3View;
    private View checkReason4View;

    /**
     * The description strings appear in the error raised when a required id is missing from the
     * layout or its view has a different type.
     */
    @UiThread
    public DealOfferPage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
        target.textBigPrice = Utils.findRequiredViewAsType(source, R.id.text_big_price, "field 'textBigPrice'", TextView.class);
        target.textCutPrice = Utils.findRequiredViewAsType(source, R.id.text_cut_price, "field 'textCutPrice'", TextView.class);
        // text_adopt is both a field and a click target, so it is found once as a plain View, then
        // cast and stored, then given its listener.
        view = Utils.findRequiredView(source, R.id.text_adopt, "field 'textAdopt' and method 'onClick'");
        target.textAdopt = Utils.castView(view, R.id.text_adopt, "field 'textAdopt'", TextView.class);
        textAdoptView = view;
        // The debouncing listener keeps rapid repeat taps from all reaching onClick, which would
        // otherwise send the same request more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
        target.textStarTips = Utils.findRequiredViewAsType(source, R.id.text_star_tips, "field 'textStarTips'", TextView.class);
        target.productRateOffer = Utils.findRequiredViewAsType(source, R.id.product_rate_offer, "field 'productRateOffer'", CustomRatingBar.class);
        target.productRateService = Utils.findRequiredViewAsType(source, R.id.product_rate_service, "field 'productRateService'", CustomRatingBar.class);
        view = Utils.findRequiredView(source, R.id.check_reason_1, "field 'checkReason1' and method 'onClick'");
        target.checkReason1 = Utils.castView(view, R.id.check_reason_1, "field 'checkReason1'", CheckBox.class);
        checkReason1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_2, "field 'checkReason2' and method 'onClick'");
        target.checkReason2 = Utils.castView(view, R.id.check_reason_2, "field 'checkReason2'", CheckBox.class);
        checkReason2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_3, "field 'checkReason3' and method 'onClick'");
        target.checkReason3 = Utils.castView(view, R.id.check_reason_3, "field 'checkReason3'", CheckBox.class);
        checkReason3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reason_4, "field 'checkReason4' and method 'onClick'");
        target.checkReason4 = Utils.castView(view, R.id.check_reason_4, "field 'checkReason4'", CheckBox.class);
        checkReason4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutNoAdoptReason = Utils.findRequiredViewAsType(source, R.id.layout_no_adopt_reason, "field 'layoutNoAdoptReason'", LinearLayout.class);
        // img_tips has a click handler but no field, so only the listener is set and the view kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.img_tips, "method 'onClick'");
        imgTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the page's view fields first, then detaches and drops each listener view, and finally
     * nulls target so a later call fails.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgIcon = null;
        target.lblName = null;
        target.textBigPrice = null;
        target.textCutPrice = null;
        target.textAdopt = null;
        target.textTips = null;
        target.textStarTips = null;
        target.productRateOffer = null;
        target.productRateService = null;
        target.checkReason1 = null;
        target.checkReason2 = null;
        target.checkReason3 = null;
        target.checkReason4 = null;
        target.layoutNoAdoptReason = null;

        textAdoptView.setOnClickListener(null);
        textAdoptView = null;
        checkReason1View.setOnClickListener(null);
        checkReason1View = null;
        checkReason2View.setOnClickListener(null);
        checkReason2View = null;
        checkReason3View.setOnClickListener(null);
        checkReason3View = null;
        checkReason4View.setOnClickListener(null);
        checkReason4View = null;
        imgTipsView.setOnClickListener(null);
        imgTipsView = null;

        this.target = null;
    }
}
