// Stand-in for MarqueeView (com.gongwen.marqueen): OnItemClickListener, told which row was tapped.
package com.gongwen.marqueen.a;

public interface b_2<V, E> {
    void a(V view, E data, int position);
}
