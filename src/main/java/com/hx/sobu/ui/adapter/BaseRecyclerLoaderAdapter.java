/*
 * An empty RecyclerView adapter that reports zero items and ignores the context it is given.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class BaseRecyclerLoaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BaseRecyclerLoaderAdapter(Context context) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a count of zero, this null return and the empty bind below are not reached unless
        // getItemCount is overridden.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
