package com.hx.sobu.ui.productmgr;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cn.lankton.flowlayout.FlowLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.entity.FlatImage;
import com.hx.sobu.data.entity.ImageItem;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.data.entity.UseAge;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.params.QuoteParams;
import com.hx.sobu.data.params.TypeParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getnewusecateresp.Datum;
import com.hx.sobu.data.response.getnewusecateresp.GetNewUseCateResp;
import com.hx.sobu.data.response.productdetailresp.Data;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.data.response.productdetailresp.Result;
import com.hx.sobu.data.response.publishproductresp.PublishProductResp;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddDescPhotoAdapter;
import com.hx.sobu.ui.adapter.AddProPhotoAdapter;
import com.hx.sobu.ui.general.IndexedUploadCallback;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.helper.DragStateListener;
import com.hx.sobu.util.helper.SimpleItemTouchHelperCallback;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;
import com.talvetec.common.widget.SquareRelativeLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is the listener for both photo adapters, the OSS indexed-upload callback for the
 * flat image and the drag listener, and onAttach requires the host Context to implement
 * CategoryListener.
 */
public class AddPhotoFragment extends Fragment implements AddDescPhotoAdapter.DescPhotoListener , AddProPhotoAdapter.ProPhotoActionListener, IndexedUploadCallback, DragStateListener {
    //价格单位组：米、码、千克
    private final static int UNIT_SET_STD=1;
    //价格单位组：另含条、段
    private final static int UNIT_SET_STRIP=2;
    //价格单位组：另含条、pcs
    private final static int UNIT_SET_PCS=3;
    //重量单位组
    private final static int UNIT_SET_GRAM=4;
    //剪样单位
    private final static int UNIT_CUT=5;
    //大货单位
    private final static int UNIT_BIG=6;
    //克重单位
    private final static int UNIT_WEIGHT=7;
    //克重单位（第二组）
    private final static int UNIT_WEIGHT2=8;
    //上传场景
    private static int uploadScene=0;
    /**
     * Only newInstanceForQuote assigns this static field, so a later newInstance call leaves the
     * previous quote in place, and it is read only when uploadScene equals
     * AppRoutes.UPLOAD_SCENE_QUOTE.
     */
    private static QuoteParams quoteParams=null;

    /**
     * onAttach runs before onCreate, so listener is already set when the chosen type is reported;
     * arguments are always present for fragments built by the three factory methods.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isEdit=getArguments().getBoolean(ARG_IS_EDIT);
            // In edit mode the type comes from the serialized Result, so newEditInstance needs no
            // ARG_PARAM1 and the Result must not be null. If isEdit is false and only a Result was
            // stored, getInt falls back to 0.
            if (isEdit){
                editResult=(Result)getArguments().getSerializable(ARG_RESULT);
                productType=editResult.getData().getType();
            }else {
                // In the quote scene a null quoteParams leaves productType at -1, and that -1 is
                // still reported to the host below.
                if(uploadScene==AppRoutes.UPLOAD_SCENE_QUOTE){
                    if(quoteParams!=null){
                        productType=quoteParams.label_type;
                    }
                }else {
                    productType = getArguments().getInt(ARG_PARAM1);
                }
            }
           listener.onCategorySelected(productType);
        }
        // startTime is kept so that submitPublish can store the elapsed milliseconds between
        // creation and saving in operation_second.
        startTime=System.currentTimeMillis();
    }
    /**
     * Copies a quote into the form after resetForType has cleared it. Types 26, 28 and 29 use the
     * second spot/future group and every other type uses the first, with a quote type of 0 meaning
     * spot. Only quote strings that are not empty overwrite the fields.
     */
    private void fillFromQuote(QuoteParams params){
        if(productType==26|| productType==29 ||productType==28){
            if(params.type==0){
                spotFutureGroup2.check(R.id.spot2);
            }else {
                spotFutureGroup2.check(R.id.future2);
            }
        }else {
            if(params.type==0){
                spotFutureGroup.check(R.id.spot);
            }else {
                spotFutureGroup.check(R.id.future);
            }
        }
        if(!TextUtils.isEmpty(params.cut_price)){
            cutPrice.setText(params.cut_price);
        }
        if(!TextUtils.isEmpty(params.cut_units)){
            unitCut.setText(params.cut_units);
        }
        if(!TextUtils.isEmpty(params.price)){
            bigPrice.setText(params.price);
        }
        if(!TextUtils.isEmpty(params.units)){
            unitBig.setText(params.units);
            // minUnit drops the first two characters of the big unit label, for example 元/千克
            // becomes 千克; a label shorter than two characters makes substring throw, and the label
            // is then shown as it is.
            try{
                minUnit.setText(unitBig.getText().toString().substring(2));
            }catch (Exception e){
                minUnit.setText(unitBig.getText());
            }

        }
        // Images are copied only when the quote carries at least one, so a quote without images
        // keeps the single placeholder cell in each grid.
        if(!DataUtils.isListEmpty(params.imagelist)){
            fillImagesFromQuote(params);
        }
        updateScore();
    }
    /**
     * Parses oss_img_list as a JSON string array and pairs it by index with imagelist, so the path
     * list must have at least as many entries as imagelist or get(i) throws. The first four images
     * become product photos and the rest description photos; with six images, indices 0 to 3 go to
     * photoImages and 4 and 5 go to descImages. Each Imglist is built from the local path, the OSS
     * path and true.
     */
    private void fillImagesFromQuote(QuoteParams params){
        List<String> pathList=new Gson().fromJson(params.oss_img_list,new TypeToken<List<String>>(){}.getType());
        List<UploadImageEntity> imageEntityList=params.imagelist;
        List<Imglist>topImgList=new ArrayList<>();
        List<Imglist>restImgList=new ArrayList<>();
        for(int i=0;i<(imageEntityList.size()>4?4:imageEntityList.size());i++){
            topImgList.add(new Imglist(imageEntityList.get(i).getLocalPath(),pathList.get(i),true));
        }
        // Inserting at index 0 keeps the empty add-cell placeholder, which onCreateView appended,
        // at the end of the list.
        photoImages.addAll(0,topImgList);
        if(imageEntityList.size()>4){
            for(int i=4;i<imageEntityList.size();i++){
                restImgList.add(new Imglist(imageEntityList.get(i).getLocalPath(),pathList.get(i),true));
            }
            descImages.addAll(0,restImgList);
            refreshDescList();
        }
        refreshPhotoList();

    }
    /**
     * When both the cut and the bulk unit labels contain 米 or 码 (metre or yard), only the bulk
     * weight row is shown. Otherwise each weight row is shown unless its own label contains 千克
     * (kilogram). For example, cut 元/米 with bulk 元/千克 leaves the cut weight row visible and hides
     * the bulk one.
     */
    private void refreshUnitVisibility(){
        String cutUnits= unitCut.getText().toString();
        String bigUnits= unitBig.getText().toString();
        if ((cutUnits.contains("米") || cutUnits.contains("码")) && (bigUnits.contains("米") || bigUnits.contains("码"))){
            cutWeightLayout.setVisibility(View.GONE);
            bigWeightLayout.setVisibility(View.VISIBLE);
        }else{
            if(!cutUnits.contains("千克")){
                cutWeightLayout.setVisibility(View.VISIBLE);
            }else{
                cutWeightLayout.setVisibility(View.GONE);
            }
            if(!bigUnits.contains("千克")){
                bigWeightLayout.setVisibility(View.VISIBLE);
            }else{
                bigWeightLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * ButterKnife calls this after the text changes in any listed EditText, so programmatic
     * setText calls in resetForType and the fill methods also recompute the score many times while
     * the form is being populated.
     */
    @OnTextChanged(value = {R.id.big_weight, R.id.gram_weight, R.id.width, R.id.composition, R.id.thickness, R.id.density,
            R.id.composition2, R.id.spec, R.id.material, R.id.composition3, R.id.gram2_weight, R.id.width2,
            R.id.process, R.id.pro_num, R.id.pro_title, R.id.cut_price,
            R.id.color_price, R.id.flower, R.id.use2, R.id.pro_name,R.id.yarn,R.id.cut_weight,R.id.big_min}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onTextChanged(CharSequence s) {
        updateScore();
    }

    /**
     * Set in onAttach from the host Context and cleared in onDetach, so it is valid only while the
     * fragment is attached.
     */
    CategoryListener listener;

    Unbinder binder;
    /**
     * These are the keys of the argument Bundle: the plain type, the serialized product detail for
     * editing, and the edit flag.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_RESULT = "result";
    private static final String ARG_IS_EDIT = "is_edit";
    public static final String ADD_PRO_FRAGMENT_TAG = "add_pro_fragment";
    boolean isEdit;
    /**
     * -1 means no type has been chosen; updateScore awards its first point only when the value
     * differs from -1.
     */
    private int productType =-1;
    /**
     * Only the type goes into the Bundle; the buy id, offer source, new-product flag and upload
     * scene are written to static fields, so every instance shares them and the most recent
     * factory call wins.
     */
    public static AddPhotoFragment newInstance(int productType, int buyId, int offerSource, boolean isNewProduct, int uploadScene) {
        AddPhotoFragment fragment = new AddPhotoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, productType);
        AddPhotoFragment.buyId = buyId;
        AddPhotoFragment.offerSource = offerSource;
        AddPhotoFragment.isNewProduct = isNewProduct;
        AddPhotoFragment.uploadScene=uploadScene;
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as newInstance, but it also stores the quote in the static quoteParams that onCreate
     * and onCreateView read when the scene is the quote scene.
     */
    public static AddPhotoFragment newInstanceForQuote(int productType, int buyId, int offerSource, boolean isNewProduct, int uploadScene,QuoteParams params) {
        AddPhotoFragment fragment = new AddPhotoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, productType);
        AddPhotoFragment.buyId = buyId;
        AddPhotoFragment.offerSource = offerSource;
        AddPhotoFragment.isNewProduct = isNewProduct;
        AddPhotoFragment.uploadScene=uploadScene;
        AddPhotoFragment.quoteParams=params;
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Position in R.array.qua_standard that showStandardPicker preselects; resetForType sets it to
     * 0 and fillFromProductDetail sets it from the stored standard.
     */
    int standardIndex = 0;

    /**
     * The fragment's type is taken from editResult in onCreate. When showUnavailable is true, the
     * category dialog is shown at once with the given context, before the fragment is even
     * attached.
     */
    public static AddPhotoFragment newEditInstance(boolean isEdit, Result editResult,boolean showUnavailable,Context context) {
        AddPhotoFragment fragment = new AddPhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESULT, editResult);
        args.putBoolean(ARG_IS_EDIT, isEdit);
        fragment.setArguments(args);

        if(showUnavailable) {
            showUnavailableCategoryDialog(context);
        }
        return fragment;
    }
    /**
     * The context must be an AddProPhotoPage, because the button casts it to open the type
     * selector with false before dismissing the dialog.
     */
    public static void showUnavailableCategoryDialog(final Context context){
        IosDialog iosDialog=new IosDialog(context,"原产品分类已不可用，请重新选择分类","若不选择则将默认归为其他面料");
        iosDialog.setRightButton("好的", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                ((AddProPhotoPage)context).showTypeSelector(false);
                dialog.dismiss();
            }
        });
        iosDialog.show();
    }

    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.pro_title)
    EditText proTitle;
    @BindView(R.id.pro_num)
    EditText proNum;
    @BindView(R.id.score_progressbar)
    ProgressBar scoreProgressbar;
    @BindView(R.id.score_num)
    TextView scoreNum;
    @BindView(R.id.score_tip)
    TextView scoreTip;
    @BindView(R.id.title_exampale)
    TextView titelExample;
    @BindView(R.id.drag_tip)
    TextView dragTip;
    @BindView(R.id.tip_to_pc)
    TextView tipToPc;

    /**
     * The colour card price, cut-sample price, its unit label and its unit weight; the cut weight
     * is sent only while its row is visible.
     */
    @BindView(R.id.color_price)
    EditText colorPrice;
    @BindView(R.id.cut_price)
    EditText cutPrice;
    @BindView(R.id.unit_cut)
    TextView unitCut;
    @BindView(R.id.cut_weight)
    EditText cutWeight;

    /**
     * The bulk price, its unit label, the minimum-order unit label derived from it, and the
     * minimum order quantity, which submitForm requires to be between 1 and 9999.
     */
    @BindView(R.id.big_price)
    EditText bigPrice;
    @BindView(R.id.unit_big)
    TextView unitBig;
    @BindView(R.id.min_unit)
    TextView minUnit;
    @BindView(R.id.big_min)
    EditText bigMin;

