/*
 * Runs the personal real-name verification screen. On creation it fetches the user's last
 * submitted personal auth data and, when that call succeeds, hosts a PersonInfoFragment in
 * step_content, prefilled with that data. The fragment reports back through onNextStep or
 * onNextStep2. Each of these copies the form into a PersonalAuthParams through apply and posts it
 * as JSON to registerCompanyAuth; on success the page opens AuthingPage and closes. Calls to
 * finish are intercepted to ask for confirmation, so the page only really closes through
 * super.finish in onAbandonConfirmed or through finishActivity after a successful submit.
 * personInfoFragment and fragmentManager are set only by the load callback, so every later step
 * depends on that load having succeeded.
 */
package com.hx.sobu.ui.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.LastErrorCompanyEntity;
import com.hx.sobu.data.params.PersonalAuthParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.authregisterresp.AuthRegResp;
import com.hx.sobu.data.response.getlasterrorcompanypersonalresp.Data;
import com.hx.sobu.data.response.getlasterrorcompanypersonalresp.GetLastErrorCompanyPersonalResp;
import com.hx.sobu.ui.finance.CompleteBankCardFragment;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.login.LoginPage;
import com.hx.sobu.ui.user.PersonInfoFragment;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
*
*企业认证登记信息
*/
public class PersonalAuthPage extends Page implements CompleteBankCardFragment.OnNextStepListener, PersonInfoFragment.OnNextStepListener {
  /**
   * Bound by ButterKnife in onCreate. onPreviousStep greys out this and bankInfoText to reset the
   * step indicator.
   */
  @BindView(R.id.step_two_text)
  TextView stepTwoText;

  @BindView(R.id.bank_info_text)
  TextView bankInfoText;

  @BindView(R.id.step_content)
  FrameLayout stepContent;

  /**
   * Null until loadAuthInfo succeeds. The skip action and both next-step callbacks dereference it.
   */
  PersonInfoFragment personInfoFragment;

  /**
   * Passed into the fragment's apply, which returns the filled params. onNextStep2 stores the
   * result back here, and submitPersonalAuth serializes it.
   */
  PersonalAuthParams personalParams = new PersonalAuthParams();
  /**
   * Receives the fragment's apply result in onNextStep and in the skip action; submitBankAuth
   * serializes it.
   */
  PersonalAuthParams bankParams = new PersonalAuthParams();

  /**
   * Server data from the last submission, possibly null, handed to the fragment so the form can be
   * prefilled.
   */
  private Data authData;

  /**
   * The title bar delegate from createThemeDelegate; its skip action starts hidden and is hidden
   * again in onPreviousStep.
   */
  private TextButtonAction toolbar;

  private LastErrorCompanyEntity lastErrorCompany;

  FragmentManager fragmentManager;

