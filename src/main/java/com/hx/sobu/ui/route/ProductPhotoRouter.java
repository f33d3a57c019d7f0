/*
 * Gates access to the product photo page and remembers which scene it was opened for. navigate
 * stores the scene first, and launchPhotoPage reads it when it builds the intent. New suppliers
 * are checked against allow_publish_product instead of is_activited, and they get the
 * upload-product prompt when they are refused. Other users go through the shared page-size,
 * certification and bond-status rules.
 */
package com.hx.sobu.ui.route;

import android.content.Context;
import android.content.Intent;

import com.hx.sobu.App;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.util.AppSession;

public class ProductPhotoRouter {

    /**
     * The value is overwritten by every navigate call and read only in launchPhotoPage, so it
     * holds the latest scene requested.
     */
    public static int scene;

    public static void navigate(Context context, int type) {
        scene = type;
        if (AppSession.currentUser.getIs_new_suppliers() == 1) {
            if (AppSession.currentUser.getAllow_publish_product() == 1) {
                launchPhotoPage(context);
            } else {
                PromptDialogs.showUploadProductDialog(context);
            }
        } else {
            routeByBondStatus(context);
        }
    }

    /**
     * Page size 1 requires cert status 1 or user_verify 1. Page index 1 then applies the bond
     * switch, in which status 3 and unknown values do nothing.
     */
    private static void routeByBondStatus(Context context) {
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() != 1 &&
                AppSession.currentUser.getUser_verify() != 1) {
                PromptDialogs.showLoginRequiredDialog(context);
            } else if (App.getInstance().getPageIndex() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(context);
                        break;
                    case 0:
                        launchPhotoPage(context);
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(context);
                        break;
                    case 2:
                        launchPhotoPage(context);
                        break;
                    default:
                        break;
                }
            } else {
                launchPhotoPage(context);
            }
        } else if (App.getInstance().getPageIndex() == 1) {
            switch (AppSession.currentUser.getBondPayStatus()) {
                case -1:
                    PromptDialogs.showMarginRequiredDialog(context);
                    break;
                case 0:
                    launchPhotoPage(context);
                    break;
                case 1:
                    PromptDialogs.showTopUpDialog(context);
                    break;
                case 2:
                    launchPhotoPage(context);
                    break;
                default:
                    break;
            }
        } else {
            launchPhotoPage(context);
        }
    }

    private static void launchPhotoPage(Context context) {
        Intent intent = new Intent(context, AddProPhotoPage.class);
        // The scene is passed under the key "scene" as the value stored by the latest navigate
        // call.
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }
}
