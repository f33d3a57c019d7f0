/*
 * ButterKnife binding for ChoosePurchaseRolePage. The constructor fills the page's two ListView
 * fields from the given root view, and unbind nulls them and the held page once.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChoosePurchaseRolePage_ViewBinding<T extends ChoosePurchaseRolePage> implements Unbinder {
  protected T target;

  @UiThread
  public ChoosePurchaseRolePage_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout lacks the id or the view is not a
    // ListView.
    target.leftList = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'leftList'", ListView.class);
    target.rightList = Utils.findRequiredViewAsType(source, R.id.right_list, "field 'rightList'", ListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than passing silently, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftList = null;
    target.rightList = null;

    this.target = null;
  }
}
