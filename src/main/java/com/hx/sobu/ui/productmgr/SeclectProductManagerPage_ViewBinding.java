/*
 * Binds SeclectProductManagerPage's fields to views in its layout with ButterKnife and routes nine
 * clickable views through debounced listeners to the page's single onClick. Four image slots each
 * pair an ImageView with a clickable SquareRelativeLayout container; the search, list and
 * bottom-bar views are bound as fields only. text_auth and cancel get a listener but no field, so
 * the page reacts to them but never holds them. The constructor must run before the fields are
 * used, and unbind, called once, nulls the fields and detaches every listener.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.SquareRelativeLayout;

public class SeclectProductManagerPage_ViewBinding<T extends SeclectProductManagerPage> implements Unbinder {
  protected T target;

  /**
   * Each clickable view has one reference here. unbind uses them to remove listeners, including
   * those on text_auth and cancel, which have no field on the page.
   */
  private View img1LayoutView;

  private View img2LayoutView;

  private View img3LayoutView;

  private View img4LayoutView;

  private View sureView;

  private View clearView;

  private View textAuthView;

  private View textReleaseView;

  private View cancelView;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source, so the layout must
   * contain every id used below.
   */
  @UiThread
  public SeclectProductManagerPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // The container receives the tap, not the inner image, so onClick sees the img1_layout id when
    // the first slot is pressed.
    view = Utils.findRequiredView(source, R.id.img1_layout, "field 'img1Layout' and method 'onClick'");
    target.img1Layout = Utils.castView(view, R.id.img1_layout, "field 'img1Layout'", SquareRelativeLayout.class);
    img1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call this same onClick, which has to branch on the clicked view's id.
        target.onClick(p0);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img2_layout, "field 'img2Layout' and method 'onClick'");
    target.img2Layout = Utils.castView(view, R.id.img2_layout, "field 'img2Layout'", SquareRelativeLayout.class);
    img2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img3_layout, "field 'img3Layout' and method 'onClick'");
    target.img3Layout = Utils.castView(view, R.id.img3_layout, "field 'img3Layout'", SquareRelativeLayout.class);
    img3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img4_layout, "field 'img4Layout' and method 'onClick'");
    target.img4Layout = Utils.castView(view, R.id.img4_layout, "field 'img4Layout'", SquareRelativeLayout.class);
    img4LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    // The left, right and search lists are bound as plain fields here; any adapters or item
    // listeners are left to the page.
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.leftListView, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.rightListView, "field 'rightListView'", ListView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", ListView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_release, "field 'text_release' and method 'onClick'");
    target.text_release = Utils.castView(view, R.id.text_release, "field 'text_release'", TextView.class);
    textReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
    target.fraSearch = Utils.findRequiredViewAsType(source, R.id.fraSearch, "field 'fraSearch'", FrameLayout.class);
    target.layoutAuth = Utils.findRequiredViewAsType(source, R.id.layoutAuth, "field 'layoutAuth'", LinearLayout.class);
    // The description names only the method because this view is looked up solely to attach the
    // listener, and no page field receives it.
    view = Utils.findRequiredView(source, R.id.text_auth, "method 'onClick'");
    textAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;
    target.img1Layout = null;
    target.img2 = null;
    target.img2Layout = null;
    target.img3 = null;
    target.img3Layout = null;
    target.img4 = null;
    target.img4Layout = null;
    target.sure = null;
    target.hint = null;
    target.leftListView = null;
    target.rightListView = null;
    target.searchListView = null;
    target.text_title = null;
    target.editSearch = null;
    target.clear = null;
    target.text_release = null;
    target.relative_bottom = null;
    target.fraSearch = null;
    target.layoutAuth = null;

    // Listeners are detached after the page fields are nulled. These private references still
    // reach the views, so each listener's hold on the page is released too.
    img1LayoutView.setOnClickListener(null);
    img1LayoutView = null;
    img2LayoutView.setOnClickListener(null);
    img2LayoutView = null;
    img3LayoutView.setOnClickListener(null);
    img3LayoutView = null;
    img4LayoutView.setOnClickListener(null);
    img4LayoutView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    textReleaseView.setOnClickListener(null);
    textReleaseView = null;
    textAuthView.setOnClickListener(null);
    textAuthView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Nulling target last makes any later unbind throw.
    this.target = null;
  }
}
