/*
 * A settings screen that shows the signed-in user's account options and sends each change to the
 * server through Retrofit calls on App.apiService. Each resume reloads the settings from the
 * server and fills the labels. The result is cached in settingData, which the password and
 * reminder clicks later read. WeChat binding runs in steps: a confirm dialog starts the WeChat SDK
 * auth request, wechatReceiver receives the returned code as a local "wechat_auth" broadcast, and
 * bindWechat posts it. Most network callbacks handle errors the same way: a null body shows a
 * toast, a non-success status shows the server message and logs out on USER_NOT_LOGINED, and a
 * failure goes to ErrorReporter.
 */
package com.hx.sobu.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.StringPair;
import com.hx.sobu.data.params.UnbindWechatParams;
import com.hx.sobu.data.params.WechatBindParam;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.ResultResp.ResultResp;
import com.hx.sobu.data.response.bindwechatresp.BindWechatResp;
import com.hx.sobu.data.response.getsettinginforesp.Data;
import com.hx.sobu.data.response.getsettinginforesp.getSettingInfoResp;
import com.hx.sobu.data.response.versionresp.VersionResp;
import com.hx.sobu.ui.about.AboutSobuPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.ApkDownloader;
import com.hx.sobu.widget.ApkDownloader.DownloadCallback;
import com.hx.sobu.widget.IosDialog;
import com.hx.sobu.widget.IosDialog.ButtonClickListener;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.SharedPreferencesUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySettingPage extends Page {

	/**
	 * Request codes for the two pages opened with startActivityForResult. onActivityResult matches
	 * on them, so they only need to differ from each other.
	 */
	private final static int	       REQUEST_MODIFY_PHONE	= 0x06;
	private final static int	       REQUEST_CHANGE_PWD	= 0x07;

	private TextView	               titleView;
	/**
	 * Created lazily by startWechatAuth on the first bind attempt and reused for later attempts.
	 */
	private IWXAPI	                   wxApi;
	/**
	 * Last successful server result from loadSettingInfo. It stays null until the first load
	 * succeeds, which is why the password and reminder clicks check it first.
	 */
	private Data	                   settingData;

	/**
	 * One receiver serves two registrations: the system broadcast "share_succeed" and the local
	 * broadcast "wechat_auth". onDestroy removes both.
	 */
	private BroadcastReceiver	       wechatReceiver	    = new BroadcastReceiver() {

		                                                        @Override
		                                                        public void onReceive(Context context, Intent intent) {
			                                                        String action = intent.getAction();

			                                                        // A "wechat_auth" intent carries the WeChat
			                                                        // authorization code in its "code" extra, which is
			                                                        // forwarded unchanged as the bind parameter.
			                                                        if (action.equals("wechat_auth")) {
				                                                        EventTracker.trackEvent(MySettingPage.this, "Setting", "WeChat_Binding");
				                                                        String code = intent.getStringExtra("code");
				                                                        WechatBindParam param = new WechatBindParam();
				                                                        param.code = code;
				                                                        bindWechat(param);
			                                                        } else if (action.equals("share_succeed")) {
				                                                        showToast("分享成功");
			                                                        }
		                                                        }
	                                                        };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_setting_pg);
		initView();
		/* 注册广播接收器 */
		IntentFilter wechatFilter = new IntentFilter();
		wechatFilter.addAction("share_succeed");
		// From Android 13 (TIRAMISU) a runtime registration can take an export flag.
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(wechatReceiver, wechatFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(wechatReceiver, wechatFilter);
		}
		// "wechat_auth" only comes through LocalBroadcastManager, so it is registered there and
		// not in the system filter above.
		LocalBroadcastManager.getInstance(this).registerReceiver(wechatReceiver, new IntentFilter("wechat_auth"));
	}

	@Override
	public void initView() {
		super.initView();
		setPageTitle("设置");
		findViewById(R.id.btnLogout).setOnClickListener(this);
		findViewById(R.id.layoutAboutSobu).setOnClickListener(this);
		findViewById(R.id.layoutChangePwd).setOnClickListener(this);
		findViewById(R.id.layoutClearCache).setOnClickListener(this);
		findViewById(R.id.layoutCheckVesion).setOnClickListener(this);
		findViewById(R.id.layoutChangePhone).setOnClickListener(this);
		findViewById(R.id.text_push).setOnClickListener(this);
		findViewById(R.id.imgProtect).setOnClickListener(this);
		findViewById(R.id.layout_wechat).setOnClickListener(this);
		((TextView) findViewById(R.id.lblCheckVersion)).setText("检查升级(当前版本" + EventTracker.getVersionName(pageContext) + ")");
		// The new-version dot is tied to AppSession's home-loaded flag. Declining an optional
		// update in checkVersion sets that flag and shows the same dot.
		if (AppSession.isHomeLoaded()) {
			findViewById(R.id.imgNewVersion).setVisibility(View.VISIBLE);
		}
		// Role 1 shows the phone-protection row and labels the tips row "隐私". Every other role
		// hides the row and uses the reminder-settings label.
		if (AppSession.currentUser.getRole() == 1) {
			findViewById(R.id.layoutProtect).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_tips)).setText("隐私");
		} else {
			((TextView) findViewById(R.id.text_tips)).setText("消息提醒设置");
			findViewById(R.id.layoutProtect).setVisibility(View.GONE);
		}

		// Masks the middle four digits by replacing indices 3 to 6. For example, "12345678901"
		// becomes "123****8901".
		if (!TextUtils.isEmpty(AppSession.currentUser.getPhone())) {
			StringBuilder builder = new StringBuilder(AppSession.currentUser.getPhone());
			((TextView) findViewById(R.id.text_phone)).setText(builder.replace(3, 7, "****").toString());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Cases that just open a page store their destination here, and it is started once after
		// the switch. Cases that need a result call startActivityForResult themselves and leave it
		// null.
		Intent intent = null;
		switch (v.getId()) {
			case R.id.layout_wechat :
				// A bind status of 1 means already bound, so the row offers unbinding. Any other
				// value offers binding.
				if (AppSession.currentUser.getWechatBindStatus() == 1) {
					showUnbindWechatDialog();
				} else {
					showBindWechatDialog();
				}
				break;
			case R.id.layoutAboutSobu :
				EventTracker.trackEvent(this, "Setting", "AboutTalveTec");
				intent = new Intent(this, AboutSobuPage.class);
				break;
			case R.id.layoutChangePwd :
				EventTracker.trackEvent(this, "Setting", "ChangePassword");
				Intent pwdIntent = new Intent(this, ChangePwdPage.class);
				// The "is_set" extra is only added once settings have loaded. Before that,
				// ChangePwdPage gets no extra.
				if (settingData != null) {
					pwdIntent.putExtra("is_set", settingData.getIsset_pwd());
				}
				startActivityForResult(pwdIntent, REQUEST_CHANGE_PWD);
				break;
			case R.id.layoutClearCache :
				EventTracker.trackEvent(this, "Setting", "ClearCache");
				// Glide requires clearDiskCache to run off the main thread, so it runs on a new
				// thread. The toast below is shown without waiting for that thread to finish.
				new Thread(new Runnable() {

					@Override
					public void run() {
						Glide.get(MySettingPage.this).clearDiskCache();
					}
				}).start();
				Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
				break;
			case R.id.layoutCheckVesion :
				EventTracker.trackEvent(this, "Setting", "CheckVersion");
				checkVersion();
				break;
			case R.id.text_push :
				// The reminder page needs the loaded push type and hours, so a tap before the
				// first successful load does nothing.
				if (settingData == null) {
					break;
				}
				intent = new Intent(this, RemindSetPage.class);
				intent.putExtra("type", settingData.getAbout_me_push());
				// The cast selects the Serializable overload of putExtra, so the list returned at
				// runtime must actually be serializable.
				intent.putExtra("list", (Serializable) settingData.getAbout_me_push_hours());
				break;
			case R.id.imgProtect :
				EventTracker.trackEvent(this, "Setting", "PrivacyProtection");
				togglePhoneProtection();
				break;
			case R.id.btnLogout :
				EventTracker.trackEvent(this, "Setting", "LogOut");
				logout();
				break;
			case R.id.layoutChangePhone :
				// A positive parent_id blocks the change with a toast. Only accounts whose
				// parent_id is not positive reach ModifyPhonePage.
				if (AppSession.currentUser.getParent_id() > 0) {
					showToast("只有经理账号才能操作，业务员账号无权限操作");
				} else {
					startActivityForResult(new Intent(this, ModifyPhonePage.class), REQUEST_MODIFY_PHONE);
				}
				break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	// 绑定微信对话框
	private void showBindWechatDialog() {
		// Confirming only starts the WeChat authorization. The bind request is sent later, when
		// the code arrives in wechatReceiver.
		final IosDialog dialog = new IosDialog(this, 2, "确定要绑定吗？");
		dialog.setRightButton("綁定", new ButtonClickListener() {

			@Override
			public void onButtonClick(IosDialog dialog, View button) {
				dialog.dismiss();
				startWechatAuth();
			}
		});
		dialog.show();
	}

	// 解绑微信对话框
	private void showUnbindWechatDialog() {
		// Unbinding needs no auth round trip: it sends a bind status of 0 straight to the server.
		final IosDialog dialog = new IosDialog(this, 2, "是否确认要解绑？解绑后，微信将不能直接登录搜布");
		dialog.setRightButton("解绑", new ButtonClickListener() {

			@Override
			public void onButtonClick(IosDialog dialog, View button) {
				dialog.dismiss();
				EventTracker.trackEvent(MySettingPage.this, "Setting", "WeChat_Unbinding");
				UnbindWechatParams params = new UnbindWechatParams();
				params.wechat_bindStatus = 0;
				unbindWechat(params);
			}
		});
		dialog.show();
	}

	// 解绑微信
	private void unbindWechat(UnbindWechatParams params) {
		// The parameter object is serialized to a JSON string by Gson and passed as the request
		// argument.
		Call<BindWechatResp> call = App.apiService.unbindWechat(new Gson().toJson(params));
		call.enqueue(new Callback<BindWechatResp>() {

			@Override
			public void onResponse(Call<BindWechatResp> call, Response<BindWechatResp> response) {
				// Clears any DialogUtil loading dialog before looking at the response.
				DialogUtil.dismissDialogSafely();
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_SUCCESS) {
					showToast(response.body().getMsg());
					if (status == AppConstants.USER_NOT_LOGINED) {
						AppSession.logout2(MySettingPage.this); // 未登陆
					}
				} else {
					// The new bind status is taken from the server result, not assumed to be 0,
					// and both the session user and the row are updated from it.
					AppSession.currentUser.setWechatBindStatus(response.body().getResult().getWechatBindStatus());
					updateWechatStatusView(AppSession.currentUser.getWechatBindStatus() == 1);
				}
			}

			@Override
			public void onFailure(Call<BindWechatResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(MySettingPage.this, "Weixin/wechat_unbinding", ThrowableUtil.getStackTraceString(t)); // 上报给后台
				DialogUtil.dismissDialogSafely();
			}
		});

	}

	/**
	 * True shows "已绑定" with the status icon. False shows "未绑定" and removes the icon from the
	 * layout.
	 */
	private void updateWechatStatusView(boolean bound) {
		TextView status = (TextView) findViewById(R.id.bind_status_txt);
		ImageView statusImage = (ImageView) findViewById(R.id.bind_status_img);
		status.setText(bound ? "已绑定" : "未绑定");
		statusImage.setVisibility(bound ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		// Reloading on every resume refreshes the labels after returning from ChangePwdPage,
		// RemindSetPage or the other pages this screen opens.
		super.onResume();
		loadSettingInfo();
	}

	private void logout() {
		// The button stays disabled while the request is in flight, so repeated taps cannot send
		// more logouts. Both callbacks turn it back on.
		findViewById(R.id.btnLogout).setEnabled(false);
		Call<BaseResponse> call = App.apiService.logOut(new Gson().toJson(new BaseRequest(this)));
		call.enqueue(new Callback<BaseResponse>() {

			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
				findViewById(R.id.btnLogout).setEnabled(true);
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
				} else {
					// Any non-null body, whatever its status, clears stored preferences and then
					// ends the session through AppSession.logout2.
					SharedPreferencesUtil.clear();
					AppSession.logout2(MySettingPage.this);
				}
			}

			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t) {
				findViewById(R.id.btnLogout).setEnabled(true);
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(MySettingPage.this, "User/log_out", ThrowableUtil.getStackTraceString(t));
			}
		});
	}

	private void checkVersion() {
		Call<VersionResp> call = App.apiService.checkVersion(new Gson().toJson(new BaseRequest(this)));
		call.enqueue(new Callback<VersionResp>() {

			@Override
			public void onResponse(Call<VersionResp> call, final Response<VersionResp> response) {

				if (response.body() == null) {
					showToastById(R.string.response_body_null);
				} else {
					final int status = response.body().getStatus();
					// Positive statuses mean an update exists: 1 is optional and 2 is forced. A
					// status of zero or below shows the server message instead.
					if (status > 0) {
						String url = response.body().getResult().getDownload();
						final Intent installIntent = new Intent();
						installIntent.setAction(android.content.Intent.ACTION_VIEW);
						// Falls back to AppSession.serverHost when the download URL is null or
						// empty.
						Uri uri = (url != null && !url.isEmpty()) ? Uri.parse(url) : Uri.parse(AppSession.serverHost);
						installIntent.setData(uri);
						if (status == 1) {// 有新版本
							// The optional-update dialog is not cancelable, so the user must pick
							// "是" or "否".
							IosDialog dialog = new IosDialog(MySettingPage.this, 2, response.body().getMsg(), response.body().getResult().getUpdateExplain());
							dialog.setRightButton("是", new ButtonClickListener() {

								@Override
								public void onButtonClick(IosDialog dialog, View button) {
									dialog.dismiss();
									// Hands the download URL from the response to ApkDownloader
									// without any further callback.
									new ApkDownloader(MySettingPage.this, response.body().getResult().getDownload());
								}
							});
							dialog.setLeftButton("否", new ButtonClickListener() {

								@Override
								public void onButtonClick(IosDialog dialog, View button) {
									// Declining sets the session's home-loaded flag, so initView
									// shows the new-version dot the next time this page is built,
									// and the dot is also shown right away.
									AppSession.setHomeLoaded();
									findViewById(R.id.imgNewVersion).setVisibility(View.VISIBLE);
									dialog.dismiss();
								}
							});
							dialog.setCancelable(false);
							dialog.show();
						} else if (status == 2) { // 需要强制更新
							// Only a right listener is set here and the dialog is not cancelable.
							IosDialog dialog = new IosDialog(MySettingPage.this, response.body().getMsg(), response.body().getResult().getUpdateExplain());
							dialog.setRightListener(new IosDialog.ButtonClickListener() {

								@Override
								public void onButtonClick(IosDialog dialog, View button) {
									dialog.dismiss();
									new ApkDownloader(MySettingPage.this, response.body().getResult().getDownload()).setCallback(new DownloadCallback() {

										@Override
										public void onDownloadResult(String apkPath) {
											// When the download finishes, the page opens
											// installIntent, which views the download URL or
											// server host and not apkPath. It then finishes and
											// exits the process.
											startActivity(installIntent);
											finish();
											System.exit(0);
										}
									});
								}
							});
							dialog.setCancelable(false);
							dialog.show();
						}
					} else {
						showToast(response.body().getMsg());
						if (status == AppConstants.USER_NOT_LOGINED) {
							AppSession.logout2(MySettingPage.this); // 未登陆
						}
					}
				}
			}

			@Override
			public void onFailure(Call<VersionResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(MySettingPage.this, "Other/check_version", ThrowableUtil.getStackTraceString(t));
			}
		});

	}

	private void togglePhoneProtection() {
		DialogUtil.showLoadingDialog(this, getResources().getString(R.string.loading));
		// The request body holds only the base request, so the server decides the new protection
		// state. The UI follows the returned result status.
		Call<ResultResp> call = App.apiService.configurePhoneProtected(new Gson().toJson(new BaseRequest(this)));
		call.enqueue(new Callback<ResultResp>() {

			@Override
			public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
				DialogUtil.dismissDialogSafely();
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
				} else {
					int status = response.body().getStatus();
					// The server message is shown on success as well as on failure.
					showToast(response.body().getMsg());
					if (status != AppConstants.STATUS_SUCCESS) {
						if (status == AppConstants.USER_NOT_LOGINED) { // 未登陆
							AppSession.logout2(MySettingPage.this);
						}
						return;
					}
					// A result status of 1 means protection is now on. The session user and the
					// switch icon are both set from it.
					if (response.body().getResult().getStatus() == 1) { // 已开启
						AppSession.currentUser.setPhoneIsProtected(1);
						((ImageView) findViewById(R.id.imgProtect)).setImageResource(R.drawable.my_ico_push_enabled);
					} else {
						AppSession.currentUser.setPhoneIsProtected(0);
						((ImageView) findViewById(R.id.imgProtect)).setImageResource(R.drawable.my_ico_push_disabled);
					}
				}
			}

			@Override
			public void onFailure(Call<ResultResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(MySettingPage.this, "User/configure_phone_protected", ThrowableUtil.getStackTraceString(t));
				DialogUtil.dismissDialogSafely();
			}
		});
	}

	private void startWechatAuth() {
		// The WeChat API object is built once and kept in wxApi.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(this, AppSession.wechatAppId, false);
		}
		// Without WeChat installed, the page shows a toast and sends no request.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
		} else {
			wxApi.registerApp(AppSession.wechatAppId);
			SendAuth.Req req = new SendAuth.Req();
			// The state and transaction values tag this auth request. The returned code is handled
			// by wechatReceiver when it arrives as a local "wechat_auth" broadcast.
			req.scope = "snsapi_userinfo";
			req.state = "wechat_auth";
			req.transaction = "bind_wechat";
			wxApi.sendReq(req);
		}
	}

	/**
	 * EventBus delivers StringPair events on the main thread. Each of the two strings is shown as
	 * its own toast.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(StringPair stringPair) {
		showToast(stringPair.getFirst());
		showToast(stringPair.getSecond());

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes both registrations made in onCreate, the system one and the local one.
		if (wechatReceiver != null) {
			unregisterReceiver(wechatReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatReceiver);
		}

	}

	// 绑定微信
	private void bindWechat(WechatBindParam param) {
		// Bind handling mirrors unbindWechat: on success, the session user and the status row take
		// the bind status returned by the server.
		Call<BindWechatResp> call = App.apiService.bindWechat(new Gson().toJson(param));
		call.enqueue(new Callback<BindWechatResp>() {

			@Override
			public void onResponse(Call<BindWechatResp> call, Response<BindWechatResp> response) {
				DialogUtil.dismissDialogSafely();
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_SUCCESS) {
					showToast(response.body().getMsg());
					if (status == AppConstants.USER_NOT_LOGINED) {
						AppSession.logout2(MySettingPage.this); // 未登陆
					}
				} else {
					AppSession.currentUser.setWechatBindStatus(response.body().getResult().getWechatBindStatus());
					updateWechatStatusView(AppSession.currentUser.getWechatBindStatus() == 1);
				}
			}

			@Override
			public void onFailure(Call<BindWechatResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(MySettingPage.this, "Weixin/wechat_author_bind", ThrowableUtil.getStackTraceString(t)); // 上报给后台
				DialogUtil.dismissDialogSafely();
			}
		});
	}

	private void loadSettingInfo() {
		// The loading dialog shown here is dismissed in both callbacks, on success and on failure.
		DialogUtil.showLoadingDialog(this, getResources().getString(R.string.loading));
		Call<getSettingInfoResp> call = App.apiService.getSettingInfo(new Gson().toJson(new BaseRequest(this)));
		call.enqueue(new Callback<getSettingInfoResp>() {

			@Override
			public void onResponse(Call<getSettingInfoResp> call, Response<getSettingInfoResp> response) {
				DialogUtil.dismissDialogSafely();
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
				} else {
					int status = response.body().getStatus();
					if (status != AppConstants.STATUS_SUCCESS) {
						showToast(response.body().getMsg());
						if (status == AppConstants.USER_NOT_LOGINED) {
							AppSession.logout2(MySettingPage.this); // 未登陆
						}
						return;
					}

					// Cached for the click handlers. The labels below are filled from the same
					// object.
					settingData = response.body().getResult().getData();

					// A password-set flag of 1 labels the row "修改"; any other value labels it
					// "设置".
					if (settingData.getIsset_pwd() == 1) {
						((TextView) findViewById(R.id.text_pwd)).setText("修改");
					} else {
						((TextView) findViewById(R.id.text_pwd)).setText("设置");
					}
					updateWechatStatusView(settingData.getWechat_bindStatus() == 1);

					// Only the enabled icon is set here. When protection is off, the icon is left
					// as it was.
					if (settingData.getPhone_is_protected() == 1) { // 手机隐私已开启
						((ImageView) findViewById(R.id.imgProtect)).setImageResource(R.drawable.my_ico_push_enabled);
					}
					// Push types 0, 1 and 2 map to never, immediate and scheduled reminders. Any
					// other value leaves the label as it was.
					switch (settingData.getAbout_me_push()) {
						case 0 :
							((TextView) findViewById(R.id.text_push)).setText("不提醒");
							break;
						case 1 :
							((TextView) findViewById(R.id.text_push)).setText("及时提醒我");
							break;
						case 2 :
							((TextView) findViewById(R.id.text_push)).setText("定时提醒我");
							break;
					}

					// Joins the hours with "、" and drops the leading separator with substring(1).
					// For hours [9, 14], the loop builds "、9、14", which becomes "9、14整点".
					if (settingData.getAbout_me_push_hours() != null && settingData.getAbout_me_push_hours().size() > 0) {
						String times = "";
						for (int i = 0; i < settingData.getAbout_me_push_hours().size(); i++) {
							times = times + "、" + settingData.getAbout_me_push_hours().get(i);
						}
						((TextView) findViewById(R.id.text_hours)).setText(times.substring(1, times.length()) + "整点");
						((TextView) findViewById(R.id.text_hours)).setVisibility(View.VISIBLE);
					} else {
						((TextView) findViewById(R.id.text_hours)).setVisibility(View.GONE);
					}

				}
			}

			@Override
			public void onFailure(Call<getSettingInfoResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(MySettingPage.this, "User/get_setting_info", ThrowableUtil.getStackTraceString(t));
				DialogUtil.dismissDialogSafely();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results from either page leave the labels as they are.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_MODIFY_PHONE :
				// Re-masks the phone from AppSession.currentUser, the same way initView does.
				StringBuilder builder = new StringBuilder(AppSession.currentUser.getPhone());
				((TextView) findViewById(R.id.text_phone)).setText(builder.replace(3, 7, "****").toString());
				break;
			case REQUEST_CHANGE_PWD :
				// Reads the password flag from AppSession.currentUser, not from settingData.
				if (AppSession.currentUser.getIsset_pwd() == 1) {
					((TextView) findViewById(R.id.text_pwd)).setText("修改");
				} else {
					((TextView) findViewById(R.id.text_pwd)).setText("设置");
				}
				break;
		}
	}
}
