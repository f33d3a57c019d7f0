/*
 * Lets the user edit a company profile and save it to the server. On creation the page reads the
 * Result passed under "data" in the launching intent, copies its business card image key into a
 * fresh UpdateCompanyParams, and fills the form. Some fields are locked when the session user's
 * cert status or user verify flag is 1. The three pickers write both the visible label and the
 * numeric code into updateParams as soon as a choice is made, while text fields are copied only
 * when the title-bar action is tapped, after which the params are sent as JSON. A new card image
 * goes through pick, then crop, then upload, and the uploaded URL replaces the stored image key.
 */
package com.hx.sobu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.CompanyTypeEnum;
import com.hx.sobu.data.entity.ModelEnum;
import com.hx.sobu.data.entity.PersonEnum;
import com.hx.sobu.data.params.UpdateCompanyParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getpurchaserinforesp.Result;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.ui.general.UploadCallback;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UploadCallback itself, so the uploader reports back to this page and the result lands
 * in updateParams.
 */
public class EditCompanyInformationPage extends Page implements UploadCallback {

    @BindView(R.id.edit_company_name)
    EditText editCompanyName;
    @BindView(R.id.text_company_type)
    TextView textCompanyType;
    @BindView(R.id.text_model)
    TextView textModel;
    @BindView(R.id.text_person)
    TextView textPerson;
    @BindView(R.id.edit_position)
    EditText editPosition;
    @BindView(R.id.edit_department)
    EditText editDepartment;
    @BindView(R.id.edit_contact_name)
    EditText editContactName;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.edit_web)
    EditText editWeb;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.rl_reSelect)
    RelativeLayout rlReSelect;
    @BindView(R.id.edit_fixed_telephone)
    EditText eeditFixedTelephone;
    /**
     * onActivityResult tells results apart by request code: 5 for the address page, 14 for the
     * image picker, and a PictureActivityUtil code for the crop screen, so these values must not
     * collide with that one.
     */
    private final static int addressRequestCode = 5;
    private final int imageRequestCode = 14;

    /**
     * 传过来的参数
     */
    private Result companyInfo;

    /**
     * 需要修改的参数
     **/
    private UpdateCompanyParams updateParams;
    /**
     * Binding must happen before onLoadState, because fillForm writes into the bound views and
     * they are null until ButterKnife.bind runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_company_information_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }


    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState) ;
        setPageTitle("填写公司信息");
        // Required: fillForm reads companyInfo with no null check, so the launching intent must
        // carry a Result under "data".
        companyInfo = (Result) getIntent().getSerializableExtra("data");
        updateParams = new UpdateCompanyParams();

        // Seeding the current card image means a save without picking a new card still sends the
        // existing image key.
        updateParams.oss_business_card_img = companyInfo.getOss_business_card_img();
        fillForm();

    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // Only the free-text fields are copied here; the type, mode, size and card fields were
        // already written into updateParams by fillForm, the pickers or the upload callback.
        return new TextButtonAction("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updateParams.company = editCompanyName.getText().toString();
                updateParams.department = editDepartment.getText().toString();
                updateParams.job = editPosition.getText().toString();
                updateParams.contact_name = editContactName.getText().toString();
                updateParams.website = editWeb.getText().toString();
                updateParams.fixed_telephone = eeditFixedTelephone.getText().toString();
                saveCompany(updateParams);
            }
        });
    }


    private void fillForm() {
        //(1:企业单位|2:事业单位|3:个体工商户|4:民办非企业单位|5:社会团体|6:个人)

        if (!TextUtils.isEmpty(companyInfo.getCompany())) {
            editCompanyName.setText(companyInfo.getCompany());
            // The name is locked only when one is already present and cert status is 1, so an
            // empty name stays editable even for a certified user.
            if (AppSession.currentUser.getCertStatus() == 1) editCompanyName.setEnabled(false);
        }

        // Only a type code above 0 counts as set; with code 0 the picker stays usable regardless
        // of cert status.
        if (companyInfo.getCompanyType() > 0) {
            if (AppSession.currentUser.getCertStatus() == 1) {
                textCompanyType.setEnabled(false);
            }
        }


        // Each known code sets the label, darkens the text and copies the code into updateParams,
        // so saving without opening the picker resends the current value; an unknown code such as
        // 0 keeps the placeholder look and leaves company_type at the params default.
        switch (companyInfo.getCompanyType()){
            case 1:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("企业单位");
                updateParams.company_type = 1;
                break;
            case 2:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("事业单位");
                updateParams.company_type = 2;
                break;
            case 3:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("个体工商户");
                updateParams.company_type = 3;
                break;
            case 4:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("民办非企业单位");
                updateParams.company_type = 4;
                break;
            case 5:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("社会团体");
                updateParams.company_type = 5;
                break;
            case 6:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("个人");
                updateParams.company_type = 6;
                break;
            default:
                break;
        }
        // Mode codes run 11 to 15 rather than from 1; they follow the same label-and-copy pattern
        // as the type switch.
        switch (companyInfo.getOperationMode()){
            case 11:
                textModel.setTextColor(getResources().getColor(R.color.text_333333));
                textModel.setText("生产厂家");
                updateParams.operation_mode = 11;
                break;
            case 12:
                textModel.setTextColor(getResources().getColor(R.color.text_333333));
                textModel.setText("经销批发");
                updateParams.operation_mode = 12;
                break;
            case 13:
                textModel.setTextColor(getResources().getColor(R.color.text_333333));
                textModel.setText("招商代理");
                updateParams.operation_mode = 13;
                break;
            case 14:
                textModel.setTextColor(getResources().getColor(R.color.text_333333));
                textModel.setText("商业服务");
                updateParams.operation_mode = 14;
                break;
            case 15:
                textModel.setTextColor(getResources().getColor(R.color.text_333333));
                textModel.setText("其他");
                updateParams.operation_mode = 15;
                break;
            default:
                break;
        }
        // Size codes also run 11 to 15, each mapped to a headcount band shown as the label.
        switch (companyInfo.getCompanySize()){
            case 11:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("1-5人");
                updateParams.company_size = 11;
                break;
            case 12:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("5-10人");
                updateParams.company_size = 12;
                break;
            case 13:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("10-50人");
                updateParams.company_size = 13;
                break;
            case 14:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("50-100人");
                updateParams.company_size = 14;
                break;
            case 15:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("100人以上");
                updateParams.company_size = 15;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(companyInfo.getJob())) {
            editPosition.setText(companyInfo.getJob());

        }
        if (!TextUtils.isEmpty(companyInfo.getDepartment())) {
            editDepartment.setText(companyInfo.getDepartment());
        }

        if (!TextUtils.isEmpty(companyInfo.getContactName())) {
            editContactName.setText(companyInfo.getContactName());
            // The contact name is locked by either flag, cert status 1 or user verify 1, but again
            // only when a name is already present.
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1)
                editContactName.setEnabled(false);
        }

        // The address comes from the session user rather than companyInfo; province, city and
        // address are joined with no separator, and nothing is shown if the address part is empty.
        if (!TextUtils.isEmpty(AppSession.currentUser.getAddress())) {
            textAddress.setTextColor(getResources().getColor(R.color.text_333333));
            textAddress.setText(AppSession.currentUser.getProvince() + AppSession.currentUser.getCity() + AppSession.currentUser.getAddress());
        }

        if (!TextUtils.isEmpty(companyInfo.getWebsite())) {
            editWeb.setText(companyInfo.getWebsite());
        }
        if (!TextUtils.isEmpty(companyInfo.getFixedTelephone())) {
            eeditFixedTelephone.setText(companyInfo.getFixedTelephone());
        }

        findViewById(R.id.tv_not_have_to).setVisibility(View.GONE);
        // Passing false means the re-select overlay is not forced visible for a certified user on
        // first display.
        showBusinessCard(companyInfo.getOss_business_card_img(), false);
    }

    /**
     * Worked cases: cert status 1 with no url makes the card clickable so one can be added, and
     * with a url it is not clickable and re-select shows only when change is true; not certified
     * but verified hides re-select and blocks clicks; neither flag shows re-select whenever a url
     * exists.
     */
    private void showBusinessCard(String url, boolean change) {
        if (AppSession.currentUser.getCertStatus() == 1) {
            findViewById(R.id.rl_reSelect).setVisibility(change ? View.VISIBLE : View.GONE);
            findViewById(R.id.iv_card).setClickable(TextUtils.isEmpty(url));
        } else {
            if (AppSession.currentUser.getUser_verify() == 1) {
                findViewById(R.id.iv_card).setClickable(false);
                findViewById(R.id.rl_reSelect).setVisibility(View.GONE);
            } else {
                findViewById(R.id.rl_reSelect).setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(url)) {
            // Nothing is loaded for an empty url, so the layout's default image stays; otherwise
            // the url is sized with CARD_IMAGE_SIZE and loading and no-image placeholders are
            // shown as needed.
            ImageLoader.display(this, ivCard, UrlUtils.toUri(url, AppConstants.CARD_IMAGE_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
    }

    /**
     * All six view ids bound in the annotation arrive here; the switch routes each one to its
     * picker or page.
     */
    @OnClick({R.id.text_company_type, R.id.text_model, R.id.text_person, R.id.text_address, R.id.iv_card, R.id.rl_reSelect})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_company_type:
                showCompanyTypePicker();
                break;
            case R.id.text_model:
                showOperationModePicker();
                break;
            case R.id.text_person:
                showCompanySizePicker();
                break;
            case R.id.text_address:
                // A parent id above 0 marks an account that may not change the address, and the
                // click ends with a toast.
                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    if (AppSession.currentUser.getCertStatus() == 1 && !TextUtils.isEmpty(AppSession.currentUser.getAddress())) {
                        // a certified account keeps its existing address
                    } else {
                        // The result returns to onActivityResult under addressRequestCode.
                        Intent intent = new Intent(this, ModifyAddressPage.class);
                        startActivityForResult(intent, addressRequestCode);
                    }
                }
                break;

            // The re-select overlay and the card image both open the same picker, so either one
            // replaces the card.
            case R.id.rl_reSelect:
            case R.id.iv_card:
                openImagePicker();
                break;
        }
    }




    private void openImagePicker() {
        Intent intent = new Intent(EditCompanyInformationPage.this, MultipleImagePage.class);
        // count and max are both 1, so the picker returns at most one path, and handleImagePicked
        // uses only the first.
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, imageRequestCode);
    }

    public void showCompanyTypePicker() {
        // The dialog lists the enum values as key/value pairs and passes the chosen pair to
        // setCompanyType through the method reference.
        new SelectPairDialog(this, "请选择企业类型", CompanyTypeEnum.values(), this::setCompanyType).show();
    }

    /**
     * The key is cast to the label text and the value to the Integer code; setOperationMode and
     * setCompanySize rely on the same pair shape from their enums.
     */
    void setCompanyType(KeyValue item) {
        textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
        textCompanyType.setText((CharSequence) item.getKey());
        updateParams.company_type = (Integer) item.getValue();
    }

    public void showOperationModePicker() {
        new SelectPairDialog(this, "请选择经营模式", ModelEnum.values(), this::setOperationMode).show();
    }

    void setOperationMode(KeyValue item) {
        textModel.setTextColor(getResources().getColor(R.color.text_333333));
        textModel.setText((CharSequence) item.getKey());
        updateParams.operation_mode = (Integer) item.getValue();
    }

    public void showCompanySizePicker() {
        new SelectPairDialog(this, "请选择员工人数", PersonEnum.values(), this::setCompanySize).show();
    }

    void setCompanySize(KeyValue item) {
        textPerson.setTextColor(getResources().getColor(R.color.text_333333));
        textPerson.setText((CharSequence) item.getKey());
        updateParams.company_size = (Integer) item.getValue();
    }

    /**
     * Shows a blocking loading dialog, serialises the params with Gson and enqueues the call
     * asynchronously; both callbacks dismiss the dialog, so it never outlives the request.
     */
    private void saveCompany(final UpdateCompanyParams updateParams) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.updatePurchaserCompanyInfo(new Gson().toJson(updateParams))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        DialogUtil.dismissDialogSafely();
                        // Retrofit gives a null body for non-2xx responses, so this branch covers
                        // HTTP errors as well as empty replies.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                // An expired login shows the server message first and then logs
                                // the session out through this page.
                                if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                    AppSession.logout2(EditCompanyInformationPage.this);
                                }
                            } else {
                                // The page closes only on a success status; on any other outcome
                                // it stays open with the user's edits so the save can be tried
                                // again.
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Network or conversion failures land here; an ErrorReporter is built with
                        // the action name and a description of the throwable.
                        showToastById(R.string.onFailure_hint);
                        ErrorReporter errorReporter = new ErrorReporter(EditCompanyInformationPage.this,
                                "update_purchaser_company_info", ThrowableUtil.describe(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == addressRequestCode) {
            textAddress.setTextColor(getResources().getColor(R.color.text_333333));
            // The text comes from the session user's detail address, not from data, so the address
            // page's changes are read from the session.
            textAddress.setText(AppSession.currentUser.getDetailAddress());
        }

        if (resultCode == Activity.RESULT_OK && requestCode == imageRequestCode) {
            handleImagePicked(data);
        }

        // The result of the crop screen
        if (resultCode == Activity.RESULT_OK && requestCode == PictureActivityUtil.REQUEST_CODE_CROP_SMALL) {
            handleCropResult(data);
        }
    }

    private void handleImagePicked(Intent data) {
        // Takes the first picked path and passes it to the crop screen as "filePath" in the same
        // intent; a null or empty list starts no crop.
        List<String> photo = data.getStringArrayListExtra("datalist");
        if (photo != null && photo.size() > 0) {
            data.putExtra("filePath", photo.get(0));
            // The crop size is set just before the crop is started, so the crop screen is asked
            // for a 1000 by 550 card.
            PictureActivityUtil.setCropSize(1000, 550);
            PictureActivityUtil.startCrop(this, data);
        }
    }

    private void handleCropResult(Intent data) {
        String filePath = data.getStringExtra("cropFilePath");
        // The upload runs asynchronously into the "BusinessCard" folder, while the preview is
        // shown right away from the local crop path with change true, so a certified user sees the
        // re-select overlay.
        OssUploader.create().uploadImage(this, filePath, "BusinessCard", this);
        showBusinessCard(filePath, true);
    }

    @Override
    public void onUploadSuccess(String uploadUrl) {
        Log.d(logTag, "uploadComplete: " + uploadUrl);
        // Replaces the card image key that the next save will send.
        updateParams.oss_business_card_img = uploadUrl;
    }

    @Override
    public void onUploadEmpty() {
        // Closes any loading dialog and tells the user the image upload failed.
        DialogUtil.dismissDialogSafely();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

    }


}
