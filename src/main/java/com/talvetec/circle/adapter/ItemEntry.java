/*
 * Holds one list item's data together with the renderer, view type, layout resource and grid spans
 * used to show it. Each constructor fills a different subset of these, and fields it does not set
 * stay 0 or null.
 */
package com.talvetec.circle.adapter;

/**
 * ItemEntry封装了列表中单个Item的数据对象。
 */
public class ItemEntry<T> {
    private int layoutRes;
    private int viewType;
    private T data;
    private int columnSpan;
    private int rowSpan;
    private ItemRenderer<T> renderer;

    public ItemEntry(int viewType, int columnSpan, int rowSpan, T data, ItemRenderer<T> renderer) {
        // layoutRes is copied from the renderer at construction, so a null renderer throws
        // NullPointerException. A later renderer.setLayoutRes or setRenderer does not change this
        // entry's layout.
        this.layoutRes = renderer.getLayoutRes();
        this.viewType = viewType;
        this.data = data;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.renderer = renderer;
    }

    /**
     * rowSpan is left at 0 here.
     */
    public ItemEntry(int viewType, int columnSpan, T data, ItemRenderer<T> renderer) {
        this.layoutRes = renderer.getLayoutRes();
        this.viewType = viewType;
        this.data = data;
        this.columnSpan = columnSpan;
        this.renderer = renderer;
    }

    /**
     * Both spans stay 0.
     */
    public ItemEntry(int viewType, T data, ItemRenderer<T> renderer) {
        this.layoutRes = renderer.getLayoutRes();
        this.viewType = viewType;
        this.data = data;
        this.renderer = renderer;
    }

    public ItemEntry(T data, ItemRenderer<T> renderer) {
        this.layoutRes = renderer.getLayoutRes();
        // viewType defaults to 1.
        this.viewType = 1;
        this.data = data;
        this.renderer = renderer;

    }

    public ItemEntry(T data, int layoutRes) {
        this.layoutRes = layoutRes;
        this.viewType = 1;
        this.data = data;
        // With no renderer, getRenderer returns null, so its callers must handle null.
        this.renderer = null;
    }

    public ItemRenderer<T> getRenderer() {
        return renderer;
    }

    public void setRenderer(ItemRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }
}
