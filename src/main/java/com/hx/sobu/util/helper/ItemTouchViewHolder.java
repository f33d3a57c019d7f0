/*
 * Holder-side hooks for showing and clearing the selected look during gestures.
 */
package com.hx.sobu.util.helper;

/**
 * <p>
 * <p>描述：Item拖拽滑动动效 ViewHolder需要实现的接口</p>
 */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}
