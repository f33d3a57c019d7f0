/*
 * Shows product categories as an expandable two-level list: each root Datum is a parent row and
 * each SubCate is a child row, and ExpandableRecyclerAdapter keeps the expand and collapse state.
 * A parent row without sub-categories opens GroupProductPage directly; one with sub-categories
 * toggles its children. Child rows open GroupProductPage for their own category id. When the root
 * items are flagged isNewSub, a tap on a parent row goes to the registered GroupSelectListener
 * instead, and the last root row is hidden. The helpers at the end pass position-based change
 * notices to the base adapter, so a caller can update one group without a full reload.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.SubCate;
import com.hx.sobu.ui.productmgr.GroupProductPage;

import java.util.List;

public class ProductGroupAdapter extends ExpandableRecyclerAdapter<ProductGroupAdapter.GroupParentViewHolder, ProductGroupAdapter.GroupChildViewHolder> {

    private LayoutInflater inflater;
    private GroupSelectListener listener;
    private Context context;

    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    /**
     * parentList goes to the superclass, which owns the rows. The inflater is created once here
     * and reused by both create methods.
     */
    public ProductGroupAdapter(Context context, @android.support.annotation.NonNull List<? extends ParentListItem> parentList) {
        super(parentList);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public GroupParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView without adding the view to it.
        View view = inflater.inflate(R.layout.product_parent_group_layout, viewGroup, false);
        return new GroupParentViewHolder(view);
    }

    @Override
    public GroupChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.product_child_group_layout, viewGroup, false);
        return new GroupChildViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(GroupParentViewHolder groupViewHolder, int position, ParentListItem group) {
        // The cast holds only if every parent item passed to the constructor is a productgroupresp
        // Datum; any other ParentListItem throws ClassCastException here.
        groupViewHolder.bind((Datum) group, position);
    }

    @Override
    public void onBindChildViewHolder(GroupChildViewHolder groupViewHolder, int position, Object object) {
        // Likewise, every child object must be a SubCate, or this cast throws.
        groupViewHolder.bind((SubCate) object);
    }

    public class GroupChildViewHolder extends ChildViewHolder {
        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.sub_total)
        TextView subTotal;
        @BindView(R.id.sub_arrow)
        ImageView subArrow;

        GroupChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind (final SubCate subCate) {
            subTitle.setText(subCate.getCateName());
            // The count is followed by 个; for example, 5 is shown as 5个.
            subTotal.setText(subCate.getCateNum()+"个");
            // The click listener is replaced on every bind, so a recycled row always opens the
            // category it shows now. title and c_id are the extras GroupProductPage receives.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GroupProductPage.class);
                    intent.putExtra("title", subCate.getCateName());
                    intent.putExtra("c_id", subCate.getCateId());
                    context.startActivity(intent);
                }
            });
        }

    }

    public class GroupParentViewHolder extends ParentViewHolder {
        @BindView(R.id.parent_title)
        TextView parentTitle;
        @BindView(R.id.parent_total)
        TextView parentTotal;
        @BindView(R.id.small_arrow_left)
        ImageView smallArrowLeft;
        @BindView(R.id.small_arrow_right)
        ImageView smallArrowRight;
        @BindView(R.id.divider_bar)
        View dividerBar;

        GroupParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind (final Datum datum, int position) {
            parentTitle.setText(datum.getRootCate());
            // For example, a total of 12 is shown as 共12个.
            parentTotal.setText("共"+datum.getTotalNum()+"个");
            // Only the first root row drops its divider bar, so no bar sits above the list.
            if (position == 0) {
                dividerBar.setVisibility(View.GONE);
            } else {
                dividerBar.setVisibility(View.VISIBLE);
            }

            if (datum.getSubCate().size() == 0) {
                // No sub-categories: open the category's product page directly
                smallArrowLeft.setVisibility(View.GONE);
                smallArrowRight.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, GroupProductPage.class);
                        intent.putExtra("title", datum.getRootCate());
                        intent.putExtra("c_id", datum.getRootId());
                        context.startActivity(intent);
                    }
                });
            } else {
                // Has sub-categories: toggle expansion and swap the arrow icon
                smallArrowLeft.setVisibility(View.VISIBLE);
                smallArrowRight.setVisibility(View.INVISIBLE);
                // The arrow is set from the holder's current expansion state on every bind, so a
                // recycled row does not keep the previous group's arrow.
                smallArrowLeft.setImageResource(isExpanded() ? R.drawable.more_arrow_up : R.drawable.more_arrow_down);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isExpanded()) {
                            collapseView();
                            // Writing the state into the Datum keeps its initialExpand flag in
                            // step with what the row shows.
                            datum.setInitialExpand(false);
                            smallArrowLeft.setImageResource(R.drawable.more_arrow_down);
                        } else if (datum.getSubCate().size() > 0){
                            expandView();
                            datum.setInitialExpand(true);
                            smallArrowLeft.setImageResource(R.drawable.more_arrow_up);
                        }
                    }
                });
            }
            // In 新建二级分类 every group but the last (未分类, which takes no second-level group)
            // picks a parent, and the last group's row is hidden, whichever view shows it.
            List<? extends ParentListItem> groups = getParentItemList();
            // The flag is read from the first group, not from datum. For example, with groups A, B
            // and 未分类 where A.isNewSub() is true, only 未分类's row is GONE; if A is not flagged,
            // every row is VISIBLE.
            itemView.setVisibility(((Datum) groups.get(0)).isNewSub() && datum == groups.get(groups.size() - 1) ? View.GONE : View.VISIBLE);
            // In 新建二级分类 a tap picks the root the new second-level group goes under.
            if (datum.isNewSub()) {
                // This runs after the branches above, so in this mode it replaces both the
                // direct-open listener and the expand listener. setListener must have been called
                // before such a tap.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onGroupSelected(datum);
                    }
                });
            }
        }

    }

    public interface GroupSelectListener {
        void onGroupSelected(Datum datum);
    }

    /**
     * Each helper passes its positions to the matching ExpandableRecyclerAdapter notice. Positions
     * count parent items, and childPosition counts within that parent's children.
     */
    public void refreshGroup(int position) { notifyParentItemChanged(position); }
    public void notifyGroupInserted(int position) { notifyParentItemInserted(position); }
    public void notifyChildInserted(int groupPosition, int childPosition) { notifyChildItemInserted(groupPosition, childPosition); }
    public void expandGroup(int position) { expandParent(position); }
}
