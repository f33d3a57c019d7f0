/*
 * Runs the company step of registration on the RegisterDTO passed as "dto" and then submits it.
 * Each input writes into the DTO as it is chosen: industry through a SelectPairDialog, main
 * products from another route, area from a location fix or a picker, and a business card image
 * that is cropped and uploaded. onActivityResult dispatches returning screens by request code: 13
 * for products, 2 for area, 14 for picked images and 170 for the crop. On submit the typed text is
 * copied into the DTO. It then either fills a WeChat completion entity or builds a register
 * request, and passes the server result to LoginSession. The card's upload endpoint reaches the
 * DTO only through the onUploadSuccess callback.
 */
package com.hx.sobu.newlogin.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.newlogin.api.NbLoginInterface;
import com.hx.sobu.newlogin.api.NbRegisterReq;
import com.hx.sobu.newlogin.api.NbRegisterResp;
import com.hx.sobu.newlogin.api.NbWxCompletionReqEntity;
import com.hx.sobu.newlogin.bean.Area;
import com.hx.sobu.newlogin.bean.Category;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.FormValidator;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.callback.MainProduct;
import com.hx.sobu.newlogin.callback.SpannableBuilder;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.common.ProductType;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.newlogin.web.NbBaseSubriber;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.UploadCallback;
import com.hx.sobu.ui.register.RegisterLocationPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.circle.rx.LoadingTransformer;
import com.talvetec.circle.gson.GsonUtil;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LocationHelper;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/login/inputBusiness")
public class NewInputBusinessActivity extends Page implements UploadCallback {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    @BindView(R.id.et_shop)
    EditText etShop;

    @BindView(R.id.tv_contacter)
    TextView tvContacter;

    @BindView(R.id.et_contacter)
    EditText etContacter;

    @BindView(R.id.tv_industry)
    TextView tvIndustry;

    @BindView(R.id.et_industry)
    TextView etIndustry;

    @BindView(R.id.v_industry)
    LinearLayout vIndustry;

    @BindView(R.id.tv_product)
    TextView tvProduct;

    @BindView(R.id.et_product)
    EditText etProduct;

