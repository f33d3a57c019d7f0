/*
 * Shows and edits a shop's delivery and return settings. On load it fetches the freight setting
 * and the shop info in two independent asynchronous requests, and each callback fills its own part
 * of the screen and cached state. Taps toggle self-pickup or the seven-day no-reason return flag
 * on the server, or open other pages for the freight rule and the return address. The freight rule
 * page is opened for a result, and its reply updates the cached caption and switch that are passed
 * back to it on the next open. Each response callback handles a missing body, a success status, or
 * an error message with logout when the session has expired.
 */
package com.hx.sobu.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.data.params.StatusParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.configureselftakeresp.ConfigureSelfTakeResp;
import com.hx.sobu.data.response.getshopinforesp.Data;
import com.hx.sobu.data.response.getshopinforesp.GetShopInfoResp;
import com.hx.sobu.data.response.setreturngoods.SetReturnGoodsResp;
import com.hx.sobu.data.response.shopfreightresp.Result;
import com.hx.sobu.data.response.shopfreightresp.ShopFreightResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.help.HelpLauncher;
import com.hx.sobu.ui.settings.MyAddressListPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Response;

public class StoreFreightSettingPage extends Page {

    @BindView(R.id.img_since_lift)
    ImageView imgSinceLift;
    @BindView(R.id.layout_setting)
    LinearLayout layoutSetting;
    @BindView(R.id.text_setting)
    TextView textSetting;
    @BindView(R.id.text_top_tips)
    TextView textTopTips;
    @BindView(R.id.text_default_address)
    TextView textDefaultAddress;
    @BindView(R.id.fra_address)
    FrameLayout fraAddress;
    @BindView(R.id.ct_set_seven_no_reason)
    AppCompatCheckedTextView ctSetSevenNoReason;


    /**
     * Request code used to recognise the CustomFreightPage reply in onActivityResult; replies
     * under any other code are ignored there.
     */
    private static final int freightRequestCode = 5;

    /**
     * True means self-pickup is currently off. It starts true, so the switch reads as off until
     * loadFreightSetting reports the real value, and each tap flips it before the server is told.
     */
    private boolean selfTakeOff = true;
    /**
     * Last freight setting returned by the server. Only its caption and switch are carried
     * forward, through the two fields below.
     */
    private Result freightResult;

