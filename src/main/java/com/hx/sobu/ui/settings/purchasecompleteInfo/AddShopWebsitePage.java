/*
 * Adds or edits one online-shop website entry for the purchaser. onLoadState reads the intent
 * extras and prefills the views and the UpdateWebsiteParams. The add button then validates the
 * typed name and URL, copies them into the same params and posts them as JSON. The type extra
 * decides both where the prefill comes from and where the page goes after a successful save.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.UpdateWebsiteParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getpurchasebaseinfo.WebsiteList;
import com.hx.sobu.data.response.getwebfactoryeresp.SubWebsite;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddShopWebsitePage extends Page {

    @BindView(R.id.tv_website_name)
    AppCompatTextView   tvWebsiteName;
    @BindView(R.id.et_name)
    AppCompatEditText   etName;
    @BindView(R.id.et_website)
    AppCompatEditText   etWebsite;
    /**
     * Only one of these two feeds the page, chosen by pageType in onLoadState.
     */
    private SubWebsite subWebsite = null;
    private UpdateWebsiteParams params = null;
    private WebsiteList shopWebsite = null;
    private int pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_website);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);

    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        setPageTitle("我经营的网店");
        subWebsite = (SubWebsite) getIntent().getSerializableExtra("website");
        shopWebsite = (WebsiteList) getIntent().getSerializableExtra("shop_website");
        pageType = getIntent().getIntExtra("type", 0);
        params = new UpdateWebsiteParams(this);
        // Type 100 edits an existing entry: its name, URL, id and url type are copied in. Any
        // other type starts from a website kind, with id 0 and the kind's id as url type. A
        // missing extra leaves the views empty and params as constructed.
        switch (pageType) {
            case 100:
                if (shopWebsite != null) {
                    tvWebsiteName.setText(shopWebsite.getUrl_name());
                    etName.setText(shopWebsite.getUrl_type_name());
                    etWebsite.setText(shopWebsite.getWebsite_url());
                    params.id = shopWebsite.getId();
                    params.website_url_type = shopWebsite.getUrl_type();
                }
                break;
            default:
                if (subWebsite != null) {
                    tvWebsiteName.setText(subWebsite.getName());
                    params.id = 0;
                    params.website_url_type = subWebsite.getId();
                }
                break;
        }
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        submitWebsite();
    }

    private void submitWebsite() {
        // Both values are trimmed, so whitespace-only input counts as empty and stops the submit
        // with a toast.
        String name = etName.getText().toString().trim();
        String website = etWebsite.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入店铺名称");
        } else if (TextUtils.isEmpty(website)) {
            showToast("请输入店铺网址");
        } else {
            params.website_url_name = name;
            params.website_url = website;
            // The name and URL are copied into params only after both checks pass, so the JSON
            // always carries the validated values.
            App.apiService.updateWebsite(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    DialogUtil.dismissDialogSafely();
                    if (response.body() == null) {
                        showToastById(R.string.response_body_null);
                    } else {
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_SUCCESS) {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_KICKED_OUT) {
                                AppSession.logout2(AddShopWebsitePage.this);
                            }
                        } else {
                            showToast(response.body().getMsg());
                            // Type 200 replaces this page with MyOnlineShop; other types return
                            // RESULT_OK to the caller.
                            if (pageType == 200) {
                                returnToShopList();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Only reports the failure and hides the dialog; the page stays open with the
                    // input intact.
                    new ErrorReporter(AddShopWebsitePage.this, "PurchaserInfoService/get_website_url", ThrowableUtil.toErrorString(t));
                    DialogUtil.dismissDialogSafely();
                }
            });
        }

    }

    private void returnToShopList() {
        // finish only schedules the close, so the startActivity call after it still launches the
        // list.
        finish();
        startActivity(new Intent(this, MyOnlineShop.class));
    }
}