    @BindView(R.id.v_product)
    LinearLayout vProduct;


    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.et_area)
    TextView etArea;

    @BindView(R.id.v_area)
    LinearLayout vArea;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.et_address)
    EditText etAddress;

    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @BindView(R.id.et_introduce)
    EditText etIntroduce;

    @BindView(R.id.iv_card)
    ImageView card;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.tv_complete)
    TextView tvComplete;

    /**
     * Created in initViews and used by handleAreaPicked to turn the picked province and city names
     * into ids.
     */
    private DBUtil dbUtil;

    /**
     * Assigned in startLocating, which initViews calls, so it is set before the permission request
     * made there can come back to onRequestPermissionsResult.
     */
    private LocationHelper locationHelper;
    /**
     * Request code for the main-product route started in openMainProduct, matched in
     * onActivityResult.
     */
    private final int industryRequestCode = 13;
    /**
     * Request code for the single-image picker; the cropped result is handled separately under
     * request code 170.
     */
    private final int imageRequestCode = 14;
    private RegisterDTO registerDto;

    private void loadRegisterDto() {
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_business);
        ButterKnife.bind(this);
        loadRegisterDto();
        setPageTitle("公司信息");
        initViews();
    }

    private void initViews() {

        tvProtocol.setText(SpannableBuilder.of(pageContext)
                .append("继续代表已阅读并同意", R.dimen.sp14, R.color.text_999999)
                .append("《合作协议》", R.dimen.sp14, R.color.color_ff6500).build());

        dbUtil = new DBUtil(this);
        // etProduct and etArea are listed as required although they only get text from
        // handleProductPicked, handleAreaPicked or the location callback.
        FormValidator.create()
                .addRequiredField(tvShop, etShop)
                .addRequiredField(tvContacter, etContacter)
                .addRequiredField(tvIndustry, etIndustry)
                .addRequiredField(tvProduct, etProduct)
                .addRequiredField(tvArea, etArea)
                .addRequiredField(tvAddress, etAddress)
                .addRequiredField(tvIntroduce, etIntroduce)
                .bindSubmitButton(tvComplete, this::onSubmitClick);

        vIndustry.setOnClickListener(this::onIndustryClick);
        vArea.setOnClickListener(this::onAreaClick);
        // Opens the main-product route for a result, which comes back to onActivityResult under
        // industryRequestCode.
        vProduct.setOnClickListener(view -> openMainProduct());
        card.setOnClickListener(this::onCardClick);
        tvProtocol.setOnClickListener(NewInputBusinessActivity::openProtocol);

        // Locating starts as soon as the form is built, so the area and address fields may be
        // filled before the user touches them.
        startLocating();
        trimSpaceOnChange(etShop);
        trimSpaceOnChange(etContacter);
        trimSpaceOnChange(etAddress);
        trimSpaceOnChange(etIntroduce);
    }

    /**
     * Industry, area, products and card image were already put into the DTO by their own handlers;
     * only the typed fields are copied here before choosing the submit path.
     */
    final void onSubmitClick(View view) {
        registerDto.setName(textOf(etShop));
        registerDto.setContacter(textOf(etContacter));
        registerDto.setAddress(textOf(etAddress));
        registerDto.setProfile(textOf(etIntroduce));
        registerDto.setMain_product(textOf(etProduct));

        if (registerDto.getIsWeixinCompletion()) {
            completeWxRegister(registerDto.getCode(), registerDto.getEntity());
        } else {
            registerAccount();
        }
    }

    /**
     * Target of the industry picker's callback; stores the chosen numeric value, while
     * applySelection sets the visible text.
     */
    void applyIndustry(Integer value) {
        registerDto.setIndustry(value);
    }

    private void onIndustryClick(View view) {
        // applySelection writes the chosen key into etIndustry and hands the value to
        // applyIndustry.
        showPicker("主营行业", ProductType.values(), etIndustry, this::applyIndustry);
    }

    private void onAreaClick(View view) {
        openLocationPicker();
    }

    private void onCardClick(View view) {
        openImagePicker();
    }

    static void openProtocol(View view) {
        ARouter.getInstance().build("/app/web").withString("url", "http://m.shop-app.example/page/module/protocol.html?type=coopeRation").navigation();
    }

    private void openImagePicker() {
        // Both extras set to 1 restrict the picker to a single image, which handleImagePicked then
        // crops.
        Intent intent = new Intent(this, MultipleImagePage.class);
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, imageRequestCode);
    }

    // Clears the field when a single space is the only input
    private void trimSpaceOnChange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as on the account screen: a field holding only one space is emptied,
                // and the repeated callback with empty text does not match again.
                if ((editable.toString()).equals(" ")) {
                    editable.clear();
                    editable.append("");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 2911 is the code used by requestPermissions in startLocating.
            case 2911:
                //如果请求被取消，就会得到空的结果数组
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    locationHelper.start();
                } else {
                    // Permission Denied
                    Toast.makeText(this, "请允定位权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void startLocating() {
        // Local DBUtil captured by the listener below for the province and city id lookups.
        DBUtil db = new DBUtil(this);
        locationHelper = LocationHelper.getInstance(this);
        // Before API 23 (M) there are no runtime permissions, so locating starts directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2911);
            } else {
                locationHelper.start();
            }
        } else {
            locationHelper.start();
        }
        // The listener is attached after start(); its body is posted to the UI thread because it
        // sets text on views.
        locationHelper.setLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                NewInputBusinessActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both a null province or city and the literal text "null" count as
                        // missing and lead to the manual-selection toast.
                        if (location.getProvince() != null && location.getCity() != null && !location.getProvince().equals("null") && !location.getCity().equals("null")) {
                            // Ids are looked up by names without their suffixes, e.g. "浙江省"
                            // becomes "浙江" and "杭州市" becomes "杭州", matching the form
                            // handleAreaPicked uses.
                            int provinceId = db.getProvinceId(location.getProvince().replace("省", "").replace("市", ""));
                            int cityId = db.getCityId(location.getCity().replace("市", ""));
                            String province = location.getProvince().replace("省", "");
                            String city = location.getCity().replace("市", "");
                            String area = (province + city).replace("省", "").replace("市", "");
                            String addr = location.getAddrStr() == null ? "" : location.getAddrStr().replace("省", "").replace("市", "");
                            etArea.setText(area);
                            // The detail is what follows area in addr, or all of addr when area is
                            // not in it. With area "浙江杭州" and addr "中国浙江杭州西湖区", it is "西湖区".
                            int areaStart = addr.indexOf(area);
                            etAddress.setText(areaStart >= 0 ? addr.substring(areaStart + area.length()) : addr);
                            // The Area is stored together with etArea's text, just as in
                            // handleAreaPicked, so the area field never shows text without a
                            // matching Area on the DTO.
                            registerDto.setArea(new Area(province, provinceId, city, cityId));
                        } else {
                            showMessageToast("定位未开启或者暂不支持该地区，请手动选择");
                        }
                        // Stops after the first callback, whether or not it gave a usable place,
                        // so later fixes cannot overwrite what the user edits.
                        locationHelper.stop();
                    }
                });

            }
        });
    }

    private String textOf(TextView textView) {
        return textView.getText().toString();
    }

    public void openLocationPicker() {
        //跳转到地区选择界面
        final Intent intent = new Intent(this, RegisterLocationPage.class);
        // Request code 2 sends the picker's result to handleAreaPicked.
        startActivityForResult(intent, 2);
    }

    public void openMainProduct() {
        // navigation with an activity and a request code starts the route for a result, so the
        // chosen products arrive in onActivityResult.
        ARouter.getInstance().build("/login/inputMainProduct").withSerializable("dto", registerDto).navigation(this, industryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK, so a cancelled screen changes nothing; the handlers read
        // data without a null check.
        if (resultCode == RESULT_OK && requestCode == industryRequestCode) {
            handleProductPicked(data);
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            handleAreaPicked(data);
        }
        if (resultCode == RESULT_OK && requestCode == imageRequestCode) {
            handleImagePicked(data);
        }
        if (resultCode == RESULT_OK && requestCode == 170) {
            handleCardCropped(data);
        }
    }

    private void handleImagePicked(Intent data) {
        List<String> images = data.getStringArrayListExtra("datalist");
        // Only the first path is used; an empty or missing list leaves the card unchanged.
        if (images != null && images.size() > 0) {
            // 选择图片后开启裁剪
            data.putExtra("filePath", images.get(0));
            PictureActivityUtil.setCropSize(1000, 550);
            PictureActivityUtil.startCrop(this, data);
        }
    }

    private void handleCardCropped(Intent data) {
        String path = data.getStringExtra("cropFilePath");
        ImageView card = (ImageView) findViewById(R.id.iv_card);
        // The preview appears at once, while the upload runs with this activity as its callback;
        // the DTO gets the card only when onUploadSuccess fires.
        ImageLoader.load(this, card, UrlUtils.toUri(path, AppConstants.IMAGE_PARAM), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        OssUploader.create().uploadImage(this, path, "BusinessCard", this);
        // The re-select control is shown only when the crop returned a non-empty path.
        findViewById(R.id.rl_reSelect).setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
    }

    private void handleAreaPicked(Intent data) {
        // Both "selectProvince" and "selectCity" must be present, because the suffix removal calls
        // a method on each value.
        String province = data.getStringExtra("selectProvince").replace("省", "");
        int provinceId = dbUtil.getProvinceId(province);
        String city = data.getStringExtra("selectCity").replace("市", "");
        int cityId = dbUtil.getCityId(city);
        // For province "浙江" and city "杭州" the field shows "浙江杭州", the same form the location
        // callback produces.
        etArea.setText(province + city);
        registerDto.setArea(new Area(province, provinceId, city, cityId));
    }

    private void handleProductPicked(Intent data) {
        MainProduct product = (MainProduct) data.getSerializableExtra("product");
        String tags = data.getStringExtra("tags");
        // With a product whose total is 3 the field reads "已选3项"; a null product leaves it empty,
        // so the required product field stays unfilled.
        String selectTip = (product != null) ? ("已选" + product.getTotalNum() + "项") : "";
        etProduct.setText(selectTip);
        registerDto.setSelects((HashMap) data.getSerializableExtra("selects"));
        registerDto.setProduct(product);
        registerDto.setTags(tags);
        // Both tag limits default to 0 when the product screen did not send them.
        registerDto.setOne_level_tag_limit(data.getIntExtra("one_level_tag_limit", 0));
        registerDto.setTwo_level_tag_limit(data.getIntExtra("two_level_tag_limit", 0));
    }

    public void showPicker(String title, KeyValue[] values, TextView textView, ValueCallback2<Integer> callback) {
        // The lambda ties the dialog's selection to the target view and the caller's callback.
        SelectPairDialog dialog = new SelectPairDialog(this, title, values, item -> applySelection(textView, callback, item));
        dialog.show();
    }

    static void applySelection(TextView textView, ValueCallback2 applier, KeyValue<String, Integer> item) {
        textView.setText(item.getKey());
        applier.onResult(item.getValue());
    }

    private void registerAccount() {
        // The request is built from the whole DTO, so every handler must have written its part
        // before submit.
        final NbRegisterReq registerReq = NbRegisterReq.createSellerRegister(registerDto);

        NbLoginInterface service = NbWebClient.getInstance().getNbLoginInterface();
        // Requests carrying a WeChat openid go through the WeChat registration endpoint
        (registerReq.getOpenid() == null ? service.register(registerReq) : service.wxRegister(registerReq))
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbRegisterResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbRegisterResp> respNbBaseResp) {
                        handleResult(respNbBaseResp);
                    }

                    // Passes the mobile number, the DTO and the fixed value "3" on to
                    // LoginSession.handleRegisterResp, together with the response's result.
                    public void handleResult(NbBaseResp<NbRegisterResp> resp) {
                        LoginSession.handleRegisterResp(NewInputBusinessActivity.this, resp.getResult(),
                                registerDto.getMobile(), registerDto, "3");
                    }
                });
    }

    private void completeWxRegister(String code, final NbWxCompletionReqEntity entity) {
        // Fills the completion entity field by field from the DTO; getArea() is called with no
        // null check, so an area must have been chosen or located.
        entity.setOpenid(registerDto.getOpenid());
        entity.setUnionid(registerDto.getUnionid());
        entity.setPhone(registerDto.getMobile());
        entity.setCode(code);
        entity.setTag_ids(registerDto.getTags());

        entity.setName(registerDto.getName());
        // The role is fixed to "2" here; the same "2" is passed to LoginSession on success.
        entity.setRole("2");
        entity.setProvince(registerDto.getArea().getProvince());
        entity.setParent_id(registerDto.getArea().getProvinceId());
        entity.setCity(registerDto.getArea().getCity());
        // Numbers become strings by concatenation, e.g. city id 101 becomes "101"; the same
        // pattern converts staff, mode, industry and turnover below.
        entity.setCity_id(registerDto.getArea().getCityId() + "");
        entity.setDetail_address(registerDto.getAddress());

        entity.setContact_name(registerDto.getContacter());
        entity.setJob(registerDto.getPosition());
        entity.setCompany(registerDto.getCompany());
        entity.setCompany_size(registerDto.getStaff() + "");

        entity.setOperation_mode(registerDto.getMode() + "");
        entity.setMail(registerDto.getMail());
        entity.setMain_industry(registerDto.getIndustry() + "");
        entity.setTurnover(registerDto.getTurnover() + "");
        entity.setFixed_telephone(registerDto.getPhone());
        entity.setCompany_profile(registerDto.getProfile());
        entity.setOss_business_card_img(registerDto.getOss_business_card_img());


        NbWebClient.getInstance().getNbLoginInterface()
                .wxCompletion(entity).compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbRegisterResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbRegisterResp> respNbBaseResp) {
                        handleResult(respNbBaseResp);
                    }

                    public void handleResult(NbBaseResp<NbRegisterResp> resp) {
                        LoginSession.handleWxRegisterResp(NewInputBusinessActivity.this, resp.getResult(),
                                registerDto.getMobile(), "2", entity);
                    }
                });
    }

    /**
     * Converts each category to a ProductReq and serialises the list with Gson; a product with no
     * categories gives "[]".
     */
    private static String productsJson(MainProduct mainProduct) {
        List<NbRegisterReq.ProductReq> list = new ArrayList<>();
        for (Category category : mainProduct.getCategories()) {
            list.add(new NbRegisterReq.ProductReq(category));
        }
        return GsonUtil.getGson().toJson(list);
    }

    @Override
    public void onUploadSuccess(String endPoint) {
        Log.d(logTag, "uploadComplete: " + endPoint);
        // Stores the uploaded card's endpoint on the DTO, where completeWxRegister reads it into
        // the completion entity.
        registerDto.setOss_business_card_img(endPoint);
    }

    @Override
    public void onUploadEmpty() {
        // Closes any shown dialog and tells the user the upload failed; the DTO keeps its previous
        // card value.
        DialogUtil.dismissDialogSafely();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
    }

}
