/*
 * Wraps a string in a SpannableStringBuilder whose full length carries a nested span with the same
 * fill-and-stroke paint settings as FillStrokeStyle.
 */
package com.talvetec.common.util;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class SpannableUtils {

    public static SpannableStringBuilder createFillStrokeText(String text) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        // text must not be null, since its length sets the span end; EXCLUSIVE_EXCLUSIVE keeps
        // text inserted later at either end from taking the style.
        spanBuilder.setSpan(new FillStrokeSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    static class FillStrokeSpan extends CharacterStyle {

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setAntiAlias(true);
            tp.setDither(true);
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(1);
        }
    }
}
