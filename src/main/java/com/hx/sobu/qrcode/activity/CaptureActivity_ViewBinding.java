/*
 * Wires a CaptureActivity to its layout. The constructor looks up twenty-one views by id and
 * stores them in the activity's fields. It then attaches one shared debouncing click listener to
 * seven views, so every click on them ends in target.onClick with the clicked view. The source
 * view must already contain every listed id, or a lookup throws. unbind undoes both halves,
 * nulling the fields and detaching the listeners, and it can succeed only once.
 */
package com.hx.sobu.qrcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * Binds CaptureActivity's views and routes the seven clickable views of its @OnClick to onClick.
 */
public class CaptureActivity_ViewBinding<T extends CaptureActivity> implements Unbinder {
  /**
   * unbind sets this to null, and a null target is how a second unbind call is detected.
   */
  protected T target;
  /**
   * The seven click views are kept so unbind can remove their listeners. Three of them
   * (text_close, completion_tourists, tourists_tips) have no matching field on the activity.
   */
  private View moreView;
  private View textCloseView;
  private View completionTouristsView;
  private View btnBackView;
  private View helpBtView;
  private View captureView;
  private View touristsTipsView;

  @UiThread
  public CaptureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single listener serves all seven views. ButterKnife's debouncing drops a click that
    // arrives before the previous click's posted re-enable runs, so a fast double tap reaches
    // onClick only once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick receives the tapped view itself, so it must tell the seven apart by view id.
        target.onClick(clicked);
      }
    };
    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // when the id is missing or the view has another class. For example, a TextView at R.id.title
    // would fail, because title expects a RelativeLayout.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", RadioGroup.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.elpBt = Utils.findRequiredViewAsType(source, R.id.help_bt, "field 'elpBt'", TextView.class);
    target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", TextView.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    target.captureImg = Utils.findRequiredViewAsType(source, R.id.capture_img, "field 'captureImg'", ImageView.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
    target.qrHint = Utils.findRequiredViewAsType(source, R.id.qr_text_hint, "field 'qrHint'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.sendScan = Utils.findRequiredViewAsType(source, R.id.send_scan, "field 'sendScan'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.tipRight = Utils.findRequiredViewAsType(source, R.id.card_scan_tip_right, "field 'tipRight'", ImageView.class);
    target.tipCenter = Utils.findRequiredViewAsType(source, R.id.card_scan_tip_center, "field 'tipCenter'", ImageView.class);
    target.newTag = Utils.findRequiredViewAsType(source, R.id.new_tag, "field 'newTag'", TextView.class);
    target.maskTop = Utils.findRequiredViewAsType(source, R.id.capture_mask_top, "field 'maskTop'", ImageView.class);
    target.maskBottom = Utils.findRequiredViewAsType(source, R.id.capture_mask_bottom, "field 'maskBottom'", ImageView.class);
    target.maskRight = Utils.findRequiredViewAsType(source, R.id.capture_mask_right, "field 'maskRight'", ImageView.class);
    target.maskLeft = Utils.findRequiredViewAsType(source, R.id.capture_mask_left, "field 'maskLeft'", ImageView.class);
    // R.id.more was already bound as a field. This second lookup returns the same view and only
    // records it for listener cleanup.
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.text_close, "method 'onClick'");
    textCloseView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.completion_tourists, "method 'onClick'");
    completionTouristsView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.help_bt, "method 'onClick'");
    helpBtView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.capture, "method 'onClick'");
    captureView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tourists_tips, "method 'onClick'");
    touristsTipsView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target once, so the null check and the nulling below act on the same object.
    T target = this.target;
    // A second unbind call throws here, because the first call ended by clearing this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its views after unbind. Any later read of these
    // fields gives null.
    target.btnBack = null;
    target.tabGroup = null;
    target.more = null;
    target.elpBt = null;
    target.capture = null;
    target.scanLine = null;
    target.captureImg = null;
    target.scanCropView = null;
    target.scanContainer = null;
    target.qrHint = null;
    target.rootView = null;
    target.sendScan = null;
    target.title = null;
    target.scanPreview = null;
    target.tipRight = null;
    target.tipCenter = null;
    target.newTag = null;
    target.maskTop = null;
    target.maskBottom = null;
    target.maskRight = null;
    target.maskLeft = null;

    // Each listener's doClick holds the target. Removing the listeners breaks the chain from view
    // to listener to activity.
    moreView.setOnClickListener(null);
    moreView = null;
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    completionTouristsView.setOnClickListener(null);
    completionTouristsView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    helpBtView.setOnClickListener(null);
    helpBtView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    touristsTipsView.setOnClickListener(null);
    touristsTipsView = null;

    // This is cleared last, and the null check at the top depends on it.
    this.target = null;
  }
}
