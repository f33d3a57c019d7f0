/*
 * Binds CartPage's views found in a source view to the target's fields. Clicks on submit go to
 * onClick, and clicks on move_to_fav and del_bottom go to onViewClicked. The constructor runs once
 * per inflated source. unbind clears the same fields and listeners and throws if called a second
 * time.
 */
package com.hx.sobu.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CartPage_ViewBinding<T extends CartPage> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View submitView;

  private View moveToFavView;

  private View delBottomView;

  @UiThread
  public CartPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the description string names the field in that error.
    target.mCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mCartRecyclerView'", RecyclerView.class);
    target.mSelectAllBox = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAllBox'", CheckBox.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while another debounced
    // click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSubmitlayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'mSubmitlayout'", LinearLayout.class);
    // move_to_fav and del_bottom share onViewClicked, which receives the clicked view and can tell
    // them apart by its id.
    view = Utils.findRequiredView(source, R.id.move_to_fav, "field 'moveToFav' and method 'onViewClicked'");
    target.moveToFav = Utils.castView(view, R.id.move_to_fav, "field 'moveToFav'", TextView.class);
    moveToFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_bottom, "field 'delBottom' and method 'onViewClicked'");
    target.delBottom = Utils.castView(view, R.id.del_bottom, "field 'delBottom'", TextView.class);
    delBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.eidtBottom = Utils.findRequiredViewAsType(source, R.id.eidt_bottom, "field 'eidtBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCartRecyclerView = null;
    target.mSelectAllBox = null;
    target.mTotalPrice = null;
    target.mSubmit = null;
    target.mSubmitlayout = null;
    target.moveToFav = null;
    target.delBottom = null;
    target.eidtBottom = null;

    // Removing the listeners drops the anonymous classes that reference target, after which the
    // binding holds nothing.
    submitView.setOnClickListener(null);
    submitView = null;
    moveToFavView.setOnClickListener(null);
    moveToFavView = null;
    delBottomView.setOnClickListener(null);
    delBottomView = null;
    this.target = null;
  }
}
