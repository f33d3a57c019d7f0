/*
 * Routes the add-friends page's camera request: with permission held it opens the scanner at once;
 * if Android says a rationale is due it lets the page explain first through a callback; otherwise
 * it asks the system directly. The page is expected to pass its permission result to
 * onRequestPermissionsResult, which matches on request code 1 and ends in openScanner,
 * onCameraPermissionDenied or onCameraNeverAskAgain.
 */
package com.hx.sobu.ui.contact;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * 摄像头权限申请
 *
 */
final class CameraPermissionHelper {

    private static final int CAMERA_REQUEST_CODE = 1;

    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private CameraPermissionHelper() {
    }

    /**
     * Check for the camera permission and request it if it has not yet been granted.
     */
    static void requestCameraPermission(AddFriendsPage addFriendsPage) {
        if (PermissionUtils.hasSelfPermissions(addFriendsPage, CAMERA_PERMISSIONS)) {
            addFriendsPage.openScanner();
        } else {
            // A true rationale flag means the user has refused before, so the request waits until
            // the user answers the page's explanation.
            if (PermissionUtils.shouldShowRequestPermissionRationale(addFriendsPage,
                    CAMERA_PERMISSIONS)) {
                // 沒有打開摄像头权限就显示申请页面
                addFriendsPage.showCameraRationale(new CameraRationaleCallback(addFriendsPage));
            } else {
                ActivityCompat.requestPermissions(addFriendsPage, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * Handles the result of the camera permission request.
     */
    static void onRequestPermissionsResult(AddFriendsPage addFriendsPage,
                                           int requestCode, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // For apps targeting below API 23 the grant array is not relied on; the current
                // permission state decides, and a missing permission is reported as a plain denial
                // without reaching the checks below.
                if (PermissionUtils.getTargetSdkVersion(addFriendsPage) < 23 && !PermissionUtils
                        .hasSelfPermissions(addFriendsPage, CAMERA_PERMISSIONS)) {
                    addFriendsPage.onCameraPermissionDenied();
                    return;
                }

                // After a refusal, a false rationale flag is how Android signals that the user
                // picked don't ask again, so that case gets its own handler.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Permission Granted
                    addFriendsPage.openScanner();
                } else {
                    // Permission Denied
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(addFriendsPage,
                            CAMERA_PERMISSIONS)) {
                        addFriendsPage.onCameraNeverAskAgain();
                    } else {
                        addFriendsPage.onCameraPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class CameraRationaleCallback implements PermissionRequest {

        /**
         * Held weakly so a pending rationale does not keep the page alive; once the page is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<AddFriendsPage> pageRef;

        private CameraRationaleCallback(AddFriendsPage addFriendsPage) {
            pageRef = new WeakReference<>(addFriendsPage);
        }

        @Override
        public void proceed() {
            AddFriendsPage addFriendsPage = pageRef.get();
            if (addFriendsPage != null) {
                ActivityCompat.requestPermissions(addFriendsPage, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
            }
        }

        @Override
        public void cancel() {
            AddFriendsPage addFriendsPage = pageRef.get();
            if (addFriendsPage != null) {
                addFriendsPage.onCameraPermissionDenied();
            }
        }
    }
}
