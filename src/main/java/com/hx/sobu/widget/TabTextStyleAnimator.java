/*
 * Transition listener for a tab indicator that blends each tab's text color and size by the
 * selection fraction the indicator reports. Color comes from a ColorGradient over 100 steps. Size
 * is interpolated linearly between a start and an end value, which can be plain numbers applied as
 * sp or pixel dimensions from resources. Setters return this so calls can chain. setDimensionRes
 * sets the pixel flag after calling setValueRange, because setValueRange clears it.
 */
package com.hx.sobu.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;

public class TabTextStyleAnimator implements com.shizhefei.view.indicator.Indicator.OnTransitionListener {
    private com.shizhefei.view.utils.ColorGradient colorEvaluator;
    /**
     * -1 marks an unset range; onTransition changes the size only when both ends are positive.
     */
    private float startValue = -1;
    private float endValue = -1;
    private float valueDelta = -1;
    private boolean isDimension = false;

    public TabTextStyleAnimator() {
    }

    public TabTextStyleAnimator(float startValue, float endValue, int startColor, int endColor) {
        setColorRange(startColor, endColor);
        setValueRange(startValue, endValue);
    }

    public final TabTextStyleAnimator setValueRange(float startValue, float endValue) {
        this.isDimension = false;
        this.startValue = startValue;
        this.endValue = endValue;
        // The delta is start minus end, so select 1 gives startValue and select 0 gives endValue.
        // For example, with 14 and 18, select 0.5 gives 18 + (-4 * 0.5) = 16.
        this.valueDelta = startValue - endValue;
        return this;
    }

    /**
     * 设置资源
     *
     * @param color1Res 颜色1资源
     * @param color2Res 颜色2资源
     * @param size1Res  字体大小1资源
     * @param size2Res  字体大小2资源
     */
    public final TabTextStyleAnimator setColorAndSizeRes(Context context, int color1Res, int color2Res, int size1Res, int size2Res) {
        setColorRes(context, color1Res, color2Res);
        setDimensionRes(context, size1Res, size2Res);
        return this;
    }

    /**
     * 设置颜色资源
     *
     * @param startColorRes 开始颜色资源
     * @param endColorRes   结束颜色资源
     */
    public final TabTextStyleAnimator setColorRes(Context context, int startColorRes, int endColorRes) {
        final Resources resources = context.getResources();
        setColorRange(resources.getColor(startColorRes), resources.getColor(endColorRes));
        return this;
    }

    /**
     * 设置字体大小资源
     *
     * @param startRes 开始字体资源
     * @param endRes   结束字体资源
     */
    public final TabTextStyleAnimator setColorId(Context context, int startColorRes, int endColorRes) {
        return setColorRes(context, startColorRes, endColorRes);
    }

    public final TabTextStyleAnimator setDimensionRes(Context context, int startRes, int endRes) {
        final Resources resources = context.getResources();
        setValueRange(resources.getDimensionPixelSize(startRes), resources.getDimensionPixelSize(endRes));
        // Set after setValueRange because that call resets isDimension to false. The sizes are
        // pixels here and are applied with COMPLEX_UNIT_PX.
        isDimension = true;
        return this;
    }

    /**
     * 设置颜色范围值
     *
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     */
    public final TabTextStyleAnimator setColorRange(int startColor, int endColor) {
        // Colors are passed end first, over 100 steps. onTransition samples step (int)(100 *
        // select), for example step 50 for select 0.5.
        colorEvaluator = new com.shizhefei.view.utils.ColorGradient(endColor, startColor, 100);
        return this;
    }

    /**
     * Each tab item view must contain a TextView with the id category_tab; this method can be
     * overridden to locate the text another way.
     */
    public TextView findTabText(final View tabItemView, int position) {
        return (TextView) tabItemView.findViewById(R.id.category_tab);
    }

    @Override
    public void onTransition(final View tabItemView, final int position, final float select) {
        TextView textView = findTabText(tabItemView, position);

        if (colorEvaluator != null) {
            textView.setTextColor(colorEvaluator.getColor((int) (100 * select)));
        }

        if (endValue > 0 && startValue > 0) {
            float value = endValue + valueDelta * select;
            if (isDimension) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            } else {
                // Without the dimension flag, the value goes through setTextSize(float), which
                // treats it as sp.
                textView.setTextSize(value);
            }
        }
    }
}
