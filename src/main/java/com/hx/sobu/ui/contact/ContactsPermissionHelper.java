/*
 * Checks the read-contacts permission for the new-friends page, opening the invite page when it is
 * held and otherwise asking the system with request code 2; the result handler opens the page only
 * on a grant, so a refusal leaves the user where they were.
 */
package com.hx.sobu.ui.contact;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 通讯录权限申请
 *
 */
final class ContactsPermissionHelper {

    private static final int REQUEST_CODE = 2;

    private static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    private ContactsPermissionHelper() {
    }

    /**
     * 检查通讯录权限是否获取
     */
    static void requestContactsPermission(NewFriendsPage newFriendsPage) {
        if (PermissionUtils.hasSelfPermissions(newFriendsPage, CONTACTS_PERMISSIONS)) {
            newFriendsPage.openInvitePage();
        } else {
            ActivityCompat.requestPermissions(newFriendsPage, CONTACTS_PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * 通讯录权限获取结果回调处理
     */
    static void onRequestPermissionsResult(NewFriendsPage newFriendsPage,
                                           int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // For apps targeting below API 23 the grant array is ignored and a missing
                // permission ends the handling silently.
                if (PermissionUtils.getTargetSdkVersion(newFriendsPage) < 23 && !PermissionUtils
                        .hasSelfPermissions(newFriendsPage, CONTACTS_PERMISSIONS)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Permission Granted
                    newFriendsPage.openInvitePage();
                }
                break;
            default:
                break;
        }
    }
}
