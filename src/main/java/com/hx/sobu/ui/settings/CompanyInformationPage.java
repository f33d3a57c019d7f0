/*
 * Shows and edits a shop's profile. On every resume it fetches the shop record for the "uid" from
 * the launching intent, writes each field into its row, and locks some rows once they hold a
 * value. A tap opens an editor page, a pick-list dialog or an image picker. Text and pick-list
 * results go to updateUserInfo with a numeric field code, and on success only that row is
 * repainted. Picked images are cropped, uploaded through OssUploader, and the upload callback uses
 * pendingImageType to send the file name to the avatar, background or business-card request. Each
 * of the five server calls here logs the session out when it gets STATUS_LOGIN_INVALID.
 */
package com.hx.sobu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ChangeAvatarParams;
import com.hx.sobu.data.params.ChangeBgParams;
import com.hx.sobu.data.params.ChangeNameParams;
import com.hx.sobu.data.params.ChangeUserInformationParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.changeavaterresp.ChangeAvatarResp;
import com.hx.sobu.data.response.changebgresp.ChangeBgResp;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.data.response.getshopinforesp.Data;
import com.hx.sobu.data.response.getshopinforesp.GetShopInfoResp;
import com.hx.sobu.newlogin.common.CompanySize;
import com.hx.sobu.newlogin.common.CompanyType;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.common.ProductType;
import com.hx.sobu.newlogin.common.RevenueScale;
import com.hx.sobu.newlogin.common.StaffRole;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.UploadCallback;
import com.hx.sobu.ui.select.SelectedUses;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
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
 * Page subclass that is also the upload callback. Its three entry points for user actions are view
 * clicks, which arrive in onClick because every listener here is this object, onActivityResult,
 * and the UploadCallback methods.
 */
public class CompanyInformationPage extends Page implements UploadCallback {

    private static final String FIRST_LAUNCH_KEY = "isFirst";

    /**
     * This is the only view bound by ButterKnife, so it stays null until ButterKnife.bind runs in
     * onCreate. The other views are looked up in onLoadState.
     */
    @BindView(R.id.iv_card)
    ImageView ivCard;

    /**
     * These are filled by findViewById in onLoadState and used later without null checks, so the
     * layout must contain every id looked up there.
     */
    private TextView companyNameView, mainIndustryView, businessModelView,
            companyAddressView, yearMoneyView, peopleNumView, companyProfileView,mainProductView;
    private ImageView portraitView;
    /**
     * Each editor or picker is started with one of these codes and onActivityResult switches on
     * it. The same switch also has case labels for the crop codes and for 172, and Java rejects
     * duplicate case labels, so a new code must not share a value with any of them.
     */
    private static final int REQUEST_MAIN_PRODUCT = 1;
    private static final int REQUEST_PICK_IMAGE = 2;
    private static final int REQUEST_RESERVED_3 = 3;
    private static final int REQUEST_COMPANY_PROFILE = 4;
    private static final int REQUEST_COMPANY_ADDRESS = 5;
    private static final int REQUEST_MODIFY_PHONE = 6;
    private static final int REQUEST_COMPANY_NAME=7;
    private static final int REQUEST_CONTACT_NAME=8;
    private static final int REQUEST_EMAIL=9;
    private static final int REQUEST_FIXED_TELEPHONE=10;
    private static final int REQUEST_SEND_ADDRESS=11;
    private static final int REQUEST_RETURN_ADDRESS=12;
    private static final int REQUEST_BUSINESS_CARD=13;
    private static final int REQUEST_STORE_BACKGROUND=20;
    private static final int REQUEST_STORE_NAME=30;
    /**
     * Shop owner id sent with every shop-info load. It is 0 when the launching intent has no "uid"
     * extra.
     */
    private int userId;


    /**
     * Shop record from the last successful load. It stays null until one finishes, and a later
     * failed load leaves the previous record in place. onClick and the company-name branch of
     * updateUserInfo check it for null before use.
     */
    private Data shopInfo;
    private int pageFlag = 0;
    private List<Datum> mainTagList;
    private List<SelectedUses> selectItems;

    private int loadStateA, loadStateB, loadStateC, loadStateD;
    private String pendingTitle;
    private String pendingValue;
    /**
     * Set just before an upload starts so that onUploadSuccess knows which request to send: 1
     * avatar, 2 background, 3 business card. It starts at 0, and with 0 a finished upload does
     * nothing. Because it holds one value, an upload is routed by whichever upload was started
     * last.
     */
    private int pendingImageType;

