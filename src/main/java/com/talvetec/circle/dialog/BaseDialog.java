/*
 * The setters only store values. Each show builds a new AlertDialog from the values held at that
 * moment, so changes after show do not reach a dialog already on screen, and a second show opens a
 * second dialog.
 */
package com.talvetec.circle.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A question with a cancel and a confirm button. The listener hears which one was pressed; the
 * dialog closes either way.
 */
public class BaseDialog {
    private final Context context;
    private String title;
    private String message;
    /**
     * These are the default labels for the two buttons, used when setCancelText or setConfirmText
     * is not called.
     */
    private String cancelText = "取消";
    private String confirmText = "确定";
    private SimpleDialogListener listener;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setListener(SimpleDialogListener listener) {
        this.listener = listener;
    }

    public void setOnConfirmListener(SimpleDialogListener listener) {
        setListener(listener);
    }

    public void show() {
        // Showing a dialog on an activity that is finishing can fail because its window is going
        // away, so the call does nothing then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // An empty or null title or message leaves that part out of the dialog.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the listener runs. With no listener, pressing a button
                // only closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        builder.show();
    }
}
