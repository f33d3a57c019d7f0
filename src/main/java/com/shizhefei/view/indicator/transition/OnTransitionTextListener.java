package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 变色动画
 */
public class OnTransitionTextListener implements com.shizhefei.view.indicator.Indicator.OnTransitionListener {
    /**
     * 选中文字的大小、未选中文字的大小及两者之差
     */
    private float a = -1, b = -1, d = -1;
    /**
     * 文字大小是否以px为单位
     */
    private boolean e = false;

    /**
     * 渐变色
     */
    private com.shizhefei.view.utils.ColorGradient c;

    public OnTransitionTextListener() {
    }

    /**
     * Colors are set before sizes. Both setters write separate fields, so the order does not
     * change the result.
     */
    public OnTransitionTextListener(float selectSize, float normalSize, int selectColor,
               int normalColor) {
        this.a(selectColor, normalColor);
        this.a(selectSize, normalSize);
    }

    /**
     * @param selectSize 选中文字的大小
     * @param normalSize 未选中文字的大小
     */
    public final OnTransitionTextListener a(float selectSize, float normalSize) {
        // Clears the px flag. Any caller that wants px units must set e after calling this method.
        this.e = false;
        this.a = selectSize;
        this.b = normalSize;
        // Example: select 18 and normal 14 give d = 4, so process 0.5 gives size 16.
        this.d = this.a - this.b;
        return this;
    }

    public final OnTransitionTextListener a(Context context, int selectResId, int normalResId, int selectSizeRes,
                       int normalSizeRes) {
        a(context, selectResId, normalResId);
        return b(context, selectSizeRes, normalSizeRes);
    }

    /**
     * 单位为px
     */
    public final OnTransitionTextListener b(Context context, int selectResId, int normalResId) {
        Resources resources = context.getResources();
        a((float) resources.getDimensionPixelSize(selectResId),
                (float) resources.getDimensionPixelSize(normalResId));
        // Set after the call to a(), because a() resets e to false.
        this.e = true;
        return this;
    }

    public final OnTransitionTextListener a(Context context, int selectColorResId, int normalColorResId) {
        Resources resources = context.getResources();
        return a(resources.getColor(selectColorResId), resources.getColor(normalColorResId));

    }

    public final OnTransitionTextListener a(int selectColor, int normalColor) {
        c = new com.shizhefei.view.utils.ColorGradient(normalColor, selectColor, 100);
        return this;
    }

    public TextView a(View root, int index) {
        // Throws ClassCastException if root is not a TextView.
        TextView textView = (TextView) root;
        return textView;
    }

    @Override
    public void onTransition(View root, int index, float process) {
        TextView textView = a(root, index);
        // Maps process 0..1 to an integer 0..100, truncated. For example, 0.375 becomes 37.
        int alpha = (int) (100 * process);
        if (c != null) {
            textView.setTextColor(c.getColor(alpha));
        }
        // Both sizes start at -1, so the text size is left alone until positive sizes are given.
        if (b > 0 && a > 0) {
            float sizeNew = b + d * process;
            if (e) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeNew);
            } else {
                // Without the px flag, setTextSize(float) takes the value in sp.
                textView.setTextSize(sizeNew);
            }
        }

    }
}
