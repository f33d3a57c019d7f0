package com.hx.sobu.util.permission;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hx.sobu.widget.IosDialog;
import com.yanzhenjie.permission.e_2;
import com.yanzhenjie.permission.g_2;
import com.yanzhenjie.permission.h;

import java.util.List;

public class PermissionRationaleHandler implements g_2<List<String>> {
    @Override
    public void a(Context context, List<String> deniedPermissions, final h callback) {
        List<String> permissionNames = e_2.a(context, deniedPermissions);
        String permissionName = TextUtils.join("、", permissionNames);
        IosDialog iosDialog = new IosDialog(context,2,"为了使应用能正常使用，请允许以下权限\n" + permissionName);
        iosDialog.setLeftListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                callback.b();
                if(dialog!=null)
                dialog.dismiss();
            }
        });
        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                callback.a();
                if(dialog!=null)
                   dialog.dismiss();
            }
        });
        iosDialog.show();
    }
}
