/*
 * Binds a link message row on top of the base date and portrait views. It looks up a link image, a
 * purchase block with title and amount, and a product block with title and price. It also binds a
 * recommendation label and layout. Both blocks are bound unconditionally, so the layout used for
 * this holder must carry all of them.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$LinkHolder_ViewBinding<T extends ChatAdapterNew.LinkHolder> extends ChatAdapterNew$BaseHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$LinkHolder_ViewBinding(T t, View source) {
        super(t, source);

        // Each lookup throws if its id is absent, so a layout lacking any of these ids fails when
        // the binding is created, not when the row is drawn.
        t.mImgLink = Utils.findRequiredViewAsType(source, R.id.imgLink, "field 'mImgLink'", ImageView.class);
        t.mLblPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.lblPurchaseTitle, "field 'mLblPurchaseTitle'", TextView.class);
        t.mLblPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.lblPurchaseAmount, "field 'mLblPurchaseAmount'", TextView.class);
        t.mLblProductTitle = Utils.findRequiredViewAsType(source, R.id.lblProductTitle, "field 'mLblProductTitle'", TextView.class);
        t.mLblPrice = Utils.findRequiredViewAsType(source, R.id.lblPrice, "field 'mLblPrice'", TextView.class);
        // The purchase and product containers are bound as plain Views, with no type check.
        t.mViewPurchase = Utils.findRequiredView(source, R.id.layoutPurchase, "field 'mViewPurchase'");
        t.mViewProduct = Utils.findRequiredView(source, R.id.layoutProduct, "field 'mViewProduct'");
        t.mLblRecommend = Utils.findRequiredViewAsType(source, R.id.lblRecommend, "field 'mLblRecommend'", TextView.class);
        t.recomendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recomendLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Narrowed to LinkHolder and kept in a local, because super.unbind() clears this.target.
        ChatAdapterNew.LinkHolder t = (ChatAdapterNew.LinkHolder) this.target;
        super.unbind();

        t.mImgLink = null;
        t.mLblPurchaseTitle = null;
        t.mLblPurchaseAmount = null;
        t.mLblProductTitle = null;
        t.mLblPrice = null;
        t.mViewPurchase = null;
        t.mViewProduct = null;
        t.mLblRecommend = null;
        t.recomendLayout = null;
    }
}
