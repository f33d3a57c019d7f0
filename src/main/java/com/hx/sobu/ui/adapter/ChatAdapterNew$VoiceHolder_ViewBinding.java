/*
 * Binds a voice message row on top of the base date and portrait views. It looks up the voice
 * icon, a length label, the content container and an unread marker, and clears them after the base
 * fields on unbind.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$VoiceHolder_ViewBinding<T extends ChatAdapterNew.VoiceHolder> extends ChatAdapterNew$BaseHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$VoiceHolder_ViewBinding(T t, View source) {
        super(t, source);

        t.mImgVoice = Utils.findRequiredViewAsType(source, R.id.imgVoice, "field 'mImgVoice'", ImageView.class);
        t.mLblVoiceLength = Utils.findRequiredViewAsType(source, R.id.lblVoiceLength, "field 'mLblVoiceLength'", TextView.class);
        // Bound as a plain View, so any view type under layoutContent is accepted.
        t.mViewContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'mViewContent'");
        // The field mImgNoRead is bound to the id imgNoReadVoice. The id, not the field name,
        // decides which view is found.
        t.mImgNoRead = Utils.findRequiredViewAsType(source, R.id.imgNoReadVoice, "field 'mImgNoRead'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() nulls target. A repeated unbind throws in that call before
        // these fields are cleared.
        ChatAdapterNew.VoiceHolder t = (ChatAdapterNew.VoiceHolder)this.target;
        super.unbind();

        t.mImgVoice = null;
        t.mLblVoiceLength = null;
        t.mViewContent = null;
        t.mImgNoRead = null;
    }
}
