/*
 * Opens the seller contact page only when the current user passes the supplier gates, and
 * otherwise shows a prompt dialog. New suppliers need to be activated. Others go through
 * routeByBondStatus, which applies the same page-size, certification and bond rules as ChatRouter.
 * Its bond switch has no case for status 3, so that status falls to default and does nothing.
 * There is no role or profile check here.
 */
package com.hx.sobu.ui.route;

import android.content.Context;
import android.content.Intent;

import com.hx.sobu.App;
import com.hx.sobu.ui.contact.SellerContactPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.util.AppSession;

public class ContactRouter {

    public static void navigate(Context context) {
        if (AppSession.currentUser.getIs_new_suppliers() == 1) {
            if (AppSession.currentUser.getIs_activited() == 1) {
                launchContact(context);
            } else {
                PromptDialogs.showPublishRequiredDialog(context);
            }
        } else {
            routeByBondStatus(context);
        }
    }

    private static void launchContact(Context context) {
        Intent intent = new Intent(context, SellerContactPage.class);
        // CLEAR_TOP brings an existing SellerContactPage in the task forward and removes the
        // activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * With page size 1, a user with cert status other than 1 and user_verify other than 1 gets the
     * login prompt. Otherwise the bond status is checked only when the page index is 1.
     */
    private static void routeByBondStatus(Context context) {
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() != 1 &&
                AppSession.currentUser.getUser_verify() != 1) {
                PromptDialogs.showLoginRequiredDialog(context);
            } else if (App.getInstance().getPageIndex() == 1) {
                // Statuses 0 and 2 open the page, -1 asks for the margin, 1 asks for a top-up, and
                // any other value, including 3, does nothing.
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(context);
                        break;
                    case 0:
                        launchContact(context);
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(context);
                        break;
                    case 2:
                        launchContact(context);
                        break;
                    default:
                        break;
                }
            } else {
                launchContact(context);
            }
        } else if (App.getInstance().getPageIndex() == 1) {
            switch (AppSession.currentUser.getBondPayStatus()) {
                case -1:
                    PromptDialogs.showMarginRequiredDialog(context);
                    break;
                case 0:
                    launchContact(context);
                    break;
                case 1:
                    PromptDialogs.showTopUpDialog(context);
                    break;
                case 2:
                    launchContact(context);
                    break;
                default:
                    break;
            }
        } else {
            launchContact(context);
        }
    }
}
