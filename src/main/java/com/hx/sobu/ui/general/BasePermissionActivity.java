/*
 * Permission-request layer for Page activities. A caller gets a PermissionBuilder from newBuilder,
 * adds permission names and optional dialog messages, and calls request, which stores the list in
 * the shared permissions field and runs checkAndRequestPermissions. That method reports onGranted
 * at once below API 23 or when nothing is missing, calls onShowRationale when the system says an
 * explanation is due, and otherwise asks the system. onRequestPermissionsResult then routes to
 * onGranted or onDenied. DialogPermissionListener supplies dialogs for the rationale and denial
 * cases that either request again or open the app's settings screen.
 */
package com.hx.sobu.ui.general;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.LogUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限基类
 */

public abstract class BasePermissionActivity extends Page {

    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code are
     * ignored here.
     */
    public static final int REQUEST_PERMISSION_CODE = 100;
    /**
     * Sent with the app-details settings intent; this class does not handle that result.
     */
    public static final int REQUEST_SETTINGS_CODE = 200;

    /**
     * Set by PermissionBuilder.request and read by checkAndRequestPermissions and the dialogs, so
     * it must be set before they run.
     */
    private String[] permissions;
    /**
     * Only the latest listener is kept, so a newer request replaces the one that receives the
     * result.
     */
    private PermissionListener listener;
    private String rationaleMessage = "为了使应用能正常使用，请允许相应权限";
    private String settingsMessage = "为了使应用能正常使用，请在权限管理页面允许相应权限";

    /**
     * 检测并申请权限
     *
     * @param listener 权限监听
     */
    public void checkAndRequestPermissions(PermissionListener listener) {
        // Stored because onRequestPermissionsResult arrives later and must reach the same
        // listener.
        this.listener = listener;
        // Runtime permissions start at API 23 (M); on older systems permissions are granted at
        // install, so success is reported directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (hasDeniedPermission()) {
                // If any permission needs explanation, the system dialog is held back and the
                // listener decides whether to ask again.
                if (shouldShowRationale()) {
                    this.listener.onShowRationale();
                } else {
                    ActivityCompat.requestPermissions(BasePermissionActivity.this, permissions, REQUEST_PERMISSION_CODE);
                }
            } else {
                this.listener.onGranted();
            }
        } else {
            this.listener.onGranted();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // An empty grantResults array counts as denied. It goes to onDenied.
            if (allGranted(grantResults)) {
                listener.onGranted();
            } else {
                listener.onDenied();
            }
        }
    }

    /**
     * Builds a typed array with Array.newInstance so a List<String> becomes a String[]. Returns
     * null for a null or empty list, and also when the conversion throws.
     */
    public <T> T[] toArray(List<T> results, Class<T> clazz) {
        T[] array = null;
        if (results == null || results.size() == 0)
            return array;
        int size = results.size();
        try {
            array = results.toArray((T[]) Array.newInstance(clazz, size));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * 拒绝掉权限事件，内部类实现
     */
    public abstract class DialogPermissionListener implements PermissionListener {
        /**
         * The dialog's right button dismisses it and asks the system again for the same
         * permissions; the answer comes back through onRequestPermissionsResult.
         */
        @Override
        public void onShowRationale() {
            IosDialog dialog = new IosDialog(BasePermissionActivity.this,
                    2, rationaleMessage);
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(IosDialog dialog, View view) {
                    dialog.dismiss();
                     LogUtil.debug("执行再次申请");
                    ActivityCompat.requestPermissions(BasePermissionActivity.this, permissions, REQUEST_PERMISSION_CODE);
                }
            });
            dialog.show();
        }


        /**
         * After a denial, the right button opens this app's details page in system settings,
         * addressed by a package: URI built from the package name.
         */
        @Override
        public void onDenied() {
            IosDialog dialog = new IosDialog(BasePermissionActivity.this,
                    2, settingsMessage);
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(IosDialog dialog, View view) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_SETTINGS_CODE);
                }
            });
            dialog.show();
        }
    }

    /**
     * 是否应该显示请求权限理由界面
     */
    private boolean shouldShowRationale() {
        // Stops at the first permission for which the system says an explanation is due; earlier
        // ones are only logged.
        boolean shouldShow = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                LogUtil.debug("需要再次申请：" + permission);
                shouldShow = true;
                break;
            } else {
                LogUtil.debug("不需要再次申请：" + permission);
            }
        }
        return shouldShow;
    }

    /**
     * 是否被允许授权
     */
    public boolean isGranted(String permission) {
        // Below API 23 every permission counts as granted.
        return Build.VERSION.SDK_INT < 23 || (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 所有权限是否已经被允许授权
     */
    private boolean allGranted(int[] grantResults) {
        // Starts false for an empty result array, so a cancelled request is not a grant. Otherwise
        // the first entry that is not granted ends the loop with false: {GRANTED, DENIED} gives
        // false and {GRANTED, GRANTED} gives true.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                 LogUtil.debug("被允许：" + grantResult);
                granted = true;
            } else {
                granted = false;
                 LogUtil.debug("被拒绝：" + grantResult);
                break;
            }
        }
        return granted;
    }

    /**
     * 是否还有未允许授权的权限
     *
     * @return 有未授权的权限返回true, 否则返回false
     */
    private boolean hasDeniedPermission() {
        // Becomes true at the first permission that is not granted. For example, with two
        // permissions where only the first is granted, the loop reaches the second and returns
        // true.
        boolean hasDenied = false;

        for (String permission : permissions) {
            boolean isGranted = isGranted(permission);

             LogUtil.debug("permission:" + permission + "\tisGranted:" + isGranted);
            if (!isGranted) {
                hasDenied = true;
                 LogUtil.debug("无权限：" + permission);
                break;
            } else {
                 LogUtil.debug("有权限：" + permission);
            }
        }
        return hasDenied;
    }

    /**
     * 权限监听
     */
    public interface PermissionListener {
        void onShowRationale();

        void onDenied();

        void onGranted();
    }

    public PermissionBuilder newBuilder() {
        return new PermissionBuilder();
    }

    /**
     * As an inner class, its message setters write straight to the activity's fields, so a message
     * set on one builder stays for later requests.
     */
    public class PermissionBuilder {
        private List<String> permissionList = new ArrayList<>();

        public PermissionBuilder addPermission(String permission) {
            permissionList.add(permission);
            return this;
        }

        public PermissionBuilder setRationale(String message) {
            rationaleMessage = message;
            return this;
        }

        public PermissionBuilder setSettingsMessage(String message) {
            settingsMessage = message;
            return this;
        }

        public void request(PermissionListener listener) {
            // An empty permission list or a null listener makes request return with no callback at
            // all.
            if (permissionList == null || permissionList.size() == 0 || listener == null)
                return;
            // Replaces the activity-wide permissions array that the rationale re-request and
            // checkAndRequestPermissions use.
            permissions = toArray(permissionList, String.class);
            checkAndRequestPermissions(listener);
        }
    }

}
