/*
 * Compound input view that inflates view_clear_edittext into itself and passes an input type and
 * hint from the ClearEditText styleable to the inner SeparatorEditText. A text watcher keeps the
 * underline colour and the clear button in step with whether the field is empty, and does the same
 * for the eye button in password type 3. The watcher also caches the text length for the eye
 * toggle. getInputText uses getRawText for type 2 and the displayed text for all other types.
 */
package com.hx.sobu.newlogin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;

/**
 * Description:可以清除文字的输入框,右侧有一个按钮切换是否显示密码
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditNameText extends FrameLayout {


    @BindView(R.id.et)
    SeparatorEditText et;
    @BindView(R.id.iv_clear)
    View ivClear;
    @BindView(R.id.line)
    View line;

    //0X001 普通类型  纯输入

    //0x002 混合类型

    //0x003 密码类型
    private int inputType = 0X001;
    private String hint = "";
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_eye)
    ImageView ivEye;

    /**
     * Starts false; the eye button flips it and picks the text transformation from it.
     */
    private boolean passwordVisible;
    /**
     * Length recorded by the last afterTextChanged, used to put the cursor at the end after the
     * transformation changes.
     */
    private int textLength;


    public ClearEditNameText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordVisible = false;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        // Index 0 is the input type, defaulting to 1, and index 1 is the hint, which is null if
        // unset; 0x003 equals the 3 checked below.
        inputType = array.getInteger(0, 0X001);
        hint = array.getString(1);

        // Recycled before inflation because both values have already been copied out.
        array.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_clear_edittext, this, true);
        ButterKnife.bind(this);
        et.setInputMode(inputType);
        et.setHint(hint);
        // Focus is requested as soon as the view is built.
        et.requestFocus();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only text equal to a single space is wiped, so a lone leading space is refused
                // while " a" stays.
                if (editable.toString().equals(" ")) {
                    editable.clear();
                    editable.append("");
                }
                textLength = editable.length();
                if (textLength == 0) {
                    line.setBackgroundColor(context.getResources().getColor(R.color.divider_E3E3E3));
                    ivClear.setVisibility(GONE);
                    // For type 3 the eye is shown only while the field holds text.
                    if (inputType == 3) {
                        ivEye.setVisibility(GONE);
                    }
                } else {
                    line.setBackgroundColor(context.getResources().getColor(R.color.color_ff6500));
                    ivClear.setVisibility(VISIBLE);
                    if (inputType == 3)
                        ivEye.setVisibility(VISIBLE);

                }
            }
        });
        ivEye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordVisible) {
                    ivEye.setImageResource(R.drawable.bu_icon_eyes_hui);
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor back at the cached end position after the transformation
                    // switch.
                    et.setSelection(textLength);
                    passwordVisible=false;
                } else {
                    ivEye.setImageResource(R.drawable.bu_icon_eyes_clicked);
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et.setSelection(textLength);
                    passwordVisible=true;
                }
            }
        });
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                et.setText("");
            }
        });
    }

    public String getInputText() {
        // Type 2 reads getRawText from SeparatorEditText instead of the shown text.
        return inputType == 2 ? et.getRawText() : et.getText().toString();
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        et.addTextChangedListener(textWatcher);
    }

    public EditText getEditText(){
        return et;
    }

    public void setText(String s){
        et.setText(s);
    }
}
