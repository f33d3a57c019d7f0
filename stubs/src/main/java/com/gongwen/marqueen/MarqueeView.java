// Stand-in for MarqueeView (com.gongwen.marqueen): a ViewFlipper that shows the rows of a MarqueeFactory one after
// another (flipping only while it has rows) with the given in/out animations; a tap on a row goes to the item click listener.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> itemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getFlipInterval() <= 0) {
            setFlipInterval(3000);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        itemClickListener = listener;
    }

    /** The in and out animation resources. */
    public void setAnimation(int inAnimResId, int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> marqueeFactory) {
        factory = marqueeFactory;
        factory.attach(this);
        showRows();
    }

    /** Flips only while there are rows to show. */
    @Override
    public void startFlipping() {
        if (getChildCount() > 0) {
            super.startFlipping();
        }
    }

    void showRows() {
        stopFlipping();
        removeAllViews();
        List<T> views = factory.getViews();
        final List<E> data = factory.getData();
        for (int i = 0; i < views.size(); i++) {
            final T view = views.get(i);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.a(view, data.get(position), position);
                    }
                }
            });
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }
}
