/*
 * Gates the QR login page's capture screen behind the camera permission. The page calls
 * requestCameraPermission, which either starts capture at once, asks the page to show a rationale,
 * or makes the system request with code 4. The page must forward the system's answer to
 * onRequestPermissionsResult, which turns it into a start, denied or never-ask-again callback on
 * the page. After a rationale, the flow goes on through CameraPermissionCallback.
 */
package com.hx.sobu.ui.login;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class CameraPermissionHelper {

    /**
     * This code alone is handled in onRequestPermissionsResult; results for any other code are
     * ignored there.
     */
    private static final int cameraRequestCode = 4;
    private static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    private CameraPermissionHelper() {

    }

    static void requestCameraPermission(LoginByQrCodePage activity) {
        // the Context overload checks whether the permissions are already granted
        if (PermissionUtils.hasSelfPermissions((Context) activity, cameraPermissions)) {
            activity.startCaptureActivity();
        } else {
            // the Activity overload checks whether a rationale should be shown first
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
                // Once the rationale is answered, the callback's proceed or cancel either
                // re-enters the system request or reports a denial.
                activity.showCameraRationale(new CameraPermissionCallback(activity));
            } else {
                ActivityCompat.requestPermissions(
                        activity, cameraPermissions, cameraRequestCode);
            }
        }
    }

    static void onRequestPermissionsResult(LoginByQrCodePage activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode:
                // For apps targeting below API 23, the decision rests on the current grant state
                // instead of grantResults, and only a missing permission counts as denied.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23
                        &&
                        !PermissionUtils.hasSelfPermissions((Context) activity, cameraPermissions)) {
                    activity.onCameraPermissionDenied();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        activity.startCaptureActivity();
                    } else {
                        // A denial after which no rationale should be shown means the user chose
                        // not to be asked again, so it is reported apart from a plain denial.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
                            activity.onCameraPermissionNeverAskAgain();
                        } else {
                            activity.onCameraPermissionDenied();
                        }
                    }
                }
                break;
        }
    }

    private static final class CameraPermissionCallback implements PermissionRequest {

        /**
         * Weak so that a pending rationale does not keep a finished page alive; both callbacks do
         * nothing once the page is gone.
         */
        private final WeakReference<LoginByQrCodePage> pageRef;

        private CameraPermissionCallback(LoginByQrCodePage activity) {
            pageRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            LoginByQrCodePage activity = pageRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(
                        activity, cameraPermissions, cameraRequestCode);
            }
        }

        @Override
        public void cancel() {
            LoginByQrCodePage activity = pageRef.get();
            if (activity != null) {
                activity.onCameraPermissionDenied();
            }
        }
    }

}
