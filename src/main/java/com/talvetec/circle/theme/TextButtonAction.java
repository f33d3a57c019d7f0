/*
 * The word and color are stored and applied when the view is created. The setters also update the
 * view directly once it exists.
 */
package com.talvetec.circle.theme;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A title bar whose action is a word, such as 完成 or 保存.
 */
public class TextButtonAction extends TitleBarActionDelegate {

    private String text;
    /**
     * The default color, used unless setTextColor is called.
     */
    private int textColor = Color.parseColor("#FF6600");

    public TextButtonAction(String text, View.OnClickListener listener) {
        super(listener);
        this.text = text;
    }

    @Override
    protected View createActionView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setText(text);
        view.setTextColor(textColor);
        return view;
    }

    public void setText(String text) {
        this.text = text;
        // Before the action view exists only the field changes, and createActionView picks up the
        // new word when it builds the view.
        if (actionView != null) {
            ((TextView) actionView).setText(text);
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        if (actionView != null) {
            ((TextView) actionView).setTextColor(color);
        }
    }
}
