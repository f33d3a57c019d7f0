// Stand-in for ViewPagerIndicator (com.shizhefei.view): ColorGradient, the colour a given step of the way from one colour to another.
package com.shizhefei.view.utils;

import android.graphics.Color;

public class ColorGradient {
    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = Math.max(steps, 1);
    }

    /** Step 0 gives the start colour, step steps the end colour. */
    public int getColor(int step) {
        float f = Math.max(0, Math.min(step, steps)) / (float) steps;
        return Color.argb(mix(Color.alpha(startColor), Color.alpha(endColor), f),
                mix(Color.red(startColor), Color.red(endColor), f),
                mix(Color.green(startColor), Color.green(endColor), f),
                mix(Color.blue(startColor), Color.blue(endColor), f));
    }

    private static int mix(int from, int to, float f) {
        return Math.round(from + (to - from) * f);
    }
}
