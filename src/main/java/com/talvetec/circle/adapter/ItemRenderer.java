/*
 * Base class for rendering one kind of list item. It keeps the hosting activity and the layout to
 * inflate, and subclasses implement renderItem to fill a BaseViewHolder with one data item.
 * onItemClick and onFirstBind are empty hooks that subclasses may override.
 */
package com.talvetec.circle.adapter;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class ItemRenderer<T> {
    private RxAppCompatActivity activity;
    private int layoutRes;

    public ItemRenderer(RxAppCompatActivity activity, int layoutRes) {
        this.activity = activity;
        this.layoutRes = layoutRes;
    }

    public RxAppCompatActivity getActivity() {
        return activity;
    }

    public void setActivity(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void bindItem(BaseViewHolder holder, T t) {
        // Binds outside an adapter, so entry is null and position is 0; renderItem code must not
        // depend on either in this path.
        renderItem(holder, null, t, 0);
    }

    /**
     * SingleAdapter also passes a null entry, so implementations must accept null here.
     */
    public abstract void renderItem(BaseViewHolder holder, ItemEntry<T> entry, T t, int position);

    /**
     * 条目被点击时调用
     */
    public void onItemClick(BaseViewHolder holder, ItemEntry<T> entry, T t, int position) {
    }

    /**
     * 某位置第一次绑定时调用
     */
    public void onFirstBind(BaseViewHolder holder, ItemEntry<T> entry, T t, int position) {
    }

}
