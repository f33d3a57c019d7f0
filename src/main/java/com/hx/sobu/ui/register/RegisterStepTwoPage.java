/*
 * Runs the second registration step: it takes earlier answers and a partly filled RegisterParams
 * from Intent extras, restores them into the form, and lets the user pick coded values from
 * single-choice dialogs and a province and city from a location result or a picker page. On
 * submit, role 1 is checked by validateAccount and every other role by validateCompany, and both
 * copy form values into the shared params object; isWeiXing then selects one of three Retrofit
 * calls. A successful call builds a new AppSession.currentUser from server fields and params,
 * stores ids through EventTracker, reloads contacts and closes the page with a result code. The
 * previous-step button instead packs every value into a result Intent so the earlier page can
 * refill itself and reopen this one.
 */
package com.hx.sobu.ui.register;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.UserEntity;
import com.hx.sobu.data.params.RegisterParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.data.response.registerresp.RegisterResp;
import com.hx.sobu.data.response.userinforesp.UserInfoResp;
import com.hx.sobu.data.response.wechatregresp.WechatRegResp;
import com.hx.sobu.ui.auth.AuthTypeChoosePage;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.login.LoginPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.LocationHelper;
import com.talvetec.common.util.SharedPreferencesUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.ToggleButtonGroupTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 前置页面：填写用户信息
 */

public class RegisterStepTwoPage extends Page implements View.OnClickListener, ToggleButtonGroupTableLayout.OnCheckedListener {
    /**
     * Set to an empty string in onCreate and replaced only by the product picker's result; from
     * then on its value also replaces params.main_product, so a maintainer changing the picker
     * must keep both in step.
     */
    private String mainProductJson;//mainProductJson相当于mainProductJsonRaw
    /**
     * Product JSON handed in by the previous step and copied into params.main_product in onCreate,
     * so the value survives even when the product picker is never opened on this page.
     */
    private String mainProductJsonRaw;
    /**
     * Category tree passed along between the previous step, this page and ChooseMainProductPage,
     * so choices made in the picker are there again on the next visit and after going back a step.
     */
    private List<Datum> rootList;
    /**
     * Used by the identity dialog when it is confirmed with nothing chosen before; the other
     * dialogs hard-code the same fallback of 1.
     */
    private static final int DEFAULT_IDENTITY = 1;
    /**
     * Each selection code is a 1-based index into its string-array resource, and 0 means nothing
     * chosen. For example, industryNum 2 is the second item of industry_array. validateCompany
     * treats 0 as missing for industry, model, turnover and staff count.
     */
    private int identityNum;
    private int positionNum;
    private int industryNum;
    private int supplyPositionNum;
    private int productNum;
    private int modelNum;
    private int yearNum;
    private int peopleNum;
    /**
     * 1 selects the account path (validateAccount, and the address, address_detail and describe
     * keys on screen); any other value selects the company path, which shows the supply_ keys
     * instead and keeps the personal ones aside.
     */
    private int role;
    private String nickName;
    private String contactName;
    private String contactNameTwo;
    private String companyName;
    private String companyNameTwo;
    private String address;
    private String addressDetail;
    private String describe;
    /**
     * The other role's address and description, held only so the previous-step button can return
     * them unchanged under their own keys.
     */
    private String supplyAddress;
    private String supplyAddressDetail;
    private String supplyDescribe;
    /**
     * The personal address values when role is not 1; kept for the previous-step button and also
     * checked when deciding whether to lock the address rows.
     */
    private String selfAddress;
    private String selfAddressDetail;
    private String selfDescribe;
    /**
     * Request code for RegisterLocationPage, and also the result code that finish() reports when
     * the user confirms giving up registration.
     */
    public static final int STEP_TWO_REQUEST = 2;
    private TextView submitButton;
    private TextView productText;
    /**
     * 1 shows the company block (product, industry, model, turnover, staff count, second company
     * name) and hides the personal rows; any other value hides the company block, the
     * detailed-address row, several personal rows and the required-field markers.
     */
    private int isSupply;
    private EditText nicknameInput;
    private EditText companyNameInput;
    private EditText companyNameTwoInput;
    private EditText contactNameInput;
    private EditText addressInput;
    private EditText addressDetailInput;
    private EditText describeInput;
    private View locationImage;
    private LocationHelper locationHelper;
    /**
     * Request object received from the previous step and changed in place by the validators, the
     * location listener and the picker results; the whole object is serialized with Gson for each
     * submit call.
     */
    private RegisterParams params;
    /**
     * Looks up numeric province and city ids by name, after the 省 or 市 suffix has been removed;
     * the code here treats an id of 0 as not found.
     */
    private DBUtil dbUtil;
    private String mainProduct;
    /**
     * Shared by all the selection dialogs: holds the tapped item's index plus one until that
     * dialog's confirm or cancel button resets it to 0.
     */
    private int pendingChoice;
    private String shopName;
    private TextView industryText;
    private TextView modelText;
    private TextView yearMoneyText;
    private TextView peopleNumText;
    private String phone;
    private String email;


