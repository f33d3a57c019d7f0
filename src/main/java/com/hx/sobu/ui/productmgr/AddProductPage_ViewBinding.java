/*
 * Wires the views of AddProductPage's layout into that page's fields through ButterKnife, and
 * releases them again. The constructor looks up each required view under the given source view,
 * casts it to the field's type and stores it on the target page. Twenty of these views also get a
 * debouncing click listener that forwards to the page's single OnClick method. The binding keeps
 * its own reference to each of those twenty views, so that unbind can detach the listeners. unbind
 * then clears every page field and drops the target. A binding can be unbound only once.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * AddProductPage的ButterKnife视图绑定
 */
public class AddProductPage_ViewBinding<T extends AddProductPage> implements Unbinder {
	/**
	 * The page whose fields this binding fills. It stays set from construction until unbind, and
	 * unbind uses null here to mean the bindings are already cleared.
	 */
	protected T target;

	/**
	 * Must run on the main thread, because it reads the view tree and attaches listeners. source
	 * is the root to search, so every id below must exist somewhere under it, or construction
	 * fails.
	 */
	@UiThread
	public AddProductPage_ViewBinding(T target, View source) {
		this.target = target;

		// A scratch reference, reused for each view that needs both a field and a click listener.
		// The view is looked up once, cast for the field, and then the same uncast reference gets
		// the listener.
		View view;
		// findRequiredViewAsType throws IllegalStateException if the id is not found under source
		// or the view is not a TextView. The quoted string only names the field in that error
		// message. Fields are filled in the order shown, so a failure part way leaves earlier
		// fields already set on the target.
		target.mLblCate = Utils.findRequiredViewAsType(source, R.id.lblCate, "field 'mLblCate'", TextView.class);
		target.mLayoutCategory = Utils.findRequiredViewAsType(source, R.id.layoutCategory, "field 'mLayoutCategory'", LinearLayout.class);
		target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mEditTitle'", EditText.class);
		target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.editPrice, "field 'mEditPrice'", EditText.class);
		target.mEditSamplePrice = Utils.findRequiredViewAsType(source, R.id.editSamplePrice, "field 'mEditSamplePrice'", EditText.class);
		target.mEditCardPrice = Utils.findRequiredViewAsType(source, R.id.editCardPrice, "field 'mEditCardPrice'", EditText.class);
		target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.layoutCard, "field 'mLayoutCard'", LinearLayout.class);
		target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", EditText.class);
		target.mComponent = Utils.findRequiredViewAsType(source, R.id.component, "field 'mComponent'", EditText.class);
		target.mWidth = Utils.findRequiredViewAsType(source, R.id.width, "field 'mWidth'", EditText.class);
		target.mWidthLayout = Utils.findRequiredViewAsType(source, R.id.width_layout, "field 'mWidthLayout'", LinearLayout.class);
		target.mThickness = Utils.findRequiredViewAsType(source, R.id.thickness, "field 'mThickness'", EditText.class);
		target.mThicknessLayout = Utils.findRequiredViewAsType(source, R.id.thickness_layout, "field 'mThicknessLayout'", LinearLayout.class);
		target.mSpecification = Utils.findRequiredViewAsType(source, R.id.specification, "field 'mSpecification'", EditText.class);
		target.mSpecificationLayout = Utils.findRequiredViewAsType(source, R.id.specification_layout, "field 'mSpecificationLayout'", LinearLayout.class);
		target.mMaterial = Utils.findRequiredViewAsType(source, R.id.material, "field 'mMaterial'", EditText.class);
		target.mMaterialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'mMaterialLayout'", LinearLayout.class);
		target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", EditText.class);
		target.mWeightLayout = Utils.findRequiredViewAsType(source, R.id.weight_layout, "field 'mWeightLayout'", LinearLayout.class);
		target.mSpots = Utils.findRequiredViewAsType(source, R.id.spots, "field 'mSpots'", RadioButton.class);
		target.mFutures = Utils.findRequiredViewAsType(source, R.id.futures, "field 'mFutures'", RadioButton.class);
		target.mLayoutFutures = Utils.findRequiredViewAsType(source, R.id.layoutFutures, "field 'mLayoutFutures'", LinearLayout.class);
		target.mLblUse = Utils.findRequiredViewAsType(source, R.id.lblUse, "field 'mLblUse'", TextView.class);
		// Views that are both a field and a click target are found with findRequiredView and then
		// checked with castView. The description names both the field and OnClick, so a missing
		// view points at either use.
		view = Utils.findRequiredView(source, R.id.layoutUse, "field 'mLayoutUse' and method 'OnClick'");
		target.mLayoutUse = Utils.castView(view, R.id.layoutUse, "field 'mLayoutUse'", LinearLayout.class);
		// Kept in a binding field because unbind must reach this exact view to remove its
		// listener, and by then the page's own field has already been set to null.
		layoutUseView = view;
		// DebouncingOnClickListener drops a second tap that lands before the first has finished,
		// so OnClick is not run twice for one quick double tap. The anonymous class captures the
		// constructor's target parameter rather than this.target, so clearing this.target alone
		// would not stop it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every clickable view in this binding calls the same OnClick with the clicked
				// view, so the page can tell them apart only by that view, for example by its id.
				target.OnClick(p0);
			}
		});
		target.mSpring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'mSpring'", CheckBox.class);
		target.mSummer = Utils.findRequiredViewAsType(source, R.id.summer, "field 'mSummer'", CheckBox.class);
		target.mFall = Utils.findRequiredViewAsType(source, R.id.fall, "field 'mFall'", CheckBox.class);
		target.mWinter = Utils.findRequiredViewAsType(source, R.id.winter, "field 'mWinter'", CheckBox.class);
		target.mLayoutSeason = Utils.findRequiredViewAsType(source, R.id.layoutSeason, "field 'mLayoutSeason'", LinearLayout.class);
		target.mOption2 = Utils.findRequiredViewAsType(source, R.id.option_2, "field 'mOption2'", TextView.class);
		target.mProNo = Utils.findRequiredViewAsType(source, R.id.pro_no, "field 'mProNo'", EditText.class);
		target.mProcess = Utils.findRequiredViewAsType(source, R.id.process, "field 'mProcess'", EditText.class);
		target.mColor = Utils.findRequiredViewAsType(source, R.id.color, "field 'mColor'", EditText.class);
		target.mFlower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'mFlower'", EditText.class);
		target.mLblDescribe = Utils.findRequiredViewAsType(source, R.id.lblDescribe, "field 'mLblDescribe'", TextView.class);
		target.mEditDetails = Utils.findRequiredViewAsType(source, R.id.editDetails, "field 'mEditDetails'", EditText.class);
		target.mLblSampleUnit1 = Utils.findRequiredViewAsType(source, R.id.lblSampleUnit1, "field 'mLblSampleUnit1'", TextView.class);
		// Bound as a plain View with no type check, because the field only needs View behaviour.
		// It is the only kind of lookup here that cannot fail on type, only on a missing id.
		target.mImgSamplePop = Utils.findRequiredView(source, R.id.imgSamplePop, "field 'mImgSamplePop'");
		// The sample-unit frame is clickable, while the label and pop image inside it are bound
		// only as fields. Taps reach OnClick through the frame.
		view = Utils.findRequiredView(source, R.id.layoutSampleUnit1, "field 'mLayoutSampleUnit1' and method 'OnClick'");
		target.mLayoutSampleUnit1 = Utils.castView(view, R.id.layoutSampleUnit1, "field 'mLayoutSampleUnit1'", FrameLayout.class);
		layoutSampleUnit1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.mLayoutSampleUnit = Utils.findRequiredViewAsType(source, R.id.layoutSampleUnit, "field 'mLayoutSampleUnit'", LinearLayout.class);
		target.mLblGoodsUnit1 = Utils.findRequiredViewAsType(source, R.id.lblGoodsUnit1, "field 'mLblGoodsUnit1'", TextView.class);
		target.mImgGoodsPop = Utils.findRequiredView(source, R.id.imgGoodsPop, "field 'mImgGoodsPop'");
		// Same arrangement as the sample-unit frame above: the goods-unit frame carries the
		// listener, and its label and image are plain fields.
		view = Utils.findRequiredView(source, R.id.layoutGoodsUnit1, "field 'mLayoutGoodsUnit1' and method 'OnClick'");
		target.mLayoutGoodsUnit1 = Utils.castView(view, R.id.layoutGoodsUnit1, "field 'mLayoutGoodsUnit1'", FrameLayout.class);
		layoutGoodsUnit1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.mLayoutGoodsUnit = Utils.findRequiredViewAsType(source, R.id.layoutGoodsUnit, "field 'mLayoutGoodsUnit'", LinearLayout.class);
		// The publish button is bound as a TextView, so any layout view that is a TextView
		// subclass under this id passes castView.
		view = Utils.findRequiredView(source, R.id.btnPublish, "field 'mBtnPublish' and method 'OnClick'");
		target.mBtnPublish = Utils.castView(view, R.id.btnPublish, "field 'mBtnPublish'", TextView.class);
		btnPublishView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// These lookups come after several listeners are already attached. If one of them throws,
		// the constructor ends with those listeners still installed, and no binding object exists
		// to remove them.
		target.editLine1L = Utils.findRequiredViewAsType(source, R.id.edit_line1_l, "field 'editLine1L'", LinearLayout.class);
		target.mComponentLayout = Utils.findRequiredViewAsType(source, R.id.component_layout, "field 'mComponentLayout'", LinearLayout.class);
		// The second width, use, component and weight views are separate ids from the first set,
		// and both sets are required in the layout at the same time.
		target.width2 = Utils.findRequiredViewAsType(source, R.id.width2, "field 'width2'", EditText.class);
		target.widthLayout2 = Utils.findRequiredViewAsType(source, R.id.width_layout2, "field 'widthLayout2'", LinearLayout.class);
		target.lblUse2 = Utils.findRequiredViewAsType(source, R.id.lblUse2, "field 'lblUse2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layoutUse2, "field 'layoutUse2' and method 'OnClick'");
		target.layoutUse2 = Utils.castView(view, R.id.layoutUse2, "field 'layoutUse2'", LinearLayout.class);
		layoutUse2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.component2 = Utils.findRequiredViewAsType(source, R.id.component2, "field 'component2'", EditText.class);
		target.mComponentLayout2 = Utils.findRequiredViewAsType(source, R.id.component_layout_2, "field 'mComponentLayout2'", LinearLayout.class);
		target.weight2 = Utils.findRequiredViewAsType(source, R.id.weight2, "field 'weight2'", EditText.class);
		target.weightLayout2 = Utils.findRequiredViewAsType(source, R.id.weight_layout2, "field 'weightLayout2'", LinearLayout.class);
		target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
		target.colorLayout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'colorLayout'", LinearLayout.class);
		target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
		// The group is bound by its own id, apart from the mSpots and mFutures radio buttons bound
		// earlier, so the page can reach the group and the single buttons directly.
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
		// Elastic, thickness, colour-fastness, breathable and soft each have three option views,
		// and all fifteen follow the same find, cast, remember and listen steps as this first one.
		view = Utils.findRequiredView(source, R.id.text_elastic1, "field 'textElastic1' and method 'OnClick'");
		target.textElastic1 = Utils.castView(view, R.id.text_elastic1, "field 'textElastic1'", TextView.class);
		textElastic1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_elastic2, "field 'textElastic2' and method 'OnClick'");
		target.textElastic2 = Utils.castView(view, R.id.text_elastic2, "field 'textElastic2'", TextView.class);
		textElastic2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_elastic3, "field 'textElastic3' and method 'OnClick'");
		target.textElastic3 = Utils.castView(view, R.id.text_elastic3, "field 'textElastic3'", TextView.class);
		textElastic3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// Thickness options, three views bound the same way. Their ids are separate from the
		// thickness edit field and layout bound earlier.
		view = Utils.findRequiredView(source, R.id.text_thickness1, "field 'textThickness1' and method 'OnClick'");
		target.textThickness1 = Utils.castView(view, R.id.text_thickness1, "field 'textThickness1'", TextView.class);
		textThickness1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_thickness2, "field 'textThickness2' and method 'OnClick'");
		target.textThickness2 = Utils.castView(view, R.id.text_thickness2, "field 'textThickness2'", TextView.class);
		textThickness2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_thickness3, "field 'textThickness3' and method 'OnClick'");
		target.textThickness3 = Utils.castView(view, R.id.text_thickness3, "field 'textThickness3'", TextView.class);
		textThickness3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// Colour-fastness options. Each view is also stored in its own binding field, so unbind
		// can clear its listener.
		view = Utils.findRequiredView(source, R.id.text_color_fast1, "field 'textColorFast1' and method 'OnClick'");
		target.textColorFast1 = Utils.castView(view, R.id.text_color_fast1, "field 'textColorFast1'", TextView.class);
		textColorFast1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_color_fast2, "field 'textColorFast2' and method 'OnClick'");
		target.textColorFast2 = Utils.castView(view, R.id.text_color_fast2, "field 'textColorFast2'", TextView.class);
		textColorFast2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_color_fast3, "field 'textColorFast3' and method 'OnClick'");
		target.textColorFast3 = Utils.castView(view, R.id.text_color_fast3, "field 'textColorFast3'", TextView.class);
		textColorFast3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// Breathable options, three views wired to the same OnClick as the others.
		view = Utils.findRequiredView(source, R.id.text_breathable1, "field 'textBreathable1' and method 'OnClick'");
		target.textBreathable1 = Utils.castView(view, R.id.text_breathable1, "field 'textBreathable1'", TextView.class);
		textBreathable1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_breathable2, "field 'textBreathable2' and method 'OnClick'");
		target.textBreathable2 = Utils.castView(view, R.id.text_breathable2, "field 'textBreathable2'", TextView.class);
		textBreathable2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_breathable3, "field 'textBreathable3' and method 'OnClick'");
		target.textBreathable3 = Utils.castView(view, R.id.text_breathable3, "field 'textBreathable3'", TextView.class);
		textBreathable3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// Soft options. textSoft1View is declared second among the binding fields, but the
		// declaration order has no effect on binding or unbinding.
		view = Utils.findRequiredView(source, R.id.text_soft1, "field 'textSoft1' and method 'OnClick'");
		target.textSoft1 = Utils.castView(view, R.id.text_soft1, "field 'textSoft1'", TextView.class);
		textSoft1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_soft2, "field 'textSoft2' and method 'OnClick'");
		target.textSoft2 = Utils.castView(view, R.id.text_soft2, "field 'textSoft2'", TextView.class);
		textSoft2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_soft3, "field 'textSoft3' and method 'OnClick'");
		target.textSoft3 = Utils.castView(view, R.id.text_soft3, "field 'textSoft3'", TextView.class);
		textSoft3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// The last required lookup. Reaching the end means every view was found and cast, and all
		// twenty listeners are in place.
		target.layoutNew = Utils.findRequiredViewAsType(source, R.id.layoutNew, "field 'layoutNew'", LinearLayout.class);
	}

	/**
	 * One field for each clickable view, twenty in all, each set once in the constructor and
	 * cleared in unbind. They exist only so the listeners can be removed.
	 */
	private View layoutUseView;
	private View textSoft1View;
	private View layoutSampleUnit1View;
	private View layoutGoodsUnit1View;
	private View btnPublishView;
	private View layoutUse2View;
	private View textBreathable1View;
	private View textBreathable2View;
	private View textBreathable3View;
	private View textSoft2View;
	private View textSoft3View;
	private View textElastic1View;
	private View textElastic2View;
	private View textElastic3View;
	private View textThickness1View;
	private View textThickness2View;
	private View textThickness3View;
	private View textColorFast1View;
	private View textColorFast2View;
	private View textColorFast3View;

	@Override
	@CallSuper
	public void unbind() {
		// Read once into a local variable, so every field below is cleared on the same page
		// object.
		T target = this.target;
		// The guard works only because this.target is set to null at the very end. Without it, a
		// second call would fail with a NullPointerException on the first saved view instead.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		// Setting the page fields to null lets the page stop holding the view tree after unbind.
		// Any page code that touches these fields after this point will see null.
		target.mLblCate = null;
		target.mLayoutCategory = null;
		target.mEditTitle = null;
		target.mEditPrice = null;
		target.mEditSamplePrice = null;
		target.mEditCardPrice = null;
		target.mLayoutCard = null;
		target.mProductName = null;
		target.mComponent = null;
		target.mWidth = null;
		target.mWidthLayout = null;
		target.mThickness = null;
		target.mThicknessLayout = null;
		target.mSpecification = null;
		target.mSpecificationLayout = null;
		target.mMaterial = null;
		target.mMaterialLayout = null;
		target.mWeight = null;
		target.mWeightLayout = null;
		target.mSpots = null;
		target.mFutures = null;
		target.mLayoutFutures = null;
		target.mLblUse = null;
		target.mLayoutUse = null;
		target.mSpring = null;
		target.mSummer = null;
		target.mFall = null;
		target.mWinter = null;
		target.mLayoutSeason = null;
		target.mOption2 = null;
		target.mProNo = null;
		target.mProcess = null;
		target.mColor = null;
		target.mFlower = null;
		target.mLblDescribe = null;
		target.mEditDetails = null;
		target.mLblSampleUnit1 = null;
		// The two pop images are plain View fields with no listener, so clearing the field is all
		// they need.
		target.mImgSamplePop = null;
		target.mLayoutSampleUnit1 = null;
		target.mLayoutSampleUnit = null;
		target.mLblGoodsUnit1 = null;
		target.mImgGoodsPop = null;
		target.mLayoutGoodsUnit1 = null;
		target.mLayoutGoodsUnit = null;
		target.mBtnPublish = null;
		target.editLine1L = null;
		target.mComponentLayout = null;
		target.width2 = null;
		target.widthLayout2 = null;
		target.lblUse2 = null;
		target.layoutUse2 = null;
		target.component2 = null;
		target.mComponentLayout2 = null;
		target.weight2 = null;
		target.weightLayout2 = null;
		target.processLayout = null;
		target.colorLayout = null;
		target.flowerLayout = null;
		target.radioGroup = null;
		target.textElastic1 = null;
		target.textElastic2 = null;
		target.textElastic3 = null;
		target.textThickness1 = null;
		target.textThickness2 = null;
		target.textThickness3 = null;
		target.textColorFast1 = null;
		target.textColorFast2 = null;
		target.textColorFast3 = null;
		target.textBreathable1 = null;
		target.textBreathable2 = null;
		target.textBreathable3 = null;
		target.textSoft1 = null;
		target.textSoft2 = null;
		target.textSoft3 = null;
		target.layoutNew = null;

		// Removing each listener drops the anonymous class, and with it that class's captured
		// reference to the page. Otherwise a view that outlives the page would keep the page
		// reachable and could still call OnClick. Each saved view is then set to null.
		layoutUseView.setOnClickListener(null);
		layoutUseView = null;

		layoutSampleUnit1View.setOnClickListener(null);
		layoutSampleUnit1View = null;

		layoutGoodsUnit1View.setOnClickListener(null);
		layoutGoodsUnit1View = null;

		btnPublishView.setOnClickListener(null);
		btnPublishView = null;

		// The second use layout's listener is removed the same way. The saved view is non-null
		// here only if the constructor finished.
		layoutUse2View.setOnClickListener(null);
		layoutUse2View = null;

		textElastic1View.setOnClickListener(null);
		textElastic1View = null;

		textElastic2View.setOnClickListener(null);
		textElastic2View = null;

		textElastic3View.setOnClickListener(null);
		textElastic3View = null;

		textThickness1View.setOnClickListener(null);
		textThickness1View = null;

		textThickness2View.setOnClickListener(null);
		textThickness2View = null;

		textThickness3View.setOnClickListener(null);
		textThickness3View = null;

		textColorFast1View.setOnClickListener(null);
		textColorFast1View = null;

		textColorFast2View.setOnClickListener(null);
		textColorFast2View = null;

		textColorFast3View.setOnClickListener(null);
		textColorFast3View = null;

		// Breathable, soft and the other option listeners are cleared in groups. The order in
		// which they are cleared does not matter, since each is independent.
		textBreathable1View.setOnClickListener(null);
		textBreathable1View = null;

		textBreathable2View.setOnClickListener(null);
		textBreathable2View = null;

		textBreathable3View.setOnClickListener(null);
		textBreathable3View = null;

		textSoft1View.setOnClickListener(null);
		textSoft1View = null;

		textSoft2View.setOnClickListener(null);
		textSoft2View = null;

		textSoft3View.setOnClickListener(null);
		textSoft3View = null;

		// Cleared last, so the null check at the top sees a finished unbind and not one that is
		// still in progress.
		this.target = null;
	}
}
