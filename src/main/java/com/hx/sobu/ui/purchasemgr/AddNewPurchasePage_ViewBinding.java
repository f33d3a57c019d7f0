/*
 * Wires the views of AddNewPurchasePage's layout into the page's fields and routes their events
 * back to the page. The constructor looks up each view by id under source and stores it on the
 * target. It then attaches either a debounced click listener that calls target.onViewClicked, or a
 * TextWatcher that calls target.onTextChanged after each edit. Every view that got a listener, and
 * each watcher, is also kept in this object's own fields, so unbind can later detach exactly those
 * listeners. unbind may run once; after it, the page's bound fields and this object's references
 * are all null.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * T lets a subclass of AddNewPurchasePage be bound with its own type; only fields and methods
 * declared for AddNewPurchasePage are touched here.
 */
public class AddNewPurchasePage_ViewBinding<T extends AddNewPurchasePage> implements Unbinder {
  /**
   * The page being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Only views that received a listener are kept here, so unbind can remove that listener; views
   * bound to a page field without a listener, such as scoreNum, have no entry.
   */
  private View viewScoreTip;

  private View viewDesc;

  /**
   * Each watcher is stored next to its view because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher viewDescTextWatcher;

  private View viewViewExam;

  private View viewAmount;

  private TextWatcher viewAmountTextWatcher;

  private View viewUnitCut;

  private View viewLow;

  private TextWatcher viewLowTextWatcher;

  private View viewHigh;

  private TextWatcher viewHighTextWatcher;

  private View viewTextValid;

  private TextWatcher viewTextValidTextWatcher;

  private View viewLblSubmit;

  private View viewAcceptSincerityGold;

  private View viewIvBack;

  private View viewImgService;

  private View viewViewHit;

  private View viewFraBottom;

  private View viewViewExam2;

  private View viewDragTip;

  private View viewCheckMoney1;

  private View viewCheckMoney2;

  private View viewCheckMoney3;

  private View viewTvGoMarket;

  private View viewPurchaseIKnow;

  private View viewImgSincerityGold;

  private View viewImgValidHelp;

  private View viewLayoutValid;

  private View viewTvClose;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException naming the quoted
   * field or method when an id is absent under source, and castView throws when the view is not of
   * the requested class. A layout change that drops or retypes any of these ids therefore fails at
   * bind time rather than later.
   */
  @UiThread
  public AddNewPurchasePage_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: a binding that also needs a listener fetches the view once, casts
    // it for the page field, and attaches the listener to the same uncast reference.
    View view;
    target.scoreNum = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'scoreNum'", TextView.class);
    target.scoreProgressbar = Utils.findRequiredViewAsType(source, R.id.score_progressbar, "field 'scoreProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.score_tip, "field 'scoreTip' and method 'onViewClicked'");
    target.scoreTip = Utils.castView(view, R.id.score_tip, "field 'scoreTip'", TextView.class);
    viewScoreTip = view;
    // Every click in this binding goes to the one target.onViewClicked(View), so the page must
    // tell the source apart by the view's id. The debouncing listener ignores further clicks on
    // any debounced view until a re-enable it posts to the main thread has run, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc, "field 'desc' and method 'onTextChanged'");
    target.desc = Utils.castView(view, R.id.desc, "field 'desc'", EditText.class);
    viewDesc = view;
    // Only afterTextChanged reaches the page; beforeTextChanged and onTextChanged do nothing here.
    viewDescTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam casts the Editable to the declared type of onTextChanged's first parameter and
        // names both methods if that cast fails. desc, amount, low, high and textValid all feed
        // this same page method, and the argument is only the edited text, not which field it came
        // from.
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(viewDescTextWatcher);
    view = Utils.findRequiredView(source, R.id.view_exam, "field 'viewExam' and method 'onViewClicked'");
    target.viewExam = Utils.castView(view, R.id.view_exam, "field 'viewExam'", TextView.class);
    viewViewExam = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addPhotoRecyclerview = Utils.findRequiredViewAsType(source, R.id.add_photo_recyclerview, "field 'addPhotoRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'onTextChanged'");
    target.amount = Utils.castView(view, R.id.amount, "field 'amount'", EditText.class);
    viewAmount = view;
    viewAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(viewAmountTextWatcher);
    // Field name and id differ here: R.id.unit_cut fills target.unit.
    view = Utils.findRequiredView(source, R.id.unit_cut, "field 'unit' and method 'onViewClicked'");
    target.unit = Utils.castView(view, R.id.unit_cut, "field 'unit'", TextView.class);
    viewUnitCut = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.low, "field 'low' and method 'onTextChanged'");
    target.low = Utils.castView(view, R.id.low, "field 'low'", EditText.class);
    viewLow = view;
    viewLowTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(viewLowTextWatcher);
    view = Utils.findRequiredView(source, R.id.high, "field 'high' and method 'onTextChanged'");
    target.high = Utils.castView(view, R.id.high, "field 'high'", EditText.class);
    viewHigh = view;
    viewHighTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(viewHighTextWatcher);
    // textValid is checked only as a TextView, not an EditText, yet still gets a watcher; the
    // TextView cast used for addTextChangedListener covers both.
    view = Utils.findRequiredView(source, R.id.text_valid, "field 'textValid' and method 'onTextChanged'");
    target.textValid = Utils.castView(view, R.id.text_valid, "field 'textValid'", TextView.class);
    viewTextValid = view;
    viewTextValidTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(viewTextValidTextWatcher);
    // accept gets no listener here, unlike acceptSincerityGold below, whose clicks go through
    // onViewClicked.
    target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onViewClicked'");
    target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
    viewLblSubmit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layoutOrder, "field 'layoutOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accept_sincerity_gold, "field 'acceptSincerityGold' and method 'onViewClicked'");
    target.acceptSincerityGold = Utils.castView(view, R.id.accept_sincerity_gold, "field 'acceptSincerityGold'", CheckBox.class);
    viewAcceptSincerityGold = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSincerityGold = Utils.findRequiredViewAsType(source, R.id.layout_sincerity_gold, "field 'layoutSincerityGold'", LinearLayout.class);
    // ivBack and imgService are checked as TextView, so the layout must declare them as TextView
    // or a subclass of it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    viewIvBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_service, "field 'imgService' and method 'onViewClicked'");
    target.imgService = Utils.castView(view, R.id.img_service, "field 'imgService'", TextView.class);
    viewImgService = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_hit, "field 'viewHit' and method 'onViewClicked'");
    // view_hit is stored as a plain View, so no cast or type check applies to it.
    target.viewHit = view;
    viewViewHit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_bottom, "field 'fraBottom' and method 'onViewClicked'");
    target.fraBottom = Utils.castView(view, R.id.fra_bottom, "field 'fraBottom'", FrameLayout.class);
    viewFraBottom = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // view_exam and view_exam2 both end in onViewClicked; only their ids distinguish them.
    view = Utils.findRequiredView(source, R.id.view_exam2, "field 'viewExam2' and method 'onViewClicked'");
    target.viewExam2 = Utils.castView(view, R.id.view_exam2, "field 'viewExam2'", TextView.class);
    viewViewExam2 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drag_tip, "field 'dragTip' and method 'onViewClicked'");
    target.dragTip = Utils.castView(view, R.id.drag_tip, "field 'dragTip'", TextView.class);
    viewDragTip = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three money checkboxes share onViewClicked; any choice between them is left to the
    // page's handler.
    view = Utils.findRequiredView(source, R.id.check_money_1, "field 'checkMoney1' and method 'onViewClicked'");
    target.checkMoney1 = Utils.castView(view, R.id.check_money_1, "field 'checkMoney1'", CheckBox.class);
    viewCheckMoney1 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_money_2, "field 'checkMoney2' and method 'onViewClicked'");
    target.checkMoney2 = Utils.castView(view, R.id.check_money_2, "field 'checkMoney2'", CheckBox.class);
    viewCheckMoney2 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_money_3, "field 'checkMoney3' and method 'onViewClicked'");
    target.checkMoney3 = Utils.castView(view, R.id.check_money_3, "field 'checkMoney3'", CheckBox.class);
    viewCheckMoney3 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewTransparent is a field only, bound without a listener.
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
    target.fraSincerityGold = Utils.findRequiredViewAsType(source, R.id.fra_sincerity_gold, "field 'fraSincerityGold'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_market, "field 'tvGoMarket' and method 'onViewClicked'");
    // castView passes only if this view is an AppCompatTextView or a subclass.
    target.tvGoMarket = Utils.castView(view, R.id.tv_go_market, "field 'tvGoMarket'", AppCompatTextView.class);
    viewTvGoMarket = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are listener-only: the page has no field for them, so the reference
    // stored here is the only handle unbind has to detach the listener.
    view = Utils.findRequiredView(source, R.id.purchase_i_know, "method 'onViewClicked'");
    viewPurchaseIKnow = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sincerity_gold, "method 'onViewClicked'");
    viewImgSincerityGold = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_valid_help, "method 'onViewClicked'");
    viewImgValidHelp = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_valid, "method 'onViewClicked'");
    viewLayoutValid = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call this. A second call throws IllegalStateException because the first call
   * cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the null check and all field clears use one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the page's fields first means any later access through the page sees null instead
    // of a detached view.
    target.scoreNum = null;
    target.scoreProgressbar = null;
    target.scoreTip = null;
    target.desc = null;
    target.viewExam = null;
    target.addPhotoRecyclerview = null;
    target.amount = null;
    target.unit = null;
    target.low = null;
    target.high = null;
    target.textValid = null;
    target.accept = null;
    target.lblSubmit = null;
    target.layoutOrder = null;
    target.acceptSincerityGold = null;
    target.layoutSincerityGold = null;
    target.ivBack = null;
    target.imgService = null;
    target.viewHit = null;
    target.fraBottom = null;
    target.tips = null;
    target.viewExam2 = null;
    target.dragTip = null;
    target.checkMoney1 = null;
    target.checkMoney2 = null;
    target.checkMoney3 = null;
    target.viewTransparent = null;
    target.fraSincerityGold = null;
    target.tvGoMarket = null;

    // Each listener is removed from its stored view before the reference is dropped, so the view
    // no longer holds a listener that captures the page.
    viewScoreTip.setOnClickListener(null);
    viewScoreTip = null;
    ((TextView) viewDesc).removeTextChangedListener(viewDescTextWatcher);
    // Nulled only after removal, because removeTextChangedListener needs the very instance added
    // in the constructor.
    viewDescTextWatcher = null;
    viewDesc = null;
    viewViewExam.setOnClickListener(null);
    viewViewExam = null;
    ((TextView) viewAmount).removeTextChangedListener(viewAmountTextWatcher);
    viewAmountTextWatcher = null;
    viewAmount = null;
    viewUnitCut.setOnClickListener(null);
    viewUnitCut = null;
    ((TextView) viewLow).removeTextChangedListener(viewLowTextWatcher);
    viewLowTextWatcher = null;
    viewLow = null;
    ((TextView) viewHigh).removeTextChangedListener(viewHighTextWatcher);
    viewHighTextWatcher = null;
    viewHigh = null;
    ((TextView) viewTextValid).removeTextChangedListener(viewTextValidTextWatcher);
    viewTextValidTextWatcher = null;
    viewTextValid = null;
    viewLblSubmit.setOnClickListener(null);
    viewLblSubmit = null;
    viewAcceptSincerityGold.setOnClickListener(null);
    viewAcceptSincerityGold = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewImgService.setOnClickListener(null);
    viewImgService = null;
    viewViewHit.setOnClickListener(null);
    viewViewHit = null;
    viewFraBottom.setOnClickListener(null);
    viewFraBottom = null;
    viewViewExam2.setOnClickListener(null);
    viewViewExam2 = null;
    viewDragTip.setOnClickListener(null);
    viewDragTip = null;
    viewCheckMoney1.setOnClickListener(null);
    viewCheckMoney1 = null;
    viewCheckMoney2.setOnClickListener(null);
    viewCheckMoney2 = null;
    viewCheckMoney3.setOnClickListener(null);
    viewCheckMoney3 = null;
    viewTvGoMarket.setOnClickListener(null);
    viewTvGoMarket = null;
    viewPurchaseIKnow.setOnClickListener(null);
    viewPurchaseIKnow = null;
    viewImgSincerityGold.setOnClickListener(null);
    viewImgSincerityGold = null;
    viewImgValidHelp.setOnClickListener(null);
    viewImgValidHelp = null;
    viewLayoutValid.setOnClickListener(null);
    viewLayoutValid = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;

    // Cleared last; this is the field the entry check reads, so any further unbind call now
    // throws.
    this.target = null;
  }
}
