package com.hx.sobu.ui.settings.myfootprint;

import android.support.annotation.an;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.hx.sobu.R;

public class MyFootprintPage_ViewBinding<T extends MyFootprintPage> implements Unbinder {
  protected T target;

  @an
  public MyFootprintPage_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = e_2.b(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  /**
   * Unbinding twice throws IllegalStateException. target is nulled so the page is no longer held
   * after unbinding.
   */
  @Override
  @i
  public void a() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;

    this.target = null;
  }
}
