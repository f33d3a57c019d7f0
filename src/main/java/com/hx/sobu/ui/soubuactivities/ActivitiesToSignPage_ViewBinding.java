/*
 * Binds the views of the activity sign page's layout to fields on the target and routes clicks on
 * ten views to target.onClick through debouncing listeners. The constructor looks each view up by
 * id and checks its type, keeping each clickable view in a field of its own. unbind nulls the
 * target's view fields, detaches the ten listeners and clears the target, so it can run only once.
 */
package com.hx.sobu.ui.soubuactivities;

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

/**
 * The target's fields are assigned directly from this class in the same package, so they cannot be
 * private.
 */
public class ActivitiesToSignPage_ViewBinding<T extends ActivitiesToSignPage> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each view that gets a click listener is held here so that unbind can detach it, including the
   * two views that have no field on the target.
   */
  private View viewImgDelete;

  private View viewImgChoose;

  private View viewTextDelete;

  private View viewLblSubmit;

  private View viewTextBack;

  private View viewLayoutChoose;

  private View viewClear;

  private View viewTextRelease;

  private View viewTextAuth;

  private View viewCancel;

  @UiThread
  public ActivitiesToSignPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chooseList = Utils.findRequiredViewAsType(source, R.id.chooseList, "field 'chooseList'", ListView.class);
    // The view is found once as a plain View, then cast for the field; the same instance gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", TextView.class);
    viewImgDelete = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgChoose, "field 'imgChoose' and method 'onClick'");
    target.imgChoose = Utils.castView(view, R.id.imgChoose, "field 'imgChoose'", TextView.class);
    viewImgChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textDelete, "field 'textDelete' and method 'onClick'");
    target.textDelete = Utils.castView(view, R.id.textDelete, "field 'textDelete'", TextView.class);
    viewTextDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chooseProduct = Utils.findRequiredViewAsType(source, R.id.chooseProduct, "field 'chooseProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onClick'");
    target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
    viewLblSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textBack, "field 'textBack' and method 'onClick'");
    target.textBack = Utils.castView(view, R.id.textBack, "field 'textBack'", TextView.class);
    viewTextBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.submitNum = Utils.findRequiredViewAsType(source, R.id.submitNum, "field 'submitNum'", TextView.class);
    target.activitySubmit = Utils.findRequiredViewAsType(source, R.id.activitySubmit, "field 'activitySubmit'", LinearLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutChoose, "field 'layoutChoose' and method 'onClick'");
    target.layoutChoose = Utils.castView(view, R.id.layoutChoose, "field 'layoutChoose'", LinearLayout.class);
    viewLayoutChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewChooseBg and view_bottom are bound as plain Views, so no type check is made.
    target.viewChooseBg = Utils.findRequiredView(source, R.id.view_choose_bg, "field 'viewChooseBg'");
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.leftListView, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.rightListView, "field 'rightListView'", ListView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", ListView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fraSearch = Utils.findRequiredViewAsType(source, R.id.fraSearch, "field 'fraSearch'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.text_release, "field 'text_release' and method 'onClick'");
    target.text_release = Utils.castView(view, R.id.text_release, "field 'text_release'", TextView.class);
    viewTextRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.layoutAuth = Utils.findRequiredViewAsType(source, R.id.layoutAuth, "field 'layoutAuth'", LinearLayout.class);
    // Only a click handler is bound for text_auth and cancel; the target has no fields for them.
    view = Utils.findRequiredView(source, R.id.text_auth, "method 'onClick'");
    viewTextAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the target's references to the views.
    target.chooseList = null;
    target.imgDelete = null;
    target.imgChoose = null;
    target.textDelete = null;
    target.chooseProduct = null;
    target.lblSubmit = null;
    target.textBack = null;
    target.submitNum = null;
    target.activitySubmit = null;
    target.layoutNoData = null;
    target.layoutChoose = null;
    target.viewChooseBg = null;
    target.leftListView = null;
    target.rightListView = null;
    target.searchListView = null;
    target.text_title = null;
    target.editSearch = null;
    target.clear = null;
    target.fraSearch = null;
    target.text_release = null;
    target.layoutBottom = null;
    target.view_bottom = null;
    target.layoutAuth = null;

    // The listeners hold the target through their inner classes, so they are detached before the
    // view references are dropped.
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgChoose.setOnClickListener(null);
    viewImgChoose = null;
    viewTextDelete.setOnClickListener(null);
    viewTextDelete = null;
    viewLblSubmit.setOnClickListener(null);
    viewLblSubmit = null;
    viewTextBack.setOnClickListener(null);
    viewTextBack = null;
    viewLayoutChoose.setOnClickListener(null);
    viewLayoutChoose = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewTextRelease.setOnClickListener(null);
    viewTextRelease = null;
    viewTextAuth.setOnClickListener(null);
    viewTextAuth = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // Nulled last, so it also marks the bindings as cleared for any later unbind call.
    this.target = null;
  }
}
