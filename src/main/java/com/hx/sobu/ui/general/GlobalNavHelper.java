/*
 * Holds navigation entry points shared across screens. A corner popup, inflated under an anchor
 * view, logs a tracking event when it opens and on each choice, then dismisses itself and routes
 * to the contact or purchase destination. openSellerEntry reads the app's page settings and the
 * session user's certification and bond status to choose between a prompt dialog and starting
 * SellerContactPage or the message page.
 */
package com.hx.sobu.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.ui.contact.SellerContactPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.route.ContactRouter;
import com.hx.sobu.ui.route.PurchaseRouter;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

public class GlobalNavHelper {

    /**
     * Show the Deals/Messages corner navigation popup from an anchor view.
     */
    public static void showCornerNavPopup(final Activity activity, View anchor) {
        // Logged with category and action both "Global" each time the popup opens, before any
        // choice is made.
        EventTracker.trackEvent(activity, "Global", "Global");

        View contentView = activity.getLayoutInflater().inflate(R.layout.home_corner_nav_pop, null);
        final TextView openOrderTv = (TextView) contentView.findViewById(R.id.open_order);
        final TextView lookForTv = (TextView) contentView.findViewById(R.id.look_for);

        // The popup is focusable and outside touches are enabled. Together with the non-null
        // background set below, a tap outside the popup closes it.
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Drawn below the anchor and shifted up 20 pixels, so it overlaps the anchor's lower edge.
        popupWindow.showAsDropDown(anchor, 0, -20);

        openOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(activity, "Global", "Deal");
                // The popup is dismissed before routing, so it is gone whatever the router does
                // next.
                popupWindow.dismiss();
                ContactRouter.navigate(activity);
            }
        });

        lookForTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(activity, "Global", "Message");
                popupWindow.dismiss();
                PurchaseRouter.navigate(activity);
            }
        });
    }

    /**
     * Checks certification and bond status, then opens SellerContactPage or the message page.
     *
     * @param toContact 1 = open SellerContactPage, otherwise open the message page
     */
    public static void openSellerEntry(Activity activity, int toContact) {
        // With page size 1, the user must be certified or verified before anything opens. With any
        // other page size, the else branch skips that check and goes straight to the bond rules.
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {

                if (App.getInstance().getPageIndex() == 1) {
                    // Bond status decides the outcome. -1 shows the margin prompt, 1 shows the
                    // top-up prompt, 0 and 2 open the target, and any other value does nothing.
                    // For example, page size 2, page index 1 and status 1 show only the top-up
                    // dialog.
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showMarginRequiredDialog(activity);
                            break;
                        case 0:
                            if (toContact == 1) {
                                Intent intent = new Intent(activity, SellerContactPage.class);
                                // CLEAR_TOP reuses an existing SellerContactPage on the back stack
                                // by finishing the activities above it, instead of adding another
                                // copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                            } else {
                                openMessagePage(activity);
                            }
                            break;
                        case 1:
                            PromptDialogs.showTopUpDialog(activity);
                            break;
                        case 2:
                            if (toContact == 1) {
                                Intent intent = new Intent(activity, SellerContactPage.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                            } else {
                                openMessagePage(activity);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Any page index other than 1 opens the target without looking at bond status.
                    if (toContact == 1) {
                        Intent intent = new Intent(activity, SellerContactPage.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else {
                        openMessagePage(activity);
                    }
                }
            } else {
                // A user who is neither certified nor verified gets the login prompt, and nothing
                // opens.
                PromptDialogs.showLoginRequiredDialog(activity);
            }
        } else {
            // Same bond-status rules as the certified branch above, reached without the
            // certification check.
            if (App.getInstance().getPageIndex() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(activity);
                        break;
                    case 0:
                        if (toContact == 1) {
                            Intent intent = new Intent(activity, SellerContactPage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } else {
                            openMessagePage(activity);
                        }
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(activity);
                        break;
                    case 2:
                        if (toContact == 1) {
                            Intent intent = new Intent(activity, SellerContactPage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } else {
                            openMessagePage(activity);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                if (toContact == 1) {
                    Intent intent = new Intent(activity, SellerContactPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    openMessagePage(activity);
                }
            }
        }
    }

    /**
     * Open the message page.
     */
    public static void openMessagePage(Activity activity) {
        // The same destination that the popup's Message choice routes to.
        PurchaseRouter.navigate(activity);
    }

    public static void showMoreMenu(Activity activity, View anchor) {
        // Delegates entirely to showCornerNavPopup, so both entry points show the same popup and
        // log the same event.
        showCornerNavPopup(activity, anchor);
    }
}
