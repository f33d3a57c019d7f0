package com.hx.sobu.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.z;
import android.support.v7.app.AlertDialog;

import com.hx.sobu.R;

import d.a.g;

public class PermissionRationaleDialog {

    public static void showRationale(Context context, int message, final g callback) {
        new AlertDialog.Builder(context)
                .a(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@z DialogInterface dialog, int which) {
                        callback.a();
                    }
                })
                .b(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@z DialogInterface dialog, int which) {
                        callback.b();
                    }
                })
                .a(false)
                .b(message)
                .c();
    }

    public static void showOpenSettings(final Activity activity, int message, final boolean finishAfter) {
        new AlertDialog.Builder(activity)
                .a(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@z DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 1);
                        if (finishAfter) {
                            activity.finish();
                        }

                    }
                })
                .a(false)
                .b(message)
                .c();
    }

}
