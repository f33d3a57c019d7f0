/*
 * Shows a bottom-anchored share dialog with four entries. The two contact entries open contact
 * pages carrying the "path" argument, and every tap closes the dialog. Views are bound in
 * onCreateView and released in onDestroyView through the stored unbinder.
 */
package com.hx.sobu.ui.general;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hx.sobu.R;
import com.hx.sobu.ui.contact.RecentContactPage;
import com.hx.sobu.ui.contact.TalvetecFriendPage;

public class ShareSucceedFragment extends DialogFragment {

    @BindView(R.id.recent)
    LinearLayout recent;
    @BindView(R.id.friend)
    LinearLayout friend;
    @BindView(R.id.wechat)
    LinearLayout wechat;
    @BindView(R.id.movement)
    LinearLayout movement;
    Unbinder unbinder;
    String path;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        // Arguments with a "path" entry are required; the value is kept for the click handlers.
        path = getArguments().getString("path");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Runs after super.onStart has shown the dialog, so full width, content height and the
        // transparent background apply to the shown window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));// 去掉dialog默认白背景
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog gets its content view, which is
        // why it is done here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Gravity BOTTOM pins the sheet to the bottom edge.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        View rootView = inflater.inflate(R.layout.share_screen_dialog, container);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; a second unbind on the same unbinder would
        // throw.
        unbinder.unbind();
    }

    @OnClick({R.id.recent, R.id.friend, R.id.wechat, R.id.movement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recent:
                Intent intent = new Intent(getActivity(), RecentContactPage.class);
                intent.putExtra("path", path);
                startActivity(intent);
                break;
            case R.id.friend:
                Intent friendIntent = new Intent(getActivity(), TalvetecFriendPage.class);
                friendIntent.putExtra("path", path);
                startActivity(friendIntent);
                break;
            case R.id.wechat:
                // The wechat and movement entries start nothing; like the others, they only close
                // the dialog below.
                break;
            case R.id.movement:
                break;
        }
        dismiss();
    }
}
