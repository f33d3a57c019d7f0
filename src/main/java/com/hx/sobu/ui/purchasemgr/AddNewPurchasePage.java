/*
 * Collects a fabric purchase request (description, quantity, unit, price range, validity in days,
 * photos, labels and an optional deposit) and sends it to the server, either as a new purchase or
 * as an update to an existing one. Photos live in imageList, whose last entry is kept as the "add
 * photo" cell. Picked files are compressed, inserted before that cell and uploaded to OSS, and the
 * imagePaths stack counts the uploads still running. Submitting runs submitPurchase and then
 * checkUploadsAndSubmit or submitWithImages, which either call postPurchase directly or first
 * create a deposit order and post only when the "add_sincerity_purchase" broadcast arrives. Label
 * choices come back through an activity result or a broadcast and are copied into purchaseParams,
 * and updateScore recomputes a completeness score after each edit.
 */
package com.hx.sobu.ui.purchasemgr;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.AddPImage;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.entity.LabelEntity;
import com.hx.sobu.data.entity.TagEntity;
import com.hx.sobu.data.entity.picker.TimePickerEntity;
import com.hx.sobu.data.option.ProductUnit;
import com.hx.sobu.data.params.AddPurchaseParams;
import com.hx.sobu.data.params.SincerityGoldParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.catelabel.Datum;
import com.hx.sobu.data.response.catelabel.GetCateLabelResp;
import com.hx.sobu.data.response.createsincerityorderresp.CreateSincerityOrderResp;
import com.hx.sobu.data.response.isreleasepurchase.IsReleaseRurchaseResp;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.data.response.publishpurchaseresp.PublishPurchaseResp;
import com.hx.sobu.data.response.viewpurchasedetailresp.Result;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.IndexedUploadCallback;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.helper.DragStateListener;
import com.hx.sobu.util.helper.SimpleItemTouchHelperCallback;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.widget.IosDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the page, it receives the photo adapter's delete, add, retry and drag events, the
 * upload callbacks and drag events. The IndexedUploadCallback methods here have empty bodies, so
 * upload results are handled by the callback that uploadImage creates.
 */
