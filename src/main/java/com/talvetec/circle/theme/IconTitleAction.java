package com.talvetec.circle.theme;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A title bar whose action is an icon over its word; every page that uses it passes the
 * customer-service icon, whose word is 客服.
 */
public class IconTitleAction extends TitleBarActionDelegate {

    private final int iconRes;

    public IconTitleAction(int iconRes, View.OnClickListener listener) {
        super(listener);
        this.iconRes = iconRes;
    }

    @Override
    protected View createActionView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(11);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        view.setText("客服");
        return view;
    }
}
