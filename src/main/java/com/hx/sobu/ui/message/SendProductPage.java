/*
 * Lets a seller record the shipment of an order by choosing one of three delivery modes (courier,
 * other logistics, buyer pickup), collecting the fields for that mode and posting them as JSON to
 * the seller-shipped endpoint. initView reads the order id, order number and pickup flag from the
 * launching Intent, then builds the shared SendProductParams. Clicks, the courier-picker result
 * and the QR scanner result all write into that object, and validateInput fills in the rest just
 * before sending. With no order number the form goes straight to sendProduct. With an order
 * number, a confirmation dialog runs first and then calls submitSinceLift.
 */
package com.hx.sobu.ui.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.SendProductParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.sendgoodsresp.SendGoodsResp;
import com.hx.sobu.qrcode.activity.CaptureActivity;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.select.SelectExpressComPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RuntimePermissions
public class SendProductPage extends Page {

  // 表单数据
  private SendProductParams params;

  /**
   * Last courier choice returned by SelectExpressComPage. It is sent back as the "name" and "type"
   * extras the next time the picker opens.
   */
  private String expressName = "";
  private int expressType = 1;
  /**
   * When non-empty, the page fills in logistics for an existing order. The title changes, the
   * pickup option is hidden, the typed number goes into ex_num instead of order_num, and
   * submission waits for a confirmation dialog.
   */
  private String orderNumber;
  /**
   * From the "is_mail" extra. When true, the mode is locked to 3 (pickup), and the courier and
   * other-logistics tabs only show a toast.
   */
  private boolean isMailOrder;


  // 网络请求
  private Call<SendGoodsResp> request;

  /**
   * Request codes used to tell apart the scanner and courier-picker results in onActivityResult.
   */
  public static final int REQUEST_SCAN_CODE = 1;
  private static final int REQUEST_SELECT_EXPRESS = 2;

