/*
 * Binds ShowBigImagePage's image field to the imgImageView view under the given root, failing if
 * that view is missing or not an ImageView, and passes debounced taps on it to OnClickView. unbind
 * nulls the field, removes the listener and forgets the target.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ShowBigImagePage_ViewBinding<T extends ShowBigImagePage> implements Unbinder {
  protected T target;

  private View clickedView;

  @UiThread
  public ShowBigImagePage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgImageView, "field 'imgImageView' and method 'OnClickView'");
    target.imgImageView = Utils.castView(view, R.id.imgImageView, "field 'imgImageView'", ImageView.class);
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgImageView = null;
    clickedView.setOnClickListener(null);
    clickedView = null;
    this.target = null;
  }
}
