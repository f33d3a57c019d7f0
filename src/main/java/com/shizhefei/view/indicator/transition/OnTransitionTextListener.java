/*
 * Drives a TextView's text color and text size from a process value. setColor builds a gradient
 * between the unselected and selected colors, and setSize or setSizeId store both sizes and their
 * difference. onTransition then applies both for the given process. Color and size are set
 * independently, so either can be left unset and is then skipped. The setters return this so calls
 * can be chained, and the last size setter called decides whether sizes are read as px or in the
 * TextView's default unit.
 */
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
    private float selectSize = -1, unSelectSize = -1, sizeDiff = -1;
    /**
     * 文字大小是否以px为单位
     */
    private boolean isPxSize = false;

    /**
     * 渐变色
     */
    private com.shizhefei.view.utils.ColorGradient gradient;

    /**
     * If no setter is called, the gradient stays null and both sizes stay -1, so onTransition
     * changes nothing on the view.
     */
    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener(float selectSize, float normalSize, int selectColor,
               int normalColor) {
        this.setColor(selectColor, normalColor);
        this.setSize(selectSize, normalSize);
    }

    /**
     * @param selectSize 选中文字的大小
     * @param normalSize 未选中文字的大小
     */
    public final OnTransitionTextListener setSize(float selectSize, float normalSize) {
        // Clears the px flag. Any caller that wants px units must set isPxSize after calling this method.
        this.isPxSize = false;
        this.selectSize = selectSize;
        this.unSelectSize = normalSize;
        // Example: select 18 and normal 14 give sizeDiff = 4, so process 0.5 gives size 16.
        this.sizeDiff = this.selectSize - this.unSelectSize;
        return this;
    }

    public final OnTransitionTextListener setValueFromRes(Context context, int selectResId, int normalResId, int selectSizeRes,
                       int normalSizeRes) {
        setColorId(context, selectResId, normalResId);
        return setSizeId(context, selectSizeRes, normalSizeRes);
    }

    /**
     * 单位为px
     */
    public final OnTransitionTextListener setSizeId(Context context, int selectResId, int normalResId) {
        Resources resources = context.getResources();
        // getDimensionPixelSize turns each dimension into a whole pixel count, so fractional
        // dimensions are already rounded before interpolation.
        setSize((float) resources.getDimensionPixelSize(selectResId),
                (float) resources.getDimensionPixelSize(normalResId));
        // Set after the call to setSize(), because setSize() resets isPxSize to false.
        this.isPxSize = true;
        return this;
    }

    public final OnTransitionTextListener setColorId(Context context, int selectColorResId, int normalColorResId) {
        Resources resources = context.getResources();
        return setColor(resources.getColor(selectColorResId), resources.getColor(normalColorResId));

    }

    public final OnTransitionTextListener setColor(int selectColor, int normalColor) {
        gradient = new com.shizhefei.view.utils.ColorGradient(normalColor, selectColor, 100);
        return this;
    }

    /**
     * Casts root directly, so a root that is not a TextView throws ClassCastException. index is
     * not used here, and a subclass can override this method to return a child view instead.
     */
    public TextView getTextView(View root, int index) {
        TextView textView = (TextView) root;
        return textView;
    }

    @Override
    public void onTransition(View root, int index, float process) {
        TextView textView = getTextView(root, index);
        // Scales process by 100 and truncates, so 0.555 gives 55.
        int alpha = (int) (100 * process);
        if (gradient != null) {
            textView.setTextColor(gradient.getColor(alpha));
        }
        // Size is applied only when both sizes are positive. The -1 defaults and any zero size
        // leave the text size untouched.
        if (unSelectSize > 0 && selectSize > 0) {
            float sizeNew = unSelectSize + sizeDiff * process;
            if (isPxSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeNew);
            } else {
                // Without the px flag, the one-argument setTextSize reads the value as scaled
                // pixels (sp).
                textView.setTextSize(sizeNew);
            }
        }

    }
}
