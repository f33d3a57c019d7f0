/*
 * Collects the account step of registration (shop name, contact, position, mail and phone) into a
 * RegisterDTO that arrives as the "dto" intent extra, then forwards the same object to the
 * "/login/inputBusiness" route. Views are bound in onCreate before the DTO is read and initViews
 * wires the listeners. The position row opens a SelectPairDialog whose chosen key fills etPosition
 * and whose numeric value is mapped by positionName to the string stored on the DTO. The typed
 * fields are copied into the DTO only when the submit button fires onNextClick.
 */
package com.hx.sobu.newlogin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hx.sobu.R;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.FormValidator;
import com.hx.sobu.newlogin.callback.SpannableBuilder;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.common.StaffRole;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.ui.general.Page;

@Route(path = "/login/inputAccount")
public class NewInputAccountActivity extends Page {

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_shop)
    TextView tvShop;

    @BindView(R.id.et_shop)
    EditText etShop;

    @BindView(R.id.tv_contacter)
    TextView tvContacter;

    @BindView(R.id.et_contacter)
    EditText etContacter;

    @BindView(R.id.tv_position)
    TextView tvPosition;

    @BindView(R.id.et_position)
    TextView etPosition;

    @BindView(R.id.v_position)
    LinearLayout vPosition;

    @BindView(R.id.tv_mail)
    TextView tvMail;

    @BindView(R.id.et_mail)
    EditText etMail;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Draft shared with the next step; it comes from the caller's "dto" extra, and
     * onPositionSelected and goToInputBusiness write to it without a null check, so the caller
     * must supply it.
     */
    private RegisterDTO registerDto;

    private void loadRegisterDto() {
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_account);
        // Must run before initViews, because every @BindView field is null until the binding has
        // filled it.
        ButterKnife.bind(this);
        loadRegisterDto();
        setPageTitle("账户信息");
        initViews();
    }

    private void initViews() {

        tvProtocol.setText(SpannableBuilder.of(pageContext)
                .append("继续代表已阅读并同意", R.dimen.sp14, R.color.text_999999)
                .append("《合作协议》", R.dimen.sp14, R.color.color_ff6500).build());

        // Position is listed as required although etPosition is a TextView that is never typed
        // into; its text appears only when onPositionSelected sets it from the picker.
        FormValidator.create()
                .addRequiredField(tvShop, etShop)
                .addRequiredField(tvContacter, etContacter)
                .addRequiredField(tvPosition, etPosition)
                .addOptionalField(tvMail, etMail)
                .addOptionalField(tvPhone, etPhone)
                .bindSubmitButton(tvNext, this::onNextClick);

        // The whole position row, not only the text view, opens the picker.
        vPosition.setOnClickListener(this::onPositionClick);
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/app/web").withString("url", "http://m.shop-app.example/page/module/protocol.html?type=coopeRation").navigation();
            }
        });
        // Only the four typed EditTexts get the watcher; etPosition is filled by the picker and
        // needs none.
        trimSpaceOnChange(etContacter);
        trimSpaceOnChange(etPhone);
        trimSpaceOnChange(etMail);
        trimSpaceOnChange(etShop);
    }

    void onNextClick(View view) {
        goToInputBusiness();
    }

    void onPositionClick(View view) {
        showPositionPicker();
    }

    // Clears the field when a single space is the only input
    private void trimSpaceOnChange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only text that is exactly one space is cleared, so "  " or " a" stay as typed;
                // clearing calls afterTextChanged again with empty text, which fails this check,
                // so it does not recurse.
                if ((editable.toString()).equals(" ")) {
                    editable.clear();
                    editable.append("");
                }
            }
        });
    }


    public void showPositionPicker() {
        // The dialog lists StaffRole.values() and reports the chosen pair back through
        // onPositionSelected.
        SelectPairDialog dialog = new SelectPairDialog(this, "所在职位", StaffRole.values(), this::onPositionSelected);
        dialog.show();
    }

    /**
     * The label the user sees comes from the pair's key, while the stored position comes from
     * positionName(value), so the two can differ if StaffRole keys and this mapping disagree.
     */
    void onPositionSelected(KeyValue<String, Integer> item) {
        etPosition.setText(item.getKey());
        registerDto.setPosition(positionName(item.getValue()));
    }

    /**
     * Maps 1 to 4 to a fixed name each; any other number falls through to the empty string, and a
     * null value throws NullPointerException when the switch unboxes it.
     */
    private String positionName(Integer value) {
        switch (value) {
            case 1:
                return "总经理";
            case 2:
                return "销售经理";
            case 3:
                return "业务员";
            case 4:
                return "面料顾问";
            default:
        }
        return "";
    }

    /**
     * Position was already written by the picker; this copies the typed fields and passes the same
     * DTO under "dto", the key NewInputBusinessActivity reads it back from.
     */
    private void goToInputBusiness() {
        registerDto.setName(textOf(etShop));
        registerDto.setContacter(textOf(etContacter));
        registerDto.setMail(textOf(etMail));
        registerDto.setPhone(textOf(etPhone));
        ARouter.getInstance().build("/login/inputBusiness").withSerializable("dto", registerDto).navigation();
    }

    private String textOf(TextView textView) {
        String text = textView.getText().toString();
        return text.isEmpty() ? "" : text;
    }
}
