package com.talvetec.common.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of a pull-to-refresh layout. The layout gives it the height of the pull, so it tells its
 * listener when a pull starts (onPulling) and when it has closed again (onReset). style 1 is dark
 * text for light pages, style 2 light text for pages with a coloured top.
 */
public class SCRefreshHeader extends LinearLayout {

    public interface HeaderListener {
        void onPulling();

        void onReset();
    }

    private final TextView textView;
    private HeaderListener listener;
    private boolean open;

    public SCRefreshHeader(Context context, int style) {
        super(context);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(style == 2 ? 0xFFFFFFFF : 0xFF666666);
        textView.setText("下拉刷新");
        addView(textView);
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > 0 && !open) {
            open = true;
            textView.setText("正在刷新...");
            if (listener != null) {
                listener.onPulling();
            }
        } else if (h == 0 && open) {
            open = false;
            textView.setText("下拉刷新");
            if (listener != null) {
                listener.onReset();
            }
        }
    }
}
