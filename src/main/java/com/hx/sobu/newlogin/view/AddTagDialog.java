/*
 * Dialog for entering a custom tag. The productStyle flag picks the title and hint, confirm closes
 * the dialog and passes non-empty text to an optional listener, and cancel just closes. Views are
 * bound with ButterKnife after the content view is set in onCreate.
 */
package com.hx.sobu.newlogin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
import com.hx.sobu.R;
import com.talvetec.circle.image.ToastUtil;

/**
 * Description:自定义标签
 */
public class AddTagDialog extends Dialog {


    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Optional, and read only when confirm is tapped, so it may be set before or after the dialog
     * is shown.
     */
    private OnTagConfirmListener listener;

    public void setOnTagConfirmListener(OnTagConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnTagConfirmListener {
        void onTagConfirmed(String s);
    }

    private boolean productStyle;

    public AddTagDialog(@NonNull Context context, boolean productStyle) {
        super(context, R.style.DarkDialog);
        this.productStyle = productStyle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tag);
        // Must follow setContentView, since binding looks up the annotated ids in the dialog's
        // content.
        ButterKnife.bind(this);
        if (productStyle) {
            textTitle.setText("自定义产品风格：");
            et.setHint("请输入文字");
        } else {
            textTitle.setText("自定义品名");
            et.setHint("品名建议7个字以内");
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = et.getText().toString();
                // Empty input shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showShort(getContext(), "输入不能为空");
                } else {
                    // The dialog is dismissed before the listener runs; with no listener set, the
                    // entered text is simply dropped.
                    dismiss();
                    if (listener != null)
                        listener.onTagConfirmed(s);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
