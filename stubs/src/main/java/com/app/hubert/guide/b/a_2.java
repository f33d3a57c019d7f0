// Stand-in for NewbieGuide (com.app.hubert.guide): GuidePage, what one guide screen shows: highlighted views, a
// layout over the dimmed screen, the ids in it that close the guide, and a listener for the inflated layout.
package com.app.hubert.guide.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<b_2> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] dismissIds = new int[0];
    private c_2 inflatedListener;

    /** newInstance */
    public static a_2 a() {
        return new a_2();
    }

    /** addHighLight */
    public a_2 a(View view, b_2.a_2 shape) {
        highLights.add(new b_2(view, shape));
        return this;
    }

    /** setLayoutRes, with the ids of the views in it that close the guide. */
    public a_2 a(int resId, int[] clickToDismissIds) {
        layoutResId = resId;
        dismissIds = clickToDismissIds == null ? new int[0] : clickToDismissIds;
        return this;
    }

    /** setOnLayoutInflatedListener */
    public a_2 a(c_2 listener) {
        inflatedListener = listener;
        return this;
    }

    /** The overlay: the screen dimmed except for the highlights, the layout on top; a tap on a dismiss id calls onDismiss. */
    public View createView(Context context, final Runnable onDismiss) {
        final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        dim.setColor(Color.argb(0xB0, 0, 0, 0));
        FrameLayout overlay = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                Path path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                int[] at = new int[2];
                getLocationInWindow(at);
                for (b_2 highLight : highLights) {
                    highLight.addTo(path, at);
                }
                canvas.drawPath(path, dim);
                super.dispatchDraw(canvas);
            }
        };
        overlay.setWillNotDraw(false);
        overlay.setClickable(true);
        if (layoutResId != 0) {
            View content = LayoutInflater.from(context).inflate(layoutResId, overlay, false);
            overlay.addView(content);
            for (int id : dismissIds) {
                View target = content.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDismiss.run();
                        }
                    });
                }
            }
            if (inflatedListener != null) {
                inflatedListener.a(content);
            }
        }
        return overlay;
    }
}
