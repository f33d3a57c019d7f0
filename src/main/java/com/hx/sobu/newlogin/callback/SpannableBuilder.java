/*
 * Builds styled text from segments queued by append, each with a text size and colour given as
 * resource ids. build joins the texts in order and gives each segment a size span and a colour
 * span over exactly its own characters. Resources are resolved when build runs, not when append is
 * called.
 */
package com.hx.sobu.newlogin.callback;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

public class SpannableBuilder {
    private Context context;
    private List<TextSegment> segments;

    private SpannableBuilder(Context context) {
        this.context = context;
        segments = new ArrayList<>();
    }

    public static SpannableBuilder of(Context context) {
        return new SpannableBuilder(context);
    }

    public SpannableBuilder append(String text, int sizeResId, int colorResId) {
        segments.add(new TextSegment(text, sizeResId, colorResId));

        return this;
    }

    public Spannable build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = 0, end = 0;

        for (int i = 0; i < segments.size(); i++) {
            TextSegment seg = segments.get(i);
            String text = seg.getText();

            // end carries over from the previous segment, so texts "ab" then "cde" get ranges 0 to
            // 2 and 2 to 5.
            start = end;
            end += text.length();
            builder.append(text);

            // The dimension resource is converted to whole pixels, which this AbsoluteSizeSpan
            // constructor takes as pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(seg.getSizeResId()));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(seg.getColorResId()));

            // Inclusive flags make text inserted later at a segment's edge take on that segment's
            // style.
            builder.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return builder;
    }

    public Context getContext() {
        return context;
    }

    @AllArgsConstructor

    @Getter
    @Setter
    private class TextSegment {
        String text;
        int sizeResId;
        int colorResId;
    }

    ;
}