public class AddNewPurchasePage extends Page implements AddNewPurchasePhotoAdapter.PurchasePhotoActionListener,IndexedUploadCallback, DragStateListener {



    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.unit_cut)
    TextView unit;
    /**
     * Unit labels in display order. unitIndex, indexOfUnit and setUnit all index this array and
     * purchaseParams.unit receives the chosen string, so reordering it changes what a stored index
     * means.
     */
    private String[] unitNames = {"米", "码", "千克", "条", "段","pcs"};
    @BindView(R.id.low)
    EditText low;
    @BindView(R.id.high)
    EditText high;
    @BindView(R.id.accept)
    CheckBox accept;
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;
    @BindView(R.id.add_photo_recyclerview)
    RecyclerView addPhotoRecyclerview;
    private AddNewPurchasePhotoAdapter photoAdapter=null;
    /**
     * Photo entries shown in the grid plus one trailing empty Imglist for the add cell, so the
     * photo count is size minus one everywhere it is used.
     */
    private List<Imglist> imageList=null;
    @BindView(R.id.score_num)
    TextView scoreNum;
    @BindView(R.id.score_progressbar)
    ProgressBar scoreProgressbar;
    @BindView(R.id.img_service)
    TextView imgService;
    @BindView(R.id.check_money_1)
    CheckBox checkMoney1;
    @BindView(R.id.check_money_2)
    CheckBox checkMoney2;
    @BindView(R.id.check_money_3)
    CheckBox checkMoney3;
    @BindView(R.id.accept_sincerity_gold)
    CheckBox acceptSincerityGold;
    @BindView(R.id.fra_sincerity_gold)
    FrameLayout fraSincerityGold;
    @BindView(R.id.layout_sincerity_gold)
    LinearLayout layoutSincerityGold;
    @BindView(R.id.layoutOrder)
    LinearLayout layoutOrder;
    @BindView(R.id.fra_bottom)
    FrameLayout fraBottom;
    @BindView(R.id.view_hit)
    View viewHit;
    @BindView(R.id.view_transparent)
    View viewTransparent;

    /**
     * Which deposit box is ticked: 0 for none, and 1, 2 or 3 for the amounts 10, 20 or 50, as
     * mapped in checkUploadsAndSubmit and submitWithImages.
     */
    private int checkedMoney = 0;
    /**
     * Points a non-empty description adds to the score, compared with one point for each photo and
     * for each other filled field.
     */
    private int descScoreWeight = 2;
    private com.bigkoo.pickerview.view.OptionsPickerView timePicker = null;
    private List<TimePickerEntity> timeOptions = null;
    /**
     * Number of rows in the validity picker; the row at zero-based position i stands for i + 1
     * days.
     */
    private static int maxValidDays = 30;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Chosen validity in days, from 1 to maxValidDays. 0 means nothing has been picked yet, so the
     * picker opens without a preselected row.
     */
    private int validDayIndex = 0;
    private static int REQUEST_PICK_IMAGE = 1;
    /**
     * This count includes the add cell, so at most five real photos fit.
     */
    private static int maxImages = 6;
    private int unitIndex = 0;
    private AddPurchaseParams purchaseParams;
    /**
     * Recounted on every submit attempt from the entries that have a thumbnail and no failure
     * flag.
     */
    private int uploadedCount = 0;
    private int failedCount = 0;
    MyBroadcastReceiver receiver;
    public static final String paramExtra = "param";
    public static final String isEditExtra = "is_edit";
    /**
     * Registered in onCreate and unregistered in onDestroy. It handles a label result sent as a
     * broadcast and the signal that the deposit has been dealt with.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // A label result delivered by broadcast is handled exactly like one returned
                // through onActivityResult, by reading its "tag_entity" extra.
                if (action.equals(AddNewPurchasePage.typeResultAction)) {
                    applyTagResult(intent);
                } else if (action.equals("add_sincerity_purchase")) {
                    purchaseParams.earnest_order_num = orderNum;
                    postPurchase();
                }
            }
        }
    }

    @BindView(R.id.iv_back)
    TextView ivBack;
    /**
     * Id of the purchase being edited. 0 means a new purchase, and postPurchase chooses update or
     * publish from this value.
     */
    int buyId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_purchase_page);
        ButterKnife.bind(this);
        // Start of the editing session; submitPurchase sends the milliseconds elapsed since this
        // moment as operation_second.
        startTime = System.currentTimeMillis();

        // Converts 4dp to pixels for the spacing between photo cells.
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        addPhotoRecyclerview.addItemDecoration(new GridNormalSpacesItemDecoration((int) padding, 5));

        // Four photo cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(pageContext, 4);
        addPhotoRecyclerview.setLayoutManager(layoutManager);

        // The last entry is the placeholder for the "add photo" cell.
        imageList = new ArrayList<>();
        imageList.add(new Imglist());
        photoAdapter = new AddNewPurchasePhotoAdapter(pageContext, imageList, this);
        photoAdapter.setListener(this);
        addPhotoRecyclerview.setAdapter(photoAdapter);

        // With ItemTouchHelper attached, onDragStart can start a drag, and the adapter's callback
        // reorders photos within imageList.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(photoAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(addPhotoRecyclerview);

        // tagEntity, purchaseParams and timeOptions must all exist before fillFromResult runs
        // further down, because it writes into the first two and indexes the third.
        tagEntity = new TagEntity();
        purchaseParams = new AddPurchaseParams(pageContext);
        sincerityParams = new SincerityGoldParams();
        unit.setText(unitNames[unitIndex]);
        purchaseParams.unit = unitNames[unitIndex];

        timeOptions = new ArrayList<>();
        // Builds maxValidDays options, each labelled with its day count; for example, i = 7
        // produces an entry with id 7 shown as "7天后".
        for (int i = 1; i <= maxValidDays; i++) timeOptions.add(new TimePickerEntity(i, (i + "天后")));
        // The deposit section is shown only when the app-wide earnest switch equals 1.
        if (App.getInstance().getEarnestSwitch() == 1) fraSincerityGold.setVisibility(View.VISIBLE);
        else fraSincerityGold.setVisibility(View.GONE);

        buyId = getIntent().getIntExtra("buyid", 0);
        isFinish = getIntent().getBooleanExtra("is_finish", false);
        // Edit mode is entered when either a purchase id was passed or a finished purchase is
        // being reopened. Both cases prefill the form from the serialized Result passed under
        // "data".
        if (buyId > 0 || isFinish) {
            purchaseResult = (Result) getIntent().getSerializableExtra("data");
            fillFromResult();
        } else {
            // New purchase with photos handed in by the caller: those photos replace the lone
            // placeholder, and a fresh placeholder is appended at the end.
            if (getIntent().getStringArrayListExtra("images") != null) {
                imageList.clear();
                imageList.addAll((ArrayList<Imglist>) getIntent().getSerializableExtra("images"));
                imageList.add(new Imglist());
                refreshImageViews();
            }
        }

        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(typeResultAction);
        intentFilter.addAction("add_sincerity_purchase");
        registerReceiver(receiver, intentFilter);


        // The label list is fetched asynchronously. In edit mode its response relies on tagEntity
        // having already been filled by fillFromResult above.
        loadCateLabels();

        // First-time guide overlay. It appears only while the purchase_i_know button has never
        // been pressed and only for users with no purchases yet.
        if (!EventTracker.getBoolean(this, "com.hx.sobu.new_purchase_tips")
                && AppSession.currentUser.getBuyCount() == 0) {
            viewHit.setVisibility(View.VISIBLE);
            fraBottom.setVisibility(View.VISIBLE);
        }

        // Underlines the link text, which checkReleaseNotice may replace later.
        tvGoMarket.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        checkReleaseNotice();
        setupTimePicker();
    }

    /**
     * Builds the validity picker. In edit mode textValid starts in the dark colour, since
     * fillFromResult may already have filled it; otherwise it stays grey until the user makes a
     * choice.
     */
    private void setupTimePicker() {
        if (buyId > 0) {
            textValid.setTextColor(ContextCompat.getColor(pageContext, R.color.text_333333));
        } else {
            textValid.setTextColor(ContextCompat.getColor(pageContext, R.color.color_B1B1B1));
        }
        OnOptionsSelectListener timePickerListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textValid.setTextColor(ContextCompat.getColor(pageContext, R.color.text_333333));
                String timePickerTitle = timeOptions.get(options1).getPickerViewText();
                textValid.setText(timePickerTitle);
                // Picker rows are zero-based, so choosing the third row (options1 = 2) stores 3
                // days in both validDayIndex and ffective_date.
                validDayIndex = options1 + 1;
                purchaseParams.ffective_date = validDayIndex;
            }
        };
        timePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
                this, timePickerListener).setTitleText("找布有效期至").setContentTextSize(15).setSubmitColor(ContextCompat.getColor(pageContext, R.color.assist_63B9FC))
                .setCancelColor(ContextCompat.getColor(pageContext, R.color.assist_63B9FC)).build();
        timePicker.setPicker(timeOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) unregisterReceiver(receiver);
    }

    @Override
    public void finish() {
        // A score of "0" means nothing has been entered, so the page closes at once; otherwise the
        // user is asked to confirm leaving. Every path that calls finish(), including the back
        // button and the market link, goes through this check.
        if (scoreNum.getText().toString().equals("0")) finishActivity();
        else PromptDialogs.showExitConfirm(this);
    }

    private Result purchaseResult;
    private boolean isFinish;
    /**
     * Copies an existing purchase into the form, tagEntity and purchaseParams. The category comes
     * from the first category label's id, or 0 when there is none.
     */
    private void fillFromResult() {
        tagEntity=new TagEntity();
        if (purchaseResult.getFrontLabel().getFrontLabelList().getCateLabel().size() == 0) {
            tagEntity.setType("0");
        } else {

            tagEntity.setType(purchaseResult.getFrontLabel().getFrontLabelList().getCateLabel().get(0).getLabel_id() + "");
        }

        // An empty gram weight, thickness or width becomes 0, and an empty standard becomes "", in
        // both the tag entity and the request parameters.
        if(TextUtils.isEmpty(purchaseResult.getFrontLabel().getGramW())){
            tagEntity.setWeight(0);
            purchaseParams.gram_w=0;
        }else {
            tagEntity.setWeight(Integer.valueOf(purchaseResult.getFrontLabel().getGramW()));
            purchaseParams.gram_w=Integer.valueOf(purchaseResult.getFrontLabel().getGramW());
        }
        if(TextUtils.isEmpty(purchaseResult.getFrontLabel().getThickness())){
            tagEntity.setThickness(0);
            purchaseParams.thickness= 0;
        }else {
            tagEntity.setThickness(Integer.valueOf(purchaseResult.getFrontLabel().getThickness()));
            purchaseParams.thickness=Integer.valueOf(purchaseResult.getFrontLabel().getThickness());
        }
        if(TextUtils.isEmpty(purchaseResult.getFrontLabel().getPWidth())){
            tagEntity.setWidth(0);
            purchaseParams.p_width= 0;
        }else {
            tagEntity.setWidth(Integer.valueOf(purchaseResult.getFrontLabel().getPWidth()));
            purchaseParams.p_width=Integer.valueOf(purchaseResult.getFrontLabel().getPWidth());
        }
        if(TextUtils.isEmpty(purchaseResult.getFrontLabel().getStandard())){
            tagEntity.setStandard("");
            purchaseParams.standard= "";
        }else {
            tagEntity.setStandard(purchaseResult.getFrontLabel().getStandard());
            purchaseParams.standard=purchaseResult.getFrontLabel().getStandard();
        }

        tagEntity.setSelingredientLabel(purchaseResult.getFrontLabel().getFrontLabelList().getIngredientLabel());
        tagEntity.setSelcraftsLabel(purchaseResult.getFrontLabel().getFrontLabelList().getCraftsLabel());
        tagEntity.setSelpronameLabel(purchaseResult.getFrontLabel().getFrontLabelList().getPronameLabel());
        tagEntity.setSelstandardLabel(purchaseResult.getFrontLabel().getFrontLabelList().getStandardLabel());
        tagEntity.setSeluseLabel(purchaseResult.getFrontLabel().getFrontLabelList().getUseLabel());
        tagEntity.setSeltypeTagList(purchaseResult.getFrontLabel().getFrontLabelList().getCateLabel());


        // Ticks each previously selected label in the five lists below so that they count as
        // chosen.
        for (int i = 0; i < tagEntity.getSelingredientLabel().size(); i++)
            tagEntity.getSelingredientLabel().get(i).setChecked(true);
        for (int i = 0; i < tagEntity.getSeltypeTagList().size(); i++)
            tagEntity.getSeltypeTagList().get(i).setChecked(true);
        for (int i = 0; i < tagEntity.getSelcraftsLabel().size(); i++)
            tagEntity.getSelcraftsLabel().get(i).setChecked(true);
        for (int i = 0; i < tagEntity.getSelpronameLabel().size(); i++)
            tagEntity.getSelpronameLabel().get(i).setChecked(true);
        for (int i = 0; i < tagEntity.getSeluseLabel().size(); i++)
            tagEntity.getSeluseLabel().get(i).setChecked(true);

        purchaseParams.bid=buyId;
        if (purchaseResult.getFrontLabel().getFrontLabelList().getCateLabel().size() == 0) {
            purchaseParams.type=0;
        } else {
            purchaseParams.type=Integer.valueOf(purchaseResult.getFrontLabel().getFrontLabelList().getCateLabel().get(0).getLabel_id());
        }


        // The saved label description is appended directly after the remark with no separator; for
        // example, remark "A" and description "B" give "AB".
        if(!TextUtils.isEmpty(purchaseResult.getFrontLabelDesc()))
            desc.setText(purchaseResult.getRemark()+purchaseResult.getFrontLabelDesc());
        else desc.setText(purchaseResult.getRemark());

        // Photos are replaced only when the launching intent carries an "images" extra, and even
        // then they are taken from the Result rather than from that extra. The add cell is
        // appended last again.
        if (getIntent().getStringArrayListExtra("images") != null) {
            imageList.clear();
            imageList.addAll(purchaseResult.getImglist());
            imageList.add(new Imglist());
            refreshImageViews();
        }
        accept.setChecked(purchaseResult.getIsCustomize()==1);
        low.setText(purchaseResult.getMinPrice());
        high.setText(purchaseResult.getMaxPrice());
        amount.setText(purchaseResult.getAmount()+"");
        unit.setText(purchaseResult.getUnit());
        // An unknown unit falls back to index 0 through indexOfUnit, while the label keeps the
        // server's text.
        unitIndex=indexOfUnit(purchaseResult.getUnit());
        // An active deposit is shown ticked and locked. It counts as active when the amount is
        // above 0, the audit state is not 2, the purchase is not a finished one and the deposit is
        // marked valid. An amount of 10 ticks the first box, 20 the second and any other amount
        // the third, and viewTransparent is made visible.
        if(purchaseResult.getEarnest() != null&&purchaseResult.getEarnest()>0&&purchaseResult.getIsAudit()!=2&&!isFinish&&purchaseResult.getEarnestIsValid()==1){
            acceptSincerityGold.setChecked(true);
            acceptSincerityGold.setEnabled(false);
            if (purchaseResult.getEarnest() == 10) {
                checkMoney1.setChecked(true);
            }else if (purchaseResult.getEarnest() == 20) {
                checkMoney2.setChecked(true);
            }else checkMoney3.setChecked(true);
            checkMoney1.setEnabled(false);
            checkMoney2.setEnabled(false);
            checkMoney3.setEnabled(false);
            layoutSincerityGold.setVisibility(View.VISIBLE);
            viewTransparent.setVisibility(View.VISIBLE);
        }else viewTransparent.setVisibility(View.GONE);
        // The stored day count selects the picker label at position day minus one; for example, 7
        // shows timeOptions entry 6.
        if(purchaseResult.getFfectiveDateTime()>0) {
            purchaseParams.ffective_date = purchaseResult.getFfectiveDateTime();
            validDayIndex=purchaseResult.getFfectiveDateTime();
            ((TextView) findViewById(R.id.text_valid)).setText(timeOptions.get(purchaseResult.getFfectiveDateTime() - 1).getPickerViewText());
            ((TextView) findViewById(R.id.text_valid)).setTextColor(getResources().getColor(R.color.text_333333));
        }

    }

    /**
     * Linear search of unitNames. It returns the first matching index, or 0 when the name is
     * absent or null.
     */
    private int indexOfUnit(String name){
        for (int i = 0; i < unitNames.length; i++) {
            if (unitNames[i].equals(name))
                return i;
        }
        return 0;
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }
    @BindView(R.id.text_valid)
    TextView textValid;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.score_tip)
    TextView scoreTip;
    @BindView(R.id.view_exam)
    TextView viewExam;
    @BindView(R.id.view_exam2)
    TextView viewExam2;
    @BindView(R.id.drag_tip)
    TextView dragTip;
    @BindView(R.id.tv_go_market)
    AppCompatTextView tvGoMarket;
    @OnClick({R.id.iv_back, R.id.score_tip, R.id.tv_go_market, R.id.tv_close, R.id.view_exam2, R.id.drag_tip, R.id.view_exam, R.id.unit_cut, R.id.layout_valid,
            R.id.img_valid_help, R.id.img_sincerity_gold, R.id.img_service, R.id.accept_sincerity_gold, R.id.check_money_1, R.id.check_money_2, R.id.check_money_3, R.id.lblSubmit, R.id.purchase_i_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_service:
                EventTracker.onEvent( pageContext, "PublishPurchase","CustomServiceOnline", "Click");
                startActivity(new MQIntentBuilder(pageContext).setClientInfo(AppSession.extraParams).build());
                break;
            case R.id.score_tip:
                EventTracker.onEvent( pageContext, "PublishPurchase","ShowScoreIntroduce", "Click");
                IosDialog iosDialog = new IosDialog(pageContext, "评分机制说明", "需求越详细，评分就越高，被推荐被搜索就会越准，曝光几率就越大，找到的机会就越大！");
                iosDialog.setRightText("我知道了");
                iosDialog.show();
                break;
            case R.id.tv_go_market:
                EventTracker.onEvent( pageContext, "PublishPurchase","ProductList", "Click");
                Intent intent2=new Intent(this,ProductListPage.class);
                intent2.putExtra("no_keyword",true);
                startActivity(intent2);
                // The product list is opened and then finish() runs, so the exit confirmation can
                // still appear if anything has been entered.
                finish();
                break;
            case R.id.tv_close:
                EventTracker.onEvent( pageContext, "PublishPurchase","CloseTip", "Click");
                findViewById(R.id.ll_tip).setVisibility(View.GONE);
                break;
            case R.id.view_exam2:
                EventTracker.onEvent( pageContext, "PublishPurchase","ShowExample", "Click");
                Intent intent3 =new Intent(pageContext, WebViewActivity.class);
                intent3.putExtra("url", App.getWebList().getPostBuyExample());
                startActivity(intent3);
                break;
            case R.id.drag_tip:
                dragTip.setVisibility(View.INVISIBLE);
                EventTracker.putBoolean(pageContext, "com.hx.sobu.image_purchase_drag_tip", true);
                break;
            case R.id.view_exam:
                EventTracker.onEvent( pageContext, "PublishPurchase","ShowExampleSentence", "Click");
                Intent intent1 =new Intent(pageContext, WebViewActivity.class);
                intent1.putExtra("url", App.getWebList().getPostBuyHelp());
                startActivity(intent1);
                break;
            case R.id.unit_cut:
                // The dialog hands back the chosen item's value, which setUnit uses as an index
                // into unitNames.
                showChoiceDialog("请选择采购单位", ProductUnit.values(), this::onUnitSelected);
                break;
            case R.id.layout_valid:
                hideKeyboard();
                if (timePicker != null) {
                    // Reopens the picker at the previously chosen day; when nothing has been
                    // chosen, the picker keeps its default row.
                    if (validDayIndex > 0) {
                        timePicker.setSelectOptions(validDayIndex - 1);
                    }
                    timePicker.show();
                }
                break;
            case R.id.img_valid_help:
                showValidHelp();
                break;
            case R.id.img_sincerity_gold:
                EventTracker.onEvent( pageContext, "PublishPurchase","EarnestMoney", "Click");
                Intent intent4 =new Intent(pageContext, WebViewActivity.class);
                intent4.putExtra("url", App.getWebList().getBuyEarnest());
                startActivity(intent4);
                break;
            case R.id.accept_sincerity_gold:
                // This only shows or hides the row of amount boxes.
                if (acceptSincerityGold.isChecked()) {
                    layoutSincerityGold.setVisibility(View.VISIBLE);
                } else {
                    layoutSincerityGold.setVisibility(View.GONE);
                }
                break;
            case R.id.check_money_1:
                // The three boxes act as a single choice: ticking one clears the other two, and
                // unticking the current one sets checkedMoney back to 0.
                if (checkMoney1.isChecked()) {
                    checkedMoney = 1;
                    checkMoney2.setChecked(false);
                    checkMoney3.setChecked(false);
                } else checkedMoney = 0;
                break;
            case R.id.check_money_2:
                if (checkMoney2.isChecked()) {
                    checkedMoney = 2;
                    checkMoney1.setChecked(false);
                    checkMoney3.setChecked(false);
                } else checkedMoney = 0;
                break;
            case R.id.check_money_3:
                if (checkMoney3.isChecked()) {
                    checkedMoney = 3;
                    checkMoney2.setChecked(false);
                    checkMoney1.setChecked(false);
                } else checkedMoney = 0;
                break;
            case R.id.lblSubmit:
                submitPurchase();
                break;
            case R.id.purchase_i_know:
                EventTracker.putBoolean(this, "com.hx.sobu.new_purchase_tips", true);
                fraBottom.setVisibility(View.GONE);
                viewHit.setVisibility(View.GONE);
                break;
        }
    }

    void onUnitSelected(final Integer index) {
        setUnit(index);
    }

    /**
     * Validates in a fixed order: a validity is chosen, the description is not blank, the amount
     * is non-empty and non-zero, then the two prices. Only the first failing message is shown and
     * the method stops there.
     */
    private void submitPurchase() {
        if (purchaseParams.ffective_date == 0) {
            showToast("请选择有效期");
        } else if (TextUtils.isEmpty(desc.getText().toString().trim())) {
            showToast("请填写采购说明");
        } else if (TextUtils.isEmpty(amount.getText().toString()) || Float.valueOf(amount.getText().toString()) == 0.0f) {
            showToast("请填写采购数量");
        } else {
            purchaseParams.amount = amount.getText().toString();
            purchaseParams.remark = desc.getText().toString();
            // A price passes when it is empty, exactly 0, or between 0.01 and 9999. For example,
            // 0.005 and 10000 are rejected while 0 and 12.5 pass. The high price is checked the
            // same way, and only after the low price has passed.
            if (TextUtils.isEmpty(low.getText().toString())||!(Double.valueOf(low.getText().toString())>9999||Double.valueOf(low.getText().toString())<0.01&&Double.valueOf(low.getText().toString())!=0)) {
                if ((TextUtils.isEmpty(high.getText().toString())||!(Double.valueOf(high.getText().toString())>9999||Double.valueOf(high.getText().toString())<0.01&&Double.valueOf(high.getText().toString())!=0))) {
                    purchaseParams.min_price = low.getText().toString();
                    purchaseParams.max_price = high.getText().toString();
                    purchaseParams.is_customize = accept.isChecked() ? 1 : 0;
                    // The value sent as operation_second is in milliseconds, measured from
                    // onCreate.
                    purchaseParams.operation_second = System.currentTimeMillis() - startTime;
                    purchaseParams.unit = unitNames[unitIndex];
                    checkUploadsAndSubmit();
                }else showToast("请填写0-9999范围内的价格");

            } else showToast("请填写0-9999范围内的价格");
        }
    }

    /**
     * With at least one photo, submission waits until no upload is pending and then counts the
     * usable photos. None usable shows how many failed, some usable asks whether to continue
     * without the failed ones, and all usable submits directly. Without photos, the image list is
     * sent empty.
     */
    private void checkUploadsAndSubmit() {
        if (imageList.size() > 1) {
            if (!imagePaths.isEmpty()) {
                showToast("图片正在上传中,请稍候");
                return;
            }
            uploadedCount = 0;
            for (int i = 0; i < imageList.size(); i++) {
                if (!imageList.get(i).isUploadFailed() &&
                    !TextUtils.isEmpty(imageList.get(i).getThumbImg()))
                    uploadedCount += 1;
            }
            // The 1 subtracted is the add cell; for example, five entries (four photos) with three
            // uploaded give failedCount 1 and show the continue dialog.
            failedCount = imageList.size() - uploadedCount - 1;
            if (uploadedCount == 0) {
                showToast("您有"+failedCount+"张图片上传失败,请重新上传！");
            } else if (uploadedCount > 0 && uploadedCount < imageList.size() - 1) {
                IosDialog iosDialog = new IosDialog(pageContext,2,"图片上传失败,是否继续发布");
                iosDialog.setLeftButton("继续", new IosDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(IosDialog dlg, View v) {
                        submitWithImages();
                        dlg.dismiss();
                    }
                });
                iosDialog.show();
            } else if (uploadedCount == imageList.size() - 1)
                 submitWithImages();
        } else {
            purchaseParams.oss_img_list = "";
            // checkedMoney 1, 2 and 3 map to 10, 20 and 50. With a deposit, the purchase is posted
            // only after the order step; otherwise it is posted immediately.
            if (checkedMoney > 0) {
                if (checkedMoney == 1) {
                    sincerityParams.money = 10d;
                } else if (checkedMoney == 2) {
                    sincerityParams.money = 20d;
                } else if (checkedMoney == 3) {
                    sincerityParams.money = 50d;
                }
                createSincerityOrder();
            } else postPurchase();
        }
    }

    /**
     * Serializes the usable photos to JSON for oss_img_list, skipping failed entries and the
     * trailing add cell. Newly uploaded photos are sent by OSS path with id 0, and photos without
     * an OSS path are sent by their existing image value and id. It then takes the same deposit
     * branch as checkUploadsAndSubmit.
     */
    private void submitWithImages() {
        List<AddPImage> images = new ArrayList<>();
        for(int i = 0; i < imageList.size() - 1; i++) {
            if (imageList.get(i).isUploadFailed()) continue;
            if (!TextUtils.isEmpty(imageList.get(i).getOssPath())) {
                images.add(new AddPImage(imageList.get(i).getOssPath(),0));
            } else images.add(new AddPImage(imageList.get(i).getImg(),imageList.get(i).getBimgId()));
        }
        purchaseParams.oss_img_list = new Gson().toJson(images);
        if (checkedMoney > 0) {
            if (checkedMoney == 1) {
                sincerityParams.money = 10d;
            } else if (checkedMoney == 2) {
                sincerityParams.money = 20d;
            } else if (checkedMoney == 3) {
                sincerityParams.money = 50d;
            }
            createSincerityOrder();
        } else postPurchase();
    }

    private long startTime;
    /**
     * Sends purchaseParams as JSON to updateBuy when editing (buyId > 0) and to publishBuy
     * otherwise. The submit label stays disabled until either callback runs, so a second tap
     * cannot post twice. On success it opens the success page with the final params, labels,
     * recommendations and optional alert, reports RESULT_OK and closes.
     */
    private void postPurchase() {
        lblSubmit.setEnabled(false);
        DialogUtil.showLoading(pageContext,getResources().getString(R.string.loading));
        Call<PublishPurchaseResp> call ;
        if(buyId>0){
            call=App.apiService.updateBuy(new Gson().toJson(purchaseParams));
        }else{
            call=App.apiService.publishBuy(new Gson().toJson(purchaseParams));
        }
        call.enqueue(new Callback<PublishPurchaseResp>() {
            @Override
            public void onResponse(Call<PublishPurchaseResp> call, Response<PublishPurchaseResp> response) {
                // The button and the loading dialog are restored before any branch, so every
                // response outcome leaves the form usable again.
                lblSubmit.setEnabled(true);
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                final int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    // Only a new purchase raises the local purchase count, which keeps the
                    // first-time guide hidden on later visits. Users with role 1 or 5 also trigger
                    // a "lookingfor" broadcast.
                    if(buyId==0){
                        AppSession.currentUser.setBuyCount(AppSession.currentUser.getBuyCount()+1);
                        if(AppSession.currentUser.getRole()==1 || AppSession.currentUser.getRole()==5){
                            sendBroadcast(new Intent("lookingfor"));
                        }
                    }
                    sendBroadcast(new Intent("refreshlist"));
                    Intent intent= new Intent(pageContext,PublishPurchaseSucceedPage.class);
                    // The server's bid is written into the params so the success page receives the
                    // id of the stored purchase.
                    purchaseParams.bid=response.body().getResult().getBid();
                    intent.putExtra(paramExtra,purchaseParams);
                    intent.putExtra(labelEntityExtra,tagEntity);
                    EventTracker.onEvent( pageContext, "PublishPurchaseSuccess","Show", "Show");
                    intent.putExtra("is_complete",response.body().getResult().getIsCompletingLabel()==1);
                    intent.putExtra("guess", (Serializable) response.body().getResult().getGuess().getGuessInfo());
                    intent.putExtra("recommend_shop", (Serializable) response.body().getResult().getGuess().getRecommend_shop());
                    // The alert text and not_need_new_page are passed only when the server sets
                    // isShow to 1; otherwise an empty alert string is sent.
                    if(response.body().getResult().getAlertInfo()!=null && response.body().getResult().getAlertInfo().getIsShow()==1) {
                        intent.putExtra("alert_message", response.body().getResult().getAlertInfo().getMessage());
                        intent.putExtra("not_need_new_page", getIntent().getBooleanExtra("not_need_new_page", false));

                    }else {
                        intent.putExtra("alert_message","");
                    }
                    startActivity(intent);
                    setResult(Activity.RESULT_OK);
                    // finishActivity bypasses the overridden finish, so no exit confirmation
                    // appears after a successful post.
                    finishActivity();
                }else{
                    showToast(response.body().getMsg());
                    // A relogin status logs the user out after the message has been shown.
                    if(status==AppConstants.STATUS_RELOGIN)
                        AppSession.logout2(pageContext);
                }
            }

            @Override
            public void onFailure(Call<PublishPurchaseResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                if(buyId>0){
                    new ErrorReporter(pageContext,"Buy/update_buy", ThrowableUtil.getStackTraceString(t));
                }else{
                    new ErrorReporter(pageContext,"Buy/publish_buy", ThrowableUtil.getStackTraceString(t));
                }
                DialogUtil.dismissLoading();
                lblSubmit.setEnabled(true);
            }
        });
    }

    /**
     * Any edit to the description, amount, prices or validity label recomputes the score.
     */
    @OnTextChanged(value = {R.id.desc, R.id.amount, R.id.low, R.id.text_valid,R.id.high},callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onTextChanged(CharSequence text) {
        updateScore();
    }

    /**
     * One point per photo, two for a description, and one each for an amount, at least one price
     * and a chosen validity; the bar shows the total out of 10. For example, three photos, a
     * description and an amount give 3 + 2 + 1 = 6, which is 60 percent progress.
     */
    public void updateScore() {
        int baseScore = 0;
        int imageScore = (imageList.size() - 1);
        baseScore = baseScore + imageScore;
        if (!TextUtils.isEmpty(desc.getText().toString())) {
            baseScore = baseScore + descScoreWeight;
        }
        if (!TextUtils.isEmpty(amount.getText().toString())) {
            baseScore = baseScore + 1;
        }
        if (!(TextUtils.isEmpty(low.getText().toString()) && TextUtils.isEmpty(high.getText().toString()))) {
            baseScore = baseScore + 1;
        }
        // textValid keeps its prompt text containing 请选择 until a day is picked, so only a real
        // choice earns the point.
        if (!textValid.getText().toString().contains("请选择")) {
            baseScore = baseScore + 1;
        }

        scoreNum.setText(baseScore + "");
        scoreProgressbar.setProgress(baseScore * 100 / 10);
    }

    List<Datum> cateLabels;

    TagEntity tagEntity;
    /**
     * Fetches the category labels into cateLabels and into tagEntity's type list.
     */
    private void loadCateLabels() {
        Call<GetCateLabelResp> call = App.apiService.getCateLabels(new Gson().toJson(new BaseRequest(pageContext)));
        call.enqueue(new Callback<GetCateLabelResp>() {
            @Override
            public void onResponse(Call<GetCateLabelResp> call, Response<GetCateLabelResp> response) {
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                final int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    cateLabels = response.body().getResult().getData();
                    // Both branches set the type list. Edit mode also builds the selected-label
                    // strings from the lists that fillFromResult filled.
                    if(buyId>0||isFinish) {
                        tagEntity.setTypeTagList(cateLabels);
                        buildSelectedTags(tagEntity);
                    }else tagEntity.setTypeTagList(cateLabels);
                } else {
                    showToast(response.body().getMsg());
                    if(status==AppConstants.STATUS_RELOGIN)
                        AppSession.logout2(pageContext);
                }
            }

            @Override
            public void onFailure(Call<GetCateLabelResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext,"OrderAddress/get_default_address", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    @Override
    public void onDelete(int position) {
        removeImageAt(position);
    }

    /**
     * Removes the entry at that adapter position, then refreshes the grid and the score. An upload
     * still running for that photo later finds no matching thumbnail and marks nothing.
     */
    public void removeImageAt(int position) {
        imageList.remove(position);
        refreshImageViews();
    }

    @Override
    public void onCaptureClick() {
        // Size includes the add cell; for example, three photos (size 4) allow picking 2 more, and
        // "max" passes 5 as the overall photo limit.
        if (imageList.size() < maxImages) {
            Intent intent = new Intent(pageContext, MultipleImagePage.class);
            intent.putExtra("count", maxImages - imageList.size());
            intent.putExtra("max",maxImages - 1);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else showToast("最多只能添加5张照片");
    }

    /**
     * Clears the failure flag, pushes a pending entry and re-uploads from the stored thumbnail
     * path. That path is also the key that matches the result back to this row.
     */
    @Override
    public void onRetry(int position) {
        imageList.get(position).setUploadFailed(false);
        refreshImageViews();
        imagePaths.push(imageList.get(position).getThumbImg());
        uploadImage(imageList.get(position).getThumbImg());
    }

    /**
     * Redraws the grid and hides the empty hint once any photo exists. It shows the drag hint from
     * two photos onward until the user dismisses it, then rescores.
     */
    private void refreshImageViews() {
        photoAdapter.notifyDataSetChanged();
        if (imageList.size() > 1) tips.setVisibility(View.INVISIBLE);
        else tips.setVisibility(View.VISIBLE);
        if (!EventTracker.getBoolean(pageContext, "com.hx.sobu.image_purchase_drag_tip")) {
            if (imageList.size() > 2)
                dragTip.setVisibility(View.VISIBLE);
            else dragTip.setVisibility(View.INVISIBLE);
        }
        updateScore();
    }

    @Override
    public void onUploadSuccess(int index, String thumbPath, String path) {

    }

    @Override
    public void onUploadFailed(int index, String thumbPath) {
    }

    @Override
    public void onOssError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onDragEnd(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Request code for the label picker's result, which is handled by applyTagResult.
     */
    public static final int REQUEST_TAG_ENTITY = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAG_ENTITY) {
                applyTagResult(data);
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                // Each picked file is compressed, pushed as pending, inserted just before the add
                // cell at index size minus 1, and uploaded. Files that fail compression are
                // skipped.
                ArrayList<String> dataList = data.getStringArrayListExtra("datalist");
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        int top = 1;
                        // 新增图片文件
                        File imageFile = BitmapUtils.compressImage(dataList.get(i));
                        // 文件准备好
                        if (imageFile != null) {
                            imagePaths.push(imageFile.getPath());
                            imageList.add(imageList.size() - top,new Imglist(imageFile.getPath()));
                            refreshImageViews();
                            uploadImage(imageFile.getPath());
                        }
                    }
                }
            }else if(requestCode==60){
                ArrayList<ImageEntity> images= (ArrayList<ImageEntity>) data.getSerializableExtra("images");
                List<Imglist> imageList2 = new ArrayList<>();
                if(images.size()<imageList.size()-1) {
                    for (ImageEntity image : images) {
                        if(image.getImgId()<imageList.size())   imageList2.add(imageList.get(image.getImgId()));
                    }
                    imageList2.add(imageList.get(imageList.size() - 1));
                    imageList.clear();
                    imageList.addAll(imageList2);
                    refreshImageViews();
                }
            }
        }
    }

    /**
     * Replaces tagEntity with the picker's result. It then builds a LabelEntity holding copies of
     * each label list filtered to checked entries, with id "1000" also removed from every list
     * except the category list. Finally it copies type, width, weight, thickness and standard into
     * purchaseParams, with a null type becoming 0.
     */
    private void applyTagResult(Intent data) {
        tagEntity = (TagEntity) data.getSerializableExtra("tag_entity");
        LabelEntity labelEntity = new LabelEntity();
        labelEntity.setCate_label(tagEntity.getTypeTagList());
        labelEntity.setCrafts_label(tagEntity.getCraftsLabel());
        labelEntity.setIngredient_label(tagEntity.getIngredientLabel());
        labelEntity.setProname_label(tagEntity.getPronameLabel());
        labelEntity.setStandard_label(tagEntity.getStandardLabel());
        labelEntity.setUse_label(tagEntity.getUseLabel());

        // ArrayList.clone copies only the list, so removing items from it leaves tagEntity's lists
        // intact while the Datum objects stay shared.
        List<Datum> clone =(List<Datum>) ((ArrayList<Datum>)labelEntity.getCate_label()).clone();
        for (Iterator<Datum> it = clone.iterator(); it.hasNext(); ) {
            if (!it.next().isChecked()) {
                it.remove();
            }
        }
        labelEntity.setCate_label(clone);

        clone =(List<Datum>) ((ArrayList<Datum>)labelEntity.getCrafts_label()).clone();
        for (Iterator<Datum> it = clone.iterator(); it.hasNext(); ) {
            Datum ite=it.next();
            if (!ite.isChecked()||ite.getLabel_id().equals("1000")) {
                it.remove();
            }
        }
        labelEntity.setCrafts_label(clone);
        clone =(List<Datum>) ((ArrayList<Datum>)labelEntity.getIngredient_label()).clone();
        for (Iterator<Datum> it = clone.iterator(); it.hasNext(); ) {
            Datum ite=it.next();
            if (!ite.isChecked()||ite.getLabel_id().equals("1000")) {
                it.remove();
            }
        }
        labelEntity.setIngredient_label(clone);
        clone =(List<Datum>) ((ArrayList<Datum>)labelEntity.getProname_label()).clone();
        for (Iterator<Datum> it = clone.iterator(); it.hasNext(); ) {
            Datum ite=it.next();
            if (!ite.isChecked()||ite.getLabel_id().equals("1000")) {
                it.remove();
            }
        }
        labelEntity.setProname_label(clone);
        clone =(List<Datum>) ((ArrayList<Datum>)labelEntity.getUse_label()).clone();
        for (Iterator<Datum> it = clone.iterator(); it.hasNext(); ) {
            Datum ite=it.next();
            if (!ite.isChecked()||ite.getLabel_id().equals("1000")) {
                it.remove();
            }
        }
        labelEntity.setUse_label(clone);
        clone =(List<Datum>) ((ArrayList<Datum>)labelEntity.getStandard_label()).clone();
        for (Iterator<Datum> it = clone.iterator(); it.hasNext(); ) {
            Datum ite=it.next();
            if (!ite.isChecked()||ite.getLabel_id().equals("1000")) {
                it.remove();
            }
        }
        labelEntity.setStandard_label(clone);

        if(tagEntity.getType()==null)
            purchaseParams.type=0;
        else  purchaseParams.type=Integer.valueOf(tagEntity.getType());
        purchaseParams.p_width=tagEntity.getWidth();
        purchaseParams.gram_w=tagEntity.getWeight();
        purchaseParams.thickness=tagEntity.getThickness();
        purchaseParams.standard=tagEntity.getStandard();
        buildTagSummary(tagEntity);
    }
    /**
     * Acts as a count of uploads in flight. Each uploadImage call is preceded by a push, and each
     * result pops once regardless of which path is on top; checkUploadsAndSubmit refuses to submit
     * while the stack is not empty.
     */
    Stack<String> imagePaths = new Stack<>();
    /**
     * Uploads a local file to OSS under "Buy". Results are matched back to imageList by thumbnail
     * path, because rows may be moved or removed while the upload runs.
     */
    private void uploadImage(String imagePath) {
        OssUploader.upload(imagePath, "Buy", 0,new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int position, String thumbPath, final String ossPath) {
                // The pop runs directly in the callback, while list and view updates are posted
                // with runOnUiThread.
                imagePaths.pop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        markUploaded(thumbPath, ossPath);
                        refreshImageViews();
                        if (findPercentView(thumbPath) != null)
                            findPercentView(thumbPath).setText("");
                        ProgressBar progressBar =findProgressBar(thumbPath);
                        if(progressBar!=null)
                            progressBar.setProgress(0);
                        updateScore();
                    }
                });
            }

            @Override
            public void onFailure(int position, String thumbPath, ClientException clientException, ServiceException serviceException) {
                imagePaths.pop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.onUploadError( pageContext);
                        // If the row is gone (index -1), nothing is marked. A failed row is
                        // flagged as failed and uploaded with an empty OSS path, so submit counts
                        // it as failed and onRetry can restart it.
                        int index = indexOfThumb(thumbPath);
                        if (index != -1) {
                            imageList.get(index).setUploadFailed(true);
                            imageList.get(index).setUploaded(true);
                            imageList.get(index).setOssPath("");
                            refreshImageViews();
                        }
                    }
                });

            }

            @Override
            public void onProgress(int progress, String thumbPath, int index) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ProgressBar progressBar =findProgressBar(thumbPath);
                        if(progressBar!=null){
                            Log.e("progress",progress+"");
                            // The bar is shown inverted: at 30 percent it is set to 70, and it
                            // shrinks to 0 as the upload finishes.
                            progressBar.setProgress(100-progress);
                        }else{

                            Log.e("progress",progress+"null");
                        }
                        TextView textView=findPercentView(thumbPath);

                        if(textView!=null) {
                            textView.setText(progress + "%");
                            // The percent label is cleared once the upload reaches 100.
                            if (progress==100)
                                textView.setText("");
                        }
                    }
                });
            }

        },App.oss);
    }
    /**
     * Returns the first position whose thumbnail path equals the given one, or -1; entries with a
     * null thumbnail never match.
     */
    private int indexOfThumb(String thumbPath) {
        for (int i = 0; i < imageList.size(); i++) {
            String thumb = imageList.get(i).getThumbImg();
            if (thumb != null && thumb.equals(thumbPath))
                return i;
        }
        return -1;
    }

    /**
     * Looks up the bound row for that photo. When the row has no bound holder, the lookup yields
     * null and the resulting exception is caught, so callers get null and skip the update.
     */
    private ProgressBar findProgressBar(String thumbPath) {
        int index = indexOfThumb(thumbPath);
        if (index == -1)
            return null;
        else try {
            return (ProgressBar) addPhotoRecyclerview.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.progress_bar);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Unlike indexOfThumb, this updates every row with that thumbnail path, setting the OSS path
     * and clearing the failure flag.
     */
    private void markUploaded(String thumbPath, String ossPath) {
        int size = imageList.size();
        for (int i = 0; i < size; i++) {
            String thumb = imageList.get(i).getThumbImg();
            if (thumb != null && thumb.equals(thumbPath)) {
                imageList.get(i).setOssPath(ossPath);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
            }
        }
    }

    /**
     * Same lookup as findProgressBar, but for the percent text; it likewise returns null when the
     * row is not bound.
     */
    private TextView findPercentView(String thumbPath) {
        int index = indexOfThumb(thumbPath);
        if (index == -1)
            return null;
        else try {
            return (TextView) addPhotoRecyclerview.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.percent);
        } catch (Exception ex) {
            return null;
        }
    }

    public static final String labelKeyExtra = "label_key";
    /**
     * Key under which postPurchase passes tagEntity to the success page.
     */
    public static final String labelEntityExtra = "label_entity";
    public static final String typeResultAction = "type_result";

    /**
     * Builds display strings from the selected lists filled by fillFromResult. Type and product
     * names are joined with no separator; ingredients, crafts and uses are joined by 、 with the
     * trailing one cut off, so 棉 and 麻 become "成分:棉、麻". Non-zero width, weight and thickness are
     * added with cm, g/㎡ and mm, a non-empty standard is added, and each selected standard label
     * becomes its own entry.
     */
    private List<String> buildSelectedTags(TagEntity labelEntity) {
        List<String> lbls = new ArrayList<>();
        StringBuffer sbType = new StringBuffer();
        List<Datum> typeTagList =labelEntity.getSeltypeTagList();
        for (int i = 0; i < typeTagList.size(); i++) {
            sbType.append(typeTagList.get(i).getLabel_name());
        }
        if (!TextUtils.isEmpty(sbType.toString())) {
            lbls.add("类型:" + sbType.toString());
        }
        List<Datum>  pronameLabels=labelEntity.getSelpronameLabel();
        StringBuffer sbProd = new StringBuffer();
        for (int i = 0; i < pronameLabels.size(); i++) {
            sbProd.append(pronameLabels.get(i).getLabel_name());
        }
        if (!TextUtils.isEmpty(sbProd.toString())) {
            lbls.add("品名:" + sbProd.toString());
        }
        List<Datum> ingreDientLabels=labelEntity.getSelingredientLabel();
        StringBuffer sbIngredient = new StringBuffer();
        for (int i = 0; i < ingreDientLabels.size(); i++) {
            Datum label=ingreDientLabels.get(i);
            sbIngredient.append(label.getLabel_name()+"、");
        }
        if (!TextUtils.isEmpty(sbIngredient.toString())) {
            String ingredient=sbIngredient.toString();
            lbls.add("成分:" + ingredient.substring(0,ingredient.length()-1));
        }
        List<Datum> craftsLabels=labelEntity.getSelcraftsLabel();
        StringBuffer sbCafts = new StringBuffer();
        for (int i = 0; i < craftsLabels.size(); i++) {
            Datum label=craftsLabels.get(i);
            sbCafts.append(label.getLabel_name()+"、");
        }
        if (!TextUtils.isEmpty(sbCafts.toString())) {
            String crafts=sbCafts.toString();
            lbls.add("工艺:" + crafts.substring(0,crafts.length()-1));
        }
        List<Datum> useLabels=labelEntity.getSeluseLabel();
        StringBuffer sbuseLabels = new StringBuffer();
        for (int i = 0; i < useLabels.size(); i++) {
            Datum label=useLabels.get(i);
            sbuseLabels.append(label.getLabel_name()+"、");
        }
        if (!TextUtils.isEmpty(sbuseLabels.toString())) {
            String use=sbuseLabels.toString();
            lbls.add("用途:" + use.substring(0,use.length()-1));
        }
        if (labelEntity.getWidth()!= 0) {
            lbls.add("幅宽:" + labelEntity.getWidth()+"cm");
        }
        if (labelEntity.getWeight() != 0) {
            lbls.add("克重:" + labelEntity.getWeight()+"g/㎡");
        }
        if (labelEntity.getThickness() != 0) {
            lbls.add("厚度:" + labelEntity.getThickness()+"mm");
        }
        if(!TextUtils.isEmpty(labelEntity.getStandard())){
            lbls.add("规格:" + labelEntity.getStandard());
        }
        List<Datum> griList=labelEntity.getSelstandardLabel();
        for (int i = 0; i < griList.size(); i++) {
            lbls.add(griList.get(i).getLabel_name());
        }
        return lbls;
    }

    /**
     * Same layout as buildSelectedTags, but it works on the full label lists and keeps only
     * checked items. Product, ingredient, craft and use labels with id "1000" are also left out,
     * while type and standard labels are not filtered by id.
     */
    private List<String> buildTagSummary(TagEntity labelEntity) {
        List<String> lbls = new ArrayList<>();
        List<Datum>  typeTagList=labelEntity.getTypeTagList();
        StringBuffer sbType = new StringBuffer();
        for (int i = 0; i < typeTagList.size(); i++) {
            if (typeTagList.get(i).isChecked()) {
                sbType.append(typeTagList.get(i).getLabel_name());
            }
        }
        if (!TextUtils.isEmpty(sbType.toString())) {
            lbls.add("类型:" + sbType.toString());
        }

        List<Datum> pronameLabels=labelEntity.getPronameLabel();
        StringBuffer sbProd = new StringBuffer();
        for (int i = 0; i < pronameLabels.size(); i++) {
            if (pronameLabels.get(i).isChecked() &&!pronameLabels.get(i).getLabel_id().equals("1000")) {
                sbProd.append(pronameLabels.get(i).getLabel_name());
            }
        }
        if (!TextUtils.isEmpty(sbProd.toString())) {
            lbls.add("品名:" + sbProd.toString());
        }
        List<Datum>  ingreDientLabels=labelEntity.getIngredientLabel();
        StringBuffer sbIngredient = new StringBuffer();
        for (int i = 0; i < ingreDientLabels.size(); i++) {
            Datum label=ingreDientLabels.get(i);
            if (ingreDientLabels.get(i).isChecked() &&!ingreDientLabels.get(i).getLabel_id().equals("1000")) {
                sbIngredient.append(label.getLabel_name()+"、");
            }
        }
        if (!TextUtils.isEmpty(sbIngredient.toString())) {
            String ingredient=sbIngredient.toString();
            lbls.add("成分:" + ingredient.substring(0,ingredient.length()-1));
        }
        List<Datum> craftsLabels=labelEntity.getCraftsLabel();
        StringBuffer sbCafts = new StringBuffer();
        for (int i = 0; i < craftsLabels.size(); i++) {
            Datum label=craftsLabels.get(i);
            if (craftsLabels.get(i).isChecked() &&!craftsLabels.get(i).getLabel_id().equals("1000")) {
                sbCafts.append(label.getLabel_name()+"、");
            }
        }
        if (!TextUtils.isEmpty(sbCafts.toString())) {
            String crafts=sbCafts.toString();
            lbls.add("工艺:" + crafts.substring(0,crafts.length()-1));
        }
        List<Datum> wenByList=labelEntity.getUseLabel();
        StringBuffer sbWen = new StringBuffer();

        for (int i = 0; i < wenByList.size(); i++) {
            Datum label=wenByList.get(i);
            if (wenByList.get(i).isChecked() &&!wenByList.get(i).getLabel_id().equals("1000")) {
                sbWen.append(label.getLabel_name()+"、");
            }
        }
        if (!TextUtils.isEmpty(sbWen.toString())) {
            String use=sbWen.toString();
            lbls.add("用途:" + use.substring(0,use.length()-1));
        }
        if (labelEntity.getWidth()!= 0) {
            lbls.add("幅宽:" + labelEntity.getWidth()+"cm");
        }
        if (labelEntity.getWeight() != 0) {
            lbls.add("克重:" + labelEntity.getWeight()+"g/㎡");
        }
        if (labelEntity.getThickness() != 0) {
            lbls.add("厚度:" + labelEntity.getThickness()+"mm");
        }
        if(!TextUtils.isEmpty(labelEntity.getStandard())){
            lbls.add("规格:" + labelEntity.getStandard());
        }
        List<Datum> griList=labelEntity.getStandardLabel();
        StringBuffer sbStand = new StringBuffer();
        for (int i = 0; i < griList.size(); i++) {
            if(griList.get(i).isChecked())
                lbls.add(griList.get(i).getLabel_name());
        }
        return lbls;
    }

    /**
     * Its money field is set to 10, 20 or 50 before createSincerityOrder runs.
     */
    private SincerityGoldParams sincerityParams;
    /**
     * Set when the deposit order is created, and copied into purchaseParams when the
     * "add_sincerity_purchase" broadcast arrives.
     */
    private String orderNum;
    /**
     * Creates the deposit order and opens the payment page with the amount, the order number and
     * type 3; the purchase itself is not posted here. A null body is ignored without a message,
     * and a network failure is only reported.
     */
    private void createSincerityOrder() {
        App.apiService.createEarnestOrder(new Gson().toJson(sincerityParams)).enqueue(new Callback<CreateSincerityOrderResp>() {
            @Override
            public void onResponse(Call<CreateSincerityOrderResp> call, Response<CreateSincerityOrderResp> response) {
                if (response.body() == null) return;
                final int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    orderNum = response.body().getResult().getOrder_num();
                    Intent intent = new Intent(AddNewPurchasePage.this, CashPage.class);
                    intent.putExtra("price", sincerityParams.money);
                    intent.putExtra("order_num", orderNum);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else if(status==AppConstants.STATUS_RELOGIN)
                    AppSession.logout2(AddNewPurchasePage.this);
                else showToast(response.body().msg);
            }

            @Override
            public void onFailure(Call<CreateSincerityOrderResp> call, Throwable t) {
                new ErrorReporter(AddNewPurchasePage.this,"BuyEarnest/create_order", ThrowableUtil.getStackTraceString(t));
            }
        });
    }


    /**
     * Explains the validity period in a dialog whose confirm button closes it through dismissBoth.
     */
    public void showValidHelp() {
        IosDialog iosDialog = new IosDialog(this, 1, "有效期说明", "有效期说明\n" +"指该条信息最多找几天就不找了。有效期过期后，供应商将不能报价；\n\n" +"有效期可修改\n" +"只要信息仍在寻找中，均可再次修改有效期时长。");
        iosDialog.setRightButton("确定", (dialog, v) -> dismissBoth(iosDialog, dialog, v));
        iosDialog.show();
    }

    /**
     * Dismisses both the dialog passed to the click handler and the one captured by showValidHelp.
     */
    static void dismissBoth(IosDialog iosDialog,IosDialog sgDialog, View v) {
        sgDialog.dismiss();
        iosDialog.dismiss();
    }

    /**
     * Shows the notice bar only when the server text is longer than 4 characters. Its last 4
     * characters become the underlined link text and the rest becomes the title; for example, a
     * 10-character notice splits into 6 and 4. Empty or short text hides the bar.
     */
    private void checkReleaseNotice() {
        App.apiService.isReleasePurchaseV2(new Gson().toJson(new BaseRequest())).enqueue(new Callback<IsReleaseRurchaseResp>() {
            @Override
            public void onResponse(Call<IsReleaseRurchaseResp> call, Response<IsReleaseRurchaseResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                final int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    if(response.body().getResult()!=null){
                        String tips=response.body().getResult().getSend_buy_notice();
                        if(!TextUtils.isEmpty(tips)&&tips.length()>4){
                            findViewById(R.id.ll_tip).setVisibility(View.VISIBLE);
                            String goMarketText = tips.substring(tips.length() - 4, tips.length());
                            String titleStartText = tips.substring(0, tips.length() - 4);
                            ((AppCompatTextView)findViewById(R.id.tv_title_start)).setText(titleStartText);
                            ((AppCompatTextView)findViewById(R.id.tv_go_market)).setText(goMarketText);
                        }else {
                            findViewById(R.id.ll_tip).setVisibility(View.GONE);
                        }
                    }
                } else {
                    showToast(response.body().getMsg());
                    if(status==AppConstants.STATUS_RELOGIN)
                        AppSession.logout2(pageContext);
                }
            }

            @Override
            public void onFailure(Call<IsReleaseRurchaseResp> call, Throwable t) {
                new ErrorReporter(pageContext,"Buy/is_release_purchase", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    /**
     * Opens a list of key–value pairs; the picked item's value reaches the callback through
     * dispatchChoice.
     */
    public void showChoiceDialog(String title,KeyValue[] items, ValueCallback2<Integer> callback) {
        SelectPairDialog choiceDialog=new SelectPairDialog(this, title, items, item -> dispatchChoice(callback, item));
        choiceDialog.show();
    }


    static void dispatchChoice(ValueCallback2 callback, KeyValue item) {
        callback.onResult(item.getValue());
    }

    /**
     * index must lie within unitNames, 0 to 5. The method keeps unitIndex, the request unit and
     * the label in step.
     */
    private void setUnit(final int index) {
        unitIndex = index;
        purchaseParams.unit = unitNames[unitIndex];
        unit.setText(unitNames[unitIndex]);
    }
}
