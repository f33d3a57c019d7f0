/*
 * Builds a receiving or return address from the intent, the province/city picker, a location fix
 * and the text fields, then saves it to the server. initView chooses the mode: a serialized Data
 * extra means editing, and the params and fields are seeded from it; otherwise a blank params
 * object is made. The address_type extra (default 1) picks the title wording and is copied into
 * params.type. Submitting runs validateInput, which copies the fields into the params only when
 * every check passes, and saveAddress then posts them as JSON. After a successful save, a ticked
 * default box triggers a second request that marks the returned id as default before the page
 * closes.
 */
package com.hx.sobu.ui.trade;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.params.AddReceiveAddressParams;
import com.hx.sobu.data.params.AddressParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.addaddresseesp.AddAddressResp;
import com.hx.sobu.data.response.deladdressresp.DelAddressResp;
import com.hx.sobu.data.response.getaddressresp.Data;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.register.RegisterLocationPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.LocationHelper;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressPage extends Page {
    /**
     * Built once in initView and then changed in place by the location callback, the picker result
     * and validateInput; saveAddress sends whatever it holds at that moment.
     */
    private AddReceiveAddressParams addressParams;
    private LocationHelper locationHelper;
    private DBUtil dbUtil;
    private Data addressData;
    /**
     * Used when the intent has no address_type extra; 1 gives the receiving-address titles, and
     * any other value gives the return-address ones.
     */
    private final int defaultAddressType = 1;   // 默认是收货类型
    /**
     * True means setDefaultAddress runs after a successful save; an edited address that is already
     * default starts true with its toggle hidden, so it is marked default again.
     */
    private boolean isDefaultSelected = false;      // 当前收货地址是否默认地址
    private int addressType;      // 收货类型
    /**
     * The first location result with both ids found only clears this flag; later results fill the
     * page.
     */
    private boolean isFirstLocation = true;
    private Call<AddAddressResp> saveAddressCall;
    private Call<DelAddressResp> setDefaultCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_pg);
        // Runs after setContentView because every step looks views up by id.
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.lblSelectProviceCity).setOnClickListener(this);
        findViewById(R.id.layoutLocation).setOnClickListener(this);
        findViewById(R.id.viewSelect).setOnClickListener(this);
        findViewById(R.id.textSubmit).setOnClickListener(this);
        // 定位
        initLocation();
        // Used by onActivityResult; initLocation makes its own DBUtil for the listener.
        dbUtil = new DBUtil(this);
        // 重置
        addressData = null;
        // A null extra means a new address is being created.
        addressData = (Data) getIntent().getSerializableExtra("data");
        addressType = getIntent().getIntExtra("address_type", defaultAddressType);
        if (addressData != null) {// 编辑地址
            if (addressType == 1) {
                setPageTitle("编辑收货地址");
            } else {
                setPageTitle("编辑退货地址");
            }
            // The existing id is passed so the save targets this address; every field is copied so
            // that saving without touching the picker keeps the old province and city ids.
            addressParams = new AddReceiveAddressParams(this,addressData.getAddressId());
            // 初始化参数
            addressParams.province = addressData.getProvince();
            addressParams.province_id = addressData.getProvinceId();
            addressParams.city_id = addressData.getCityId();
            addressParams.city = addressData.getCity();
            addressParams.username = addressData.getUsername();
            addressParams.phone = addressData.getPhone();
            addressParams.address = addressData.getAddress();
            addressParams.type = addressType;
            // 渲染页面
            ((EditText) findViewById(R.id.editName)).setText(addressData.getUsername());
            ((EditText) findViewById(R.id.editPhone)).setText(addressData.getPhone());
            ((EditText) findViewById(R.id.editDetailAddress)).setText(addressData.getAddress());
            ((TextView) findViewById(R.id.lblSelectProviceCity)).setText(addressData.getProvince() + addressData.getCity());
            ((TextView) findViewById(R.id.lblSelectProviceCity)).setTextColor(getResources().getColor(R.color.text_333333));
            //默认地址不能设置
            if (addressData.getIsDefault() == 1) {
                isDefaultSelected = true;
                // The default address keeps its default state: the toggle is hidden, and
                // isDefaultSelected stays true.
                findViewById(R.id.viewSelect).setVisibility(View.GONE);
            } else {
                isDefaultSelected = false;
                ((ImageView) findViewById(R.id.imgSelect)).setImageResource(R.drawable.common_ico_uncheck);
                ((TextView) findViewById(R.id.textSelect)).setText("设为默认地址");
                ((TextView) findViewById(R.id.textSelect)).setTextColor(getResources().getColor(R.color.text_333333));
            }
        } else {// 新建地址
            if (addressType == 1) {
                setPageTitle("新建收货地址");
            } else {
                setPageTitle("新建退货地址");
            }
            // 初始化参数
            addressParams = new AddReceiveAddressParams(this);
            // For a new address only the type is set here; ids and names come later from the
            // picker or a location fix, and validateInput rejects ids that are not positive.
            addressParams.type = addressType;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblSelectProviceCity:
                Intent intent = new Intent(this, RegisterLocationPage.class);
                // Request code 1 is the case handled in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.layoutLocation:
                // A manual relocate fills the fields only once an earlier fix with both ids found
                // has cleared isFirstLocation.
                locationHelper.start();
                break;
            case R.id.viewSelect:
                // Only the local flag and its icon and text change here; nothing is sent until a
                // save succeeds.
                if (isDefaultSelected) {
                    isDefaultSelected = false;
                    ((ImageView) findViewById(R.id.imgSelect)).setImageResource(R.drawable.common_ico_uncheck);
                    ((TextView) findViewById(R.id.textSelect)).setText("设为默认地址");
                    ((TextView) findViewById(R.id.textSelect)).setTextColor(getResources().getColor(R.color.text_333333));
                } else {
                    isDefaultSelected = true;
                    ((ImageView) findViewById(R.id.imgSelect)).setImageResource(R.drawable.common_ico_check);
                    ((TextView) findViewById(R.id.textSelect)).setText("默认地址");
                    ((TextView) findViewById(R.id.textSelect)).setTextColor(getResources().getColor(R.color.orange_text_2));
                }
                break;
            case R.id.textSubmit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the request code passed to requestPermissions in initLocation.
            case 2911:
                // An interrupted request delivers an empty array, so the length is checked first;
                // only the first entry, coarse location, decides.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    locationHelper.start();
                } else {
                    Toast.makeText(AddAddressPage.this, "请允许定位权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gets the shared LocationHelper and starts it directly on API levels below 23, or when
     * Settings.System.canWrite returns true; otherwise the start waits for
     * onRequestPermissionsResult. It then installs a listener that maps the place names to
     * database ids and fills the form.
     */
    private void initLocation() {
        // Captured as final by the listener below.
        final DBUtil db = new DBUtil(this);
        locationHelper = LocationHelper.getInstance(AddAddressPage.this);
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(AddAddressPage.this)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        2911);
            } else {
                locationHelper.start();
            }
        } else {
            locationHelper.start();
        }

        locationHelper.setLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                // Switched to the UI thread because the result updates views and params.
                AddAddressPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String currentLocation = location.getProvince() + location.getCity();
                        // A missing province or city, or the literal text "null" for either,
                        // aborts with a toast and stops the helper.
                        if (location.getProvince() == null || location.getCity() == null
                                || location.getProvince().equals("null") || location.getCity().equals("null")) {
                            showToastById(R.string.locationtoast);
                            locationHelper.stop();
                            return;
                        }

                        // Every "省" and "市" is removed before lookup, e.g. "广东省" and "广州市" become
                        // "广东" and "广州"; a lookup result of 0 is treated as not found.
                        String locationProvince = location.getProvince().replace("省", "");
                        String locationCity = location.getCity().replace("市", "");
                        int provinceId = db.getProvinceId(location.getProvince().replace("省", ""));
                        int cityId = db.getCityId(location.getCity().replace("市", ""));
                        if (provinceId != 0 && cityId != 0) {
                            // 首次定位结果不填入页面
                            if (!isFirstLocation) {
                                // Equal to locationProvince + locationCity, e.g. "广东广州".
                                String tempLocation = currentLocation.replace("省", "").replace("市", "");
                                ((TextView) findViewById(R.id.lblSelectProviceCity)).setText(tempLocation);
                                ((TextView) findViewById(R.id.lblSelectProviceCity)).setTextColor(getResources().getColor(R.color.text_333333));

                                // The detail text is what follows the stripped province and city,
                                // or the whole address when they are not in it.
                                String info = location.getAddrStr() == null ? "" : location.getAddrStr().replace("省", "").replace("市", "");
                                // Example: an address "中国广东省广州市天河路1号" becomes "中国广东广州天河路1号",
                                // tempLocation "广东广州" starts at 2, and the detail field gets
                                // "天河路1号".
                                int areaStart = info.indexOf(tempLocation);
                                ((EditText) findViewById(R.id.editDetailAddress)).setText(areaStart >= 0 ? info.substring(areaStart + tempLocation.length()) : info);

                                // The ids come from the lookups and the names are stored without
                                // their suffixes, the same form onActivityResult stores.
                                addressParams.province_id = provinceId;
                                addressParams.province = locationProvince;
                                addressParams.city_id = cityId;
                                addressParams.city = locationCity;
                            } else {
                                // The automatic first fix leaves the page untouched, so an edited
                                // address is not overwritten on open.
                                isFirstLocation = false;
                            }
                        } else {
                            // One of the names had no match in the database.
                            showToastById(R.string.locationtoast);
                        }
                        // The helper is stopped after each handled result, so each start fills the
                        // form at most once.
                        locationHelper.stop();
                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the params unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 城市选择
                    addressParams.province = data.getStringExtra("selectProvince").replace("省", "");
                    // Names and ids are overwritten even when a lookup fails. The label changes
                    // only when both ids are positive, and ids that are not positive make
                    // validateInput reject the form.
                    addressParams.province_id = dbUtil.getProvinceId(addressParams.province);
                    addressParams.city = data.getStringExtra("selectCity").replace("市", "");
                    addressParams.city_id = dbUtil.getCityId(addressParams.city);
                    if (addressParams.province_id > 0 && addressParams.city_id > 0) {
                        ((TextView) findViewById(R.id.lblSelectProviceCity)).setText(addressParams.province + addressParams.city);
                        ((TextView) findViewById(R.id.lblSelectProviceCity)).setTextColor(getResources().getColor(R.color.text_333333));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The checks run in order, and only the first failure is shown. The name must have 2–14
     * characters, the phone exactly 11 characters (content is not checked), both ids must be
     * positive, and the detail address must have 5–60 characters. The fields are copied into
     * addressParams only when all of them pass.
     */
    private boolean validateInput() {
        boolean result = true;
        String name = ((EditText) findViewById(R.id.editName)).getText().toString();
        String phone = ((EditText) findViewById(R.id.editPhone)).getText().toString();
        String detailAddress = ((EditText) findViewById(R.id.editDetailAddress)).getText().toString();
        if (name == null || name.length() <= 1 || name.length() > 14) {
            showToast("收件人的名字长度需控制在2到14位之间");
            result = false;
        } else if (phone == null || phone.length() != 11) {
            showToast("手机号输入有误");
            result = false;
        } else if (addressParams.province_id <= 0 || addressParams.city_id <= 0) {
            showToast("请选择省市");
            result = false;
        } else if (detailAddress == null || detailAddress.length() <= 4 || detailAddress.length() > 60) {
            showToast("详细地址长度需控制在5-60位以内");
            result = false;
        } else {
            addressParams.username = name;
            addressParams.phone = phone;
            addressParams.address = detailAddress;
        }
        return result;
    }

    private void submit() {
        if (validateInput()) {

            saveAddress(addressParams);

        }
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(int addrId) {
        // Second step after a successful save. It sends the id as JSON under a loading dialog and
        // closes the page on success. A non-success status shows the server message, and
        // STATUS_NEED_LOGIN also logs out. A null body only dismisses the dialog, and the page
        // stays open.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        AddressParams params = new AddressParams(AddAddressPage.this, addrId);
        setDefaultCall = App.apiService.putDefaultAddress(new Gson().toJson(params));
        setDefaultCall.enqueue(new Callback<DelAddressResp>() {
            @Override
            public void onResponse(Call<DelAddressResp> call, Response<DelAddressResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        Toast.makeText(AddAddressPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(AddAddressPage.this);
                        }
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<DelAddressResp> call, Throwable t) {
                Toast.makeText(AddAddressPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Reports the endpoint name with the stack trace before the dialog is dismissed.
                new ErrorReporter(AddAddressPage.this, "OrderAddress/put_default_address", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void saveAddress(AddReceiveAddressParams addressParams) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // The whole params object, including any addressId set for an edit, is serialized as the
        // request body.
        saveAddressCall = App.apiService.putAddressInfo(new Gson().toJson(addressParams));
        saveAddressCall.enqueue(new Callback<AddAddressResp>() {
            @Override
            public void onResponse(Call<AddAddressResp> call, Response<AddAddressResp> response) {
                DialogUtil.dismissDialogSafely();
                // A reply without a body still closes the dialog, shows a toast and keeps the page
                // open for another try.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(AddAddressPage.this);
                        }
                    } else {
                        // A failure or need-login reply may carry no data, so the id is read here.
                        int addr = response.body().getData().getAddrid();
                        // The server message is shown on success too, before the page closes or
                        // the default request starts.
                        showToast(response.body().getMsg());
                        // 是否选择默认地址
                        if (isDefaultSelected) {
                            // Uses the id from the save reply, so a newly created address is
                            // marked default under the id the server just assigned.
                            setDefaultAddress(addr);
                        } else {
                            finish();
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<AddAddressResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The dialog is closed last, after the toast and error report.
                new ErrorReporter(AddAddressPage.this, "OrderAddress/put_address_info", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }

        });
    }
}
