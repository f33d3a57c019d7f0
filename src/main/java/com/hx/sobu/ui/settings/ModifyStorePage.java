/*
 * Shows the signed-in user's profile from AppSession.currentUser and lets the user edit it one
 * field at a time. onLoadState fills each label and locks or unlocks it from the certification
 * status, the verify flag, the role and whether a value is already set. onClick opens an editor
 * page or a single-choice dialog with a request code, and onActivityResult sends the returned
 * value to updateName, updateUserInfo or updateMainProduct, or starts the pick, crop, upload and
 * avatar-change chain. Each server call shows a loading dialog and enqueues a Retrofit call. On
 * success it writes the new value into AppSession.currentUser and the matching label, and a
 * relogin status logs the user out. The pickers pass their choice to updateUserInfo through the
 * jobIndex, supplyJobIndex and identity fields, and defaultAddress carries the default address
 * from loadDefaultAddress to showSendAddress.
 */
package com.hx.sobu.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ChangeAvatarParams;
import com.hx.sobu.data.params.ChangeMainProductParams;
import com.hx.sobu.data.params.ChangeNameParams;
import com.hx.sobu.data.params.ChangeUserInformationParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.changeavaterresp.ChangeAvatarResp;
import com.hx.sobu.data.response.getaddressresp.Data;
import com.hx.sobu.data.response.getaddressresp.GetAddressResp;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.general.UploadCallback;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UploadCallback so that OssUploader reports the cropped avatar upload back here, where
 * onUploadSuccess turns the uploaded path into an avatar-change request.
 */
public class ModifyStorePage extends Page implements UploadCallback {

    /**
     * Request code for the image picker; its result is cropped before upload rather than sent
     * directly.
     */
    public static final int REQUEST_PICK_IMAGE = 2;

    /**
     * When a child page returns this result code, onActivityResult sets RESULT_OK on this page and
     * finishes it, so the close passes up to this page's own caller.
     */
    public static final int RESULT_CODE_FINISH = 100;

    private static final int REQUEST_GENERIC = 1;

    /**
     * Request codes for the editor pages. onActivityResult switches on them together with
     * PictureActivityUtil.REQUEST_CODE_CROP_SMALL, so every case value must stay distinct.
     */
    private static final int REQUEST_EDIT_NAME = 3;

    private static final int REQUEST_EDIT_MAIN_PRODUCT = 4;

    private static final int REQUEST_EDIT_ADDRESS = 5;

    private static final int REQUEST_EDIT_PHONE = 6;

    private static final int REQUEST_EDIT_COMPANY = 7;

    private static final int REQUEST_EDIT_CONTACT = 8;

    private static final int REQUEST_EDIT_EMAIL = 9;

    private static final int REQUEST_EDIT_TELEPHONE = 10;

    private static final int REQUEST_RECEIVE_ADDRESS = 11;

    /**
     * 1-based position in the buyer job list used by getJobTitle and parseJobIndex; 0 means the
     * stored job matched no known title.
     */
    private int jobIndex;

    private float scaleRatio = 0.15277778f;

    /**
     * 1-based item the user tapped in the open picker dialog, or 0 if nothing has been tapped yet.
     * All three pickers share it and reset it to 0 on both confirm and cancel.
     */
    private int pickedIndex = 0;  //点的是哪个,选中页面的打开的时候，是点了哪一个的

    /**
     * 1-based identity code shown through getIdentityName; 0 means not chosen yet, which keeps the
     * identity row pickable for role 1.
     */
    private int identity;

    /**
     * 1-based position in the supplier job list used by getSupplyJobTitle and parseSupplyJobIndex;
     * 0 means no match.
     */
    private int supplyJobIndex;

    /**
     * Taken from the "cert_status" extra, or -1 if it is absent. A value of 1 locks the name,
     * contact, address and company rows once they hold a value.
     */
    private int certStatus = -1;//是否是认证账号，已认证的不能修改名称等

    /**
     * Taken from the "user_verify" extra, or -1 if it is absent. A value of 1 also locks a
     * non-empty contact name.
     */
    private int userVerify = -1;//是否是用家 1是

    /**
     * Taken from the "perfect_role" extra, or 0 if it is absent. A value of 1 retitles the page
     * and hides the phone and delivery-address rows.
     */
    private int perfectRole;

    /**
     * Holds the most recently enqueued default-address request.
     */
    private Call<GetAddressResp> addressCall;

    /**
     * The user's default delivery address. It stays null until loadDefaultAddress gets data, and
     * showSendAddress renders it.
     */
    private Data defaultAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before onLoadState, because every findViewById call there looks
        // up views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mystore_info_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        // Lets Page set up its shared views before this class looks up and changes its own views.
        super.initView();
        setTitleText("个人信息");

        // Clearing the address here means the check at the end of this method always fetches the
        // address from the server instead of reusing an older value.
        defaultAddress = null;

        certStatus = getIntent().getIntExtra("cert_status", -1);

        userVerify = getIntent().getIntExtra("user_verify", -1);

        perfectRole = getIntent().getIntExtra("perfect_role", 0);//0正常进入  1完善资料进入