    /**
     * Tapping showMore toggles moreLayout and swaps the arrow icon on moreText; resetForType and
     * changeProductType hide moreLayout again.
     */
    @BindView(R.id.show_more_layout)
    LinearLayout showMore;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.more_layout)
    LinearLayout moreLayout;
    @BindView(R.id.gram_weight)
    EditText gramWeight;
    @BindView(R.id.width)
    EditText width;
    @BindView(R.id.composition)
    EditText composition;
    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.density)
    EditText density;
    @BindView(R.id.material_layout)
    LinearLayout materialLayout;
    @BindView(R.id.composition2_layout)
    LinearLayout composition2Layout;
    @BindView(R.id.spec_layout)
    LinearLayout specLayout;
    @BindView(R.id.thickness_layout)
    LinearLayout thicknessLayout;
    @BindView(R.id.thickness)
    EditText thickness;
    @BindView(R.id.composition3_layout)
    LinearLayout composition3Layout;
    @BindView(R.id.composition3)
    EditText composition3;
    @BindView(R.id.gram2_layout)
    LinearLayout gram2Layout;
    @BindView(R.id.width2_layout)
    LinearLayout width2Layout;
    @BindView(R.id.gram2_weight)
    EditText gram2Weight;
    /**
     * unitWeight is the gram-weight unit label in the first attribute row, and unit2Weight is the
     * one in the second row, which types 1, 3, 28 and 29 use.
     */
    @BindView(R.id.unit_weight)
    TextView unitWeight;
    @BindView(R.id.unit2_weight)
    TextView unit2Weight;
    @BindView(R.id.width2)
    EditText width2;
    @BindView(R.id.material)
    EditText material;
    @BindView(R.id.composition2)
    EditText composition2;
    @BindView(R.id.spec)
    EditText spec;
    @BindView(R.id.use_tag_layout)
    LinearLayout useTagLayout;
    @BindView(R.id.tag_layout)
    FlowLayout tagLayout;
    @BindView(R.id.use2_layout)
    LinearLayout use2Layout;
    @BindView(R.id.use2)
    EditText use2;

    @BindView(R.id.pro_name)
    EditText proName;

    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;
    @BindView(R.id.flower)
    EditText flower;
    @BindView(R.id.select_standard_layout)
    LinearLayout selectStandardLayout;
    @BindView(R.id.select_standard)
    TextView selectStandard;
    @BindView(R.id.yarn_layout)
    LinearLayout yarnLayout;
    @BindView(R.id.yarn)
    EditText yarn;
    @BindView(R.id.density_layout)
    LinearLayout densityLayout;
    @BindView(R.id.process)
    EditText process;
    @BindView(R.id.mid_layout)
    LinearLayout midLayout;
    @BindView(R.id.spot_future_layout)
    LinearLayout spotFutureLayout;
    @BindView(R.id.spot)
    RadioButton spot;
    @BindView(R.id.future)
    RadioButton future;
    /**
     * Two separate spot/future radio groups exist because the two attribute layouts each contain
     * one. Which group is read for the status depends on productType, in fillFromProductDetail,
     * fillFromQuote and submitForm.
     */
    @BindView(R.id.spot_future_group)
    RadioGroup spotFutureGroup;
    @BindView(R.id.spot_future_group2)
    RadioGroup spotFutureGroup2;
    @BindView(R.id.spot_future_layout2)
    LinearLayout spotFutureLayout2;
    @BindView(R.id.spot2)
    RadioButton spot2;
    @BindView(R.id.future2)
    RadioButton future2;
    /**
     * Holds the flat-image preview; refreshMainPhoto shows it when a local or remote path is set
     * and hides it otherwise.
     */
    @BindView(R.id.squre_image_layout)
    SquareRelativeLayout squreImageLayout;
    @BindView(R.id.del_photo)
    TextView delPhoto;
    @BindView(R.id.big_weight)
    EditText bigWeight;
    @BindView(R.id.add_desc_recyclerview)
    RecyclerView addDescRecyclerview;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.image_layout)
    RelativeLayout imageLayout;
    /**季节层**/
    @BindView(R.id.season_layout)
    LinearLayout seasonLayout;
    @BindView(R.id.sping)
    CheckBox sping;
    @BindView(R.id.summer)
    CheckBox summer;
    @BindView(R.id.fall)
    CheckBox fall;
    @BindView(R.id.winter)
    CheckBox winter;
    @BindView(R.id.add_photo_recyclerview)
    RecyclerView addPhotoRecyclerview;
    @BindView(R.id.pro_desc)
    EditText proDesc;
    @BindView(R.id.square_add)
    SquareRelativeLayout squareAdd;
    @BindView(R.id.unit_tip_1)
    TextView unitTip1;
    @BindView(R.id.unit_tip_2)
    TextView unitTip2;
    @BindView(R.id.cut_weight_layout)
    LinearLayout cutWeightLayout;
    @BindView(R.id.big_weight_layout)
    LinearLayout bigWeightLayout;
    @BindView(R.id.photo_count)
    TextView photoCount;
    /**
     * Shown only while the last flat-image upload failed; tapping it uploads the same local file
     * again.
     */
    @BindView(R.id.fail_layout)
    LinearLayout failLayout;
    @BindView(R.id.pro_name_layout)
    LinearLayout proNameLayout;

    /**
     * The request codes route onActivityResult. Each maximum counts the add-cell placeholder, so 5
     * allows four product photos and 31 allows thirty description photos, which matches the toast
     * texts.
     */
    private final int REQUEST_ADD_PHOTO = 1, REQUEST_ADD_DESC_PHOTO = 100,MAX_PHOTO_COUNT=5,MAX_DESC_PHOTO_COUNT=31,REQUEST_MAIN_PHOTO=2;
    /**
     * Both adapters are built over photoImages and descImages; the fragment changes those lists
     * directly and then calls notifyDataSetChanged through refreshPhotoList or refreshDescList.
     */
    AddProPhotoAdapter photoAdapter;
    AddDescPhotoAdapter descAdapter;
    //编辑时是否还需回填已选用途
    private boolean usesPending = true;
    /**
     * Each grid has its own ItemTouchHelper, and the drag callbacks onDragStart and onDragEnd
     * start a drag on one or the other.
     */
    private ItemTouchHelper photoTouchHelper;
    private ItemTouchHelper descTouchHelper;

    /**
     * Both lists are created in onCreateView with one empty Imglist as the add-cell placeholder,
     * which stays last, so new photos are inserted at size()-1 and counts use size()-1.
     */
    private List<Imglist> photoImages = null;
    private List<Imglist> descImages = null;
    //用于跟踪图片上传的情况，当两个栈都为空时，表示上传完成
    Stack<String> uploadingPhotos = new Stack<>();
    /**
     * Each push in onActivityResult, onRetry and onRetryClick is matched by one pop in the upload
     * callbacks. pop removes the top item whichever upload finished, so the stacks work only as
     * counters of pending uploads.
     */
    Stack<String> uploadingDescs = new Stack<>();

    /**
     * The order of these arrays matters: findUnitIndex returns positions in them for the picker,
     * and the remembered defaults below index into priceUnitsStd.
     */
    private String[] priceUnitsStd = new String[]{"元/米", "元/码", "元/千克"};
    private String[] priceUnitsStrip = new String[]{"元/米", "元/码", "元/千克", "元/条", "元/段"};
    private String[] priceUnitsPcs = new String[]{"元/米", "元/码", "元/千克", "元/条", "元/pcs"};
    private String[] priceUnitsKg=new String[]{"元/米","元/千克"};
    /**
     * The two gram-weight units; both weight memories start at the first entry and are reset to it
     * by resetForType.
     */
    private String[] gramUnits=new String[]{"g/㎡", "g/m"};
    private String weightUnit = gramUnits[0];
    private String weight2Unit = gramUnits[0];

    /**
     * The remembered units per type group. Default covers types 20 and 25, B covers 6, 10, 11, 13,
     * 14, 21, 23, 24 and 27, C covers 22, D covers 26, E covers 28 and F covers 1, 3 and 29.
     * resetForType sets them all to metre except bigUnitDefault, which it sets to kilogram.
     */
    private String cutUnitDefault = priceUnitsStd[0];
    private String bigUnitDefault = priceUnitsStd[2];

    private String cutUnitGroupB = priceUnitsStd[0];
    private String bigUnitGroupB = priceUnitsStd[0];
    private String cutUnitGroupC=priceUnitsStd[0];
    private String bigUnitGroupC=priceUnitsStd[0];
    private String cutUnitGroupE=priceUnitsStd[0];
    private String bigUnitGroupE=priceUnitsStd[0];
    private String cutUnitGroupF=priceUnitsStd[0];
    private String bigUnitGroupF=priceUnitsStd[0];
    private String cutUnitGroupD=priceUnitsStd[0];
    private String bigUnitGroupD=priceUnitsStd[0];
    /**
     * Use tags from the server plus tags the user typed in; a uses id of 0 marks a user-typed tag,
     * which is always shown checked and can be deleted.
     */
    List<Datum> usesTags = new ArrayList<>();
    boolean shareAfterPublish = false;
    /**
     * Request body for the save call. resetForType replaces it with a fresh object, so code that
     * writes into it, such as the quote branch in onCreateView, must run after resetForType or
     * fillFromProductDetail.
     */
    AddProParams productParams;
    /**
     * Holds the single flat image as a local path, an uploaded path and a failed flag;
     * resetForType creates a new one and refreshMainPhoto renders it.
     */
    FlatImage flatImage;

    /**
     * Static values written by the factory methods; submitForm copies buyId and offerSource into
     * the request only when buyId is positive, and submitPublish broadcasts a purchase refresh on
     * the same condition.
     */
    private static int buyId, offerSource;
    private static boolean isNewProduct;


    /**
     * Builds the view in a fixed order. It binds the views, sets up both five-column grids with
     * their placeholders, adapters and drag helpers, then fills the form for editing or resets it
     * for the type, applies quote data and finally loads use tags. The fill and reset steps need
     * the lists and adapters, because they call updateScore, which reads the list sizes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_photo, container, false);
        binder = ButterKnife.bind(this, view);
        // Converts 4dp to pixels for the grid spacing, for example 12px at a display density of 3,
        // and truncates it to an int below.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        addPhotoRecyclerview.addItemDecoration(new GridNormalSpacesItemDecoration((int) padding, 5));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        addPhotoRecyclerview.setLayoutManager(manager);

        addDescRecyclerview.addItemDecoration(new GridNormalSpacesItemDecoration((int) padding, 5));
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 5);
        addDescRecyclerview.setLayoutManager(manager2);

        photoImages = new ArrayList<>();
        // The empty Imglist is the add-cell placeholder; updateScore, submitForm and the photo
        // limits all assume it is present.
        photoImages.add(new Imglist());
        descImages = new ArrayList<>();
        descImages.add(new Imglist());

        photoAdapter = new AddProPhotoAdapter(getActivity(), photoImages, this);
        photoAdapter.setListener(this);
        addPhotoRecyclerview.setAdapter(photoAdapter);

        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(photoAdapter);
        photoTouchHelper = new ItemTouchHelper(callback);
        photoTouchHelper.attachToRecyclerView(addPhotoRecyclerview);

        descAdapter = new AddDescPhotoAdapter(getActivity(), descImages, this);
        descAdapter.setListener(this);
        addDescRecyclerview.setAdapter(descAdapter);

        SimpleItemTouchHelperCallback callback2 = new SimpleItemTouchHelperCallback(descAdapter);
        descTouchHelper = new ItemTouchHelper(callback2);
        descTouchHelper.attachToRecyclerView(addDescRecyclerview);
        // productId is set before the fill because resetForType, called inside it, copies
        // productId into productParams.pid only when it is not 0.
        if (isEdit) {
            productId=editResult.getData().getPid();
           fillFromProductDetail();
           submit.setText("确认修改");
        } else {
             if (isNewProduct) {
                   submit.setText("确认报价，同时发布新产品");
            } else {
                   submit.setText("立即发布");
            }
            resetForType(productType);
        }
        // Runs after resetForType has created productParams; quote submissions carry the upload
        // scene and the quote's spot/future type as status.
        if(uploadScene ==AppRoutes.UPLOAD_SCENE_QUOTE){
            if(quoteParams!=null){
                productParams.upload_scene= uploadScene;
                productParams.status=quoteParams.type;
                fillFromQuote(quoteParams);
            }
        }


        // Called here for both new and edit forms; the response later rebuilds the tag views and,
        // when editing, checks the product's saved uses.
        loadUsesCategories();
        return view;
    }

    /**
     * Season codes 1 to 4 stand for spring, summer, autumn and winter, the same codes
     * getSeasonCodes builds. This only checks boxes and never unchecks them, and a null or empty
     * list changes nothing.
     */
    private void setSeasonChecks(List<String> seasonCodes) {
        if (seasonCodes == null || seasonCodes.size() == 0) {
            return;
        }
        if (seasonCodes.contains("1")) {
            sping.setChecked(true);
        }
        if (seasonCodes.contains("2")) {
            summer.setChecked(true);
        }
        if (seasonCodes.contains("3")) {
            fall.setChecked(true);
        }
        if (seasonCodes.contains("4")) {
            winter.setChecked(true);
        }
    }

    /**
     * The host must implement CategoryListener; a failed cast is turned into a ClassCastException
     * that names the host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (AddPhotoFragment.CategoryListener) context;
        } catch (Exception e) {
            throw new ClassCastException(context.toString() + "must implement OnButton2ClickListener");
        }
    }

    /**
     * 0 unless editing; resetForType copies a non-zero value into productParams.pid so the save
     * call updates that product.
     */
    int productId;
    Result editResult;

    /**
     * Loads a saved product into the form. resetForType runs first because it clears every field
     * and replaces productParams and flatImage, and the fields are written afterwards. Unit labels
     * get 元 prepended to the stored unit, and minUnit is that label minus its first two
     * characters.
     */
    private void fillFromProductDetail() {
        Data product=editResult.getData();
        resetForType(product.getType());
        // addAll at index 0 places the saved images ahead of the placeholder, which onCreateView
        // added, so the add cell stays last.
        photoImages.addAll(0,editResult.getData().getTopImg());
        descImages.addAll(0,editResult.getImglist());
        refreshPhotoList();
        refreshDescList();
         proTitle.setText(product.getName());
        proNum.setText(product.getProItem());
        colorPrice.setText(product.getCardPrice());

        cutPrice.setText(product.getCutPrice());
        unitCut.setText("元" + product.getCutUnits());

        cutWeight.setText(product.getCutWeight());
        bigWeight.setText(product.getGoodsWeight());

        bigPrice.setText(product.getPrice());
        unitBig.setText("元" + product.getUnit());
        bigMin.setText(product.getMinOrderNum() + "");
        try{
            minUnit.setText(unitBig.getText().toString().substring(2));
        }catch (Exception e){
            minUnit.setText(unitBig.getText());
        }

        flatImage.setImagePath(product.getProductTiledImages());


        // The gram weight is kept only when it is all digits; 120 is kept, while 120.5 is cleared
        // because [0-9]* has no dot, and an empty value also matches.
        gramWeight.setText(product.getGramW());
        gram2Weight.setText(product.getGramW());
        if(isNumeric(product.getGramW())){
            gramWeight.setText(product.getGramW());
            gram2Weight.setText(product.getGramW());
        }else {
            gramWeight.setText("");
            gram2Weight.setText("");
        }

        // The gram unit falls back to g/㎡ when the weight or its stored unit is empty, so both
        // labels always show one of the two gram units.
        if(TextUtils.isEmpty(product.getGramW())){
            unitWeight.setText(gramUnits[0]);
            unit2Weight.setText(gramUnits[0]);
        }else {
            if(!TextUtils.isEmpty(product.getGramWeightUnit())){
                unitWeight.setText(product.getGramWeightUnit());
                unit2Weight.setText(product.getGramWeightUnit());
            }else {
                unitWeight.setText(gramUnits[0]);
                unit2Weight.setText(gramUnits[0]);
            }
        }

        width.setText(product.getPWidth());
        width2.setText(product.getPWidth());

        composition.setText(product.getIngredients());
        composition2.setText(product.getIngredients());
        composition3.setText(product.getIngredients());
        thickness.setText(product.getThickness());
        // Only type 26 keeps its uses as free text; other types restore their uses as checked tags
        // when loadUsesCategories answers.
        if(productType==26){
            use2.setText(product.getUses());
        }

        // Types 6, 10, 11, 13, 14, 20 to 25 and 27 use the first spot and future group; every
        // other type uses the second. A status of 0 means spot.
        if(productType==20|| productType==25|| productType==6|| productType==22|| productType==10|| productType==11|| productType==13|| productType==14|| productType==21|| productType==23|| productType==24|| productType==27){
            if(product.getStatus()==0){
                spotFutureGroup.check(R.id.spot);
            }else {
                spotFutureGroup.check(R.id.future);
            }
        }else {
            if(product.getStatus()==0){
                spotFutureGroup2.check(R.id.spot2);
            }else {
                spotFutureGroup2.check(R.id.future2);
            }
        }

        material.setText(product.getMaterial());
        spec.setText(product.getStandard());
        proName.setText(product.getProName());
        // 请选择 is the placeholder text that submitForm and updateScore compare against to detect
        // that no standard was chosen.
        if(TextUtils.isEmpty(product.getQualityStandards())){
            selectStandard.setText("请选择");
        }else {
            selectStandard.setText(product.getQualityStandards());
        }
        // Returns 0 when the stored standard is empty or not in the array, so the picker then
        // preselects the first entry.
        standardIndex=findStandardIndex(product.getQualityStandards());
        yarn.setText(product.getModels());
        density.setText(product.getDensity());
        process.setText(product.getProcess());
        flower.setText(product.getFlower());
        setSeasonChecks(product.getSeason());
        // The preview is refreshed only when a flat image exists; the path was already copied
        // above, and refreshMainPhoto also recomputes the score.
        if (!TextUtils.isEmpty(product.getProductTiledImages())) {
            flatImage.setImagePath(product.getProductTiledImages());
            refreshMainPhoto();
        }
        proDesc.setText(product.getFabricDetail());
        // These attributes are copied into productParams, which no view in this fragment shows, so
        // an edit submits them with their saved values.
        productParams.c_id=product.getCateId();
        productParams.elastic=product.getElastic();
        productParams.new_thickness=product.getNewThickness();
        productParams.fastness=product.getFastness();
        productParams.ventilation=product.getVentilation();
        productParams.soft=product.getSoft();


        // Runs last because the cut and bulk unit labels were set directly above, and the weight
        // rows depend on both.
        refreshUnitVisibility();
    }
    /**
     * [0-9]* accepts only digits and also the empty string, so "" and "300" return true while
     * "3.5" and "12a" return false.
     */
    public static boolean isNumeric(String str){
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }
    /**
     * Returns the position of the exact match in R.array.qua_standard, or 0 when the value is
     * empty or not found.
     */
    private int findStandardIndex(String value){
        if(!TextUtils.isEmpty(value)){
            String[] standarsArray=getResources().getStringArray(R.array.qua_standard);

            for(int i=0;i<standarsArray.length;i++){
                if(value.equals(standarsArray[i])){
                   return i;
                }
            }
        }
        return 0;
    }
    /**
     * Switches the type without clearing inputs, photos or productParams, unlike resetForType. It
     * hides every optional row and shows the rows for the new type, sets the unit labels from the
     * remembered units, recomputes them in refreshUnitLabels and reloads the use tags for the new
     * type.
     */
    public void changeProductType(int type) {
        productType = type;
        midLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        useTagLayout.setVisibility(View.GONE);
        use2Layout.setVisibility(View.GONE);
        materialLayout.setVisibility(View.GONE);
        composition2Layout.setVisibility(View.GONE);
        specLayout.setVisibility(View.GONE);
        proNameLayout.setVisibility(View.GONE);
        selectStandardLayout.setVisibility(View.GONE);
        yarnLayout.setVisibility(View.GONE);
        densityLayout.setVisibility(View.GONE);
        processLayout.setVisibility(View.GONE);
        flowerLayout.setVisibility(View.GONE);
        seasonLayout.setVisibility(View.GONE);
        thicknessLayout.setVisibility(View.GONE);
        composition3Layout.setVisibility(View.GONE);
        gram2Layout.setVisibility(View.GONE);
        width2Layout.setVisibility(View.GONE);
        spotFutureLayout.setVisibility(View.GONE);
        spotFutureLayout2.setVisibility(View.GONE);
        proNum.setHint("必填");

        // Types 1, 3 and 29 and type 28 use the second attribute rows with the second spot/future
        // group, type 26 uses the material, spec and free-text use rows, and 6, 10 to 14, 20 to 25
        // and 27 use the middle layout with the first group.
        switch (productType) {
            case 1:
            case 3:
            case 29:
                composition3Layout.setVisibility(View.VISIBLE);
                gram2Layout.setVisibility(View.VISIBLE);
                width2Layout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                yarnLayout.setVisibility(View.VISIBLE);
                densityLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                spotFutureLayout2.setVisibility(View.VISIBLE);
                break;
            case 6:
                midLayout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                yarnLayout.setVisibility(View.VISIBLE);
                densityLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                spotFutureLayout.setVisibility(View.VISIBLE);

                break;
            case 10:
            case 11:
            case 13:
            case 14:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 27:
                midLayout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                yarnLayout.setVisibility(View.VISIBLE);
                densityLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                spotFutureLayout.setVisibility(View.VISIBLE);
                break;
            case 22:
                midLayout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                yarnLayout.setVisibility(View.VISIBLE);
                densityLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                spotFutureLayout.setVisibility(View.VISIBLE);
                break;
            case 26:
                use2Layout.setVisibility(View.VISIBLE);
                materialLayout.setVisibility(View.VISIBLE);
                composition2Layout.setVisibility(View.VISIBLE);
                specLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                spotFutureLayout2.setVisibility(View.VISIBLE);

                break;
            case 28:
                thicknessLayout.setVisibility(View.VISIBLE);
                composition3Layout.setVisibility(View.VISIBLE);
                gram2Layout.setVisibility(View.VISIBLE);
                width2Layout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                spotFutureLayout2.setVisibility(View.VISIBLE);
                break;

        }
        // refreshUnitLabels runs right after and overwrites these labels for most types; for type
        // 21, the cut label is first set to cutUnitDefault and then replaced with cutUnitGroupB.
        switch (productType) {
            case 1:
            case 3:
            case 29:
                unitCut.setText(cutUnitGroupF);
                unitBig.setText(bigUnitGroupF);
                break;
            case 6:
                unitCut.setText(cutUnitGroupB);
                unitBig.setText(bigUnitGroupB);
                break;
            case 10:
            case 11:
            case 13:
            case 14:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 27:
                unitCut.setText(cutUnitDefault);
                unitBig.setText(bigUnitDefault);
                break;
            case 22:
                unitCut.setText(cutUnitGroupC);
                unitBig.setText(bigUnitGroupC);
                break;
            case 26:
                unitCut.setText(cutUnitGroupD);
                unitBig.setText(bigUnitGroupD);
                break;
            case 28:
                unitCut.setText(cutUnitGroupE);
                unitBig.setText(bigUnitGroupE);
                break;

        }
        refreshUnitLabels(productType);
        // Use tags depend on the type, so they are fetched again; the merge in the response keeps
        // tags the user had checked, matching them by name.
        loadUsesCategories();
    }

    /**
     * Returns the form to an empty state for the type. It creates a new productParams, taking c_id
     * from the host intent's cid extra with 0 as default, and a new flatImage. It clears every
     * field and resets every remembered unit, installs score listeners and shows the rows for the
     * type. The photo lists must already exist, because the radio checks below trigger
     * updateScore.
     */
    public void resetForType(int type) {
        productParams = new AddProParams();
        productParams.c_id = getActivity().getIntent().getIntExtra("cid",0);
        if (productId!= 0){
           productParams.pid=productId;
        }
        flatImage = new FlatImage();
        productType = type;
        midLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        useTagLayout.setVisibility(View.GONE);
        use2Layout.setVisibility(View.GONE);
        materialLayout.setVisibility(View.GONE);
        composition2Layout.setVisibility(View.GONE);
        specLayout.setVisibility(View.GONE);
        proNameLayout.setVisibility(View.GONE);
        selectStandardLayout.setVisibility(View.GONE);
        yarnLayout.setVisibility(View.GONE);
        densityLayout.setVisibility(View.GONE);
        processLayout.setVisibility(View.GONE);
        flowerLayout.setVisibility(View.GONE);
        seasonLayout.setVisibility(View.GONE);
        thicknessLayout.setVisibility(View.GONE);
        composition3Layout.setVisibility(View.GONE);
        gram2Layout.setVisibility(View.GONE);
        width2Layout.setVisibility(View.GONE);
        proNum.setHint("必填");
        // A default for types not listed in the switch; refreshUnitLabels recomputes minUnit for
        // every listed type.
        minUnit.setText("米");

        standardIndex = 0;
        cutUnitDefault = priceUnitsStd[0];
        bigUnitDefault = priceUnitsStd[2];
        cutUnitGroupB = priceUnitsStd[0];
        bigUnitGroupB = priceUnitsStd[0];

        cutUnitGroupC=priceUnitsStd[0];
        bigUnitGroupC=priceUnitsStd[0];

        cutUnitGroupE=priceUnitsStd[0];
        bigUnitGroupE=priceUnitsStd[0];

        cutUnitGroupF=priceUnitsStd[0];
        bigUnitGroupF=priceUnitsStd[0];

        cutUnitGroupD=priceUnitsStd[0];
        bigUnitGroupD=priceUnitsStd[0];
        //两个重量单位
        weightUnit=gramUnits[0];
        weight2Unit=gramUnits[0];

        spotFutureLayout.setVisibility(View.GONE);
        spotFutureLayout2.setVisibility(View.GONE);

        // setOnCheckedChangeListener replaces any listener from an earlier reset, so repeated
        // resets never stack score callbacks.
        spotFutureGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                updateScore();
            }
        });
        spotFutureGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                updateScore();
            }
        });

        // Checking spot fires the listeners set just above, so the score is recomputed and the
        // spot/future point always counts in updateScore.
        spotFutureGroup.check(R.id.spot);
        spotFutureGroup2.check(R.id.spot2);

        // The down arrow matches moreLayout, which was hidden above.
        moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.more_arrow_down), null);
        selectStandard.setText("请选择");

        proTitle.setText("");
        proNum.setText("");
        colorPrice.setText("");
        cutPrice.setText("");
        bigPrice.setText("");
        bigMin.setText("");
        gramWeight.setText("");
        width.setText("");
        composition.setText("");
        thickness.setText("");
        composition3.setText("");
        gram2Weight.setText("");
        width2.setText("");

        use2.setText("");
        material.setText("");
        composition2.setText("");
        spec.setText("");
        proName.setText("");
        yarn.setText("");

        density.setText("");
        process.setText("");
        flower.setText("");

        sping.setChecked(false);
        summer.setChecked(false);
        fall.setChecked(false);
        winter.setChecked(false);
        // The colour card price starts at 0.1 after the clear, so a fresh form already earns its
        // point in updateScore.
        colorPrice.setText("0.1");
        bigMin.setText("");
        sping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateScore();
            }
        });
        summer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateScore();
            }
        });
        fall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateScore();
            }
        });
        winter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateScore();
            }
        });
        proDesc.setText("");
        switch (productType) {
            case 1:
            case 3:
            case 29:
                composition3Layout.setVisibility(View.VISIBLE);
                gram2Layout.setVisibility(View.VISIBLE);
                width2Layout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                yarnLayout.setVisibility(View.VISIBLE);
                densityLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                spotFutureLayout2.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                break;
            case 6:
                midLayout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                yarnLayout.setVisibility(View.VISIBLE);
                densityLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                spotFutureLayout.setVisibility(View.VISIBLE);

                break;
            case 10:
            case 11:
            case 13:
            case 14:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 27:
                midLayout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                yarnLayout.setVisibility(View.VISIBLE);
                densityLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                spotFutureLayout.setVisibility(View.VISIBLE);
                // refreshUnitLabels replaces this below: for type 21, minUnit ends as 米, because
                // bigUnitGroupB was just reset to 元/米.
                minUnit.setText("千克");

                break;
            case 22:
                midLayout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                yarnLayout.setVisibility(View.VISIBLE);
                densityLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                spotFutureLayout.setVisibility(View.VISIBLE);
                break;
            case 26:
                use2Layout.setVisibility(View.VISIBLE);
                materialLayout.setVisibility(View.VISIBLE);
                composition2Layout.setVisibility(View.VISIBLE);
                specLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                spotFutureLayout2.setVisibility(View.VISIBLE);
                break;
            case 28:
                thicknessLayout.setVisibility(View.VISIBLE);
                composition3Layout.setVisibility(View.VISIBLE);
                gram2Layout.setVisibility(View.VISIBLE);
                width2Layout.setVisibility(View.VISIBLE);
                useTagLayout.setVisibility(View.VISIBLE);
                proNameLayout.setVisibility(View.VISIBLE);
                selectStandardLayout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                flowerLayout.setVisibility(View.VISIBLE);
                seasonLayout.setVisibility(View.VISIBLE);
                spotFutureLayout2.setVisibility(View.VISIBLE);
                break;
        }
        refreshUnitLabels(productType);
    }
    /**
     * Writes the remembered cut and bulk units into the labels for the type, and the gram unit
     * from weight2Unit for types 1, 3, 28 and 29 or weightUnit for the others. minUnit becomes the
     * bulk label without its first two characters, so 元/码 becomes 码. Type 26 keeps its gram label.
     * An unlisted type such as -1 changes no label, and every type ends with the weight-row
     * visibility update.
     */
    private void refreshUnitLabels(int productType){
        switch (productType){
            case 1:
            case 3:
            case 29:
                unitCut.setText(cutUnitGroupF);
                unitBig.setText(bigUnitGroupF);
                unitWeight.setText(weight2Unit);
                minUnit.setText(bigUnitGroupF.substring(2));
                break;
            case 6:
                unitCut.setText(cutUnitGroupB);
                unitBig.setText(bigUnitGroupB);
                unitWeight.setText(weightUnit);
                minUnit.setText(bigUnitGroupB.substring(2));
                break;
            case 20:
            case 25:
                unitCut.setText(cutUnitDefault);
                unitBig.setText(bigUnitDefault);
                unitWeight.setText(weightUnit);
                minUnit.setText(bigUnitDefault.substring(2));
                break;
            case 26:
                unitCut.setText(cutUnitGroupD);
                unitBig.setText(bigUnitGroupD);
                minUnit.setText(bigUnitGroupD.substring(2));
                break;
            case 28:
                unitCut.setText(cutUnitGroupE);
                unitBig.setText(bigUnitGroupE);
                unitWeight.setText(weight2Unit);
                minUnit.setText(bigUnitGroupE.substring(2));
                break;
            case 10:
            case 11:
            case 13:
            case 14:
            case 21:
            case 23:
            case 24:
            case 27:
                unitCut.setText(cutUnitGroupB);
                unitBig.setText(bigUnitGroupB);
                unitWeight.setText(weightUnit);
                minUnit.setText(bigUnitGroupB.substring(2));
                break;
            case 22:
                unitCut.setText(cutUnitGroupC);
                unitBig.setText(bigUnitGroupC);
                unitWeight.setText(weightUnit);
                minUnit.setText(bigUnitGroupC.substring(2));
                break;
        }
        refreshUnitVisibility();
    }
    /**
     * Finds where the currently remembered unit sits in the candidate array so the picker
     * preselects it. It returns 0 when there is no match or the type and unit kind have no branch,
     * for example UNIT_WEIGHT for type 28 or any unit for type -1.
     */
    private int findUnitIndex(String[] candidates, int unitType) {
         switch (productType){
             case 1:
             case 3:
             case 29:
                 if (unitType == UNIT_CUT) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (cutUnitGroupF.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 } else if (unitType == UNIT_BIG) {
                         for (int i = 0; i < candidates.length; i++) {
                             if (bigUnitGroupF.equals(candidates[i])) {
                                 return i;
                             }
                         }
                         return 0;
                     }else if (unitType == UNIT_WEIGHT2) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (weight2Unit.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }
                break;
             case 6:
                 if (unitType == UNIT_CUT) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (cutUnitGroupB.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 } else if (unitType == UNIT_BIG) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (bigUnitGroupB.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }else if (unitType == UNIT_WEIGHT) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (weightUnit.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }
                 break;
             case 10:
             case 11:
             case 13:
             case 14:
             case 20:
             case 21:
             case 23:
             case 24:
             case 25:
             case 27:
                 if (unitType == UNIT_CUT) {
                     for (int i = 0; i < candidates.length; i++) {
                         // Only types 20 and 25 remember their cut unit in cutUnitDefault; the
                         // other types of this case use group B, the same split that setUnit
                         // makes.
                         if ((productType == 20 || productType == 25 ? cutUnitDefault : cutUnitGroupB).equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 } else if (unitType == UNIT_BIG) {
                     for (int i = 0; i < candidates.length; i++) {
                         // For every type of this case the bulk unit is matched against
                         // bigUnitDefault; showUnitPicker copies the visible bulk label into it
                         // just before, so the preselection follows the label.
                         if (bigUnitDefault.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }else if (unitType == UNIT_WEIGHT) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (weightUnit.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }
                 break;
             case 22:
                 if (unitType == UNIT_CUT) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (cutUnitGroupC.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 } else if (unitType == UNIT_BIG) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (bigUnitGroupC.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }else if (unitType == UNIT_WEIGHT) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (weightUnit.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }
                 break;
             case 26:
                 if (unitType == UNIT_CUT) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (cutUnitGroupD.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 } else if (unitType == UNIT_BIG) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (bigUnitGroupD.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }
                 break;
             case 28:
                 if (unitType == UNIT_CUT) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (cutUnitGroupE.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 } else if (unitType == UNIT_BIG) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (bigUnitGroupE.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }else if (unitType == UNIT_WEIGHT2) {
                     for (int i = 0; i < candidates.length; i++) {
                         if (weight2Unit.equals(candidates[i])) {
                             return i;
                         }
                     }
                     return 0;
                 }
                 break;
         }

        return 0;
    }
    /**
     * Stores a chosen unit in the type's memory and in its label. A bulk unit change reruns
     * refreshUnitLabels so minUnit follows, for example choosing 元/码 shows 码. Gram units go to
     * unitWeight or unit2Weight, type 26 ignores them, and an unlisted type only updates
     * visibility.
     */
    private void setUnit(String unit, int unitType) {
        switch (productType){
            case 1:
            case 3:
            case 29:
                if (unitType == UNIT_CUT) {
                    cutUnitGroupF=unit;
                    unitCut.setText(unit);
                } else if (unitType == UNIT_BIG) {
                    bigUnitGroupF=unit;
                    unitBig.setText(unit);
                    refreshUnitLabels(productType);
                }else if (unitType == UNIT_WEIGHT2) {
                      // The second-row gram unit is written to weight2Unit and unit2Weight;
                      // refreshUnitLabels also copies weight2Unit into unitWeight for these types.
                      weight2Unit=unit;
                     unit2Weight.setText(unit);
                }
                break;
            case 6:
                if (unitType == UNIT_CUT) {
                    cutUnitGroupB=unit;
                    unitCut.setText(unit);
                } else if (unitType == UNIT_BIG) {
                    bigUnitGroupB=unit;
                    unitBig.setText(unit);
                    refreshUnitLabels(productType);
                }else if (unitType == UNIT_WEIGHT) {
                    weightUnit = unit;
                    unitWeight.setText(weightUnit);
                }
                    break;
            case 10:
            case 11:
            case 13:
            case 14:
            case 21:
            case 23:
            case 24:
            case 27:
                if (unitType == UNIT_CUT) {
                    cutUnitGroupB=unit;
                    unitCut.setText(unit);
                } else if (unitType == UNIT_BIG) {
                    bigUnitGroupB=unit;
                    unitBig.setText(unit);
                    refreshUnitLabels(productType);
                }else if (unitType == UNIT_WEIGHT) {
                    weightUnit=unit;
                    unitWeight.setText(weightUnit);
                }
                break;
            case 20:
            case 25:
                if (unitType == UNIT_CUT) {
                    cutUnitDefault=unit;
                    unitCut.setText(unit);
                } else if (unitType == UNIT_BIG) {
                    unitBig.setText(unit);
                    bigUnitDefault = unit;
                    refreshUnitLabels(productType);
                }else if (unitType == UNIT_WEIGHT) {
                    weightUnit = unit;
                    unitWeight.setText(weightUnit);
                }
                break;
            case 22:
                if (unitType == UNIT_CUT) {
                    cutUnitGroupC=unit;
                    unitCut.setText(unit);
                } else if (unitType == UNIT_BIG) {
                    bigUnitGroupC= unit;
                    unitBig.setText(unit);
                    refreshUnitLabels(productType);
                }else if (unitType == UNIT_WEIGHT) {
                    weightUnit=unit;
                    unitWeight.setText(weightUnit);
                }
                break;
            case 26:
                if (unitType == UNIT_CUT) {
                    cutUnitGroupD=unit;
                    unitCut.setText(unit);
                } else if (unitType == UNIT_BIG) {
                    bigUnitGroupD=unit;
                    unitBig.setText(unit);
                    refreshUnitLabels(productType);
                }
                break;
            case 28:
                if (unitType == UNIT_CUT) {
                    cutUnitGroupE=unit;
                    unitCut.setText(unit);
                } else if (unitType == UNIT_BIG) {
                    bigUnitGroupE=unit;
                    unitBig.setText(unit);
                    refreshUnitLabels(productType);
                }else if (unitType == UNIT_WEIGHT2) {
                    weight2Unit=unit;
                    unit2Weight.setText(weight2Unit);
                }
                break;
        }

       refreshUnitVisibility();
    }

    /**
     * Before opening the list it copies the visible labels into the type's memory.
     * fillFromProductDetail and fillFromQuote set the labels directly, and without this step
     * findUnitIndex would preselect an old unit. The chosen entry goes through setUnit, and the
     * dialog then closes.
     */
    private void showUnitPicker(final int setGroupNum, final int unitType) {
        String title = null;
        //保存值
        switch (productType){
            case 1:
            case 3:
            case 29:
                cutUnitGroupF=unitCut.getText().toString();
                bigUnitGroupF=unitBig.getText().toString();
                break;
            case 6:
                // Types 6 and 10 to 27 except 20 and 25 also copy the bulk label into
                // bigUnitDefault, because findUnitIndex matches bulk units for these types against
                // bigUnitDefault.
                bigUnitDefault = unitBig.getText().toString();
                cutUnitGroupB = unitCut.getText().toString();
                bigUnitGroupB = unitBig.getText().toString();
                break;
            case 10:
            case 11:
            case 13:
            case 14:
            case 21:
            case 23:
            case 24:
            case 27:
                bigUnitDefault = unitBig.getText().toString();
                cutUnitGroupB = unitCut.getText().toString();
                bigUnitGroupB = unitBig.getText().toString();
                break;
            case 20:
            case 25:
                cutUnitDefault = unitCut.getText().toString();
                bigUnitDefault = unitBig.getText().toString();
                break;
            case 22:
                cutUnitGroupC=unitCut.getText().toString();
                bigUnitGroupC=unitBig.getText().toString();
                break;
            case 26:
                cutUnitGroupD=unitCut.getText().toString();
                bigUnitGroupD=unitBig.getText().toString();
                break;
            case 28:
                cutUnitGroupE=unitCut.getText().toString();
                bigUnitGroupE=unitBig.getText().toString();
                break;
        }

        // The callers in onViewClicked pass only UNIT_SET_GRAM or a group from getUnitGroup, so
        // one of these cases always sets candidates.
        String[] candidates = null;
        switch (setGroupNum) {
            case UNIT_SET_STD:
                candidates = priceUnitsStd;
                break;
            case UNIT_SET_PCS:
                candidates = priceUnitsPcs;
                break;
            case UNIT_SET_STRIP:
                candidates = priceUnitsStrip;
                break;
            case UNIT_SET_GRAM:
                candidates=gramUnits;
                break;
        }

        switch (unitType) {
            case UNIT_CUT:
                title = "剪样";
                break;
            case UNIT_BIG:
                title = "大货";
                break;
            case UNIT_WEIGHT:
                title="克重";
                break;
            case UNIT_WEIGHT2:
                title="克重";
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择" + title + "单位");
        // Copied into a final local so the click listener, an anonymous inner class, can index it
        // with the chosen position.
        final String[] finalCandidates = candidates;
        builder.setSingleChoiceItems(candidates, findUnitIndex(candidates, unitType), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setUnit(finalCandidates[which], unitType);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Explains why a unit weight is needed: the freight template computes weight-based shipping
     * for the quantity a buyer orders.
     */
    private void showWeightUnitInfo(){
    IosDialog iosDialog=new IosDialog(getActivity(),"单位重量说明","使用运费模板需要填写单位重量。在买家下单时，商品的运费根据运费模板来自动计算，而选择计重运费的商品，系统需要了解商品的单位重量，从而来换算出商品实际购买数量单位的计重运费。");
    iosDialog.setRightText("我知道了");
     iosDialog.show();

    }

    /**
     * Type 22 adds the strip and segment units, type 26 adds the strip and pcs units, and every
     * other type gets only metre, yard and kilogram.
     */
    private int getUnitGroup(){
        switch (productType){
            case 22:
                return UNIT_SET_STRIP;
            case 26:
                return UNIT_SET_PCS;
        }
        return UNIT_SET_STD;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * After unbind the bound view fields are cleared; refreshUsesTags checks tagLayout for null
     * for this reason.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * Routes every bound click. The delete button clears both flat-image paths and the failed flag
     * before redrawing, and the example link opens the URL that App.getWebList supplies in
     * WebViewActivity.
     */
    @OnClick({R.id.score_tip, R.id.submit, R.id.square_add, R.id.title_exampale, R.id.unit_cut, R.id.unit_big, R.id.show_more_layout,
            R.id.unit_tip_1,R.id.unit_tip_2,R.id.drag_tip,R.id.unit_weight,R.id.select_standard,R.id.del_photo,R.id.unit2_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.drag_tip:
                dragTip.setVisibility(View.INVISIBLE);
                break;
            case R.id.square_add:
                pickFlatImage();
                break;
            case R.id.del_photo:
               flatImage.setImageLocalPath("");
               flatImage.setImagePath("");
               flatImage.setUpoadFailed(false);
               refreshMainPhoto();
                break;
            case R.id.unit_tip_1:
                EventTracker.trackEvent(getActivity(),"PublishProduct","ShowWeightIntro","Click");
                showWeightUnitInfo();
                break;
            case R.id.unit_tip_2:
                EventTracker.trackEvent(getActivity(),"PublishProduct","ShowWeightIntro","Click");
                showWeightUnitInfo();
                break;
            case R.id.unit_cut:
                showUnitPicker(getUnitGroup(), UNIT_CUT);
                break;
            case R.id.unit_weight:
                showUnitPicker(UNIT_SET_GRAM,UNIT_WEIGHT);
                break;
            case R.id.select_standard:
                showStandardPicker();
                break;
            case R.id.submit:
                submitForm();
                break;
            case R.id.title_exampale:
                EventTracker.trackClick(getContext(),"PublishProduct","ShowExample");
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getPostProductExample());
                startActivity(intent);
                break;
            case R.id.unit_big:
                showUnitPicker(getUnitGroup(), UNIT_BIG);
                break;
            case R.id.unit2_weight:
                showUnitPicker(UNIT_SET_GRAM, UNIT_WEIGHT2);
                break;

            case R.id.score_tip:
               EventTracker.trackClick(getContext(),"PublishProduct","ShowScoreIntroduce");
               IosDialog iosDialog=new IosDialog(getActivity(),"评分机制说明","产品数据越详情，评分就越高，被推荐被搜索就会越准，曝光率也会越高！");
                 iosDialog.setRightText("我知道了");
                 iosDialog.show();
                 break;
            case R.id.show_more_layout:
                moreLayout.setVisibility(moreLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (moreLayout.getVisibility() == View.GONE) {
                    moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.more_arrow_down), null);
                } else {
                    moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.more_arrow_up), null);
                }
                break;
        }
    }

    /**
     * Validates the form and builds the request in a fixed order. It blocks while any upload is
     * pending and builds the image lists before checking the text fields, then the type-specific
     * attributes. After that it copies every field into productParams and calls submitPublish; any
     * failed check shows a toast and returns without sending.
     */
    private void submitForm() {
        if (!uploadingPhotos.isEmpty()) {
            showToast("请等待图片上传完成");
            return;
        }
        if (!uploadingDescs.isEmpty()) {
            showToast("请等待图片上传完成");
            return;
        }
        List<ImageItem> imgList = new ArrayList<>();
        // Each image prefers its new OSS path and falls back to the server image of an edited
        // product; the placeholder has neither and is skipped, and img_id carries pimgId as text.
        for (int i = 0; i < photoImages.size(); i++) {
            if (!TextUtils.isEmpty(photoImages.get(i).getOssPath())) {
                ImageItem item = new ImageItem();
                item.img = photoImages.get(i).getOssPath();
                item.img_id=photoImages.get(i).getPimgId()+"";
                imgList.add(item);
            } else if(!TextUtils.isEmpty(photoImages.get(i).getImg())){
                ImageItem item = new ImageItem();
                item.img = photoImages.get(i).getImg();
                item.img_id=photoImages.get(i).getPimgId()+"";
                imgList.add(item);
            }
        }
        if (imgList.size() < 1) {
            showToast("请上传产品主图");
            return;
        }
        String imgListJson = new Gson().toJson(imgList);
        productParams.top_img = imgListJson;

        List<ImageItem> imgList2 = new ArrayList<>();
        for (int i = 0; i < descImages.size(); i++) {
            if (!TextUtils.isEmpty(descImages.get(i).getOssPath())) {
                ImageItem item = new ImageItem();
                item.img = descImages.get(i).getOssPath();
                item.img_id=descImages.get(i).getPimgId()+"";
                imgList2.add(item);
            }else if(!TextUtils.isEmpty(descImages.get(i).getImg())){
                ImageItem item = new ImageItem();
                item.img = descImages.get(i).getImg();
                item.img_id=descImages.get(i).getPimgId()+"";
                imgList2.add(item);
            }
        }
        // Description photos are optional, and an empty list is sent as an empty string rather
        // than as a JSON array.
        if (imgList2.size() < 1) {
            productParams.imglist = "";
        }else {
            String imgList2Json = new Gson().toJson(imgList2);
            productParams.imglist = imgList2Json;
        }




        if (TextUtils.isEmpty(proTitle.getText().toString())) {
            showToast("请填写产品标题");
            return;
        }
        // A title longer than 30 characters is rejected; exactly 30 is accepted.
        if(proTitle.getText().toString().length()>30){
            showToast("产品标题不能超过30个字符");
            return;
        }

        if (TextUtils.isEmpty(proNum.getText().toString())) {
            showToast("请填写产品货号");
            return;
        }

        if (TextUtils.isEmpty(bigPrice.getText().toString())) {
            showToast("请正确填写大货价格");
            return;
        }
        if (TextUtils.isEmpty(bigMin.getText().toString())) {
            showToast("请填写1~9999范围内的起定量");
            return;
        }
        // The accepted range is 1 to 9999 inclusive, so 0 and 10000 are rejected.
        int num = Integer.valueOf(bigMin.getText().toString());
        if (num < 1 || num > 9999) {
            showToast("请填写1~9999范围内的起定量");
            return;
        }

        // The types that use the first attribute row must have a gram weight, a digits-only width
        // and a composition before the request is built.
        switch (productType) {
            case 6:
            case 10:
            case 11:
            case 13:
            case 14:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 27:
                if (TextUtils.isEmpty(gramWeight.getText().toString())) {
                    showToast("请正确填写克重");
                    return;
                }
                if (TextUtils.isEmpty(width.getText().toString())) {
                    showToast("请正确填写有效幅宽");
                    return;
                }
                if (!isNumeric(width.getText().toString())) {
                    showToast("有效幅宽只能填写数字");
                    return;
                }
                if (TextUtils.isEmpty(composition.getText().toString())) {
                    showToast("请正确填写成分");
                    return;
                }
                break;
        }
        // This changes the field itself, so from here on the fragment treats the product as type
        // 29, which every switch handles together with 1 and 3.
        if (productType == 1 || productType == 3) {
            productType = 29;
        }

        productParams.type = productType;

        productParams.name = proTitle.getText().toString();

        productParams.price = bigPrice.getText().toString();
        productParams.cut_price = cutPrice.getText().toString();

        productParams.cut_units = unitCut.getText().toString();
        productParams.card_price = colorPrice.getText().toString();
        productParams.pro_name = proName.getText().toString();

        // The cut weight is sent only while refreshUnitVisibility shows its row; otherwise an
        // empty value replaces whatever was typed.
        if(cutWeightLayout.getVisibility()==View.VISIBLE){
            productParams.cut_weight=cutWeight.getText().toString();
        }else {
            productParams.cut_weight="";
        }
        productParams.goods_weight=bigWeight.getText().toString();

      // The ingredient comes from the composition field of the row the type shows: the first row,
      // composition2 for type 26, or composition3 for the second-row types.
      if(productType==20||productType==25||productType==21||productType==24||productType==27||productType==6||productType==22||productType==10||productType==11||productType==23||productType==13||productType==14){
            productParams.ingredient = composition.getText().toString();
        }
        if (productType == 26) {
            productParams.ingredient = composition2.getText().toString();
        }
        if (productType == 1||productType==3||productType==28||productType==29) {
            productParams.ingredient = composition3.getText().toString();
        }
        productParams.standard = spec.getText().toString();
        productParams.thickness = thickness.getText().toString();
        if (productType==20||productType==25||productType==21||productType==24||productType==27||productType==6||productType==22||productType==10||productType==11||productType==23||productType==13||productType==14) {
            productParams.gram_w = gramWeight.getText().toString();
        }
        if (productType == 1||productType==3||productType==28||productType==29) {
            productParams.gram_w = gram2Weight.getText().toString();
        }
        if(productType==26){
            productParams.gram_w="";
        }

        productParams.season = getSeasonCodes();
        // Type 26 sends its free text. Other types send an empty string when no tag checkbox on
        // screen is checked, or else a JSON array of checked server tags plus every user-typed
        // tag, whose id is 0.
        if (productType == 26) {
            productParams.uses = use2.getText().toString();
        } else {
            List<UseAge> useList = new ArrayList<>();
            if(countCheckedUses()==0){
                productParams.uses="";
            }else {
                for (int i = 0; i < usesTags.size(); i++) {
                    if (usesTags.get(i).isChecked() || usesTags.get(i).getUsesId()==0) {
                        UseAge ua = new UseAge();
                        ua.uses_id = usesTags.get(i).getUsesId();
                        ua.uses_name = usesTags.get(i).getUsesName();
                        useList.add(ua);
                    }
                }

                String usesJson = new Gson().toJson(useList);
                productParams.uses = usesJson;
            }

        }
        if (productType == 20||productType==25||productType==21||productType==24||productType==27||productType==6||productType==22||productType==10||productType==11||productType==23||productType==13||productType==14) {
            productParams.p_width = width.getText().toString();
        }
        // For the second-row types the width is optional, but a non-empty width must be digits
        // only.
        if (productType == 1||productType==3||productType==28||productType==29) {
            if(!TextUtils.isEmpty(width2.getText().toString())){
                if(!isNumeric(width2.getText().toString())){
                    showToast("有效幅宽只能填写数字");
                    return;
                }
            }
            productParams.p_width = width2.getText().toString();
        }
        if(productType==26){
            productParams.p_width="";
        }

        productParams.material = material.getText().toString();

        // The status is 0 for spot and 1 for future, read from the same radio group that
        // fillFromProductDetail and the reset chose for the type.
        if (productType==20||productType==25||productType==21||productType==24||productType==27||productType==6||productType==22||productType==10||productType==11||productType==23||productType==13||productType==14) {
            if (spotFutureGroup.getCheckedRadioButtonId() == R.id.spot) {
                productParams.status = 0;
            } else {
                productParams.status = 1;
            }
        } else {
            if (spotFutureGroup2.getCheckedRadioButtonId() == R.id.spot2) {
                productParams.status = 0;
            } else {
                productParams.status = 1;
            }
        }
        productParams.crafts = process.getText().toString();
        productParams.pro_item = proNum.getText().toString();
        productParams.flower = flower.getText().toString();
        productParams.unit = unitBig.getText().toString();
        productParams.fabric_detail = proDesc.getText().toString();
        // c_id is read again from the host intent here, replacing the value fillFromProductDetail
        // copied from the saved product.
        productParams.c_id = getActivity().getIntent().getIntExtra("cid",0);
        productParams.productTiledImages=flatImage.getImagePath();

        productParams.minOrderNum=Integer.parseInt(bigMin.getText().toString());
        productParams.models=yarn.getText().toString();
        // The 请选择 placeholder is sent as an empty standard, and for type 2 the standard in
        // productParams is left untouched.
        if(selectStandard.getText().toString().equals("请选择")){
            productParams.qualityStandards="";
        }else {
            if(productType!=2){
                productParams.qualityStandards = selectStandard.getText().toString();
            }
        }
        productParams.density=density.getText().toString();

        // The gram unit comes from the second-row label while that row is visible, and type 2
        // sends it empty.
        if(productType!=2){
            if(gram2Layout.getVisibility()==View.VISIBLE){
                productParams.gramWeightUnit=unit2Weight.getText().toString();
            }else {
                productParams.gramWeightUnit=unitWeight.getText().toString();
            }
        }else {
            productParams.gramWeightUnit="";
        }

        if (buyId > 0) {
            productParams.buy_id = buyId;
            productParams.offer_source = offerSource;
        }


        submitPublish();
    }

    /**
     * Joins the checked seasons with commas in spring-to-winter order, so spring and autumn give
     * "1,3" and no checks give an empty string.
     */
    private String getSeasonCodes() {
        String seasonCodes = "";
        if (sping.isChecked()) {
            seasonCodes += "1";
        }
        if (summer.isChecked()) {
            if (!seasonCodes.isEmpty()) {
                seasonCodes += ",";
            }
            seasonCodes += "2";
        }
        if (fall.isChecked()) {
            if (!seasonCodes.isEmpty()) {
                seasonCodes += ",";
            }
            seasonCodes += "3";
        }
        if (winter.isChecked()) {
            if (!seasonCodes.isEmpty()) {
                seasonCodes += ",";
            }
            seasonCodes += "4";
        }
        return seasonCodes;
    }

    /**
     * Reads the tag model rather than the views, unlike countCheckedUses; user-typed tags with id
     * 0 count as checked because they are always shown checked.
     */
    private boolean hasCheckedUses() {
        boolean hasUses = false;
        for (int i = 0; i < usesTags.size(); i++) {
            if (usesTags.get(i).isChecked() ||usesTags.get(i).getUsesId()==0) {
                hasUses = true;
                break;
            }
        }
        return hasUses;
    }

    /**
     * Fetches the use tags for productType, sending the type as JSON. On success it merges the
     * tags that were checked before into the new list. On the first edit load it also checks the
     * product's saved uses, and it then rebuilds the tag views. A null body is ignored, an expired
     * login logs out, and a network failure is reported.
     */
    private void loadUsesCategories() {
        App.apiService.getNewUseCate(new Gson().toJson(new TypeParams(productType))).enqueue(new Callback<GetNewUseCateResp>() {
            @Override
            public void onResponse(Call<GetNewUseCateResp> call, Response<GetNewUseCateResp> response) {
                if (response.body() == null)
                    return;
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    //填入新的用途
                    if(usesTags!=null){
                        if(usesTags.size()>0){
                            List<Datum> mark=new ArrayList<>();
                            // mark takes the old list itself, so the new ArrayList made just above
                            // is dropped, and usesTags can be reassigned while the old tags stay
                            // readable.
                            mark=usesTags;

                            usesTags = response.body().getResult().getData();
                            boolean hasSettlement=false;
                            // Each previously checked tag is matched by name in the new list. If
                            // it had checked server tag A and typed tag B, and the new list holds
                            // A, then A is checked and B is appended as a custom tag with id 0.
                            for(int i=0;i<mark.size();i++){
                                if(mark.get(i).isChecked()){
                                    for(int j=0;j<usesTags.size();j++){
                                        if(usesTags.get(j).getUsesName().equals(mark.get(i).getUsesName())){
                                            usesTags.get(j).setChecked(true);
                                            hasSettlement=true;
                                            break;
                                        }
                                    }
                                    // The flag is reset for each old tag, so one match does not
                                    // stop the next unmatched tag from being re-added.
                                    if(hasSettlement){
                                        hasSettlement=false;
                                    }else {
                                        Datum datum=new Datum();
                                        datum.setUsesId(0);
                                        datum.setUsesName(mark.get(i).getUsesName());
                                        datum.setChecked(true);
                                        usesTags.add(datum);
                                    }
                                }
                            }
                        }else {
                            usesTags = response.body().getResult().getData();
                        }
                    }else {
                        usesTags = response.body().getResult().getData();
                    }
                    // Runs only for the first successful load in edit mode; clearing usesPending
                    // stops later type changes from re-adding the product's saved uses.
                    if (isEdit && usesPending) {
                        //填入旧的分类对勾
                        for(int i=0;i<editResult.getData().getNewUsesLists().size();i++){
                            for(int j=0;j<usesTags.size();j++){
                                if(usesTags.get(j).getUsesId()==editResult.getData().getNewUsesLists().get(i).getUsesId()){
                                    usesTags.get(j).setChecked(true);
                                }
                            }
                        }
                        for(int i=0;i<editResult.getData().getNewUsesLists().size();i++){
                            if(editResult.getData().getNewUsesLists().get(i).getUsesId()==0){
                                Datum datum=new Datum();
                                datum.setUsesId(0);
                                datum.setUsesName(editResult.getData().getNewUsesLists().get(i).getUsesName());
                                datum.setChecked(true);
                                usesTags.add(datum);
                            }
                        }

                        usesPending=false;
                    }
                    refreshUsesTags();
                } else if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                    AppSession.logout2(getContext());
                }
            }

            @Override
            public void onFailure(Call<GetNewUseCateResp> call, Throwable t) {
                new ErrorReporter(getContext(),"Product/UsesCate",ThrowableUtil.toMessage(t));
            }
        });

    }
    long startTime;
    /**
     * Counts filled items and shows them as a percentage of the most points the type can earn: 31
     * for 1, 3, 29 and the first-row types, 27 for 26 and 30 for 28. For type 6 the common points
     * plus six attribute points reach exactly 31. A score of 16 shows round(1600/31) = 52. A type
     * without a case, such as -1, leaves the bar unchanged.
     */
    private void updateScore() {
        int score = 0;
        if (productType != -1)
            score++;
        // size()-1 leaves out the placeholder, and photos are capped at 4 points and description
        // photos at 6, so three photos plus the placeholder add 3.
        score +=photoImages.size()-1>4?4:photoImages.size()-1;
        score +=descImages.size()-1>6?6:descImages.size()-1;
        if (!TextUtils.isEmpty(proTitle.getText().toString()))
            score++;
        if (!TextUtils.isEmpty(proNum.getText().toString()))
            score++;
        if (!TextUtils.isEmpty(colorPrice.getText().toString()))
            score++;
        if (!TextUtils.isEmpty(cutPrice.getText().toString()))
            score++;
        if (!TextUtils.isEmpty(bigPrice.getText().toString()))
            score++;
        if (!TextUtils.isEmpty(bigMin.getText().toString()))
            score++;
        // Seasons and the quality standard earn nothing for type 26, whose form hides those rows,
        // which keeps its maximum at 27.
        if (!TextUtils.isEmpty(getSeasonCodes()) && productType != 26)
            score++;
        if (productType == 26) {
            if (!TextUtils.isEmpty(use2.getText().toString())) {
                score++;
            }
        } else {
            if (hasCheckedUses())
                score++;
        }
        if (productType != 26 && !selectStandard.getText().toString().equals("请选择")) {
            score++;
        }
        if (!TextUtils.isEmpty(flatImage.getImagePath())) {
            score++;
        }
        if (!TextUtils.isEmpty(proDesc.getText().toString())) {
            score++;
        }
        if (!TextUtils.isEmpty(proName.getText().toString())) {
            score++;
        }

        if (!TextUtils.isEmpty(process.getText().toString())) {
            score++;
        }
        if (!TextUtils.isEmpty(flower.getText().toString())) {
            score++;
        }
        switch (productType) {
            case 1:
            case 3:
            case 29:
                if (!TextUtils.isEmpty(composition3.getText().toString()))
                    score++;
                if (!TextUtils.isEmpty(gram2Weight.getText().toString())) {
                    score++;
                }
                if (!TextUtils.isEmpty(width2.getText().toString())) {
                    score++;
                }
                if (!TextUtils.isEmpty(yarn.getText().toString())) {
                    score++;
                }
                if (!TextUtils.isEmpty(density.getText().toString())) {
                    score++;
                }
                if (spotFutureGroup2.getCheckedRadioButtonId() != -1) {
                    score++;
                }
                if (score >= 31) {
                    scoreProgressbar.setProgress(100);
                    scoreNum.setText("100");
                } else {
                    int pro = Math.round(score * 100 / (float) 31);
                    scoreProgressbar.setProgress(pro);
                    scoreNum.setText("" + pro);
                }

                break;
                case 6:
                case 10:
                case 11:
                case 13:
                case 14:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 27:
                    if (!TextUtils.isEmpty(gramWeight.getText().toString()))
                        score++;
                    if (!TextUtils.isEmpty(width.getText().toString())) {
                        score++;
                    }
                    if (!TextUtils.isEmpty(composition.getText().toString()))
                        score++;
                    if (!TextUtils.isEmpty(yarn.getText().toString())) {
                        score++;
                    }
                    if (!TextUtils.isEmpty(density.getText().toString())) {
                        score++;
                    }
                    if (spotFutureGroup.getCheckedRadioButtonId() != -1) {
                        score++;
                    }
                    if (score >= 31) {
                        scoreProgressbar.setProgress(100);
                        scoreNum.setText("100");
                    } else {
                        int pro = Math.round(score * 100 / (float) 31);
                        scoreProgressbar.setProgress(pro);
                        scoreNum.setText("" + pro);
                    }
                    break;
            case 26:
                if (!TextUtils.isEmpty(material.getText().toString()))
                    score++;
                if (!TextUtils.isEmpty(composition2.getText().toString())) {
                    score++;
                }
                if (!TextUtils.isEmpty(spec.getText().toString())) {
                    score++;
                }
                if (spotFutureGroup2.getCheckedRadioButtonId() != -1) {
                    score++;
                }
                if (score >= 27) {
                    scoreProgressbar.setProgress(100);
                    scoreNum.setText("100");
                } else {
                    int pro = Math.round(score * 100 / (float) 27);
                    scoreProgressbar.setProgress(pro);
                    scoreNum.setText("" + pro);
                }
                break;
            case 28:
                if (!TextUtils.isEmpty(thickness.getText().toString()))
                    score++;
                if (!TextUtils.isEmpty(composition3.getText().toString())) {
                    score++;
                }
                if (!TextUtils.isEmpty(gram2Weight.getText().toString())) {
                    score++;
                }
                if (!TextUtils.isEmpty(width2.getText().toString())) {
                    score++;
                }
                if (spotFutureGroup2.getCheckedRadioButtonId() != -1) {
                    score++;
                }
                if (score >= 30) {
                    scoreProgressbar.setProgress(100);
                    scoreNum.setText("100");
                } else {
                    int pro = Math.round(score * 100 / (float) 30);
                    scoreProgressbar.setProgress(pro);
                    scoreNum.setText("" + pro);
                }
                break;
        }
    }

    /**
     * Rebuilds every tag view from usesTags, with one add button at the end. It returns when the
     * views are unbound, for example when a response arrives after onDestroyView. Server tags
     * toggle their model, user-typed tags are locked checked and can be deleted, and the score is
     * recomputed at the end.
     */
    private void refreshUsesTags() {
        if (tagLayout == null)
            return;
        tagLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        params.rightMargin = 10;
        for (int i = 0; i < usesTags.size(); i++) {
            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.use_tag_item, tagLayout, false);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
            View delView = view.findViewById(R.id.del);
            checkBox.setText(usesTags.get(i).getUsesName());
            checkBox.setTag(usesTags.get(i).getUsesId());
            if (usesTags.get(i).isChecked()) {
                checkBox.setChecked(true);
            }
            if (usesTags.get(i).getUsesId() != 0) {
                delView.setVisibility(View.GONE);
                final int finalI = i;
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // countCheckedUses already includes the box just checked, so reaching 7
                        // undoes it. setChecked(false) calls this listener again with false, which
                        // stores unchecked, so at most six tags stay checked.
                        if (countCheckedUses() == 7) {
                            buttonView.setChecked(false);
                            showToast("最多只能选择6个用途");
                        } else {
                            usesTags.get(finalI).setChecked(isChecked);
                        }
                        updateScore();
                    }
                });
            } else {
                checkBox.setChecked(true);
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                delView.setVisibility(View.VISIBLE);

                final int finalI = i;
                delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing by the index captured at build time works because the whole
                        // layout is rebuilt right after, which assigns new indices.
                        usesTags.remove(finalI);
                        refreshUsesTags();
                    }
                });
            }
            tagLayout.addView(view, params);
        }
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.use_tag_add, tagLayout, false);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More than 5 checked means six already, so no further custom tag is offered,
                // since a new one would arrive checked.
                if (countCheckedUses() > 5) {
                    showToast("最多只能选择6个用途");
                } else {
                    showCustomUseDialog();
                }
            }
        });
        tagLayout.addView(view, params);
        updateScore();
    }

    /**
     * Counts checked boxes in the views on screen, not in the model, so it reflects the last
     * refreshUsesTags; each child is cast to RelativeLayout, which both inflated tag layouts are.
     */
    private int countCheckedUses() {
        int count = 0;
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            RelativeLayout view = (RelativeLayout) tagLayout.getChildAt(i);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
            if (checkBox.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The OK button is fetched after show() because AlertDialog creates its buttons then; it stays
     * disabled until the input holds at least one character, so an empty custom tag cannot be
     * added.
     */
    private void showCustomUseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("自定义用途");
        View viewInflated = LayoutInflater.from(getContext()).inflate(R.layout.edit_dialog_layout, null);
        final EditText input = (EditText) viewInflated.findViewById(R.id.edit_name);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint("请输入自定义用途");
        builder.setView(viewInflated);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Datum datum = new Datum();
                datum.setUsesId(0);
                datum.setChecked(true);
                datum.setUsesName(input.getText().toString());
                usesTags.add(datum);
                refreshUsesTags();
                updateScore();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Toasts are dropped when the fragment has no Context, which happens when an API callback
     * arrives after detach.
     */
    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Preselects standardIndex, and a choice stores the new index and label before the score is
     * recomputed.
     */
    private void showStandardPicker() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
        dlg.setTitle("请选择品质标准");
        dlg.setSingleChoiceItems(R.array.qua_standard, standardIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                standardIndex = which;
                selectStandard.setText(getResources().getStringArray(R.array.qua_standard)[which]);
                updateScore();
                dialog.dismiss();
            }
        });
        dlg.create().show();
    }
    /**
     * Only one flat image is allowed, so the picker opens with a count and a maximum of 1 when no
     * uploaded path is stored yet.
     */
    public void pickFlatImage() {
               if(TextUtils.isEmpty(flatImage.getImagePath())){
             Intent intent=new Intent(getActivity(), MultipleImagePage.class);
                   intent.putExtra("count",1);
                   intent.putExtra("max",1);
             startActivityForResult(intent, REQUEST_MAIN_PHOTO);
               }else {
                   showToast("只能添加一张平铺图");
               }

    }
    @Override
    //删除产品图片
    public void onDelete(int position) {
        removePhotoAt(position);
    }

    public void removePhotoAt(int index) {
        photoImages.remove(index);
        refreshPhotoList();
    }

    @Override
    //添加产品图片
    public void onCaptureClick() {
        if(photoImages.size()<MAX_PHOTO_COUNT){
                Intent intent=new Intent(getActivity(), MultipleImagePage.class);
                intent.putExtra("count",MAX_PHOTO_COUNT-photoImages.size());
                intent.putExtra("max",MAX_PHOTO_COUNT-1);
                startActivityForResult(intent, REQUEST_ADD_PHOTO);
        }else {
            Toast.makeText(getContext(),"亲，一次只能上传4张图片，先把这些保存了吧", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The push comes before the upload so the pop in its callback keeps the pending count
     * balanced.
     */
    @Override
    public void onRetry(int position) {
        photoImages.get(position).setUploadFailed(false);
        refreshPhotoList();
        uploadingPhotos.push(photoImages.get(position).getThumbImg());
        uploadProPhoto(photoImages.get(position).getThumbImg());
    }

    /**
     * Each picked product or description photo is compressed, files that fail to compress are
     * skipped, and each one is pushed as pending and inserted before the placeholder before its
     * upload starts. For the flat image only the first path is used and it goes through the
     * indexed uploader, which reports back to this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_PHOTO) {
                ArrayList<String> paths = data.getStringArrayListExtra("datalist");
                if (paths != null) {
                    for (int i = 0; i < paths.size(); i++) {
                        File file = BitmapUtils.compressToFile(paths.get(i));
                        if (file != null) {
                            uploadingPhotos.push(file.getPath());
                            photoImages.add(photoImages.size() - 1, new Imglist(file.getPath()));
                            refreshPhotoList();
                            uploadProPhoto(file.getPath());
                        }
                    }
                }
            }else if(requestCode==REQUEST_MAIN_PHOTO){
                    ArrayList<String> paths = data.getStringArrayListExtra("datalist");
                if (paths != null&&paths.size()!=0) {
                    File file = BitmapUtils.compressToFile(paths.get(0));
                    if (file != null) {
                        flatImage.setImageLocalPath(file.getPath());
                        OssUploader.create().uploadImageIndexed(getContext(), file.getPath(),"Product", 0,this);

                    }
                }
            }else if (requestCode == REQUEST_ADD_DESC_PHOTO) {
                ArrayList<String> paths = data.getStringArrayListExtra("datalist");
                if (paths != null) {
                    for (int i = 0; i < paths.size(); i++) {
                        File file = BitmapUtils.compressToFile(paths.get(i));
                        if (file != null) {
                            uploadingDescs.push(file.getPath());
                            descImages.add(descImages.size() - 1, new Imglist(file.getPath()));
                            refreshDescList();
                            uploadDescPhoto(file.getPath());
                        }
                    }
                }
            }
        }
    }

    /**
     * OSS calls these callbacks off the UI thread, so the pop happens there and every list and
     * view change is posted to the UI thread. A failure marks the item failed and clears its OSS
     * path, so submitForm would fall back to its server image.
     */
    private void uploadProPhoto(final String localPath) {
        OssUploader.upload(localPath, "Product", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int index, String localPath, String ossUrl) {
                uploadingPhotos.pop();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        markPhotoUploaded(localPath, ossUrl);
                        refreshPhotoList();
                        if (findPhotoPercentView(localPath) != null) {
                            findPhotoPercentView(localPath).setText("");
                        }
                        ProgressBar progressBar=findPhotoProgressBar(localPath);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                        updateScore();
                    }
                });
            }

            @Override
            public void onFailure(int index, String localPath, ClientException e, ServiceException se) {
                uploadingPhotos.pop();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.sendLogcat(getActivity());
                        int position = indexOfPhoto(localPath);
                        if (position != -1) {
                            photoImages.get(position).setUploadFailed(true);
                            photoImages.get(position).setUploaded(true);
                            photoImages.get(position).setOssPath("");
                            refreshPhotoList();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String localPath, int total) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = findPhotoProgressBar(localPath);
                        if (progressBar != null) {
                            Log.e("progress",""+progress);
                            // The bar is set to 100 minus the progress, so at 30 percent it shows
                            // 70 and it reaches 0 when the upload completes.
                            progressBar.setProgress(100 - progress);
                        }else {
                            Log.e("progress",progress+"null");
                        }
                        TextView textView = findPhotoPercentView(localPath);
                        if (textView != null) {
                            textView.setText(progress + "%");
                            if (progress == 100) {
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        },App.oss);
    }


    /**
     * Same flow as uploadProPhoto, but for description photos, updating descImages, uploadingDescs
     * and the description grid.
     */
    private void uploadDescPhoto(final String localPath) {
        OssUploader.upload(localPath, "Product", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int index, String localPath, String ossUrl) {
                uploadingDescs.pop();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        markDescUploaded(localPath, ossUrl);
                        refreshDescList();
                        if (findDescPercentView(localPath) != null) {
                            findDescPercentView(localPath).setText("");
                        }
                        ProgressBar progressBar=findDescProgressBar(localPath);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                        updateScore();
                    }
                });
            }

            @Override
            public void onFailure(int index, String localPath, ClientException clientException, ServiceException serviceException) {
                uploadingDescs.pop();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.sendLogcat(getActivity());
                        int position = indexOfDesc(localPath);
                        if (position != -1) {
                            descImages.get(position).setUploadFailed(true);
                            descImages.get(position).setUploaded(true);
                            descImages.get(position).setOssPath("");
                            refreshDescList();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String localPath, int index) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar=findDescProgressBar(localPath);
                        if (progressBar != null) {
                            Log.e("progress",""+progress);
                            progressBar.setProgress(100 - progress);
                        }else {
                            Log.e("progress",progress+"null");
                        }
                        TextView textView = findDescPercentView(localPath);
                        if (textView != null) {
                            textView.setText(progress + "%");
                            if (progress == 100) {
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        },App.oss);
    }

    /**
     * 获取指定本地路径的产品图的位置
     */
    private int indexOfPhoto(String localPath) {
        // Returns the first item whose thumb path equals the local path, or -1; items with a null
        // thumb are skipped.
        for (int i = 0; i < photoImages.size(); i++) {
            if (photoImages.get(i).getThumbImg() != null &&
                    photoImages.get(i).getThumbImg().equals(localPath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取指定本地路径的描述图的位置
     */
    private int indexOfDesc(String localPath) {
        for (int i = 0; i < descImages.size(); i++) {
            if (descImages.get(i).getThumbImg() != null &&
                    descImages.get(i).getThumbImg().equals(localPath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查找指定路径的产品图所在ViewHolder的进度条
     */
    private ProgressBar findPhotoProgressBar(String imgPath) {
        // findViewHolderForAdapterPosition returns null for positions not laid out, and the
        // resulting exception is caught, so off-screen items yield null and the callers skip them.
        int index = indexOfPhoto(imgPath);
        if (index == -1) {
            return null;
        }
        try {
            return (ProgressBar) addPhotoRecyclerview.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 查找指定路径的描述图所在ViewHolder的进度条
     */
    private ProgressBar findDescProgressBar(String imgPath) {
        int index = indexOfDesc(imgPath);
        if (index == -1) {
            return null;
        }
        try {
            return (ProgressBar) addDescRecyclerview.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * 标记图片上传完成，返回的全路径将会保存在ossPath中
     */
    private void markPhotoUploaded(String localPath, String ossPath) {
        // Updates every item with this local path, so repeated entries of the same file all get
        // the uploaded URL.
        int itemCount = photoImages.size();
        for (int i = 0; i < itemCount; i++) {
            if (photoImages.get(i).getThumbImg() != null && photoImages.get(i).getThumbImg().equals(localPath)) {
                photoImages.get(i).setOssPath(ossPath);
                photoImages.get(i).setUploaded(true);
                photoImages.get(i).setUploadFailed(false);
            }
        }
    }


    /**
     * 标记图片上传完成，返回的全路径将会保存在ossPath中
     */
    private void markDescUploaded(String localPath, String ossPath) {
        int itemCount = descImages.size();
        for (int i = 0; i < itemCount; i++) {
            if (descImages.get(i).getThumbImg() != null && descImages.get(i).getThumbImg().equals(localPath)) {
                descImages.get(i).setOssPath(ossPath);
                descImages.get(i).setUploaded(true);
                descImages.get(i).setUploadFailed(false);
            }
        }
    }
    /**
     * 查找指定路径的产品图所在ViewHolder的百分比文本
     */
    private TextView findPhotoPercentView(String imgPath) {
        int index = indexOfPhoto(imgPath);
        if (index == -1) {
            return null;
        }
        try {
            return (TextView) addPhotoRecyclerview.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.percent);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 查找指定路径的描述图所在ViewHolder的百分比文本
     */
    private TextView findDescPercentView(String imgPath) {
        int index = indexOfDesc(imgPath);
        if (index == -1) {
            return null;
        }
        try {
            return (TextView) addDescRecyclerview.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.percent);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The drag hint appears once: the first time three entries exist, meaning two photos plus the
     * placeholder, a stored flag stops it from showing again.
     */
    private void refreshPhotoList() {
        photoAdapter.notifyDataSetChanged();
        if (!EventTracker.getBooleanPref(getActivity(), "com.hx.sobu.image_drag_tip")) {
            if (photoImages.size() > 2) {
                dragTip.setVisibility(View.VISIBLE);
                EventTracker.putBooleanPref(getActivity(), "com.hx.sobu.image_drag_tip", true);
            }
        }
        updateScore();
    }

    private void refreshDescList() {
        descAdapter.notifyDataSetChanged();
        updateScore();
    }


    /**
     * Called from the uploader; refreshMainPhoto posts to the UI thread, so it can be called here
     * off that thread.
     */
    @Override
    public void onUploadSuccess(int index, String localPath, String ossUrl) {
         flatImage.setImagePath(ossUrl);
        flatImage.setUpoadFailed(false);
        refreshMainPhoto();
    }

    @Override
    public void onUploadFailed(int index, String localPath) {
        flatImage.setUpoadFailed(true);
        flatImage.setImagePath("");
        refreshMainPhoto();
    }

    /**
     * The preview prefers the local file and falls back to the uploaded path, showing 1/1 or 0/1.
     * The failed layout uses INVISIBLE rather than GONE, so the layout does not shift, and tapping
     * it uploads the local file again.
     */
    private void refreshMainPhoto() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(flatImage.getImageLocalPath())) {
                    ImageLoader.load(getActivity(), photo, UrlUtils.toUri(flatImage.getImageLocalPath(),AppConstants.THUMB_SIZE),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    squreImageLayout.setVisibility(View.VISIBLE);
                    photoCount.setText("1/1");
                }else if(!TextUtils.isEmpty(flatImage.getImagePath())){
                    ImageLoader.load(getActivity(), photo, UrlUtils.toUri(flatImage.getImagePath(),AppConstants.THUMB_SIZE),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    squreImageLayout.setVisibility(View.VISIBLE);
                    photoCount.setText("1/1");
                }else {
                    squreImageLayout.setVisibility(View.GONE);
                    photoCount.setText("0/1");
                }
                failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OssUploader.create().uploadImageIndexed(getContext(), flatImage.getImageLocalPath(),"Product", 0,AddPhotoFragment.this);
                    }
                });
                failLayout.setVisibility(flatImage.isUpoadFailed()?View.VISIBLE:View.INVISIBLE);
                updateScore();
            }
        });
    }
    @Override
    public void onOssError(PutObjectRequest request, ClientException e, ServiceException se) {

    }

    /**
     * A drag requested by the product-photo adapter starts on the product grid's touch helper.
     */
    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        photoTouchHelper.startDrag(viewHolder);
    }

    /**
     * Starts a drag on the description grid's touch helper, using the holder the description
     * adapter passes in.
     */
    @Override
    public void onDragEnd(RecyclerView.ViewHolder viewHolder) {
        descTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onDeleteClick(int position) {
        descImages.remove(position);
        refreshDescList();
    }

    /**
     * Thirty description photos plus the placeholder fill all 31 slots; below that the picker gets
     * the number of free slots.
     */
    @Override
        public void onAddClick() {
        if(descImages.size()<MAX_DESC_PHOTO_COUNT){
            Intent intent=new Intent(getActivity(), MultipleImagePage.class);
            intent.putExtra("count",MAX_DESC_PHOTO_COUNT-descImages.size());
            intent.putExtra("max",MAX_DESC_PHOTO_COUNT-1);
            startActivityForResult(intent, REQUEST_ADD_DESC_PHOTO);
        }else {
            Toast.makeText(getContext(),"亲，一次只能上传30张图片，先把这些保存了吧",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears the failed flag and pushes before uploading, keeping the pending count in step with
     * the callback's pop.
     */
    @Override
    public void onRetryClick(int position) {
        descImages.get(position).setUploadFailed(false);
        refreshDescList();
        uploadingDescs.push(descImages.get(position).getThumbImg());
        uploadDescPhoto(descImages.get(position).getThumbImg());
    }

    /**
     * The host implements this to learn the product type chosen when the fragment is created.
     */
    public interface CategoryListener {
        public void onCategorySelected(int type);
    }

    /**
     * Disables submit until the response so a second tap cannot send the product again, and stores
     * the elapsed milliseconds since onCreate. A null body finishes the host, a non-success status
     * shows the server message, and success updates the session user. For a positive pid it
     * updates the shop list, opens LssuedShareSuccess, broadcasts, sets RESULT_OK and finishes;
     * any other pid shows an error toast.
     */
    private void submitPublish() {
        submit.setEnabled(false);
        productParams.operation_second=System.currentTimeMillis()-startTime;
        App.apiService.saveProduct(new Gson().toJson(productParams)).enqueue(new Callback<PublishProductResp>() {
            @Override
            public void onResponse(Call<PublishProductResp> call, Response<PublishProductResp> response) {
                submit.setEnabled(true);
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    getActivity().finish();
                    showToast(getString(R.string.response_body_null));
                } else if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                } else {
                    //发布成功
                    AppSession.currentUser.setCanChangeRole(0);
                    AppSession.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                    AppSession.currentUser.setIs_activited(1);
                    int pid = response.body().getResult().getPid();
                    String cover = response.body().getResult().getCover();
                    if (pid > 0) {
                        showToast(response.body().getMsg());
                        // In the share path an existing shop entry with the same pid is replaced
                        // in place with its old cover; otherwise the new entry is put first and
                        // the product count is raised.
                        if (shareAfterPublish) {
                            com.hx.sobu.data.response.getusershopresp.Datum datum = new com.hx.sobu.data.response.getusershopresp.Datum(pid, 1, productParams.type, productParams.price, productParams.fabric_detail,productParams.name,productParams.uses);
                            for (int i = 0; i < AppSession.userShops.size(); i++) {
                                if (AppSession.userShops.get(i).getPid() == pid) {
                                    datum.setCover(AppSession.userShops.get(i).getCover());
                                    datum.setClicks(datum.getClicks());
                                    datum.setUnit(productParams.unit);
                                    datum.setDelStatus(1);
                                    AppSession.userShops.remove(i);
                                    AppSession.userShops.add(i, datum);
                                    break;
                                }
                            }
                            Intent intent = new Intent(getActivity(), LssuedShareSuccess.class);
                            String title = "【织云】" + AppSession.currentUser.getName() + "上传新品了";
                            String content = productParams.name;
                            intent.putExtra("title", title);
                            intent.putExtra("content", content);
                            intent.putExtra("pid", pid);
                            intent.putExtra("image", cover);
                            intent.putExtra("is_edit", isEdit);
                            intent.putExtra("pro_qrcode",response.body().getResult().getProQrcode());
                            intent.putExtra("share_img_list",(Serializable) response.body().getResult().getShareImgList());
                            intent.putExtra("score",response.body().getResult().getScore());
                            intent.putExtra("product_audit",response.body().getResult().getProductAudit());
                            intent.putExtra("shareLink",response.body().getResult().getShareLink());
                            if(productParams.c_id!=0){
                                intent.putExtra("group_name",getActivity().getIntent().getStringExtra("group_name"));
                            }
                            startActivity(intent);

                        } else {
                            com.hx.sobu.data.response.getusershopresp.Datum datum = new com.hx.sobu.data.response.getusershopresp.Datum(pid, 1, productParams.type, productParams.price, productParams.fabric_detail,productParams.name,productParams.uses);
                            datum.setCover(cover);
                            datum.setClicks(datum.getClicks());
                            datum.setUnit(productParams.unit);
                            AppSession.userShops.add(0, datum);
                            // When the fragment is detached it returns before opening the share
                            // screen, so the product count increment and the broadcasts below are
                            // also skipped.
                            if(getActivity()==null){
                                return;
                            }
                            Intent intent = new Intent(getActivity(), LssuedShareSuccess.class);
                            String title = "【织云】" + AppSession.currentUser.getName() + "上传新品了";
                            String content = productParams.name;
                            intent.putExtra("title", title);
                            intent.putExtra("content", content);
                            intent.putExtra("pid", pid);
                            intent.putExtra("image", cover);
                            intent.putExtra("is_edit", isEdit);
                            intent.putExtra("pro_qrcode",response.body().getResult().getProQrcode());
                            intent.putExtra("share_img_list",(Serializable) response.body().getResult().getShareImgList());
                            intent.putExtra("product_audit",response.body().getResult().getProductAudit());
                            intent.putExtra("score",response.body().getResult().getScore());
                            intent.putExtra("shareLink",response.body().getResult().getShareLink());
                            intent.putExtra("show_offer_nums",response.body().getResult().getShow_offer_nums());
                            intent.putExtra("show_offer_str",response.body().getResult().getShow_offer_str());
                            intent.putExtra("is_continue",response.body().getResult().getAllow_publish_product());

                            if(productParams.c_id!=0){
                                intent.putExtra("group_name",getActivity().getIntent().getStringExtra("group_name"));
                            }
                            startActivity(intent);
                            AppSession.currentUser.setProductCount(AppSession.currentUser.getProductCount() + 1);
                        }
                        // The purchase detail screen is refreshed only for products published in
                        // answer to a purchase, which is when buyId is positive.
                        if (buyId > 0) {
                            getActivity().sendBroadcast(new Intent("refresh_purchase_detail"));
                        }
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().sendBroadcast(new Intent("switch_to_audit"));
                        getActivity().finish();
                    } else {
                        showToast("产品ID错误");
                    }
                }
            }

            @Override
            public void onFailure(Call<PublishProductResp> call, Throwable t) {
                submit.setEnabled(true);
                showToast(getString(R.string.onFailure_hint));
                new ErrorReporter(getActivity(),"Product/sendCatePro",ThrowableUtil.toMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
