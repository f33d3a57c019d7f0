/*
 * Opens the add-purchase page, letting roles 1 and 5 through at once. Every other role passes
 * through checkActivation. There new suppliers need to be activated, and the rest go through
 * routeByBondStatus. That method applies the same page-size, certification and bond-status rules
 * as the other routers, showing a PromptDialogs prompt when access is refused. All decisions read
 * AppSession.currentUser and the App singleton, so both must be set before navigate is called.
 */
package com.hx.sobu.ui.route;

import android.content.Context;
import android.content.Intent;

import com.hx.sobu.App;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.purchasemgr.AddNewPurchasePage;
import com.hx.sobu.util.AppSession;

public class PurchaseRouter {

    public static void navigate(Context context) {
        // Roles 1 and 5 skip every activation and bond check.
        if (AppSession.currentUser.getRole() == 1
                || AppSession.currentUser.getRole() == 5) {
            launchPurchase(context);
        } else {
            checkActivation(context);
        }
    }

    private static void launchPurchase(Context context) {
        context.startActivity(new Intent(context, AddNewPurchasePage.class));
    }

    /**
     * New suppliers are judged only by the activation flag; established suppliers go to the bond
     * rules.
     */
    private static void checkActivation(Context context) {
        if (AppSession.currentUser.getIs_new_suppliers() == 1) {
            if (AppSession.currentUser.getIs_activited() == 1) {
                launchPurchase(context);
            } else {
                PromptDialogs.showPublishRequiredDialog(context);
            }
        } else {
            routeByBondStatus(context);
        }
    }

    /**
     * Page size 1 adds a certification test that needs cert status 1 or user_verify 1. Page index
     * 1 then applies the bond switch, and any other index opens the page.
     */
    private static void routeByBondStatus(Context context) {
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() != 1 &&
                AppSession.currentUser.getUser_verify() != 1) {
                PromptDialogs.showLoginRequiredDialog(context);
            } else if (App.getInstance().getPageIndex() == 1) {
                // Statuses 0 and 2 open the page, -1 asks for the margin and 1 asks for a top-up;
                // 3 and any other value fall to default and do nothing.
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(context);
                        break;
                    case 0:
                        launchPurchase(context);
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(context);
                        break;
                    case 2:
                        launchPurchase(context);
                        break;
                    default:
                        break;
                }
            } else {
                launchPurchase(context);
            }
        } else if (App.getInstance().getPageIndex() == 1) {
            switch (AppSession.currentUser.getBondPayStatus()) {
                case -1:
                    PromptDialogs.showMarginRequiredDialog(context);
                    break;
                case 0:
                    launchPurchase(context);
                    break;
                case 1:
                    PromptDialogs.showTopUpDialog(context);
                    break;
                case 2:
                    launchPurchase(context);
                    break;
                default:
                    break;
            }
        } else {
            launchPurchase(context);
        }
    }
}
