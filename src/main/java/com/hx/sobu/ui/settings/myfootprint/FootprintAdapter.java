/*
 * Binds one row per date group of purchase footprints. Each row gets a date header and a nested
 * three-column grid, driven by a new FootPrintCellAdapter over that group's list. Tapping a cell
 * opens PurchaseDetailPage for that item.
 */
package com.hx.sobu.ui.settings.myfootprint;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.footprintresp.FootPrint;
import com.hx.sobu.data.response.footprintresp.FootPrintEntity;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;

import java.util.List;

public class FootprintAdapter extends BaseQuickAdapter<FootPrintEntity, BaseViewHolder> {
    /**
     * Shared by every row so the spacing is built only once, using the first bound row's context
     * resources.
     */
    private RecyclerView.ItemDecoration decoration = null;
    private FootPrintCellAdapter cellAdapter = null;
    public FootprintAdapter(int layoutResId, @Nullable List<FootPrintEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final FootPrintEntity item) {
        // The header takes the first item's date, so every group passed in needs at least one
        // footprint; an empty list throws IndexOutOfBoundsException.
        helper.setText(R.id.tv_time, item.getList().get(0).getDate());
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        // Built once for the three-column grid and attached once to each row's grid.
        if (decoration == null) {
            decoration = new GridNormalSpacesItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.dp_2), 3);
        }
        // Rows are recycled and rebound, and each bind adds the decoration. Removing it first
        // keeps a reused grid from carrying it twice, which would double the spacing.
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A fresh cell adapter is made on every bind, so this field only refers to the adapter of
        // the row bound most recently.
        cellAdapter = new FootPrintCellAdapter(R.layout.adapter_footprint_cell, item.getList());
        cellAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventTracker.track(mContext, "FootPrint", "PurchaseDetail", "Click");
                Intent intent = new Intent(mContext, PurchaseDetailPage.class);
                // The position indexes item.getList(), the same list the cell adapter was built
                // on, so it points to the tapped cell's footprint.
                intent.putExtra("buy_id", item.getList().get(position).getBuy().getBuy_id());
                intent.putExtra("pic", item.getList().get(position).getBuy().getImageUrl());
                intent.putExtra("scene", 8);
                intent.putExtra("offer_source", 1);
                intent.putExtra("is_filter",2);
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(cellAdapter);
    }
    /**
     * Swaps the adapter's backing list for the given reference and redraws every row.
     */
    public void setData(List<FootPrintEntity> data){
        this.mData = data;
        notifyDataSetChanged();
    }
}
