/*
 * Connects ScrollViewFragment to the views of its inflated layout with ButterKnife. The
 * constructor finds each required view by id, stores it in the matching fragment field, and
 * attaches debounced click listeners that all forward to the fragment's single onClick. The five
 * clickable views are also kept in private fields so unbind can detach their listeners. Construct
 * it once with the fragment and its root view before the fragment reads any bound field. Call
 * unbind once when the view goes away; after that every bound field is null.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.CustomRatingBar;

/**
 * target is non-null from construction until unbind clears it.
 */
public class ScrollViewFragment_ViewBinding<T extends ScrollViewFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here, apart from target's fields, so unbind can still reach them
   * after it has nulled the fragment's references.
   */
  private View productCoverView;

  private View layoutFavView;

  private View storeLayoutView;

  private View viewAllCommentView;

  private View productQrcodeView;

  /**
   * Each findRequiredView throws IllegalStateException naming the field and method in the
   * description if the id is missing from source. A layout without one of these ids therefore
   * fails at bind time rather than leaving a null field.
   */
  @UiThread
  public ScrollViewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.product_cover, "field 'mProductCover' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the same description if the
    // layout uses another type under this id.
    target.mProductCover = Utils.castView(view, R.id.product_cover, "field 'mProductCover'", ImageView.class);
    productCoverView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step it posts, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding lands here, so the fragment's onClick must tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that need a
    // field but no listener.
    target.mClickNum = Utils.findRequiredViewAsType(source, R.id.click_num, "field 'mClickNum'", TextView.class);
    target.mFavNum = Utils.findRequiredViewAsType(source, R.id.fav_num, "field 'mFavNum'", TextView.class);
    target.mLblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'mLblName'", TextView.class);
    target.mImgFavNew = Utils.findRequiredViewAsType(source, R.id.imgFav_new, "field 'mImgFavNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutFav, "field 'mLayoutFav' and method 'onClick'");
    target.mLayoutFav = Utils.castView(view, R.id.layoutFav, "field 'mLayoutFav'", LinearLayout.class);
    layoutFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mColorPrice = Utils.findRequiredViewAsType(source, R.id.color_price, "field 'mColorPrice'", TextView.class);
    target.mSamplePrice = Utils.findRequiredViewAsType(source, R.id.sample_price, "field 'mSamplePrice'", TextView.class);
    target.mMassPrice = Utils.findRequiredViewAsType(source, R.id.mass_price, "field 'mMassPrice'", TextView.class);
    target.mShipType = Utils.findRequiredViewAsType(source, R.id.ship_type, "field 'mShipType'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mSupportOneKey = Utils.findRequiredViewAsType(source, R.id.support_one_key, "field 'mSupportOneKey'", TextView.class);
    target.mActual = Utils.findRequiredViewAsType(source, R.id.actual, "field 'mActual'", TextView.class);
    target.customize = Utils.findRequiredViewAsType(source, R.id.customize, "field 'customize'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.margin = Utils.findRequiredViewAsType(source, R.id.margin, "field 'margin'", TextView.class);
    // This field is a plain View, so the lookup needs no cast.
    target.mDescribeLine = Utils.findRequiredView(source, R.id.describe_line, "field 'mDescribeLine'");
    target.mLblDetail = Utils.findRequiredViewAsType(source, R.id.lblDetail, "field 'mLblDetail'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mIsLevel = Utils.findRequiredViewAsType(source, R.id.is_level, "field 'mIsLevel'", ImageView.class);
    target.mCerType = Utils.findRequiredViewAsType(source, R.id.cer_type, "field 'mCerType'", ImageView.class);
    target.mRole = Utils.findRequiredViewAsType(source, R.id.role, "field 'mRole'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.store_layout, "field 'mStoreLayout' and method 'onClick'");
    target.mStoreLayout = Utils.castView(view, R.id.store_layout, "field 'mStoreLayout'", LinearLayout.class);
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proRateCount = Utils.findRequiredViewAsType(source, R.id.pro_rate_count, "field 'proRateCount'", TextView.class);
    // Both rating bars must be CustomRatingBar in the layout, or the cast fails here.
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
    target.proRateScore = Utils.findRequiredViewAsType(source, R.id.pro_rate_score, "field 'proRateScore'", TextView.class);
    target.commentPortrait = Utils.findRequiredViewAsType(source, R.id.comment_portrait, "field 'commentPortrait'", ImageView.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.evalIsLevel = Utils.findRequiredViewAsType(source, R.id.eval_is_level, "field 'evalIsLevel'", ImageView.class);
    target.userRate = Utils.findRequiredViewAsType(source, R.id.user_rate, "field 'userRate'", CustomRatingBar.class);
    target.proCount = Utils.findRequiredViewAsType(source, R.id.pro_count, "field 'proCount'", TextView.class);
    target.totalRate = Utils.findRequiredViewAsType(source, R.id.total_rate, "field 'totalRate'", TextView.class);
    target.rateDesc = Utils.findRequiredViewAsType(source, R.id.rate_desc, "field 'rateDesc'", TextView.class);
    target.rateService = Utils.findRequiredViewAsType(source, R.id.rate_service, "field 'rateService'", TextView.class);
    target.rateSpeed = Utils.findRequiredViewAsType(source, R.id.rate_speed, "field 'rateSpeed'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_all_comment, "field 'viewAllComment' and method 'onClick'");
    target.viewAllComment = Utils.castView(view, R.id.view_all_comment, "field 'viewAllComment'", TextView.class);
    viewAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalOrder = Utils.findRequiredViewAsType(source, R.id.total_order, "field 'totalOrder'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.commentRecentLayout = Utils.findRequiredViewAsType(source, R.id.comment_recnent_layout, "field 'commentRecentLayout'", LinearLayout.class);
    target.noCommentLayout = Utils.findRequiredViewAsType(source, R.id.no_comment_layout, "field 'noCommentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_qrcode, "field 'productQrcode' and method 'onClick'");
    // Casting to View accepts any widget under this id, so the layout may use any view type for
    // the QR code area.
    target.productQrcode = Utils.castView(view, R.id.product_qrcode, "field 'productQrcode'", View.class);
    productQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", LinearLayout.class);
    target.textOriginalType1 = Utils.findRequiredViewAsType(source, R.id.text_original_type1, "field 'textOriginalType1'", TextView.class);
    target.textOriginalType2 = Utils.findRequiredViewAsType(source, R.id.text_original_type2, "field 'textOriginalType2'", TextView.class);
    target.cardIsBuy = Utils.findRequiredViewAsType(source, R.id.card_is_buy, "field 'cardIsBuy'", TextView.class);
    target.bigIsBuy = Utils.findRequiredViewAsType(source, R.id.big_is_buy, "field 'bigIsBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the fragment no longer keeps the old view hierarchy reachable
    // through these references once its view is destroyed.
    target.mProductCover = null;
    target.mClickNum = null;
    target.mFavNum = null;
    target.mLblName = null;
    target.mImgFavNew = null;
    target.mLayoutFav = null;
    target.mColorPrice = null;
    target.mSamplePrice = null;
    target.mMassPrice = null;
    target.mShipType = null;
    target.mArea = null;
    target.mSupportOneKey = null;
    target.mActual = null;
    target.customize = null;
    target.send = null;
    target.margin = null;
    target.mDescribeLine = null;
    target.mLblDetail = null;
    target.mAvatar = null;
    target.mStoreName = null;
    target.mIsLevel = null;
    target.mCerType = null;
    target.mRole = null;
    target.mStoreLayout = null;
    target.proRateCount = null;
    target.productRate = null;
    target.proRateScore = null;
    target.commentPortrait = null;
    target.commentName = null;
    target.evalIsLevel = null;
    target.userRate = null;
    target.proCount = null;
    target.totalRate = null;
    target.rateDesc = null;
    target.rateService = null;
    target.rateSpeed = null;
    target.commentContent = null;
    target.commentTime = null;
    target.viewAllComment = null;
    target.totalOrder = null;
    target.textType = null;
    target.commentRecentLayout = null;
    target.noCommentLayout = null;
    target.productQrcode = null;
    target.layoutPrice = null;
    target.textOriginalType1 = null;
    target.textOriginalType2 = null;
    target.cardIsBuy = null;
    target.bigIsBuy = null;

    // Removing the listeners drops their captured reference to the fragment from views that may
    // still be alive elsewhere.
    productCoverView.setOnClickListener(null);
    productCoverView = null;
    layoutFavView.setOnClickListener(null);
    layoutFavView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
    viewAllCommentView.setOnClickListener(null);
    viewAllCommentView = null;
    productQrcodeView.setOnClickListener(null);
    productQrcodeView = null;

    // target is cleared last, so any repeated unbind reaches the IllegalStateException check
    // above.
    this.target = null;
  }
}
