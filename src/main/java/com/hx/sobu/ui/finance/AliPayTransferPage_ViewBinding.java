/*
 * Wires the transfer page's views into its fields and sends clicks on the copy-name and confirm
 * views to the page's single onClick, which has to tell them apart by view id. The constructor
 * looks up every view in source before the page can use them. unbind reverses this: it clears the
 * fields, detaches both listeners and then releases the page.
 */
package com.hx.sobu.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AliPayTransferPage_ViewBinding<T extends AliPayTransferPage> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the page's own copyName field has been
   * set to null.
   */
  private View viewCopyName;

  private View viewTextSure;

  @UiThread
  public AliPayTransferPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is absent from source or the
    // view has another type, so a layout mismatch shows up when the page is created.
    target.textCompanyAlipay = Utils.findRequiredViewAsType(source, R.id.text_company_alipay, "field 'textCompanyAlipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_name, "field 'copyName' and method 'onClick'");
    target.copyName = Utils.castView(view, R.id.copy_name, "field 'copyName'", TextView.class);
    viewCopyName = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.editAlipay = Utils.findRequiredViewAsType(source, R.id.edit_alipay, "field 'editAlipay'", EditText.class);
    target.editChooseTime = Utils.findRequiredViewAsType(source, R.id.text_choose_time, "field 'editChooseTime'", EditText.class);
    target.addPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_photo_recyclerview, "field 'addPhotoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onClick'");
    target.textSure = Utils.castView(view, R.id.text_sure, "field 'textSure'", TextView.class);
    viewTextSure = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The last step of unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textCompanyAlipay = null;
    target.copyName = null;
    target.editAlipay = null;
    target.editChooseTime = null;
    target.addPhotoRecyclerView = null;
    target.textSure = null;

    // Each anonymous listener captures target, so leaving them attached would keep the page
    // reachable from its views.
    viewCopyName.setOnClickListener(null);
    viewCopyName = null;
    viewTextSure.setOnClickListener(null);
    viewTextSure = null;

    this.target = null;
  }
}