    /**
     * Order matters here: params is read before anything writes to it, requestLocation registers
     * the listener before locationHelper.start runs at the end, and the listener only touches
     * addressInput after start, by which time the views below have been looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_step_two);
        initView();
        setPageTitle("注册");
        locationHelper = LocationHelper.getInstance(this);
        dbUtil = new DBUtil(this);
        // Starts empty so the product picker result is the only thing that can give it a value.
        mainProductJson = "";

        // Every later step uses params without a null check, so the previous step must always
        // supply register_params.
        params = (RegisterParams) getIntent().getSerializableExtra("register_params");

        // A missing int extra gives 0, which every picker here reads as nothing chosen.
        identityNum = getIntent().getIntExtra("identity_num", 0);
        positionNum = getIntent().getIntExtra("position_num", 0);
        industryNum = getIntent().getIntExtra("industry_num", 0);
        nickName = getIntent().getStringExtra("nick_name");
        contactName = getIntent().getStringExtra("contact_name");
        companyName = getIntent().getStringExtra("company_name");
        isSupply = getIntent().getIntExtra("isSupply", 0);

        companyNameTwo = getIntent().getStringExtra("company_name_two");
        productNum = getIntent().getIntExtra("product_num", 0);
        modelNum = getIntent().getIntExtra("model", 0);
        yearNum = getIntent().getIntExtra("year", 0);
        peopleNum = getIntent().getIntExtra("people", 0);
        email = getIntent().getStringExtra("email");
        phone = getIntent().getStringExtra("phone");
        supplyPositionNum = getIntent().getIntExtra("supply_position_num", 0);
        role = getIntent().getIntExtra("role", 0);
        contactNameTwo = getIntent().getStringExtra("contact_name_two");
        shopName = getIntent().getStringExtra("shop_name");
        mainProduct = getIntent().getStringExtra("main_product");
        mainProductJsonRaw = getIntent().getStringExtra("main_product_json");

        // Role 1 shows its own address and description and keeps the supply_ values aside; other
        // roles show the supply_ values and keep the personal ones aside. The previous-step button
        // writes both sets back under the same swapped keys, so a round trip through the previous
        // step leaves each set where it started.
        if (role == 1) {
            address = getIntent().getStringExtra("address");
            addressDetail = getIntent().getStringExtra("address_detail");
            describe = getIntent().getStringExtra("describe");

            supplyAddress = getIntent().getStringExtra("supply_address");
            supplyAddressDetail = getIntent().getStringExtra("supply_address_detail");
            supplyDescribe = getIntent().getStringExtra("supply_describe");
        }
        else {
            address = getIntent().getStringExtra("supply_address");
            addressDetail = getIntent().getStringExtra("supply_address_detail");
            describe = getIntent().getStringExtra("supply_describe");

            selfAddress = getIntent().getStringExtra("address");
            selfAddressDetail = getIntent().getStringExtra("address_detail");
            selfDescribe = getIntent().getStringExtra("describe");

            ((EditText)findViewById(R.id.describe)).setHint("请重点介绍公司产品服务、业绩、人才、管理等优势。不要填写电话、电子邮箱、聊天账号等联系方式，否则审核不通过。600字内");
        }

        // Seeds the product JSON from the previous step. validateAccount later replaces it with
        // the description text, and a picker result replaces it with new JSON.
        params.main_product = mainProductJsonRaw;


        // Only registers the listener; no location is requested until locationHelper.start is
        // called at the end of onCreate or by the locate button.
        requestLocation();

        pendingChoice = 0;

        rootList = new ArrayList<>();
        // Replaces the empty list just created with the tree from the previous step; the unchecked
        // cast relies on the extra being a List of Datum, and a missing extra leaves null, which
        // is then passed on to the picker.
        rootList = (List<Datum>) getIntent().getSerializableExtra("root_list");

        nicknameInput = (EditText) findViewById(R.id.nickname);
        addressInput = (EditText) findViewById(R.id.addresss);
        // Not focusable, so a tap reaches onClick and opens RegisterLocationPage instead of the
        // keyboard; the location listener makes it focusable again when no usable location is
        // matched, so the user can type.
        addressInput.setFocusable(false);
        addressInput.setFocusableInTouchMode(false);

        contactNameInput = (EditText) findViewById(R.id.ContactName);
        companyNameInput = (EditText) findViewById(R.id.CompanyName);
        addressDetailInput = (EditText) findViewById(R.id.addresss_detail);

        describeInput = (EditText) findViewById(R.id.describe);
        submitButton = (TextView) findViewById(R.id.btnSubmit);
        locationImage = findViewById(R.id.location_me);
        companyNameTwoInput = (EditText) findViewById(R.id.CompanyNameTwo);
        industryText = (TextView) findViewById(R.id.IndustryName);
        productText = (TextView) findViewById(R.id.ProductName);
        modelText = (TextView) findViewById(R.id.ModelName);
        yearMoneyText = (TextView) findViewById(R.id.YearMoney);
        peopleNumText = (TextView) findViewById(R.id.PeopleNum);

        // When isWeiXing is 2, values that already exist are locked. A non-empty contact name
        // locks for any positive type; company, nickname and address fields lock only when type is
        // 2. The coded pickers lock, and lose their arrow icon, whenever their code is positive,
        // whatever the type.
        if (params.isWeiXing == 2) {
            if (params.type > 0) {
                if (contactName != null && !contactName.isEmpty())
                    contactNameInput.setEnabled(false);

                if (params.type == 2) {
                    if (companyNameTwo != null && !companyNameTwo.isEmpty())
                        companyNameTwoInput.setEnabled(false);

                    if (companyName != null && !companyName.isEmpty())
                        companyNameInput.setEnabled(false);

                    if (nickName != null && !nickName.isEmpty())
                        nicknameInput.setEnabled(false);

                    // Either the address shown on screen or the personal address kept aside locks
                    // the address row, and with it the locate button, so the user cannot start a
                    // new location lookup by hand.
                    if (address != null && !address.isEmpty()) {
                        findViewById(R.id.addresss).setEnabled(false);
                        findViewById(R.id.location_me).setEnabled(false);
                    }
                    if (selfAddress != null && !selfAddress.isEmpty()) {
                        findViewById(R.id.addresss).setEnabled(false);
                        findViewById(R.id.location_me).setEnabled(false);
                    }
                    // The detail address, shown or kept aside, locks its own row and the locate
                    // button in the same way.
                    if (addressDetail != null && !addressDetail.isEmpty()) {
                        findViewById(R.id.addresss_detail).setEnabled(false);
                        findViewById(R.id.location_me).setEnabled(false);
                    }
                    if (selfAddressDetail != null && !selfAddressDetail.isEmpty()) {
                        findViewById(R.id.addresss_detail).setEnabled(false);
                        findViewById(R.id.location_me).setEnabled(false);
                    }
                }
            }
            if (identityNum > 0) {
                findViewById(R.id.SelectStatus).setEnabled(false);
                findViewById(R.id.imgSelectStatus).setVisibility(View.GONE);
            }
            if (positionNum > 0) {
                findViewById(R.id.PositionName).setEnabled(false);
                findViewById(R.id.imgPosition).setVisibility(View.GONE);
            }
            if (industryNum > 0) {
                findViewById(R.id.IndustryName).setEnabled(false);
                findViewById(R.id.imgIndustry).setVisibility(View.GONE);
            }
            if (modelNum > 0) {
                findViewById(R.id.ModelName).setEnabled(false);
                findViewById(R.id.imgModel).setVisibility(View.GONE);
            }
            // A non-empty main product locks the product row and hides its arrow, so the product
            // picker cannot be opened.
            if (mainProduct != null && !mainProduct.isEmpty()) {
                findViewById(R.id.ProductName).setEnabled(false);
                findViewById(R.id.imgProduct).setVisibility(View.GONE);
            }
        }


        // All clicks on this page go through the single onClick below, which dispatches on the
        // view id.
        addressInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        locationImage.setOnClickListener(this);
        productText.setOnClickListener(this);
        findViewById(R.id.SelectStatus).setOnClickListener(this);
        findViewById(R.id.PositionName).setOnClickListener(this);
        findViewById(R.id.IndustryName).setOnClickListener(this);
        findViewById(R.id.btnLastStep).setOnClickListener(this);
        findViewById(R.id.ModelName).setOnClickListener(this);
        findViewById(R.id.PeopleNum).setOnClickListener(this);
        findViewById(R.id.YearMoney).setOnClickListener(this);

        // Restores text passed back in; a null extra leaves the field as the layout defines it.
        if (nickName != null) {
            nicknameInput.setText(nickName);
        }
        if (contactName != null) {
            contactNameInput.setText(contactName);
        }
        if (companyName != null) {
            companyNameInput.setText(companyName);
        }
        if (describe != null) {
            describeInput.setText(describe);
        }
        if (companyNameTwo != null) {
            companyNameTwoInput.setText(companyNameTwo);
        }
        // Role 1 shows mainProduct as the description text, matching validateAccount, which stores
        // the description in params.main_product; other roles show it on the product row.
        if (mainProduct != null) {
            if (role == 1) {
                describeInput.setText(mainProduct);
            }
            else {
                productText.setText(mainProduct);
            }
            productText.setTextColor(getResources().getColor(R.color.black_general));
        }
        // Codes above 0 are turned into labels; for example identityNum 3 shows 电子商务. A code of 0
        // leaves the row's placeholder text.
        if (identityNum > 0) {
            ((TextView) findViewById(R.id.SelectStatus)).setText("" + getIdentityName(identityNum));
            ((TextView) findViewById(R.id.SelectStatus)).setTextColor(getResources().getColor(R.color.black_general));
        }
        // The same code maps to a different label by role: getPositionName for role 1 and
        // getJobName for any other role. For example, 2 shows 设计师 for role 1 but 销售经理 otherwise.
        if (positionNum > 0) {
            if (role == 1) {
                ((TextView) findViewById(R.id.PositionName)).setText("" + getPositionName(positionNum));
            }
            else {
                ((TextView) findViewById(R.id.PositionName)).setText("" + getJobName(positionNum));
            }
            ((TextView) findViewById(R.id.PositionName)).setTextColor(getResources().getColor(R.color.black_general));
        }
        if (industryNum > 0) {
            ((TextView) findViewById(R.id.IndustryName)).setText("" + getIndustryName(industryNum));
            ((TextView) findViewById(R.id.IndustryName)).setTextColor(getResources().getColor(R.color.black_general));
        }
        if (modelNum > 0) {
            ((TextView) findViewById(R.id.ModelName)).setText("" + getModelName(modelNum));
            ((TextView) findViewById(R.id.ModelName)).setTextColor(getResources().getColor(R.color.black_general));
        }
        if (yearNum > 0) {
            ((TextView) findViewById(R.id.YearMoney)).setText("" + getYearMoneyName(yearNum));
            ((TextView) findViewById(R.id.YearMoney)).setTextColor(getResources().getColor(R.color.black_general));
        }
        if (peopleNum > 0) {
            ((TextView) findViewById(R.id.PeopleNum)).setText("" + getPeopleNumName(peopleNum));
            ((TextView) findViewById(R.id.PeopleNum)).setTextColor(getResources().getColor(R.color.black_general));
        }

        // Company layout: the personal rows are hidden, the edit label becomes 公司简介, and the
        // company rows plus the registration hint are shown.
        if (isSupply == 1) {
            findViewById(R.id.layoutUserStatus).setVisibility(View.GONE);
            findViewById(R.id.layoutNickName).setVisibility(View.GONE);

            findViewById(R.id.layoutContactName).setVisibility(View.GONE);
            findViewById(R.id.layoutCompanyName).setVisibility(View.GONE);
            findViewById(R.id.layoutPositionName).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.lblEdit)).setText("公司简介");

            findViewById(R.id.layoutProductName).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCompany).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutIndustryName).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutModelName).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutYearMoney).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutPeopleNum).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCompanyNameTwo).setVisibility(View.VISIBLE);

            findViewById(R.id.viewRegisterHint).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCompany).setVisibility(View.VISIBLE);

        }
        else {
            // Non-company layout: the company block, the detailed-address row and the required
            // markers are hidden, so validateAccount, which checks only the nickname, is the only
            // check on this path.
            findViewById(R.id.layoutCompany).setVisibility(View.GONE);

            findViewById(R.id.layoutUserStatus).setVisibility(View.GONE);
            findViewById(R.id.layoutContactName).setVisibility(View.GONE);
            findViewById(R.id.layoutCompanyName).setVisibility(View.GONE);
            findViewById(R.id.layoutPositionName).setVisibility(View.GONE);

            findViewById(R.id.layoutAddressDetail).setVisibility(View.GONE);
            findViewById(R.id.addressRed).setVisibility(View.GONE);
            findViewById(R.id.lblMustWrite).setVisibility(View.GONE);
        }


        // On API 23 and up, location permission is requested at run time with request code 2911
        // unless Settings.System.canWrite returns true, in which case locating starts at once.
        // Below 23 it starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2911);
            }
            else {
                locationHelper.start();
            }
        }
        else {
            locationHelper.start();
        }
    }

    /**
     * Only the first grant result is checked, so granting coarse location alone starts locating. A
     * denial only shows a toast, and the address must then be picked through the address row.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2911: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    locationHelper.start();
                }
                else {
                    Toast.makeText(this, "请允定位权限", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Required by the ToggleButtonGroupTableLayout listener interface; the body is empty, so
     * checked-button events change nothing on this page.
     */
    @Override
    public void onButtonChecked(View v) {

    }

