/*
 * RecyclerView adapter for a list with a single layout. One ItemRenderer supplies the layout,
 * renders each item, and receives click and first-bind events. Items live in a plain list, and a
 * SparseArray records which positions have been bound, so onFirstBind runs once per position until
 * setItems or addItems clears the record or removeItem shifts it. The renderer constructor must be
 * used before the adapter is attached, because creating holders needs the inflater, layout and
 * renderer that it sets.
 */
package com.talvetec.circle.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SingleAdapter<T> extends RecyclerView.Adapter {
    public List<T> items = new ArrayList<T>();

    /**
     * 记录各位置是否已经绑定过
     */
    private SparseArray<Boolean> shownFlags =
            new SparseArray<Boolean>();

    Context context;
    LayoutInflater inflater;
    private int layoutRes;
    private ItemRenderer<T> renderer;

    public SingleAdapter() {
    }

    public SingleAdapter(ItemRenderer<T> renderer) {
        this.context = renderer.getActivity();
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = renderer.getLayoutRes();
        this.renderer = renderer;
    }

    public void removeItem(int position) {
        // Drops the item and its flag. Flags of later positions shift down with their items.
        items.remove(position);
        // Example: with 4 items, removing position 1 leaves 3. The flags at 2 and 3 move to 1 and
        // 2, and the stale flag at 3 is removed.
        for (int i = position; i < items.size(); i++) {
            shownFlags.put(i, shownFlags.get(i + 1, false));
        }
        shownFlags.remove(items.size());
        notifyItemRemoved(position);
        // Rebinds every position from the removed index onward, so those holders see their new
        // index.
        notifyItemRangeChanged(position, items.size() - position);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(layoutRes, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(v);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because one holder is reused for many
                // positions. A row being removed or not yet laid out has none, and its tap is let be.
                int position = holder.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) return;
                renderer.onItemClick(holder, null, items.get(position), position);
            }
        });
        return holder;
    }

    public void bindHolder(final BaseViewHolder holder, final int position) {
        renderer.renderItem(holder, null, items.get(position), position);
        if (!shownFlags.get(position, false)) {
            renderer.onFirstBind(holder, null, items.get(position), position);
            shownFlags.put(position, true);
        }

    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((BaseViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Context getContext() {
        return context;
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // only show up after a notify call.
        this.items = items;
        shownFlags.clear();
        notifyDataSetChanged();
    }

    public void onItemsSet(List<T> t) {

    }

    public void addItems(List<T> items) {
        int start = this.items.size();
        this.items.addAll(items);
        // Clearing all flags means onFirstBind fires again for items that were already shown, once
        // they are rebound.
        shownFlags.clear();
        // items here is the parameter, so the count is the number of new items, inserted after the
        // old end of the list.
        notifyItemRangeInserted(start, items.size());
    }

    public void onItemsAdded(List<T> t) {

    }


    public List<T> getItems() {
        return items;
    }
}