  /**
   * Both flags come from the launching intent, default false, and are forwarded to AuthingPage.
   * isInnerApp also decides whether abandoning navigates anywhere.
   */
  boolean isInnerApp;
  boolean isLogin;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_auth_page);
    // Must follow setContentView so the bound views exist in the inflated layout.
    ButterKnife.bind(this);
    setTitleText("实名认证");
    // The cast holds because createThemeDelegate below returns a TextButtonAction.
    toolbar = (TextButtonAction) getThemeDelegate();
    toolbar.setActionVisible(false);
    isInnerApp = getIntent().getBooleanExtra(CheckAuthStatusReq.INNER_APP_EXTRA, false);
    isLogin = getIntent().getBooleanExtra("is_login", false);
    // Asynchronous; the form fragment appears only when the response arrives.
    loadAuthInfo();
  }

  @Override
  protected TitleBarConfig createThemeDelegate() {
    // The skip action only tracks a click and fills bankParams from the form; it neither submits
    // nor leaves the page.
    return new TextButtonAction("跳过", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTracker.trackClick(
                PersonalAuthPage.this, "Certificate", "Personal_SkipBankCard");
        bankParams = personInfoFragment.apply(personalParams);
      }
    });
  }


  @Override
  public void finish() {
    showAbandonDialog();

  }


  //获取原始的认证信息
  public void loadAuthInfo() {
    // The loading dialog is dismissed in both onResponse and onFailure.
    DialogUtil.showDialog(pageContext,
            this.getResources().getString(R.string.loading));
    BaseRequest request = new BaseRequest();
    Gson gson = new Gson();
    String json = gson.toJson(request);
    App.apiService.getLastErrorPersonalAuthInfo(json).enqueue(new Callback<GetLastErrorCompanyPersonalResp>() {
      @Override
      public void onResponse(Call<GetLastErrorCompanyPersonalResp> call,
                             Response<GetLastErrorCompanyPersonalResp> response) {
        DialogUtil.dismissDialogSafely();
        // Retrofit yields a null body when the HTTP response is not successful or has no content.
        if (response.body() == null) {
          showToastById(R.string.response_body_null);
        } else {
          int code = response.body().getStatus();
          if (code == AppConstants.STATUS_SUCCESS) {
            /* get response data */
            authData = response.body().getResult().getData();
            if (authData != null) {
            }
            // The fragment is added even when authData is null, giving an empty form. Its class
            // name is used as the transaction tag.
            fragmentManager = getSupportFragmentManager();

            personInfoFragment = PersonInfoFragment.newInstance("","",authData);

            fragmentManager.beginTransaction().add(R.id.step_content,
                    personInfoFragment,
                    personInfoFragment.getClass().getName()).commit();

          } else {
            showToast(response.body().getMsg());
            // Only an expired login leads to a logout; other error codes just show the server
            // message.
            if (code == AppConstants.STATUS_LOGIN_EXPIRED) {
              AppSession.logout2(PersonalAuthPage.this);
            }
          }
        }
      }

      @Override
      public void onFailure(Call<GetLastErrorCompanyPersonalResp> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        new ErrorReporter(pageContext, "User/get_last_error_company_auth_info",
                ThrowableUtil.getErrorMessage(t));
        DialogUtil.dismissDialogSafely();
      }
    });

  }

  private void showAbandonDialog() {
    // Only the right button gets a handler, so the page stays open unless the user confirms.
    IosDialog dialog = new IosDialog(this,
            2,
            "确定放弃认证");
    dialog.setRightButton("确定", this::onAbandonConfirmed);
    dialog.show();
  }

  /**
   * When isInnerApp is true the page just closes. Otherwise a user with authLogin 1 goes to
   * HomePage; anyone else, including a null currentUser, goes to LoginPage with the back stack
   * cleared and is logged out on the server.
   */
  void onAbandonConfirmed(IosDialog dialog, View v) {
    //退出当前页面, 登录后 放弃认证 回到首页
    //否则直接登出
    if (!isInnerApp) {
      if (AppSession.currentUser != null && AppSession.currentUser.getAuthLogin() == 1) {
        PersonalAuthPage.this.startActivity(new Intent(PersonalAuthPage.this.pageContext, HomePage.class));
      } else {
        Intent intent = new Intent(PersonalAuthPage.this.pageContext, LoginPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Runs after the login page has been started; the logout request completes asynchronously.
        logout();
      }
    }
    // super.finish is needed because calling this.finish would reopen the dialog instead of
    // closing the page.
    super.finish();
    dialog.dismiss();
  }

  /**
   * Posts a context-built BaseRequest to the logout endpoint. Only a success status clears the
   * local session through forceLogout; errors just toast, and failures are also reported.
   */
  private void logout() {
    BaseRequest request = new BaseRequest(pageContext);
    Gson gson = new Gson();
    String json = gson.toJson(request);
    App.apiService.logOut(json).enqueue(new Callback<BaseResponse>() {
      @Override
      public void onResponse(Call<BaseResponse> call,
                             Response<BaseResponse> response) {
        if (response.body() == null) {
          showToastById(R.string.response_body_null);
        } else {
          if (response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
            AppSession.forceLogout(pageContext);
          } else {
            showToast(response.body().getMsg());
          }
        }
      }

      @Override
      public void onFailure(Call<BaseResponse> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        new ErrorReporter(pageContext, "User/log_out", ThrowableUtil.getErrorMessage(t));
      }
    });
  }


  @Override
  public void onPreviousStep(Uri uri) {
    stepTwoText.setBackgroundResource(R.drawable.step_circle_gray_bg);
    bankInfoText.setTextColor(getResources().getColor(R.color.line));
    toolbar.setActionVisible(false);
  }


  @Override
  public void onNextStep2(Uri uri) {
    personalParams = personInfoFragment.apply(personalParams);
    submitPersonalAuth();
  }

  /**
   * Same endpoint as submitBankAuth but sends personalParams and never opens the margin page.
   */
  private void submitPersonalAuth() {
    DialogUtil.showDialog(PersonalAuthPage.this.pageContext,
            this.getResources().getString(R.string.loading));
    Gson gson = new Gson();
    String json = gson.toJson(personalParams);
    App.apiService.registerCompanyAuth(json).enqueue(new Callback<AuthRegResp>() {
      @Override
      public void onResponse(Call<AuthRegResp> call,
                             Response<AuthRegResp> response) {
        DialogUtil.dismissDialogSafely();
        if (response.body() == null) {
          Toast.makeText(PersonalAuthPage.this.pageContext, "response.body null", Toast.LENGTH_SHORT).show();
        } else {

          int code = response.body().getStatus();
          if (code == AppConstants.STATUS_SUCCESS) {
            // Broadcasts the "webwiewreload" action so receivers can refresh web content.
            sendBroadcast(new Intent("webwiewreload"));
            int authLogin = response.body().getResult().getAuthLogin();
            // Stores the server's new authLogin on the session user; this assumes currentUser is
            // not null.
            AppSession.currentUser.setAuthLogin(authLogin);
            Intent intent = new Intent(PersonalAuthPage.this.pageContext, AuthingPage.class);
            intent.putExtra(CheckAuthStatusReq.INNER_APP_EXTRA, isInnerApp);
            intent.putExtra("is_login", isLogin);
            intent.putExtra("is_name", true);
            startActivity(intent);
            showToast(response.body().getMsg());
            // RESULT_OK is set before finishActivity so the calling activity sees a successful
            // result.
            PersonalAuthPage.this.setResult(RESULT_OK);
            finishActivity();

          } else {
            showToast(response.body().getMsg());

            if (code == AppConstants.STATUS_LOGIN_EXPIRED) {
              AppSession.logout2(PersonalAuthPage.this.pageContext);
            }
          }
        }
      }

      @Override
      public void onFailure(Call<AuthRegResp> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        new ErrorReporter(PersonalAuthPage.this.pageContext, "User/register_company_auth", ThrowableUtil.getErrorMessage(t));
        DialogUtil.dismissDialogSafely();
      }
    });

  }


  /**
   * Sends bankParams to registerCompanyAuth. On success it does everything submitPersonalAuth does
   * and may also open the margin page.
   */
  private void submitBankAuth() {
    DialogUtil.showDialog(PersonalAuthPage.this.pageContext,
            this.getResources().getString(R.string.loading));
    Gson gson = new Gson();
    String json = gson.toJson(bankParams);
    App.apiService.registerCompanyAuth(json).enqueue(new Callback<AuthRegResp>() {
      @Override
      public void onResponse(Call<AuthRegResp> call,
                             Response<AuthRegResp> response) {
        DialogUtil.dismissDialogSafely();
        if (response.body() == null) {
          Toast.makeText(PersonalAuthPage.this.pageContext, "response.body null", Toast.LENGTH_SHORT).show();
        } else {

          int code = response.body().getStatus();
          if (code == AppConstants.STATUS_SUCCESS) {
            // 通知web页面刷新
            sendBroadcast(new Intent("webwiewreload"));
            int authLogin = response.body().getResult().getAuthLogin();
            AppSession.currentUser.setAuthLogin(authLogin);
            Intent intent = new Intent(PersonalAuthPage.this.pageContext, AuthingPage.class);
            intent.putExtra(CheckAuthStatusReq.INNER_APP_EXTRA, isInnerApp);
            intent.putExtra("is_name", true);
            intent.putExtra("is_login", isLogin);
            startActivity(intent);
            // 角色为 2、3、4 且保证金状态为 -1 时，进入保证金页面
            if ((AppSession.currentUser.getRole() == 2 ||
                    AppSession.currentUser.getRole() == 3 || AppSession.currentUser.getRole() == 4) &&
                    AppSession.currentUser.getBondPayStatus() == -1) {
              // Started after AuthingPage, so it sits on top. For example, role 3 with
              // bondPayStatus -1 launches both pages and MarginPage is shown first.
              Intent goBond = new Intent(PersonalAuthPage.this.pageContext, MarginPage.class);
              goBond.putExtra("is_skip", true);
              startActivity(goBond);
            }
            showToast(response.body().getMsg());
            PersonalAuthPage.this.setResult(RESULT_OK);
            finishActivity();


          } else {
            showToast(response.body().getMsg());

            if (code == AppConstants.STATUS_LOGIN_EXPIRED) {
              AppSession.logout2(PersonalAuthPage.this.pageContext);
            }
          }
        }
      }

      @Override
      public void onFailure(Call<AuthRegResp> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        new ErrorReporter(PersonalAuthPage.this.pageContext, "User/register_company_auth", ThrowableUtil.getErrorMessage(t));
        DialogUtil.dismissDialogSafely();
      }
    });

  }


  /**
   * Null at first, so the first switchFragment call always runs its transaction.
   */
  private Fragment currentFragment;

  /**
   * Does nothing when to is already current. Otherwise it fades from out and to in, adding to only
   * on its first appearance. fragmentManager must already be set by loadAuthInfo.
   */
  public void switchFragment(Fragment from, Fragment to) {
    if (currentFragment != to) {
      currentFragment = to;
      FragmentTransaction transaction = fragmentManager.beginTransaction().
              setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

      if (!to.isAdded()) {
        transaction.hide(from).add(R.id.step_content, to).commit();
      } else {
        transaction.hide(from).show(to).commit();
      }
    }
  }

  @Override
  public void onNextStep(Uri uri) {
    bankParams = personInfoFragment.apply(personalParams);
    submitBankAuth();

  }
}