        // Every row below reads AppSession.currentUser. Without a user the page shows a toast and
        // finishes instead of filling the rows.
        if (null != AppSession.currentUser) {

            // All of these views send their clicks to this class's onClick, which switches on the
            // view id.
            findViewById(R.id.imgHead).setOnClickListener(this);

            findViewById(R.id.lblName).setOnClickListener(this);

            findViewById(R.id.lblPhone).setOnClickListener(this);

            findViewById(R.id.lblAddress).setOnClickListener(this);

            findViewById(R.id.lblMainProduct).setOnClickListener(this);

            findViewById(R.id.lblMyJob).setOnClickListener(this);

            findViewById(R.id.lblMyInfo).setOnClickListener(this);

            findViewById(R.id.lblCompanyName).setOnClickListener(this);

            findViewById(R.id.lblContactName).setOnClickListener(this);

            findViewById(R.id.lblMyEmail).setOnClickListener(this);

            findViewById(R.id.lblMyTelephone).setOnClickListener(this);

            findViewById(R.id.imgAddress).setOnClickListener(this);

            findViewById(R.id.imgMainProduct).setOnClickListener(this);

            findViewById(R.id.imgPhone).setOnClickListener(this);

            findViewById(R.id.viewReceiveAddress).setOnClickListener(this);

            findViewById(R.id.imgMyJob).setOnClickListener(this);

            findViewById(R.id.imgMyCard).setOnClickListener(this);

            // Profile-completion mode hides the phone and delivery-address rows. Their click
            // listeners stay registered, but they cannot be reached while the rows are hidden.
            if (perfectRole == 1) {

                setTitleText("完善资料");

                findViewById(R.id.layoutPhone).setVisibility(View.GONE);

                findViewById(R.id.viewReceiveAddress).setVisibility(View.GONE);
            } else {
                setTitleText("个人信息");
            }

            // Both job indexes are parsed from the same job string, because the role decides which
            // list applies. For example, a stored job matching the third supplier title gives
            // supplyJobIndex 3, while jobIndex is whatever the buyer list matches.
            identity = AppSession.currentUser.getIdentity();

            jobIndex = parseJobIndex(AppSession.currentUser.getJob());

            supplyJobIndex = parseSupplyJobIndex(AppSession.currentUser.getJob());

            // A job that is set and is not a single space locks the row. Otherwise the row shows
            // the choose placeholder, shows its arrow and stays clickable.
            if (!TextUtils.isEmpty(AppSession.currentUser.getJob()) && !AppSession.currentUser.getJob().equals(" ")) {

                findViewById(R.id.lblMyJob).setEnabled(false);

                ((TextView) findViewById(R.id.lblMyJob)).setText(AppSession.currentUser.getJob());
            } else {
                ((TextView) findViewById(R.id.lblMyJob)).setText("请选择");

                findViewById(R.id.imgMyJob).setVisibility(View.VISIBLE);

                findViewById(R.id.lblMyJob).setEnabled(true);
            }

            // getContactName() is compared with equals, so it must not return null here. A
            // non-empty contact is locked when either certStatus or userVerify is 1.
            if (!AppSession.currentUser.getContactName().equals("")) {
                if (certStatus == 1 || userVerify == 1) {

                    findViewById(R.id.imgContactName).setVisibility(View.INVISIBLE);

                    findViewById(R.id.lblContactName).setEnabled(false);
                } else {
                    findViewById(R.id.imgContactName).setVisibility(View.VISIBLE);

                    findViewById(R.id.lblContactName).setEnabled(true);
                }

                ((TextView) findViewById(R.id.lblContactName)).setText(AppSession.currentUser.getContactName());
            } else {

                ((TextView) findViewById(R.id.lblContactName)).setText("请填写");

                findViewById(R.id.imgContactName).setVisibility(View.VISIBLE);

                findViewById(R.id.lblContactName).setEnabled(true);
            }

            // An empty name stays editable. A set name is locked only when certStatus is 1;
            // otherwise the row keeps its layout defaults.
            if (TextUtils.isEmpty(AppSession.currentUser.getName())) {

                ((TextView) findViewById(R.id.lblName)).setText("请填写");

                findViewById(R.id.imgName).setVisibility(View.VISIBLE);

                findViewById(R.id.lblName).setEnabled(true);
            } else {

                if (certStatus == 1) {

                    findViewById(R.id.lblName).setEnabled(false);

                    findViewById(R.id.imgName).setVisibility(View.INVISIBLE);
                }

                ((TextView) findViewById(R.id.lblName)).setText(AppSession.currentUser.getName());
            }

            ((TextView) findViewById(R.id.lblPhone)).setText(AppSession.currentUser.getPhone());

            // The parts are joined with no separator, so a province "P", city "C" and address "D"
            // display as "PCD".
            if (!TextUtils.isEmpty(AppSession.currentUser.getAddress())) {
                ((TextView) findViewById(R.id.lblAddress)).setText(
                        AppSession.currentUser.getProvince() + AppSession.currentUser.getCity() + AppSession.currentUser.getAddress());
            } else {
                // With no detail address, the province and city are shown if at least one of them
                // is non-empty; otherwise the placeholder text is shown.
                if (!TextUtils.isEmpty(AppSession.currentUser.getProvince()) || !(TextUtils.isEmpty(AppSession.currentUser.getCity()))) {
                    ((TextView) findViewById(R.id.lblAddress)).setText(
                            AppSession.currentUser.getProvince() + AppSession.currentUser.getCity());
                } else {
                    ((TextView) findViewById(R.id.lblAddress)).setText("请填写");
                }
            }

            // For certified accounts the address row is disabled and its arrow is removed from the
            // layout, whatever the address holds.
            if (certStatus == 1) {

                findViewById(R.id.lblAddress).setEnabled(false);

                findViewById(R.id.imgAddress).setVisibility(View.GONE);
            }

            // The same drawable is passed twice to loadAvatar, once as the loading image and once
            // as the error image.
            ImageLoader.loadAvatar(this, ((ImageView) findViewById(R.id.imgHead)),
                    UrlUtils.toUri(AppSession.currentUser.getPortrait(), AppConstants.IMAGE_PARAM),
                    R.drawable.register_ico_head,
                    R.drawable.register_ico_head);

            // The role picks which rows are shown and how they are titled. Roles 1 and 2 configure
            // rows in full. Roles 3, 4 and 5 only change label or title text, and any other role
            // keeps the layout defaults.
            switch (AppSession.currentUser.getRole()) {
                case 1:
                    ((TextView) findViewById(R.id.lblMyInfoName)).setText("采购商");

                    ((TextView) findViewById(R.id.lblNameTiTle)).setText("帐户名");

                    findViewById(R.id.layoutEmail).setVisibility(View.GONE);

                    // Only role 1 fills the main product label here; the other roles keep the text
                    // from the layout.
                    if (!TextUtils.isEmpty(AppSession.currentUser.getMainProduct())) {
                        ((TextView) findViewById(R.id.lblMainProduct)).setText(
                                AppSession.currentUser.getMainProduct());
                    } else {
                        ((TextView) findViewById(R.id.lblMainProduct)).setText("请填写");
                    }

                    findViewById(R.id.imgMyCard).setVisibility(View.VISIBLE);

                    // An unset identity (0) can be picked. A set identity is shown by name and its
                    // row is disabled, because the identity is chosen once.
                    if (identity == 0) {

                        ((TextView) findViewById(R.id.lblMyInfo)).setText("请选择");

                        findViewById(R.id.imgMyInfo).setVisibility(View.VISIBLE);

                        findViewById(R.id.imgMyInfo).setEnabled(true);
                    } else {

                        findViewById(R.id.lblMyInfo).setEnabled(false);

                        ((TextView) findViewById(R.id.lblMyInfo)).setText(
                                getIdentityName(AppSession.currentUser.getIdentity()));
                    }

                    // The company follows the same rule as the name: empty stays editable, and a
                    // set value is locked only for certified accounts.
                    if (!TextUtils.isEmpty(AppSession.currentUser.getCompany())) {
                        if (certStatus == 1) {

                            findViewById(R.id.lblCompanyName).setEnabled(false);

                            findViewById(R.id.imgCompanyName).setVisibility(View.INVISIBLE);
                        }

                        ((TextView) findViewById(R.id.lblCompanyName)).setText(AppSession.currentUser.getCompany());
                    } else {
                        ((TextView) findViewById(R.id.lblCompanyName)).setText("请填写");

                        findViewById(R.id.imgCompanyName).setVisibility(View.VISIBLE);

                        findViewById(R.id.lblCompanyName).setEnabled(true);
                    }

                    break;
                case 2:
                    ((TextView) findViewById(R.id.lblMyInfoName)).setText("供应商");

                    findViewById(R.id.layoutMyInfo).setVisibility(View.GONE);

                    findViewById(R.id.layoutMainProduct).setVisibility(View.GONE);

                    findViewById(R.id.layoutEmail).setVisibility(View.VISIBLE);

                    findViewById(R.id.layoutCompanyName).setVisibility(View.GONE);

                    findViewById(R.id.viewAddress).setVisibility(View.GONE);

                    // Both null and empty mail show the placeholder, so the getMail() result is
                    // checked for null before equals is called.
                    if (null != AppSession.currentUser.getMail() && !AppSession.currentUser.getMail()
                            .equals("")) {
                        ((TextView) findViewById(R.id.lblMyEmail)).setText(
                                AppSession.currentUser.getMail());
                    } else {
                        ((TextView) findViewById(R.id.lblMyEmail)).setText("请填写");
                    }
                    if (TextUtils.isEmpty(AppSession.currentUser.getFixed_telephone())) {
                        ((TextView) findViewById(R.id.lblMyTelephone)).setText("请填写");
                    } else {
                        ((TextView) findViewById(R.id.lblMyTelephone)).setText(AppSession.currentUser.getFixed_telephone());
                    }
                    break;
                case 3:
                    ((TextView) findViewById(R.id.lblMyInfo)).setText("辅料供应商");
                    break;
                case 4:
                    ((TextView) findViewById(R.id.lblMyInfo)).setText("加工服务商");
                    ((TextView)findViewById(R.id.lblMainProductTitle)).setText("加工服务项目");
                    break;
                case 5:
                    ((TextView) findViewById(R.id.lblMyInfo)).setText("设计师");
                    ((TextView)findViewById(R.id.lblMainProductTitle)).setText("个人简介");
                    ((TextView) findViewById(R.id.lblNameTiTle)).setText("昵称");
                    break;

                default:
                    break;
            }

        } else {

            // The page closes because every row and every click handler depends on the current
            // user.
            Toast.makeText(this, "无用户信息", Toast.LENGTH_SHORT).show();

            finish();
        }

