/*
 * Lets the user turn a custom freight option on or off and edit its explanation, then saves the
 * choice when the page closes. onLoadState sets up the switch and the text from the intent extras
 * freight_switch and freight_caption. After that, the switch icon and the text watcher change only
 * local state. finish sends the final state to the server through submitFreight and also returns
 * it to the caller as the activity result.
 */
package com.hx.sobu.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.CustomFreightParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.configureselftakeresp.ConfigureSelfTakeResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义运费
 */

public class CustomFreightPage extends Page {

    @BindView(R.id.img_since_lift)
    ImageView imgSinceLift;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.img_tips)
    View imgTips;
    @BindView(R.id.edit_instruction)
    EditText editInstruction;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.fra_instruction)
    FrameLayout fraInstruction;
    /**
     * Current explanation, kept in step with the edit box by the text watcher; it stays null if
     * the intent had no such extra and the text was never edited.
     */
    private String freightCaption;
    /**
     * Intent value: 1 starts with the switch on, and any other value starts with it off.
     */
    private int freightSwitch;
    /**
     * True means off; finish reads this to choose what to submit.
     */
    private boolean switchOff = true;
    private boolean saved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_custom_freight_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    /**
     * Sends status 0 with an empty caption when the switch is off or the text is empty, and status
     * 1 with the text otherwise. The request is enqueued and not awaited, so the page closes
     * whatever the server replies. The result intent carries freight_caption as typed, even in the
     * status 0 case.
     */
    @Override
    public void finish() {
        if (switchOff || TextUtils.isEmpty(freightCaption)) {
            submitFreight(0, "");
            Intent data = new Intent();
            data.putExtra("status", 0);
            data.putExtra("freight_caption", freightCaption);
            setResult(RESULT_OK, data);
        } else {
            submitFreight(1, freightCaption);
            Intent data = new Intent();
            data.putExtra("status", 1);
            data.putExtra("freight_caption", freightCaption);
            setResult(RESULT_OK, data);
        }
        hideKeyboard(this);
        finishActivity();
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setPageTitle("自定义运费");
        freightCaption = getIntent().getStringExtra("freight_caption");
        freightSwitch = getIntent().getIntExtra("freight_switch", 0);

        if (!TextUtils.isEmpty(freightCaption)) {
            editInstruction.setText(freightCaption);
            // The counter shows characters used out of 100, e.g. a 12-character caption shows
            // 12/100.
            textNum.setText(freightCaption.length() + "/100");
        } else {
            textNum.setText("0/100");
        }

        // Same view states as the img_since_lift toggle in onClick; the two places have to change
        // together.
        if (freightSwitch == 1) {
            switchOff = false;
            imgSinceLift.setImageResource(R.drawable.my_ico_push_enabled);
            textTop.setText("关闭后，将不支持买家下单自定义填写运费");
            fraInstruction.setVisibility(View.VISIBLE);

        } else {
            switchOff = true;
            imgSinceLift.setImageResource(R.drawable.my_ico_push_disabled);
            textTop.setText("开启后，需填写自定义运费说明才能生效");
            fraInstruction.setVisibility(View.GONE);
        }
        editInstruction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A text that is exactly one space or one newline is cleared, so the field cannot
                // start with that character; clearing runs this method again with empty text,
                // which sets freightCaption to empty.
                if (s.toString().equals(" ") || s.toString().equals("\n")) {
                    s.clear();
                }
                if (s.toString().length() > 0) {
                    freightCaption = s.toString();
                    textNum.setText(s.toString().length() + "/100");
                } else {
                    freightCaption = "";
                    textNum.setText("0/100");
                }
            }
        });

    }

    @Override
    @OnClick({R.id.img_tips, R.id.img_since_lift})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_tips:
                // Opens the freight help page whose URL comes from App.getWebList().
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("url", App.getWebList().getFerightDesc());
                startActivity(i);
                break;
            case R.id.img_since_lift:
                // Only flips local state and views; nothing is sent until finish.
                if (switchOff) {
                    switchOff = false;
                    imgSinceLift.setImageResource(R.drawable.my_ico_push_enabled);
                    textTop.setText("关闭后，将不支持买家下单自定义填写运费");
                    fraInstruction.setVisibility(View.VISIBLE);
                } else {
                    switchOff = true;
                    imgSinceLift.setImageResource(R.drawable.my_ico_push_disabled);
                    textTop.setText("开启后，需填写自定义运费说明才能生效");
                    fraInstruction.setVisibility(View.GONE);
                }
                break;

            default:
        }
    }

    /**
     * 提交自定义运费设置
     */
    private void submitFreight(int status, String freightCaption) {
        // Sent as JSON; a success status needs no handling, any other status shows the server
        // message, and a relogin status also logs out.
        CustomFreightParams params = new CustomFreightParams(status, freightCaption);

        App.apiService.configureSelfTake(new Gson().toJson(params)).enqueue(new Callback<ConfigureSelfTakeResp>() {
            @Override
            public void onResponse(Call<ConfigureSelfTakeResp> call, Response<ConfigureSelfTakeResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN)
                            AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigureSelfTakeResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // report
                new ErrorReporter(CustomFreightPage.this, "Freight/configure_self_take", ThrowableUtil.getStackTraceString(t));

            }

        });
    }


    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity act) {
        // Uses the decor view's window token, so no particular focused view is needed to hide the
        // keyboard.
        InputMethodManager mInputMethodManager = (InputMethodManager) act.getSystemService(INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(act.getWindow().getDecorView()
                .getWindowToken(), 0);
    }
}
