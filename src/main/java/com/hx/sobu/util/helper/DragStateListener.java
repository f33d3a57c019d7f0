/*
 * Callback pair reporting when dragging a RecyclerView holder begins and when it ends.
 */
package com.hx.sobu.util.helper;

import android.support.v7.widget.RecyclerView;

/**
 * <p>
 * <p>描述：拖拽的状态变化监听</p>
 */
public interface DragStateListener {
    void onDragStart(RecyclerView.ViewHolder holder);

    void onDragEnd(RecyclerView.ViewHolder holder);
}
