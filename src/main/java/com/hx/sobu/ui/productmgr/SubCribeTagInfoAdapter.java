/*
 * Fills a RecyclerView list in which each row is a BackendTag. Rows with no children are hidden;
 * the others show the tag name and a flow layout with one chip per child tag. Each chip's delete
 * view reports the child's tag_id to the IndexCallback set through setListener, and removeItem
 * drops a row from the backing data.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getsubscriptioninfo.BackendTag;
import com.hx.sobu.data.response.getsubscriptioninfo.BackendTagChild;
import com.hx.sobu.ui.subcribetag.IndexCallback;
import com.hx.sobu.util.DataUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SubCribeTagInfoAdapter extends BaseQuickAdapter<BackendTag, BaseViewHolder> {

    /**
     * Starts null and is called without a null check when a delete view is tapped, so setListener
     * must be called before any row can be deleted.
     */
    public IndexCallback listener=null;
    public void setListener(IndexCallback listener){
        this.listener=listener;
    }
    public SubCribeTagInfoAdapter(int layoutResId, @Nullable List<BackendTag> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(final BaseViewHolder helper, BackendTag item) {
        // When DataUtils.isListEmpty reports no children, the whole row root is set to GONE so it
        // takes no space. The VISIBLE branch must reset it because row views are reused.
        if (DataUtils.isListEmpty(item.getChild())) {
            helper.getView(R.id.ll_root).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_root).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_main, item.getName());

            TagFlowLayout tagFlowLayoutCell = (TagFlowLayout) helper.getView(R.id.flow_layout_cell);
            final LayoutInflater mInflater = LayoutInflater.from(mContext);
            // A new TagAdapter is built on each bind, over this row's own child list.
            TagAdapter<BackendTagChild> tagAdapterCell = new TagAdapter<BackendTagChild>(item.getChild()) {
                @Override
                public View getView(FlowLayout parent, int position, BackendTagChild t) {
                    View inflate = mInflater.inflate(R.layout.item_subcribe_tag, parent, false);
                    ((AppCompatTextView)inflate.findViewById(R.id.tv_tag)).setText(t.getName());
                    // Tapping the delete view calls the listener with this child's tag_id and the
                    // fixed value 1.
                    inflate.findViewById(R.id.tv_delete).setOnClickListener(view -> deleteTag(t, view));

                    // Stores the child's tag_id on the tag text view itself.
                    inflate.findViewById(R.id.tv_tag).setTag(t.getTag_id());
                    return inflate;
                }

                private void deleteTag(BackendTagChild t,View view){
                    listener.onSelect(t.getTag_id(),1);
                }
            };
            tagFlowLayoutCell.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return false;
                }
            });
            tagFlowLayoutCell.setAdapter(tagAdapterCell);


        }


    }

    /**
     * Removes the row at removePosition from the data, which throws for an index out of range. It
     * then signals the removal and a full data change, which rebinds every remaining row.
     */
    public void removeItem(final int removePosition) {
        mData.remove(removePosition);
        notifyItemRemoved(removePosition);
        notifyDataSetChanged();
    }
}
