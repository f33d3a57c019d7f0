/*
 * Shows a bottom-anchored, full-width dialog with three title lines and a close button, and takes
 * no arguments. onCreateView inflates the layout and binds its views through
 * ProductServiceFragment2_ViewBinding. onStart sizes the window and fills the titles, and
 * onDestroyView releases the bindings. Tapping bt_close dismisses the dialog.
 */
package com.hx.sobu.ui.productmgr;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hx.sobu.R;
import com.talvetec.common.util.SpannableUtils;

public class ProductServiceFragment2 extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.title1)
    TextView tvTitle1;
    @BindView(R.id.title2)
    TextView tvTitle2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog铺满全屏
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Titles are filled in onStart, which runs after onCreateView, so the bound TextViews
        // already exist; every text goes through SpannableUtils.createFillStrokeText, and only
        // title1 gets fixed content.
        tvTitle.setText(SpannableUtils.createFillStrokeText(""));
        tvTitle1.setText(SpannableUtils.createFillStrokeText("7天内提出申请"));
        tvTitle2.setText(SpannableUtils.createFillStrokeText(""));
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Gravity and width are applied to the window attributes before inflation, so the dialog
        // hugs the bottom edge at full width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        View view = inflater.inflate(R.layout.product_service_layout, container);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the title references and the close listener; calling unbind again throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.bt_close)
    public void onCloseClicked() {
        dismiss();
    }
}
