// Stand-in for MarqueeView (com.gongwen.marqueen): OnItemClickListener, told which row was tapped.
package com.gongwen.marqueen.util;

public interface OnItemClickListener<V, E> {
    void a(V view, E data, int position);
}
