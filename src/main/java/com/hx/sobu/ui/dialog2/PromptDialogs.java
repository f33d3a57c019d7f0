/*
 * Static helpers that each build and show a one-off prompt dialog over the given context. The
 * confirming button dismisses the dialog and sends the user on: to an auth status check, margin
 * payment, margin top-up, product publishing or a web page. Other helpers ask before abandoning
 * the current screen or exiting the app, and one only informs. No state is kept between calls, and
 * the listeners capture the context, which the abandon and exit dialogs cast to Activity, so
 * callers of those must pass an Activity. Alias methods near the end route other names onto these
 * dialogs.
 */
package com.hx.sobu.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.finance.TopUpMarginPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;

public class PromptDialogs {


    /**
     * 需要认证弹层
     *
     *
     */

    public static void showLoginRequiredDialog(final Context context) {
        // The confirm button runs an auth status check through CheckAuthStatusReq(context, true)
        // and then dismisses; this method opens no page itself.
        IosDialog dialog = new IosDialog(context, 2, "该功能需要认证才能使用");
        dialog.setRightButton("去认证", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                CheckAuthStatusReq req=new CheckAuthStatusReq(context,true);
                req.checkAuthStatus();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 请缴纳保证金弹层
     *
     *
     */

    public static void showMarginRequiredDialog(final Context context) {

        IosDialog dialog = new IosDialog(context, 2, "缴存保证金以便正常使用该功能");
        dialog.setRightButton("去缴存", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                Intent intent = new Intent(context, MarginPage.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 保证金不足
     *
     *
     */

    public static void showTopUpDialog(final Context context) {

        IosDialog dialog = new IosDialog(context, 2, "您当前保证金金额不足，补交以便正常使用该功能");
        dialog.setRightButton("去补交", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                Intent intent = new Intent(context, TopUpMarginPage.class);
                // The deduct margin is read from AppSession.currentUser when the button is tapped,
                // not when the dialog opens, so it reflects the session at that moment.
                intent.putExtra("deduct_margin", AppSession.currentUser.getDeductMargin());
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 放弃弹层
     */

    public static void showAbandonDialog(final Context context)
    {


        IosDialog dialog = new IosDialog(context, 2, "是否放弃当前操作");

        dialog.setRightButton("放弃", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();

                // A Page finishes through finishActivity; any other context is cast to Activity
                // and finished. Dismissing first closes the dialog before its activity goes away.
                if (context instanceof Page) {
                    ((Page)context).finishActivity();
                } else {
                    ((Activity)context).finish();
                }
            }
        });
        // The left button only gets the text 继续; no listener is given for it here.
        dialog.setLeftText("继续");
        dialog.show();

    }

    /**
     * 放弃弹层，含状态码
     */

    public static void showAbandonDialogForResult(final Context context, final int result)
    {


        IosDialog dialog = new IosDialog(context, 2, "是否放弃当前操作");

        dialog.setRightButton("放弃", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                // The given result code is set before finish so that the caller's onActivityResult
                // receives it.
                dialog.dismiss();
                ((Activity)context).setResult(result);
                ((Activity)context).finish();
            }
        });
        dialog.setLeftText("继续");
        dialog.show();

    }

    public static void showExitDialog(final Context context) {
        IosDialog dialog = new IosDialog(context, 2, context.getString(R.string.app_name),
                context.getString(R.string.exit_app_confirm));

        // The title is the app name and the message is the exit prompt; only the right button gets
        // a handler.
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();

                ((Activity)context).finish();
                // Events are flushed after finish but before System.exit(0), which ends the
                // process at once.
                EventTracker.flush(context);

                System.exit(0);
            }
        });
        dialog.show();
    }

    /**
     *产品未发布时候的提示弹层
     *
     *
     */
    public static void showPublishRequiredDialog(final Context context) {

        IosDialog dialog = new IosDialog(context, 2, "发布产品激活店铺后才能正常使用该功能");
        dialog.setRightButton("去发布", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                // Publishing starts at the product photo page, opened with the SCENE_PRODUCT
                // scene.
                Intent intent = new Intent(context, AddProPhotoPage.class);
                intent.putExtra("scene", AppRoutes.SCENE_PRODUCT);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setLeftText("取消");
        dialog.show();
    }

    /**
     * 发布产品时的弹层
     */
    public static void showUploadProductDialog(final Context context) {
        EventTracker.trackEvent(context, "PublishProduct", "ShowAlert", "Show");
        // This helper uses a plain full-screen Dialog with a custom layout instead of IosDialog,
        // so its buttons are found by id.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_product, null);
        dialog.setContentView(view);
        // The dialog is shown before the listeners are attached; the views already exist once the
        // content is set, so the lookups below still find them.
        dialog.show();

        dialog.findViewById(R.id.tv_get_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(context, "PublishProduct", "SafeMoney", "Click");
                context.startActivity(new Intent(context, MarginPage.class));
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.tv_get_quote_and_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(context, "PublishProduct", "Deposit", "Click");
                Intent intent = new Intent(context, WebViewActivity.class);
                // The web page opens only when App.getWebList() and its user strength URL are both
                // set; the dialog is dismissed either way.
                if (App.getWebList() != null && App.getWebList().getUser_strength() != null) {
                    intent.putExtra("url", App.getWebList().getUser_strength());
                    context.startActivity(intent);
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Close is looked up on the inflated view rather than on the dialog; both hold the same
        // view hierarchy.
        view.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    // The pages open the dialogs above under these names too.
    public static void showCertRequired(Context context) { showLoginRequiredDialog(context); }
    /**
     * Each alias here only forwards. The certify names go to the auth prompt, the bond unpaid and
     * pay names to the margin prompt, the reviewing, pending and frozen names to the top-up
     * prompt, the activate names to the publish prompt, and showExitConfirm to the abandon prompt,
     * not to showExitDialog.
     */
    public static void showCertifyPrompt(Context context) { showLoginRequiredDialog(context); }
    public static void showBondUnpaid(Context context) { showMarginRequiredDialog(context); }
    public static void showBondUnpaidPrompt(Context context) { showMarginRequiredDialog(context); }
    public static void showBondPayPrompt(Context context) { showMarginRequiredDialog(context); }
    public static void showBondReviewing(Context context) { showTopUpDialog(context); }
    public static void showBondPendingPrompt(Context context) { showTopUpDialog(context); }
    public static void showBondFrozenPrompt(Context context) { showTopUpDialog(context); }
    public static void showNotActivatedPrompt(Context context) { showPublishRequiredDialog(context); }
    public static void showActivatePrompt(Context context) { showPublishRequiredDialog(context); }
    public static void showExitConfirm(Context context) { showAbandonDialog(context); }

    /**
     * The order is already being paid by the buyer, so it cannot be changed now.
     */
    public static void showInPayingDialog(final Context context) {
        // Uses the IosDialog constructor without the numeric argument that the other prompts pass.
        // Its only button just dismisses the dialog.
        IosDialog dialog = new IosDialog(context, "该订单正在支付中，请稍后再试");
        dialog.setRightButton("知道了", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
