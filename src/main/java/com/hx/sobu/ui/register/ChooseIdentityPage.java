/*
 * Runs the registration step where the user picks a purchase identity (role 1) or a supply
 * identity (role 2), while carrying a large set of already-entered form values between the
 * previous page, this page and RegisterStepTwoPage as intent extras. onLoadState fills the fields
 * from the saved state or the launching intent and paints the selection. onClick sends those
 * fields backward as a result or forward to step two with request code 1, and onActivityResult
 * copies step two's edits back into the same fields. Choosing supply goes through an agreement
 * dialog whose confirm button works only while its box is checked, and finish is replaced by a
 * confirmation dialog.
 */
package com.hx.sobu.ui.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.RegisterParams;
import com.hx.sobu.data.params.UploadParams;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.hx.sobu.widget.AgentWebView;
import com.talvetec.common.util.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All form values live in plain fields so the back button, the next-step intent and
 * onSaveInstanceState can write them out with the same keys. Adding a value means touching both
 * branches of onLoadState, the three intents in onClick, onActivityResult and onSaveInstanceState,
 * all with one key.
 */
public class ChooseIdentityPage extends Page{
    /**
     * Compared against role to decide whether choosing supply needs the agreement dialog, and
     * assigned to role when that dialog is confirmed.
     */
    public static final  int supplyRole = 2;
    private static final int supplyRoleAlias = 2;


