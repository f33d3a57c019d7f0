/*
 * Main identity-certification screen. onCreate sets the layout and calls onLoadState, which reads
 * token, auth_status, user_id and the inner-app flag from the intent, titles the page by role and
 * wires the click handlers. Each onResume reloads the certification status through getUserCert,
 * which sets certStatus and updates the status icon, text and help links. Clicking the unit row
 * routes by certStatus to one of four pages; the name row opens SupplyIdentityAuthPage; the help
 * rows open WebViewActivity.
 */
package com.hx.sobu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AuthParam;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.hx.sobu.data.response.getauthoptionresp.Result;
import com.hx.sobu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 身份认证的主界面。
* */
public class RoleAuthPage extends Page {
  /**
   * Extra key under which authOption is handed to EnterpriseAuthPage.
   */
  public static final String TYPE_OPTION_KEY = "type_option";
  public static String isInnerAppKey = "is_inner_app";
  public static String dataKey = "data";
  /**
   * Stays null until loadAuthOptions succeeds; the unverified branch of onClick passes whatever it
   * holds.
   */
  Result authOption;


  private String token;
  /**
   * Read from the intent with a default of -1 and only forwarded to the next pages.
   */
  private int authStatus;

  // 认证状态：0 未通过，1 已通过，2 审核中，-1 未认证
  private int certStatus = -1;
  private String unitText = "";
  /**
   * Defaults to 0 when the intent has no user_id. It is sent in the status request and passed to
   * the company detail page.
   */
  private int userId = 0;

