package com.talvetec.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.widget.loadingview.PulseSpinner;

/**
 * The one loading dialog of the app: a spinner with a message, shown over the current page while a
 * request runs. Showing a new one replaces the old one; dismissDialogSafely closes it from any
 * state, also when it was never shown or its page is gone.
 */
public class DialogUtil {
    private static Dialog loadingDialog;
    private static PulseSpinner spinner;

    public static Dialog showDialog(final Context context, final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // a page that loads on a worker thread: the dialog is shown on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showDialog(context, message);
                }
            });
            return null;
        }
        dismissDialogSafely();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (110 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackgroundDrawable(background);

        ImageView spinnerView = new ImageView(context);
        spinner = new PulseSpinner();
        spinnerView.setImageDrawable(spinner);
        int size = (int) (40 * density);
        content.addView(spinnerView, new LinearLayout.LayoutParams(size, size));

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setPadding(0, (int) (8 * density), 0, 0);
        content.addView(messageView);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
        }
        loadingDialog = dialog;
        try {
            dialog.show();
            spinner.start();
        } catch (Exception e) {
            loadingDialog = null;
        }
        return loadingDialog;
    }

    public static Dialog showLoading(Context context, String message) {
        return showDialog(context, message);
    }

    public static Dialog showLoadingDialog(Context context, String message) {
        return showDialog(context, message);
    }

    public static void dismissDialogSafely() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // an upload's outcome on the storage library's thread: the dialog is closed on the main thread
            new Handler(Looper.getMainLooper()).post(DialogUtil::dismissDialogSafely);
            return;
        }
        if (spinner != null) {
            spinner.stop();
            spinner = null;
        }
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // the page that held the dialog is already gone
            }
            loadingDialog = null;
        }
    }

    public static void dismissLoading() {
        dismissDialogSafely();
    }

    public static void dismiss() {
        dismissDialogSafely();
    }
}
