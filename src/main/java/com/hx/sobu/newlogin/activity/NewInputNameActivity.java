/*
 * Collects a display name, a province and city, an optional street address and an optional cropped
 * card image, writes them into the RegisterDTO passed in under the "dto" extra, and then submits a
 * registration. The area comes from one of two places: the area picker page (onAreaSelected) or a
 * location fix, and in both cases the names are looked up to numeric ids through DBUtil and
 * replace the Area in registerDto. The card image goes from the picker to the crop screen and then
 * to an OSS upload, and the upload callback writes the returned URL into registerDto. registerDto
 * is shared state that every path writes and submitRegister reads, so it is loaded before the
 * listeners are set up.
 */
package com.hx.sobu.newlogin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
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
import com.hx.sobu.newlogin.bean.Area;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.callback.NameInputBinder;
import com.hx.sobu.newlogin.view.ClearEditNameText;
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
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LocationHelper;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

@Route(path = "/login/inputName")
public class NewInputNameActivity extends Page implements UploadCallback {
    /**
     * Request codes used to route onActivityResult: 1 is the area picker and 14 is the image
     * picker. The literal 170 (crop result) and 2911 (location permission) are used directly
     * elsewhere.
     */
    private final int areaRequestCode = 1;
    private final int imageRequestCode = 14;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Registration data carried between the login pages. It is read from the "dto" extra, then
     * updated here with the name, area, address and card URL before submission.
     */
    private RegisterDTO registerDto;
    @BindView(R.id.et_name)
    ClearEditNameText etName;
    @BindView(R.id.et_detail_address)
    ClearEditNameText etDetailAddress;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.btn_area)
    LinearLayout btnArea;
    @BindView(R.id.iv_card)
    ImageView card;
    /**
     * Turns province and city names into ids for the picker result. initLocation creates its own
     * DBUtil for the location callback.
     */
    private DBUtil dbUtil;
    /**
     * Shared location client. It is started from onCreate, from the area button and from the
     * permission result, and it is stopped after each fix has been handled.
     */
    private LocationHelper locationManager;

    private void loadRegisterDto() {
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_name);
        ButterKnife.bind(this);
        // Must run before initListeners, because that method fills the name field from
        // registerDto.
        loadRegisterDto();
        setTitleText("");
        initListeners();
        this.dbUtil = new DBUtil(this);
        initLocation();
    }

    private void initListeners() {
        // Links the name field to the commit button with a minimum-length rule of 1 character.
        NameInputBinder.create()
                .bindClearTextButton(etName, tvCommit, new NameInputBinder.MinLengthChecker(1));
        if (registerDto != null && !TextUtils.isEmpty(registerDto.getName())) {
            etName.setText(registerDto.getName());
        }
        card.setOnClickListener(this::onCardClick);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String name = etName.getInputText();
                String detailArea = etDetailAddress.getInputText();
                // The name is checked first and the area second. The area must already hold a
                // non-empty province, set by the picker or by a location fix. The address is
                // overwritten only when the detail field is non-empty, so a blank field keeps the
                // address the dto arrived with.
                if (TextUtils.isEmpty(name)) {
                    showMessageToast("请输入名称");
                    return;
                } else if (registerDto.getArea() == null || TextUtils.isEmpty(registerDto.getArea().getProvince())) {
                    showMessageToast("请填写省市");
                    return;
                }
                if (!TextUtils.isEmpty(detailArea)) {
                    registerDto.setAddress(detailArea);
                }
                submitRegister(name);
            }
        });
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent =
                        new Intent(NewInputNameActivity.this, RegisterLocationPage.class);
                NewInputNameActivity.this.startActivityForResult(intent, areaRequestCode);
            }
        });
        btnArea.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Restarts location. The listener installed in initLocation then fills the area
                // text and the detail field.
                locationManager.start();
            }
        });
    }

    void onCardClick(View view) {
        openImagePicker();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 2911 matches the code passed to requestPermissions in initLocation. Only the first
            // grant result is checked, and a grant starts location immediately.
            case 2911: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission","Granted");
                    locationManager.start();
                } else {
                    Toast.makeText(this, "请允许定位权限", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Writes the name into registerDto and builds a buyer registration request from the whole dto.
     * The endpoint depends on openid: null uses register, and any other value uses wxRegister. On
     * success, the result, the dto's mobile and the dto itself are passed to
     * LoginSession.handleRegisterResp.
     */
    public void submitRegister(String name) {
        registerDto.setName(name);
        final NbRegisterReq req = NbRegisterReq.createBuyerRegister(registerDto);
        NbLoginInterface client = NbWebClient.getInstance().getNbLoginInterface();
        (req.getOpenid() == null ? client.register(req) : client.wxRegister(req))
                .compose(new LoadingTransformer(this, this)).subscribe(new NbBaseSubriber<NbBaseResp<NbRegisterResp>>() {
            @Override public void onSuccess(NbBaseResp<NbRegisterResp> response) {
                handleResult(response);
            }

            public void handleResult(NbBaseResp<NbRegisterResp> response) {
                LoginSession.handleRegisterResp(NewInputNameActivity.this, response.getResult(),
                        registerDto.getMobile(), registerDto, "3");
            }
        });
    }
    /**
     * Before API level M, location starts at once. On M and later, the result of
     * Settings.System.canWrite decides between starting location and requesting coarse and fine
     * location under code 2911. The listener posts each fix to the UI thread because it touches
     * views.
     */
    private void initLocation() {

        final DBUtil db = new DBUtil(this);
        locationManager = LocationHelper.getInstance(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                // 没有权限，申请权限。
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2911);

            } else {
                locationManager.start();
            }

        } else {
            locationManager.start();
        }

        locationManager.setLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A province or city that is null, or equal to the text "null", counts as
                        // no usable fix and the user is asked to choose by hand. In both branches
                        // the client is stopped afterwards.
                        if (location.getProvince() == null || location.getCity() == null || location.getProvince().equals("null") || location.getCity().equals("null")) {
                            showMessageToast("定位未开启或者暂不支持该地区，请手动选择");
                        }else {
                            String areaStr = location.getProvince() + location.getCity();
                            // The id lookups strip both 省 and 市 from the province, but the stored
                            // province name loses only 省.
                            int provinceId = db.getProvinceId(location.getProvince().replace("省", "").replace("市", ""));
                            int cityId = db.getCityId(location.getCity().replace("市", ""));
                            String province = location.getProvince().replace("省", "");
                            String city = location.getCity().replace("市", "");
                            areaStr = areaStr.replace("省", "").replace("市", "");
                            String addressStr = location.getAddrStr() == null ? "" : location.getAddrStr();
                            addressStr = addressStr.replace("省", "").replace("市", "");

                            tvArea.setText(areaStr);
                            registerDto.setArea(new Area(province, provinceId, city, cityId));
                            // The detail is what follows areaStr in the stripped address, or all of
                            // it when areaStr is not in it.
                            int areaStart = addressStr.indexOf(areaStr);
                            // Example: province 广东省, city 深圳市 and address 广东省深圳市南山区 become areaStr
                            // 广东深圳 and address 广东深圳南山区, so the detail is 南山区. Example: province
                            // and city both 北京市 give areaStr 北京北京, which is not found in 北京朝阳区, so
                            // the whole stripped address is used.
                            String detailAddress = areaStart >= 0 ? addressStr.substring(areaStart + areaStr.length()) : addressStr;
                            etDetailAddress.setText(detailAddress);
                        }
                        // Stopping here means each start() fills the fields from a single
                        // callback.
                        locationManager.stop();
                    }
                });
            }
        });
    }

    /**
     * Opens the picker limited to one image; its result comes back under imageRequestCode.
     */
    private void openImagePicker() {
        Intent intent = new Intent(this, MultipleImagePage.class);
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, imageRequestCode);
    }

    /**
     * Each request code is checked separately and only RESULT_OK results are handled. Code 170 is
     * treated as the result of the crop started by onImagesPicked.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == areaRequestCode) {
            onAreaSelected(data);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == imageRequestCode) {
            onImagesPicked(data);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 170) {
            onCardCropped(data);
        }
    }

    private void onImagesPicked(Intent data) {
        // Only the first picked path is used. It is added to the same intent as "filePath", and
        // that intent is handed to the crop screen with a 1000 by 550 crop size. A missing or
        // empty list does nothing.
        List<String> pathList = data.getStringArrayListExtra("datalist");
        if (pathList != null && pathList.size() > 0) {
            data.putExtra("filePath", pathList.get(0));
            PictureActivityUtil.setCropSize(1000, 550);
            PictureActivityUtil.startCrop(this, data);
        }
    }

    /**
     * Shows the cropped file in the card view and starts an OSS upload under "BusinessCard", with
     * this activity as the callback. The reselect view is shown only when the path is non-empty.
     * The URL reaches registerDto only through onUploadSuccess, so submitting before the upload
     * finishes leaves the card field unchanged.
     */
    private void onCardCropped(Intent data) {
        String path = data.getStringExtra("cropFilePath");
        ImageLoader.loadImage(this, (ImageView) findViewById(R.id.iv_card),
                UrlUtils.toUri(path, AppConstants.IMAGE_URI_TYPE), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        OssUploader.create().uploadImage(this, path, "BusinessCard", this);
        findViewById(R.id.rl_reSelect).setVisibility(android.text.TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
    }

    /**
     * Strips 省 from the province and 市 from the city before the id lookup, so the displayed text,
     * the stored names and the ids all use the stripped forms. For example, 浙江省 and 杭州市 are shown
     * as 浙江杭州. The text color also changes once a manual choice is made.
     */
    private void onAreaSelected(Intent data) {
        String province = data.getStringExtra("selectProvince");
        String provinceName = province.replace("省", "");
        int provinceId = dbUtil.getProvinceId(provinceName);
        String city = data.getStringExtra("selectCity");
        String cityName = city.replace("市", "");
        int cityId = dbUtil.getCityId(cityName);
        tvArea.setText(provinceName+cityName);
        registerDto.setArea(new Area(provinceName, provinceId, cityName, cityId));
        tvArea.setTextColor(getResources().getColor(R.color.text_333333));
    }

    @Override public void onUploadSuccess(String url) {
        Log.d(logTag, "uploadComplete: " + url);
        registerDto.setOss_business_card_img(url);
    }

    @Override public void onUploadFailed(PutObjectRequest request, ClientException clientException,
                                         ServiceException serviceException) {
    }

    /**
     * Called when the upload has nothing to send. It closes any dialog shown through DialogUtil
     * and shows an upload-failure toast.
     */
    @Override public void onUploadEmpty() {
        DialogUtil.dismissDialogSafely();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }
}
