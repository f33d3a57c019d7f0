// Stand-in for ViewPagerIndicator (com.shizhefei.view): ColorGradient, the colour a given step of the way from one colour to another.
package com.shizhefei.view.a;

import android.graphics.Color;

public class a_2 {
    private final int startColor;
    private final int endColor;
    private final int steps;

    public a_2(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = Math.max(steps, 1);
    }

    /** getColor: step 0 gives the start colour, step steps the end colour. */
    public int a(int step) {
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
