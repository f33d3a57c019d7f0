/*
 * Runs the camera permission flow for SendProductPage. requestCameraPermission opens the scanner
 * at once, asks the page to show a rationale with a callback, or fires the system request.
 * onPermissionResult turns the system's answer for the same request code into opening the scanner,
 * a denied hint or the app settings. Both methods are static and keep no state; the page is passed
 * in on each call.
 */
package com.hx.sobu.ui.message;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * Runtime camera permission handling for SendProductPage.
 */

final class CameraPermissionHelper {
    /**
     * Rationale callback handed to the page. It holds the page only weakly, so a dialog still open
     * after the page is gone keeps no reference to it, and proceed or cancel then do nothing.
     */
    private static final class WeakPermissionCallback implements PermissionRequest {
        private final WeakReference<SendProductPage> pageRef;

        private WeakPermissionCallback(SendProductPage page) {
            pageRef = new WeakReference<>(page);
        }

        @Override
        public void proceed() {
            SendProductPage page = pageRef.get();
            if (page != null) {
                ActivityCompat.requestPermissions(page, CAMERA_PERMISSIONS, REQUEST_CAMERA);
            }
        }

        @Override
        public void cancel() {
            SendProductPage page = pageRef.get();
            if (page != null) {
                page.showCameraDeniedHint();
            }
        }
    }
    static void requestCameraPermission(SendProductPage page) {
        // The Context overload checks whether the permissions are already granted,
        // the Activity overload whether a rationale should be shown.
        if (PermissionUtils.hasSelfPermissions((Context) page, CAMERA_PERMISSIONS)) {
            page.openScanner();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(page, CAMERA_PERMISSIONS )) {
            page.proceedCameraPermission(new WeakPermissionCallback(page));
        } else {
            ActivityCompat.requestPermissions(page, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }

    static void onPermissionResult(SendProductPage page, int requestCode, int[] grantResults) {
        // Results with any request code other than REQUEST_CAMERA pass through the switch
        // untouched.
        switch (requestCode) {
            case REQUEST_CAMERA:
                // When PermissionUtils.getTargetSdkVersion(page) is below M, grantResults is not consulted and only the current
                // permission check decides.
                if (PermissionUtils.getTargetSdkVersion(page) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions((Context) page, CAMERA_PERMISSIONS)) {
                    page.showCameraDeniedHint();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    page.openScanner();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(page, CAMERA_PERMISSIONS)) {
                    page.openAppSettingsForCamera();
                } else {
                    page.showCameraDeniedHint();
                }
                break;
        }
    }
    private CameraPermissionHelper() {
    }
    /**
     * Request code that ties the system result back to this flow in onPermissionResult.
     */
    private static final int REQUEST_CAMERA = 5;
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA,};
}