  // 是否来自应用内部
  private boolean isInnerApp;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.role_auth_pg);
    onLoadState(savedInstanceState);
  }

  @Override
  public void onLoadState(Bundle savedInstanceState) {
    super.initView();
    token = getIntent().getStringExtra("token");
    authStatus = getIntent().getIntExtra("auth_status", -1);
    userId = getIntent().getIntExtra("user_id", 0);
    // Role 1 gets the buyer title and any other role the merchant title; currentUser must not be
    // null here.
    if (AppSession.currentUser.getRole() == 1) {
      setTitleText("采购商认证");
    }else {
      setTitleText("商户认证");
    }
    isInnerApp = getIntent().getBooleanExtra(isInnerAppKey, false);
    findViewById(R.id.layout_auth_supply).setOnClickListener(this);
    findViewById(R.id.layout_auth_name).setOnClickListener(this);
    findViewById(R.id.help_prepare).setOnClickListener(this);
    findViewById(R.id.help_diff).setOnClickListener(this);


  }

  @Override
  protected void onResume() {
    // Reloading on every resume refreshes the status after returning from any of the certification
    // sub-pages.
    super.onResume();
    loadAuthStatus();

  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    switch (v.getId()) {
      case R.id.help_prepare:
        // 认证指南
        openWebPage(App.getWebList().getCertificationInformation());
        break;
      case R.id.help_diff:
        // The role query value is 1 for buyers and 2 for every other role; for example role 3
        // opens the URL with "?role=2".
        if(AppSession.currentUser.getRole() ==1){
          openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=1");
        }else {
          openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=2");
        }

        break;

      case R.id.layout_auth_supply:
        // certStatus stays -1 until a status response arrives, so a tap before then opens
        // EnterpriseAuthPage.
        switch (certStatus) {
          case -1:
            // 单位未认证
            Intent intent = new Intent(pageContext, EnterpriseAuthPage.class);
            intent.putExtra(TYPE_OPTION_KEY, authOption);
            intent.putExtra(isInnerAppKey, isInnerApp);
            intent.putExtra("token", token);
            intent.putExtra("auth_status", authStatus);
            startActivity(intent);
            break;
          case 0:
            // 单位认证不通过
            Intent authFailedIntent = new Intent(this, AuthFailedPage.class);
            // The failed and auditing pages always get the inner flag as true, regardless of
            // isInnerApp, and is_name false.
            authFailedIntent.putExtra(isInnerAppKey, true);
            authFailedIntent.putExtra("is_name", false);
            authFailedIntent.putExtra("token", token);
            authFailedIntent.putExtra("auth_status", authStatus);
            startActivity(authFailedIntent);
            break;
          case 1:
            // 单位认证已通过

            Intent companyShowIntent = new Intent(this, AuthenticationCompanyShowPage.class);
            companyShowIntent.putExtra("user_id", userId);
            startActivity(companyShowIntent);
            break;
          case 2:
            // 单位认证审核中
            Intent authingIntent = new Intent(this, AuthingPage.class);
            authingIntent.putExtra(isInnerAppKey, true);
            authingIntent.putExtra("is_name", false);
            startActivity(authingIntent);
            break;
          default:
            break;
        }
        break;
      case R.id.layout_auth_name:
        // Passes certStatus so the identity page knows the current unit certification state.
        Intent intents = new Intent(this, SupplyIdentityAuthPage.class);
        intents.putExtra("cert_status", certStatus);
        startActivity(intents);
        break;
      default:
        break;
    }

  }

  private void openWebPage(String url) {
    Intent intent = new Intent(pageContext, WebViewActivity.class);
    intent.putExtra("url", url);
    startActivity(intent);
  }

  /* 获取认证状态 */
  public void loadAuthStatus() {
    // Sends an AuthParam built from this page and userId. The loading dialog is dismissed in both
    // callbacks.
    DialogUtil.showDialog(this, this.getResources().getString(R.string.loading));
    App.apiService.getUserCert(new Gson().toJson(new AuthParam(this, userId)))
            .enqueue(new Callback<GetAuthStatusResp>() {
              @Override
              public void onResponse(Call<GetAuthStatusResp> call,
                                     Response<GetAuthStatusResp> response) {

                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                  Toast.makeText(RoleAuthPage.this,
                          RoleAuthPage.this.getResources()
                                  .getString(R.string.response_body_null),
                          Toast.LENGTH_SHORT).show();
                } else {
                  int code = response.body().getStatus();
                  if (code == AppConstants.STATUS_SUCCESS) {
                    // certStatus is stored before the views change, so later clicks route to the
                    // state now on screen.
                    certStatus = response.body().getResult().getCertStatus();
                    String unitType = response.body().getResult().getUnitType();
                    // 认证状态 返回的信息，0：未通过,1:已通过,2:待审核，-1:未认证
                    switch (certStatus) {
                      case -1:
                        findViewById(R.id.img_auth).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.img_auth)).setImageResource(R.drawable.certified_is_not);
                        ((android.widget.TextView) findViewById(R.id.text_status)).setText("");
                        findViewById(R.id.help_prepare).setVisibility(View.VISIBLE);
                        findViewById(R.id.help_diff).setVisibility(View.VISIBLE);
                        break;
                      case 0:
                        findViewById(R.id.img_auth).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.img_auth)).setImageResource(R.drawable.certified_is_not);
                        ((android.widget.TextView) findViewById(R.id.text_status)).setText("审核不通过");
                        findViewById(R.id.help_prepare).setVisibility(View.VISIBLE);
                        findViewById(R.id.help_diff).setVisibility(View.VISIBLE);
                        break;

                      case 1:
                        findViewById(R.id.img_auth).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.img_auth)).setImageResource(R.drawable.certified_is_true);
                        ((android.widget.TextView) findViewById(R.id.text_status)).setText(unitType);
                        findViewById(R.id.help_prepare).setVisibility(View.GONE);
                        findViewById(R.id.help_diff).setVisibility(View.GONE);
                        break;
                      case 2:
                        // While under review the icon is hidden instead of being swapped.
                        findViewById(R.id.img_auth).setVisibility(View.GONE);
                        ((android.widget.TextView) findViewById(R.id.text_status)).setText("审核中");
                        findViewById(R.id.help_prepare).setVisibility(View.VISIBLE);
                        findViewById(R.id.help_diff).setVisibility(View.VISIBLE);
                        break;
                    }

                  } else {
                    // Only an expired login shows the message and logs out; other error codes are
                    // ignored silently.
                    if (code == AppConstants.STATUS_LOGIN_EXPIRED) {
                      Toast.makeText(RoleAuthPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                      AppSession.logout2(RoleAuthPage.this);
                    }
                  }
                }
              }

              @Override
              public void onFailure(Call<GetAuthStatusResp> call, Throwable t) {
                Toast.makeText(RoleAuthPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(RoleAuthPage.this,
                        "Certification/get_user_cert", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
              }
            });

  }


  /* 获取认证选项信息 */

  public void loadAuthOptions() {
    // Stores the result whenever a body arrives, without checking its status code.
    DialogUtil.showDialog(this, this.getResources().getString(R.string.loading));
    BaseRequest request = new BaseRequest();
    Gson gson = new Gson();
    String json = gson.toJson(request);
    App.apiService.getAuthOptions(json).enqueue(new Callback<GetAuthOptionResp>() {
      @Override
      public void onResponse(Call<GetAuthOptionResp> call,
                             Response<GetAuthOptionResp> response) {
        DialogUtil.dismissDialogSafely();
        if (response.body() == null) {
          showToastById(R.string.response_body_null);
        } else {
          authOption = response.body().getResult();
        }
      }

      @Override
      public void onFailure(Call<GetAuthOptionResp> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        new ErrorReporter(RoleAuthPage.this, "User/get_auth_options", ThrowableUtil.getErrorMessage(t));
        DialogUtil.dismissDialogSafely();
      }
    });

  }

}
