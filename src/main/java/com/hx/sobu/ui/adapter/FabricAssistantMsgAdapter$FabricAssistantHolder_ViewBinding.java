/*
 * Connects the view fields of one assistant message row to the views in its inflated layout, and
 * later releases them. The constructor looks up each field by id under the given root view and
 * casts it to the field's type. A view that is absent or of another type stops construction with
 * an exception that carries the quoted field description. unbind may run once per binding, and
 * after it the holder's fields are all null.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class FabricAssistantMsgAdapter$FabricAssistantHolder_ViewBinding<T extends FabricAssistantMsgAdapter.FabricAssistantHolder>
  implements Unbinder
{
  /**
   * The holder whose fields are filled. It is kept so unbind can clear the same object, and it is
   * set to null once unbind has run.
   */
  protected T target;

  /**
   * Reached through ButterKnife.bind in the holder constructor. All 19 holder fields are filled
   * here, so this must finish before the holder's bind method reads any of them.
   */
  @UiThread
  public FabricAssistantMsgAdapter$FabricAssistantHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.lblDatetime = ((TextView)Utils.findRequiredViewAsType(source, R.id.lblDatetime, "field 'lblDatetime'", TextView.class));
    target.lblMsgTitle = ((TextView)Utils.findRequiredViewAsType(source, R.id.lblMsgTitle, "field 'lblMsgTitle'", TextView.class));
    target.lblMsgContent = ((TextView)Utils.findRequiredViewAsType(source, R.id.lblMsgContent, "field 'lblMsgContent'", TextView.class));
    // layoutSingle and the other container fields are plain View, so the untyped lookup needs no
    // cast, but it still fails when the id is absent.
    target.layoutSingle = Utils.findRequiredView(source, R.id.layoutSingle, "field 'layoutSingle'");
    target.imgIcon = ((ImageView)Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class));
    target.lblTitle = ((TextView)Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class));
    target.lblSecondLine = ((TextView)Utils.findRequiredViewAsType(source, R.id.lblSecondLine, "field 'lblSecondLine'", TextView.class));
    target.imgHasFound = ((ImageView)Utils.findRequiredViewAsType(source, R.id.imgHasFound, "field 'imgHasFound'", ImageView.class));
    target.layoutNotFound = Utils.findRequiredView(source, R.id.layoutNotFound, "field 'layoutNotFound'");
    target.layoutProduct1 = Utils.findRequiredView(source, R.id.layoutProduct1, "field 'layoutProduct1'");
    target.layoutProduct2 = Utils.findRequiredView(source, R.id.layoutProduct2, "field 'layoutProduct2'");
    target.layoutProduct3 = Utils.findRequiredView(source, R.id.layoutProduct3, "field 'layoutProduct3'");
    target.imgCover1 = ((ImageView)Utils.findRequiredViewAsType(source, R.id.imgCover1, "field 'imgCover1'", ImageView.class));
    target.imgCover2 = ((ImageView)Utils.findRequiredViewAsType(source, R.id.imgCover2, "field 'imgCover2'", ImageView.class));
    target.imgCover3 = ((ImageView)Utils.findRequiredViewAsType(source, R.id.imgCover3, "field 'imgCover3'", ImageView.class));
    target.lblProduct1 = ((TextView)Utils.findRequiredViewAsType(source, R.id.lblProduct1, "field 'lblProduct1'", TextView.class));
    target.lblProduct2 = ((TextView)Utils.findRequiredViewAsType(source, R.id.lblProduct2, "field 'lblProduct2'", TextView.class));
    target.lblProduct3 = ((TextView)Utils.findRequiredViewAsType(source, R.id.lblProduct3, "field 'lblProduct3'", TextView.class));
    target.lblUnread = ((TextView)Utils.findRequiredViewAsType(source, R.id.lblUnread, "field 'lblUnread'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Reads the field into a local so the null check and the clearing act on one reference.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.lblDatetime = null;
    target.lblMsgTitle = null;
    target.lblMsgContent = null;
    target.layoutSingle = null;
    target.imgIcon = null;
    target.lblTitle = null;
    target.lblSecondLine = null;
    target.imgHasFound = null;
    target.layoutNotFound = null;
    target.layoutProduct1 = null;
    target.layoutProduct2 = null;
    target.layoutProduct3 = null;
    target.imgCover1 = null;
    target.imgCover2 = null;
    target.imgCover3 = null;
    target.lblProduct1 = null;
    target.lblProduct2 = null;
    target.lblProduct3 = null;
    target.lblUnread = null;
    // Clearing the target last makes a second unbind call hit the check above and throw, so the
    // fields are never cleared twice.
    this.target = null;
  }
}
