/*
 * Shows a bottom-anchored dialog of service sections, each made visible only when its boolean flag
 * in the arguments bundle is true. onCreate reads the flags and onCreateView inflates the layout.
 * onCreateView then binds views through the generated ProductServiceFragment_ViewBinding and
 * applies the flags. onDestroyView releases those bindings, onStart stretches the window to full
 * width over a transparent background, and a tap on edit_bottom closes the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hx.sobu.R;

public class ProductServiceFragment extends DialogFragment {

    /**
     * Bundle keys the caller must use for the section flags; isIn48 is read from the entry stored
     * under KEY_EMPTY.
     */
    public static final String KEY_EMPTY = "";
    public static final String KEY_IS_PROTECTED = "is_protected";
    public static final String KEY_IS_SPOT = "is_spot";
    public static final String KEY_IS_FUTURE = "is_future";
    int dialogStyle;
    Unbinder unbinder;
    @BindView(R.id.protect_layout)
    LinearLayout protectLayout;
    @BindView(R.id.spot_layout)
    LinearLayout spotLayout;
    @BindView(R.id.future_layout)
    LinearLayout futureLayout;
    boolean isProtected;
    boolean isSpot;
    boolean isFuture;
    boolean isIn48;
    @BindView(R.id.in48_layout)
    LinearLayout in48Layout;
    @BindView(R.id.edit_bottom)
    TextView editBottom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; a missing key reads as false and leaves its section untouched.
        isProtected = getArguments().getBoolean(KEY_IS_PROTECTED, false);
        isSpot = getArguments().getBoolean(KEY_IS_SPOT, false);
        isFuture = getArguments().getBoolean(KEY_IS_FUTURE, false);
        isIn48 = getArguments().getBoolean(KEY_EMPTY, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog铺满全屏
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fully transparent ARGB colour, so only the inflated layout's own background is drawn
        // behind the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Gravity and width go into the window attributes before the view is returned, so the
        // dialog sits on the bottom edge and spans the screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);


        View view = inflater.inflate(R.layout.base_service, container);
        unbinder = ButterKnife.bind(this, view);

        // Flags only ever switch sections to VISIBLE; a false flag keeps whatever visibility the
        // layout itself declares.
        if (isProtected)
            protectLayout.setVisibility(View.VISIBLE);
        if (isSpot)
            spotLayout.setVisibility(View.VISIBLE);
        if (isFuture)
            futureLayout.setVisibility(View.VISIBLE);
        if (isIn48)
            in48Layout.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the click listener; a second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.edit_bottom)
    public void onViewClicked() {
        dismiss();
    }
}
