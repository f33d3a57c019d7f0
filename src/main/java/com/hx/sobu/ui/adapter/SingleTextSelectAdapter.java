/*
 * Base class for RecyclerView lists whose rows show a single text with a selection icon and a
 * line. It inflates item_single_text_select for every row and leaves filling each row to the
 * subclass's convert. The data list is kept untyped, so subclasses read it through getData and
 * cast its elements themselves.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;

import java.util.List;

public abstract class SingleTextSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<?> data;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        convert((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return inflateViewHolder(parent, viewType);
    }

    public SingleTextSelectAdapter(Context context, List<?> data) {
        super();
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
        // Replacing the list redraws every row, since only a full data-set change is reported.
        this.notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_single_text_select, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount(){
        // A null list counts as empty, so an adapter created with no data shows no rows.
        return data != null ? data.size() : 0;
    }

    /**
     * Called for each bound row with its position; implementations set the text, icon and line
     * from getData().
     */
    public abstract void convert(ViewHolder viewHolder, int position);

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.layout_line)
        View layout_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
