package com.hx.sobu.ui.back;

import android.app.Activity;
import android.view.View;

import com.hx.sobu.widget.IosDialog;

/**
 * Asks before a page with unsaved input is left. Confirming closes the page; confirmWithResult
 * first hands the given result code to the page that opened it.
 */
public class BackConfirm {

    public static void confirm(Activity activity) {
        show(activity, false, 0);
    }

    public static void confirmWithResult(Activity activity, int resultCode) {
        show(activity, true, resultCode);
    }

    private static void show(final Activity activity, final boolean withResult, final int resultCode) {
        IosDialog dialog = new IosDialog(activity, IosDialog.TYPE_TWO_BUTTONS, "提示", "确定放弃本次编辑吗？");
        dialog.setLeftButton("取消", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
                if (withResult) {
                    activity.setResult(resultCode);
                }
                activity.finish();
            }
        });
        dialog.show();
    }
}