    /**
     * freightCaption and freightSwitch are sent to CustomFreightPage as extras and replaced by
     * what it returns, so reopening it shows the latest edit even without a reload.
     */
    private String freightCaption;
    private int freightSwitch;
    /**
     * Seven-day return flag as last reported by the server, where 1 means on. It stays 0 until
     * loadShopInfo or setSevenReturnGoods sets it, and it decides whether a tap asks for
     * confirmation first.
     */
    private int sevenReturnGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_freight_setting_pg);
        ButterKnife.bind(this);
        // Called after binding, so the request callbacks always find the view fields set.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setPageTitle("店铺设置");
        // The two requests run concurrently and may complete in either order. They write disjoint
        // fields and views, so the order does not matter.
        loadFreightSetting();
        loadShopInfo();
    }

    @OnClick({R.id.layout_setting, R.id.img_since_lift, R.id.fra_address,R.id.tv_help,R.id.ct_set_seven_no_reason})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_help:
                HelpLauncher.openReturnGoodsHelp(this);
                break;
            case R.id.ct_set_seven_no_reason:
                // Ask for confirmation before turning seven-day returns on
                if(sevenReturnGoods == 0){
                    showReturnGoodsDialog();
                } else{
                    // Any non-zero value skips the dialog. The new state is taken from the
                    // server's response, not set locally.
                    setSevenReturnGoods();
                }
                break;
            case R.id.img_since_lift:
                // The icon, hint text and local flag change at once, before the server replies,
                // and configureSelfTake's callbacks never change them back. Example: with pickup
                // off (selfTakeOff true), a tap sets selfTakeOff to false, shows the enabled icon
                // and sends status 1.
                if (selfTakeOff) {
                    selfTakeOff = false;
                    imgSinceLift.setImageResource(R.drawable.my_ico_push_enabled);
                    textTopTips.setText("关闭后，表示所有商品订单不支持买家上门自提");
                    configureSelfTake(1);
                    EventTracker.onEvent(pageContext, "MyShop", "ReturnOff", "Click");
                } else {
                    selfTakeOff = true;
                    imgSinceLift.setImageResource(R.drawable.my_ico_push_disabled);
                    textTopTips.setText("开启后，表示所有商品订单支持买家上门自提");
                    configureSelfTake(0);
                    EventTracker.onEvent(pageContext, "MyShop", "ReturnOn", "Click");
                }
                break;
            case R.id.layout_setting:
                // Opened for a result so that onActivityResult can pick up the edited switch and
                // caption under freightRequestCode.
                Intent freightIntent = new Intent(this, CustomFreightPage.class);
                freightIntent.putExtra("freight_caption", freightCaption);
                freightIntent.putExtra("freight_switch", freightSwitch);
                startActivityForResult(freightIntent, freightRequestCode);
                break;
            case R.id.fra_address:
                // Started without a result request. The return address text on this page is filled
                // only by loadFreightSetting.
                Intent intent = new Intent(this, MyAddressListPage.class);
                intent.putExtra("address_type", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showReturnGoodsDialog(){
        // Nothing is sent unless the dialog's right button is pressed, which dismisses the dialog
        // and then calls setSevenReturnGoods.
        final IosDialog dialog = new IosDialog(this, 2,
                "打开开关代表您支持7天无理由退货，您的店铺及产品详情均会添加相关说明？");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog1, View v) {
                dialog1.dismiss();
                setSevenReturnGoods();
            }
        });
        dialog.show();
    }

    private void loadShopInfo(){
        // The loading dialog is dismissed in both onResponse and onFailure, so every way the call
        // can end removes it.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        Call<GetShopInfoResp> call = App.apiService.getShopInfo(new Gson().toJson(new UserParams(this, AppSession.getPageIndex())));
        call.enqueue(new retrofit2.Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.statusSuccess) {
                        Data data = response.body().getResult().getData();
                        // A success status with no data is treated like an empty body, and nothing
                        // on screen or in the session changes.
                        if (data == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        // The flag is kept in three places: this field for the next tap, the
                        // checkbox, and the session's current user.
                        sevenReturnGoods = data.getSeven_return_goods();
                        ctSetSevenNoReason.setChecked(data.getSeven_return_goods() == 1);
                        AppSession.currentUser.setSeven_return_goods(data.getSeven_return_goods());
                        return;
                    } else {
                        showToast(response.body().getMsg());
                        // A login-expired status shows the server message first and then logs out
                        // through AppSession.
                        if (status == AppConstants.statusLoginExpired)
                            AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                // On a network failure this shows a hint, reports the endpoint and error detail,
                // and still dismisses the loading dialog.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "Shop/get_shop_info", ThrowableUtil.getErrorInfo(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void setSevenReturnGoods(){
        // No loading dialog is shown here. The request is built only from the page context, and no
        // wanted value is passed.
        Call<SetReturnGoodsResp> call = App.apiService.setShopReturnGoods(new Gson().toJson(new BaseRequest(pageContext)));
        call.enqueue(new retrofit2.Callback<SetReturnGoodsResp>() {
            @Override
            public void onResponse(Call<SetReturnGoodsResp> call, Response<SetReturnGoodsResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.statusSuccess) {
                        // The checkbox follows the value the server returns rather than the tap: a
                        // reply of 1 checks it and any other value unchecks it.
                        sevenReturnGoods = response.body().getResult().getSeven_return_goods();
                        showToast(response.body().getMsg());
                        ctSetSevenNoReason.setChecked(sevenReturnGoods == 1);
                        return;
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.statusLoginExpired)
                            AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<SetReturnGoodsResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(StoreFreightSettingPage.this, "Freight/get_shop_freight_setting", ThrowableUtil.getErrorInfo(t));
            }
        });
    }


    private void showTips(String tips) {
        final IosDialog dialog = new IosDialog(this, 1, tips);
        dialog.show();
    }

    private void loadFreightSetting() {
        // Keyed by the current user's uid, so AppSession.currentUser must be set before this page
        // loads.
        Call<ShopFreightResp> call = App.apiService.getShopFreightSetting(new Gson().toJson(new AcceptParams(AppSession.currentUser.getUid())));
        call.enqueue(new retrofit2.Callback<ShopFreightResp>() {
            @Override
            public void onResponse(Call<ShopFreightResp> call, Response<ShopFreightResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.statusSuccess) {
                        freightResult = response.body().getResult();
                        freightCaption = freightResult.getFreightCaption();
                        freightSwitch = freightResult.getFreightSwitch();
                        // selfTake 1 means pickup is on, so selfTakeOff becomes false. Any other
                        // value, including 0, shows the switch as off.
                        if (freightResult.getSelfTake() == 1) {
                            imgSinceLift.setImageResource(R.drawable.my_ico_push_enabled);
                            selfTakeOff = false;
                            textTopTips.setText("关闭后，表示所有商品订单不支持买家上门自提");
                        } else {
                            imgSinceLift.setImageResource(R.drawable.my_ico_push_disabled);
                            selfTakeOff = true;
                            textTopTips.setText("开启后，表示所有商品订单支持买家上门自提");
                        }
                        // Only freightSwitch 1 counts as configured. The same label rule is
                        // applied again in onActivityResult.
                        if (freightResult.getFreightSwitch() == 1) {
                            textSetting.setText("已设置");
                            textSetting.setTextColor(getResources().getColor(R.color.blue_shape_2));
                        } else {
                            textSetting.setText("未设置");
                            textSetting.setTextColor(getResources().getColor(R.color.red));
                        }
                        // TextUtils.isEmpty covers both null and empty, so either case shows a red
                        // placeholder instead of an address.
                        if (!TextUtils.isEmpty(freightResult.getReturnGoodsAddress())) {
                            textDefaultAddress.setText(freightResult.getReturnGoodsAddress());
                            textDefaultAddress.setTextColor(getResources().getColor(R.color.black_light));
                        } else {
                            textDefaultAddress.setText("未添加");
                            textDefaultAddress.setTextColor(getResources().getColor(R.color.red));
                        }
                        return;
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.statusLoginExpired)
                            AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopFreightResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(StoreFreightSettingPage.this, "Freight/get_shop_freight_setting", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

    private void configureSelfTake(int status) {
        // status 1 turns self-pickup on and 0 turns it off, matching the tap handler. The success
        // branch returns without touching the screen because the screen was updated before the
        // call.
        Call<ConfigureSelfTakeResp> call = App.apiService.configureSelfTake(new Gson().toJson(new StatusParams(this, status)));
        call.enqueue(new retrofit2.Callback<ConfigureSelfTakeResp>() {
            @Override
            public void onResponse(Call<ConfigureSelfTakeResp> call, Response<ConfigureSelfTakeResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.statusSuccess) {
                        return;
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.statusLoginExpired)
                            AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigureSelfTakeResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(StoreFreightSettingPage.this, "Freight/configure_self_take", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and RESULT_OK must match, so a cancelled freight page leaves the cached
        // caption, switch and label unchanged.
        if (freightRequestCode == requestCode && resultCode == RESULT_OK) {
            // A missing status extra defaults to 0, which shows the red not-set label. Example: if
            // the freight page returns status 1 and a caption, the label turns blue and the next
            // open sends both back.
            freightSwitch = data.getIntExtra("status", 0);
            freightCaption = data.getStringExtra("freight_caption");
            if (freightSwitch == 1) {
                textSetting.setText("已设置");
                textSetting.setTextColor(getResources().getColor(R.color.blue_shape_2));
            } else {
                textSetting.setText("未设置");
                textSetting.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }
}
