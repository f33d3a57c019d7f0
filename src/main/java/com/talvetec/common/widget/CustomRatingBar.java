/*
 * Draws five stars as paths and fills each one from the left by the part of rating that falls on
 * it. The rating is clamped to 0..5 and can be set as a float, a score or server text. When the
 * bar is enabled and has a listener, touches are turned into whole-star ratings and passed to the
 * listener. Measurement asks for 18 dp per star plus padding, and starWidth divides the actual
 * width into five columns that both touch and drawing use.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars. A rating of 3.5 fills three and a half stars. When the bar is enabled and has a
 * listener, a tap on a star sets the rating to that many whole stars and reports it.
 */
public class CustomRatingBar extends View {
    private static final int STAR_COUNT = 5;

    /** Told about a rating the user picked; pages override either name. */
    public abstract static class RatingChangeListener {
        /**
         * onTouchEvent calls this name; by default it forwards to onRatingChanged, so a subclass
         * that overrides either one hears the pick.
         */
        public void onRatingChange(float rating) {
            onRatingChanged(rating);
        }

        public void onRatingChanged(float rating) {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private RatingChangeListener listener;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setRating(float rating) {
        // Out-of-range values are pinned to the bar, so 7 shows five stars and -1 shows none.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    /** Shows a rating the server sent as text, such as "4.5"; text that is no number shows none. */
    public void showRating(String rating) {
        try {
            // Float.parseFloat throws NullPointerException for null and NumberFormatException for
            // text that is not a number; both cases show an empty bar.
            setRating(Float.parseFloat(rating));
        } catch (NumberFormatException | NullPointerException e) {
            setRating(0);
        }
    }

    public void setScore(float score) {
        setRating(score);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(RatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 18 dp per star, and resolveSize lets an exact or smaller size from the parent
        // take priority.
        int starSize = (int) (18 * getResources().getDisplayMetrics().density);
        int width = resolveSize(starSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or while disabled, the bar is display-only and touches get the
        // default View handling.
        if (!isEnabled() || listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Rounding up gives a touch anywhere in a star's column that star's number. With a 90
            // px width and no padding, each column is 18 px and x = 40 gives 2.22, so 3 stars. A
            // touch at x <= 0 yields 0 or less, which the clamp raises to 1.
            int stars = (int) Math.ceil(x / starWidth());
            stars = Math.max(1, Math.min(STAR_COUNT, stars));
            // Reports only a change, so sliding over one star does not repeat the callback.
            if (stars != rating) {
                setRating(stars);
                listener.onRatingChange(stars);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star fits both its column width and the inner height, so a short bar gives small
        // stars rather than clipped ones.
        float size = Math.min(starWidth(), getHeight() - getPaddingTop() - getPaddingBottom());
        float outer = size * 0.45f;
        float inner = outer * 0.4f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + starWidth() * (i + 0.5f);
            star.reset();
            // The ten points alternate between the outer and inner radius 36 degrees apart,
            // starting straight up at -90 degrees, which traces a five-pointed star.
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float r = k % 2 == 0 ? outer : inner;
                float px = (float) (cx + r * Math.cos(angle));
                float py = (float) (cy + r * Math.sin(angle));
                if (k == 0) {
                    star.moveTo(px, py);
                } else {
                    star.lineTo(px, py);
                }
            }
            star.close();
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // This star's share of the rating, from 0 to 1. For a rating of 3.5, stars 0 to 2 get
            // 1, star 3 gets 0.5 and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // Saving before clipping and restoring after keeps this star's clip from cutting
                // off the next stars.
                canvas.save();
                // Clips to the left fraction of the star's bounding square, so a fill of 0.5
                // paints the coloured star over the left half of the grey one.
                canvas.clipRect(cx - outer, cy - outer, cx - outer + 2 * outer * fill, cy + outer);
                paint.setColor(0xFFFF9800);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
