/*
 * Wires an AddPhotoFragment to its inflated layout: the constructor finds each required view by id
 * in the source root, casts it to the field's type and stores it straight into the target's field.
 * Edit fields get a TextWatcher that passes the new Editable to the single target.onTextChanged.
 * Clickable views get a debounced listener that passes the view to the single
 * target.onViewClicked. The binding keeps its own reference to each view that has a listener, and
 * to each watcher, so unbind can null the target's fields and still remove exactly those
 * listeners. Build it once per inflated view, then call unbind once; a second call throws.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.hx.sobu.R;
import com.talvetec.common.widget.SquareRelativeLayout;

/**
 * Binds into any subclass of AddPhotoFragment, because T only has to extend it. The fields it
 * writes must be reachable from this package; private fields on the fragment would not compile
 * here. A non-null target means the binding is live, and unbind ends that state.
 */
public class AddPhotoFragment_ViewBinding<T extends AddPhotoFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. unbind reads it first, so a null here
   * makes any later unbind call throw instead of running again.
   */
  protected T target;

  /**
   * Raw view for score_tip, kept apart from target.scoreTip. unbind nulls the target's fields
   * before it removes listeners, so it needs this copy to reach the view and clear its click
   * listener.
   */
  private View scoreTipView;

  /**
   * A view with a text listener is stored as a plain View. It is cast back to TextView when the
   * listener is removed. That cast holds because the constructor only ever stores an EditText
   * here.
   */
  private View proNumView;

  /**
   * The exact watcher instance added to pro_num. removeTextChangedListener matches by instance, so
   * unbind must get this same object back; a fresh watcher would leave the old one attached.
   */
  private TextWatcher proNumTextWatcher;

  private View colorPriceView;

  private TextWatcher colorPriceTextWatcher;

  private View cutPriceView;

  private TextWatcher cutPriceTextWatcher;

  /**
   * Click-only views such as unit_cut keep just the view reference, because
   * setOnClickListener(null) needs no listener object to detach.
   */
  private View unitCutView;

  private View bigPriceView;

  private TextWatcher bigPriceTextWatcher;

  private View unitBigView;

  private View bigMinView;

  private TextWatcher bigMinTextWatcher;

  private View gramWeightView;

  private TextWatcher gramWeightTextWatcher;

  private View unitWeightView;

  private View widthView;

  private TextWatcher widthTextWatcher;

  private View compositionView;

  private TextWatcher compositionTextWatcher;

  private View use2View;

  private TextWatcher use2TextWatcher;

  private View materialView;

  private TextWatcher materialTextWatcher;

  private View composition2View;

  private TextWatcher composition2TextWatcher;

  /**
   * Holds show_more_layout, the clickable container behind target.showMore, not a text field; only
   * its click listener is cleared in unbind.
   */
  private View showMoreView;

  private View specView;

  private TextWatcher specTextWatcher;

  private View proNameView;

  private TextWatcher proNameTextWatcher;

  private View selectStandardView;

  private View yarnView;

  private TextWatcher yarnTextWatcher;

  private View densityView;

  private TextWatcher densityTextWatcher;

  private View processView;

  private TextWatcher processTextWatcher;

  private View flowerView;

  private TextWatcher flowerTextWatcher;

  private View proDescView;

  private TextWatcher proDescTextWatcher;

  private View submitView;

  private View thicknessView;

  private TextWatcher thicknessTextWatcher;

  private View composition3View;

  private TextWatcher composition3TextWatcher;

  private View gram2WeightView;

  private TextWatcher gram2WeightTextWatcher;

  private View unit2WeightView;

  /**
   * Holds the view with id title_exampale, which is bound to the target field titelExample; the
   * two spellings differ and each must match its source exactly.
   */
  private View titelExampleView;

  private View width2View;

  private TextWatcher width2TextWatcher;

  private View proTitleView;

  private TextWatcher proTitleTextWatcher;

  private View photoView;

  private View delPhotoView;

  private View dragTipView;

  private View unitTip1View;

  private View unitTip2View;

  /**
   * Holds the clickable square_add view, a SquareRelativeLayout. It is the last view whose
   * listener unbind detaches.
   */
  private View squareAddView;

  /**
   * Runs on the UI thread, as the annotation says, because it touches views and adds listeners.
   * Fields are filled in source order. If any lookup or cast fails, the exception leaves out that
   * view and all views after it, while the earlier ones stay bound with their listeners attached.
   */
  @UiThread
  public AddPhotoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for each view that needs both a typed field and a listener.
    // Every such block reassigns it before use, so nothing carries over between blocks.
    View view;
    // Views with no listener are looked up and cast in one call. If the id is not under source, or
    // the view is not a TextView, this throws, and the description string names the field for the
    // error message.
    target.scoreNum = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'scoreNum'", TextView.class);
    target.scoreProgressbar = Utils.findRequiredViewAsType(source, R.id.score_progressbar, "field 'scoreProgressbar'", ProgressBar.class);
    // A view that takes a listener is found first as a plain View and cast in a separate step. The
    // untyped reference is what gets the listener and what is stored in scoreTipView for unbind.
    view = Utils.findRequiredView(source, R.id.score_tip, "field 'scoreTip' and method 'onViewClicked'");
    target.scoreTip = Utils.castView(view, R.id.score_tip, "field 'scoreTip'", TextView.class);
    scoreTipView = view;
    // DebouncingOnClickListener drops a click that comes in before its re-enable message, posted
    // to the main thread, has run. That flag is shared by all such listeners, so a tap on one view
    // can swallow a near-simultaneous tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener in this constructor calls the same target method with the clicked
        // view. The target has to tell the sources apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // The recycler view is only looked up; its adapter, layout manager and any item clicks are
    // left to the target.
    target.addPhotoRecyclerview = Utils.findRequiredViewAsType(source, R.id.add_photo_recyclerview, "field 'addPhotoRecyclerview'", RecyclerView.class);
    // Each EditText that reports edits follows the same four steps: find, cast into the target
    // field, keep the raw view, then attach a new watcher.
    view = Utils.findRequiredView(source, R.id.pro_num, "field 'proNum' and method 'onTextChanged'");
    target.proNum = Utils.castView(view, R.id.pro_num, "field 'proNum'", EditText.class);
    proNumView = view;
    // Only afterTextChanged does anything; the other two callbacks are left empty, so the target
    // never sees the start, count or before/after lengths of an edit.
    proNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam casts the Editable to the parameter type of target.onTextChanged and throws if
        // it does not fit. This fires after every change, including text set from code. If the
        // target edits this same text inside the callback, the watcher fires again, so such edits
        // need a guard to avoid a loop.
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(proNumTextWatcher);
    // color_price feeds the same target.onTextChanged as pro_num. The only argument is the
    // Editable, so the handler cannot learn from it which field changed.
    view = Utils.findRequiredView(source, R.id.color_price, "field 'colorPrice' and method 'onTextChanged'");
    target.colorPrice = Utils.castView(view, R.id.color_price, "field 'colorPrice'", EditText.class);
    colorPriceView = view;
    colorPriceTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(colorPriceTextWatcher);
    // cut_price reports its edits through a watcher of its own, built the same way as the ones
    // above.
    view = Utils.findRequiredView(source, R.id.cut_price, "field 'cutPrice' and method 'onTextChanged'");
    target.cutPrice = Utils.castView(view, R.id.cut_price, "field 'cutPrice'", EditText.class);
    cutPriceView = view;
    cutPriceTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(cutPriceTextWatcher);
    // unit_cut is a TextView that only reacts to clicks, through the shared debounced handler; its
    // text is not watched.
    view = Utils.findRequiredView(source, R.id.unit_cut, "field 'unitCut' and method 'onViewClicked'");
    target.unitCut = Utils.castView(view, R.id.unit_cut, "field 'unitCut'", TextView.class);
    unitCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // big_price gets the same edit forwarding as the price fields above.
    view = Utils.findRequiredView(source, R.id.big_price, "field 'bigPrice' and method 'onTextChanged'");
    target.bigPrice = Utils.castView(view, R.id.big_price, "field 'bigPrice'", EditText.class);
    bigPriceView = view;
    bigPriceTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(bigPriceTextWatcher);
    // unit_big, like unit_cut, is a click target that goes to target.onViewClicked.
    view = Utils.findRequiredView(source, R.id.unit_big, "field 'unitBig' and method 'onViewClicked'");
    target.unitBig = Utils.castView(view, R.id.unit_big, "field 'unitBig'", TextView.class);
    unitBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // big_min is watched like the other edit fields, so each change to it also calls
    // target.onTextChanged.
    view = Utils.findRequiredView(source, R.id.big_min, "field 'bigMin' and method 'onTextChanged'");
    target.bigMin = Utils.castView(view, R.id.big_min, "field 'bigMin'", EditText.class);
    bigMinView = view;
    bigMinTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(bigMinTextWatcher);
    // gram_weight is watched for edits, while the unit_weight view just below it is bound for
    // clicks only.
    view = Utils.findRequiredView(source, R.id.gram_weight, "field 'gramWeight' and method 'onTextChanged'");
    target.gramWeight = Utils.castView(view, R.id.gram_weight, "field 'gramWeight'", EditText.class);
    gramWeightView = view;
    gramWeightTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(gramWeightTextWatcher);
    view = Utils.findRequiredView(source, R.id.unit_weight, "field 'unitWeight' and method 'onViewClicked'");
    target.unitWeight = Utils.castView(view, R.id.unit_weight, "field 'unitWeight'", TextView.class);
    unitWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The width field reports its edits through a watcher of its own; width2, further down, is
    // bound the same way with a separate watcher.
    view = Utils.findRequiredView(source, R.id.width, "field 'width' and method 'onTextChanged'");
    target.width = Utils.castView(view, R.id.width, "field 'width'", EditText.class);
    widthView = view;
    widthTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(widthTextWatcher);
    // composition reports its edits the same way; composition2 and composition3 below each get
    // separate watchers, though all three call the same target method.
    view = Utils.findRequiredView(source, R.id.composition, "field 'composition' and method 'onTextChanged'");
    target.composition = Utils.castView(view, R.id.composition, "field 'composition'", EditText.class);
    compositionView = view;
    compositionTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(compositionTextWatcher);
    // The FlowLayout is only looked up; any tags shown in it are added by the target.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", FlowLayout.class);
    // The spot and future radio buttons get no listeners here, so a change in their checked state
    // is not reported to the target; it has to read them or add its own listener.
    target.spot = Utils.findRequiredViewAsType(source, R.id.spot, "field 'spot'", RadioButton.class);
    target.future = Utils.findRequiredViewAsType(source, R.id.future, "field 'future'", RadioButton.class);
    // use2 is a watched edit field; its container use2_layout is bound as well, with no listener.
    view = Utils.findRequiredView(source, R.id.use2, "field 'use2' and method 'onTextChanged'");
    target.use2 = Utils.castView(view, R.id.use2, "field 'use2'", EditText.class);
    use2View = view;
    use2TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(use2TextWatcher);
    // Containers such as use2_layout are found only as LinearLayouts, with no listener attached.
    target.use2Layout = Utils.findRequiredViewAsType(source, R.id.use2_layout, "field 'use2Layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.material, "field 'material' and method 'onTextChanged'");
    target.material = Utils.castView(view, R.id.material, "field 'material'", EditText.class);
    materialView = view;
    materialTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(materialTextWatcher);
    target.materialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'materialLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.composition2, "field 'composition2' and method 'onTextChanged'");
    target.composition2 = Utils.castView(view, R.id.composition2, "field 'composition2'", EditText.class);
    composition2View = view;
    composition2TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(composition2TextWatcher);
    target.composition2Layout = Utils.findRequiredViewAsType(source, R.id.composition2_layout, "field 'composition2Layout'", LinearLayout.class);
    target.midLayout = Utils.findRequiredViewAsType(source, R.id.mid_layout, "field 'midLayout'", LinearLayout.class);
    // The id show_more_layout is bound to the field showMore as a LinearLayout, so a click
    // anywhere inside that container goes to target.onViewClicked.
    view = Utils.findRequiredView(source, R.id.show_more_layout, "field 'showMore' and method 'onViewClicked'");
    target.showMore = Utils.castView(view, R.id.show_more_layout, "field 'showMore'", LinearLayout.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moreLayout and useTagLayout are plain lookups; this binding does nothing with them beyond
    // storing them on the target.
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
    target.useTagLayout = Utils.findRequiredViewAsType(source, R.id.use_tag_layout, "field 'useTagLayout'", LinearLayout.class);
    // spec is a watched edit field, and its container spec_layout is bound just after it.
    view = Utils.findRequiredView(source, R.id.spec, "field 'spec' and method 'onTextChanged'");
    target.spec = Utils.castView(view, R.id.spec, "field 'spec'", EditText.class);
    specView = view;
    specTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(specTextWatcher);
    target.specLayout = Utils.findRequiredViewAsType(source, R.id.spec_layout, "field 'specLayout'", LinearLayout.class);
    // pro_name reports edits like the other fields; pro_name_layout is bound after it as a plain
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.pro_name, "field 'proName' and method 'onTextChanged'");
    target.proName = Utils.castView(view, R.id.pro_name, "field 'proName'", EditText.class);
    proNameView = view;
    proNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(proNameTextWatcher);
    target.proNameLayout = Utils.findRequiredViewAsType(source, R.id.pro_name_layout, "field 'proNameLayout'", LinearLayout.class);
    // select_standard is a clickable TextView, not an edit field, so it has a click listener and
    // no watcher.
    view = Utils.findRequiredView(source, R.id.select_standard, "field 'selectStandard' and method 'onViewClicked'");
    target.selectStandard = Utils.castView(view, R.id.select_standard, "field 'selectStandard'", TextView.class);
    selectStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectStandardLayout = Utils.findRequiredViewAsType(source, R.id.select_standard_layout, "field 'selectStandardLayout'", LinearLayout.class);
    // yarn, density, process and flower follow, each as a watched edit field bound just before its
    // own container.
    view = Utils.findRequiredView(source, R.id.yarn, "field 'yarn' and method 'onTextChanged'");
    target.yarn = Utils.castView(view, R.id.yarn, "field 'yarn'", EditText.class);
    yarnView = view;
    yarnTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(yarnTextWatcher);
    target.yarnLayout = Utils.findRequiredViewAsType(source, R.id.yarn_layout, "field 'yarnLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.density, "field 'density' and method 'onTextChanged'");
    target.density = Utils.castView(view, R.id.density, "field 'density'", EditText.class);
    densityView = view;
    densityTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(densityTextWatcher);
    target.densityLayout = Utils.findRequiredViewAsType(source, R.id.density_layout, "field 'densityLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.process, "field 'process' and method 'onTextChanged'");
    target.process = Utils.castView(view, R.id.process, "field 'process'", EditText.class);
    processView = view;
    processTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(processTextWatcher);
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.flower, "field 'flower' and method 'onTextChanged'");
    target.flower = Utils.castView(view, R.id.flower, "field 'flower'", EditText.class);
    flowerView = view;
    flowerTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(flowerTextWatcher);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
    // The four season CheckBoxes get no listeners here; their checked states are not reported to
    // the target.
    target.sping = Utils.findRequiredViewAsType(source, R.id.sping, "field 'sping'", CheckBox.class);
    target.summer = Utils.findRequiredViewAsType(source, R.id.summer, "field 'summer'", CheckBox.class);
    target.fall = Utils.findRequiredViewAsType(source, R.id.fall, "field 'fall'", CheckBox.class);
    target.winter = Utils.findRequiredViewAsType(source, R.id.winter, "field 'winter'", CheckBox.class);
    target.seasonLayout = Utils.findRequiredViewAsType(source, R.id.season_layout, "field 'seasonLayout'", LinearLayout.class);
    // pro_desc is watched like the other edit fields; it is bound with no container field.
    view = Utils.findRequiredView(source, R.id.pro_desc, "field 'proDesc' and method 'onTextChanged'");
    target.proDesc = Utils.castView(view, R.id.pro_desc, "field 'proDesc'", EditText.class);
    proDescView = view;
    proDescTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(proDescTextWatcher);
    // submit uses the same debounced handler. That only stops taps delivered before the posted
    // re-enable runs, not two taps made a moment apart.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // thickness is watched for edits, and thickness_layout is bound after it.
    view = Utils.findRequiredView(source, R.id.thickness, "field 'thickness' and method 'onTextChanged'");
    target.thickness = Utils.castView(view, R.id.thickness, "field 'thickness'", EditText.class);
    thicknessView = view;
    thicknessTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(thicknessTextWatcher);
    target.thicknessLayout = Utils.findRequiredViewAsType(source, R.id.thickness_layout, "field 'thicknessLayout'", LinearLayout.class);
    // composition3 gets its own watcher and container, like composition2.
    view = Utils.findRequiredView(source, R.id.composition3, "field 'composition3' and method 'onTextChanged'");
    target.composition3 = Utils.castView(view, R.id.composition3, "field 'composition3'", EditText.class);
    composition3View = view;
    composition3TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(composition3TextWatcher);
    target.composition3Layout = Utils.findRequiredViewAsType(source, R.id.composition3_layout, "field 'composition3Layout'", LinearLayout.class);
    // gram2_weight is watched for edits, while unit2_weight below it is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.gram2_weight, "field 'gram2Weight' and method 'onTextChanged'");
    target.gram2Weight = Utils.castView(view, R.id.gram2_weight, "field 'gram2Weight'", EditText.class);
    gram2WeightView = view;
    gram2WeightTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(gram2WeightTextWatcher);
    view = Utils.findRequiredView(source, R.id.unit2_weight, "field 'unit2Weight' and method 'onViewClicked'");
    target.unit2Weight = Utils.castView(view, R.id.unit2_weight, "field 'unit2Weight'", TextView.class);
    unit2WeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id title_exampale is bound to the field titelExample; the spellings differ, and renaming
    // either the id or the field means changing this line to match.
    view = Utils.findRequiredView(source, R.id.title_exampale, "field 'titelExample' and method 'onViewClicked'");
    target.titelExample = Utils.castView(view, R.id.title_exampale, "field 'titelExample'", TextView.class);
    titelExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // minUnit and moreText are plain TextView lookups with no listeners.
    target.minUnit = Utils.findRequiredViewAsType(source, R.id.min_unit, "field 'minUnit'", TextView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
    // width2 gets a separate watcher from width, yet both call the same target method.
    view = Utils.findRequiredView(source, R.id.width2, "field 'width2' and method 'onTextChanged'");
    target.width2 = Utils.castView(view, R.id.width2, "field 'width2'", EditText.class);
    width2View = view;
    width2TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(width2TextWatcher);
    // pro_title is the last text field with a watcher in this constructor.
    view = Utils.findRequiredView(source, R.id.pro_title, "field 'proTitle' and method 'onTextChanged'");
    target.proTitle = Utils.castView(view, R.id.pro_title, "field 'proTitle'", EditText.class);
    proTitleView = view;
    proTitleTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(proTitleTextWatcher);
    target.width2Layout = Utils.findRequiredViewAsType(source, R.id.width2_layout, "field 'width2Layout'", LinearLayout.class);
    target.gram2Layout = Utils.findRequiredViewAsType(source, R.id.gram2_layout, "field 'gram2Layout'", LinearLayout.class);
    // Both RadioGroups are only looked up. Choices made in them are not sent to the target by this
    // binding.
    target.spotFutureGroup = Utils.findRequiredViewAsType(source, R.id.spot_future_group, "field 'spotFutureGroup'", RadioGroup.class);
    // photo is an ImageView with a click listener, so taps on the image go to the shared handler.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // failLayout and imageLayout are plain lookups; showing or hiding them is up to the target.
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    // del_photo gets the shared debounced click listener.
    view = Utils.findRequiredView(source, R.id.del_photo, "field 'delPhoto' and method 'onViewClicked'");
    target.delPhoto = Utils.castView(view, R.id.del_photo, "field 'delPhoto'", TextView.class);
    delPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spotFutureLayout = Utils.findRequiredViewAsType(source, R.id.spot_future_layout, "field 'spotFutureLayout'", LinearLayout.class);
    // spot2 and future2 repeat the spot/future pair in a second group and layout. Like the first
    // pair, they get no listeners.
    target.spot2 = Utils.findRequiredViewAsType(source, R.id.spot2, "field 'spot2'", RadioButton.class);
    target.future2 = Utils.findRequiredViewAsType(source, R.id.future2, "field 'future2'", RadioButton.class);
    target.spotFutureGroup2 = Utils.findRequiredViewAsType(source, R.id.spot_future_group2, "field 'spotFutureGroup2'", RadioGroup.class);
    target.spotFutureLayout2 = Utils.findRequiredViewAsType(source, R.id.spot_future_layout2, "field 'spotFutureLayout2'", LinearLayout.class);
    // drag_tip is a clickable TextView routed to target.onViewClicked.
    view = Utils.findRequiredView(source, R.id.drag_tip, "field 'dragTip' and method 'onViewClicked'");
    target.dragTip = Utils.castView(view, R.id.drag_tip, "field 'dragTip'", TextView.class);
    dragTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second recycler view, like the first, is only looked up.
    target.addDescRecyclerview = Utils.findRequiredViewAsType(source, R.id.add_desc_recyclerview, "field 'addDescRecyclerview'", RecyclerView.class);
    target.tipToPc = Utils.findRequiredViewAsType(source, R.id.tip_to_pc, "field 'tipToPc'", TextView.class);
    // unit_tip_1 and unit_tip_2 are clickable, but the cut_weight and big_weight fields bound next
    // to them are not.
    view = Utils.findRequiredView(source, R.id.unit_tip_1, "field 'unitTip1' and method 'onViewClicked'");
    target.unitTip1 = Utils.castView(view, R.id.unit_tip_1, "field 'unitTip1'", TextView.class);
    unitTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cut_weight is an EditText with no watcher, so edits to it never reach target.onTextChanged;
    // the target must read its text itself.
    target.cutWeight = Utils.findRequiredViewAsType(source, R.id.cut_weight, "field 'cutWeight'", EditText.class);
    target.cutWeightLayout = Utils.findRequiredViewAsType(source, R.id.cut_weight_layout, "field 'cutWeightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.unit_tip_2, "field 'unitTip2' and method 'onViewClicked'");
    target.unitTip2 = Utils.castView(view, R.id.unit_tip_2, "field 'unitTip2'", TextView.class);
    unitTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // big_weight, like cut_weight, is bound without a watcher, and its container big_weight_layout
    // is bound with it.
    target.bigWeight = Utils.findRequiredViewAsType(source, R.id.big_weight, "field 'bigWeight'", EditText.class);
    target.bigWeightLayout = Utils.findRequiredViewAsType(source, R.id.big_weight_layout, "field 'bigWeightLayout'", LinearLayout.class);
    // squre_image_layout is found as a SquareRelativeLayout with no listener; the clickable square
    // view is the next binding.
    target.squreImageLayout = Utils.findRequiredViewAsType(source, R.id.squre_image_layout, "field 'squreImageLayout'", SquareRelativeLayout.class);
    // square_add is a SquareRelativeLayout with a click listener, bound through the same
    // find-then-cast steps as the other clickable views.
    view = Utils.findRequiredView(source, R.id.square_add, "field 'squareAdd' and method 'onViewClicked'");
    target.squareAdd = Utils.castView(view, R.id.square_add, "field 'squareAdd'", SquareRelativeLayout.class);
    squareAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // photo_count is the last field set. It is only assigned if every lookup above it worked.
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one, as the annotation requires. It clears the
   * target's view fields, detaches each listener this binding added, then marks the binding
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so that this.target can stay set until all clearing is done.
    T target = this.target;
    // The check comes before anything else. A second call stops here with a clear message, instead
    // of failing later on the view fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // After this, the fragment no longer holds references to this layout's views. Code in the
    // target that uses these fields after unbind will find them null.
    target.scoreNum = null;
    target.scoreProgressbar = null;
    target.scoreTip = null;
    target.addPhotoRecyclerview = null;
    target.proNum = null;
    target.colorPrice = null;
    target.cutPrice = null;
    target.unitCut = null;
    target.bigPrice = null;
    target.unitBig = null;
    target.bigMin = null;
    target.gramWeight = null;
    target.unitWeight = null;
    target.width = null;
    target.composition = null;
    target.tagLayout = null;
    target.spot = null;
    target.future = null;
    target.use2 = null;
    target.use2Layout = null;
    target.material = null;
    target.materialLayout = null;
    target.composition2 = null;
    target.composition2Layout = null;
    target.midLayout = null;
    target.showMore = null;
    target.moreLayout = null;
    target.useTagLayout = null;
    target.spec = null;
    target.specLayout = null;
    target.proName = null;
    target.proNameLayout = null;
    target.selectStandard = null;
    target.selectStandardLayout = null;
    target.yarn = null;
    target.yarnLayout = null;
    target.density = null;
    target.densityLayout = null;
    target.process = null;
    target.processLayout = null;
    target.flower = null;
    target.flowerLayout = null;
    target.sping = null;
    target.summer = null;
    target.fall = null;
    target.winter = null;
    target.seasonLayout = null;
    target.proDesc = null;
    target.submit = null;
    target.thickness = null;
    target.thicknessLayout = null;
    target.composition3 = null;
    target.composition3Layout = null;
    target.gram2Weight = null;
    target.unit2Weight = null;
    target.titelExample = null;
    target.minUnit = null;
    target.moreText = null;
    target.width2 = null;
    target.proTitle = null;
    target.width2Layout = null;
    target.gram2Layout = null;
    target.spotFutureGroup = null;
    target.photo = null;
    target.failLayout = null;
    target.imageLayout = null;
    target.delPhoto = null;
    target.spotFutureLayout = null;
    target.spot2 = null;
    target.future2 = null;
    target.spotFutureGroup2 = null;
    target.spotFutureLayout2 = null;
    target.dragTip = null;
    target.addDescRecyclerview = null;
    target.tipToPc = null;
    target.unitTip1 = null;
    target.cutWeight = null;
    target.cutWeightLayout = null;
    target.unitTip2 = null;
    target.bigWeight = null;
    target.bigWeightLayout = null;
    target.squreImageLayout = null;
    target.squareAdd = null;
    target.photoCount = null;

    // Listener removal uses this binding's own view fields, because the target's fields have just
    // been nulled and the target may also have reassigned them.
    scoreTipView.setOnClickListener(null);
    scoreTipView = null;
    ((TextView) proNumView).removeTextChangedListener(proNumTextWatcher);
    // The watcher reference is dropped only after removeTextChangedListener has used it; clearing
    // it first would leave the watcher attached to pro_num.
    proNumTextWatcher = null;
    proNumView = null;
    ((TextView) colorPriceView).removeTextChangedListener(colorPriceTextWatcher);
    colorPriceTextWatcher = null;
    colorPriceView = null;
    ((TextView) cutPriceView).removeTextChangedListener(cutPriceTextWatcher);
    cutPriceTextWatcher = null;
    cutPriceView = null;
    // Click-only views are cleared by setting a null listener, which drops the debounced listener
    // and its reference to target.
    unitCutView.setOnClickListener(null);
    unitCutView = null;
    ((TextView) bigPriceView).removeTextChangedListener(bigPriceTextWatcher);
    bigPriceTextWatcher = null;
    bigPriceView = null;
    unitBigView.setOnClickListener(null);
    unitBigView = null;
    ((TextView) bigMinView).removeTextChangedListener(bigMinTextWatcher);
    bigMinTextWatcher = null;
    bigMinView = null;
    ((TextView) gramWeightView).removeTextChangedListener(gramWeightTextWatcher);
    gramWeightTextWatcher = null;
    gramWeightView = null;
    unitWeightView.setOnClickListener(null);
    unitWeightView = null;
    ((TextView) widthView).removeTextChangedListener(widthTextWatcher);
    widthTextWatcher = null;
    widthView = null;
    ((TextView) compositionView).removeTextChangedListener(compositionTextWatcher);
    compositionTextWatcher = null;
    compositionView = null;
    ((TextView) use2View).removeTextChangedListener(use2TextWatcher);
    use2TextWatcher = null;
    use2View = null;
    ((TextView) materialView).removeTextChangedListener(materialTextWatcher);
    materialTextWatcher = null;
    materialView = null;
    ((TextView) composition2View).removeTextChangedListener(composition2TextWatcher);
    composition2TextWatcher = null;
    composition2View = null;
    showMoreView.setOnClickListener(null);
    showMoreView = null;
    ((TextView) specView).removeTextChangedListener(specTextWatcher);
    specTextWatcher = null;
    specView = null;
    ((TextView) proNameView).removeTextChangedListener(proNameTextWatcher);
    proNameTextWatcher = null;
    proNameView = null;
    // Watcher views and click views are cleared in the same order they were bound, so a view added
    // to the constructor needs a matching step here.
    selectStandardView.setOnClickListener(null);
    selectStandardView = null;
    ((TextView) yarnView).removeTextChangedListener(yarnTextWatcher);
    yarnTextWatcher = null;
    yarnView = null;
    ((TextView) densityView).removeTextChangedListener(densityTextWatcher);
    densityTextWatcher = null;
    densityView = null;
    ((TextView) processView).removeTextChangedListener(processTextWatcher);
    processTextWatcher = null;
    processView = null;
    ((TextView) flowerView).removeTextChangedListener(flowerTextWatcher);
    flowerTextWatcher = null;
    flowerView = null;
    ((TextView) proDescView).removeTextChangedListener(proDescTextWatcher);
    proDescTextWatcher = null;
    proDescView = null;
    // Clearing the submit listener means a late click on it after unbind no longer calls into the
    // fragment.
    submitView.setOnClickListener(null);
    submitView = null;
    ((TextView) thicknessView).removeTextChangedListener(thicknessTextWatcher);
    thicknessTextWatcher = null;
    thicknessView = null;
    ((TextView) composition3View).removeTextChangedListener(composition3TextWatcher);
    composition3TextWatcher = null;
    composition3View = null;
    ((TextView) gram2WeightView).removeTextChangedListener(gram2WeightTextWatcher);
    gram2WeightTextWatcher = null;
    gram2WeightView = null;
    unit2WeightView.setOnClickListener(null);
    unit2WeightView = null;
    titelExampleView.setOnClickListener(null);
    titelExampleView = null;
    ((TextView) width2View).removeTextChangedListener(width2TextWatcher);
    width2TextWatcher = null;
    width2View = null;
    ((TextView) proTitleView).removeTextChangedListener(proTitleTextWatcher);
    proTitleTextWatcher = null;
    proTitleView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    delPhotoView.setOnClickListener(null);
    delPhotoView = null;
    dragTipView.setOnClickListener(null);
    dragTipView = null;
    unitTip1View.setOnClickListener(null);
    unitTip1View = null;
    unitTip2View.setOnClickListener(null);
    unitTip2View = null;
    // square_add is the last listener to be detached.
    squareAddView.setOnClickListener(null);
    squareAddView = null;

    // Clearing target last marks the binding as used, so any later unbind call fails at the null
    // check.
    this.target = null;
  }
}
