/*
 * Returns as a boolean whether the current user may publish, using the rules the routers apply but
 * without showing any dialog.
 */
package com.hx.sobu.ui.route;

import com.hx.sobu.App;
import com.hx.sobu.util.AppSession;

public class PublishPermission {

    public static boolean canPublish() {
        if (AppSession.currentUser.getIs_new_suppliers() == 1) {
            return AppSession.currentUser.getAllow_publish_product() == 1;
        }
        return checkBondPermission();
    }

    private static boolean checkBondPermission() {
        // The result starts as false, so a failed certification check with page size 1 stays
        // denied. For example, cert status 0 and user_verify 0 give false.
        boolean allowed = false;
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 ||
                AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPageIndex() == 1) {
                    int status = AppSession.currentUser.getBondPayStatus();
                    // Only bond statuses 0 and 2 allow publishing; -1, 1, 3 and any other value
                    // deny it.
                    allowed = status == 0 || status == 2;
                } else {
                    allowed = true;
                }
            }
        } else if (App.getInstance().getPageIndex() == 1) {
            int status = AppSession.currentUser.getBondPayStatus();
            allowed = status == 0 || status == 2;
        } else {
            allowed = true;
        }
        return allowed;
    }
}
