/*
 * Routes a HomePage's request to scan through the camera permission flow: open the scanner when
 * the permission is already held, let the page show its rationale when the system says one is due,
 * or ask the system directly. Every system request here uses request code 3.
 * handleCameraPermissionResult turns the grant result for that code into opening the scanner, a
 * never-ask notice or the rationale again.
 */
package com.hx.sobu.ui.general;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class CameraPermissionHelper {

    private static final String[] CAMERA_PERMISSIONS = {android.Manifest.permission.CAMERA};
    private static final int REQUEST_CODE_GENERIC = 3;

    private CameraPermissionHelper() {}

    static void requestCameraPermission(HomePage page) {
        if (PermissionUtils.hasSelfPermissions((Context) page, CAMERA_PERMISSIONS)) {
            page.openScanner();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(page, CAMERA_PERMISSIONS)) {
            page.requestCameraPermission(new CameraPermissionCallback(page));
        } else {
            ActivityCompat.requestPermissions(page, CAMERA_PERMISSIONS, REQUEST_CODE_GENERIC);
        }
    }

    static void handleCameraPermissionResult(HomePage page, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_GENERIC: {
                // For apps targeting below SDK 23, the live permission check decides before
                // grantResults is looked at. Any request code other than 3 is ignored.
                if (PermissionUtils.getTargetSdkVersion(page) < 23 && !PermissionUtils.hasSelfPermissions((Context) page, CAMERA_PERMISSIONS)) {
                    page.showCameraRationale();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    page.openScanner();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(page, CAMERA_PERMISSIONS)) {
                    page.onCameraNeverAsk();
                } else {
                    page.showCameraRationale();
                }
                break;
            }
        }
    }

    private static final class CameraPermissionCallback implements PermissionRequest {
        /**
         * Weak, so a pending callback does not keep the page reachable. proceed and cancel do
         * nothing once the page has been collected.
         */
        private final WeakReference<HomePage> pageRef;

        private CameraPermissionCallback(HomePage page) {
            this.pageRef = new WeakReference<>(page);
        }

        @Override
        public void proceed() {
            HomePage page = pageRef.get();
            if (page != null) {
                // Reuses request code 3 so the answer lands in the case that
                // handleCameraPermissionResult handles.
                ActivityCompat.requestPermissions(page, CAMERA_PERMISSIONS, REQUEST_CODE_GENERIC);
            }
        }

        @Override
        public void cancel() {
            HomePage page = pageRef.get();
            if (page != null) {
                page.showCameraRationale();
            }
        }
    }
}
