/*
 * Shows an IosDialog that points the user to the app's system settings after permissions were
 * denied. The right button opens the settings page through AndPermission with request code 1000,
 * and the left button only closes the dialog. showSettingDialog is just a second entry point to
 * the same prompt.
 */
package com.hx.sobu.util.permission;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.widget.IosDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public class PermissionSettingHelper {

    /**
     * Request code passed to the AndPermission settings start call.
     */
    private static final int REQUEST_SETTING = 1000;

    /**
     * Show SettingPrompt.
     */
    public static void showSettingPrompt(final Context context, List<String> deniedPermissions) {
        List<String> permissionNames = Permission.transformText(context, deniedPermissions);
        String permissionName = TextUtils.join("、", permissionNames);
        String message =  context.getString(R.string.permission_setting);
        IosDialog iosDialog = new IosDialog(context, 2, message) ;
        iosDialog.setLeftListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                if(dialog!=null) {
                    dialog.dismiss();
                }
            }
        });
        // Settings is launched before the dialog is dismissed, so the dialog stays up until the
        // settings request has been started.
        iosDialog.setRightButton("设置", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                openAppSettings(context);
                if(dialog!=null) {
                    dialog.dismiss();
                }
            }
        });
        iosDialog.show();

    }

    public static void showSettingDialog(Context context, List<String> deniedPermissions) {
        showSettingPrompt(context, deniedPermissions);
    }

    /**
     * Open app specific details settings.
     */
    private static void openAppSettings(Context context) {
        AndPermission.with(context)
                .runtime()
                .setting()
                .start(REQUEST_SETTING);
    }
}
