package com.talvetec.circle.theme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A title bar whose action is an icon, such as the customer-service one.
 */
public class IconTitleAction extends TitleBarActionDelegate {

    private final int iconRes;

    public IconTitleAction(int iconRes, View.OnClickListener listener) {
        super(listener);
        this.iconRes = iconRes;
    }

    @Override
    protected View createActionView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(iconRes);
        return view;
    }
}
