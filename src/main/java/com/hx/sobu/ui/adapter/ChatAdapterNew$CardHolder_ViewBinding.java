/*
 * Extends the base chat-row binding for card messages with the link image, link title, deposit
 * icon, role-level container, and the role, auth and level icons. Construction binds the base
 * fields first and then these. Unbinding clears the base first and then these.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$CardHolder_ViewBinding<T extends ChatAdapterNew.CardHolder> extends ChatAdapterNew$BaseHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$CardHolder_ViewBinding(T t, View source) {
        // Base views are found before these lookups, so the source layout must contain lblDatetime
        // and imgPortrait as well as every id below. Any missing id throws while the binding is
        // being constructed.
        super(t, source);

        t.mImgLink = Utils.findRequiredViewAsType(source, R.id.imgLink, "field 'mImgLink'", ImageView.class);
        t.mLblLinkTitle = Utils.findRequiredViewAsType(source, R.id.lblLinkTitle, "field 'mLblLinkTitle'", TextView.class);
        t.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
        // Looked up without a type cast, so any View found under layoutRoleLevel is accepted.
        t.mViewRoleLevel = Utils.findRequiredView(source, R.id.layoutRoleLevel, "field 'mViewRoleLevel'");
        t.mImgRole = Utils.findRequiredViewAsType(source, R.id.imgRole, "field 'mImgRole'", ImageView.class);
        t.mImgAuth = Utils.findRequiredViewAsType(source, R.id.imgAuth, "field 'mImgAuth'", ImageView.class);
        t.mImgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'mImgLevel'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), which nulls target. After a repeated unbind, the super call
        // throws before the lines below run.
        ChatAdapterNew.CardHolder t = (ChatAdapterNew.CardHolder) this.target;
        super.unbind();

        t.mImgLink = null;
        t.mLblLinkTitle = null;
        t.imgDeposit = null;
        t.mViewRoleLevel = null;
        t.mImgRole = null;
        t.mImgAuth = null;
        t.mImgLevel = null;
    }
}
