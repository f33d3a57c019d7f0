/*
 * Binds one row per date group of product footprints. Each row gets a date header and a nested
 * three-column grid, driven by a new PurchaseFootPrintCellAdapter. Tapping a cell opens
 * ProductNewDetailPage for that product.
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
import com.hx.sobu.data.response.purchasefootprintresp.FootPrint;
import com.hx.sobu.data.response.purchasefootprintresp.FootPrintEntity;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;

import java.util.List;

public class PurchaseFootprintAdapter extends BaseQuickAdapter<FootPrintEntity, BaseViewHolder> {
    private RecyclerView.ItemDecoration decoration = null;
    private PurchaseFootPrintCellAdapter cellAdapter = null;
    public PurchaseFootprintAdapter(int layoutResId, @Nullable List<FootPrintEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final FootPrintEntity item) {
        // The header uses the first footprint's date, so each group must hold at least one item,
        // or this line throws IndexOutOfBoundsException.
        helper.setText(R.id.tv_time, item.getList().get(0).getDate());
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        // Built once for the three-column grid and attached once to each row's grid.
        if (decoration == null) {
            decoration = new GridNormalSpacesItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.dp_2), 3);
        }
        // Removing before adding keeps a rebound, recycled grid from carrying the shared
        // decoration twice, which would double its spacing.
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new cell adapter is built on every bind, so the field only holds the one for the row
        // bound last.
        cellAdapter = new PurchaseFootPrintCellAdapter(R.layout.adapter_footprint_cell, item.getList());
        cellAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventTracker.track(mContext, "FootPrint", "ProductDetail", "Click");
                Intent intent = new Intent(mContext, ProductNewDetailPage.class);
                // The position indexes the same list the cell adapter was given, so the extras
                // describe the tapped product.
                intent.putExtra("proid", Integer.valueOf(item.getList().get(position).getProduct().getPro_id()));
                intent.putExtra("is_from_list", false);
                intent.putExtra("pic", item.getList().get(position).getProduct().getP_img());
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(cellAdapter);
    }
    /**
     * Replaces the backing list reference and redraws every row.
     */
    public void setData(List<FootPrintEntity> data){
        this.mData = data;
        notifyDataSetChanged();
    }
}
