/*
 * Each setter clamps its value and calls postInvalidate, which the platform allows from any
 * thread; onDraw then turns progress over max into the sweep of an arc.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: a grey ring with the done part drawn over it as an arc from the top.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The ring is 3 dp thick, converted to pixels for this screen.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public synchronized void setMax(int max) {
        // A max of at least 1 keeps the division in onDraw from dividing by zero.
        this.max = Math.max(1, max);
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Progress is held between 0 and the current max.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // The radius is inset by a full stroke width so the ring stays inside the smaller side.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawCircle(cx, cy, radius, paint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(0xFF1E88E5);
        // The arc starts at -90 degrees (12 o'clock) and runs clockwise; for example, 25 of 100
        // sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
