/*
 * Connects InputAutoReplyContentPage's three view fields and its click handler to views found
 * under a source view, and undoes this in unbind. The constructor looks each view up by id and
 * casts it. It routes clicks on the submit view to the page's OnClick. unbind clears the fields
 * and the listener so the binding no longer refers to the page or its views.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * 输入自动回复内容
 */
public class InputAutoReplyContentPage_ViewBinding<T extends InputAutoReplyContentPage> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener it installed on the submit view.
     */
    private View sourceView;

    @UiThread
    public InputAutoReplyContentPage_ViewBinding(final T target, View source) {
        this.target = target;
        target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
        target.text_content_length = Utils.findRequiredViewAsType(source, R.id.text_content_length, "field 'text_content_length'", TextView.class);
        // A single lookup serves both the text_submit field and the click handler, and the
        // description names both for the error raised if the view is missing.
        sourceView = Utils.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'OnClick'");
        target.text_submit = Utils.castView(sourceView, R.id.text_submit, "field 'text_submit'", TextView.class);
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls OnClick once.
        sourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.edit_content = null;
        target.text_content_length = null;
        target.text_submit = null;
        // Clearing the listener first breaks the link from the view back to the page.
        sourceView.setOnClickListener(null);
        sourceView = null;
        this.target = null;
    }
}
