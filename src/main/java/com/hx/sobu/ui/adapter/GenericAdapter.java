/*
 * Base list adapter that leaves row binding to subclasses: getView gets or creates a
 * ListViewHolder for the row view, then calls bindView with the item and position. ListViewHolder
 * inflates the layout once, stores itself as the root view's tag, and caches child lookups by id.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GenericAdapter<T> extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<T> items;

    private int layoutId;

    public Context getContext() {
        return context;
    }

    public int getLayoutId() {return layoutId;}

    /**
     * Items start null with this constructor, so the list shows no rows until setItems is called.
     */
    public GenericAdapter(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = layoutId;
    }

    public GenericAdapter(Context context, List<T> items ,int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem then returns null.
        return null == items ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ListViewHolder holder = ListViewHolder.get(getContext(), convertView, parent, getLayoutId(), position);
        View view = holder.getRootView();
        bindView(holder, getItem(position), position);
        return view;
    }

    /**
     * The list is kept by reference and the view is told to rebind at once.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public abstract void bindView(ListViewHolder holder, T t, int position);


    public static class ListViewHolder {

        private View root;
        private SparseArray<View> views;
        /**
         * Set when the holder is created and not updated on reuse, so after recycling it still
         * holds the first row's index; bindView receives the current one.
         */
        private int position;

        private ListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
            this.position = position;
            this.views = new SparseArray<View>();
            // Passing the parent with attachToRoot false gives the root the parent's layout params
            // without adding it.
            this.root = LayoutInflater.from(context).inflate(layoutId, parent, false);
            root.setTag(this);
        }


        public static ListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
            if (null == convertView) {
                return new ListViewHolder(context, parent, layoutId, position);
            }
            return (ListViewHolder) convertView.getTag();
        }

        /**
         * Looks a child up once and caches it by id; a missing id caches null, so it is searched
         * again on the next call. The cast is unchecked, so a wrong target type fails at the
         * caller.
         */
        public <V extends View> V findView(int resId) {
            View v = views.get(resId);
            if (v == null) {
                v = root.findViewById(resId);
                views.put(resId, v);
            }
            return (V) v;
        }

        public View getRootView() {
            return root;
        }

        public int getPosition() {
            return position;
        }

    }

}
