/*
 * Edits the user's province, city and street address and saves them to the server. The area starts
 * from the session user and may then be replaced by an automatic location lookup made on open, or
 * by a RegisterLocationPage pick. Each area source strips the province and city suffix characters
 * and looks up numeric ids in areaDb, keeping addressParams in step with the label. The title
 * bar's done action submits when the street field is non-empty. A successful save updates the
 * session user and returns the combined address to the caller.
 */
package com.hx.sobu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.params.ModityAddressParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.register.RegisterLocationPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.LocationHelper;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyEditorActionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改地址
 */
public class ModifyAddressPage extends Page {
    /**
     * Request code for the area picker, matched by case 1 in onActivityResult.
     */
    private final int requestCode = 1;
    /**
     * Holds the area and street address being edited; the session seeds it, and location or picker
     * results overwrite it.
     */
    private ModityAddressParams addressParams;
    private DBUtil areaDb;
    private DBUtil cacheDb;
    private LocationHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_address_pg);
        initView();
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The done action reads the street field into addressParams. An empty field blocks
        // submission with a toast, but the area is not checked here.
        return new TextButtonAction("完成", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addressParams.address = ((EditText) findViewById(R.id.editAddress)).getText().toString();
                if (addressParams.address.length() > 0) {
                    submitAddress();
                } else {
                    Toast.makeText(ModifyAddressPage.this, "请填写详细地址",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void initView() {
        super.initView();
        setTitle("地址");
        cacheDb = new DBUtil(this);
        locationHelper = LocationHelper.getInstance(this);
        addressParams = new ModityAddressParams(this);
        areaDb = new DBUtil(this);
        // Seeds the area from the session user, so submitting without touching the area keeps the
        // current values.
        addressParams.province_id = AppSession.currentUser.getProvinceId();
        addressParams.province = AppSession.currentUser.getProvince();
        addressParams.city_id = AppSession.currentUser.getCityId();
        addressParams.city = AppSession.currentUser.getCity();

        // Evaluated as (province set) || (city set), where "set" means neither empty nor the text
        // "null". Example: an empty province with a city present still shows just the city.
        if (!addressParams.province.equals("") && !addressParams.province.equals("null") || !addressParams.city.equals("") && !addressParams.city.equals("null")) {
            ((TextView) findViewById(R.id.lblArea)).setText(addressParams.province + addressParams.city);
        }
        ((EditText) findViewById(R.id.editAddress)).setText(AppSession.currentUser.getAddress());
        findViewById(R.id.lblArea).setOnClickListener(this);
        findViewById(R.id.btnArea).setOnClickListener(this);
        ((EditText) findViewById(R.id.editAddress)).setOnEditorActionListener(new MyEditorActionListener(this));
        // Starts a location lookup on open. A good fix overwrites both the seeded area and the
        // street field.
        locateCurrentArea();
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblArea:
                // Opens the area picker; its result arrives in onActivityResult under requestCode.
                startActivityForResult(new Intent(this, RegisterLocationPage.class), requestCode);
                break;
            case R.id.btnArea:
                locationHelper.showPicker();
                break;
        }
    }


    /**
     * Posts addressParams as JSON. On success it copies province, city, ids and street into the
     * session user. It also stores province+city+street as the detail address and returns that
     * string as the "address" extra with RESULT_OK before finishing.
     */
    private void submitAddress() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        String jsonStr = gson.toJson(addressParams);
        App.apiService.alterAddress(jsonStr).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ModifyAddressPage.this);
                        }
                    } else {
                        Toast.makeText(ModifyAddressPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        AppSession.currentUser.setAddress(addressParams.address);
                        //设置详细地址
                        AppSession.currentUser.setDetailAddress(addressParams.province + addressParams.city + addressParams.address);

                        AppSession.currentUser.setProvince(addressParams.province);
                        AppSession.currentUser.setCity(addressParams.city);
                        AppSession.currentUser.setProvinceId(addressParams.province_id);
                        AppSession.currentUser.setCityId(addressParams.city_id);
                        intent.putExtra("address", AppSession.currentUser.getDetailAddress());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ModifyAddressPage.this, "User/alter_address", ThrowableUtil.toMessage(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });

    }

    private void locateCurrentArea() {
        locationHelper.requestLocation(new BDLocationListener() {

            @Override
            public void onReceiveLocation(final BDLocation location) {
                //Receive Location
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        String area = location.getProvince() + location.getCity();

                        // A missing province or city, or the text "null", counts as no fix and
                        // only shows the location toast.
                        if (location.getProvince() != null
                                && location.getCity() != null
                                && !location.getProvince().equals("null")
                                && !location.getCity().equals("null")) {
                            String province = location.getProvince().replace("省", "");
                            String city = location.getCity().replace("市", "");
                            // Ids are looked up with the suffix characters removed, matching the
                            // names stored in addressParams. An id of 0 means no match, and the
                            // area is then left unchanged.
                            int provinceId = areaDb.getProvinceId(location.getProvince().replace("省", ""));
                            int cityId = areaDb.getCityId(location.getCity().replace("市", ""));
                            if (provinceId == 0 || cityId == 0) {
                                Toast.makeText(ModifyAddressPage.this, getResources().getString(R.string.locationtoast), Toast.LENGTH_SHORT).show();
                            } else {
                                //去掉"省"和"市"
                                area = area.replace("省", "").replace("市", "");
                                Log.e("location", "area : " + area);
                                ((TextView) findViewById(R.id.lblArea)).setText(area);

                                String addr = location.getAddrStr();
                                if (addr != null) {
                                    addr = addr.replace("省", "").replace("市", "");
                                    // Keeps only the part of the full address after the area, so
                                    // the street field gets no province or city. Example: location
                                    // province "P省", city "C市" and address "XP省C市Y" become area
                                    // "PC" and address "XPCY"; the area is found at index 1, so
                                    // the field gets "Y". If the area is not found, the whole
                                    // stripped address is used.
                                    int areaStart = addr.indexOf(area);
                                    ((EditText) findViewById(R.id.editAddress)).setText(areaStart >= 0 ? addr.substring(areaStart + area.length()) : addr);
                                }
                                Log.e("location", "area : " + addr);
                                addressParams.province_id = provinceId;
                                addressParams.province = province;
                                addressParams.city_id = cityId;
                                addressParams.city = city;
                            }

                        } else {
                            Toast.makeText(ModifyAddressPage.this, getResources().getString(R.string.locationtoast), Toast.LENGTH_SHORT).show();
                        }
                        // Stops locating after the first callback whatever its outcome, so one fix
                        // is handled per page open.
                        locationHelper.stopLocating();
                    }
                });
            }

        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper that initView obtained.
        locationHelper.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the area unchanged. Only RESULT_OK reads the extras.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Strips the suffix characters before the id lookup so the names match those
                    // in areaDb, the same rule the location path uses.
                    addressParams.province = data.getStringExtra("selectProvince").replace("省", "");
                    addressParams.province_id = areaDb.getProvinceId(addressParams.province);
                    addressParams.city = data.getStringExtra("selectCity").replace("市", "");
                    addressParams.city_id = areaDb.getCityId(addressParams.city);
                    ((TextView) findViewById(R.id.lblArea)).setText(addressParams.province + addressParams.city);
                    ((TextView) findViewById(R.id.lblArea)).setTextColor(getResources().getColor(R.color.text_333333));

                    break;
                default:
                    break;
            }
        }
    }

}
