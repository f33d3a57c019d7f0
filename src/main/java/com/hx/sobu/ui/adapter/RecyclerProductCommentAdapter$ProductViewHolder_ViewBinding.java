/*
 * Finds the views of a comment row in the inflated item and stores them in the comment holder's
 * fields, and clears them again through unbind. Each lookup is required, so a layout missing one
 * of these ids, or holding a different view type, fails while the holder is built. unbind nulls
 * the fields and then target, so a second call throws IllegalStateException.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.CustomRatingBar;

public class RecyclerProductCommentAdapter$ProductViewHolder_ViewBinding<T extends RecyclerProductCommentAdapter.ProductViewHolder>
implements Unbinder {

    protected T target;

    @android.support.annotation.UiThread
    public RecyclerProductCommentAdapter$ProductViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.commentPortrait = Utils.findRequiredViewAsType(source, R.id.comment_portrait, "field 'commentPortrait'", ImageView.class);
        target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
        target.evalIsLevel = Utils.findRequiredViewAsType(source, R.id.eval_is_level, "field 'evalIsLevel'", ImageView.class);
        // bind later calls showRating on this field, so the layout must hold a CustomRatingBar at
        // user_rate.
        target.userRate = Utils.findRequiredViewAsType(source, R.id.user_rate, "field 'userRate'", CustomRatingBar.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.addTime = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'addTime'", TextView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentPortrait = null;
        target.commentName = null;
        target.evalIsLevel = null;
        target.userRate = null;
        target.content = null;
        target.addTime = null;
        target.photo = null;
        target.reply = null;

        this.target = null;
    }
}
