/*
 * Connects SetAutoReplyQAPage's fields to views under the given root. The constructor looks up
 * both edit fields and the submit view, failing if any is missing or of the wrong type, and sends
 * debounced clicks on the submit view to target.OnClick. unbind clears those fields and the click
 * listener and can succeed only once.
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

public class SetAutoReplyQAPage_ViewBinding<T extends SetAutoReplyQAPage> implements Unbinder {
  protected T target;

  private View clickedView;

  @UiThread
  public SetAutoReplyQAPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.edit_question = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'edit_question'", EditText.class);
    target.edit_answer = Utils.findRequiredViewAsType(source, R.id.edit_answer, "field 'edit_answer'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'OnClick'");
    target.text_submit = Utils.castView(view, R.id.text_submit, "field 'text_submit'", TextView.class);
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.edit_question= null;
    target.edit_answer = null;
    target.text_submit = null;
    clickedView.setOnClickListener(null);
    clickedView = null;
    this.target = null;
  }
}
