/*
 * Character span that draws text both filled and stroked at width 1, with anti-aliasing and
 * dithering turned on.
 */
package com.talvetec.common.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class FillStrokeStyle extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setAntiAlias(true);
        tp.setDither(true);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(1);
    }
}
