/*
 * Lets the current user change their avatar, account name and company address, reading and writing
 * the shared AppSession.currentUser. Taps on the avatar, name row or address row are refused when
 * the account's parent id is positive. Otherwise they open a child screen for a result.
 * onActivityResult routes each result onward. A name goes to updateName, which calls alterName. A
 * picked image is cropped, then uploaded to OSS; onUploadSuccess hands the file path to
 * uploadAvatar, which calls alterIcon. An address result just refreshes the text from the session.
 * The session user is updated only after the server reports success.
 */
package com.hx.sobu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ChangeAvatarParams;
import com.hx.sobu.data.params.ChangeNameParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.changeavaterresp.ChangeAvatarResp;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.UploadCallback;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.util.Constants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for editing the avatar, account name and company address of AppSession.currentUser. It also
 * receives the OSS upload callbacks for the new avatar.
 */
public class EditHeadAndName extends Page implements UploadCallback {
	/**
	 * Matched in onActivityResult. The image picker uses the literal 2 and the crop step uses
	 * PictureActivityUtil.REQUEST_CODE_CROP_SMALL, so these values must stay distinct from both.
	 */
	private final static int REQUEST_CODE_NAME = 0x03;
	private final static int REQUEST_CODE_ADDRESS = 0x05;

	/**
	 * Filled by EditHeadAndName_ViewBinding when ButterKnife.bind runs in onCreate. They are null
	 * before that call and after unbind.
	 */
	@BindView(R.id.img_head)
	ImageView imgHead;
	@BindView(R.id.text_name)
	TextView textName;
	@BindView(R.id.img_name)
	ImageView imgName;
	@BindView(R.id.text_company_address)
	TextView textCompanyAddress;
	@BindView(R.id.layout_name)
	LinearLayout layoutName;
	@BindView(R.id.layout_company_address)
	LinearLayout layoutCompanyAddress;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_head_and_name_pg);
		// Binding has to come before onLoadState, which writes to imgHead, textName and
		// textCompanyAddress.
		ButterKnife.bind(this);
		onLoadState(savedInstanceState);
	}

	@Override
	public void onLoadState(Bundle savedInstanceState) {
		super.onLoadState(savedInstanceState);
		setPageTitle("编辑头像与账号");
		// The same drawable serves as both placeholder and error image, so a missing or broken
		// portrait shows the default head.
		ImageLoader.displayImage(this, imgHead, UrlUtils.ToUri(AppSession.currentUser.getPortrait(), Constants.THUMBNAIL_PARAM), R.drawable.register_ico_head, R.drawable.register_ico_head);
		textName.setText(AppSession.currentUser.getName());
		if (!TextUtils.isEmpty(AppSession.currentUser.getAddress())) {
			// Province, city and address are joined with no separator: province "A", city "B" and
			// address "C" display as "ABC".
			textCompanyAddress.setText(AppSession.currentUser.getProvince() + AppSession.currentUser.getCity() + AppSession.currentUser.getAddress());
		} else {
			textCompanyAddress.setText("请填写");
		}
	}

	/**
	 * All three views route here. Each case first returns with a toast when getParent_id() is
	 * above 0, so only accounts with parent id 0 or less can edit.
	 */
	@OnClick({R.id.layout_name, R.id.layout_company_address,R.id.img_head})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_head:
				if(AppSession.currentUser.getParent_id()>0){
					showToast("只有经理账号才能操作，业务员账号无权限操作");
					return;
				}
				// Asks the picker for exactly one image under request code 2. The chosen path
				// comes back in onActivityResult.
				Intent imagePickIntent = new Intent(this, MultipleImagePage.class);
				imagePickIntent.putExtra("count", 1);
				imagePickIntent.putExtra("max", 1);
				startActivityForResult(imagePickIntent, 2);
				break;
			case R.id.layout_name://修改姓名
				if(AppSession.currentUser.getParent_id()>0){
					showToast("只有经理账号才能操作，业务员账号无权限操作");
					return;
				}
				// The name editor opens only when cert status is not 1; for a certified user the
				// tap does nothing. The current name is passed as "data" so EditInfoPage prefills
				// it, and this title is the one EditInfoPage checks to turn on account-name
				// validation.
				if (AppSession.currentUser.getCertStatus() != 1) {
					Intent intent = new Intent(this, EditInfoPage.class);
					intent.putExtra("title", "账户名");
					intent.putExtra("data", AppSession.currentUser.getName());
					startActivityForResult(intent, REQUEST_CODE_NAME);
				}
				break;
			case R.id.layout_company_address:
				if(AppSession.currentUser.getParent_id()>0){
					showToast("只有经理账号才能操作，业务员账号无权限操作");
					return;
				}
				// The address can be edited while uncertified, or when certified but no address is
				// stored yet.
				if (AppSession.currentUser.getCertStatus() != 1 || TextUtils.isEmpty(AppSession.currentUser.getAddress())) {
					startActivityForResult(new Intent(this, ModifyAddressPage.class), REQUEST_CODE_ADDRESS);
				}
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. Every branch below reads extras from data.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
			case REQUEST_CODE_NAME:
				updateName(data.getStringExtra("data"));
				break;
			case 2:// 图片
				// Only the first picked path is used. It is put back into the same intent as
				// "filePath" and handed to the cropper at 150x150. A missing or empty list ends
				// the flow here.
				List<String> dataList = data
						.getStringArrayListExtra("datalist");
				if (dataList != null && dataList.size() > 0) {
					data.putExtra("filePath", dataList.get(0));
					PictureActivityUtil.setCropSize(150, 150);
					PictureActivityUtil.startCrop(this, data);
				}
				break;
			case PictureActivityUtil.REQUEST_CODE_CROP_SMALL:
				// The cropped file is uploaded to OSS under "User", with this page as the
				// callback. The flow continues in onUploadSuccess.
				String cropFilePath = data
						.getStringExtra("cropFilePath");
				List<String> files = new ArrayList<String>();
				files.add(cropFilePath);
				OssUploader.create().uploadFileList(this, files, "User", this);
				break;
			case REQUEST_CODE_ADDRESS:
				// The address page returns no extras. The text is rebuilt from
				// AppSession.currentUser.
				textCompanyAddress.setText(AppSession.currentUser.getDetailAddress());
				break;
		}
	}

	/**************************
	 * 修改名字
	 ***************************************/
	private void updateName(final String updateText) {
		// Shows a loading dialog and posts ChangeNameParams as JSON through alterName without
		// blocking. Both callbacks dismiss the dialog.
		final String loading = getResources().getString(
				R.string.loading);
		DialogUtil.showDialog(this, loading);
		ChangeNameParams params = new ChangeNameParams(this, updateText);
		Call<BaseResponse> alter_namecall = App.apiService.alterName(new Gson()
				.toJson(params));
		alter_namecall.enqueue(new Callback<BaseResponse>() {

			@Override
			public void onResponse(Call<BaseResponse> call,
								   Response<BaseResponse> response) {
				DialogUtil.dismissDialogSafely();
				// A null body or a non-success status returns before any local change, so
				// currentUser keeps the old name. A relogin status also logs the user out.
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != Constants.STATUS_SUCCESS) {
					showToast(response.body().getMsg());
					if (status == Constants.STATUS_RELOGIN) {
						AppSession.logout2(EditHeadAndName.this);
					}
					return;
				}
				showToast(response.body().getMsg());
				// The session and the label change only after success. If the user is now
				// certified, the name row is disabled and its icon hidden, matching the rule in
				// onClick.
				AppSession.currentUser.setName(updateText);
				textName.setText(AppSession.currentUser.getName());
				if(AppSession.currentUser.getCertStatus() == 1){
					layoutName.setEnabled(false);
					imgName.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				// Reports the failure tagged with the endpoint path and the stack trace.
				new ErrorReporter(EditHeadAndName.this, "User/alter_name",
						ThrowableUtil.getStackTraceString(t));
				DialogUtil.dismissDialogSafely();
			}
		});
	}

	/**************************
	 * 提交服务器头像信息
	 ***************************************/
	private void uploadAvatar(ChangeAvatarParams params) {
		// Follows the same pattern as updateName but calls alterIcon. params carries the path that
		// the OSS upload returned.
		final String loading = getResources().getString(
				R.string.loading);
		DialogUtil.showDialog(this, loading);
		Call<ChangeAvatarResp> alter_iconcall = App.apiService.alterIcon(new Gson()
				.toJson(params));
		alter_iconcall.enqueue(new Callback<ChangeAvatarResp>() {

			@Override
			public void onResponse(Call<ChangeAvatarResp> call,
								   Response<ChangeAvatarResp> response) {
				DialogUtil.dismissDialogSafely();
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != Constants.STATUS_SUCCESS) {
					showToast(response.body().getMsg());
					if (status == Constants.STATUS_RELOGIN) {
						AppSession.logout2(EditHeadAndName.this);
					}
					return;
				}
				showToast(response.body().getMsg());
				String portrait = response.body().getResult().getPortrait();
				// An empty portrait in the result keeps the old one. Otherwise the session
				// portrait is replaced and the thumbnail is reloaded from it.
				if (!portrait.equals("")) {
					AppSession.currentUser.setPortrait(portrait);
					ImageLoader.displayImage(EditHeadAndName.this, imgHead, UrlUtils.ToUri(AppSession.currentUser.getPortrait(), Constants.THUMBNAIL_PARAM), R.drawable.register_ico_head, R.drawable.register_ico_head);
				}

			}

			@Override
			public void onFailure(Call<ChangeAvatarResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(EditHeadAndName.this, "User/alter_icon",
						ThrowableUtil.getStackTraceString(t));
				DialogUtil.dismissDialogSafely();
			}

		});
	}

/*********************************************上传阿里云返回********************************************************/
	@Override
	public void onUploadSuccess(final String filePath) {
		// Posts the work to the main thread, because uploadAvatar shows a dialog and its response
		// updates imgHead.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ChangeAvatarParams params = new ChangeAvatarParams(EditHeadAndName.this, filePath);
				uploadAvatar(params);
			}
		});
	}

	@Override
	public void onUploadFailed(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

	}

	@Override
	public void onUploadEmpty() {

	}
}
