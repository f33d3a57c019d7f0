// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter): StatelessSection, one
// section of the list: an optional header, its item rows and an optional footer, each from its own layout.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class d_2 {
    final Integer headerResId;
    final Integer footerResId;
    final int itemResId;

    public d_2(int headerResId, int itemResId) {
        this(headerResId, null, itemResId);
    }

    public d_2(int headerResId, int footerResId, int itemResId) {
        this(Integer.valueOf(headerResId), Integer.valueOf(footerResId), itemResId);
    }

    private d_2(Integer headerResId, Integer footerResId, int itemResId) {
        this.headerResId = headerResId;
        this.footerResId = footerResId;
        this.itemResId = itemResId;
    }

    /** getContentItemsTotal */
    public abstract int a();

    /** getItemViewHolder */
    public abstract RecyclerView.ViewHolder a(View view);

    /** onBindItemViewHolder */
    public abstract void a(RecyclerView.ViewHolder holder, int position);

    /** getHeaderViewHolder */
    public RecyclerView.ViewHolder b(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** onBindHeaderViewHolder */
    public void a(RecyclerView.ViewHolder holder) {
    }

    /** getFooterViewHolder */
    public RecyclerView.ViewHolder c(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** onBindFooterViewHolder */
    public void b(RecyclerView.ViewHolder holder) {
    }

    int rows() {
        return a() + (headerResId != null ? 1 : 0) + (footerResId != null ? 1 : 0);
    }
}