        // defaultAddress was cleared at the start of this method, so this always takes the loading
        // branch.
        if (null == defaultAddress) {
            loadDefaultAddress();
        } else {
            showSendAddress();
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the click to Page first, so its shared views such as the title bar keep working,
        // then handles the profile rows.
        super.onClick(v);

        Intent intent;

        switch (v.getId()) {

            case R.id.lblName://姓名
                // Each case logs an analytics event before any permission check, so blocked clicks
                // are counted too.
                EventTracker.trackEvent(this, "UserInfo", "ShopName", "Click");

                // An account with a parent id greater than 0 may only view. Every edit branch
                // repeats this check, while the QR card and delivery-address entries skip it.
                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {

                    // A certified account clicking the name does nothing: no editor opens and no
                    // toast is shown.
                    if (certStatus != 1) {
                        intent = new Intent(this, EditInfoPage.class);

                        intent.putExtra("title", "账户名");

                        // EditInfoPage gets a title and the current value, and returns the edited
                        // text in the "data" extra that onActivityResult reads.
                        intent.putExtra("data", AppSession.currentUser.getName());

                        startActivityForResult(intent, REQUEST_EDIT_NAME);
                    }
                }

                break;
            //手机
            case R.id.lblPhone:
            case R.id.imgPhone:
                EventTracker.trackEvent(this, "UserInfo", "ChangePhone", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    // The phone editor gets no extras; when it returns OK, the label is refreshed
                    // from the session instead of from the result intent.
                    intent = new Intent(this, ModifyPhonePage.class);

                    startActivityForResult(intent, REQUEST_EDIT_PHONE);
                }

                break;
            //地址
            case R.id.lblAddress:
            case R.id.imgAddress:
                EventTracker.trackEvent(this, "UserInfo", "CompanyAddress", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    if (certStatus != 1) {
                        startActivityForResult(new Intent(this, ModifyAddressPage.class),
                                REQUEST_EDIT_ADDRESS);
                    }
                }
                break;
            //头像
            case R.id.imgHead:
                EventTracker.trackEvent(this, "UserInfo", "ChangePortrait", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {

                    // "count" and "max" are both 1, so the picker returns at most one image, which
                    // becomes the avatar.
                    Intent imagePickIntent = new Intent(this, MultipleImagePage.class);
                    imagePickIntent.putExtra("count", 1);

                    imagePickIntent.putExtra("max", 1);

                    startActivityForResult(imagePickIntent, REQUEST_PICK_IMAGE);
                }

                break;
            //联系人
            case R.id.lblContactName:
                EventTracker.trackEvent(this, "UserInfo", "Contact", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {

                    intent = new Intent(this, EditInfoPage.class);

                    intent.putExtra("title", "联系人");

                    // The label text is passed rather than the session value, so an empty contact
                    // sends the placeholder text to the editor as its starting value.
                    intent.putExtra("data",
                            ((TextView) findViewById(R.id.lblContactName)).getText().toString());

                    startActivityForResult(intent, REQUEST_EDIT_CONTACT);
                }

                break;
            //主营业务
            case R.id.lblMainProduct:
            case R.id.imgMainProduct:
                EventTracker.trackEvent(this, "UserInfo", "MainProduct", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {

                    intent = new Intent(this, EditInfoPage.class);

                    // The editor title depends on the role: 1 or 5 use the short main-business
                    // title, 4 uses the factory-profile title, and any other role uses the
                    // main-products title.
                    if(AppSession.currentUser.getRole() == 1 || AppSession.currentUser.getRole() == 5) {
                        intent.putExtra("title", "主营");
                    }else{
                        if(AppSession.currentUser.getRole() == 4){
                            intent.putExtra("title", "工厂简介");
                        }else {
                            intent.putExtra("title", "主营产品");
                        }
                    }

                    intent.putExtra("data", AppSession.currentUser.getMainProduct());

                    startActivityForResult(intent, REQUEST_EDIT_MAIN_PRODUCT);
                }

                break;
            //公司
            case R.id.lblCompanyName:
                EventTracker.trackEvent(this, "UserInfo", "CompanyName", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {

                    intent = new Intent(this, EditInfoPage.class);

                    intent.putExtra("title", "公司名称");

                    intent.putExtra("data",
                            ((TextView) findViewById(R.id.lblCompanyName)).getText().toString());

                    startActivityForResult(intent, REQUEST_EDIT_COMPANY);
                }

                break;
            //职位
            case R.id.lblMyJob:
            case R.id.imgMyJob:
                EventTracker.trackEvent(this, "UserInfo", "Position", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    // Role 1 picks from the buyer job list; every other role uses the supplier
                    // list. This matches the label logic in updateUserInfo.
                    if (AppSession.currentUser.getRole() == 1) {
                        showJobPicker();
                    } else {
                        showSupplyJobPicker();
                    }
                }

                break;
            //邮箱
            case R.id.lblMyEmail:
                EventTracker.trackEvent(this, "UserInfo", "Email", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {

                    intent = new Intent(this, EditInfoPage.class);

                    intent.putExtra("title", "邮箱");

                    intent.putExtra("data", ((TextView) findViewById(R.id.lblMyEmail)).getText()
                            .toString());

                    startActivityForResult(intent, REQUEST_EDIT_EMAIL);
                }

                break;
            //固定电话
            case R.id.lblMyTelephone:
                EventTracker.trackEvent(this, "UserInfo", "Telephone", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {

                    intent = new Intent(this, EditInfoPage.class);

                    intent.putExtra("title", "固定电话");

                    intent.putExtra("data",
                            ((TextView) findViewById(R.id.lblMyTelephone)).getText().toString());

                    startActivityForResult(intent, REQUEST_EDIT_TELEPHONE);
                }

                break;
            case R.id.imgMyCard:
                EventTracker.trackEvent(this, "UserInfo", "QRCode", "Click");
                // A new dialog fragment is made on each click. It reads everything it shows from
                // AppSession.currentUser.
                QrCodeDialog qrCodeDialog = new QrCodeDialog();
                qrCodeDialog.show(getSupportFragmentManager(), "qrdialog");
                break;
            //企业
            case R.id.lblMyInfo:
                EventTracker.trackEvent(this, "UserInfo", "CompanyType", "Click");

                if (AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    showIdentityPicker();
                }

                break;
            //发送地址
            case R.id.viewReceiveAddress:
                EventTracker.trackEvent(this, "UserInfo", "DeliveryAddress", "Click");
                intent = new Intent(this, MyAddressListPage.class);
                // Passes the current default address id, if one is loaded, so the list page can
                // identify it; with no address the extra is left out.
                if (null != defaultAddress) {
                    intent.putExtra("id", defaultAddress.getAddressId());
                }
                startActivityForResult(intent, REQUEST_RECEIVE_ADDRESS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK sends data to the handlers below. RESULT_CODE_FINISH closes this page
        // too, and any other result, including a cancelled editor, reloads the default address.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case REQUEST_EDIT_NAME:
                    // Every EditInfoPage result carries its edited text in the "data" extra.
                    String name = data.getStringExtra("data");

                    updateName(name);
                    break;

                case REQUEST_EDIT_COMPANY:
                    String company = data.getStringExtra("data");

                    // The first argument of updateUserInfo picks the field: 6 is company, 7 is
                    // contact, 1 is email and 2 is fixed telephone, as its success branch shows.
                    updateUserInfo(6, company);
                    break;

                case REQUEST_EDIT_CONTACT:
                    String contact = data.getStringExtra("data");

                    updateUserInfo(7, contact);
                    break;

                case REQUEST_EDIT_EMAIL:
                    String email = data.getStringExtra("data");

                    updateUserInfo(1, email);
                    break;

                case REQUEST_EDIT_MAIN_PRODUCT:
                    String mainProduct = data.getStringExtra("data");

                    // Unlike the other text fields, the main product goes through its own
                    // endpoint, with the edited text wrapped in ChangeMainProductParams.
                    updateMainProduct(new ChangeMainProductParams(this, mainProduct));
                    break;

                case REQUEST_EDIT_PHONE: {

                    ((TextView) findViewById(R.id.lblPhone)).setText(AppSession.currentUser.getPhone());
                }
                break;

                case REQUEST_EDIT_ADDRESS: {

                    ((TextView) findViewById(R.id.lblAddress)).setText(
                            AppSession.currentUser.getDetailAddress());
                }
                break;

                case REQUEST_PICK_IMAGE:

                    // The picker returns paths under "datalist". The first path is put into the
                    // same intent as "filePath", and that intent is passed to the crop step.
                    List<String> filePath = data.getStringArrayListExtra("datalist");

                    if (filePath != null && filePath.size() > 0) {
                        data.putExtra("filePath", filePath.get(0));

                        // The crop size is set before startCrop so that the crop is 150 by 150.
                        PictureActivityUtil.setCropSize(150, 150);// 裁剪大小

                        PictureActivityUtil.startCrop(this, data);// 开启裁剪
                    }

                    break;
                //裁剪后源路径
                case PictureActivityUtil.REQUEST_CODE_CROP_SMALL:
                    // The cropped file is wrapped in a one-item list because uploadFileList takes
                    // a list. It is uploaded under the "User" folder, and the result comes back
                    // through the UploadCallback methods.
                    String cropFilePath = data.getStringExtra("cropFilePath");

                    List<String> img = new ArrayList<>();

                    img.add(cropFilePath);

                    OssUploader.create().uploadFileList(this, img, "User", this);

                    break;

                case REQUEST_EDIT_TELEPHONE:

                    String telephone = data.getStringExtra("data");

                    updateUserInfo(2, telephone);
                    break;
                case REQUEST_RECEIVE_ADDRESS:
                    // The address list returned OK, so the default may have changed and is fetched
                    // again.
                    loadDefaultAddress();
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CODE_FINISH) {

            // An empty intent with RESULT_OK is returned to this page's caller before it closes.
            setResult(RESULT_OK, new Intent());

            finish();
        } else {
            loadDefaultAddress();
        }
    }

    @Override
    public void onUploadSuccess(final String path) {

        // Posts to the UI thread so that the loading dialog and the toast in updateAvatar run
        // there, whichever thread reported the upload.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateAvatar(new ChangeAvatarParams(ModifyStorePage.this, path));
            }
        });
    }

    @Override
    public void onUploadEmpty() {
        // Closes any loading dialog and tells the user the image upload failed; the avatar request
        // is not sent.
        DialogUtil.dismissDialogSafely();

        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadFailed(PutObjectRequest request, ClientException clientExcepion,
            ServiceException serviceException) {

    }

    /**
     * Sends the main product as Gson JSON. On success the session and the label both take
     * params.main_product, so the value shown is the one that was sent.
     */
    private void updateMainProduct(final ChangeMainProductParams params) {

        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        Gson gson = new Gson();

        Call<BaseResponse> call = App.apiService.alterMainProduct(gson.toJson(params));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                // Dismissing first closes the loading dialog on every response path, including a
                // null body.
                DialogUtil.dismissDialogSafely();

                // Retrofit gives a null body for responses it does not treat as successful, so
                // this also covers HTTP error statuses.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();

                    if (status == AppConstants.STATUS_SUCCESS) {
                        Toast.makeText(ModifyStorePage.this, response.body().getMsg(),
                                Toast.LENGTH_SHORT).show();
                        AppSession.currentUser.setMainPorduct(params.main_product);
                        ((TextView) findViewById(R.id.lblMainProduct)).setText(
                                AppSession.currentUser.getMainProduct());
                    } else {
                        showToast(response.body().getMsg());
                        // The server message is shown first, then STATUS_RELOGIN logs the user
                        // out. Other statuses leave the session as it is.
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ModifyStorePage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network or conversion failure shows a generic hint and reports the stack trace
                // tagged with the endpoint path.
                showToastById(R.string.onFailure_hint);

                new ErrorReporter(ModifyStorePage.this, "User/alter_main_product",
                        ThrowableUtil.getStackTrace(t));

                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets the activity default result,
        // RESULT_CANCELED, unless an earlier step set one.
        finish();
    }

    /**
     * Asks the server to change the avatar to the uploaded path. On success the portrait URL the
     * server returns is stored and displayed.
     */
    private void updateAvatar(final ChangeAvatarParams params) {

        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        Gson gson = new Gson();

        Call<ChangeAvatarResp> call = App.apiService.alterIcon(gson.toJson(params));

        call.enqueue(new Callback<ChangeAvatarResp>() {
            @Override
            public void onResponse(Call<ChangeAvatarResp> call,
                    Response<ChangeAvatarResp> response) {

                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();

                    if (status == AppConstants.STATUS_SUCCESS) {

                        showToast(response.body().getMsg());

                        // getResult() and getPortrait() must not be null on success. An empty
                        // portrait keeps the old avatar in both the session and the view.
                        String portrait = response.body().getResult().getPortrait();

                        if (!portrait.equals("")) {
                            AppSession.currentUser.setPortrait(portrait);
                            ImageLoader.loadAvatar(ModifyStorePage.this, ((ImageView) findViewById(R.id.imgHead)),
                                    UrlUtils.toUri(AppSession.currentUser.getPortrait(), AppConstants.IMAGE_PARAM),
                                    R.drawable.register_ico_head,
                                    R.drawable.register_ico_head);


                        }
                    } else {

                        showToast(response.body().getMsg());

                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ModifyStorePage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeAvatarResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);

                new ErrorReporter(ModifyStorePage.this, "User/alter_icon", ThrowableUtil.getStackTrace(t));

                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds an "isSave" flag to the saved state before the superclass saves the view hierarchy.
        outState.putBoolean("isSave", true);

        super.onSaveInstanceState(outState);
    }

    /**
     * Fetches the default delivery address with a BaseRequest body. On success it stores the
     * address, or null if there is none, and renders it with showSendAddress.
     */
    private void loadDefaultAddress() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        addressCall = App.apiService.getDefaultAddress(gson.toJson(new BaseRequest(this)));
        addressCall.enqueue(new Callback<GetAddressResp>() {
            @Override
            public void onResponse(Call<GetAddressResp> call,
                    Response<GetAddressResp> response) {

                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();

                    if (status == AppConstants.STATUS_SUCCESS) {
                        GetAddressResp addressResp = response.body();
                        // getResult() must not be null on success. A null data field clears
                        // defaultAddress, so the row falls back to the placeholder.
                        if (null != addressResp.getResult().getData()) {
                            defaultAddress = addressResp.getResult().getData();
                        } else {
                            defaultAddress = null;
                        }
                        showSendAddress();
                    } else {
                        showToast(response.body().getMsg());

                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ModifyStorePage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAddressResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);

                new ErrorReporter(ModifyStorePage.this, "OrderAddress/get_default_address", ThrowableUtil.getStackTrace(t));

                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void showSendAddress() {
        // An address counts only if its id is positive. For example, an address with id 0 shows
        // the placeholder just as null does.
        if (null != defaultAddress && defaultAddress.getAddressId() > 0) {
            ((TextView) findViewById(R.id.lblSendAddress)).setText(defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getAddress());
        } else {
            ((TextView) findViewById(R.id.lblSendAddress)).setText("请填写");
        }
    }

    //修改帐户名
    private void updateName(final String name) {

        // Same request flow as the other updates: the loading dialog is shown, the JSON is built
        // with Gson, and the call is enqueued.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        Gson gson = new Gson();

        Call<BaseResponse> call = App.apiService.alterName(gson.toJson(new ChangeNameParams(this, name)));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();

                    if (status == AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // The session is updated only after the server confirms, so a failed
                        // request leaves the old name in the session and the label.
                        AppSession.currentUser.setName(name);
                        ((TextView) findViewById(R.id.lblName)).setText(
                                AppSession.currentUser.getName());

                        // Locks the name row again for certified accounts after the update, using
                        // the same rule as onLoadState.
                        if (certStatus == 1) {

                            findViewById(R.id.lblName).setEnabled(false);

                            findViewById(R.id.imgName).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        showToast(response.body().getMsg());

                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ModifyStorePage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);

                new ErrorReporter(ModifyStorePage.this, "User/alter_name", ThrowableUtil.getStackTrace(t));

                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Sends one profile field, chosen by a numeric code, with its new value as a string. On
     * success it writes the value into the session and, for displayed fields, into the label.
     */
    private void updateUserInfo(final int updateInfo, final String updateValue) {

        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        Gson gson = new Gson();

        Call<BaseResponse> call = App.apiService.updateUserInfo(
                gson.toJson(new ChangeUserInformationParams(this, updateInfo, updateValue)));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();

                    if (status == AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // Codes 1, 2, 6 and 7 update both the session and a label. Codes 3, 4, 8
                        // and 10 parse updateValue with Integer.valueOf, so for them it must be a
                        // decimal integer string. Codes 5 and 9 update only the session.
                        if (updateInfo == 1) {

                            AppSession.currentUser.setMail(updateValue);

                            ((TextView) findViewById(R.id.lblMyEmail)).setText(updateValue);
                        } else if (updateInfo == 2) {
                            AppSession.currentUser.setFixed_telephone(updateValue);

                            ((TextView) findViewById(R.id.lblMyTelephone)).setText(updateValue);
                        } else if (updateInfo == 3) {
                            AppSession.currentUser.setTurnover(Integer.valueOf(updateValue));
                        } else if (updateInfo == 4) {
                            AppSession.currentUser.setCompany_size(Integer.valueOf(updateValue));
                        } else if (updateInfo == 5) {
                            AppSession.currentUser.setCompany_profile(updateValue);
                        } else if (updateInfo == 6) {

                            AppSession.currentUser.setCompany(updateValue);

                            ((TextView) findViewById(R.id.lblCompanyName)).setText(updateValue);

                            if (certStatus == 1) {

                                findViewById(R.id.lblCompanyName).setEnabled(false);

                                findViewById(R.id.imgCompanyName).setVisibility(View.INVISIBLE);
                            }
                        } else if (updateInfo == 7) {

                            AppSession.currentUser.setContact_name(updateValue);

                            ((TextView) findViewById(R.id.lblContactName)).setText(updateValue);

                            if (certStatus == 1) {

                                findViewById(R.id.lblContactName).setEnabled(false);

                                findViewById(R.id.imgContactName).setVisibility(View.INVISIBLE);
                            }
                        } else if (updateInfo == 8) {
                            AppSession.currentUser.setMain_industry(Integer.valueOf(updateValue));
                        } else if (updateInfo == 9) {
                            AppSession.currentUser.setMainPorduct(updateValue);
                        } else if (updateInfo == 10) {
                            AppSession.currentUser.setOperation_mode(Integer.valueOf(updateValue));
                        } else if (updateInfo == 11) {

                            // The identity picker has already stored the choice in the identity
                            // field, so this branch reads the field instead of parsing
                            // updateValue. Once set, the row is locked.
                            AppSession.currentUser.setIdentity(identity);

                            findViewById(R.id.lblMyInfo).setEnabled(false);

                            findViewById(R.id.imgMyInfo).setVisibility(View.INVISIBLE);

                            ((TextView) findViewById(R.id.lblMyInfo)).setText(
                                    "" + getIdentityName(identity));
                        } else {
                            // This branch handles every other code, which the job pickers send as
                            // 12. The label comes from the saved index, for example role 1 with
                            // jobIndex 3 gives getJobTitle(3). The session gets updateValue, which
                            // came from the same title function, so the two agree.
                            if (AppSession.currentUser.getRole() == 1) {
                                ((TextView) findViewById(R.id.lblMyJob)).setText(
                                        "" + getJobTitle(jobIndex));
                            } else {
                                ((TextView) findViewById(R.id.lblMyJob)).setText(
                                        "" + getSupplyJobTitle(supplyJobIndex));
                            }

                            // After a successful change the job row is disabled and its arrow
                            // hidden, which matches the one-time rule in onLoadState.
                            findViewById(R.id.lblMyJob).setEnabled(false);

                            findViewById(R.id.imgMyJob).setVisibility(View.INVISIBLE);

                            AppSession.currentUser.setJob(updateValue);
                        }
                    } else {
                        showToast(response.body().getMsg());

                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ModifyStorePage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);

                new ErrorReporter(ModifyStorePage.this, "User/update_user_info", ThrowableUtil.getStackTrace(t));

                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Opens the buyer job list with the current job preselected, or the first item when jobIndex
     * is 0. Tapping an item stores which + 1, and confirming sends the chosen title with code 12.
     */
    private void showJobPicker() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("请选择所在职位");//dialog的名称


        builder.setSingleChoiceItems(getResources().getStringArray(R.array.position_array),
                jobIndex > 0 ? jobIndex - 1 : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list position is 0-based and the job index is 1-based, so tapping
                        // the third item (which = 2) stores 3.
                        pickedIndex = which + 1;
                    }
                });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If nothing was tapped, the current jobIndex is kept. If that is also 0, the
                // first title is used, so confirming always sends a title.
                if (pickedIndex > 0) {
                    jobIndex = pickedIndex;
                }

                if (jobIndex == 0) {
                    jobIndex = 1;
                }

                updateUserInfo(12, getJobTitle(jobIndex));

                // The index is reset so that a later picker does not see this choice.
                pickedIndex = 0;
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                pickedIndex = 0;
            }
        });

        // The dialog cannot be closed by the back key or an outside touch, so it closes only
        // through the two buttons, and both reset pickedIndex.
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Maps a 1-based buyer job index to its title. Any index other than 1 to 4, including 0 and 5,
     * gives the last title, which parseJobIndex maps back to 5.
     */
    private String getJobTitle(int index) {
        if (index == 1) {
            return "总经理";
        } else if (index == 2) {
            return "设计师";
        } else if (index == 3) {
            return "采购经理";
        } else if (index == 4) {
            return "业务经理";
        }

        return "业务员";
    }


    /**
     * The supplier version of showJobPicker. It uses supplyJobIndex and the supply_position_array
     * items, but has the same 1-based indexing, the same default of 1 and the same update code 12.
     */
    private void showSupplyJobPicker() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("请选择所在职位");//dialog的名称


        // The items in supply_position_array must be in the same order as getSupplyJobTitle,
        // because a tap is turned into a title by position.
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.supply_position_array),
                supplyJobIndex > 0 ? supplyJobIndex - 1 : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pickedIndex = which + 1;
                    }
                });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pickedIndex > 0) {
                    supplyJobIndex = pickedIndex;
                }

                if (supplyJobIndex == 0) {
                    supplyJobIndex = 1;
                }

                updateUserInfo(12, getSupplyJobTitle(supplyJobIndex));

                pickedIndex = 0;
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                pickedIndex = 0;
            }
        });

        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Maps a 1-based supplier job index to its title. Any index other than 1 to 3, including 0,
     * gives the fourth title, which parseSupplyJobIndex maps to 4.
     */
    private String getSupplyJobTitle(int index) {
        if (index == 1) {
            return "总经理";
        } else if (index == 2) {
            return "销售经理";
        } else if (index == 3) {
            return "业务员";
        }

        return "面料顾问";
    }

    /**
     * Lets the user pick an identity from identity_array. Confirming stores it in the identity
     * field and sends it as a decimal string with code 11, so picking the second item sends "2".
     */
    private void showIdentityPicker() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("请选择身份");//dialog的名称


        builder.setSingleChoiceItems(getResources().getStringArray(R.array.identity_array),
                identity > 0 ? identity - 1 : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pickedIndex = which + 1;
                    }
                });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pickedIndex > 0) {
                    identity = pickedIndex;
                }

                // Confirming without a tap while identity is still 0 picks the first identity, so
                // the request never carries 0.
                if (identity == 0) {
                    identity = 1;
                }

                updateUserInfo(11, "" + identity);

                pickedIndex = 0;
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                pickedIndex = 0;
            }
        });

        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Maps the 1-based identity code to its display name; 0 and any code above 4 fall back to the
     * last name.
     */
    private String getIdentityName(int index) {
        if (index == 1) {
            return "设计室";
        } else if (index == 2) {
            return "服装厂";
        } else if (index == 3) {
            return "电子商务";
        } else if (index == 4) {
            return "外贸企业";
        }

        return "其他";
    }

    /**
     * The inverse of getSupplyJobTitle. It needs an exact match, so null, an empty string, or a
     * title with spaces around it gives 0.
     */
    private int parseSupplyJobIndex(String jobName) {
        int index = 0;

        if (null == jobName) return index;

        if (jobName.equals("总经理")) {
            index = 1;
        } else if (jobName.equals("销售经理")) {
            index = 2;
        } else if (jobName.equals("业务员")) {
            // The same title is 3 in this list and 5 in parseJobIndex, so both indexes must be
            // parsed from the job string before the role decides which one to use.
            index = 3;
        } else if (jobName.equals("面料顾问")) {
            index = 4;
        }

        return index;
    }

    /**
     * The inverse of getJobTitle: exact matches give 1 to 5, and null or unknown text gives 0.
     */
    private int parseJobIndex(String jobName) {
        int index = 0;

        if (null == jobName) return index;

        if (jobName.equals("总经理")) {
            index = 1;
        } else if (jobName.equals("设计师")) {
            index = 2;
        } else if (jobName.equals("采购经理")) {
            index = 3;
        } else if (jobName.equals("业务经理")) {
            index = 4;
        } else if (jobName.equals("业务员")) {
            index = 5;
        }

        return index;
    }

    /**
     * A static nested fragment, so it holds no reference to the page. It reads the avatar, name,
     * badges and QR image from AppSession.currentUser each time its view is created.
     */
    public static class QrCodeDialog extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The title feature is removed on the dialog before the layout is inflated, so the
            // card fills the dialog without a title bar.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View root = inflater.inflate(R.layout.my_qrcode_dialog, container);
            ImageView imgLevel = (ImageView) root.findViewById(R.id.imgLevel);
            ImageView imgAuth = (ImageView) root.findViewById(R.id.imgAuth);
            ImageView imgRole = (ImageView) root.findViewById(R.id.imgRole);
            ImageView imgDeposit = (ImageView) root.findViewById(R.id.imgDeposit);
            TextView textMargin = (TextView) root.findViewById(R.id.text_margin);
            ImageView avatar = (ImageView) root.findViewById(R.id.avatar);

            ImageLoader.loadAvatar(getContext(), avatar,
                    UrlUtils.toUri(AppSession.currentUser.getPortrait(), AppConstants.IMAGE_PARAM),
                    R.drawable.register_ico_head,
                    R.drawable.register_ico_head);

            ((TextView) root.findViewById(R.id.username)).setText(AppSession.currentUser.getName());

            // Passes seven user fields to StoreCardBinder, which sets the margin text and the
            // deposit, level, auth and role images on the card.
            StoreCardBinder.bindStoreCard(AppSession.currentUser.getSafe_price(), AppSession.currentUser.getDeposit_type(), AppSession.currentUser.getLevel(), AppSession.currentUser.getType(), AppSession.currentUser.getIdentity(), AppSession.currentUser.getOperation_mode(), AppSession.currentUser.getRole(),
                    textMargin, imgDeposit, imgLevel, imgAuth, imgRole);

            // A long press on the QR image saves the whole card layout as an image. The current
            // time in milliseconds is added to the name so that each save gets its own file.
            root.findViewById(R.id.qr_code_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventTracker.trackEvent(getActivity(), "QRCode", "Save", "Click");
                    EventTracker.saveViewAsImage(getActivity(), root.findViewById(R.id.layoutScreen), "card_" + System.currentTimeMillis());
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
            // The QR image loads from the user's QR code URL with the same parameters as the
            // avatar, and shows the loading drawable both while loading and on error.
            ImageLoader.loadImage(getContext(),
                    (ImageView) root.findViewById(R.id.qr_code_img),
                    UrlUtils.toUri(AppSession.currentUser.getQRcode(), AppConstants.IMAGE_PARAM),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_loading);
            return root;
        }
    }
}
