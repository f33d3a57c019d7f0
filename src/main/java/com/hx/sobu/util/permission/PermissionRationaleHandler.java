/*
 * An AndPermission rationale that lists the denied permissions in an IosDialog and lets the user
 * either cancel or continue the request.
 */
package com.hx.sobu.util.permission;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hx.sobu.widget.IosDialog;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class PermissionRationaleHandler implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> deniedPermissions, final RequestExecutor callback) {
        // Localized names are joined with the Chinese enumeration comma, so two names become A、B,
        // and the result is appended under a fixed prompt line.
        List<String> permissionNames = Permission.transformText(context, deniedPermissions);
        String permissionName = TextUtils.join("、", permissionNames);
        IosDialog iosDialog = new IosDialog(context,2,"为了使应用能正常使用，请允许以下权限\n" + permissionName);
        iosDialog.setLeftListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                // The left button cancels and the right button executes; each one answers the
                // request first and then dismisses the dialog itself.
                callback.cancel();
                if(dialog!=null)
                dialog.dismiss();
            }
        });
        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                callback.execute();
                if(dialog!=null)
                   dialog.dismiss();
            }
        });
        iosDialog.show();
    }
}
