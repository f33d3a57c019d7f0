/*
 * Attaches AddProPhotoPage's bound fields to views found in the source view and gives five
 * clickable views debounced listeners, each forwarding to the page's onViewClicked. Every lookup
 * is required and fails if the id is missing, so the constructor must run after the page's layout
 * is set, as ButterKnife.bind does in onCreate after setContentView. unbind reverses all of this
 * and may run only once.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

import pl.droidsonroids.gif.GifImageView;

public class AddProPhotoPage_ViewBinding<T extends AddProPhotoPage> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewBtnBack;

  private View viewLblTitle;

  private View viewTutor;

  private View viewOneKeyMoveBtn;

  private View viewBottom;

  @UiThread
  public AddProPhotoPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    viewBtnBack = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lblTitle, "field 'lblTitle' and method 'onViewClicked'");
    target.lblTitle = Utils.castView(view, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    viewLblTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tutor, "field 'tutor' and method 'onViewClicked'");
    target.tutor = Utils.castView(view, R.id.tutor, "field 'tutor'", TextView.class);
    viewTutor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one step.
    target.maincontainer = Utils.findRequiredViewAsType(source, R.id.maincontainer, "field 'maincontainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.one_key_move_btn, "field 'oneKeyMoveBtn' and method 'onViewClicked'");
    target.oneKeyMoveBtn = Utils.castView(view, R.id.one_key_move_btn, "field 'oneKeyMoveBtn'", TextView.class);
    viewOneKeyMoveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.oneKeyMoveLayout = Utils.findRequiredViewAsType(source, R.id.one_key_move_layout, "field 'oneKeyMoveLayout'", LinearLayout.class);
    target.layoutMoveHome = Utils.findRequiredViewAsType(source, R.id.layout_move_home, "field 'layoutMoveHome'", LinearLayout.class);
    target.scoreProgressbar = Utils.findRequiredViewAsType(source, R.id.score_progressbar, "field 'scoreProgressbar'", ProgressBar.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'textProgress'", TextView.class);
    target.gifMoveHome = Utils.findRequiredViewAsType(source, R.id.gif_move_home, "field 'gifMoveHome'", GifImageView.class);
    target.fraSelectType = Utils.findRequiredViewAsType(source, R.id.fra_select_type, "field 'fraSelectType'", LinearLayout.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    // view_bottom has no field on the page; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.view_bottom, "method 'onViewClicked'");
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the page's references to its views.
    target.btnBack = null;
    target.lblTitle = null;
    target.tutor = null;
    target.maincontainer = null;
    target.oneKeyMoveBtn = null;
    target.oneKeyMoveLayout = null;
    target.layoutMoveHome = null;
    target.scoreProgressbar = null;
    target.textProgress = null;
    target.gifMoveHome = null;
    target.fraSelectType = null;
    target.recyclerType = null;

    // Removing the listeners stops views from calling back into the page after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLblTitle.setOnClickListener(null);
    viewLblTitle = null;
    viewTutor.setOnClickListener(null);
    viewTutor = null;
    viewOneKeyMoveBtn.setOnClickListener(null);
    viewOneKeyMoveBtn = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;

    this.target = null;
  }
}
