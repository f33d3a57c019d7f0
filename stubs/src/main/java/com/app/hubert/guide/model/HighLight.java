// Stand-in for NewbieGuide (com.app.hubert.guide): HighLight, a view left undimmed by a guide page, in a given shape.
package com.app.hubert.guide.model;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;

    HighLight(View view, Shape shape) {
        this.view = view;
        this.shape = shape;
    }

    /** Adds the outline of the view, relative to the overlay at overlayLocation, to path. */
    void addTo(Path path, int[] overlayLocation) {
        if (view == null) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        RectF r = new RectF(at[0] - overlayLocation[0], at[1] - overlayLocation[1],
                at[0] - overlayLocation[0] + view.getWidth(), at[1] - overlayLocation[1] + view.getHeight());
        switch (shape) {
            case CIRCLE:
                path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW);
                break;
            case OVAL:
                path.addOval(r, Path.Direction.CW);
                break;
            case ROUND_RECTANGLE:
                path.addRoundRect(r, 16, 16, Path.Direction.CW);
                break;
            default:
                path.addRect(r, Path.Direction.CW);
                break;
        }
    }
}
