package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame drawn over the picture: a clear box of the crop size in the middle, the rest
 * dimmed. The box keeps the crop size's proportions and fits the view.
 */
public class CropView extends View {
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int cropWidth = 1;
    private int cropHeight = 1;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setCropSize(int width, int height) {
        cropWidth = Math.max(1, width);
        cropHeight = Math.max(1, height);
        invalidate();
    }

    /** The box in view coordinates. */
    public Rect getFrame() {
        float scale = Math.min(getWidth() * 0.9f / cropWidth, getHeight() * 0.9f / cropHeight);
        int w = (int) (cropWidth * scale);
        int h = (int) (cropHeight * scale);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        frame.set(left, top, left + w, top + h);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect box = getFrame();
        canvas.drawRect(0, 0, getWidth(), box.top, dimPaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, dimPaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, dimPaint);
        canvas.drawRect(box, framePaint);
    }
}