  // 1-快递 2-其它物流 3-自提
  private int deliveryType = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.send_product_pg);
    // initView looks views up by id, so it must run after setContentView.
    initView();
  }

  /** 初始化视图 */
  @Override
  public void initView() {
    super.initView();
    // 0 is the default when the extra is absent. Together with an empty order number it means
    // there is no order to ship.
    int orderId = getIntent().getIntExtra("orderid", 0);
    orderNumber = getIntent().getStringExtra("order_number");
    isMailOrder = getIntent().getBooleanExtra("is_mail", false);
    if (!TextUtils.isEmpty(orderNumber)){
      setTitle("\u586b\u5199\u7269\u6d41");
      findViewById(R.id.layoutSinceLift).setVisibility(View.GONE);
    }
    else
      setTitle("\u53d1\u8d27");
    // Courier is the default mode. The isMailOrder branch below switches it to pickup.
    deliveryType = 1;
    findViewById(R.id.lblExpressName).setOnClickListener(this);
    findViewById(R.id.imgScan).setOnClickListener(this);
    findViewById(R.id.lblSendProduct).setOnClickListener(this);
    findViewById(R.id.lblDel).setOnClickListener(this);
    ((EditText)findViewById(R.id.editExpressNo)).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if(s.length()>0){
          findViewById(R.id.lblDel).setVisibility(View.VISIBLE);
        }else{
          findViewById(R.id.lblDel).setVisibility(View.GONE);
        }
      }
    });

    // For a pickup order, highlights the pickup tab, hides the courier input layout and shows the
    // pickup tip text.
    if (isMailOrder){
      deliveryType = 3;
      findViewById(R.id.layoutSinceLift).setBackgroundResource(R.drawable.layout_frame_orange);
      ((ImageView)findViewById(R.id.imgSinceLift)).setImageResource(R.drawable.common_ico_check);
      ((TextView)findViewById(R.id.text_express)).setTextColor(getResources().getColor(R.color.line));
      ((TextView)findViewById(R.id.text_express2)).setTextColor(getResources().getColor(R.color.line));
      ((TextView)findViewById(R.id.text_since_lift)).setTextColor(getResources().getColor(R.color.text_333333));
      findViewById(R.id.layoutExpress).setVisibility(View.GONE);
      ((TextView)findViewById(R.id.textSendTips)).setText("\u6ce8\uff1a\u8be5\u8ba2\u5355\u4e70\u5bb6\u9009\u62e9\u81ea\u63d0\u3002\u53d1\u8d27\u540e\uff0c\u8bf7\u53ca\u65f6\u8054\u7cfb\u4e70\u5bb6\u63d0\u8d27\u3002\u53d1\u8d27\u540e\uff0c\u4ecd\u9700\u4e70\u5bb6\u786e\u8ba4\u6536\u8d27\u3002\u82e5\u8d85\u8fc77\u5929\u672a\u64cd\u4f5c\uff0c\u7cfb\u7edf\u5c06\u81ea\u52a8\u786e\u8ba4\u6536\u8d27\u3002");
    }
    else {
      // Otherwise the courier tab is drawn as selected, matching deliveryType 1.
      findViewById(R.id.layoutBtnExpress).setBackgroundResource(R.drawable.layout_frame_orange);
      ((ImageView)findViewById(R.id.imgExpressCheck)).setImageResource(R.drawable.common_ico_check);
      ((TextView)findViewById(R.id.text_since_lift)).setTextColor(getResources().getColor(R.color.text_333333));
      ((TextView)findViewById(R.id.text_since_lift)).setTextColor(getResources().getColor(R.color.text_333333));
      ((TextView)findViewById(R.id.text_since_lift)).setTextColor(getResources().getColor(R.color.line));
    }

    // With both identifiers missing, the page toasts and finishes. The delivery-tab listeners are
    // wired only in the else branch, so a closing page never reacts to them.
    if (orderId <= 0&&TextUtils.isEmpty(orderNumber)) {
      Toast.makeText(this, "\u8ba2\u5355\u9519\u8bef", Toast.LENGTH_SHORT).show();
      finish();
    } else {
      // A positive id takes precedence over the order number when both are present.
      if (orderId >0)
        params = new SendProductParams(this, orderId);
      else
        params = new SendProductParams(this, orderNumber);
      findViewById(R.id.layoutBtnExpress).setOnClickListener(this);
      findViewById(R.id.layoutBtnOther).setOnClickListener(this);
      findViewById(R.id.layoutSinceLift).setOnClickListener(this);
    }
  }

  /** 监听点击事件 */
  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
    case R.id.lblExpressName:
      // Passes the current choice to the picker. Its answer returns through
      // REQUEST_SELECT_EXPRESS.
      Intent intent = new Intent(this, SelectExpressComPage.class);
        intent.putExtra("name",expressName);
      intent.putExtra("type",expressType);
      startActivityForResult(intent, REQUEST_SELECT_EXPRESS);
      break;
    case R.id.lblSendProduct:
      submitForm();
      break;
    case R.id.imgScan:
      // Permission handling is delegated to the helper. openScanner is the method marked as
      // needing the camera permission.
      CameraPermissionHelper.requestCameraPermission(this);
      break;
      case R.id.lblDel:
        ((EditText)findViewById(R.id.editExpressNo)).setText("");
          findViewById(R.id.lblDel).setVisibility(View.GONE);
        break;
    case R.id.layoutBtnExpress:
      // A pickup order cannot switch to courier. Otherwise the mode changes and the tabs are
      // redrawn.
      if (isMailOrder) showToast("\u8be5\u8ba2\u5355\u4e70\u5bb6\u9009\u62e9\u81ea\u63d0\uff0c\u65e0\u6cd5\u66f4\u6362\u914d\u9001\u65b9\u5f0f");
      else{
        deliveryType = 1;
        updateDeliveryTabs();
      }
      break;
    case R.id.layoutBtnOther:
      if (isMailOrder) showToast("\u8be5\u8ba2\u5355\u4e70\u5bb6\u9009\u62e9\u81ea\u63d0\uff0c\u65e0\u6cd5\u66f4\u6362\u914d\u9001\u65b9\u5f0f");
      else{
        deliveryType = 2;
        updateDeliveryTabs();
      }
      break;
    case R.id.layoutSinceLift:
      // Pickup can only be selected when the buyer chose it. No redraw is needed because initView
      // already drew the pickup state.
      if (isMailOrder)
        deliveryType = 3;
      else showToast("\u8be5\u8ba2\u5355\u4e70\u5bb6\u9009\u62e9\u5feb\u9012\u6216\u7269\u6d41\uff0c\u65e0\u6cd5\u66f4\u6362\u914d\u9001\u65b9\u5f0f");
      break;
    default:
      break;
    }
  }

  /**
   * Copies the form into params for the current mode. It returns false after a toast naming the
   * first missing field. Mode 1 needs a courier code and a number. Mode 2 needs a number, a
   * company name and both contacts. Mode 3 needs nothing.
   */
  private boolean validateInput() {
    if(deliveryType == 1){
      if (!TextUtils.isEmpty(orderNumber)){
        params.ex_num = ((EditText) findViewById(R.id.editExpressNo)).getText().toString();
        // ex_com is filled by the courier-picker result in onActivityResult.
        if (params.ex_com.isEmpty()) {
          Toast.makeText(this, "\u8bf7\u9009\u62e9\u5feb\u9012\u516c\u53f8", Toast.LENGTH_SHORT).show();
          return false;
        } else if (params.ex_num.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u5355\u53f7", Toast.LENGTH_SHORT).show();
          return false;
        } else{
          return true;
        }
      }
      else {
        // Without an order number, the typed value goes into order_num instead of ex_num. The
        // checks run in the same order as the branch above.
        params.order_num = ((EditText) findViewById(R.id.editExpressNo)).getText().toString();
        if(params.ex_com.isEmpty()){
          Toast.makeText(this, "\u8bf7\u9009\u62e9\u5feb\u9012\u516c\u53f8", Toast.LENGTH_SHORT).show();
          return false;
        }else if(params.order_num.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u5355\u53f7", Toast.LENGTH_SHORT).show();
          return false;
        }else{
          return true;
        }
      }
    } else if(deliveryType == 2){
      // The three other-logistics fields are read once, before the branch, because both branches
      // check them.
      String other = ((EditText) findViewById(R.id.editOtherName)).getText().toString();
      String sendNo = ((EditText) findViewById(R.id.editSendPhone)).getText().toString();
      String receiveNo = ((EditText) findViewById(R.id.editRecvPhone)).getText().toString();
      // Field checks run in order: number, company name, sender contact, receiver contact. Only
      // the first empty one is reported.
      if (!TextUtils.isEmpty(orderNumber)){
        params.ex_num = ((EditText) findViewById(R.id.editNumber)).getText().toString();
        if(params.ex_num.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u5355\u53f7", Toast.LENGTH_SHORT).show();
          return false;
        }else if(other.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u7269\u6d41\u516c\u53f8\u540d\u79f0", Toast.LENGTH_SHORT).show();
          return false;
        }else if(sendNo.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u7269\u6d41\u53d1\u8d27\u5730\u8054\u7cfb\u65b9\u5f0f", Toast.LENGTH_SHORT).show();
          return false;
        }else if(receiveNo.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u7269\u6d41\u6536\u8d27\u5730\u8054\u7cfb\u65b9\u5f0f", Toast.LENGTH_SHORT).show();
          return false;
        }else{
          // Other logistics sends the fixed code "other", with the free-text company name in
          // ex_company and both contact numbers.
          params.ex_com = "other";
          params.ex_company = other;
          params.from_contact = sendNo;
          params.to_contact = receiveNo;
            return true;
        }
      }
      else {
        // Same checks as above, but the number goes into order_num because there is no existing
        // order number.
        params.order_num = ((EditText) findViewById(R.id.editNumber)).getText().toString();
        if (params.order_num.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u5355\u53f7", Toast.LENGTH_SHORT).show();
          return false;
        } else if (other.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u7269\u6d41\u516c\u53f8\u540d\u79f0", Toast.LENGTH_SHORT).show();
          return false;
        } else if (sendNo.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u7269\u6d41\u53d1\u8d27\u5730\u8054\u7cfb\u65b9\u5f0f", Toast.LENGTH_SHORT).show();
          return false;
        } else if (receiveNo.isEmpty()){
          Toast.makeText(this, "\u8bf7\u586b\u5199\u7269\u6d41\u6536\u8d27\u5730\u8054\u7cfb\u65b9\u5f0f", Toast.LENGTH_SHORT).show();
          return false;
        } else{
          params.ex_com = "other";
          params.ex_company = other;
          params.from_contact = sendNo;
          params.to_contact = receiveNo;
            return true;
        }
      }
    }else if (deliveryType == 3){
      // Pickup has no input, so both fields get the placeholder "nothing".
      params.ex_com = "nothing";
      params.order_num = "nothing";
      return true;
    }
    // Any other mode value passes without changing params.
    return true;
  }

  /**
   * Redraws only the courier and other-logistics tabs and swaps layoutExpress with layoutOhter.
   * Mode 3 keeps whatever initView drew.
   */
  private void updateDeliveryTabs() {
    if (deliveryType == 1) {
      findViewById(R.id.layoutBtnExpress).setBackgroundResource(R.drawable.layout_frame_orange);
      findViewById(R.id.layoutBtnOther).setBackgroundResource(R.drawable.layout_frame);
      ((ImageView) findViewById(R.id.imgExpressCheck)).setImageResource(R.drawable.common_ico_check);
      ((ImageView) findViewById(R.id.imgOtherCheck)).setImageResource(R.drawable.common_ico_uncheck);
      findViewById(R.id.layoutExpress).setVisibility(View.VISIBLE);
      findViewById(R.id.layoutOhter).setVisibility(View.GONE);
      findViewById(R.id.textSendTips).setVisibility(View.VISIBLE);
    } else if (deliveryType == 2) {
      findViewById(R.id.layoutBtnExpress).setBackgroundResource(R.drawable.layout_frame);
      findViewById(R.id.layoutBtnOther).setBackgroundResource(R.drawable.layout_frame_orange);
      ((ImageView) findViewById(R.id.imgExpressCheck)).setImageResource(R.drawable.common_ico_uncheck);
      ((ImageView) findViewById(R.id.imgOtherCheck)).setImageResource(R.drawable.common_ico_check);
      findViewById(R.id.layoutExpress).setVisibility(View.GONE);
      findViewById(R.id.layoutOhter).setVisibility(View.VISIBLE);
      findViewById(R.id.textSendTips).setVisibility(View.VISIBLE);
    }
  }

  private void submitForm() {

    // Nothing is sent while a required field is empty.
    if (!validateInput()) {
      return;
    }
    // 提交请求
    if (TextUtils.isEmpty(orderNumber))
      sendProduct(params);
    else
      showConfirmDialog();
  }

  /**
   * The right button submits through submitSinceLift and then dismisses. No listener is set on the
   * other button.
   */
  private void showConfirmDialog() {
    IosDialog dialog = new IosDialog(this, 2, "\u786e\u8ba4\u63d0\u4ea4\u7269\u6d41\u4fe1\u606f\uff1f", "\u7269\u6d41\u4fe1\u606f\u4e0d\u80fd\u4fee\u6539\u54e6~");

    dialog.setRightListener(new IosDialog.ButtonClickListener() {
      @Override
      public void onButtonClick(IosDialog dialog, View view) {
        submitSinceLift(params);
        dialog.dismiss();
      }
    });


    dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
    // 扫描二维码
    case REQUEST_SCAN_CODE:
      // The scanned text becomes order_num and is shown in the tracking field. validateInput
      // re-reads that field on submit, so edits made after scanning take effect.
      if (resultCode == Activity.RESULT_OK) {
        Bundle bundle = data.getExtras();
        params.order_num = bundle.getString("result");
        ((EditText) findViewById(R.id.editExpressNo)).setText(params.order_num);
      }
      break;
    // 选择快递公司
    case REQUEST_SELECT_EXPRESS:
      if (resultCode == Activity.RESULT_OK) {
        // The picker returns a code, a name and a type. The code is what gets sent; type falls
        // back to 1 when absent.
        params.ex_com = data.getStringExtra("code");
        expressName = data.getStringExtra("name");
        expressType = data.getIntExtra("type",1);
        ((TextView) findViewById(R.id.lblExpressName)).setText(data.getStringExtra("name") + "  ");
        ((TextView) findViewById(R.id.lblExpressName)).setTextColor(getResources().getColor(R.color.black_general));
      }
      break;
    default:
      break;
    }
  }

  /**
   * Posts params and shows a loading dialog until the response arrives. On success it broadcasts
   * "sendproduct" with the order id, returns the same id as RESULT_OK, hides the keyboard and
   * closes. On a non-success status it shows the server message, and a logout status also logs the
   * session out.
   */
  private void sendProduct(SendProductParams params) {
    DialogUtil.showDialog(this, getResources().getString(R.string.loading));
    request = App.apiService.markSellerShipped(new Gson().toJson(params));
    request.enqueue(new Callback<SendGoodsResp>() {
      @Override
      public void onResponse(Call<SendGoodsResp> call, Response<SendGoodsResp> response) {
        DialogUtil.dismissDialogSafely();
        // A response without a body only shows a toast, and the page stays open.
        if (response.body() == null) {
          showToastById(R.string.response_body_null);
        } else {
          int status = response.body().getStatus();
          if (status == AppConstants.STATUS_SUCCESS) {
            Intent intent = new Intent("sendproduct");
            intent.putExtra("orderid", params.orderid);
            sendBroadcast(intent);
            intent = new Intent();
            intent.putExtra("orderid", params.orderid);
            setResult(RESULT_OK, intent);
            hideKeyboard(SendProductPage.this);
            finish();
          } else {
            Toast.makeText(SendProductPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
            if (status == AppConstants.STATUS_LOGOUT) {
              AppSession.logout2(SendProductPage.this);
            }
          }
        }
      }

      @Override
      public void onFailure(Call<SendGoodsResp> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        // Network failures are reported with the endpoint label and the error text, and the
        // loading dialog is closed.
        new ErrorReporter(SendProductPage.this, "OrderInfo/seller_shipped",
                ThrowableUtil.toErrorString(t));
        DialogUtil.dismissDialogSafely();
      }
    });
  }

  /**
   * Only acts when some view has focus, because its window token is needed to hide the soft
   * keyboard.
   */
  public static void hideKeyboard(Activity activity) {
    if (activity.getCurrentFocus() != null) {
      InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      m.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Sends the same request as sendProduct, used for the confirmed order-number path. On success it
   * broadcasts "webwiewreload" and closes without setting a result.
   */
  private void submitSinceLift(SendProductParams params) {
    DialogUtil.showDialog(this, getResources().getString(R.string.loading));
    request = App.apiService.markSellerShipped(new Gson().toJson(params));
    request.enqueue(new Callback<SendGoodsResp>() {
      @Override
      public void onResponse(Call<SendGoodsResp> call, Response<SendGoodsResp> response) {
        DialogUtil.dismissDialogSafely();
        if(response.body()==null){
          showToastById(R.string.response_body_null);
        }else{
          int status = response.body().getStatus();
          if(status == AppConstants.STATUS_SUCCESS){
            Intent intent = new Intent("webwiewreload");
            sendBroadcast(intent);
            finish();
          } else {
            Toast.makeText(SendProductPage.this,
                response.body().getMsg(),
                Toast.LENGTH_SHORT)
                .show();
            if (status == AppConstants.STATUS_LOGOUT){
              AppSession.logout2(SendProductPage.this);
            }
          }
        }
      }
      @Override
      public void onFailure(Call<SendGoodsResp> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        new ErrorReporter(SendProductPage.this, "OrderInfo/seller_shipped",
            ThrowableUtil.toErrorString(t));
        DialogUtil.dismissDialogSafely();
      }
    });
  }

  /**
   * Runs once the camera permission is granted. It opens the scanner with a "sendProduct" flag,
   * and the scanned text returns through REQUEST_SCAN_CODE.
   */
  @NeedsPermission(Manifest.permission.CAMERA)
  void openScanner() {
    Intent intent = new Intent(this, CaptureActivity.class);
    intent.putExtra("sendProduct", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivityForResult(intent, REQUEST_SCAN_CODE);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the grant result so the annotated camera callbacks below run.
    CameraPermissionHelper.onPermissionResult(this, requestCode, grantResults);
  }

  @OnShowRationale(Manifest.permission.CAMERA)
  void proceedCameraPermission(PermissionRequest cb) {
    // Continues the permission request at once, without showing any rationale UI.
    cb.proceed();
  }

  @OnPermissionDenied(Manifest.permission.CAMERA)
  void showCameraDeniedHint() {
    showToast("\u5141\u8bb8\u6444\u50cf\u673a\u6743\u9650\u4ee5\u5f00\u542f\u626b\u4e00\u626b\u529f\u80fd");
  }

  /**
   * When the user has blocked the prompt, this explains where to enable the camera, opens this
   * app's details screen in system settings and closes the page.
   */
  @OnNeverAskAgain(Manifest.permission.CAMERA)
  void openAppSettingsForCamera() {
    Log.e("per", "onNeverAskCamera");
    Toast.makeText(this, "\u8bf7\u5728\u201c\u6743\u9650\u201d\u7ba1\u7406\u4e2d\u5f00\u542f\u201c\u76f8\u673a\u201d\u6743\u9650", Toast.LENGTH_LONG).show();
    Intent intent = new Intent();
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    Uri uri = Uri.fromParts("package", this.getPackageName(), null);
    intent.setData(uri);
    startActivity(intent);
    finish();
  }
}
