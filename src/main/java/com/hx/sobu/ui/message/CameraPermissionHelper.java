package com.hx.sobu.ui.message;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import d.a.g;
import d.a.h;

import java.lang.ref.WeakReference;

/**
 * Runtime camera permission handling for SendProductPage.
 */

final class CameraPermissionHelper {
    /**
     * Holds the page weakly so a pending prompt does not keep a finished activity alive. Both
     * callbacks do nothing once the page is gone.
     */
    private static final class WeakPermissionCallback implements g {
        private final WeakReference<SendProductPage> pageRef;

        private WeakPermissionCallback(SendProductPage page) {
            pageRef = new WeakReference<>(page);
        }

        @Override
        public void a() {
            SendProductPage page = pageRef.get();
            if (page != null) {
                ActivityCompat.a(page, CAMERA_PERMISSIONS, REQUEST_CAMERA);
            }
        }

        @Override
        public void b() {
            SendProductPage page = pageRef.get();
            if (page != null) {
                page.showCameraDeniedHint();
            }
        }
    }
    /**
     * Opens the scanner at once when the first check passes. Otherwise it either goes through
     * proceedCameraPermission first or requests the permission directly.
     */
    static void requestCameraPermission(SendProductPage page) {
        // The Context overload checks whether the permissions are already granted,
        // the Activity overload whether a rationale should be shown.
        if (h.a((Context) page, CAMERA_PERMISSIONS)) {
            page.openScanner();
        } else if (h.a(page, CAMERA_PERMISSIONS )) {
            page.proceedCameraPermission(new WeakPermissionCallback(page));
        } else {
            ActivityCompat.a(page, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }

    static void onPermissionResult(SendProductPage page, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // When h.a(page) is below M, grantResults is not consulted and only the current
                // permission check decides.
                if (h.a(page) < Build.VERSION_CODES.M && !h.a((Context) page, CAMERA_PERMISSIONS)) {
                    page.showCameraDeniedHint();
                } else if (h.a(grantResults)) {
                    page.openScanner();
                } else if (!h.a(page, CAMERA_PERMISSIONS)) {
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
     * Must equal the requestCode passed to onPermissionResult. Results for any other code are
     * ignored.
     */
    private static final int REQUEST_CAMERA = 5;
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA,};
}
