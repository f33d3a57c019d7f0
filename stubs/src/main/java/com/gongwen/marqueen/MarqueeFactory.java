// Stand-in for MarqueeView (com.gongwen.marqueen): turns a data list into one row view per item for a MarqueeView.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    private final List<E> data = new ArrayList<>();
    private final List<T> views = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    /** Builds the row views and shows them in the attached view. */
    public void setData(List<E> items) {
        data.clear();
        views.clear();
        if (items != null) {
            data.addAll(items);
            for (E item : items) {
                views.add(generateMarqueeItemView(item));
            }
        }
        if (marqueeView != null) {
            marqueeView.showRows();
        }
    }

    List<T> getViews() {
        return views;
    }

    List<E> getData() {
        return data;
    }

    void attach(MarqueeView<T, E> view) {
        marqueeView = view;
    }
}
