/*
 * Builds two modal AlertDialogs for the runtime permission flow. One lets the user answer a
 * PermissionsDispatcher rationale, and the other sends the user to this app's system details
 * screen. Both dialogs are made non-cancelable, so they can only close through a button.
 */
package com.hx.sobu.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.hx.sobu.R;

import permissions.dispatcher.PermissionRequest;

public class PermissionRationaleDialog {

    /**
     * Allow calls proceed and Deny calls cancel on the request, so the pending request is answered
     * by whichever button is tapped.
     */
    public static void showRationale(Context context, int message, final PermissionRequest callback) {
        new AlertDialog.Builder(context)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        callback.proceed();
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    /**
     * The only button opens the details settings page for this package with request code 1; when
     * finishAfter is true, the activity finishes right after starting that page.
     */
    public static void showOpenSettings(final Activity activity, int message, final boolean finishAfter) {
        new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 1);
                        if (finishAfter) {
                            activity.finish();
                        }

                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

}
