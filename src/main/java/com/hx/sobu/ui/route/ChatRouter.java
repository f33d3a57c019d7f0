/*
 * Decides whether the current user may open ChatPage with another user, and either starts it or
 * shows a prompt. The checks read AppSession.currentUser and the App singleton's page size and
 * page index, so currentUser must already be set. The order is a role pairing check, then the
 * profile guard, then supplier checks for role 2 only. New suppliers pass once they are activated.
 * Other role-2 users go through the certification and bond-payment rules in routeByBondStatus.
 */
package com.hx.sobu.ui.route;

import android.content.Context;
import android.content.Intent;

import com.hx.sobu.App;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.ProfileGuard;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.image.ToastUtil;

public class ChatRouter {

    public static void openChat(Context context, int otherUid, String otherName,
                                String otherHead, int otherRole) {
        // Two role-1 users may not chat; a toast is shown and nothing else happens.
        if (AppSession.currentUser.getRole() == 1 && otherRole == 1) {
            ToastUtil.showShort(context, "采购商不能和采购商聊天");
        } else if (ProfileGuard.ensureProfileComplete(context)) {
            // Only role 2 gets the supplier checks; any other role that reaches this point opens
            // the chat directly.
            if (AppSession.currentUser.getRole() == 2) {
                if (AppSession.currentUser.getIs_new_suppliers() == 1) {
                    if (AppSession.currentUser.getIs_activited() == 1) {
                        launchChat(context, otherUid, otherName, otherHead, otherRole);
                    } else {
                        PromptDialogs.showPublishRequiredDialog(context);
                    }
                } else {
                    routeByBondStatus(context, otherUid, otherName, otherHead, otherRole);
                }
            } else {
                launchChat(context, otherUid, otherName, otherHead, otherRole);
            }
        }
    }

    /**
     * When the page size is 1, the user needs cert status 1 or user_verify 1 before the bond
     * check; any other page size skips that test. The bond status is checked only when the page
     * index is 1, and otherwise the chat opens. For example, page size 2, page index 1 and bond
     * status 3 show the margin dialog.
     */
    private static void routeByBondStatus(Context context, int otherUid, String otherName,
                                          String otherHead, int otherRole) {
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() != 1 &&
                AppSession.currentUser.getUser_verify() != 1) {
                PromptDialogs.showLoginRequiredDialog(context);
            } else if (App.getInstance().getPageIndex() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    // Statuses 0 and 2 open the chat, 1 asks for a top-up, and -1 and 3 ask for
                    // the margin.
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(context);
                        break;
                    case 0:
                        launchChat(context, otherUid, otherName, otherHead, otherRole);
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(context);
                        break;
                    case 2:
                        launchChat(context, otherUid, otherName, otherHead, otherRole);
                        break;
                    case 3:
                        PromptDialogs.showMarginRequiredDialog(context);
                        break;
                    // Any other status does nothing, so the tap has no visible effect.
                    default:
                        break;
                }
            } else {
                launchChat(context, otherUid, otherName, otherHead, otherRole);
            }
        } else if (App.getInstance().getPageIndex() == 1) {
            switch (AppSession.currentUser.getBondPayStatus()) {
                case -1:
                    PromptDialogs.showMarginRequiredDialog(context);
                    break;
                case 0:
                    launchChat(context, otherUid, otherName, otherHead, otherRole);
                    break;
                case 1:
                    PromptDialogs.showTopUpDialog(context);
                    break;
                case 2:
                    launchChat(context, otherUid, otherName, otherHead, otherRole);
                    break;
                case 3:
                    PromptDialogs.showMarginRequiredDialog(context);
                    break;
                default:
                    break;
            }
        } else {
            launchChat(context, otherUid, otherName, otherHead, otherRole);
        }
    }

    /**
     * The other user's id, name, avatar and role are passed under the keys oid, oname, head and
     * role.
     */
    private static void launchChat(Context context, int otherUid, String otherName,
                                   String otherHead, int otherRole) {
        Intent intent = new Intent(context, ChatPage.class);
        intent.putExtra("oid", otherUid);
        intent.putExtra("oname", otherName);
        intent.putExtra("head", otherHead);
        intent.putExtra("role", otherRole);
        context.startActivity(intent);
    }
}
