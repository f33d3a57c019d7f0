/*
 * Shows a version-update prompt over the HomePage activity. newInstance stores the activity in a
 * static field and the response body in the arguments, and showDialog then shows the fragment.
 * When the status is 2, the close control is hidden and a finished download ends the process. In
 * other cases a finished download or the close control restores the saved login session from
 * stored strings. If that session is incomplete or of an unknown type, the user is sent to the
 * login screen.
 */
package com.hx.sobu.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.UserEntity;
import com.hx.sobu.data.response.versionresp.VersionResp;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.ApkDownloader;

import retrofit2.Response;

public class UpdateFragment extends DialogFragment {

    public static final String TAG = "update_fragment";
    public static final String RESP_KEY = "resp";

    /**
     * The static field is shared by every instance. It is set by newInstance and again in
     * onCreateView, and it is cleared in onDestroy.
     */
    private static HomePage homePage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        // 设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 初始化homePage
        homePage = (HomePage) getActivity();
        // 获取参数
        final VersionResp versionResp = (VersionResp) getArguments().getSerializable(RESP_KEY);
        // 初始化视图
        View v = inflater.inflate(R.layout.update_dialog, container);
        final View close = v.findViewById(R.id.hidden_close);
        // With status 2 the close control is invisible, and because setCancelable(false) also
        // blocks Back, the update button is the only way forward.
        close.setVisibility(versionResp.getStatus() == 2 ? View.INVISIBLE : View.VISIBLE);
        TextView title = (TextView) v.findViewById(R.id.version_title);
        TextView content = (TextView) v.findViewById(R.id.update_content);
        content.setText(versionResp.getResult().getUpdateExplain());
        title.setText(versionResp.getMsg());
        setCancelable(false);
        // 开始下载安装包
        v.findViewById(R.id.update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload(versionResp);
            }
        });
        // 关闭窗口
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home page is marked as loaded before the dialog closes, and the session is
                // then restored or the user is routed to login.
                AppSession.setHomeLoaded();
                dismiss();
                restoreSession();
            }
        });
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points at this fragment's activity, so a newer
        // HomePage set by a later newInstance is kept.
        if (homePage == getActivity()) {
            homePage = null;
        }
    }

    /**
     * Only resp.body() is kept, stored as a Serializable under RESP_KEY, where onCreateView reads
     * it back.
     */
    public static UpdateFragment newInstance(HomePage homePage, Response<VersionResp> resp) {
        UpdateFragment.homePage = homePage;
        UpdateFragment fragment = new UpdateFragment();
        Bundle args = new Bundle();
        args.putSerializable(RESP_KEY, resp.body());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This depends on the static homePage, so newInstance must be called first.
     */
    public void showDialog() {
        show(homePage.getSupportFragmentManager(), TAG);
    }

    /**
     * 开始下载
     */
    private void startDownload(VersionResp versionResp) {
        // The status-2 path finishes the activity and calls System.exit(0) once the download
        // reports a result, so no session is restored.
        if (versionResp.getStatus() == 2) {
            new ApkDownloader(getActivity(), versionResp.getResult().getDownload()).setCallback(new ApkDownloader.DownloadCallback() {
                @Override
                public void onDownloadResult(String destination) {
                    getActivity().finish();
                    System.exit(0);
                }
            });
        } else {
            new ApkDownloader(getActivity(), versionResp.getResult().getDownload()).setCallback(new ApkDownloader.DownloadCallback() {
                @Override
                public void onDownloadResult(String destination) {
                    restoreSession();
                }
            });
        }

    }

    /**
     * 从本地恢复用户会话
     */
    private void restoreSession() {
        String type = EventTracker.getString(homePage, "com.hx.sobu.logintype");
        String token = EventTracker.getString(homePage, "com.hx.sobu.token");
        String uid = EventTracker.getString(homePage, "com.hx.sobu.uid");
        // The token is stored before the type check, so it is set even when the user is then sent
        // to login.
        AppSession.setAccessToken(token);
        // Only the two AppSession shop types and "3" can restore a session; any other type goes to
        // login.
        if (type.equals(AppSession.SHOP_TYPE_DEFAULT)
                || type.equals(AppSession.SHOP_TYPE_FACTORY) || type.equals("3")) {
            // A session needs a non-empty token and a uid other than "0". For example, uid "42"
            // gives a currentUser with uid 42, while a non-numeric uid makes Integer.valueOf throw
            // NumberFormatException.
            if (token.length() > 0 && !uid.equals("0")) {
                AppSession.currentUser = new UserEntity();
                AppSession.currentUser.setUid(Integer.valueOf(uid));
            } else {
                goToLogin();
            }
        } else {
            goToLogin();
        }
    }

    /**
     * 跳转到登录界面
     */
    private void goToLogin() {
        Intent intent = new Intent(homePage, NewLoginActivity.class);
        // NEW_TASK together with CLEAR_TOP starts login in a task with any activities above an
        // existing login page removed, and HomePage is then finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        homePage.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure while sizing is printed and ignored, and the dialog keeps its default size.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                DisplayMetrics dm = new DisplayMetrics();
                homePage.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The width is 75% of the screen, so a 1080-pixel-wide display gives 810 pixels,
                // while the height wraps the content.
                dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
