/*
 * Installs a centred TextView as the header at construction and rewrites its text in
 * onStateChanged as PtrFrameLayout moves between states, so the wording follows the pull.
 */
package com.talvetec.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * PtrFrameLayout with a plain text header that tells the user what letting go will do.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private TextView header;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.setTextColor(0xFF666666);
        // A 50dp minimum gives the header height before layout; the parent's headerHeight uses
        // this measured height as the distance a pull must reach to refresh.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        header.setMinHeight(height);
        header.setText("下拉刷新");
        setHeaderView(header);
    }

    @Override
    protected void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE:
                header.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                header.setText("正在刷新...");
                break;
            case STATE_COMPLETE:
                header.setText("刷新完成");
                break;
            // Idle and pull states both show the first prompt again.
            default:
                header.setText("下拉刷新");
                break;
        }
    }
}
