package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Chat image cut to the shape of a message bubble: the bubble drawable (a nine-patch) is drawn as
 * a mask and the picture shows only where the bubble is.
 */
public class BubbleImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable bubble;

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Loads the picture and masks it with the bubble drawable bubbleRes. */
    public void loadImage(Object model, int bubbleRes, int placeholder, int error) {
        bubble = getResources().getDrawable(bubbleRes);
        Glide.with(getContext()).load(model).placeholder(placeholder).error(error).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bubble == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        int maskLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        bubble.setBounds(0, 0, getWidth(), getHeight());
        bubble.draw(canvas);
        canvas.restoreToCount(maskLayer);
        canvas.restoreToCount(layer);
    }
}
