/*
 * The adapter keeps its own copy of the items. getView inflates a row only when the ListView has
 * none to recycle, and stores a ViewHolder in the row's tag, so findView lookups are cached for
 * that row's lifetime.
 */
package com.talvetec.circle.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for rows of one layout: the page fills each row in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /** A row's views, looked up once by id. */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<View>();

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * A lookup that finds nothing caches null, and since get cannot tell that apart from a
         * miss, that id is searched again on every call.
         */
        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }

    private final Context context;
    private final int layoutRes;
    private final List<T> items = new ArrayList<T>();

    public BaseListAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * Copies the list's elements, so later changes to the caller's list do not show until setItems
     * is called again. A null list empties the adapter.
     */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The holder comes from the tag set above, so a recycled row must be one this adapter
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, items.get(position), position);
        return convertView;
    }
}
