/*
 * A single-field edit page that runs in one of two modes, chosen by the intent's "type" extra: the
 * purchaser's main product or the brand website. onLoadState creates both params objects, sets the
 * title and hint, and prefills the field and the matching params from the intent extras. The title
 * bar's "完成" action trims and checks the text, writes it into the params for the current mode, and
 * calls submit. submit posts those params as JSON, then on success returns RESULT_OK and closes
 * the page.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.CompletionMainProductParams;
import com.hx.sobu.data.params.CompletionWebFactoryParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主营产品输入页面
 */
public class InputMainProductPage extends Page {

    /**
     * Mode values read from the "type" extra; they decide the title, the hint, which params object
     * gets the text and which endpoint submit calls.
     */
    public static final int TYPE_MAIN_PRODUCT = 100;
    public static final int TYPE_WEBSITE = 200;

    @BindView(R.id.et_main_product)
    AppCompatEditText etMainProduct;

    /**
     * Both objects are created in onLoadState whatever the mode, but only the one that matches
     * type is filled and sent.
     */
    private CompletionMainProductParams mainProductParams = null;
    private CompletionWebFactoryParams websiteParams = null;
    private int type;
    /**
     * createThemeDelegate attaches this listener to the title bar's "完成" action, and it checks the
     * input before calling submit so a blank entry is never sent.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The text is trimmed first, so input of only spaces counts as empty; the toast
            // depends on the mode, and a type that matches neither constant shows no toast.
            if (TextUtils.isEmpty(etMainProduct.getText().toString().trim())) {
                if (type == TYPE_MAIN_PRODUCT){
                    showToast("主营产品不能为空");
                }
                if (type == TYPE_WEBSITE){
                    showToast("品牌网站不能为空");
                }
            } else {
                // The trimmed text replaces any value that onLoadState prefilled into the params.
                if (type == TYPE_MAIN_PRODUCT)
                    mainProductParams.main_product = etMainProduct.getText().toString().trim();
                else if (type == TYPE_WEBSITE)
                    websiteParams.url = etMainProduct.getText().toString().trim();
                submit();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_main_product);
        ButterKnife.bind(this);
        // onLoadState is called here, after ButterKnife.bind, because it writes to etMainProduct
        // and needs the bound view.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle inState) {
        super.onLoadState(inState);
        mainProductParams = new CompletionMainProductParams(this);
        websiteParams = new CompletionWebFactoryParams(this);

        String mainProduct = getIntent().getStringExtra("main_product");
        String website = getIntent().getStringExtra("website");
        // When the extra is missing the type is 0, which matches no case, so no title, hint or
        // prefill is applied.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case TYPE_MAIN_PRODUCT:
                setTitleText("主营产品");
                etMainProduct.setHint("请填写主营产品");
                // The field and params are prefilled only when the passed value is non-empty;
                // otherwise the params field keeps whatever its constructor set.
                if (!TextUtils.isEmpty(mainProduct)) {
                    etMainProduct.setText(mainProduct);
                    mainProductParams.main_product = mainProduct;
                }
                break;
            case TYPE_WEBSITE:
                setTitleText("品牌形象网站");
                etMainProduct.setHint("请填写品牌形象网站");
                if (!TextUtils.isEmpty(website)) {
                    etMainProduct.setText(website);
                    websiteParams.url = website;
                }
                break;
        }
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new TextButtonAction("完成", submitClickListener);
    }

    /**
     * 保存
     */
    private void submit() {
        // Both onResponse and onFailure close this loading dialog.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Call<BaseResponse> call = null;
        // Any type other than TYPE_MAIN_PRODUCT, including 0, takes the else branch and sends
        // websiteParams to completeWebFactory.
        if (type == TYPE_MAIN_PRODUCT) {
            call = App.apiService.completePurchaserMainProduct(new Gson().toJson(mainProductParams));
        } else {
            call = App.apiService.completeWebFactory(new Gson().toJson(websiteParams));
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // On success the caller gets RESULT_OK and the page finishes; any other status
                    // shows the server message, and STATUS_LOGOUT also logs the session out.
                    if (status == AppConstants.STATUS_SUCCESS) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(InputMainProductPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The failure goes to ErrorReporter with one fixed label string for both modes,
                // together with the throwable's text.
                new ErrorReporter(InputMainProductPage.this, "User/update_purchaser_base_info", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

}
