/*
 * Binds a SelectAssociatedProductPage's views to its fields and sends clicks on seven of them to
 * the page's single onClick method. The constructor finds each view by id in the source view and
 * casts it to the field's type. For clickable views it also keeps a private reference, so unbind
 * can remove the listener after the page's own fields are cleared. The pair is meant to run once
 * each: construct on the UI thread, then call unbind at most once, since a second call throws.
 */
package com.hx.sobu.ui.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectAssociatedProductPage_ViewBinding<T extends SelectAssociatedProductPage> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These private view references exist only for clickable views, so unbind can still detach their
   * listeners after it has nulled the matching target fields.
   */
  private View viewCancel;

  private View viewCustom;

  private View viewSure;

  private View viewClear;

  private View viewTextRelease;

  private View viewFraSearch;

  private View viewTextAuth;

  /**
   * Every lookup is a required one, so Butter Knife raises an error naming the field when the
   * layout lacks that id; the description string is used in that message.
   */
  @UiThread
  public SelectAssociatedProductPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending, which stops a fast double tap from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, so the page must tell the clicked view
        // apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom, "field 'custom' and method 'onClick'");
    target.custom = Utils.castView(view, R.id.custom, "field 'custom'", TextView.class);
    viewCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views have no click handler, so no private reference is kept and unbind only has
    // to null the target fields.
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.leftListView, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.rightListView, "field 'rightListView'", ListView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_release, "field 'text_release' and method 'onClick'");
    target.text_release = Utils.castView(view, R.id.text_release, "field 'text_release'", TextView.class);
    viewTextRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fraSearch, "field 'fraSearch' and method 'onClick'");
    target.fraSearch = Utils.castView(view, R.id.fraSearch, "field 'fraSearch'", FrameLayout.class);
    viewFraSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAuth = Utils.findRequiredViewAsType(source, R.id.layoutAuth, "field 'layoutAuth'", LinearLayout.class);
    // The layout id is text_auth while the field is textAuth, so the id and the field name differ
    // here.
    view = Utils.findRequiredView(source, R.id.text_auth, "field 'textAuth' and method 'onClick'");
    target.textAuth = Utils.castView(view, R.id.text_auth, "field 'textAuth'", TextView.class);
    viewTextAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the target fields first, then detaches the listeners through the saved references, and
   * clears target last so the guard below works on the next call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cancel = null;
    target.custom = null;
    target.sure = null;
    target.leftListView = null;
    target.rightListView = null;
    target.text_title = null;
    target.editSearch = null;
    target.clear = null;
    target.text_release = null;
    target.fraSearch = null;
    target.layoutAuth = null;
    target.textAuth = null;

    // The listener is removed through the saved reference because the target's field for this view
    // was nulled just above.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCustom.setOnClickListener(null);
    viewCustom = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewTextRelease.setOnClickListener(null);
    viewTextRelease = null;
    viewFraSearch.setOnClickListener(null);
    viewFraSearch = null;
    viewTextAuth.setOnClickListener(null);
    viewTextAuth = null;

    // Clearing this last marks the binding as spent, so any further unbind call throws.
    this.target = null;
  }
}
