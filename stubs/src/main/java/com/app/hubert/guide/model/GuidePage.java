// Stand-in for NewbieGuide (com.app.hubert.guide): GuidePage, what one guide screen shows: highlighted views, a
// layout over the dimmed screen, the ids in it that close the guide, and a listener for the inflated layout.
package com.app.hubert.guide.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] dismissIds = new int[0];
    private OnLayoutInflatedListener inflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape) {
        highLights.add(new HighLight(view, shape));
        return this;
    }

    /** The layout, with the ids of the views in it that close the guide. */
    public GuidePage setLayoutRes(int resId, int[] clickToDismissIds) {
        layoutResId = resId;
        dismissIds = clickToDismissIds == null ? new int[0] : clickToDismissIds;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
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
                for (HighLight highLight : highLights) {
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
                inflatedListener.onLayoutInflated(content);
            }
        }
        return overlay;
    }
}
