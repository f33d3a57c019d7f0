package com.hx.sobu.newlogin.activity;

/**
 * The dispatcher PermissionsDispatcher generates for NewLoginActivity's READ_PHONE_STATE methods. Its request and
 * result handling already stand in PhoneStatePermissionHelper, so both calls hand on to it.
 */
final class NewLoginActivityPermissionsDispatcher {
    private NewLoginActivityPermissionsDispatcher() {
    }

    static void onPhoneStatePermissionGrantedWithCheck(NewLoginActivity target) {
        PhoneStatePermissionHelper.requestPhoneStatePermission(target);
    }

    static void onRequestPermissionsResult(NewLoginActivity target, int requestCode, int[] grantResults) {
        PhoneStatePermissionHelper.handlePermissionResult(target, requestCode, grantResults);
    }
}
