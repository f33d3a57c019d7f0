/*
 * One anti-aliased paint is shared by every frame. The animators are created on the first start
 * and kept, so later starts reuse them. Bounds set by the host give the drawing area that
 * subclasses read through getDrawWidth and getDrawHeight.
 */
package com.hx.sobu.widget.loadingview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Base of the animated loading indicators. A subclass draws one frame in draw(Canvas, Paint) and
 * builds the animators that move it; the drawable starts and stops them and redraws on each
 * update.
 */
public abstract class LoadingDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until the first start, so createAnimators runs at most once per drawable.
     */
    private ArrayList<ValueAnimator> animators;
    private final ArrayList<ValueAnimator> listened = new ArrayList<ValueAnimator>();

    public LoadingDrawable() {
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
        listened.add(animator);
    }

    public void requestRedraw() {
        invalidateSelf();
    }

    public int getDrawWidth() {
        return getBounds().width();
    }

    public int getDrawHeight() {
        return getBounds().height();
    }

    /**
     * The subclass draws relative to the bounds' top-left corner as (0,0). Restoring to the saved
     * count undoes the translation, so the caller's canvas is left as it was.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int count = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        draw(canvas, paint);
        canvas.restoreToCount(count);
    }

    @Override
    public void start() {
        if (animators == null) {
            animators = createAnimators();
        }
        for (ValueAnimator animator : animators) {
            // Skipping started animators means a second start does not restart one partway through
            // its cycle.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // end() moves each animator to its final value, so the last frame drawn is that
                // end state.
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        // False before the first start, and false once no animator is running.
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the paint's alpha and anti-aliased edges leave pixels partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
