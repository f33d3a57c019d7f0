/*
 * Connects a ShareFriendAdapter.ContactHolder to one contact row. The constructor looks up the
 * image avatar, nickname, role badge, click area and text avatar by id and assigns them to the
 * holder. unbind nulls all five fields and releases the holder, and it may run only once.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ShareFriendAdapter$ContactHolder_ViewBinding<T extends ShareFriendAdapter.ContactHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ShareFriendAdapter$ContactHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        // The role field is backed by the s_or_p view, which the adapter fills with one of two
        // labels.
        target.role = Utils.findRequiredViewAsType(source, R.id.s_or_p, "field 'role'", TextView.class);
        target.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", LinearLayout.class);
        // Both the image avatar and the text avatar are bound because the adapter shows one or the
        // other for each contact.
        target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A binding already cleared throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar = null;
        target.nickname = null;
        target.role = null;
        target.clickArea = null;
        target.avatarText = null;

        this.target = null;
    }
}
