/*
 * Lets a seller fill in, check and submit a product listing, where the product type (1 to 9) from
 * the launching intent decides which fields show, which price units are offered and which fields
 * are required. onCreate binds the views and calls onLoadState, which sets up the layout for the
 * type and then fills the form either from product JSON in the intent (edit mode) or from saved
 * state. One AddProductParams object collects every value. Chip taps, unit dialogs, the status
 * radio and the uses picker write into it as they happen, and validateInput copies the text fields
 * in just before publishProduct sends it as JSON through the Retrofit service. On a successful
 * save the page updates the shop list held in AppSession, opens the share screen and closes
 * itself.
 */
package com.hx.sobu.ui.productmgr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddProductParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getusershopresp.Datum;
import com.hx.sobu.data.response.productdetailresp.Data;
import com.hx.sobu.data.response.publishproductresp.PublishProductResp;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.select.SelectUsesCatePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyEditorActionListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on Page for initView, setTitleText, showToast, showToastById, pageContext and
 * finishActivity. All form state that leaves this page goes through the params field, never
 * straight from the views.
 */
public class AddProductPage extends Page {
    /**
     * Every BindView field is filled by ButterKnife.bind in onCreate, so none of them may be
     * touched before setContentView and bind have run.
     */
    @BindView(R.id.layoutSeason)
    LinearLayout mLayoutSeason;
    @BindView(R.id.lblUse)
    TextView mLblUse;
    @BindView(R.id.lblUse2)
    TextView lblUse2;
    @BindView(R.id.layoutUse)
    LinearLayout mLayoutUse;
    @BindView(R.id.layoutUse2)
    LinearLayout layoutUse2;
    /**
     * The four season boxes map to season codes 1 (spring) to 4 (winter), both in buildSeason and
     * in setSeasonChecks.
     */
    @BindView(R.id.spring)
    CheckBox mSpring;
    @BindView(R.id.summer)
    CheckBox mSummer;
    @BindView(R.id.fall)
    CheckBox mFall;
    @BindView(R.id.winter)
    CheckBox mWinter;
    @BindView(R.id.btnPublish)
    TextView mBtnPublish;
    @BindView(R.id.editTitle)
    EditText mEditTitle;
    @BindView(R.id.editPrice)
    EditText mEditPrice;
    @BindView(R.id.editDetails)
    EditText mEditDetails;
    @BindView(R.id.imgGoodsPop)
    View mImgGoodsPop;
    @BindView(R.id.lblGoodsUnit1)
    TextView mLblGoodsUnit1;
    @BindView(R.id.layoutGoodsUnit1)
    FrameLayout mLayoutGoodsUnit1;
    @BindView(R.id.layoutGoodsUnit)
    LinearLayout mLayoutGoodsUnit;
    @BindView(R.id.editSamplePrice)
    EditText mEditSamplePrice;
    @BindView(R.id.lblSampleUnit1)
    TextView mLblSampleUnit1;
    @BindView(R.id.layoutSampleUnit1)
    FrameLayout mLayoutSampleUnit1;
    @BindView(R.id.layoutSampleUnit)
    LinearLayout mLayoutSampleUnit;
    @BindView(R.id.imgSamplePop)
    View mImgSamplePop;
    @BindView(R.id.layoutCard)
    LinearLayout mLayoutCard;
    @BindView(R.id.layoutCategory)
    LinearLayout mLayoutCategory;
    /**
     * The card price is optional. It is range-checked only when it parses as a number, and any
     * non-empty value also sets params.card_ship_type to 0.
     */
    @BindView(R.id.editCardPrice)
    EditText mEditCardPrice;
    @BindView(R.id.layoutFutures)
    LinearLayout mLayoutFutures;
    @BindView(R.id.material)
    EditText mMaterial;
    @BindView(R.id.thickness)
    EditText mThickness;
    @BindView(R.id.thickness_layout)
    LinearLayout mThicknessLayout;
    @BindView(R.id.weight)
    EditText mWeight;
    @BindView(R.id.weight_layout)
    LinearLayout mWeightLayout;
    @BindView(R.id.width)
    EditText mWidth;
    @BindView(R.id.width_layout)
    LinearLayout mWidthLayout;
    @BindView(R.id.pro_no)
    EditText mProNo;
    @BindView(R.id.component)
    EditText mComponent;
    @BindView(R.id.component_layout)
    LinearLayout mComponentLayout;
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;
    @BindView(R.id.specification)
    EditText mSpecification;
    @BindView(R.id.specification_layout)
    LinearLayout mSpecificationLayout;
    @BindView(R.id.product_name)
    EditText mProductName;
    @BindView(R.id.color)
    EditText mColor;
    @BindView(R.id.flower)
    EditText mFlower;
    @BindView(R.id.process)
    EditText mProcess;
    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    /**
     * Maps to params.status: the spots button means 0 and the futures button means 1.
     */
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.spots)
    RadioButton mSpots;
    @BindView(R.id.futures)
    RadioButton mFutures;
    @BindView(R.id.option_2)
    TextView mOption2;
    @BindView(R.id.material_layout)
    LinearLayout mMaterialLayout;
    /**
     * These second layouts and their fields stand in for the main component, weight and width
     * inputs for types 1 and 3. restoreData and validateInput read and write them for those types
     * only.
     */
    @BindView(R.id.component_layout_2)
    LinearLayout mComponentLayout2;
    @BindView(R.id.weight_layout2)
    LinearLayout weightLayout2;
    @BindView(R.id.width_layout2)
    LinearLayout widthLayout2;
    @BindView(R.id.weight2)
    EditText weight2;
    @BindView(R.id.width2)
    EditText width2;
    @BindView(R.id.component2)
    EditText component2;
    @BindView(R.id.layoutNew)
    LinearLayout layoutNew;
    @BindView(R.id.lblCate)
    TextView mLblCate;
    @BindView(R.id.lblDescribe)
    TextView mLblDescribe;
    /**
     * There are three chips in each of five groups: elastic, new thickness, fastness, ventilation
     * and soft. The chosen level 1 to 3 is kept in the matching params field, and 0 means none is
     * selected.
     */
    @BindView(R.id.text_elastic1)
    TextView textElastic1;
    @BindView(R.id.text_elastic2)
    TextView textElastic2;
    @BindView(R.id.text_elastic3)
    TextView textElastic3;
    @BindView(R.id.edit_line1_l)
    LinearLayout editLine1L;
    @BindView(R.id.text_thickness1)
    TextView textThickness1;
    @BindView(R.id.text_thickness2)
    TextView textThickness2;
    @BindView(R.id.text_thickness3)
    TextView textThickness3;
    @BindView(R.id.text_color_fast1)
    TextView textColorFast1;
    @BindView(R.id.text_color_fast2)
    TextView textColorFast2;
    @BindView(R.id.text_color_fast3)
    TextView textColorFast3;
    @BindView(R.id.text_breathable1)
    TextView textBreathable1;
    @BindView(R.id.text_breathable2)
    TextView textBreathable2;
    @BindView(R.id.text_breathable3)
    TextView textBreathable3;
    @BindView(R.id.text_soft1)
    TextView textSoft1;
    @BindView(R.id.text_soft2)
    TextView textSoft2;
    @BindView(R.id.text_soft3)
    TextView textSoft3;

    /**
     * Read from the "cover" intent extra and written back out by onSaveInstanceState.
     */
    private String coverUrl;
    /**
     * Comes from the "type" extra. onLoadState accepts only 1 to 9, and most branches on this page
     * switch on this value.
     */
    private int productType;
    /**
     * Body of the save request, shared by every handler. restoreData replaces it outright with the
     * saved copy after recreation, so no other reference to the first object should be kept.
     */
    private AddProductParams params;
    /**
     * True while editing an existing product. It picks the page title, sends RESULT_CANCELED when
     * a save fails, and decides whether the shop-list entry is replaced or a new one is put at the
     * front.
     */
    private boolean isEditMode;

    /**
     * Equal to product type 2. It is used where the code branches for that type: the unit list,
     * the uses label and the required fields.
     */
    private static final int NO_SPECIAL_TYPE = 2;

    /**
     * Used by the bulk, sample and card price inputs. Under the InputFilter contract, returning
     * null keeps the typed text and returning a sequence puts that sequence in its place, so
     * returning an empty sequence drops the keystroke.
     */
    InputFilter priceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A deletion arrives with an empty source and passes through untouched, so the user
            // can always clear the field.
            if (!"".equals(source.toString())) {
                // When the field holds only "0", any key other than "." typed after it is dropped:
                // for an insert at the end dstart and dend are both 1, and dest.subSequence(1, 1)
                // is empty. Example: "0" then "5" stays "0", while "0" then "." gives "0.".
                if (dest.toString().equals("0")) {
                    if (dstart == 1 && !".".equals(source.toString())) {
                        return dest.subSequence(dstart, dend);
                    }
                    // A "0" typed in front of an existing lone "0" has dstart and dend both 0, so
                    // the returned sequence is empty and "00" cannot form.
                    if (dstart == 0 && source.equals("0")) {
                        return dest.subSequence(dstart, dend);
                    }
                }
                String dPointString = dest.toString();
                // Splits on a literal dot. Java's split drops trailing empty strings, so "3."
                // gives one part and the fraction checks below start only once a digit follows the
                // dot.
                String[] split = dPointString.split("\\.");
                if (split.length > 1) {
                    String integerPart = split[0];
                    // With a zero integer part, a "0" typed at the very start, or any key typed
                    // straight after the leading 0, is replaced by source.subSequence(dstart,
                    // dend). That is empty for a plain insert, where both indexes are equal, so
                    // "0.5" cannot become "00.5" or "03.5".
                    if (integerPart.equals("0")) {
                        if (source.equals("0") && dstart == 0) {
                            return source.subSequence(dstart, dend);
                        }
                        if (dstart == 1) {
                            return source.subSequence(dstart, dend);
                        }
                    }
                    // Limits the fraction to two digits when the cursor is past the integer part.
                    // Example: field "3.25", typing "7" at index 4 gives fractionPart = "25" and
                    // digitsOverLimit = 1; 1 < 4, so source is cut to zero characters and the key
                    // is dropped. With "3.2" digitsOverLimit is 0 and the digit is kept.
                    String fractionPart = split[1];
                    //只能精确到小数点后两位
                    int digitsOverLimit = fractionPart.length() + 1 - 2;
                    // The dstart test leaves edits left of the dot alone. In "3.25", a digit typed
                    // at index 0 or 1 is kept even though the fraction already has two digits,
                    // because the integer part's length is not below dstart.
                    if (integerPart.length() < dstart && digitsOverLimit > 0) {
                        return source.subSequence(start, end - digitsOverLimit);
                    }
                }
            }
            // Null tells the framework to keep the typed text unchanged.
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_product_pg);
        ButterKnife.bind(this);

        // Both a first start and a recreation go through onLoadState. restoreData tells them apart
        // by whether the bundle is null.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();

        setTitleText("上架产品 ");
        // A fresh params object is made before the type check, and restoreData may swap it for the
        // saved one.
        params = new AddProductParams(this);
        productType = getIntent().getIntExtra("type", 0);
        coverUrl = getIntent().getStringExtra("cover");
        // 产品类型不合法
        if (productType < 1 || productType > 9) {
            showToast("产品类型错误");
        } else {
            // The order matters: setupTypeLayout builds goodsUnits and sampleUnits, which
            // selectUnits inside restoreData walks. An out-of-range type skips both calls and only
            // shows a toast, so the form gets no watchers, filters, unit lists or restored data.
            setupTypeLayout();
            restoreData(savedInstanceState);
        }
    }

    /**
     * Stores the type in params, then shows or hides the groups that belong to it. A view not
     * named for a type keeps the visibility set in the layout XML. Type 4 passes the range check
     * in onLoadState but has no case here, so it gets only the XML defaults, the listeners and the
     * default unit list.
     */
    private void setupTypeLayout() {
        params.type = productType;

        switch (productType) {
            // Types 1 and 3 hide the main component row and show the second component, weight and
            // width rows. This matches the override at the end of validateInput and the copy in
            // restoreData.
            case 1:
                mLblCate.setText("面料");
                mLayoutCard.setVisibility(View.VISIBLE);
                mComponentLayout.setVisibility(View.GONE);
                mComponentLayout2.setVisibility(View.VISIBLE);
                mLayoutUse.setVisibility(View.VISIBLE);
                mLayoutSeason.setVisibility(View.VISIBLE);
                weightLayout2.setVisibility(View.VISIBLE);
                widthLayout2.setVisibility(View.VISIBLE);
                mProductName.setHint("请填写品名");
                break;
            // Type 2 hides layoutNew and uses the second uses row (layoutUse2 with lblUse2) in
            // place of layoutUse. That is why setUses and onActivityResult write the label there.
            case 2:
                mLblCate.setText("辅料");
                mLblDescribe.setText("辅料说明 :");
                mEditDetails.setHint("辅料说明");
                layoutNew.setVisibility(View.GONE);
                mSpecificationLayout.setVisibility(View.VISIBLE);
                mMaterialLayout.setVisibility(View.VISIBLE);
                layoutUse2.setVisibility(View.VISIBLE);

                mProductName.setHint("例：3#闭口拉链");
                mSpecification.setHint("请填写尺寸大小、厚度、宽度");
                break;
            // Type 3 also hides the futures, process, color and flower rows, but shows the same
            // second set of fields as type 1.
            case 3:
                mLblCate.setText("坯布");
                mComponentLayout.setVisibility(View.GONE);
                mComponentLayout2.setVisibility(View.VISIBLE);
                widthLayout2.setVisibility(View.VISIBLE);
                weightLayout2.setVisibility(View.VISIBLE);
                mLayoutFutures.setVisibility(View.GONE);
                processLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                flowerLayout.setVisibility(View.GONE);
                mProductName.setHint("请填写品名");
                break;
            case 5:
                mLblCate.setText("针织面料");
                mLayoutCard.setVisibility(View.VISIBLE);
                mLayoutSeason.setVisibility(View.VISIBLE);
                mSpecificationLayout.setVisibility(View.VISIBLE);
                mWidthLayout.setVisibility(View.VISIBLE);
                mLayoutUse.setVisibility(View.VISIBLE);
                mLayoutSeason.setVisibility(View.VISIBLE);
                mProductName.setHint("例：汗布，罗纹，罗马布");
                mSpecification.setHint("请填写纱支/克重");
                break;
            case 6:
                mLblCate.setText("梭织类");
                mLayoutCard.setVisibility(View.VISIBLE);
                mLayoutSeason.setVisibility(View.VISIBLE);
                mWidthLayout.setVisibility(View.VISIBLE);
                mSpecificationLayout.setVisibility(View.VISIBLE);
                mLayoutUse.setVisibility(View.VISIBLE);
                mProductName.setHint("例：平纹，细斜，梭织提花");
                mSpecification.setHint("请填写纱支/克重/经纬密");
                break;
            case 7:
                mLblCate.setText("蕾丝/绣品");
                mLayoutCard.setVisibility(View.VISIBLE);
                mLayoutSeason.setVisibility(View.VISIBLE);
                mWidthLayout.setVisibility(View.VISIBLE);
                mLayoutUse.setVisibility(View.VISIBLE);
                mProductName.setHint("例：肩线蕾丝，眉毛花边...");
                break;
            case 8:
                mLblCate.setText("皮革/皮草");
                mLayoutCard.setVisibility(View.VISIBLE);
                mLayoutSeason.setVisibility(View.VISIBLE);
                mWidthLayout.setVisibility(View.VISIBLE);
                mThicknessLayout.setVisibility(View.VISIBLE);
                mLayoutUse.setVisibility(View.VISIBLE);
                mProductName.setHint("例：压花皮革，PU，皮革");
                break;
            case 9:
                mLblCate.setText("其他面料");
                mLayoutCard.setVisibility(View.VISIBLE);
                mLayoutUse.setVisibility(View.VISIBLE);
                mLayoutSeason.setVisibility(View.VISIBLE);
                mWidthLayout.setVisibility(View.VISIBLE);
                mWeightLayout.setVisibility(View.VISIBLE);
                mProductName.setHint("例：压花皮革，PU，皮革");
                break;
        }
        mEditDetails.setOnEditorActionListener(new MyEditorActionListener(this));
        // Each of the three price watchers turns a lone "." into "0.", so typing "." into an empty
        // field gives "0.". The appended text passes through priceFilter as well and is kept,
        // because the field is empty at that moment. The next afterTextChanged call sees "0.", not
        // ".", so the rewrite does not repeat.
        mEditPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                if (temp.equals(".")) {
                    editable.clear();
                    editable.append("0.");
                }
            }
        });
        // Same rule as the bulk price watcher, applied to the sample price.
        mEditSamplePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                if (temp.equals(".")) {
                    editable.clear();
                    editable.append("0.");
                }
            }
        });
        // Same rule again, applied to the card price.
        mEditCardPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                if (temp.equals(".")) {
                    editable.clear();
                    editable.append("0.");
                }
            }
        });

        // initUnitLists also writes the first unit of each list into params.units and
        // params.cut_units through the label updates, so both hold a value even if the user never
        // opens a unit dialog.
        initUnitLists();

        // setFilters replaces any filters declared for these inputs in the layout with the single
        // shared priceFilter.
        mEditPrice.setFilters(new InputFilter[]{priceFilter});
        mEditSamplePrice.setFilters(new InputFilter[]{priceFilter});
        mEditCardPrice.setFilters(new InputFilter[]{priceFilter});
    }

    /**
     * Both lists are filled from the same array, so they always hold the same entries. The two
     * indexes are tracked apart so the bulk unit and the sample unit can differ.
     */
    private List<String> goodsUnits;
    private List<String> sampleUnits;
    private int goodsUnitIndex;
    private int sampleUnitIndex;
    /**
     * Price unit labels: the three-entry default list for most types, one five-entry list for type
     * 7 and another five-entry list for type 2.
     */
    private String[] defaultUnitOptions = {"元/米", "元/码", "元/千克"};
    private String[] yarnUnitOptions = {"元/条", "元/段", "元/米", "元/码", "元/千克"};
    private String[] accessoryUnitOptions = {"元/条", "元/米", "元/码", "元/千克", "元/pcs"};

    /**
     * Rebuilds both lists from scratch and resets both indexes to 0. Example: type 7 gives five
     * entries in each list, and both labels show entry 0 until selectUnits or a dialog changes
     * them.
     */
    private void initUnitLists() {
        goodsUnits = new ArrayList<>();
        sampleUnits = new ArrayList<>();

        switch (productType) {
            case NO_SPECIAL_TYPE:
                for (int i = 0; i < accessoryUnitOptions.length; i++) {
                    goodsUnits.add(accessoryUnitOptions[i]);
                    sampleUnits.add(accessoryUnitOptions[i]);
                }
                break;
            case 7:
                for (int i = 0; i < yarnUnitOptions.length; i++) {
                    goodsUnits.add(yarnUnitOptions[i]);
                    sampleUnits.add(yarnUnitOptions[i]);
                }
                break;
            default:
                for (int i = 0; i < defaultUnitOptions.length; i++) {
                    goodsUnits.add(defaultUnitOptions[i]);
                    sampleUnits.add(defaultUnitOptions[i]);
                }
                break;
        }

        goodsUnitIndex = 0;
        sampleUnitIndex = 0;
        updateGoodsUnitLabel();
        updateSampleUnitLabel();
    }

    // 产品详情中对编辑栏赋值
    private void restoreData(Bundle bundle) {
        // There are three outcomes. Product JSON in the "data" extra fills every field and turns
        // on edit mode. A restored bundle whose params already carry a pid above 0 closes the
        // page. Anything else leaves a blank new listing.
        Data data = null;
        if (bundle != null) {
            // The saved params replace the fresh object from onLoadState and bring back whatever
            // it held at save time: chip levels, status, uses, units and pid. The data variable
            // stays null on this path.
            params = (AddProductParams) bundle.getSerializable("data");
        } else {
            String jsonStr = getIntent().getStringExtra("data");
            // Gson returns null for a null or empty JSON string, which sends control to the
            // non-edit branches below.
            data = new Gson().fromJson(jsonStr, Data.class);

        }
        // 编辑模式
        if (data != null) {
            // 数据恢复
            params.pid = data.getPid();
            params.parentid = data.getParentid();
            //橡筋
            params.elastic = data.getElastic();
            //新厚度
            params.new_thickness = data.getNewThickness();
            //色牢度
            params.fastness = data.getFastness();
            //透气度
            params.ventilation = data.getVentilation();
            //手感
            params.soft = data.getSoft();

            mEditTitle.setText(data.getName());
            mProductName.setText(data.getProName());
            mSpecification.setText(data.getStandard());
            mWidth.setText(data.getPWidth());
            mEditPrice.setText(data.getPrice());
            mEditDetails.setText(data.getFabricDetail());
            mWeight.setText(data.getGramW());
            mProNo.setText(data.getProItem());
            mColor.setText(data.getColor());
            mFlower.setText(data.getFlower());
            mComponent.setText(data.getIngredients());
            mProcess.setText(data.getProcess());
            // Only the highlight is applied here. On a freshly inflated layout every chip is
            // already unselected, so the other two in each group need no reset, and a level of 0
            // or outside 1 to 3 highlights nothing.
            switch (params.elastic) {
                case 1:
                    findViewById(R.id.text_elastic1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_elastic1)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    findViewById(R.id.text_elastic2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_elastic2)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    findViewById(R.id.text_elastic3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_elastic3)).setTextColor(getResources().getColor(R.color.white));
                    break;
            }
            switch (params.new_thickness) {
                case 1:
                    findViewById(R.id.text_thickness1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_thickness1)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    findViewById(R.id.text_thickness2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_thickness2)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    findViewById(R.id.text_thickness3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_thickness3)).setTextColor(getResources().getColor(R.color.white));
                    break;
            }

            switch (params.fastness) {
                case 1:
                    findViewById(R.id.text_color_fast1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_color_fast1)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    findViewById(R.id.text_color_fast2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_color_fast2)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    findViewById(R.id.text_color_fast3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_color_fast3)).setTextColor(getResources().getColor(R.color.white));
                    break;
            }

            switch (params.ventilation) {
                case 1:
                    findViewById(R.id.text_breathable1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_breathable1)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    findViewById(R.id.text_breathable2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_breathable2)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    findViewById(R.id.text_breathable3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_breathable3)).setTextColor(getResources().getColor(R.color.white));
                    break;
            }

            switch (params.soft) {
                case 1:
                    findViewById(R.id.text_soft1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_soft1)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    findViewById(R.id.text_soft2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_soft2)).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    findViewById(R.id.text_soft3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_soft3)).setTextColor(getResources().getColor(R.color.white));
                    break;
            }
            // A cut price of "0" leaves the sample field blank. validateInput then treats it as
            // not entered, and the request carries an empty cut_price.
            if (!data.getCutPrice().equals("0"))
                mEditSamplePrice.setText(data.getCutPrice());
            mProcess.setText(data.getProcess());
            mThickness.setText(data.getThickness());
            mMaterial.setText(data.getMaterial());
            // Card price and seasons are restored only for types other than 2 and 3. The season
            // value is turned back into JSON text and scanned for the digits 1 to 4.
            if (productType != 2 && productType != 3) {
                if (!data.getCardPrice().equals("0"))
                    mEditCardPrice.setText(data.getCardPrice());
                //设置季节
                String seasonJson = new Gson().toJson(data.getSeason());
                setSeasonChecks(seasonJson);
            }
            // Types 1 and 3 show the second set of fields, so the same width, ingredients and
            // weight from the server are copied there too.
            if (productType == 1 || productType == 3) {
                width2.setText(data.getPWidth());
                component2.setText(data.getIngredients());
                weight2.setText(data.getGramW());
            }
            // 发布按钮的文字
            mBtnPublish.setText("确认修改");
            // Needs the unit lists that setupTypeLayout built, and also writes the matched labels
            // into params.units and params.cut_units.
            selectUnits(data.getUnit(), data.getCutUnits());
            params.status = data.getStatus();
            isEditMode = true; // 标志编辑模式
            // 编辑商品;
            if (getIntent().getBooleanExtra("edit_all", false)) {
                params.cacheImg = getIntent().getStringExtra("cacheImg");
            }
        } else if (params.pid > 0) {
            isEditMode = true;
            finishActivity();
        } else {
            params.cacheImg = getIntent().getStringExtra("cacheImg");
            isEditMode = false;
        }
        if (isEditMode) {
            setTitleText("编辑产品");
        } else {
            setTitleText("上架产品");
        }
        // The radio is set before its listener is attached, so this first check does not pass
        // through the listener again.
        updateStatusRadio();

        // Keeps params.status in step with the radio: spots stores 0 and futures stores 1. Other
        // ids leave it unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.spots:
                        params.status = 0;
                        break;
                    case R.id.futures:
                        params.status = 1;
                        break;
                }
            }
        });

        final MQIntentBuilder mqIntentBuilder = new MQIntentBuilder(pageContext);
        mqIntentBuilder.setClientInfo(AppSession.extraParams).build();

    }

    /**
     * Stores the chosen uses as JSON text and shows the root label in whichever uses row this type
     * shows: lblUse2 for type 2, mLblUse for the rest. An empty label falls back to the
     * placeholder text.
     */
    private void setUses(JsonObject jsonObject, String rotAtvListItem) {
        params.uses = jsonObject.toString();

        if (rotAtvListItem.isEmpty()) {
            rotAtvListItem = "请选择";
        }
        if (productType == NO_SPECIAL_TYPE) {
            lblUse2.setText(rotAtvListItem);
        } else {
            mLblUse.setText(rotAtvListItem);
        }
    }

    /**
     * A substring test on the JSON text: any digit 1 to 4 anywhere in it checks the matching box.
     * Example: text holding "1,3" checks spring and fall. Boxes are only ever set to checked here,
     * never cleared.
     */
    private void setSeasonChecks(String seasonJson) {
        if (seasonJson.contains("1"))
            mSpring.setChecked(true);
        if (seasonJson.contains("2"))
            mSummer.setChecked(true);
        if (seasonJson.contains("3"))
            mFall.setChecked(true);
        if (seasonJson.contains("4"))
            mWinter.setChecked(true);
    }

    /**
     * Picks the first entry from index 1 onward whose label contains the server's unit text. Index
     * 0 is never tested, so it stays selected when no later entry matches. Example with the
     * three-entry default list: a unit found only in the third label sets index 2 and writes that
     * label into params.units.
     */
    private void selectUnits(String unit, String cutUnit) {
        for (int i = 1; i < goodsUnits.size(); ++i) {
            if (goodsUnits.get(i).contains(unit)) {
                goodsUnitIndex = i;
                updateGoodsUnitLabel();
                break;
            }
        }
        for (int j = 1; j < sampleUnits.size(); ++j) {
            if (sampleUnits.get(j).contains(cutUnit)) {
                sampleUnitIndex = j;
                updateSampleUnitLabel();
                break;
            }
        }
    }

    /**
     * Any status other than 0 shows futures.
     */
    private void updateStatusRadio() {
        if (params.status == 0) {
            mSpots.setChecked(true);
        } else {
            mFutures.setChecked(true);
        }
    }

    /**
     * Keeps the label and params.units in step. Every change to goodsUnitIndex must go through
     * here, or the request sends a stale unit.
     */
    private void updateGoodsUnitLabel() {
        mLblGoodsUnit1.setText(goodsUnits.get(goodsUnitIndex));
        params.units = goodsUnits.get(goodsUnitIndex);
    }

    /**
     * Same pairing for the sample unit: the label and params.cut_units change together.
     */
    private void updateSampleUnitLabel() {
        mLblSampleUnit1.setText(sampleUnits.get(sampleUnitIndex));
        params.cut_units = sampleUnits.get(sampleUnitIndex);
    }

    /**
     * validateInput both checks the form and fills params, so publishProduct must only run after
     * it returns true.
     */
    private void onPublish() {
        if (validateInput()) {
            publishProduct();
        }
    }

    /**
     * Rebuilds params.season as comma-separated codes in the fixed order spring, summer, fall,
     * winter. Example: spring and fall checked gives "1,3". Nothing checked gives an empty string,
     * which the checks for types 5 to 9 reject.
     */
    private void buildSeason() {
        params.season = "";
        if (mSpring.isChecked()) {
            params.season += "1";
        }
        if (mSummer.isChecked()) {
            if (!params.season.isEmpty()) {
                params.season += ",";
            }
            params.season += "2";
        }
        if (mFall.isChecked()) {
            if (!params.season.isEmpty()) {
                params.season += ",";
            }
            params.season += "3";
        }
        if (mWinter.isChecked()) {
            if (!params.season.isEmpty()) {
                params.season += ",";
            }
            params.season += "4";
        }
    }

    /**
     * Shows the first problem as a toast and returns false. Otherwise it copies every field into
     * params and returns true. The checks run in this order: title, bulk price, the optional
     * sample and card price ranges, product name, component, then the type-specific requirements.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mEditTitle.getText().toString())) {
            showToast("请填写产品标题");
        } else if (TextUtils.isEmpty(mEditPrice.getText().toString())) {
            showToast("请正确填写大货价格");
        } else {
            try {
                // The bulk price must parse and lie between 0.1 and 1000. Example: "0." (from the
                // watcher) parses to 0 and fails the first check, "0.05" fails the lower bound,
                // "1000" passes and "1000.01" fails. Text that does not parse falls into the
                // catch.
                Double temp = Double.valueOf(mEditPrice.getText().toString());
                if (temp <= 0) {
                    showToast("请填写大货价格");
                    return false;
                }
                if (temp < 0.1) {
                    showToast("大货价格区间只能为0.1-1000元");
                    return false;
                }
                if (temp > 1000) {
                    showToast("大货价格区间只能为0.1-1000元");
                    return false;
                }
            } catch (Exception e) {
                showToast("请填写大货价格");
                return false;
            }
            try {
                // The sample price is optional. Empty text makes Double.valueOf throw, and the
                // catch ignores that, so only a parsed value outside 0.1 to 1000 stops publishing.
                Double temp = Double.valueOf(mEditSamplePrice.getText().toString());
                if (temp < 0.1) {
                    showToast("剪样价格区间只能为0.1-1000元");
                    return false;
                }
                if (temp > 1000) {
                    showToast("剪样价格区间只能为0.1-1000元");
                    return false;
                }
            } catch (Exception ignored) {
            }
            try {
                // The card price follows the same optional rule and range as the sample price.
                Double temp = Double.valueOf(mEditCardPrice.getText().toString());
                if (temp < 0.1) {
                    showToast("色卡价格区间只能为0.1-1000元");
                    return false;
                }
                if (temp > 1000) {
                    showToast("色卡价格区间只能为0.1-1000元");
                    return false;
                }
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(mProductName.getText().toString())) {
                showToast("请填写品名");
            } else {
                // Types 1 and 3 enter ingredients in component2, so the main component field is
                // required only for the other types.
                if (productType != 1 && productType != 3 && TextUtils.isEmpty(mComponent.getText().toString())) {
                    showToast("请填写成分");
                } else {
                    // buildSeason has to run before the switch, because the type cases test
                    // params.season.
                    buildSeason();
                    // Types with no case here (1, 3 and 4) need nothing beyond the common checks.
                    // Types 5 and 6 share one case.
                    switch (productType) {
                        case NO_SPECIAL_TYPE:
                            if (TextUtils.isEmpty(mSpecification.getText().toString())) {
                                showToast("请填写规格");
                                return false;
                            }
                            if (TextUtils.isEmpty(mMaterial.getText().toString())) {
                                showToast("请填写材质");
                                return false;
                            }
                            break;
                        case 5:
                        case 6:
                            if (TextUtils.isEmpty(mWidth.getText().toString())) {
                                showToast("请填写幅宽");
                                return false;
                            }
                            if (TextUtils.isEmpty(mSpecification.getText().toString())) {
                                showToast("请填写规格");
                                return false;
                            }
                            if (params.season.length() == 0) {
                                showToast("请选择季节");
                                return false;
                            }
                            // params.uses is set only by onActivityResult, setUses or a restored
                            // params, so this check fails until a use has been picked.
                            if (TextUtils.isEmpty(params.uses)) {
                                showToast("请选择用途");
                                return false;
                            }
                            break;
                        case 7:
                            if (TextUtils.isEmpty(mWidth.getText().toString())) {
                                showToast("请填写幅宽");
                                return false;
                            }
                            if (params.season.length() == 0) {
                                showToast("请选择季节");
                                return false;
                            }
                            if (TextUtils.isEmpty(params.uses)) {
                                showToast("请选择用途");
                                return false;
                            }
                            break;
                        case 8:
                            if (TextUtils.isEmpty(mWidth.getText().toString())) {
                                showToast("请填写幅宽");
                                return false;
                            }
                            if (TextUtils.isEmpty(mThickness.getText().toString())) {
                                showToast("请填写厚度");
                                return false;
                            }
                            if (params.season.length() == 0) {
                                showToast("请选择季节");
                                return false;
                            }
                            if (TextUtils.isEmpty(params.uses)) {
                                showToast("请选择用途");
                                return false;
                            }
                            break;
                        case 9:
                            if (TextUtils.isEmpty(mWidth.getText().toString())) {
                                showToast("请填写幅宽");
                                return false;
                            }
                            if (TextUtils.isEmpty(mWeight.getText().toString())) {
                                showToast("请填写克重");
                                return false;
                            }
                            if (params.season.length() == 0) {
                                showToast("请选择季节");
                                return false;
                            }
                            if (TextUtils.isEmpty(params.uses)) {
                                showToast("请选择用途");
                                return false;
                            }
                            break;
                    }
                    // card_ship_type is set only when a card price was entered. An empty field
                    // leaves the value params already had.
                    params.card_price = mEditCardPrice.getText().toString();
                    if (!params.card_price.isEmpty()) {
                        params.card_ship_type = 0;
                    }

                    params.cut_price = mEditSamplePrice.getText().toString();
                    params.name = mEditTitle.getText().toString();
                    params.p_width = mWidth.getText().toString();
                    params.price = mEditPrice.getText().toString();
                    params.standard = mSpecification.getText().toString();
                    params.fabric_detail = mEditDetails.getText().toString();
                    params.gram_w = mWeight.getText().toString();
                    params.pro_item = mProNo.getText().toString();
                    params.color = mColor.getText().toString();
                    params.flower = mFlower.getText().toString();
                    params.ingredient = mComponent.getText().toString();
                    params.crafts = mProcess.getText().toString();
                    params.pro_name = mProductName.getText().toString();
                    params.thickness = mThickness.getText().toString();
                    params.material = mMaterial.getText().toString();
                    // c_id comes from the "cid" extra and is 0 when the extra is absent. A
                    // non-zero value later adds group_name to the share intent.
                    params.c_id = getIntent().getIntExtra("cid", 0);
                    // For types 1 and 3, the second-set fields overwrite the width, ingredient and
                    // weight just copied from the main fields.
                    if (productType == 1 || productType == 3) {
                        params.p_width = width2.getText().toString();
                        params.ingredient = component2.getText().toString();
                        params.gram_w = weight2.getText().toString();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void publishProduct() {
        // Sends the whole params object as one JSON string and handles the reply asynchronously.
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the views and the
        // AppSession lists below are touched there.
        final Call<PublishProductResp> productRespObservable = App.apiService.saveProduct(new Gson().toJson(params));
        productRespObservable.enqueue(new Callback<PublishProductResp>() {
            @Override
            public void onResponse(Call<PublishProductResp> call, Response<PublishProductResp> response) {
                DialogUtil.dismissDialogSafely();
                // A missing body closes the page, first sending RESULT_CANCELED to the caller when
                // editing.
                if (response.body() == null) {
                    if (isEditMode) {
                        setResult(RESULT_CANCELED);
                    }
                    finishActivity();
                    showToastById(R.string.response_body_null);
                } else if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                } else {
                    // After any successful save the session user's setCanChangeRole flag is set to
                    // 0, before the pid is checked.
                    AppSession.currentUser.setCanChangeRole(0);
                    int pid = response.body().getResult().getPid();
                    String cover = response.body().getResult().getCover();
                    String shareLink = response.body().getResult().getShareLink();
                    // A pid of 0 or less counts as an error even when the status is success, and
                    // the page stays open.
                    if (pid > 0) {
                        showToast(response.body().getMsg());
                        if (isEditMode) {
                            // In edit mode the shop-list entry with the same pid is replaced at
                            // the same position. It keeps the old entry's cover and click count
                            // but takes the unit from params.units. If no entry matches, the list
                            // is left as it was.
                            Datum datum = new Datum(pid, 1, params.type, params.price, params.fabric_detail, params.name, params.uses);
                            for (int i = 0; i < AppSession.userShops.size(); ++i) {
                                if (AppSession.userShops.get(i).getPid() == pid) {
                                    datum.setCover(AppSession.userShops.get(i).getCover());
                                    datum.setClicks(AppSession.userShops.get(i).getClicks());
                                    // 单位默认为大货单位 不能变
                                    datum.setUnit(params.units);
                                    datum.setDelStatus(1);

                                    AppSession.userShops.remove(i);
                                    AppSession.userShops.add(i, datum);
                                    break;
                                }
                            }

                            // The share screen gets a title built from the session user's name,
                            // the product title as content, and the pid, cover and share link
                            // returned by the server.
                            Intent intent = new Intent(AddProductPage.this, LssuedShareSuccess.class);
                            String title = "【织汇】" + AppSession.currentUser.getName() + "上传新品了";
                            String content = params.name;
                            intent.putExtra("title", title);
                            intent.putExtra("content", content);
                            intent.putExtra("pid", pid);
                            intent.putExtra("image", cover);
                            intent.putExtra("url", shareLink);
                            if (params.c_id != 0) {
                                String group_name = getIntent().getStringExtra("group_name");
                                intent.putExtra("group_name", group_name);
                            }
                            startActivity(intent);
                        } else {
                            // A new listing goes to the front of the shop list with the cover from
                            // the server. The session user's product count then goes up by one.
                            Datum datum = new Datum(pid, 1, params.type, params.price, params.fabric_detail, params.name, params.uses);
                            datum.setCover(cover);
                            datum.setClicks(datum.getClicks());
                            // 单位默认为大货单位 不能变
                            datum.setUnit(params.units);

                            AppSession.userShops.add(0, datum);

                            Intent intent = new Intent(AddProductPage.this, LssuedShareSuccess.class);
                            String title = "【织汇】" + AppSession.currentUser.getName() + "上传新品了";
                            String content = params.name;
                            intent.putExtra("title", title);
                            intent.putExtra("content", content);
                            intent.putExtra("pid", pid);
                            intent.putExtra("image", cover);
                            intent.putExtra("url", shareLink);
                            if (params.c_id != 0) {
                                String group_name = getIntent().getStringExtra("group_name");
                                intent.putExtra("group_name", group_name);
                            }
                            startActivity(intent);
                            AppSession.currentUser.setProductCount(AppSession.currentUser.getProductCount() + 1);

                        }
                        // Both branches then report RESULT_OK, broadcast "switch_to_audit" and
                        // close through finishActivity, because finish() on this page only shows
                        // the abandon dialog.
                        setResult(RESULT_OK);
                        sendBroadcast(new Intent("switch_to_audit"));

                        finishActivity();
                    } else {
                        showToast("产品ID错误");
                    }
                }
            }

            @Override
            public void onFailure(Call<PublishProductResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(AddProductPage.this, "Product/sendCatePro", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
                if (isEditMode) {
                    setResult(RESULT_CANCELED);
                }
                finishActivity();
            }
        });


    }

    /**
     * Request code for the uses picker started in OnClick. onActivityResult matches on it.
     */
    private static final int REQUEST_SELECT_USES = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            String uses2 = "";
            switch (requestCode) {
                case REQUEST_SELECT_USES:
                    uses2 = data.getStringExtra("root");
                    params.uses = data.getStringExtra("select");
                    if (uses2.isEmpty()) {
                        uses2 = "请选择";
                    }
                    mLblUse.setText(uses2);
                    lblUse2.setText(uses2);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only title, width, price and details are copied from the views into params before
        // saving. restoreData reads this params object back, and the saved type and cover go in as
        // separate entries.
        outState.putInt("type", productType);
        params.name = mEditTitle.getText().toString();
        params.p_width = mWidth.getText().toString();
        params.price = mEditPrice.getText().toString();
        params.fabric_detail = mEditDetails.getText().toString();
        outState.putSerializable("data", params);
        outState.putString("cover", coverUrl);
        super.onSaveInstanceState(outState);

    }


    @Override
    public void finish() {
        PromptDialogs.showAbandonDialog(this);
    }

    /**
     * Shows a single-choice list with the current bulk unit selected. A tap stores the index,
     * updates the label and params.units through updateGoodsUnitLabel, and closes the dialog.
     */
    private void showGoodsUnitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择大货单位");
        builder.setSingleChoiceItems(goodsUnits.toArray(new String[goodsUnits.size()]), goodsUnitIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                goodsUnitIndex = which;
                updateGoodsUnitLabel();
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Same flow for the sample unit, ending in updateSampleUnitLabel so params.cut_units follows
     * the choice.
     */
    private void showSampleUnitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择剪样单位");
        builder.setSingleChoiceItems(sampleUnits.toArray(new String[sampleUnits.size()]), sampleUnitIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                sampleUnitIndex = which;
                updateSampleUnitLabel();
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * ButterKnife sends each listed view's click here. Each of the five chip groups works as an
     * optional single choice: tapping the selected chip sets the field back to 0 and removes its
     * highlight, while tapping another chip stores its level and resets the other two.
     */
    @OnClick(value = {R.id.layoutUse, R.id.layoutUse2, R.id.layoutSampleUnit1, R.id.layoutGoodsUnit1
            , R.id.btnPublish, R.id.text_elastic1,
            R.id.text_elastic2,
            R.id.text_elastic3, R.id.text_thickness1, R.id.text_thickness2, R.id.text_thickness3,
            R.id.text_color_fast1, R.id.text_color_fast2, R.id.text_color_fast3, R.id.text_breathable1,
            R.id.text_breathable2, R.id.text_breathable3, R.id.text_soft1, R.id.text_soft2, R.id.text_soft3
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layoutSampleUnit1:
                showSampleUnitDialog();
                break;
            case R.id.layoutGoodsUnit1:
                showGoodsUnitDialog();
                break;
            case R.id.btnPublish:
                onPublish();
                break;
            case R.id.layoutUse:
            case R.id.layoutUse2:
                // The picker gets the type and the current uses value, and its result comes back
                // through onActivityResult with REQUEST_SELECT_USES.
                Intent intent = new Intent(this, SelectUsesCatePage.class);
                intent.putExtra("other", true);
                intent.putExtra("type", productType);
                intent.putExtra("uses", params.uses);
                startActivityForResult(intent, REQUEST_SELECT_USES);
                break;
            case R.id.text_elastic1:
                // Example: elastic is 2 and chip 1 is tapped. Elastic becomes 1, chip 1 turns
                // orange with white text, and chips 2 and 3 go back to the outlined look with dark
                // text.
                if (params.elastic == 1) {
                    params.elastic = 0;
                    findViewById(R.id.text_elastic1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_elastic1)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.elastic = 1;
                    findViewById(R.id.text_elastic1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_elastic1)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_elastic2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_elastic2)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_elastic3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_elastic3)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_elastic2:
                if (params.elastic == 2) {
                    params.elastic = 0;
                    findViewById(R.id.text_elastic2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_elastic2)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.elastic = 2;
                    findViewById(R.id.text_elastic2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_elastic2)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_elastic3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_elastic3)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_elastic1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_elastic1)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_elastic3:
                if (params.elastic == 3) {
                    params.elastic = 0;
                    findViewById(R.id.text_elastic3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_elastic3)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.elastic = 3;
                    findViewById(R.id.text_elastic3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_elastic3)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_elastic1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_elastic1)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_elastic2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_elastic2)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            // Same toggle pattern for params.new_thickness across the three thickness chips.
            case R.id.text_thickness1:
                if (params.new_thickness == 1) {
                    params.new_thickness = 0;
                    findViewById(R.id.text_thickness1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_thickness1)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.new_thickness = 1;
                    findViewById(R.id.text_thickness1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_thickness1)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_thickness2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_thickness2)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_thickness3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_thickness3)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_thickness2:
                if (params.new_thickness == 2) {
                    params.new_thickness = 0;
                    findViewById(R.id.text_thickness2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_thickness2)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.new_thickness = 2;
                    findViewById(R.id.text_thickness2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_thickness2)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_thickness3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_thickness3)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_thickness1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_thickness1)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_thickness3:
                if (params.new_thickness == 3) {
                    params.new_thickness = 0;
                    findViewById(R.id.text_thickness3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_thickness3)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.new_thickness = 3;
                    findViewById(R.id.text_thickness3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_thickness3)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_thickness1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_thickness1)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_thickness2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_thickness2)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;

            // Same toggle pattern for params.fastness across the three color_fast chips.
            case R.id.text_color_fast1:
                if (params.fastness == 1) {
                    params.fastness = 0;
                    findViewById(R.id.text_color_fast1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_color_fast1)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.fastness = 1;
                    findViewById(R.id.text_color_fast1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_color_fast1)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_color_fast2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_color_fast2)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_color_fast3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_color_fast3)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_color_fast2:
                if (params.fastness == 2) {
                    params.fastness = 0;
                    findViewById(R.id.text_color_fast2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_color_fast2)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.fastness = 2;
                    findViewById(R.id.text_color_fast2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_color_fast2)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_color_fast3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_color_fast3)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_color_fast1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_color_fast1)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_color_fast3:
                if (params.fastness == 3) {
                    params.fastness = 0;
                    findViewById(R.id.text_color_fast3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_color_fast3)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.fastness = 3;
                    findViewById(R.id.text_color_fast3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_color_fast3)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_color_fast1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_color_fast1)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_color_fast2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_color_fast2)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;

            // Same toggle pattern for params.ventilation across the three breathable chips.
            case R.id.text_breathable1:
                if (params.ventilation == 1) {
                    params.ventilation = 0;
                    findViewById(R.id.text_breathable1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_breathable1)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.ventilation = 1;
                    findViewById(R.id.text_breathable1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_breathable1)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_breathable2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_breathable2)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_breathable3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_breathable3)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_breathable2:
                if (params.ventilation == 2) {
                    params.ventilation = 0;
                    findViewById(R.id.text_breathable2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_breathable2)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.ventilation = 2;
                    findViewById(R.id.text_breathable2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_breathable2)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_breathable3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_breathable3)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_breathable1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_breathable1)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_breathable3:
                if (params.ventilation == 3) {
                    params.ventilation = 0;
                    findViewById(R.id.text_breathable3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_breathable3)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.ventilation = 3;
                    findViewById(R.id.text_breathable3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_breathable3)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_breathable1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_breathable1)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_breathable2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_breathable2)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            // Same toggle pattern for params.soft across the three soft chips.
            case R.id.text_soft1:
                if (params.soft == 1) {
                    params.soft = 0;
                    findViewById(R.id.text_soft1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_soft1)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.soft = 1;
                    findViewById(R.id.text_soft1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_soft1)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_soft2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_soft2)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_soft3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_soft3)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_soft2:
                if (params.soft == 2) {
                    params.soft = 0;
                    findViewById(R.id.text_soft2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_soft2)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.soft = 2;
                    findViewById(R.id.text_soft2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_soft2)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_soft3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_soft3)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_soft1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_soft1)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
            case R.id.text_soft3:
                if (params.soft == 3) {
                    params.soft = 0;
                    findViewById(R.id.text_soft3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_soft3)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    params.soft = 3;
                    findViewById(R.id.text_soft3).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    ((TextView) findViewById(R.id.text_soft3)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.text_soft1).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_soft1)).setTextColor(getResources().getColor(R.color.black_general));
                    findViewById(R.id.text_soft2).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    ((TextView) findViewById(R.id.text_soft2)).setTextColor(getResources().getColor(R.color.black_general));
                }
                break;
        }
    }
}
