/*
 * Binds an offer message row on top of the base date and portrait views. It looks up a link image,
 * link title and content, a name, a status icon, and two price rows, each with its own container.
 * Construction and unbind both run the base step first, then handle these nine views.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$OfferHolder_ViewBinding<T extends ChatAdapterNew.OfferHolder>
        extends ChatAdapterNew$BaseHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$OfferHolder_ViewBinding(T target, View source) {
        // The base binding stores target and binds the date and portrait views before any lookup
        // below.
        super(target, source);

        target.mImgLink = Utils.findRequiredViewAsType(source, R.id.imgLink, "field 'mImgLink'", ImageView.class);
        target.mLblLinkTitle = Utils.findRequiredViewAsType(source, R.id.lblLinkTitle, "field 'mLblLinkTitle'", TextView.class);
        target.mLblLinkContent = Utils.findRequiredViewAsType(source, R.id.lblLinkContent, "field 'mLblLinkContent'", TextView.class);
        target.mLblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'mLblName'", TextView.class);
        // mLblStatus is bound as an ImageView, so lblStatus in the layout must be an ImageView or
        // a subclass, or this lookup throws.
        target.mLblStatus = Utils.findRequiredViewAsType(source, R.id.lblStatus, "field 'mLblStatus'", ImageView.class);
        target.mLblPrice = Utils.findRequiredViewAsType(source, R.id.lblPrice, "field 'mLblPrice'", TextView.class);
        target.mLblCutPrice = Utils.findRequiredViewAsType(source, R.id.lblCutPrice, "field 'mLblCutPrice'", TextView.class);
        // The price containers are separate LinearLayouts from the price labels, so each price row
        // can be shown or hidden as a whole.
        target.mlayoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'mlayoutPrice'", LinearLayout.class);
        target.mLayoutCutPrice = Utils.findRequiredViewAsType(source, R.id.layoutCutPrice, "field 'mLayoutCutPrice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local because super.unbind() sets this.target to null. A repeated unbind
        // throws there and leaves these nine fields as they are.
        ChatAdapterNew.OfferHolder target = (ChatAdapterNew.OfferHolder) this.target;
        super.unbind();

        target.mImgLink = null;
        target.mLblLinkTitle = null;
        target.mLblLinkContent = null;
        target.mLblName = null;
        target.mLblStatus = null;
        target.mLblPrice = null;
        target.mLblCutPrice = null;
        target.mlayoutPrice = null;
        target.mLayoutCutPrice = null;
    }
}
