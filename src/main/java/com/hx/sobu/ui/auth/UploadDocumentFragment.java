/*
 * Collects an organization's certification details (unit type, certificate type, name, contact
 * phone, licence or code-certificate images and three to five workplace photos) and uploads each
 * picked image to OSS right away. Picked images arrive through onActivityResult and are compressed
 * and previewed. They are then passed to OssUploader, whose callbacks switch to the UI thread to
 * store the returned OSS path and update the progress views. submitNextStep validates the stored
 * selections and paths before it notifies the host activity, which must implement
 * OnNextStepListener. apply copies the same state into EnterAuthParams, and when earlier company
 * data is supplied, onCreateView prefills the form from it.
 */
package com.hx.sobu.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.data.params.EnterAuthParams;
import com.hx.sobu.data.params.PersonalAuthParams;
import com.hx.sobu.data.response.getauthoptionresp.CertType;
import com.hx.sobu.data.response.getauthoptionresp.Result;
import com.hx.sobu.data.response.getauthoptionresp.UnitType;
import com.hx.sobu.data.response.getlasterrorcompanyauthinforesp.Data;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddEnvironmentPhotoAdapter;
import com.hx.sobu.ui.auth2.EnterAuthParamsMapper;
import com.hx.sobu.ui.auth2.PersonalAuthParamsMapper;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.ImageConfig;
import com.hx.sobu.util.oss.OssUploader;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.GridSpacesItemDecoration;
import com.talvetec.common.widget.SquareRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业用户上传证件
 */
