/*
 * Adapter-side hooks for reordering one item and removing a swiped one.
 */
package com.hx.sobu.util.helper;

/**
 * <p>
 * <p>描述：Item拖拽滑动动效 Adapter需要实现的接口</p>
 */
public interface ItemTouchAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
