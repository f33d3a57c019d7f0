/*
 * Dialog pinned to the bottom of the screen at full width and content height, with a bottom
 * animation style, that inflates a given layout resource when it is created. Callers reach child
 * views through getContentView, which returns the inflated root only after onCreate has run, for
 * example after show().
 */
package com.hx.sobu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hx.sobu.R;

public class BottomLayoutDialog extends Dialog {

    private Context hostContext = null;
    private View contentView = null;
    private int layoutId;

    public BottomLayoutDialog(@NonNull Context context, int layoutId) {
        super(context, R.style.BaseDialog);
        hostContext = context;
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnim);
        View decoView = window.getDecorView();
        // Clears the decor padding so the full-width setting reaches the screen edges.
        decoView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(hostContext);
        // Inflated with the host context and no parent, so the root's own layout params are
        // dropped and the window attributes set in the constructor control the size.
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
    }

    /**
     * Returns null until onCreate has run.
     */
    public View getContentView() {
        return contentView;
    }
}