    /**
     * Binding must run before onLoadState, because onLoadState attaches a listener to ivCard and
     * would fail on a null field. The shop data itself is not loaded here; that happens in
     * onResume.
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.company_information_pg);
        ButterKnife.bind(this);
        onLoadState(state);
        setTitleText("店铺信息");
    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        // A missing extra gives 0, which is then sent to the server as the user id.
        userId = getIntent().getIntExtra("uid", 0);

        loadStateA = loadStateB = loadStateC = loadStateD = 0;
        pendingTitle = "";

        mainTagList = new ArrayList<>();
        selectItems = new ArrayList<>();

        // The company rows are cached in fields because showShopInfo and updateUserInfo repaint
        // them. Rows used less often are looked up again at each use.
        companyNameView = (TextView) findViewById(R.id.lblCompanyName);
        mainIndustryView = (TextView) findViewById(R.id.lblMainIndustry);
        businessModelView = (TextView) findViewById(R.id.lblBusinessModel);
        companyAddressView = (TextView) findViewById(R.id.lblCompanyAddress);
        yearMoneyView = (TextView) findViewById(R.id.lblYearMoney);
        peopleNumView = (TextView) findViewById(R.id.lblPeopleNum);
        companyProfileView = (TextView) findViewById(R.id.lblCompanyProfile);
        portraitView = (ImageView) findViewById(R.id.imgHead);
        mainProductView=(TextView) findViewById(R.id.lblMainPro);

        // Every listener is this page, so all taps go through the single switch in onClick.
        companyNameView.setOnClickListener(this);
        mainIndustryView.setOnClickListener(this);
        businessModelView.setOnClickListener(this);
        companyAddressView.setOnClickListener(this);
        yearMoneyView.setOnClickListener(this);
        peopleNumView.setOnClickListener(this);
        companyProfileView.setOnClickListener(this);
        portraitView.setOnClickListener(this);
        // setOnClickListener makes the card clickable. showShopInfo may later call
        // setClickable(false), and since it runs after this line that later setting is the one
        // that applies.
        ivCard.setOnClickListener(this);
        findViewById(R.id.lblMainPro).setOnClickListener(this);
        findViewById(R.id.layoutPhone).setOnClickListener(this);
        findViewById(R.id.layoutMyStoreBackground).setOnClickListener(this);
        findViewById(R.id.lblContactName).setOnClickListener(this);
        findViewById(R.id.lblMyJob).setOnClickListener(this);
        findViewById(R.id.lblPhone).setOnClickListener(this);
        findViewById(R.id.lblMyEmail).setOnClickListener(this);
        findViewById(R.id.lblMyTelephone).setOnClickListener(this);
        findViewById(R.id.lblSendAddress).setOnClickListener(this);
        findViewById(R.id.lblReturnAddress).setOnClickListener(this);
        findViewById(R.id.text_store_name).setOnClickListener(this);

        // The business block is visible only when the app user type is 1. Any other type hides it
        // and removes it from layout.
        if(App.getInstance().getUserType()==1){
            findViewById(R.id.relativeBusiness).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.relativeBusiness).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadShopInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.imgHead: //公司标志
                EventTracker.onEvent(this, "UserInfo", "ChangePortrait", "Click");
                // count and max are both 1, so a single image comes back in the "datalist" extra
                // and is cropped in onActivityResult.
                Intent headPickIntent = new Intent(this,MultipleImagePage.class);
                headPickIntent.putExtra("count",1);
                headPickIntent.putExtra("max", 1);
                startActivityForResult(headPickIntent, REQUEST_PICK_IMAGE);

                return;

            case R.id.layoutPhone: //客服电话
                EventTracker.onEvent(this, "UserInfo", "ChangePhone", "Click");
                // Dials the service number from the session user, not from shopInfo, so it works
                // before the first load finishes.
                ContactUtils.callPhone(this, AppSession.currentUser.getService_tel());
                return;

            case R.id.lblPhone: //手机号
                EventTracker.onEvent(this, "UserInfo", "ChangePhone", "Click");
                // An account with a parent id above 0 only gets the manager-only toast. The same
                // check guards the store name, contact, job, email and fixed-telephone rows, but
                // not the company, industry, product, address or image rows.
                if (com.hx.sobu.util.AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    startActivityForResult(new Intent(this, ModifyPhonePage.class), REQUEST_MODIFY_PHONE);
                }
                return;

            //店铺名称
            case R.id.text_store_name:
                if (com.hx.sobu.util.AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    // This needs shopInfo from a finished load; before one, the tap only shows a
                    // toast. For a shop of type 2 the tap does nothing.
                    if (shopInfo == null) {
                        showToastById(R.string.response_body_null);
                        return;
                    }
                    // The editor is seeded with the session user's name rather than the shop name
                    // shown on the row, and its result goes to updateStoreName.
                    if (shopInfo.getType() != 2){
                        Intent storeNameIntent = new Intent(this, EditInfoPage.class);
                        storeNameIntent.putExtra("title", "账户名");
                        storeNameIntent.putExtra("data", com.hx.sobu.util.AppSession.currentUser.getName());
                        startActivityForResult(storeNameIntent, REQUEST_STORE_NAME);
                    }
                }
                return;
            //我的店铺背景
            case R.id.layoutMyStoreBackground:
                // No parent-id check here, so any account can start a background change.
                EventTracker.onEvent(this, "ShopSetting", "EditBackground");
                Intent backgroundPickIntent = new Intent(this,MultipleImagePage.class);
                backgroundPickIntent.putExtra("count",1);
                backgroundPickIntent.putExtra("max", 1);
                startActivityForResult(backgroundPickIntent, REQUEST_STORE_BACKGROUND);
               return;

            //联系人
            case R.id.lblContactName:
                EventTracker.onEvent(this, "UserInfo", "Contact", "Click");
                if (com.hx.sobu.util.AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent contactNameIntent = new Intent(this, EditInfoPage.class);
                    contactNameIntent.putExtra("title", "联系人");
                    // The editor is seeded with the row's current text. When the row is empty it
                    // holds the "请填写" placeholder set by showShopInfo, and that placeholder is
                    // what the editor receives. The email and fixed-telephone rows work the same
                    // way.
                    contactNameIntent.putExtra("data", ((TextView) findViewById(R.id.lblContactName)).getText().toString());
                    startActivityForResult(contactNameIntent, REQUEST_CONTACT_NAME);
                }

                return;

            case R.id.lblMainIndustry: //选择公司主营行业
                EventTracker.onEvent(this, "UserInfo", "MainIndustry", "Click");
                // These picker rows have no permission check. Each opens a SelectPairDialog whose
                // callback calls updateUserInfo directly, without going through onActivityResult.
                showMainIndustryPicker();
                return;
            case R.id.lblMainPro: //主营产品
                // The main product row is opened with no permission check and no event, and its
                // result is sent as field code 9.
                Intent mainProductIntent = new Intent(this, EditInfoPage.class);
                mainProductIntent.putExtra("title", "主营产品");
                mainProductIntent.putExtra("data", ((TextView) findViewById(R.id.lblMainPro)).getText().toString());
                startActivityForResult(mainProductIntent, REQUEST_MAIN_PRODUCT);
                return;

            case R.id.lblCompanyAddress: //选择公司地址
                EventTracker.onEvent(this, "UserInfo", "CompanyAddress", "Click");
                // The address page is started with no extras. Its result only rereads the session
                // address in onActivityResult.
                startActivityForResult(new Intent(this, ModifyAddressPage.class), REQUEST_COMPANY_ADDRESS);
                return;

            case R.id.lblSendAddress: //发货地址
                EventTracker.onEvent(this, "UserInfo", "DeliveryAddress", "Click");
                Intent sendAddressIntent = new Intent(this, MyAddressListPage.class);
                // The default shipping address id is passed as "id" only when one exists. This
                // reads shopInfo, so without a finished load no id is passed.
                if(shopInfo!=null && shopInfo.getDefaultShippingAddress()!=null){
                    sendAddressIntent.putExtra("id", shopInfo.getDefaultShippingAddress().getAddressId());
                }
                startActivityForResult(sendAddressIntent, REQUEST_SEND_ADDRESS);
                return;

            case R.id.lblReturnAddress: //退货地址
                EventTracker.onEvent(this, "UserInfo", "DeliveryAddress", "Click");
                Intent returnAddressIntent = new Intent(this, MyAddressListPage.class);
                // The same list page is used for both address rows. The return row is told
                // address_type 2 and is passed no preselected id, unlike the shipping row.
                returnAddressIntent.putExtra("address_type", 2);
                startActivityForResult(returnAddressIntent, REQUEST_RETURN_ADDRESS);
                return;

            case R.id.lblCompanyProfile: //公司简介
                EventTracker.onEvent(this, "UserInfo", "Introduction", "Click");
                Intent profileIntent = new Intent(this, EditInfoPage.class);
                profileIntent.putExtra("title", "公司简介");
                profileIntent.putExtra("data", companyProfileView.getText().toString());
                startActivityForResult(profileIntent, REQUEST_COMPANY_PROFILE);
                return;

            case R.id.iv_card: //名片
                // Picks one image and sends it to the 1000x550 crop in onActivityResult. Whether
                // this tap works at all depends on the clickable flag that showShopInfo sets.
                Intent cardPickIntent = new Intent(this,MultipleImagePage.class);
                cardPickIntent.putExtra("count",1);
                cardPickIntent.putExtra("max", 1);
                startActivityForResult(cardPickIntent, REQUEST_BUSINESS_CARD);
                return;
            case R.id.lblCompanyName: //公司名称
                EventTracker.onEvent(this, "UserInfo", "CompanyName", "Click");
                Intent companyNameIntent = new Intent(this, EditInfoPage.class);
                companyNameIntent.putExtra("title", "公司名称");
                companyNameIntent.putExtra("data", companyNameView.getText().toString());
                startActivityForResult(companyNameIntent, REQUEST_COMPANY_NAME);

                return;

            case R.id.lblMyJob: //所在职位
                EventTracker.onEvent(this, "UserInfo", "Position", "Click");
                // Even for a manager, a job that is already set can't be changed, because
                // showShopInfo disables the row and a disabled view does not fire its click
                // listener.
                if (com.hx.sobu.util.AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    showJobPicker();
                }
                return;

            case R.id.lblPeopleNum: //选择员工人数
                EventTracker.onEvent(this, "UserInfo", "NumberOfEmployee", "Click");
                showPeopleNumPicker();
                return;

            case R.id.lblYearMoney: //选择年营业额
                EventTracker.onEvent(this, "UserInfo", "Turnover", "Click");
                showTurnoverPicker();
                return;

            case R.id.lblBusinessModel: //选择经营模式
                EventTracker.onEvent(this, "UserInfo", "BusinessModel", "Click");
                showBusinessModelPicker();
                return;

            case R.id.lblMyEmail: //邮箱
                EventTracker.onEvent(this, "UserInfo", "Email", "Click");
                if (com.hx.sobu.util.AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent intent5a = new Intent(this, EditInfoPage.class);
                    intent5a.putExtra("title", "邮箱");
                    intent5a.putExtra("data", ((TextView) findViewById(R.id.lblMyEmail)).getText().toString());
                    startActivityForResult(intent5a, REQUEST_EMAIL);
                }
                return;

            case R.id.lblMyTelephone: //固定电话
                EventTracker.onEvent(this, "UserInfo", "Telephone", "Click");
                if (com.hx.sobu.util.AppSession.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    Intent intent5b = new Intent(this, EditInfoPage.class);
                    intent5b.putExtra("title", "固定电话");
                    intent5b.putExtra("data", ((TextView) findViewById(R.id.lblMyTelephone)).getText().toString());
                    startActivityForResult(intent5b, REQUEST_FIXED_TELEPHONE);
                }
                return;





        }


    }

    //加载店铺信息
    private void loadShopInfo() {
        // The loading dialog is shown before the request and closed in both callbacks, so any new
        // exit path from either callback must also close it. A null body, a non-success status and
        // a network failure all leave shopInfo and the rows as they were.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(this, userId)))
                .enqueue(new Callback<GetShopInfoResp>() {
                    @Override
                    public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                        DialogUtil.dismissDialogSafely();
                        // A null body (for example, a response with no parsable payload) only
                        // shows a toast. No fields change.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int code = response.body().getStatus();
                            if (code == AppConstants.STATUS_SUCCESS) {
                                // shopInfo is replaced only on success, and showShopInfo is called
                                // only from here, so the rows are repainted from a complete
                                // record.
                                shopInfo = response.body().getResult().getData();
                                showShopInfo();
                            } else {
                                showToast(response.body().getMsg());
                                // The server message is shown before the logout, so the user still
                                // sees why they were logged out.
                                if (code == AppConstants.STATUS_LOGIN_INVALID) {
                                    AppSession.logout2(CompanyInformationPage.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // The endpoint path and the full stack trace are handed to ErrorReporter
                        // with this page as context.
                        new ErrorReporter(CompanyInformationPage.this, "Shop/get_shop_info", ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }
    //显示店铺信息
    private void showShopInfo() {
        // Writes every row from shopInfo. Empty text fields show a grey hint placeholder; filled
        // ones use the general text color. Several rows become read-only once set: job, main
        // industry, business model, contact for shop types 1 and 2, and company name and address
        // for type 2. Fields that are missing are skipped instead of cleared, so a row keeps what
        // an earlier update wrote.
        if(shopInfo!=null){
            //店铺名称
            ((TextView)findViewById(R.id.text_store_name)).setText(shopInfo.getName()+" ");
            //联系人
            if (TextUtils.isEmpty(shopInfo.getContactName())){
                ((TextView)findViewById(R.id.lblContactName)).setText("请填写");
                ((TextView)findViewById(R.id.lblContactName)).setTextColor(getResources().getColor(R.color.hit));
                findViewById(R.id.imgContactName).setVisibility(View.VISIBLE);
                findViewById(R.id.lblContactName).setEnabled(true);
            }else {
                // A filled contact name is locked, with its arrow hidden, only for shop types 1
                // and 2. Other types keep it editable. An empty name is editable for every type.
                if (shopInfo.getType() == 1 || shopInfo.getType() == 2) {
                    findViewById(R.id.imgContactName).setVisibility(View.INVISIBLE);
                    findViewById(R.id.lblContactName).setEnabled(false);
                } else {
                    findViewById(R.id.imgContactName).setVisibility(View.VISIBLE);
                    findViewById(R.id.lblContactName).setEnabled(true);
                }
                ((TextView) findViewById(R.id.lblContactName)).setText(shopInfo.getContactName());
                ((TextView) findViewById(R.id.lblContactName)).setTextColor(getResources().getColor(R.color.black_general));
            }


            //所在职位
            if (TextUtils.isEmpty(shopInfo.getJob())||shopInfo.getJob().equals(" ")){
                ((TextView)findViewById(R.id.lblMyJob)).setText("请选择");
                ((TextView)findViewById(R.id.lblMyJob)).setTextColor(getResources().getColor(R.color.hit));
                findViewById(R.id.imgMyJob).setVisibility(View.VISIBLE);
                findViewById(R.id.lblMyJob).setEnabled(true);
            }else {
                // A job counts as set unless it is empty or a single space. Once set the row is
                // disabled, and onClick then never reaches the job picker.
                findViewById(R.id.lblMyJob).setEnabled(false);
                ((TextView) findViewById(R.id.lblMyJob)).setText(shopInfo.getJob());
                ((TextView) findViewById(R.id.lblMyJob)).setTextColor(getResources().getColor(R.color.black_general));
            }
            //手机号码
            ((TextView) findViewById(R.id.lblPhone)).setText(shopInfo.getPhone());
            //邮箱
            if (TextUtils.isEmpty(shopInfo.getMail())) {
                ((TextView)findViewById(R.id.lblMyEmail)).setText("请填写");
                ((TextView)findViewById(R.id.lblMyEmail)).setTextColor(getResources().getColor(R.color.hit));
            }else {
                ((TextView) findViewById(R.id.lblMyEmail)).setText(shopInfo.getMail());
                ((TextView) findViewById(R.id.lblMyEmail)).setTextColor(getResources().getColor(R.color.black_general));
            }
            //固定电话
            if (TextUtils.isEmpty(shopInfo.getFixedTelephone())) {
                ((TextView)findViewById(R.id.lblMyTelephone)).setText("请填写");
                ((TextView)findViewById(R.id.lblMyTelephone)).setTextColor(getResources().getColor(R.color.hit));
            }else {
                ((TextView) findViewById(R.id.lblMyTelephone)).setText(shopInfo.getFixedTelephone());
                ((TextView) findViewById(R.id.lblMyTelephone)).setTextColor(getResources().getColor(R.color.black_general));
            }
            //发货地址
            if (shopInfo.getDefaultShippingAddress() == null
                    || TextUtils.isEmpty(shopInfo.getDefaultShippingAddress().getDetailAddress())) {
                ((TextView)findViewById(R.id.lblSendAddress)).setText("请填写");
                ((TextView)findViewById(R.id.lblSendAddress)).setTextColor(getResources().getColor(R.color.hit));
            }else {
                ((TextView) findViewById(R.id.lblSendAddress)).setText(shopInfo.getDefaultShippingAddress().getDetailAddress());
                ((TextView) findViewById(R.id.lblSendAddress)).setTextColor(getResources().getColor(R.color.black_general));
            }
            //退货地址
            if (shopInfo.getDefaultReturnsAddress() == null
                    || TextUtils.isEmpty(shopInfo.getDefaultReturnsAddress().getDetailAddress())) {
                ((TextView)findViewById(R.id.lblReturnAddress)).setText("请填写");
                ((TextView)findViewById(R.id.lblReturnAddress)).setTextColor(getResources().getColor(R.color.hit));
            }else {
                ((TextView) findViewById(R.id.lblReturnAddress)).setText(shopInfo.getDefaultReturnsAddress().getDetailAddress());
                ((TextView) findViewById(R.id.lblReturnAddress)).setTextColor(getResources().getColor(R.color.black_general));
            }


            // Hides the no-data layout only once a record has been shown. A load that fails leaves
            // it as it was.
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);

            //店铺头像
            ImageLoader.loadAvatar(this,
                    portraitView,
                    UrlUtils.toUri(shopInfo.getPortrait(), AppConstants.IMAGE_STYLE),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);

            // The company name is shown only when it is non-empty. It is locked, with the arrow
            // hidden, only when the shop type is 2 as well.
            if (!TextUtils.isEmpty(shopInfo.getCompany())) {
                companyNameView.setText(shopInfo.getCompany());
                companyNameView.setTextColor(getResources().getColor(R.color.black_general));
                if (shopInfo.getType() == 2) {
                    companyNameView.setEnabled(false);
                    findViewById(R.id.imgCompanyName).setVisibility(View.GONE);
                }
            }
            // 0 means not chosen. Any positive id is shown through getMainIndustryName and locks
            // the row, so the industry can be picked only once from this page.
            if (shopInfo.getMainIndustry() > 0) {
                mainIndustryView.setText(getMainIndustryName(shopInfo.getMainIndustry()));
                mainIndustryView.setTextColor(getResources().getColor(R.color.black_general));
                mainIndustryView.setEnabled(false);
                findViewById(R.id.imgMainIndustry).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shopInfo.getMainProduct())) {
                mainProductView.setText(shopInfo.getMainProduct());
                mainProductView.setTextColor(getResources().getColor(R.color.black_general));
            }
            // The same rule as main industry: a positive operation mode is shown by name and the
            // row is locked.
            if (shopInfo.getOperationMode() > 0) {
                businessModelView.setText(getBusinessModelName(shopInfo.getOperationMode()));
                businessModelView.setTextColor(getResources().getColor(R.color.black_general));
                businessModelView.setEnabled(false);
                findViewById(R.id.imgBusinessModel).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shopInfo.getDetailAddress())) {
                companyAddressView.setText(shopInfo.getDetailAddress());
                companyAddressView.setTextColor(getResources().getColor(R.color.black_general));
                if (shopInfo.getType() == 2) {
                    companyAddressView.setEnabled(false);
                    findViewById(R.id.imgAddress).setVisibility(View.GONE);
                }
            }
            // Turnover arrives as a string. Empty or "0" means unset and leaves the placeholder.
            // Any other value must parse as an int, and Integer.valueOf throws otherwise. For
            // example, "2" gives id 2 and its band label.
            if (!TextUtils.isEmpty(shopInfo.getTurnover()) && !shopInfo.getTurnover().equals("0")) {
                yearMoneyView.setText(getTurnoverName(Integer.valueOf(shopInfo.getTurnover())));
                yearMoneyView.setTextColor(getResources().getColor(R.color.black_general));
            }
            // Company size follows the same string rule as turnover. For example, "1" shows the
            // first size label, and any id above 2 shows the last one.
            if (!TextUtils.isEmpty(shopInfo.getCompanySize()) && !shopInfo.getCompanySize().equals("0")) {
                peopleNumView.setText(getPeopleNumName(Integer.valueOf(shopInfo.getCompanySize())));
                peopleNumView.setTextColor(getResources().getColor(R.color.black_general));
            }
            if (!TextUtils.isEmpty(shopInfo.getCompanyProfile())) {
                companyProfileView.setText(shopInfo.getCompanyProfile());
                companyProfileView.setTextColor(getResources().getColor(R.color.black_general));
            }

            // Card rules. With cert status 1 the reselect row is hidden and the card can be tapped
            // only while no card image exists. Otherwise, with user_verify 1, the card can't be
            // tapped and reselect is hidden. Otherwise the card keeps its listener, and reselect
            // shows only when a card image exists.
            findViewById(R.id.tv_not_have_to).setVisibility(View.GONE);
            if (com.hx.sobu.util.AppSession.currentUser.getCertStatus() == 1) {
                findViewById(R.id.rl_reSelect).setVisibility(View.GONE);
                // For example, a certified shop that already has a card gets false here, so
                // onClick never opens the card picker.
                findViewById(R.id.iv_card).setClickable(TextUtils.isEmpty(shopInfo.getBusiness_card_img()));
            } else {
                if (com.hx.sobu.util.AppSession.currentUser.getUser_verify() == 1) {
                    findViewById(R.id.iv_card).setClickable(false);
                    findViewById(R.id.rl_reSelect).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.rl_reSelect).setVisibility(TextUtils.isEmpty(shopInfo.getBusiness_card_img()) ? View.GONE : View.VISIBLE);
                }
            }
            // With no stored card image, ivCard keeps whatever it showed before. That can be the
            // local preview drawn in onActivityResult.
            if (!TextUtils.isEmpty(shopInfo.getBusiness_card_img())) {
                ImageLoader.loadImage(this,
                        ivCard,
                        UrlUtils.toUri(shopInfo.getBusiness_card_img(), AppConstants.IMAGE_STYLE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
            }
        }
    }




    /**
     * Sends the new account name. On success it updates both the store name row and the session
     * user's name, so later taps seed the editor with the new value. A failure leaves both as they
     * were.
     */
    private void updateStoreName(final String name) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.alterName(new Gson().toJson(new ChangeNameParams(this, name)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int code = response.body().getStatus();
                            if (code == AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                ((TextView)findViewById(R.id.text_store_name)).setText(name);
                                AppSession.currentUser.setName(name);
                            } else {
                                showToast(response.body().getMsg());
                                if (code == AppConstants.STATUS_LOGIN_INVALID) {
                                    AppSession.logout2(CompanyInformationPage.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(CompanyInformationPage.this, "User/alter_name", ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Sends one field change as a numeric code and value, then repaints only that field's row on
     * success. Codes 3, 4, 8 and 10 carry numeric ids and are parsed again here to get labels.
     * Code 13 reloads the whole record instead. A code with no case only shows the server message.
     * The code and value are final, so the callback still has them when the response arrives.
     */
    private void updateUserInfo(final int code,final String value) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.updateUserInfo(new Gson().toJson(new ChangeUserInformationParams(this,code,value)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                // Mapping of codes to fields: 1 email, 2 fixed telephone, 3
                                // turnover, 4 staff count, 5 profile, 6 company name, 7 contact, 8
                                // main industry, 9 main product, 10 business model, 12 job, 13
                                // business card.
                                switch (code){
                                    case 1://邮箱
                                        ((TextView) findViewById(R.id.lblMyEmail)).setText(value);
                                        ((TextView) findViewById(R.id.lblMyEmail)).setTextColor(getResources().getColor(R.color.black_general));
                                        break;
                                    case 2://固定电话
                                        ((TextView) findViewById(R.id.lblMyTelephone)).setText(value);
                                        ((TextView) findViewById(R.id.lblMyTelephone)).setTextColor(getResources().getColor(R.color.black_general));
                                        break;
                                    case 3://公司年营业额
                                        // The value string was built from a pick-list value in
                                        // onTurnoverSelected. For example, "3" repaints the row
                                        // with the third band's label.
                                        yearMoneyView.setText(getTurnoverName(Integer.valueOf(value)));
                                        yearMoneyView.setTextColor(getResources().getColor(R.color.black_general));
                                        break;
                                    case 4://公司员工人数
                                        peopleNumView.setText(getPeopleNumName(Integer.valueOf(value)));
                                        peopleNumView.setTextColor(getResources().getColor(R.color.black_general));
                                        break;
                                    case 5://公司简介
                                        companyProfileView.setText(value);
                                        companyProfileView.setTextColor(getResources().getColor(R.color.black_general));
                                        break;
                                    case 6://公司名称
                                        companyNameView.setText(value);
                                        companyNameView.setTextColor(getResources().getColor(R.color.black_general));
                                        // The company name is locked again for shop type 2. If no
                                        // record has loaded yet, the row stays editable.
                                        if (shopInfo != null && shopInfo.getType() == 2) {
                                            companyNameView.setEnabled(false);
                                            findViewById(R.id.imgCompanyName).setVisibility(View.GONE);
                                        }
                                        break;
                                    case 7://联系人姓名
                                        ((TextView) findViewById(R.id.lblContactName)).setText(value);
                                        ((TextView) findViewById(R.id.lblContactName)).setTextColor(getResources().getColor(R.color.black_general));
                                        // Here the lock depends on the session user's cert status.
                                        // When showShopInfo repaints from the server, it uses the
                                        // shop type instead.
                                        if (com.hx.sobu.util.AppSession.currentUser.getCertStatus() == 1) {
                                            findViewById(R.id.lblContactName).setEnabled(false);
                                            findViewById(R.id.imgContactName).setVisibility(View.INVISIBLE);
                                        }
                                        break;
                                    // The industry is locked right after a successful pick,
                                    // matching what showShopInfo does for a positive id. The key
                                    // sent in onIndustrySelected must be numeric, or
                                    // Integer.valueOf throws here.
                                    case 8://主营行业
                                        mainIndustryView.setText(getMainIndustryName(Integer.valueOf(value)));
                                        mainIndustryView.setTextColor(getResources().getColor(R.color.black_general));
                                        mainIndustryView.setEnabled(false);
                                        findViewById(R.id.imgMainIndustry).setVisibility(View.GONE);
                                        break;
                                    case 9://主营产品
                                        // The main product is also stored on the session user,
                                        // unlike the other text fields, which only change the
                                        // view.
                                        AppSession.currentUser.setMainPorduct(value);
                                        mainProductView.setText(value);
                                        mainProductView.setTextColor(getResources().getColor(R.color.black_general));
                                        break;
                                    case 10://经营模式
                                        businessModelView.setText(getBusinessModelName(Integer.valueOf(value)));
                                        businessModelView.setTextColor(getResources().getColor(R.color.black_general));
                                        businessModelView.setEnabled(false);
                                        findViewById(R.id.imgBusinessModel).setVisibility(View.GONE);
                                        break;
                                    // The job row is locked here and its arrow is set to
                                    // INVISIBLE. showShopInfo disables the row but leaves the
                                    // arrow's visibility as it was.
                                    case 12://所在职位
                                        ((TextView) findViewById(R.id.lblMyJob)).setText(value);
                                        findViewById(R.id.lblMyJob).setEnabled(false);
                                        findViewById(R.id.imgMyJob).setVisibility(View.INVISIBLE);
                                        ((TextView) findViewById(R.id.lblMyJob)).setTextColor(getResources().getColor(R.color.black_general));
                                        break;
                                    case 13://名片
                                        // The card URL is not repainted here. A full reload reruns
                                        // showShopInfo, which redraws the card and recomputes its
                                        // clickable and reselect state.
                                        loadShopInfo();
                                        break;
                                }
                            } else {
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_LOGIN_INVALID) {
                                    AppSession.logout2(CompanyInformationPage.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(CompanyInformationPage.this, "User/update_user_info", ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    //主营行业
    private void showMainIndustryPicker() {
        // Lists ProductType values. The chosen pair arrives in onIndustrySelected.
        SelectPairDialog dialog = new SelectPairDialog(this,
                "请选择主营行业",
                ProductType.values(),
                this::onIndustrySelected);
        dialog.show();
    }

    void onIndustrySelected(KeyValue kv) {
        // The key is cast to String and sent as code 8, so the ProductType keys must be Strings
        // that parse as ints. Otherwise the cast or the later Integer.valueOf in updateUserInfo
        // throws.
        String key = (String) kv.getKey();
        updateUserInfo(8, key);
    }

    /**
     * Only ids 1 and 2 have their own labels. Any other id, such as 3 or 9, falls through to the
     * third label, and showShopInfo never calls this with 0.
     */
    private String getMainIndustryName(int id) {
        return id == 1 ? "面料" :
                id == 2 ? "辅料" : "加工工艺";
    }

    //经营模式
    private String getBusinessModelName(int id) {
        // Ids 1 to 4 have their own labels. Every other id, including 5 or a negative number, maps
        // to the last label.
        return id == 1 ? "生产商" :
                id == 2 ? "一级代理" :
                        id == 3 ? "二级代理" :
                        id == 4 ? "国际代理" : "其他";
    }

    /**
     * Ids 1 to 3 have their own bands. Any other id maps to the top band; for example, 4 and 7
     * both give the last label.
     */
    private String getTurnoverName(int id) {
        return id == 1 ? "100万-300万" :
                id == 2 ? "300万-600万" :
                id == 3 ? "600万-1000万" : "1000万以上";
    }

    /**
     * 1 and 2 have their own ranges. Every other id gives the last range.
     */
    private String getPeopleNumName(int id) {
        return id == 1 ? "1-10人" :
                id == 2 ? "10-100人" : "100以上";
    }

    /**
     * Lists RevenueScale values. The chosen pair arrives in onTurnoverSelected.
     */
    private void showTurnoverPicker() {
        SelectPairDialog dialog = new SelectPairDialog(this,
                "请选择年营业额",
                RevenueScale.values(),
                this::onTurnoverSelected);
        dialog.show();
    }

    void onTurnoverSelected(KeyValue kv) {
        // Unlike industry and job, this sends the pair's value, not its key, turned into a string
        // by concatenation. It is sent as code 3 and parsed back to an int in updateUserInfo.
        updateUserInfo(3, "" + kv.getValue());
    }

    private void showBusinessModelPicker() {
        SelectPairDialog dialog = new SelectPairDialog(this,
                "请选择经营模式",
                CompanyType.values(),
                this::onBusinessModelSelected);
        dialog.show();
    }

    void onBusinessModelSelected(KeyValue kv) {
        // Sends the pair's value as code 10. updateUserInfo parses it and locks the row on
        // success.
        updateUserInfo(10, "" + kv.getValue());
    }

    public void showJobPicker(){
        // Lists StaffRole values. The chosen pair arrives in onJobSelected.
        SelectPairDialog dialog=new SelectPairDialog(this, "所在职位", StaffRole.values(), this::onJobSelected);
        dialog.show();
    }

    void onJobSelected(KeyValue kv){
        // The key is sent as the job text itself, code 12, and shown without any lookup.
        String key=(String) kv.getKey();
        updateUserInfo(12, key);
    }

    private void showPeopleNumPicker() {
        SelectPairDialog dialog = new SelectPairDialog(this,
                "请选择员工人数",
                CompanySize.values(),
                this::onPeopleNumSelected);
        dialog.show();
    }

    void onPeopleNumSelected(KeyValue kv) {
        // Sends the pair's value as code 4. updateUserInfo turns it back into a label with
        // getPeopleNumName.
        updateUserInfo(4, "" + kv.getValue());
    }

    //我的店铺背景
    private void uploadBackground(final ChangeBgParams bgParams){
        // Sends the uploaded background file name. Unlike the other calls, it neither shows nor
        // dismisses a loading dialog, and on success it only changes the session user, with no
        // view on this page repainted.
        App.apiService.alterBgImage(new Gson().toJson(bgParams))
                .enqueue(new Callback<ChangeBgResp>() {
                    @Override
                    public void onResponse(Call<ChangeBgResp> call, Response<ChangeBgResp> response) {
                            if (response.body() == null) {
                                showToastById(R.string.response_body_null);
                            } else {
                                int code = response.body().getStatus();
                                if (code == AppConstants.STATUS_SUCCESS) {
                                    showToast(response.body().getMsg());

                                    String url=response.body().getResult().getBgImage();
                                    // An empty URL in the result leaves the session background
                                    // unchanged, although the success message is still shown.
                                    if (!url.equals("")){
                                        AppSession.currentUser.setBackground(url);
                                    }

                                } else {
                                    showToast(response.body().getMsg());
                                    if (code == AppConstants.STATUS_LOGIN_INVALID) {
                                        AppSession.logout2(CompanyInformationPage.this);
                                    }
                                }
                            }
                    }
                    @Override
                    public void onFailure(Call<ChangeBgResp> call, Throwable t){
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(CompanyInformationPage.this, "User/alter_bg_image", ThrowableUtil.getStackTraceString(t));
                    }
                });
    }

    /**
     * Sends the uploaded avatar file name. The loading dialog it opens is closed in both
     * callbacks.
     */
    private void uploadAvatar(final ChangeAvatarParams avatarParams) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.alterIcon(new Gson().toJson(avatarParams))
                .enqueue(new Callback<ChangeAvatarResp>() {
                    @Override
                    public void onResponse(Call<ChangeAvatarResp> call, Response<ChangeAvatarResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int code = response.body().getStatus();
                            if (code == AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());

                                String url=response.body().getResult().getPortrait();
                                // When the server returns a portrait URL, it is saved on the
                                // session user and the head image is redrawn from that stored
                                // value. An empty URL leaves both as they were.
                                if (!url.equals("")){
                                    AppSession.currentUser.setPortrait(url);
                                    ImageLoader.loadAvatar(CompanyInformationPage.this,
                                            (ImageView)findViewById(R.id.imgHead),
                                            UrlUtils.toUri(AppSession.currentUser.getPortrait(), AppConstants.IMAGE_STYLE),
                                            R.drawable.register_ico_head, R.drawable.register_ico_head);
                                }

                            } else {
                                showToast(response.body().getMsg());
                                if (code == AppConstants.STATUS_LOGIN_INVALID) {
                                    AppSession.logout2(CompanyInformationPage.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangeAvatarResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(CompanyInformationPage.this, "User/alter_icon", ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }



    //上传回调
    @Override
    public void onUploadSuccess(String filename) {
        // Called when an upload finishes, with the uploaded file name. The request chosen depends
        // on pendingImageType, which was set in onActivityResult just before the upload started.
        switch (pendingImageType) {
            case 1:
                uploadAvatar(new ChangeAvatarParams(this, filename));
                return;
            case 2:
                uploadBackground(new ChangeBgParams(this,filename));
                return;
            case 3:
                updateUserInfo(13, filename);
                return;
            // Type 0, or any other value, drops the file name and sends nothing.
            default:
                return;
        }
    }

    @Override
    public void onUploadEmpty() {
        // Closes any loading dialog still open and shows the image-upload-failed toast.
        DialogUtil.dismissDialogSafely();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

    }

    /**
     * Cancelled or failed child pages return early, so data is read only for RESULT_OK. Image
     * picks chain into a crop and then an upload. Text editors return their value in the "data"
     * extra and go to updateUserInfo or updateStoreName. Address changes are picked up from the
     * session or by the reload in onResume.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // The picked path is copied into the same intent as "filePath", and that intent is
                // handed to the cropper.
                List<String> headPaths = data.getStringArrayListExtra("datalist");
                if (headPaths != null && headPaths.size() > 0) {
                    data.putExtra("filePath",headPaths.get(0));
                    // The crop size is set on PictureActivityUtil right before each crop starts:
                    // 150x150 for the head, 1000x550 for the card, 1080x530 for the background.
                    PictureActivityUtil.setCropSize(150, 150);
                    PictureActivityUtil.startCrop(this, data);
                }
                return;

            case REQUEST_BUSINESS_CARD:
                List<String> cardPaths = data.getStringArrayListExtra("datalist");
                if (cardPaths != null && cardPaths.size() > 0) {
                    data.putExtra("filePath",cardPaths.get(0));
                    PictureActivityUtil.setCropSize(1000, 550);
                    // The card crop is started with its own request code, 172, which the case
                    // below matches. That keeps its result apart from the small and large crop
                    // results.
                    PictureActivityUtil.startCropForResult(this, data,172);
                }
                return;

            case REQUEST_STORE_BACKGROUND:
                List<String> backgroundPaths = data.getStringArrayListExtra("datalist");
                if (backgroundPaths != null && backgroundPaths.size() > 0) {
                    data.putExtra("filePath",backgroundPaths.get(0));
                    PictureActivityUtil.setCropSize(1080,530);
                    PictureActivityUtil.startLargeCrop(this, data);
                }
                return;

            // A small-crop result is uploaded as the avatar, type 1, into the "User" folder. The
            // type must be set before the upload starts, because the callback reads it.
            case PictureActivityUtil.REQUEST_CODE_CROP_SMALL:
                String file = data.getStringExtra("cropFilePath");
                List<String> headFiles = new ArrayList<>();
                headFiles.add(file);
                pendingImageType = 1;
                OssUploader.create().uploadFileList(this, headFiles, "User", this);
                return;

            // A large-crop result is uploaded as the store background, type 2, also into the
            // "User" folder.
            case PictureActivityUtil.REQUEST_CODE_CROP_LARGE:
                String backgroundFile = data.getStringExtra("cropFilePath");
                List<String> backgroundFiles = new ArrayList<>();
                backgroundFiles.add(backgroundFile);
                pendingImageType = 2;
                OssUploader.create().uploadFileList(this, backgroundFiles, "User", this);
                return;

            case 172:
                String cardFile = data.getStringExtra("cropFilePath");
                pendingImageType = 3;
                // The card crop is previewed from the local file before the upload ends, then
                // uploaded alone into the "BusinessCard" folder. On success, onUploadSuccess sends
                // it as code 13.
                ImageLoader.loadImage(this,
                        ivCard,
                        UrlUtils.toUri(cardFile, AppConstants.IMAGE_STYLE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                OssUploader.create().uploadImage(this, cardFile, "BusinessCard", this);
                return;

            // The value returned by EditInfoPage is sent as-is with the matching field code.
            case REQUEST_MAIN_PRODUCT:
                updateUserInfo(9,data.getStringExtra("data"));
                return;

            case REQUEST_COMPANY_PROFILE:
                updateUserInfo(5,data.getStringExtra("data"));
                return;

            // No request is made here. The row shows whatever detail address the session user now
            // holds.
            case REQUEST_COMPANY_ADDRESS:
                companyAddressView.setText(AppSession.currentUser.getDetailAddress());
                companyAddressView.setTextColor(getResources().getColor(R.color.black_general));
                return;

            case REQUEST_MODIFY_PHONE:
                ((TextView)findViewById(R.id.lblPhone)).setText(AppSession.currentUser.getPhone());
                return;

            case REQUEST_COMPANY_NAME:
                updateUserInfo(6,data.getStringExtra("data"));
                return;

            case REQUEST_CONTACT_NAME:
                updateUserInfo(7,data.getStringExtra("data"));
                return;

            case REQUEST_EMAIL:
                updateUserInfo(1,data.getStringExtra("data"));
                return;

            case REQUEST_FIXED_TELEPHONE:
                updateUserInfo(2,data.getStringExtra("data"));
                return;

            case REQUEST_STORE_NAME:
                // The store name goes through its own endpoint rather than updateUserInfo.
                // Shipping and return address results have no case, and only the reload in
                // onResume refreshes those rows.
                updateStoreName(data.getStringExtra("data"));
                return;
        }
    }
}
