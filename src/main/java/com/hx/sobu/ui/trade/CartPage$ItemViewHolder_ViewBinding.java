/*
 * Binds the fourteen views of a cart product row to a CartPage.ItemViewHolder: the selection box,
 * image, labels, amount stepper and editor, prices and layout groups. The constructor looks up
 * every view at once. unbind nulls the same fields and the target, after which this binding cannot
 * be used again.
 */
package com.hx.sobu.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CartPage$ItemViewHolder_ViewBinding<T extends CartPage.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CartPage$ItemViewHolder_ViewBinding(T target, View source) {
        // The target is kept so unbind can later clear exactly the fields set here.
        this.target = target;

        // All lookups are required; if the row layout lacks one of these ids or a view has another
        // type, ButterKnife throws and the holder is never built.
        target.mAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'mAgreementCheckbox'", CheckBox.class);
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
        target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
        target.mReduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'mReduce'", ImageButton.class);
        // The amount field is an EditText, so CartPage can read a typed quantity back from it as
        // well as show one.
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", EditText.class);
        target.mIncrease = Utils.findRequiredViewAsType(source, R.id.increase, "field 'mIncrease'", ImageButton.class);
        target.mAmountSetLayout = Utils.findRequiredViewAsType(source, R.id.amount_set_layout, "field 'mAmountSetLayout'", LinearLayout.class);
        target.mViewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'mViewDetail'", LinearLayout.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", TextView.class);
        target.amountDisplay = Utils.findRequiredViewAsType(source, R.id.amount_display, "field 'amountDisplay'", TextView.class);
        target.typeEdit = Utils.findRequiredViewAsType(source, R.id.type_edit, "field 'typeEdit'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind after an earlier unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAgreementCheckbox = null;
        target.mImageIcon = null;
        target.mType = null;
        target.mProName = null;
        target.mReduce = null;
        target.mAmount = null;
        target.mIncrease = null;
        target.mAmountSetLayout = null;
        target.mViewDetail = null;
        target.mPrice = null;
        target.mOriginalPrice = null;
        target.amountDisplay = null;
        target.typeEdit = null;
        target.titleLayout = null;

        this.target = null;
    }
}