    /**
     * role is 0 until chosen, 1 for purchase and 2 for supply; validateIdentity blocks the next
     * step while it is 0. The other ints are passed through unchanged and default to 0 when an
     * extra is absent.
     */
    private int role, identityNum,industryNum, productNum,supplyPositionNum,positionNum;
    private String nickName, contactName, companyName, address, addressDetail,describe, supplyAddress, supplyAddressDetail, supplyDescribe;
    private String companyNameTwo ;
    private int year,people;
    private int model;
    private String contactNameTwo,shopName;
    private String email, phone;
    private   String mainProduct;
    private List<UploadParams> uploadParamsList;
    private RegisterParams registerParams;
    private ArrayList<ImageEntity> imageEntities;
    private ImageView imageView;
    /**
     * Key for the serialized RegisterParams, used for the extra in both directions and for the
     * saved-state bundle.
     */
    public static final String registerParamsKey = "register_params";
    /**
     * Read from and written to intents as a Serializable list; it is not part of the saved state.
     */
    private List<Datum> rootList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base page runs
        // its own creation.
        restoreEnabled = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_identity_pg);
        // Must follow setContentView, because onLoadState looks up the role views and sets click
        // listeners on them.
        onLoadState(savedInstanceState);
        setTitleText("注册");
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);

        // A non-null bundle means the page is being recreated, so the values written in
        // onSaveInstanceState take priority over the original intent extras.
        if (savedInstanceState != null) {
            role = savedInstanceState.getInt("role", 0);
            identityNum = savedInstanceState.getInt("identity_num", 0);
            positionNum = savedInstanceState.getInt("position_num", 0);
            industryNum = savedInstanceState.getInt("industry_num", 0);
            nickName = savedInstanceState.getString("nick_name");
            contactName = savedInstanceState.getString("contact_name");
            companyName = savedInstanceState.getString("company_name");
            companyNameTwo = savedInstanceState.getString("company_name_two");
            productNum = savedInstanceState.getInt("product_num", 0);
            model = savedInstanceState.getInt("model", 0);
            email = savedInstanceState.getString("email");
            phone = savedInstanceState.getString("phone");
            year = savedInstanceState.getInt("year", 0);
            people = savedInstanceState.getInt("people", 0);
            supplyPositionNum = savedInstanceState.getInt("supply_position_num", 0);
            contactNameTwo = savedInstanceState.getString("contact_name_two");
            shopName = savedInstanceState.getString("shop_name");
            registerParams = (RegisterParams) savedInstanceState.getSerializable(registerParamsKey);
            address = savedInstanceState.getString("address");
            addressDetail = savedInstanceState.getString("address_detail");
            describe = savedInstanceState.getString("describe");
            supplyAddress = savedInstanceState.getString("supply_address");
            supplyAddressDetail = savedInstanceState.getString("supply_address_detail");
            supplyDescribe = savedInstanceState.getString("supply_describe");
            mainProduct = savedInstanceState.getString("main_product");
            // Overwrites main_product inside the restored params with the separately saved string,
            // so it matches the value written under main_product_json; registerParams is
            // dereferenced here, so the bundle has to carry it.
            registerParams.main_product = savedInstanceState.getString("main_product_json");
        } else {
            // First launch: every value comes from the previous page's extras, with 0 or null for
            // any key that page did not send.
            role = getIntent().getIntExtra("role", 0);
            identityNum = getIntent().getIntExtra("identity_num", 0);
            positionNum = getIntent().getIntExtra("position_num", 0);
            industryNum = getIntent().getIntExtra("industry_num", 0);
            nickName = getIntent().getStringExtra("nick_name");
            contactName = getIntent().getStringExtra("contact_name");
            companyName = getIntent().getStringExtra("company_name");
            companyNameTwo = getIntent().getStringExtra("company_name_two");
            productNum = getIntent().getIntExtra("product_num", 0);
            model = getIntent().getIntExtra("model", 0);
            email = getIntent().getStringExtra("email");
            phone = getIntent().getStringExtra("phone");
            year = getIntent().getIntExtra("year", 0);
            people = getIntent().getIntExtra("people", 0);
            supplyPositionNum = getIntent().getIntExtra("supply_position_num", 0);
            contactNameTwo = getIntent().getStringExtra("contact_name_two");
            shopName = getIntent().getStringExtra("shop_name");
            registerParams = (RegisterParams) getIntent().getSerializableExtra(registerParamsKey);
            address = getIntent().getStringExtra("address");
            addressDetail = getIntent().getStringExtra("address_detail");
            describe = getIntent().getStringExtra("describe");
            supplyAddress = getIntent().getStringExtra("supply_address");
            supplyAddressDetail = getIntent().getStringExtra("supply_address_detail");
            supplyDescribe = getIntent().getStringExtra("supply_describe");
            mainProduct = getIntent().getStringExtra("main_product");
            // Same override as in the restore branch: the JSON string from the extra replaces
            // whatever main_product the passed params held.
            registerParams.main_product = getIntent().getStringExtra("main_product_json");
        }

        uploadParamsList = new ArrayList<UploadParams>();
        imageEntities = new ArrayList<ImageEntity>();
        rootList = new ArrayList<>();
        // Always read from the launching intent, even on recreation, because onSaveInstanceState
        // does not store it; step two can replace it later through onActivityResult.
        rootList = (List<Datum>) getIntent().getSerializableExtra("root_list");
        findViewById(R.id.lblPurchase).setOnClickListener(this);
        findViewById(R.id.lblSupply).setOnClickListener(this);

        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnLastStep).setOnClickListener(this);

        // Paints the current choice. The chosen icon gets its checked drawable and darker label
        // colour, and the other icon gets its unchecked drawable and lighter colour. With role 0
        // the layout's own look is left as is. The same four calls appear in onClick and in the
        // agreement dialog, so a visual change has to be made in all three places.
        if (role == 1) {
            ((ImageView) findViewById(R.id.lblPurchase)).setBackgroundDrawable(getResources().getDrawable(R.drawable.purchase_checked));
            ((ImageView) findViewById(R.id.lblSupply)).setBackgroundDrawable(getResources().getDrawable(R.drawable.supply_unchecked));
            ((TextView)findViewById(R.id.viewPurchase)).setTextColor(getResources().getColor(R.color.text_333333));
            ((TextView)findViewById(R.id.viewSupply)).setTextColor(getResources().getColor(R.color.black_light));
        }else if(role==2){
            ((ImageView) findViewById(R.id.lblSupply)).setBackgroundDrawable(getResources().getDrawable(R.drawable.supply_checked));
            ((ImageView) findViewById(R.id.lblPurchase)).setBackgroundDrawable(getResources().getDrawable(R.drawable.purchase_unchecked));
            ((TextView)findViewById(R.id.viewSupply)).setTextColor(getResources().getColor(R.color.text_333333));
            ((TextView)findViewById(R.id.viewPurchase)).setTextColor(getResources().getColor(R.color.black_light));
        }
        // When isWeiXing is 2 both role icons are disabled, so the role passed in cannot be
        // changed on this page; the back and next buttons stay active.
        if (registerParams.isWeiXing == 2) {
            findViewById(R.id.lblPurchase).setEnabled(false);
            findViewById(R.id.lblSupply).setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Base page handling runs first, then the view id chooses among going back, picking a role
        // and going forward.
        super.onClick(v);
        switch (v.getId()) {
            // Sends every current value back with RESULT_OK so the previous page can refill its
            // form; rootList is cast because putExtra needs a Serializable.
            case R.id.btnLastStep://上一步
                EventTracker.trackClickSilently(pageContext, "Register", "SecondPagePrevious");
                Intent intent = new Intent();
                intent.putExtra("role", role);
                intent.putExtra("identity_num", identityNum);
                intent.putExtra("position_num",positionNum);
                intent.putExtra("industry_num", industryNum);
                intent.putExtra("model", model);
                intent.putExtra("year", year);
                intent.putExtra("people", people);
                intent.putExtra("nick_name", nickName);
                intent.putExtra("contact_name", contactName);
                intent.putExtra("company_name", companyName);
                intent.putExtra("company_name_two", companyNameTwo);
                intent.putExtra("describe", describe);
                intent.putExtra("address", address);
                intent.putExtra("address_detail", addressDetail);
                intent.putExtra("supply_describe", supplyDescribe);
                intent.putExtra("supply_address", supplyAddress);
                intent.putExtra("supply_address_detail", supplyAddressDetail);
                intent.putExtra("position_num",positionNum);
                intent.putExtra("contact_name_two", contactNameTwo);
                intent.putExtra("shop_name", shopName);
                intent.putExtra("email", email);
                intent.putExtra("phone", phone);
                intent.putExtra("supply_position_num", supplyPositionNum);
                intent.putExtra("main_product", mainProduct);
                intent.putExtra("root_list", (Serializable) rootList);
                intent.putExtra("main_product_json", registerParams.main_product);
                // setResult comes before finishActivity so the result intent is already set when
                // the page closes.
                setResult(RESULT_OK, intent);
                finishActivity();

                break;
            // Purchase is selected at once with no dialog and replaces a supply choice.
            case R.id.lblPurchase://选择采购身份
                role = 1;
                ((ImageView) findViewById(R.id.lblPurchase)).setBackgroundDrawable(getResources().getDrawable(R.drawable.purchase_checked));
                ((ImageView) findViewById(R.id.lblSupply)).setBackgroundDrawable(getResources().getDrawable(R.drawable.supply_unchecked));
                ((TextView)findViewById(R.id.viewPurchase)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView)findViewById(R.id.viewSupply)).setTextColor(getResources().getColor(R.color.black_light));
                break;

            case R.id.lblSupply://选择供货身份
                // Role becomes supply only through the agreement dialog's confirm button; tapping
                // supply while it is already selected does nothing, so an existing supply choice
                // is not asked about again.
                if (role != supplyRole) {
                    showAgreementDialog();
                }



                break;

            case R.id.btnSubmit://下一步
                EventTracker.trackClickSilently(pageContext, "Register", "SecondPageNext");

                // Step two opens only after a role is chosen; the click is tracked even when
                // validation fails.
                if(validateIdentity()){
                    // Both branches put the same set of keys, only in a different order, and the
                    // role extra carries the chosen value (1 here, 2 below).
                    if(role==1){
                        Intent stepTwoIntent = new Intent(this, RegisterStepTwoPage.class);
                        stepTwoIntent.putExtra(registerParamsKey, registerParams);
                        stepTwoIntent.putExtra("identity_num", identityNum);
                        stepTwoIntent.putExtra("position_num",positionNum);
                        stepTwoIntent.putExtra("nick_name", nickName);
                        stepTwoIntent.putExtra("contact_name", contactName);
                        stepTwoIntent.putExtra("company_name", companyName);
                        stepTwoIntent.putExtra("describe", describe);
                        stepTwoIntent.putExtra("address", address);
                        stepTwoIntent.putExtra("address_detail", addressDetail);
                        stepTwoIntent.putExtra("role", role);
                        stepTwoIntent.putExtra("company_name_two", companyNameTwo);
                        stepTwoIntent.putExtra("product_num", productNum);
                        stepTwoIntent.putExtra("supply_describe", supplyDescribe);
                        stepTwoIntent.putExtra("supply_address", supplyAddress);
                        stepTwoIntent.putExtra("supply_address_detail", supplyAddressDetail);
                        stepTwoIntent.putExtra("model", model);
                        stepTwoIntent.putExtra("year", year);
                        stepTwoIntent.putExtra("people", people);
                        stepTwoIntent.putExtra("email", email);
                        stepTwoIntent.putExtra("phone", phone);
                        stepTwoIntent.putExtra("supply_position_num", supplyPositionNum);
                        stepTwoIntent.putExtra("industry_num", industryNum);
                        stepTwoIntent.putExtra("contact_name_two", contactNameTwo);
                        stepTwoIntent.putExtra("shop_name", shopName);
                        stepTwoIntent.putExtra("main_product", mainProduct);
                        stepTwoIntent.putExtra("root_list", (Serializable) rootList);
                        stepTwoIntent.putExtra("main_product_json", registerParams.main_product);
                        // Request code 1 is the one onActivityResult handles in its RESULT_OK
                        // case.
                        startActivityForResult(stepTwoIntent,1);

                    }else if(role==2){
                        Intent stepTwoIntent = new Intent(this, RegisterStepTwoPage.class);
                        stepTwoIntent.putExtra(registerParamsKey, registerParams);
                        stepTwoIntent.putExtra("company_name_two", companyNameTwo);
                        stepTwoIntent.putExtra("product_num", productNum);
                        stepTwoIntent.putExtra("supply_describe", supplyDescribe);
                        stepTwoIntent.putExtra("supply_address", supplyAddress);
                        stepTwoIntent.putExtra("supply_address_detail", supplyAddressDetail);
                        stepTwoIntent.putExtra("model", model);
                        stepTwoIntent.putExtra("year", year);
                        stepTwoIntent.putExtra("people", people);
                        stepTwoIntent.putExtra("email", email);
                        stepTwoIntent.putExtra("phone", phone);
                        stepTwoIntent.putExtra("supply_position_num", supplyPositionNum);
                        stepTwoIntent.putExtra("industry_num", industryNum);
                        stepTwoIntent.putExtra("role", role);
                        stepTwoIntent.putExtra("contact_name_two", contactNameTwo);
                        stepTwoIntent.putExtra("shop_name", shopName);
                        stepTwoIntent.putExtra("contact_name", contactName);
                        stepTwoIntent.putExtra("company_name", companyName);
                        stepTwoIntent.putExtra("identity_num", identityNum);
                        stepTwoIntent.putExtra("position_num",positionNum);
                        stepTwoIntent.putExtra("nick_name", nickName);
                        stepTwoIntent.putExtra("describe", describe);
                        stepTwoIntent.putExtra("address", address);
                        stepTwoIntent.putExtra("address_detail", addressDetail);
                        stepTwoIntent.putExtra("main_product", mainProduct);
                        stepTwoIntent.putExtra("root_list", (Serializable) rootList);
                        stepTwoIntent.putExtra("main_product_json", registerParams.main_product);
                        startActivityForResult(stepTwoIntent,1);

                    }
                }


                break;

        }
    }

    @Override
    public void finish() {
            // Every call to finish on this page shows this confirmation instead of closing; the
            // page only closes when the user confirms.
            IosDialog dialog = new IosDialog(this, 2, "确定放弃注册？");

            dialog.setConfirmListener(new IosDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(IosDialog dialog, View view) {

                    // Result code 2 marks the confirmed abandon, distinct from RESULT_OK sent by
                    // the back button and from 4 and 5 sent after step two.
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finishActivity();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }



    //验证是否已选择身份

    private boolean validateIdentity() {

        // 0 is the value role keeps until a choice is made, so it means nothing is chosen;
        // returning false after the toast stops the caller from opening step two.
        if (role == 0) {
            Toast.makeText(this, "请选择您的身份", Toast.LENGTH_SHORT).show();//选择身份

            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 updates the fields; RESULT_OK with any other request
        // code changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Copies back what step two edited. role and productNum are not read, so they keep
                // their values on this page. For example, if step two returns a changed nick_name,
                // nickName takes it and is resent on the next tap of next.
                case 1:
                    identityNum = data.getIntExtra("identity_num", 0);
                    model = data.getIntExtra("model", 0);
                    year = data.getIntExtra("year", 0);
                    people = data.getIntExtra("people", 0);
                    positionNum = data.getIntExtra("position_num",0);
                    industryNum = data.getIntExtra("industry_num", 0);
                    nickName = data.getStringExtra("nick_name");
                    address = data.getStringExtra("address");
                    addressDetail = data.getStringExtra("address_detail");
                    describe = data.getStringExtra("describe");
                    supplyDescribe = data.getStringExtra("supply_describe");
                    supplyAddress = data.getStringExtra("supply_address");
                    supplyAddressDetail = data.getStringExtra("supply_address_detail");
                    contactName = data.getStringExtra("contact_name");
                    companyName = data.getStringExtra("company_name");
                    email = data.getStringExtra("email");
                    phone = data.getStringExtra("phone");
                    companyNameTwo = data.getStringExtra("company_name_two");
                    supplyPositionNum = data.getIntExtra("supply_position_num", 0);
                    contactNameTwo = data.getStringExtra("contact_name_two");
                    shopName = data.getStringExtra("shop_name");
                    mainProduct = data.getStringExtra("main_product");
                    rootList = (List<Datum>) data.getSerializableExtra("root_list");
                    // Keeps the params' main_product in step with the returned JSON string, the
                    // same way onLoadState does.
                    registerParams.main_product = data.getStringExtra("main_product_json");

                    break;

            }
        } else if (resultCode == 5) {

            // Result 5 from step two is passed straight through and this page closes too, so the
            // code reaches the page that opened this one.
            setResult(5);
            finishActivity();
        }else{
            // Any other result ends this page with result 4. For example, RESULT_CANCELED (0) is
            // neither RESULT_OK (-1) nor 5, so it lands here.
            setResult(4, new Intent());
            finishActivity();
        }
    }

    private void showAgreementDialog(){
        // Builds the supply agreement dialog: a web view showing the agreement page plus a
        // checkbox that gates the confirm button.
        View v = LayoutInflater.from(pageContext).inflate(R.layout.agreement_dialog_layout, null);
        WebView webview = (WebView) v.findViewById(R.id.webview);
        CheckBox agreeCheck = (CheckBox) v.findViewById(R.id.agree_check);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setJavaScriptEnabled(true);
        // A missing or empty address is replaced by an empty string, which is what gets loaded.
        String url = App.getWebList().getSettledAgreement();
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            try {
                // The query checks below run against the parsed uri while appends go to the url
                // string, so a parameter already present in the original address is never added
                // twice.
                Uri uri = UrlUtils.toUri(url, AppConstants.AGREEMENT_URL);
                // Extra parameters are added only for an https host under the isoubu domain, and only
                // when the URL does not already have them.
                if (AgentWebView.isOwnHost(uri.getScheme(), uri.getHost())) {
                    if (TextUtils.isEmpty(uri.getQueryParameter("version"))) {
                        if (url.indexOf("?") > -1) {
                            url += "&version=" + AppSession.versionName;
                        } else{
                            url += "?version=" + AppSession.versionName;
                        }
                    }

                    if (TextUtils.isEmpty(uri.getQueryParameter("token"))) {
                        if (url.indexOf("?") > -1) {
                            url += "&token=" + AppSession.getAccessToken();
                        } else{
                            url += "?token=" + AppSession.getAccessToken();
                        }
                    }

                    if (TextUtils.isEmpty(uri.getQueryParameter("version_code"))) {
                        if (url.indexOf("?") > -1) {
                            url += "&version_code=" + AppSession.versionCode;
                        }else{
                            url += "?version_code=" + AppSession.versionCode;
                        }
                    }
                }

            } catch (Exception igore) {
            }
        }

        // Load errors are printed, and the dialog is still built and shown.
        try {
            webview.loadUrl(url);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built from the page context with the inflated view as content; both buttons are set
        // before create so getButton can reach them after show.
        AlertDialog.Builder builder = new AlertDialog.Builder(pageContext);
        builder.setView(v);
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Role becomes supply only here, after the user has checked the box and pressed
                // continue; the icons and labels are repainted the same way as in onLoadState.
                role = supplyRole;
                ((ImageView) findViewById(R.id.lblSupply)).setBackgroundDrawable(getResources().getDrawable(R.drawable.supply_checked));
                ((ImageView) findViewById(R.id.lblPurchase)).setBackgroundDrawable(getResources().getDrawable(R.drawable.purchase_unchecked));
                ((TextView)findViewById(R.id.viewSupply)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView)findViewById(R.id.viewPurchase)).setTextColor(getResources().getColor(R.color.black_light));
            }
        });


        // Cancel leaves role and the current selection unchanged; the AlertDialog closes itself on
        // either button.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        final AlertDialog alertDialog = builder.create();
        // The confirm button follows the checkbox both ways, so unchecking it disables continue
        // again.
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isChecked);
            }
        });
        // getButton returns the buttons only once the dialog is shown, so the initial disable must
        // come after show; this makes ticking the agreement box a precondition for continuing.
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the same keys that onLoadState reads in its restore branch, except rootList,
        // which is read from the intent again.
        outState.putInt("role", role);
        outState.putInt("identity_num", identityNum);
        outState.putInt("position_num", positionNum);
        outState.putInt("industry_num", industryNum);
        outState.putString("nick_name", nickName);
        outState.putString("contact_name", contactName);
        outState.putString("company_name", companyName);
        outState.putString("company_name_two", companyNameTwo);
        outState.putInt("product_num", productNum);
        outState.putInt("model", model);
        outState.putString("email", email);
        outState.putString("phone", phone);
        outState.putInt("year", year);
        outState.putInt("people", people);
        outState.putInt("supply_position_num", supplyPositionNum);
        outState.putString("contact_name_two", contactNameTwo);
        outState.putString("shop_name", shopName);
        outState.putSerializable(registerParamsKey, registerParams);
        outState.putString("address", address);
        outState.putString("address_detail", addressDetail);
        outState.putString("describe", describe);
        outState.putString("supply_address", supplyAddress);
        outState.putString("supply_address_detail", supplyAddressDetail);
        outState.putString("supply_describe", supplyDescribe);
        // main_product_json is stored on its own so onLoadState can put it back into the restored
        // params; registerParams is dereferenced here as well.
        outState.putString("main_product", mainProduct);
        outState.putString("main_product_json", registerParams.main_product);
    }
}
