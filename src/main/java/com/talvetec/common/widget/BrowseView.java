/*
 * Shows a bitmap through one Matrix that three paths change: onLayout fits and centres a new
 * picture once, the scale detector pinches around the focus point, and onTouchEvent drags it with
 * one finger. The placed flag links setImageBitmap to onLayout, so each new picture gets fitted
 * once and later gestures are not undone. cropBitmap renders the view as it currently looks and
 * cuts out the CropView frame. This relies on both views sharing a parent, so their getLeft and
 * getTop values can be compared.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the crop frame. It can be dragged and pinched; cropBitmap returns the part of
 * it that lies inside the CropView's frame.
 */
public class BrowseView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private boolean placed;

    public BrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Clearing the flag makes the next layout fit the new picture; the requestLayout call
        // makes sure that layout happens.
        placed = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first layout the width is 0, which would give a scale of 0, so the fit waits
        // until the view has a size.
        if (!placed && getDrawable() != null && getWidth() > 0) {
            // Fit the picture to the view and centre it.
            int dw = getDrawable().getIntrinsicWidth();
            int dh = getDrawable().getIntrinsicHeight();
            // Takes the smaller ratio so the whole picture fits: in a 1080x1920 view a 2000x1000
            // picture scales by min(0.54, 1.92) = 0.54 to 1080x540, and the translate then moves
            // it down (1920 - 540) / 2 = 690.
            float scale = Math.min(getWidth() / (float) dw, getHeight() / (float) dh);
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
            setImageMatrix(matrix);
            placed = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees the event first so that isInProgress below already reflects it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored while a pinch runs or two fingers are down, so scaling does
                // not also pan.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // The last point is updated even when nothing moved, so a drag that resumes after
                // a pinch starts from the current finger and does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, the drag continues from the other finger. Index 0 leaving
                // means pointer 1 stays, and any other index means pointer 0 stays.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    public Bitmap cropBitmap(CropView cropView) {
        Rect frame = cropView.getFrame();
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        // The two views lie on top of each other; the frame is taken from this view's drawing.
        int left = Math.max(0, frame.left + cropView.getLeft() - getLeft());
        int top = Math.max(0, frame.top + cropView.getTop() - getTop());
        // The cut is trimmed to the rendered bitmap, and the clamps above keep its origin
        // non-negative.
        int width = Math.min(frame.width(), whole.getWidth() - left);
        int height = Math.min(frame.height(), whole.getHeight() - top);
        // Bitmap.createBitmap throws for a width or height of 0, so each side is at least 1.
        Bitmap result = Bitmap.createBitmap(whole, left, top, Math.max(1, width), Math.max(1, height));
        // createBitmap can return the source itself when the region covers all of it, and
        // recycling then would destroy the result.
        if (result != whole) {
            whole.recycle();
        }
        return result;
    }
}