    /**
     * super.onClick runs first for every click, then the view id picks the action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The validators both check the input and write into params, so a submit call only
            // happens after one of them returns true. isWeiXing 1 and 2 select the two wechat
            // endpoints, and any other value the plain register call. The choice is the same for
            // both roles.
            case R.id.btnSubmit:
                EventTracker.onEvent(pageContext, "Register", "Complete");
                if (role == 1) {
                    if (validateAccount()) {
                        if (params.isWeiXing == 1) {
                            submitWechatRegister(params);
                        }
                        else if (params.isWeiXing == 2) {
                            submitWechatCompletion(params);
                        }
                        else {
                            submitRegister(params);
                        }
                    }
                }
                else {
                    if (validateCompany()) {
                        if (params.isWeiXing == 1) {
                            submitWechatRegister(params);
                        }
                        else if (params.isWeiXing == 2) {
                            submitWechatCompletion(params);
                        }
                        else {
                            submitRegister(params);
                        }
                    }
                }
                break;
            case R.id.SelectStatus:
                showIdentityDialog();
                break;
            case R.id.PositionName:
                showPositionDialog();
                break;
            case R.id.IndustryName:
                showIndustryDialog();
                break;
            case R.id.ProductName:
                // The result comes back in onActivityResult under request code 1, carrying the
                // updated tree, the product name and its JSON.
                Intent intent = new Intent(this, ChooseMainProductPage.class);
                intent.putExtra("root_list", (Serializable) rootList);
                startActivityForResult(intent, 1);
                break;
            case R.id.btnLastStep:
                if (role == 1) {
                    EventTracker.onEvent(pageContext, "Register", "ThirdPagePrevious");
                }
                else if (role == 2) {
                    EventTracker.onEvent(pageContext, "Register", "FourthPagePrevious");

                }

                // Sends the current values back so the previous step can reopen this page already
                // filled. The keys mirror those read in onCreate: text is taken live from the
                // inputs, and picker codes from the fields.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("identity_num", identityNum);
                resultIntent.putExtra("position_num", positionNum);
                resultIntent.putExtra("industry_num", industryNum);
                resultIntent.putExtra("nick_name", nicknameInput.getText().toString());
                resultIntent.putExtra("contact_name", contactNameInput.getText().toString());
                resultIntent.putExtra("company_name", companyNameInput.getText().toString());
                resultIntent.putExtra("company_name_two", companyNameTwoInput.getText().toString());
                resultIntent.putExtra("product_num", productNum);
                resultIntent.putExtra("model", modelNum);
                resultIntent.putExtra("year", yearNum);
                resultIntent.putExtra("people", peopleNum);
                resultIntent.putExtra("email", email);
                resultIntent.putExtra("phone", phone);
                resultIntent.putExtra("supply_position_num", supplyPositionNum);
                resultIntent.putExtra("contact_name_two", contactNameTwo);
                resultIntent.putExtra("shop_name", shopName);
                resultIntent.putExtra("main_product", mainProduct);
                resultIntent.putExtra("root_list", (Serializable) rootList);
                resultIntent.putExtra("main_product_json", params.main_product);

                // Mirrors the swap in onCreate: the visible fields go out under the current role's
                // keys, and the held-aside set under the other role's keys.
                if (role == 1) {
                    resultIntent.putExtra("address", addressInput.getText().toString());
                    resultIntent.putExtra("address_detail", addressDetailInput.getText().toString());
                    resultIntent.putExtra("describe", describeInput.getText().toString());

                    resultIntent.putExtra("supply_address", supplyAddress);
                    resultIntent.putExtra("supply_address_detail", supplyAddressDetail);
                    resultIntent.putExtra("supply_describe", supplyDescribe);
                }
                else {
                    resultIntent.putExtra("supply_address", addressInput.getText().toString());
                    resultIntent.putExtra("supply_address_detail", addressDetailInput.getText().toString());
                    resultIntent.putExtra("supply_describe", describeInput.getText().toString());

                    resultIntent.putExtra("address", selfAddress);
                    resultIntent.putExtra("address_detail", selfAddressDetail);
                    resultIntent.putExtra("describe", selfDescribe);
                }

                // RESULT_OK marks going back a step; abandoning registration through finish()
                // reports STEP_TWO_REQUEST (2) instead.
                setResult(RESULT_OK, resultIntent);

                // Uses finishActivity rather than finish, because finish() in this class only
                // opens the confirmation dialog.
                finishActivity();
                break;
            case R.id.ModelName:
                showModelDialog();
                break;
            // Opens the province and city picker; its result is applied under STEP_TWO_REQUEST in
            // onActivityResult.
            case R.id.addresss:
                Intent locationIntent = new Intent(this, RegisterLocationPage.class);
                startActivityForResult(locationIntent, STEP_TWO_REQUEST);
                break;
            // Starts a new lookup, getting the helper again if it is null; the listener from
            // requestLocation handles the result and stops the helper afterwards.
            case R.id.location_me:
                if (locationHelper == null)
                    locationHelper = LocationHelper.getInstance(this);
                locationHelper.start();

                break;
            case R.id.YearMoney:
                showYearMoneyDialog();
                break;
            case R.id.PeopleNum:
                showPeopleNumDialog();
                break;
        }
    }

    /**
     * Any finish() call shows a two-button confirm dialog instead of closing. Only the right
     * button closes the page, with result code 2 and an empty Intent; otherwise the page stays
     * open.
     */
    @Override
    public void finish() {
        IosDialog dialog = new IosDialog(this,
                2, "确定放弃注册？");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog iosDialog, View button) {
                setResult(STEP_TWO_REQUEST, new Intent());
                finishActivity();
                iosDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 校验帐户
     *
     * @return 校验结果
     */
    private boolean validateAccount() {
        // Set before any check, so params.role is 1 even when validation fails.
        params.role = 1;
        String nickname = nicknameInput.getText().toString();
        Pattern pattern = Pattern.compile("[0-9a-zA-Z\u4e00-\u9fa5]*");
        Matcher matcher = pattern.matcher(nickname);
        if (nickname.length() == 0) {
            Toast.makeText(this, "请输入帐户名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (nickname.length() > 20) {
            Toast.makeText(this, "帐户名称不能超过20", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (!matcher.matches()) {
            Toast.makeText(this, "帐户名称只能包含汉字、字母、数字", Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            params.name = nickname;
        }

        // The description is copied into main_product, replacing any product JSON held there. It
        // is not checked, so an empty description is accepted.
        String describe = describeInput.getText().toString();
        params.main_product = describe;
        return true;
    }

    /**
     * 校验公司信息
     *
     * @return 校验结果
     */
    private boolean validateCompany() {
        // These fields come straight from the extras without checks. The job text is derived from
        // the code; for example, supplyPositionNum 0 or 4 both give 面料顾问, because the last branch
        // of getJobName catches every code other than 1 to 3.
        params.mail = email;
        params.fixed_telephone = phone;
        params.role = 2;
        params.name = shopName;
        params.contact_name = contactNameTwo;
        params.job = getJobName(supplyPositionNum);


        // The checks run in screen order and stop at the first failure with one toast. Fields
        // checked before that failure have already been written into params and stay there.
        String companyNameTwo = companyNameTwoInput.getText().toString();
        if (companyNameTwo.length() == 0) {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            params.company = companyNameTwoInput.getText().toString();
        }

        if (industryNum == 0) {
            Toast.makeText(this, "请选择主营行业", Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            params.main_industry = industryNum;
        }

        // mainProduct is only checked for presence; params.main_product keeps whatever JSON
        // onCreate or the picker stored.
        if (mainProduct == null || mainProduct.isEmpty()) {
            Toast.makeText(this, "请输入主营产品", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (modelNum == 0) {
            Toast.makeText(this, "请选择经营模式", Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            params.operation_mode = modelNum;
        }

        // Province and city ids must both be positive. That happens only after a matched location
        // result or a picker result whose names dbUtil found, so text typed into the field alone
        // does not pass.
        if (addressInput.getText().toString().length() == 0 || params.province_id <= 0 || params.city_id <= 0) {
            Toast.makeText(this, "请输入公司所在地", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Replaces the joined province and city text that the location listener put into
        // detail_address.
        String address = addressDetailInput.getText().toString();
        if (address.length() == 0) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            params.detail_address = address;
        }

        if (yearNum == 0) {
            Toast.makeText(this, "请选择年营业额", Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            params.turnover = yearNum;
        }

        if (peopleNum == 0) {
            Toast.makeText(this, "请选择员工人数", Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            params.company_size = peopleNum;
        }

        // The description is required on this path and becomes company_profile. Unlike
        // validateAccount, it is not written into main_product.
        String describe = describeInput.getText().toString();
        if (describe.length() == 0) {
            Toast.makeText(this, "请输入公司简介", Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            params.company_profile = describe;
        }

        return true;
    }

    /**
     * One listener serves the whole life of the page. Each result is handled on the UI thread and
     * then stops the helper, so a new result needs another start call, which the locate button
     * makes.
     */
    private void requestLocation() {
        locationHelper.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both a null reference and the literal text "null" count as no result and
                        // open manual entry.
                        if (bdLocation.getProvince() != null && bdLocation.getCity() != null && !bdLocation.getProvince().equals("null") && !bdLocation.getCity().equals("null")) {
                            // Example: 浙江省 plus 杭州市 gives 浙江省杭州市. The ids are looked up as 浙江 and
                            // 杭州, and the shown text later becomes 浙江杭州 once the suffixes are
                            // removed.
                            String add = bdLocation.getProvince() + bdLocation.getCity();
                            int provinceId = dbUtil.getProvinceId(bdLocation.getProvince().replace("省", ""));
                            int cityId = dbUtil.getCityId(bdLocation.getCity().replace("市", ""));
                            // Both ids must be found; a result whose names are not in the local
                            // table falls through to manual entry.
                            if (provinceId != 0 && cityId != 0) {
                                params.province_id = provinceId;
                                params.city_id = cityId;
                                params.province = bdLocation.getProvince().replace("省", "");
                                params.city = bdLocation.getCity().replace("市", "");
                                add = add.replace("省", "").replace("市", "");
                                // Stored as a provisional detail address; validateCompany replaces
                                // it with the detail input's text.
                                params.detail_address = add;
                                // An address restored from the previous step wins once: it is
                                // shown and then cleared, so later results from the locate button
                                // show the located text.
                                if (address != null) {
                                    addressInput.setText("" + address);
                                    address = null;
                                }
                                else {
                                    addressInput.setText(add);
                                    addressInput.setTextColor(getResources().getColor(R.color.black_general));
                                }
                                // The restored detail address is also used once and cleared, in
                                // the same way as the address above.
                                if (addressDetail != null) {
                                    addressDetailInput.setText("" + addressDetail);
                                    addressDetail = null;
                                }

                                else {
                                    // 详细地址去掉开头的省市部分
                                    String fullAddress = bdLocation.getAddrStr() == null ? "" : bdLocation.getAddrStr().replace("省", "").replace("市", "");
                                    // Example: 浙江省杭州市西湖区文三路 becomes 浙江杭州西湖区文三路; the key 浙江杭州 is
                                    // found at index 0, leaving 西湖区文三路. If the key is not found,
                                    // the whole string without suffixes is used.
                                    int areaStart = fullAddress.indexOf(add);
                                    addressDetailInput.setText(areaStart >= 0 ? fullAddress.substring(areaStart + add.length()) : fullAddress);
                                }
                            }
                            else {
                                // No usable ids, so the field becomes typeable and the user is
                                // told to enter the location.
                                addressInput.setFocusable(true);
                                addressInput.setFocusableInTouchMode(true);
                                Toast.makeText(RegisterStepTwoPage.this, getResources().getString(R.string.locationtoast), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            addressInput.setFocusable(true);
                            addressInput.setFocusableInTouchMode(true);
                            Toast.makeText(RegisterStepTwoPage.this, getResources().getString(R.string.locationtoast), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every outcome, success or not, so the helper does not keep
                        // sending updates.
                        locationHelper.stop();
                    }
                });
            }

        });
    }

    /**
     * 注册
     *
     * @param params
     */
    private void submitRegister(RegisterParams params) {
        // The loading dialog is dismissed in both callbacks, so no outcome leaves it showing.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // params goes out as one JSON string. On Android, Retrofit runs these callbacks on the
        // main thread, which the toasts and view updates here rely on.
        App.apiService.registerUser(new Gson().toJson(params)).enqueue(new Callback<RegisterResp>() {
            @Override
            public void onResponse(Call<RegisterResp> call, Response<RegisterResp> response) {
                DialogUtil.dismissDialogSafely();
                // Retrofit gives a null body for non-2xx or unparsed responses; the code only
                // shows a toast and leaves the page open, so the user can submit again.
                if (response.body() == null) {
                    Toast.makeText(RegisterStepTwoPage.this, "response.body null", Toast.LENGTH_SHORT).show();
                }
                else if (response.body().getStatus() != AppConstants.STATUS_OK) {

                    showToast(response.body().getMsg());
                }
                else {

                    showToast(response.body().getMsg());

                    // The session user is built from the server's ids and tokens plus the values
                    // validation wrote into params, so the profile held locally is what was sent,
                    // not a fresh read from the server.
                    AppSession.setToken(response.body().getResult().getToken());
                    AppSession.setChatToken(response.body().getResult().getChatToken());
                    AppSession.setImToken(response.body().getResult().getImToken());
                    AppSession.currentUser = new UserEntity();
                    AppSession.currentUser.setAuthLogin(response.body().getResult().getAuthLogin());
                    AppSession.currentUser.setUid(response.body().getResult().getUid());
                    AppSession.currentUser.setWechatBindStatus(response.body().getResult().getWechatBindStatus());
                    AppSession.currentUser.setUserLevelType(response.body().getResult().getUserLevelType());
                    AppSession.currentUser.setName(params.name);
                    AppSession.currentUser.setRole(params.role);
                    AppSession.currentUser.setPhone(params.phone);
                    AppSession.currentUser.setMainPorduct(params.main_product);
                    AppSession.currentUser.setAddress(params.detail_address);
                    AppSession.currentUser.setProvinceId(params.province_id);
                    AppSession.currentUser.setProvince(params.province);
                    AppSession.currentUser.setCityId(params.city_id);
                    AppSession.currentUser.setCity(params.city);
                    AppSession.currentUser.setIdentity(params.identity);
                    AppSession.currentUser.setOperation_mode(params.operation_mode);
                    AppSession.currentUser.setCompany(params.company);
                    AppSession.currentUser.setCompany_size(params.company_size);
                    AppSession.currentUser.setMail(params.mail);
                    AppSession.currentUser.setContact_name(params.contact_name);
                    AppSession.currentUser.setMain_industry(params.main_industry);
                    AppSession.currentUser.setTurnover(params.turnover);
                    AppSession.currentUser.setFixed_telephone(params.fixed_telephone);
                    AppSession.currentUser.setCompany_profile(params.company_profile);
                    AppSession.currentUser.setJob(params.job);
                    AppSession.currentUser.setPortrait(response.body().getResult().getPortrait());
                    AppSession.currentUser.setQRcode(response.body().getResult().getShopQrcode());
                    AppSession.currentUser.setIs_tourist(response.body().getResult().getIsTourist());
                    AppSession.currentUser.setPersonal_auth(response.body().getResult().getPersonalAuth());

                    // Saved through EventTracker under fixed keys, with an empty password;
                    // fetchUserInfo later reads the logintype key back the same way.
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.uid", String.valueOf(AppSession.currentUser.getUid()));
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.token", AppSession.getToken());
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.phone", params.phone);
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.password", "");
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.logintype", AppSession.SHOP_TYPE_DEFAULT);

                    // The contact cache is cleared and then reloaded, so contacts from any earlier
                    // session are not kept for the new user.
                    ContactCache.reset();
                    ContactCache.loadContacts(getApplicationContext());
                    SharedPreferencesUtil.addHomeBox(response.body().getResult().getHomeBox());
                    // Role 2 opens AuthTypeChoosePage with is_login set and then closes this page;
                    // any other role reports result code 5 to the caller.
                    if(AppSession.currentUser.getRole() == 2)
                    {
                        Intent intent = new Intent(pageContext, AuthTypeChoosePage.class);
                        intent.putExtra("is_login", true);
                        startActivityForResult(intent, 1);
                    }
                    else{
                        setResult(5);
                    }

                    finishActivity();
                }
            }

            @Override
            public void onFailure(Call<RegisterResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The endpoint path passed to the reporter records which call failed.
                new ErrorReporter(RegisterStepTwoPage.this, "User/register_user_v_two", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 微信注册
     *
     * @param params
     */
    private void submitWechatRegister(RegisterParams params) {
        // Follows the same flow as submitRegister, but also stores credit status, omits the QR
        // code, starts AuthTypeChoosePage without is_login, and reports result code 4 instead of
        // 5.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.registerWeixinUser(new Gson().toJson(params)).enqueue(new Callback<WechatRegResp>() {
            @Override
            public void onResponse(Call<WechatRegResp> call, Response<WechatRegResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(RegisterStepTwoPage.this, "response.body null", Toast.LENGTH_SHORT).show();
                }
                else if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());
                }
                else {

                    showToast(response.body().getMsg());

                    AppSession.setToken(response.body().getResult().getToken());
                    AppSession.setChatToken(response.body().getResult().getChatToken());
                    AppSession.setImToken(response.body().getResult().getImToken());

                    AppSession.currentUser = new UserEntity();
                    AppSession.currentUser.setUid(response.body().getResult().getUid());
                    AppSession.currentUser.setWechatBindStatus(response.body().getResult().getWechatBindStatus());
                    AppSession.currentUser.setCreditStatus(response.body().getResult().getCreditStatus());
                    AppSession.currentUser.setUserLevelType(response.body().getResult().getUserLevelType());
                    AppSession.currentUser.setName(params.name);
                    AppSession.currentUser.setPhone(params.phone);
                    AppSession.currentUser.setRole(params.role);
                    AppSession.currentUser.setMainPorduct(params.main_product);
                    AppSession.currentUser.setAddress(params.detail_address);
                    AppSession.currentUser.setPortrait(response.body().getResult().getPortrait());
                    AppSession.currentUser.setProvinceId(params.province_id);
                    AppSession.currentUser.setProvince(params.province);
                    AppSession.currentUser.setCityId(params.city_id);
                    AppSession.currentUser.setCity(params.city);
                    AppSession.currentUser.setIdentity(params.identity);
                    AppSession.currentUser.setOperation_mode(params.operation_mode);
                    AppSession.currentUser.setCompany(params.company);
                    AppSession.currentUser.setCompany_size(params.company_size);
                    AppSession.currentUser.setMail(params.mail);
                    AppSession.currentUser.setContact_name(params.contact_name);
                    AppSession.currentUser.setMain_industry(params.main_industry);
                    AppSession.currentUser.setTurnover(params.turnover);
                    AppSession.currentUser.setFixed_telephone(params.fixed_telephone);
                    AppSession.currentUser.setCompany_profile(params.company_profile);
                    AppSession.currentUser.setJob(params.job);
                    AppSession.currentUser.setIs_tourist(response.body().getResult().getIsTourist());
                    AppSession.currentUser.setAuthLogin(response.body().getResult().getAuthLogin());
                    AppSession.currentUser.setPersonal_auth(response.body().getResult().getPersonalAuth());

                    SharedPreferencesUtil.addHomeBox(response.body().getResult().getHomeBox());
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.uid", String.valueOf(AppSession.currentUser.getUid()));
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.token", AppSession.getToken());
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.phone", params.phone);
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.password", "");
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.logintype", AppSession.SHOP_TYPE_DEFAULT);


                    ContactCache.reset();
                    ContactCache.loadContacts(getApplicationContext());
                    // Role 2 goes on to choose an auth type; for other roles the caller receives
                    // result code 4.
                    if(AppSession.currentUser.getRole() == 2)
                    {
                        Intent intent = new Intent(pageContext, AuthTypeChoosePage.class);
                        startActivityForResult(intent, 1);
                    }
                    else{
                        setResult(4);
                    }

                    finishActivity();
                }
            }

            @Override
            public void onFailure(Call<WechatRegResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(RegisterStepTwoPage.this, "Weixin/weixin_register_user_v_two", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }



    /**
     * Used when isWeiXing is 2. Unlike the two register calls it shows no success toast, and it
     * picks the next step from the certification status in the response.
     */
    private void submitWechatCompletion(RegisterParams params) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.completeWeixin(new Gson().toJson(params)).enqueue(new Callback<WechatRegResp>() {
            @Override
            public void onResponse(Call<WechatRegResp> call, Response<WechatRegResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(RegisterStepTwoPage.this, "response.body null", Toast.LENGTH_SHORT).show();
                }
                else if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());
                }
                else {
                    AppSession.setToken(response.body().getResult().getToken());
                    AppSession.setChatToken(response.body().getResult().getChatToken());
                    AppSession.setImToken(response.body().getResult().getImToken());
                    AppSession.currentUser = new UserEntity();
                    AppSession.currentUser.setUid(response.body().getResult().getUid());
                    AppSession.currentUser.setName(params.name);
                    AppSession.currentUser.setPhone(params.phone);
                    AppSession.currentUser.setRole(params.role);
                    AppSession.currentUser.setMainPorduct(params.main_product);
                    AppSession.currentUser.setAddress(params.detail_address);
                    AppSession.currentUser.setPortrait(response.body().getResult().getPortrait());
                    AppSession.currentUser.setProvinceId(params.province_id);
                    AppSession.currentUser.setProvince(params.province);
                    AppSession.currentUser.setCityId(params.city_id);
                    AppSession.currentUser.setCity(params.city);
                    AppSession.currentUser.setIdentity(params.identity);
                    AppSession.currentUser.setOperation_mode(params.operation_mode);
                    AppSession.currentUser.setCompany(params.company);
                    AppSession.currentUser.setCompany_size(params.company_size);
                    AppSession.currentUser.setMail(params.mail);
                    AppSession.currentUser.setContact_name(params.contact_name);
                    AppSession.currentUser.setMain_industry(params.main_industry);
                    AppSession.currentUser.setTurnover(params.turnover);
                    AppSession.currentUser.setFixed_telephone(params.fixed_telephone);
                    AppSession.currentUser.setCompany_profile(params.company_profile);
                    AppSession.currentUser.setJob(params.job);
                    AppSession.currentUser.setIs_tourist(response.body().getResult().getIsTourist());
                    AppSession.currentUser.setPersonal_auth(response.body().getResult().getPersonalAuth());
                    AppSession.currentUser.setUserLevelType(response.body().getResult().getUserLevelType());

                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.uid", String.valueOf(AppSession.currentUser.getUid()));
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.token", AppSession.getToken());
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.phone", params.phone);
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.password", "");
                    EventTracker.putString(RegisterStepTwoPage.this, "com.hx.sobu.logintype", AppSession.SHOP_TYPE_DEFAULT);

                    ContactCache.reset();
                    ContactCache.loadContacts(getApplicationContext());

                    // Auth and certification fields are set after the contacts reload, but before
                    // certStatus is read just below, which depends on them.
                    AppSession.currentUser.setAuthLogin(response.body().getResult().getAuthLogin());
                    AppSession.currentUser.setCertStatus(response.body().getResult().getCertStatus());
                    AppSession.currentUser.setFailCause(response.body().getResult().getFailCause());

                    int certStatus = AppSession.currentUser.getCertStatus();
                    SharedPreferencesUtil.addHomeBox(response.body().getResult().getHomeBox());
                    // Role 2 without certStatus 1 hands off to CheckAuthStatusReq with the new uid
                    // and closes. Every other case goes to fetchUserInfo, which replaces the
                    // session user with the full profile.
                    if (AppSession.currentUser.getRole() == 2 && certStatus != 1) {
                        new CheckAuthStatusReq(RegisterStepTwoPage.this, true, response.body().getResult().getUid()).checkAuthStatus();
                        finishActivity();
                    }
                    else {
                        fetchUserInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<WechatRegResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(RegisterStepTwoPage.this, "Weixin/weixin_completion", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Any failure (a null body, a bad status or a network error) clears the token, zeroes the uid
     * and sends the user to the login page, dropping the session built by the completion call.
     */
    private void fetchUserInfo() {
        App.apiService.getUserInfo(new Gson().toJson(new BaseRequest(pageContext))).enqueue(new Callback<UserInfoResp>() {
            @Override
            public void onResponse(Call<UserInfoResp> call, Response<UserInfoResp> response) {
                if (response.body() == null) {
                    AppSession.setToken("");
                    if (AppSession.currentUser != null) {
                        AppSession.currentUser.setUid(0);
                    }
                    goToLogin();
                }
                else if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    AppSession.setToken("");
                    if (AppSession.currentUser != null) {
                        AppSession.currentUser.setUid(0);
                    }
                    goToLogin();
                }
                else {
                    // The uid is saved before currentUser is replaced with the server data and
                    // written back below, so the id from the completion response is kept.
                    int uid = AppSession.currentUser.getUid();
                    // Maps the response data onto UserEntity by turning it into JSON and back with
                    // Gson, which matches fields by name.
                    AppSession.currentUser = new Gson().fromJson(new Gson().toJson(response.body().getResult().getData()), UserEntity.class);
                    AppSession.currentUser.setQRcode(response.body().getResult().getData().getShopQrcode());

                    int authLogin = response.body().getResult().getData().getAuthLogin();

                    int certStatus = response.body().getResult().getData().getCertStatus();
                    AppSession.currentUser.setPersonal_auth(response.body().getResult().getData().getPersonalAuth());
                    // A role 2 user who is not certified and has authLogin 0 is sent to the auth
                    // status check; this path sets no result code and does not close the page.
                    if (AppSession.currentUser.getRole() == 2 && certStatus != 1 && authLogin == 0) {
                        new CheckAuthStatusReq(RegisterStepTwoPage.this, true, uid).checkAuthStatus();
                    }
                    else {
                        // A null user here forces a fresh login, with a toast, instead of
                        // continuing with no profile.
                        if (AppSession.currentUser == null) {
                            Toast.makeText(pageContext, "获取用户信息失败，请重新登录", Toast.LENGTH_SHORT).show();
                            AppSession.setToken("");
                            goToLogin();
                        }
                        else {
                            // Cleared first so unread entries from an earlier session do not stay.
                            AppSession.unreadOfferMap.clear();
                            // Counts unread offers across all buy entries; for example, two
                            // entries with 3 and 2 offer ids give 5. The map keys each buy id to
                            // its own id list.
                            int offernum = 0;
                            for (int i = 0; i < response.body().getResult().getData().getOfferUnreadList().size(); i++) {
                                offernum += response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds().size();
                                AppSession.unreadOfferMap.put(response.body().getResult().getData().getOfferUnreadList().get(i).getBuyId(), response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds());
                            }
                            AppSession.currentUser.setOfferUnReadCount(offernum);

                            // Restores the uid saved before the replacement, then copies fields
                            // the Gson mapping may not fill, along with the chat and IM tokens.
                            AppSession.currentUser.setUid(uid);
                            AppSession.currentUser.setOperation_mode(response.body().getResult().getData().getOperationMode());
                            AppSession.currentUser.setIdentity(response.body().getResult().getData().getIdentity());
                            AppSession.currentUser.setCompany(response.body().getResult().getData().getCompany());
                            AppSession.setChatToken(response.body().getResult().getData().getChatToken());
                            AppSession.currentUser.setHomeBox(response.body().getResult().getData().getHomeBox());
                            AppSession.currentUser.setCreditStatus(response.body().getResult().getData().getCreditStatus());
                            AppSession.currentUser.setCreditSwitch(response.body().getResult().getData().getCreditSwitch());
                            AppSession.currentUser.setCreditAvailable(response.body().getResult().getData().getCreditAvailable());
                            AppSession.currentUser.setCreditLoan(response.body().getResult().getData().getCreditLoan());
                            AppSession.currentUser.setSynchroStatus(response.body().getResult().getData().getSynchroStatus());
                            AppSession.currentUser.setUserLevelType(response.body().getResult().getData().getUserLevelType());
                            AppSession.setImToken(response.body().getResult().getData().getImToken());

                            EventTracker.putString(pageContext, "com.hx.sobu.chattoken", AppSession.getChatToken());

                            EventTracker.putString(pageContext, "com.hx.sobu.timtoken", AppSession.getImToken());
                            EventTracker.putString(pageContext, "com.hx.sobu.userinfo", new Gson().toJson(AppSession.currentUser));

                            // Fills logintype only when it is empty, keeping a value already
                            // saved.
                            String shopType = EventTracker.getString(pageContext, "com.hx.sobu.logintype");
                            if(shopType == null || shopType.isEmpty())
                                EventTracker.putString(pageContext, "com.hx.sobu.logintype", AppSession.SHOP_TYPE_DEFAULT);

                            ContactCache.reset();
                            ContactCache.loadContacts(pageContext);

                            // Result code 4 matches what submitWechatRegister reports for a
                            // finished non-role-2 registration.
                            setResult(4);
                            finishActivity();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResp> call, Throwable t) {
                // Network failure: the error is reported, then the session is dropped in the same
                // way as for a bad response.
                new ErrorReporter(pageContext, "User/get_user_info", ThrowableUtil.getStackTraceString(t));
                AppSession.setToken("");
                if (AppSession.currentUser != null) {
                    AppSession.currentUser.setUid(0);
                }
                goToLogin();
            }
        });
    }

    private void goToLogin() {
        Intent intent = new Intent(pageContext, LoginPage.class);
        // NEW_TASK with CLEAR_TOP brings up the login page and removes any activities above an
        // existing instance; this page then closes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishActivity();
    }

    /**
     * Items are numbered from 0 and codes from 1. The preselected item is the code minus one, or
     * the first item when nothing was chosen, and a tap stores which + 1.
     */
    private void showIdentityDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择身份");
        alertDialog.setSingleChoiceItems(getResources().getStringArray(R.array.identity_array), identityNum > 0 ? identityNum - 1 : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = which + 1;
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // pendingChoice stays 0 when the user confirms without tapping, so the old code is
                // kept; if that is also 0, the first item, which was shown preselected, is used.
                if (pendingChoice > 0) {
                    identityNum = pendingChoice;
                }
                if (identityNum == 0)
                    identityNum = DEFAULT_IDENTITY;
                ((TextView) findViewById(R.id.SelectStatus)).setText("" + getIdentityName(identityNum));
                ((TextView) findViewById(R.id.SelectStatus)).setTextColor(getResources().getColor(R.color.black_general));
                pendingChoice = 0;
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = 0;
            }
        });

        // Not cancelable, so the dialog closes only through its two buttons, and both reset
        // pendingChoice to 0.
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    private String getIdentityName(int identityNum) {
        // Any code other than 1 to 4, 0 included, reads 其他.
        return identityNum == 1 ? "设计室" : identityNum == 2 ? "服装厂" : identityNum == 3 ? "电子商务" : identityNum == 4 ? "外贸企业" : "其他";
    }

    /**
     * 创建并显示职位选择窗口
     */
    private void showPositionDialog() {
        // Same pattern as the identity dialog. The label always comes from getPositionName,
        // whereas onCreate uses getJobName for roles other than 1.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择所在职位");
        alertDialog.setSingleChoiceItems(getResources().getStringArray(R.array.position_array), positionNum > 0 ? positionNum - 1 : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = which + 1;
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pendingChoice > 0) {
                    positionNum = pendingChoice;
                }
                if (positionNum == 0)
                    positionNum = 1;

                ((TextView) findViewById(R.id.PositionName)).setText("" + getPositionName(positionNum));
                ((TextView) findViewById(R.id.PositionName)).setTextColor(getResources().getColor(R.color.black_general));
                pendingChoice = 0;
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = 0;
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    private String getPositionName(int positionNum) {
        // Any code other than 1 to 4 reads 业务员.
        return positionNum == 1 ? "总经理" : positionNum == 2 ? "设计师" : positionNum == 3 ? "采购经理" : positionNum == 4 ? "业务经理" : "业务员";
    }

    private String getJobName(int positionNum) {
        // Gives the job text used on the company path; any code other than 1 to 3, 0 included,
        // yields 面料顾问.
        return positionNum == 1 ? "总经理" : positionNum == 2 ? "销售经理" : positionNum == 3 ? "业务员" : "面料顾问";
    }


    /**
     * 创建并显示主营行业选择窗口
     */
    private void showIndustryDialog() {
        // Same pattern as the other dialogs; the chosen code becomes params.main_industry in
        // validateCompany, which rejects 0.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择主营行业");
        alertDialog.setSingleChoiceItems(getResources().getStringArray(R.array.industry_array), industryNum > 0 ? industryNum - 1 : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = which + 1;
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pendingChoice > 0) {
                    industryNum = pendingChoice;
                }
                if (industryNum == 0)
                    industryNum = 1;

                ((TextView) findViewById(R.id.IndustryName)).setText("" + getIndustryName(industryNum));
                ((TextView) findViewById(R.id.IndustryName)).setTextColor(getResources().getColor(R.color.black_general));
                pendingChoice = 0;
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = 0;
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    private String getIndustryName(int industryNum) {
        // Only codes 1 and 2 have their own labels; every other code, 0 included, reads 加工工艺.
        return industryNum == 1 ? "面料" : industryNum == 2 ? "辅料" : "加工工艺";
    }

    /**
     * 创建并显示经营模式选择窗口
     */
    private void showModelDialog() {
        // Same pattern; the code becomes params.operation_mode in validateCompany.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择经营模式");
        alertDialog.setSingleChoiceItems(getResources().getStringArray(R.array.model_array), modelNum > 0 ? modelNum - 1 : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = which + 1;
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pendingChoice > 0) {
                    modelNum = pendingChoice;
                }
                if (modelNum == 0)
                    modelNum = 1;

                ((TextView) findViewById(R.id.ModelName)).setText("" + getModelName(modelNum));
                ((TextView) findViewById(R.id.ModelName)).setTextColor(getResources().getColor(R.color.black_general));
                pendingChoice = 0;
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = 0;
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    private String getModelName(int modelNum) {
        // Any code other than 1 to 4 reads 其他.
        return modelNum == 1 ? "生产商" : modelNum == 2 ? "一级代理" : modelNum == 3 ? "二级代理" : modelNum == 4 ? "国际代理" : "其他";
    }

    /**
     * 创建并显示年营业额选择窗口
     */
    private void showYearMoneyDialog() {
        // Same pattern; the code becomes params.turnover in validateCompany.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择年营业额");
        alertDialog.setSingleChoiceItems(getResources().getStringArray(R.array.year_array), yearNum > 0 ? yearNum - 1 : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = which + 1;
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pendingChoice > 0) {
                    yearNum = pendingChoice;
                }
                if (yearNum == 0)
                    yearNum = 1;
                ((TextView) findViewById(R.id.YearMoney)).setText("" + getYearMoneyName(yearNum));
                ((TextView) findViewById(R.id.YearMoney)).setTextColor(getResources().getColor(R.color.black_general));
                pendingChoice = 0;
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = 0;
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    private String getYearMoneyName(int yearNum) {
        // Any code other than 1 to 3 reads 1000万以上.
        return yearNum == 1 ? "100万-300万" : yearNum == 2 ? "300万-600万" : yearNum == 3 ? "600万-1000万" : "1000万以上";
    }

    /**
     * 创建并显示员工人数选择窗口
     */
    private void showPeopleNumDialog() {
        // Same pattern; the code becomes params.company_size in validateCompany.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择员工人数");
        alertDialog.setSingleChoiceItems(getResources().getStringArray(R.array.people_array), peopleNum > 0 ? peopleNum - 1 : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = which + 1;
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pendingChoice > 0) {
                    peopleNum = pendingChoice;
                }
                if (peopleNum == 0)
                    peopleNum = 1;
                ((TextView) findViewById(R.id.PeopleNum)).setText("" + getPeopleNumName(peopleNum));
                ((TextView) findViewById(R.id.PeopleNum)).setTextColor(getResources().getColor(R.color.black_general));
                pendingChoice = 0;
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingChoice = 0;
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    private String getPeopleNumName(int peopleNum) {
        // Any code other than 1 and 2 reads 100以上.
        return peopleNum == 1 ? "1-10人" : peopleNum == 2 ? "10-100人" : "100以上";
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled picker leaves every value as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Product picker: keeps its updated tree for the next visit and replaces both the
                // shown name and the JSON sent as params.main_product.
                case 1:
                    rootList = (List<Datum>) data.getSerializableExtra("root_list");
                    productText.setText(data.getStringExtra("main_product"));
                    productText.setTextColor(getResources().getColor(R.color.black_general));
                    mainProduct = data.getStringExtra("main_product");
                    mainProductJson = data.getStringExtra("main_product_json");
                    params.main_product = mainProductJson;
                    break;
                // Location picker: the suffixes are removed before lookup; for example, 广东省 and
                // 深圳市 become 广东 and 深圳 and show as 广东深圳. A name missing from the table gives id 0,
                // which validateCompany rejects.
                case STEP_TWO_REQUEST:
                    String province = data.getStringExtra("selectProvince").replace("省", "");
                    params.province_id = dbUtil.getProvinceId(province);
                    String city = data.getStringExtra("selectCity").replace("市", "");
                    params.city_id = dbUtil.getCityId(city);
                    params.province = province;
                    params.city = city;
                    addressInput.setText(province + city);
                    addressInput.setTextColor(getResources().getColor(R.color.black_general));
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper obtained in onCreate once the page is destroyed.
        locationHelper.release();
    }


}
