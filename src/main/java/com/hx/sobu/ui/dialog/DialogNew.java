/*
 * Shows a two-button confirm dialog built from the dialog_safe_price layout. Callers set the texts
 * and callbacks through a constructor or the public setters and fields, and onCreateView reads
 * them when the view is built. A text that is null or empty leaves that view's text as the layout
 * defines it. Each button runs its own optional DialogAction and then dismisses the dialog. The
 * window gets a transparent background, and touches outside it do not close it.
 */
package com.hx.sobu.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.sobu.R;

@SuppressLint("ValidFragment")
public class DialogNew extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root attributes are not resolved against the
        // dialog container.
        View view = inflater.inflate(R.layout.dialog_safe_price, null);
        // The fields are read only here, so values set after the view is built do not show until
        // the view is created again.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.text_title)).setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            ((TextView) view.findViewById(R.id.text_message)).setText(message);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            ((TextView) view.findViewById(R.id.text_cancel)).setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            ((TextView) view.findViewById(R.id.text_sure)).setText(sureText);
        }
        // The sure callback runs before dismiss(), so it still sees the fragment attached; with no
        // callback the button only closes the dialog.
        view.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onAction();
                }
                dismiss();
            }
        });
        // This mirrors the sure button: the optional cancel callback runs first, then the dialog
        // closes.
        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onAction();
                }
                dismiss();
            }
        });
        // A ColorDrawable with colour 0 is fully transparent, so only the layout's own background
        // is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    /**
     * All six fields stay null when the no-arg constructor is used, and the layout's defaults then
     * show.
     */
    public String title;
    public String message;
    public String cancelText;
    public String sureText;
    public DialogAction cancelListener;
    public DialogAction sureListener;

    public void setCancelListener(DialogAction action) {
        this.cancelListener = action;
    }

    public void setSureListener(DialogAction action) {
        this.sureListener = action;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public DialogNew() {
    }

    public DialogNew(String msg) {
        this.message = msg;
    }

    public DialogNew(String title, String message, String cancel, String sure) {
        this.title = title;
        this.message = message;
        this.cancelText = cancel;
        this.sureText = sure;
    }
    /**
     * This is the only constructor that also sets both callbacks; the others leave them null
     * unless the setters are called.
     */
    public DialogNew(String title, String message, String cancel, String sure
       , DialogAction cancelListener, DialogAction sureListener) {
        this.title = title;
        this.message = message;
        this.cancelText = cancel;
        this.sureText = sure;
        this.cancelListener = cancelListener;
        this.sureListener = sureListener;
    }

}
