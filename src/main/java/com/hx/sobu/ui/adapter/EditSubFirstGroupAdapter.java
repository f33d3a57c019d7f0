/*
 * Shows product groups as an expandable list: each top-level Datum becomes a parent row with its
 * name and total, and each of its SubCate entries becomes a child row with a name and a count. The
 * superclass drives creation and binding: it calls the create methods to inflate rows and the bind
 * methods with the list item, which is then cast to Datum or SubCate. Tapping a parent's edit area
 * reports that Datum and its current index to the listener set through setListener.
 * notifyGroupChanged lets callers redraw one parent row.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.List;

public class EditSubFirstGroupAdapter extends ExpandableRecyclerAdapter<EditSubFirstGroupAdapter.GroupParentViewHolder, EditSubFirstGroupAdapter.GroupChildViewHolder>{

    private LayoutInflater inflater;
    private OnParentClickListener listener;

    public void setListener(OnParentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the edit area of a parent row. The position is the Datum's index in the parent
     * list, not its row in the RecyclerView: with group 0 expanded to show 2 children, group 1
     * sits at row 3 but is reported as 1.
     */
    public interface OnParentClickListener {
        void onParentClick(Datum data,int position);
    }

    /**
     * The list items must be Datum and their children SubCate, because the bind methods cast them
     * without checks.
     */
    public EditSubFirstGroupAdapter(Context context, @NonNull List<? extends ParentListItem> list) {
        super(list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GroupParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View parentView = inflater.inflate(R.layout.edit_sub_first_item_layout, parentViewGroup, false);
        return new GroupParentViewHolder(parentView);
    }

    @Override
    public GroupChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View childView = inflater.inflate(R.layout.product_child_group_layout, childViewGroup, false);
        return new GroupChildViewHolder(childView);
    }

    @Override
    public void onBindParentViewHolder(GroupParentViewHolder parentViewHolder, int parentPosition, ParentListItem parentListItem) {
        // parentPosition is the position handed in by the superclass. The editSub click handler looks up the
        // group index itself when tapped.
        parentViewHolder.bind((Datum) parentListItem,parentPosition);
    }

    @Override
    public void onBindChildViewHolder(GroupChildViewHolder childViewHolder, int childPosition, Object childListItem) {
        childViewHolder.bind((SubCate) childListItem);
    }

    public class GroupParentViewHolder extends ParentViewHolder {

        @BindView(R.id.parent_title)
        TextView parentTitle;
        @BindView(R.id.parent_total)
        TextView parentTotal;
        @BindView(R.id.edit_sub_first_layout)
        LinearLayout editSub;

        GroupParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(final Datum data,final int position){
            parentTitle.setText(data.getRootCate());
            // The total is shown as 共N个, so a total of 5 gives 共5个.
            parentTotal.setText("共"+data.getTotalNum()+"个");

            // Drops any click handler already set on the whole row, so only the edit area's
            // handler below reports taps.
            itemView.setOnClickListener(null);

            // The edit area shows only for groups with at least one sub-category. An empty list
            // hides it as GONE, so it takes no space in the row.
            if (data.getSubCate().size()>0){
                editSub.setVisibility(View.VISIBLE);
            }else {
                editSub.setVisibility(View.GONE);
            }
            // The handler is rebound on every bind so it captures this row's data; the group index
            // is resolved at tap time.
            // setListener must have been called before a tap.
            editSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onParentClick(data,getParentItemList().indexOf(data));
                }
            });

        }
    }

    public class GroupChildViewHolder extends ChildViewHolder{

        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.sub_total)
        TextView subTotal;
        @BindView(R.id.sub_arrow)
        ImageView subArrow;

        GroupChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(SubCate subCate){
            subTitle.setText(subCate.getCateName());
            // The child count has no 共 prefix, so a count of 3 gives 3个.
            subTotal.setText(subCate.getCateNum()+"个");
        }
    }

    /**
     * Redraws the parent at this index in the parent list, the same index that onParentClick
     * reports.
     */
    public void notifyGroupChanged(int position) { notifyParentItemChanged(position); }
}