public class UploadDocumentFragment extends AuthFragment implements
        AddEnvironmentPhotoAdapter.EnvironmentPhotoListener, EnterAuthParamsMapper,
        PersonalAuthParamsMapper {
    //营业执照及组织机构代码证
    public static final int DOC_TYPE_LICENSE_WITH_CODE = 1;
    //多证合一营业执照
    public static final int DOC_TYPE_MERGED_LICENSE = 2;
    //营业执照（无机构代码证）
    public static final int DOC_TYPE_LICENSE_NO_CODE = 3;

    //个体工商户
    public static final int UNIT_TYPE_INDIVIDUAL = 1;
    //企业
    public static final int UNIT_TYPE_ENTERPRISE = 2;
    //事业单位
    public static final int UNIT_TYPE_PUBLIC_INSTITUTION = 3;
    //民办非企业单位
    public static final int UNIT_TYPE_NON_ENTERPRISE_ORGAN = 4;
    //社会团体
    public static final int UNIT_TYPE_SOCIAL_ORGAN = 5;
    //其它
    public static final int UNIT_TYPE_OTHER = 6;

    //环境照片列表上限（含添加按钮）
    private static final int MAX_ENVIRONMENT_PHOTOS = 6;
    //添加环境照片
    public static final int REQUEST_ENVIRONMENT_PHOTO = 7;

    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same key for each value to
     * round-trip.
     */
    private static final String ARG_AUTH_OPTION = "param1";
    private static final String ARG_AUTH_TYPE = "param2";
    private static final String ARG_COMPANY_DATA = "data";

    //已删除的图片id
    private ArrayList<Integer> deletedImageIds;

    /**
     * Upload percentage text for the business licence; it is cleared on success or failure and set
     * from onProgress while uploading.
     */
    @BindView(R.id.percent_buis)
    TextView percentBuis;//营业执照上传百分比
    @BindView(R.id.percent_organ)
    TextView percentOrgan;//代码证上传百分比
    @BindView(R.id.progress_bar_buis)
    ProgressBar progressBarBuis;//营业执照上传进度条
    /**
     * Like progressBarBuis, it is set to 100 when a local preview appears and is drawn down as the
     * upload advances.
     */
    @BindView(R.id.progress_bar_organ)
    ProgressBar progressBarOrgan;//代码证上传进度条

    @BindView(R.id.enterpise_name)
    EditText enterpriseName;
    @BindView(R.id.contact)
    EditText contact;

    @BindView(R.id.next_step)
    TextView nextStep;

    // 选择单位类型
    @BindView(R.id.unit_type)
    EditText unitType;

    @BindView(R.id.unit_type_layout)
    LinearLayout unitTypeLayout;

    // 选择证件类型
    @BindView(R.id.id_type)
    EditText idType;

    @BindView(R.id.id_type_layout)
    LinearLayout idTypeLayout;

    //查看示例
    @BindView(R.id.view_sample)
    TextView viewSample;

    /**
     * Tapping it opens the picker with request code 1, but only after a certificate type has been
     * chosen.
     */
    @BindView(R.id.img_business_license)
    ImageView imgBusinessLicense;
    /**
     * Shown only after a licence upload fails; tapping it re-uploads licenseLocalPath.
     */
    @BindView(R.id.fail_busi_layout)
    LinearLayout failBusiLayout;
    @BindView(R.id.mask_busi)
    LinearLayout maskBusi;

    @BindView(R.id.img_organ)
    ImageView imgOrgan;
    @BindView(R.id.fail_organ_layout)
    LinearLayout failOrganLayout;
    @BindView(R.id.mask_organ)
    LinearLayout maskOrgan;

    @BindView(R.id.doc_type_title)
    TextView docTypeTitle;//适应多种情况,证件文字说明变化
    @BindView(R.id.view_doc_sample_layout)
    LinearLayout viewDocSample;
    /**
     * Holds the organization code certificate slot, which setDocType shows only for
     * DOC_TYPE_LICENSE_WITH_CODE.
     */
    @BindView(R.id.organ_layout)
    SquareRelativeLayout organLayout;

    /**
     * Earlier submission passed in through newInstance; when it is non-null, onCreateView calls
     * fillFromCompanyData.
     */
    private Data companyData;
    private String authType;
    private boolean isFirstLoad = true;
    /**
     * Server-provided option lists; unitTypeNames and certTypeNames read their dialog labels from
     * it, and both return an empty array when it is null.
     */
    private Result authOptions;
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    private OnNextStepListener nextStepListener;

    //上传成功后获得的OSS图片地址
    String licenceImgPath, codeImg, cardImgPath, personalImgPath, emblemImg;
    //营业执照本地地址
    String licenseLocalPath = "";
    //组织机构代码证本地地址
    String organLocalPath = "";

    //---环境照片---------
    private RecyclerView photoRecycler;
    /**
     * Photo list shown by the grid; index 0 is a blank entry reserved for the add button, so the
     * photo count is always size minus one.
     */
    private ArrayList<UploadImageEntity> environmentPhotos;
    private AddEnvironmentPhotoAdapter photoAdapter;
    /**
     * Not a running tally: every successful photo upload and every delete resets it to
     * environmentPhotos.size() - 1, and submitNextStep compares it against that same value.
     */
    private int uploadedPhotoCount = 0; //已上传的图片总数

    /**
     * Builds the fragment with its arguments in a Bundle so they survive re-creation; Result and
     * Data go in with putSerializable and must therefore be Serializable.
     */
    public static UploadDocumentFragment newInstance(Result authOptions,
                                                     String authType, Data companyData) {
        UploadDocumentFragment fragment = new UploadDocumentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_AUTH_OPTION, authOptions);
        args.putString(ARG_AUTH_TYPE, authType);
        args.putSerializable(ARG_COMPANY_DATA, companyData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments back; if there are none, authOptions, authType and companyData stay null
     * and the form starts empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            authOptions = (Result) getArguments().getSerializable(ARG_AUTH_OPTION);
            authType = getArguments().getString(ARG_AUTH_TYPE);
            companyData = (Data) getArguments().getSerializable(ARG_COMPANY_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upload_document, container, false);
        // Binding must happen before any @BindView field is touched below.
        ButterKnife.bind(this, view);
        progressBarBuis.setProgress(0);
        progressBarOrgan.setProgress(0);

        // Looked up by id because this view has no @BindView field.
        photoRecycler = view.findViewById(R.id.add_photo_recyclerview);
        //默认未选择证件类型
        selectedCerType = 0;

        // Default layout matches DOC_TYPE_LICENSE_WITH_CODE until a certificate type is chosen.
        organLayout.setVisibility(View.VISIBLE);
        docTypeTitle.setText("营业执照及组织机构代码证");


        // The contact field defaults to the logged-in user's phone, if a user is present.
        if (AppSession.currentUser != null) {
            contact.setText(AppSession.currentUser.getPhone());
        }

        //添加环境照片
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // The spacing is 5dp converted to pixels for this screen; at density 2.0 that is 10 px.
        photoRecycler.addItemDecoration(new GridSpacesItemDecoration(spacing));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        photoRecycler.setLayoutManager(layoutManager);

        // The list, the reserved add slot and the adapter must exist before fillFromCompanyData
        // runs, because that method appends to environmentPhotos and notifies photoAdapter.
        environmentPhotos = new ArrayList<>();
        deletedImageIds = new ArrayList<>();
        environmentPhotos.add(new UploadImageEntity());//预留给”添加照片“按钮
        photoAdapter = new AddEnvironmentPhotoAdapter(getContext(), environmentPhotos);
        photoAdapter.setListener(this);
        photoRecycler.setAdapter(photoAdapter);


        if (companyData != null) {
            fillFromCompanyData();
        }

        return view;
    }

    //填充上次填写的认证信息
    private void fillFromCompanyData() {
        // Maps the stored unit type to both the selection and its label; UNIT_TYPE_OTHER and
        // unknown values fall to default, which leaves selectedUnitType at 0, so submission will
        // ask for a unit type again.
        switch (companyData.getUnitType()) {
            case UNIT_TYPE_INDIVIDUAL:
                selectedUnitType = UNIT_TYPE_INDIVIDUAL;
                unitType.setText("个体工商户");
                break;
            case UNIT_TYPE_ENTERPRISE:
                selectedUnitType = UNIT_TYPE_ENTERPRISE;
                unitType.setText("企业");
                break;
            case UNIT_TYPE_PUBLIC_INSTITUTION:
                selectedUnitType = UNIT_TYPE_PUBLIC_INSTITUTION;
                unitType.setText("事业单位");
                break;
            case UNIT_TYPE_NON_ENTERPRISE_ORGAN:
                selectedUnitType = UNIT_TYPE_NON_ENTERPRISE_ORGAN;
                unitType.setText("民办非企业单位");
                break;
            case UNIT_TYPE_SOCIAL_ORGAN:
                selectedUnitType = UNIT_TYPE_SOCIAL_ORGAN;
                unitType.setText("社会团体");
                break;
            default:
                break;
        }
        // setDocType is also called here so that currentDocType, which the image checks in
        // submitNextStep depend on, matches the restored certificate type.
        switch (companyData.getCertType()) {
            case DOC_TYPE_LICENSE_WITH_CODE:
                selectedCerType = DOC_TYPE_LICENSE_WITH_CODE;
                idType.setText("普通营业照+机构代码证");
                setDocType(selectedCerType);
                break;
            case DOC_TYPE_MERGED_LICENSE:
                selectedCerType = DOC_TYPE_MERGED_LICENSE;
                idType.setText("多证合一营业执照");
                setDocType(selectedCerType);
                break;
            case DOC_TYPE_LICENSE_NO_CODE:
                selectedCerType = DOC_TYPE_LICENSE_NO_CODE;
                idType.setText("普通营业照（无机构代码证）");
                setDocType(selectedCerType);
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(companyData.getComName())) {
            enterpriseName.setText(companyData.getComName());
        }

        // A stored OSS path counts as already uploaded, so the mask and failure views are hidden
        // and the image is loaded from the image server.
        if (!TextUtils.isEmpty(companyData.getLicenseImg())) {
            licenceImgPath = companyData.getLicenseImg();
            maskBusi.setVisibility(View.INVISIBLE);
            failBusiLayout.setVisibility(View.INVISIBLE);
            ImageLoader.load(getContext(), imgBusinessLicense,
                    UrlUtils.toUri(companyData.getLicenseImg(), ImageConfig.IMAGE_SERVER_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
            percentBuis.setText("");
            progressBarBuis.setProgress(0);
        }

        if (!TextUtils.isEmpty(companyData.getOrganizationImg())) {
            codeImg = companyData.getOrganizationImg();
            maskOrgan.setVisibility(View.INVISIBLE);
            failOrganLayout.setVisibility(View.INVISIBLE);
            ImageLoader.load(getContext(), imgOrgan,
                    UrlUtils.toUri(companyData.getOrganizationImg(), ImageConfig.IMAGE_SERVER_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
            percentOrgan.setText("");
            progressBarOrgan.setProgress(0);
        }

        // Each stored work image string is used as both the local and the OSS path. apply
        // therefore submits it again, and indexOfLocalPath can find it.
        if (companyData.getWorkImg() != null && companyData.getWorkImg().size() > 0) {
            textEnvironment.setText(companyData.getWorkImg().size()+"");
            for (int i = 0; i < companyData.getWorkImg().size(); i++) {
                UploadImageEntity entity = new UploadImageEntity();
                entity.setLocalPath(companyData.getWorkImg().get(i).toString());
                entity.setOssPath(companyData.getWorkImg().get(i).toString());
                environmentPhotos.add(entity);

                photoAdapter.notifyDataSetChanged();
            }
            // Setting the count to the number of restored images makes it equal
            // environmentPhotos.size() - 1, so the still-uploading check in submitNextStep passes
            // for restored photos.
            uploadedPhotoCount = companyData.getWorkImg().size();
        }
    }

    //校验后提交
    public void submitNextStep(Uri uri) {
        //必要字段检测
        if (selectedUnitType == 0) {
            // Checks run in a fixed order and stop at the first failure with a toast: unit type,
            // certificate type, company name, the required certificate images, pending photo
            // uploads, then at least three photos.
            showToast("请选择单位类型");
            return;
        }
        if (selectedCerType == 0) {
            showToast("请选择证件类型");
            return;
        }
        String enterpriseNameStr = enterpriseName.getText().toString();
        if (TextUtils.isEmpty(enterpriseNameStr)) {
            showToast("请填写企业名称");
            return;
        }
        // Licence images are checked against currentDocType, which setDocType sets, rather than
        // against selectedCerType.
        if (TextUtils.isEmpty(licenceImgPath)) {
            if (currentDocType == DOC_TYPE_LICENSE_NO_CODE) {
                showToast("请上传普通营业照");
                return;
            } else if (currentDocType == DOC_TYPE_MERGED_LICENSE) {
                showToast("请上传多证合一照");
                return;
            }
        }
        if (TextUtils.isEmpty(codeImg) && currentDocType == DOC_TYPE_LICENSE_WITH_CODE) {
            showToast("请上传营业执照及组织机构代码证");
            return;
        }

        // Blocks submission while uploadedPhotoCount lags the number of photos, which happens
        // after new photos are added and before any of them reports success.
        if(uploadedPhotoCount != (environmentPhotos.size()-1)){
            showToast("图片正在上传中，请等待");
            return;
        }

        // The size includes the add slot, so 4 means three photos; for example, add slot plus two
        // photos gives size 3 and is rejected.
        if(environmentPhotos.size()<4){
            showToast("环境照片至少上传3张");
            return;
        }

        // The uri is passed through unchanged; the next-step button calls this with null.
        if (nextStepListener != null) {
            nextStepListener.onSubmit(uri);
        }
    }

    /**
     * Forwards straight to the listener without any of the validation that submitNextStep applies.
     */
    public void onNextStep(Uri uri) {
        if (nextStepListener != null) {
            nextStepListener.onNext(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnNextStepListener; any other host fails fast at attach
        // time.
        if (context instanceof OnNextStepListener) {
            nextStepListener = (OnNextStepListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNextStepListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Prevents calls into an activity that the fragment no longer belongs to.
        nextStepListener = null;
    }

    /**
     * Implemented by the host activity to receive the submit and next-step events with an optional
     * Uri.
     */
    public interface OnNextStepListener {
        void onSubmit(Uri uri);

        void onNext(Uri uri);

    }

    /**
     * 0 means nothing is chosen; otherwise the value is one of the UNIT_TYPE_ constants, taken as
     * the dialog index plus one.
     */
    private int selectedUnitType = 0;    // 单位类型

    /**
     * 0 means nothing is chosen; otherwise the value is one of the DOC_TYPE_ constants, taken as
     * the dialog index plus one.
     */
    private int selectedCerType = 0;    // 证件类型

    /**
     * A single ButterKnife handler for every clickable view listed; the view id picks the action.
     */
    @OnClick({R.id.next_step, R.id.unit_type_layout, R.id.view_sample,
            R.id.id_type_layout, R.id.id_type, R.id.unit_type, R.id.view_doc_sample_layout, R.id.img_business_license,
            R.id.fail_busi_layout, R.id.img_organ, R.id.fail_organ_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                submitNextStep(null);
                break;
            case R.id.unit_type:
            case R.id.unit_type_layout: // 选择单位类型
                showUnitTypeDialog();
                break;

            case R.id.view_sample:  // 查看样例
                showSampleUnitType();
                break;
            case R.id.id_type_layout:   // 选择证件类型
            case R.id.id_type:  // 选择证件类型
                showCertTypeDialog();
                break;
            case R.id.view_doc_sample_layout:
                // The sample dialog follows currentDocType, so nothing is shown before a
                // certificate type has been applied.
                switch (currentDocType) {
                    case DOC_TYPE_LICENSE_NO_CODE:
                        showSampleNoCode();
                        break;
                    case DOC_TYPE_LICENSE_WITH_CODE:
                        showSampleStepOne();
                        break;
                    case DOC_TYPE_MERGED_LICENSE:
                        showSampleThreeInOne();
                        break;
                }

                break;

            case R.id.img_business_license:
                if (selectedCerType > 0) {
                    // Request code 1 stands for the business licence and 2 for the organization
                    // code certificate; the same numbers are used as upload types and in
                    // onActivityResult.
                    pickLicenseImage(1);
                } else {
                    showToast("请选择证件类型");
                }

                break;
            // Retries with the last local path that setLocalImagePath stored, without opening the
            // picker again.
            case R.id.fail_busi_layout:
                uploadLicenseImage(imgBusinessLicense, 1, licenseLocalPath);
                break;
            case R.id.img_organ:
                if (selectedCerType > 0) {
                    pickLicenseImage(2);
                } else {
                    showToast("请选择证件类型");
                }
                break;
            case R.id.fail_organ_layout:
                uploadLicenseImage(imgOrgan, 2, organLocalPath);
                break;
        }
    }

    /**
     * Opens the picker for exactly one image; the result returns to onActivityResult under the
     * given request code.
     */
    private void pickLicenseImage(int requestCode) {
        Intent intent = new Intent(getActivity(), MultipleImagePage.class);
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, which also keeps data from being read when the
        // picker returns no result.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                //营业执照
                handlePickedImage(data, imgBusinessLicense, 1);
                break;
            case 2:
                //组织机构代码证
                handlePickedImage(data, imgOrgan, 2);
                break;

            case REQUEST_ENVIRONMENT_PHOTO:
                //添加环境照片
                //返回的图片地址
                ArrayList<String> paths = data.getStringArrayListExtra("datalist");
                // Each chosen path is compressed, appended after the existing photos and uploaded
                // at once; a path whose compression returns null is skipped without any message.
                if (paths != null && paths.size() > 0) {
                    for(int i=0;i<paths.size();i++){
                        File file = BitmapUtils.compressImage(paths.get(i));
                        if (file != null) {
                            UploadImageEntity entity = new UploadImageEntity();
                            entity.setLocalPath(file.getPath());
                            environmentPhotos.add(entity);
                            photoAdapter.notifyDataSetChanged();

                            uploadEnvironmentPhoto(file.getPath());
                        }
                    }
                }

                break;
        }

    }

    /**
     * Only the first returned path is used, since the licence picker allows one image.
     */
    private void handlePickedImage(Intent data, ImageView imageView, int requestCode) {
        //返回的图片地址
        ArrayList<String> paths = data.getStringArrayListExtra("datalist");
        if (paths != null && paths.size() > 0) {
            File file = BitmapUtils.compressImage(paths.get(0));
            if (file != null) {
                uploadLicenseImage(imageView, requestCode, file.getPath());
            }
        }
    }

    /**
     * Previews the image, records its local path for retries, then uploads it, with the folder
     * chosen by request code: 2 goes to PERSONAL_CERT_DIR and anything else to COMPANY_CERT_DIR.
     */
    private void uploadLicenseImage(ImageView imageView, int requestCode, String localPath) {

        //local preview
        setLocalImagePath(requestCode, localPath);
        ImageLoader.load(getContext(), imageView,
                UrlUtils.toUri(localPath, ImageConfig.IMAGE_SERVER_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
        // Upload callbacks may arrive off the main thread, so every handler below posts its view
        // changes through runOnUiThread.
        OssUploader.upload(localPath, requestCode==2?AppConstants.PERSONAL_CERT_DIR:AppConstants.COMPANY_CERT_DIR, requestCode, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int type, String localPath, String ossPath) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success branches on the captured requestCode, while the failure and
                        // progress handlers branch on the type argument passed back to them.
                        switch (requestCode) {
                            case 1:
                                // Storing the OSS path here is what lets submitNextStep and apply
                                // treat the licence as uploaded.
                                licenceImgPath = ossPath;
                                maskBusi.setVisibility(View.INVISIBLE);
                                failBusiLayout.setVisibility(View.INVISIBLE);
                                ImageLoader.load(getContext(), imgBusinessLicense,
                                        UrlUtils.toUri(localPath, ImageConfig.IMAGE_SERVER_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentBuis.setText("");
                                progressBarBuis.setProgress(0);
                                break;
                            case 2:
                                codeImg = ossPath;
                                maskOrgan.setVisibility(View.INVISIBLE);
                                failOrganLayout.setVisibility(View.INVISIBLE);
                                ImageLoader.load(getContext(), imgOrgan,
                                        UrlUtils.toUri(localPath, ImageConfig.IMAGE_SERVER_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentOrgan.setText("");
                                progressBarOrgan.setProgress(0);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFailure(int type, String localPath, ClientException clientException, ServiceException serviceException) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        switch (type) {
                            case 1:
                                // Clearing the path makes submission ask for the image again, and
                                // the failure layout becomes visible so the user can tap to retry.
                                licenceImgPath = "";//上传失败,置为空
                                maskBusi.setVisibility(View.INVISIBLE);
                                failBusiLayout.setVisibility(View.VISIBLE);
                                ImageLoader.load(getContext(), imgBusinessLicense,
                                        UrlUtils.toUri(localPath, ImageConfig.IMAGE_SERVER_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentBuis.setText("");
                                progressBarBuis.setProgress(0);
                                break;
                            case 2:
                                codeImg = "";//上传失败,置为空
                                maskOrgan.setVisibility(View.INVISIBLE);
                                failOrganLayout.setVisibility(View.VISIBLE);
                                ImageLoader.load(getContext(), imgOrgan,
                                        UrlUtils.toUri(localPath, ImageConfig.IMAGE_SERVER_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentOrgan.setText("");
                                progressBarOrgan.setProgress(0);
                                break;
                        }

                    }
                });
            }

            @Override
            public void onProgress(int progress, final String localPath, final int type) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case 1:
                                // The bar is drawn inversely: it starts at 100 and shrinks as
                                // progress rises, so 30% progress gives a bar value of 70.
                                progressBarBuis.setProgress(100 - progress);
                                percentBuis.setText(progress + "%");
                                break;
                            case 2:
                                progressBarOrgan.setProgress(100 - progress);
                                percentOrgan.setText(progress + "%");
                                break;
                        }
                    }
                });
            }
        }, App.oss);
    }

    //营业执照和组织机构代码证具体哪一个,由type决定
    private void setLocalImagePath(int type, String path) {
        // Stores the local path used by the retry taps and fills the progress bar to 100, the
        // starting point that onProgress then draws down; types other than 1 and 2 are ignored.
        switch (type) {
            case 1:
                maskBusi.setVisibility(View.INVISIBLE);
                licenseLocalPath = path;
                percentBuis.setText("");
                progressBarBuis.setProgress(100);
                break;
            case 2:
                maskOrgan.setVisibility(View.INVISIBLE);
                organLocalPath = path;
                percentOrgan.setText("");
                progressBarOrgan.setProgress(100);
                break;
        }
    }

    /**
     * Each sample dialog inflates its own layout and wires the layout's close view to dismiss it;
     * dialog is final because the inner listener captures it.
     */
    private void showSampleNoCode() {
        AlertDialog.Builder sampleBuilder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sample_enterprise_step_one_none, null);
        final AlertDialog dialog = sampleBuilder.setView(view).create();
        dialog.show();
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showSampleStepOne() {
        AlertDialog.Builder sampleBuilder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sample_enterprise_step_one, null);
        final AlertDialog dialog = sampleBuilder.setView(view).create();
        dialog.show();
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showSampleThreeInOne() {
        AlertDialog.Builder sampleBuilder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sample_three_in_one, null);
        final AlertDialog dialog = sampleBuilder.setView(view).create();
        dialog.show();
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies the current form state into the request parameters, overwriting those fields in the
     * object passed in, and returns that same object.
     */
    @Override
    public EnterAuthParams apply(EnterAuthParams params) {
        params.unit_type = selectedUnitType;
        params.cert_type = selectedCerType;
        params.com_name = enterpriseName.getText().toString();
        params.check_phone = contact.getText().toString();
        params.oss_license_img = licenceImgPath;
        params.oss_organization_img = codeImg;
        params.oss_card_img = cardImgPath;
        params.oss_personal_img = personalImgPath;
        params.oss_emblem_img = emblemImg;
        // Photos with a null or empty OSS path, including failed uploads whose path was reset to
        // empty, are left out.
        List<String> ossPaths = new ArrayList<String>();
        for(int i=0;i<environmentPhotos.size();i++) {
            if (!TextUtils.isEmpty(environmentPhotos.get(i).getOssPath())) {
                ossPaths.add(environmentPhotos.get(i).getOssPath());
            }
        }
        // Serialized as a JSON array string; two uploaded photos give something like
        // ["path1","path2"].
        params.oss_work_img = new Gson().toJson(ossPaths);
        return params;
    }

    @Override
    public PersonalAuthParams apply(PersonalAuthParams params) {
        return null;
    }

    /**
     * The certificate type applied to the layout; it changes only through setDocType, which the
     * image validation and sample dialogs depend on.
     */
    private int currentDocType;

    /**
     * The code certificate slot is visible only for DOC_TYPE_LICENSE_WITH_CODE; INVISIBLE keeps
     * its space in the layout, and unknown types change only the stored value.
     */
    public void setDocType(int docType) {
        currentDocType = docType;
        switch (currentDocType) {
            case DOC_TYPE_LICENSE_WITH_CODE:
                organLayout.setVisibility(View.VISIBLE);
                docTypeTitle.setText("营业执照及组织机构代码证");
                break;
            case DOC_TYPE_MERGED_LICENSE:
                organLayout.setVisibility(View.INVISIBLE);
                docTypeTitle.setText("多证合一营业照");
                break;
            case DOC_TYPE_LICENSE_NO_CODE:
                organLayout.setVisibility(View.INVISIBLE);
                docTypeTitle.setText("普通营业照（无机构代码证）");
                break;
        }
    }

    //---------------------环境照片start---------------------------------

    @BindView(R.id.text_environment)
    TextView textEnvironment;//环境照片文字

    @Override
    public void onDeleteClick(int index) {
        deleteEnvironmentPhoto(index);
    }

    /**
     * The cap of 6 includes the add slot, so five photos at most; the picker's count is the number
     * of free slots, for example 6 - 3 = 3 more when two photos are already present.
     */
    @Override
    public void onAddClick() {
        if(environmentPhotos.size()<MAX_ENVIRONMENT_PHOTOS) {
            Intent intent = new Intent(getContext(), MultipleImagePage.class);
            intent.putExtra("count", MAX_ENVIRONMENT_PHOTOS - environmentPhotos.size());
            intent.putExtra("max", 5);
            startActivityForResult(intent, REQUEST_ENVIRONMENT_PHOTO);
        }else{
            Toast.makeText(getContext(),"环境照最少3张，最多5张",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the failed flag, refreshes the grid, then uploads the same local path again; the
     * callbacks find the entry by that path.
     */
    @Override
    public void onRetryClick(int index) {
        //重新上传
        environmentPhotos.get(index).setUploadFailed(false);
        notifyPhotoAdapter();
        uploadEnvironmentPhoto(environmentPhotos.get(index).getLocalPath());
    }

    /**
     * Photos with a positive image id are remembered in deletedImageIds before being removed from
     * the list.
     */
    private void deleteEnvironmentPhoto(int index) {
        if(environmentPhotos.get(index).getImg_id()>0){
            deletedImageIds.add(environmentPhotos.get(index).getImg_id());
        }
        environmentPhotos.remove(index);
        // The count is recomputed from the list size, and the label shows the number of photos
        // left.
        uploadedPhotoCount = environmentPhotos.size()-1;
        textEnvironment.setText(uploadedPhotoCount+"");
        notifyPhotoAdapter();
    }

    private void notifyPhotoAdapter() {
        photoAdapter.notifyDataSetChanged();
    }

    //获取图片在数组的位置
    private int indexOfLocalPath(String localPath) {
        // A linear search that returns the first entry with the given local path, or -1; callbacks
        // use it because positions shift when photos are deleted during an upload.
        for (int i = 0; i < environmentPhotos.size(); i++) {
            String item = environmentPhotos.get(i).getLocalPath();
            if (item != null && item.equals(localPath)) {
                return i;
            }
        }
        return -1;
    }

    //获取百分比视图
    private TextView percentViewFor(String localPath) {
        // Returns null when the path is gone or the row has no view holder, for example when it is
        // off screen, because RecyclerView then returns null and the resulting exception is
        // caught.
        int index = indexOfLocalPath(localPath);
        TextView uploadPercent = null;
        if (index != -1) {
            try {
                uploadPercent = photoRecycler.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.percent);
            } catch (Exception e) {

            }
        }
        return uploadPercent;
    }

    /**
     * Uses the same lookup and null rules as percentViewFor, but for the row's progress bar.
     */
    private ProgressBar progressBarFor(String localPath) {
        int index = indexOfLocalPath(localPath);
        ProgressBar progressBar = null;
        if (index != -1) {
            try {
                progressBar = photoRecycler.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.progress_bar);
            } catch (Exception e) {

            }
        }
        return progressBar;
    }

    private void uploadEnvironmentPhoto(String localPath) {
        // Environment photos are uploaded with type 0, so they never reach the licence branches in
        // the shared type numbering.
        OssUploader.upload(localPath, AppConstants.ENVIRONMENT_CERT_DIR, 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int type, String uploadedPath, String ossPath) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The entry is found again by path because a delete during the upload may
                        // have moved or removed it.
                        int index = indexOfLocalPath(uploadedPath);
                        // 上传期间图片可能已被删除
                        if (index != -1) {
                            environmentPhotos.get(index).setOssPath(ossPath);
                            environmentPhotos.get(index).setUploaded(true);
                            environmentPhotos.get(index).setUploadFailed(false);
                        }
                        // Every success resets the count to the current photo total, and the label
                        // shows that total.
                        uploadedPhotoCount = environmentPhotos.size()-1;
                        textEnvironment.setText(uploadedPhotoCount+"");
                        notifyPhotoAdapter();
                        //上传成功,百分比置空和进度条进度归零
                        if (percentViewFor(localPath) != null) {
                            percentViewFor(localPath).setText("");
                        }
                        ProgressBar progressBar = progressBarFor(localPath);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int type, String localPath, ClientException clientException, ServiceException serviceException) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the photo has already been deleted, the failure is ignored.
                        int index = indexOfLocalPath(localPath);
                        if (index != -1) {
                            // The entry is marked failed with an empty OSS path, so apply leaves
                            // it out and onRetryClick can upload it again.
                            environmentPhotos.get(index).setUploadFailed(true);
                            environmentPhotos.get(index).setUploaded(true);
                            environmentPhotos.get(index).setOssPath("");//失败则路径置空
                            notifyPhotoAdapter();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String localPath, final int type) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rows that are off screen have no views, so their progress is only
                        // logged.
                        ProgressBar progressBar = progressBarFor(localPath);
                        if (progressBar != null) {
                            Log.e("progress", "" + progress);
                            // Uses the same inverse bar as the licence slots: 40% progress gives a
                            // bar value of 60.
                            progressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }
                        TextView uploadPercent = percentViewFor(localPath);
                        if (uploadPercent != null) {
                            uploadPercent.setText(progress + "%");
                            // At 100% the text is cleared instead of showing "100%".
                            if (progress == 100) {
                                uploadPercent.setText("");
                            }
                        }
                    }
                });
            }
        }, App.oss);
    }

    //---------------------环境照片end---------------------------------

    private void showSampleUnitType() {
        // Shows the unit type sample dialog, which is closed by the close view in its layout.
        AlertDialog.Builder sampleBuilder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sample_unit_type, null);
        final AlertDialog dialog = sampleBuilder.setView(view).create();
        dialog.show();
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The chosen index plus one becomes the UNIT_TYPE_ value, and the label is taken from the
     * unit_type string array at the same index.
     */
    private void showUnitTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择单位类型")
                .setItems(unitTypeNames(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        selectedUnitType = which + 1;

                        String[] types = getContext().getResources().getStringArray(R.array.unit_type);
                        unitType.setText(types[selectedUnitType - 1]);

                        // 如果不是个体工商户，并且选择过普通营业照（无机构代码证），那么清空，让其重选
                        if (selectedUnitType != UNIT_TYPE_INDIVIDUAL
                                && selectedCerType == DOC_TYPE_LICENSE_NO_CODE) {
                            // Resets the certificate choice and its text so the user must choose
                            // again.
                            selectedCerType = 0;
                            idType.setText("");
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showCertTypeDialog() {

        // Offers the certificate names from certTypeNames; index plus one becomes the DOC_TYPE_
        // value, which setDocType then applies to the layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择证件类型")
                .setItems(certTypeNames(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        selectedCerType = which + 1;
                        // Individual status is detected by comparing the shown unit-type text with
                        // the literal label, so the text field, not selectedUnitType, decides
                        // which label array is used.
                        if (!unitType.getText().toString().isEmpty() && unitType.getText().toString().equals("个体工商户")) {
                            String[] licenceTypes = getContext().getResources().getStringArray(R.array.cer_type_two);
                            idType.setText(licenceTypes[selectedCerType - 1]);
                            setDocType(selectedCerType);
                        } else {
                            String[] licenceTypes = getContext().getResources().getStringArray(R.array.cer_type);
                            idType.setText(licenceTypes[selectedCerType - 1]);
                            setDocType(selectedCerType);
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private String[] certTypeNames() {
        List<String> certTypeNames = new ArrayList<>();
        if (authOptions != null) {
            List<CertType> certTypes = authOptions.getCertType();
            // Individual businesses see every certificate type; all other unit types get the list
            // without its last entry, so with three server entries they see two.
            if (!unitType.getText().toString().isEmpty() && unitType.getText().toString().equals("个体工商户")) {
                for (int i = 0; i < certTypes.size(); i++) {
                    certTypeNames.add(certTypes.get(i).getCertName());
                }
            } else {
                for (int i = 0; i < certTypes.size() - 1; i++) {
                    certTypeNames.add(certTypes.get(i).getCertName());
                }
            }

        }
        // Returns an empty array when authOptions is null, which leaves the dialog with no items.
        return certTypeNames.toArray(new String[certTypeNames.size()]);
    }

    private String[] unitTypeNames() {
        List<String> unitTypeNames = new ArrayList<>();
        if (authOptions != null) {
            List<UnitType> unitTypes = authOptions.getUnitType();
            // Keeps the server's order, which is the order that showUnitTypeDialog turns into
            // UNIT_TYPE_ values by adding one to the index.
            for (int i = 0; i < unitTypes.size(); i++) {
                unitTypeNames.add(unitTypes.get(i).getUnitName());
            }
        }
        return unitTypeNames.toArray(new String[unitTypeNames.size()]);
    }

}
