// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter): StatelessSection, one
// section of the list: an optional header, its item rows and an optional footer, each from its own layout.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Counts rows as items plus one for each header or footer present; unlike the library's sections,
 * it has no loading, failed or empty state.
 */
public abstract class StatelessSection {
    final Integer headerResId;
    final Integer footerResId;
    final int itemResId;

    public StatelessSection(int headerResId, int itemResId) {
        this(headerResId, null, itemResId);
    }

    public StatelessSection(int headerResId, int footerResId, int itemResId) {
        this(Integer.valueOf(headerResId), Integer.valueOf(footerResId), itemResId);
    }

    private StatelessSection(Integer headerResId, Integer footerResId, int itemResId) {
        this.headerResId = headerResId;
        this.footerResId = footerResId;
        this.itemResId = itemResId;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    int rows() {
        return getContentItemsTotal() + (headerResId != null ? 1 : 0) + (footerResId != null ? 1 : 0);
    }
}
