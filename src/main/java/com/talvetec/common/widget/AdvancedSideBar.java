/*
 * Draws a vertical strip of 27 index letters and turns touches on it into letter picks.
 * onTouchEvent maps the finger's height to a row, keeps that row in selected, reports each new row
 * to the listener and shows it in the hint view. onDraw reads selected to colour that row, and
 * invalidate after every touch keeps the two in step. Lifting or cancelling the touch clears
 * selected and hides the hint.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and #) index at the side of a contact list. Touching or sliding over it reports the
 * letter under the finger and shows it in the hint view while the finger is down.
 */
public class AdvancedSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener listener;
    private TextView hintView;
    private int selected = -1;

    public AdvancedSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setLetterPopup(TextView letterPopup) {
        setHintView(letterPopup);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each letter owns an equal slice of the height: with a height of 540 each row is 20 px,
        // so y = 45 gives 45 / 540 * 27 = 2.25, which truncates to 2, "C".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamping keeps a finger that slides above or below the strip on "A" or "#" instead of
        // indexing past the array.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the pick lets the next touch report the same letter again.
                selected = -1;
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Reports only when the finger enters a new row, so sliding within one letter
                // fires the listener once.
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index]);
                    }
                    if (hintView != null) {
                        hintView.setText(LETTERS[index]);
                        hintView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Claiming every event keeps the move and up events coming to this view after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? 0xFFFF6600 : 0xFF666666);
            // The baseline sits three quarters down each row, so the glyph falls inside its own
            // slice.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * i + rowHeight * 0.75f, paint);
        }
    }
}
