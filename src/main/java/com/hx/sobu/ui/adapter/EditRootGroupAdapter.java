/*
 * Shows root product categories as expandable rows, each listing its sub-categories as child rows,
 * and passes edit and delete taps on a root row to a listener. The library calls the create and
 * bind methods for parents and children separately. Parents are cast to Datum and children to
 * SubCate, so the constructor's list must hold Datum items whose child items are SubCate. After
 * the caller changes its data, notifyGroupChanged and notifyGroupRemoved forward the parent index
 * to the library so it can refresh rows.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

import java.util.List;

/**
 * Description: 一级类目编辑
 */

public class EditRootGroupAdapter extends ExpandableRecyclerAdapter<EditRootGroupAdapter.GroupParentViewHolder, EditRootGroupAdapter.GroupChildViewHolder> {

    /**
     * Created once from the constructor's context and reused to inflate every parent and child
     * row.
     */
    private LayoutInflater inflater;
    private OnGroupActionListener actionListener;

    public EditRootGroupAdapter(Context context, @NonNull List<? extends ParentListItem> parentItemList) {
        super(parentItemList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GroupParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View view = inflater.inflate(R.layout.edit_root_item_layout, parentViewGroup, false);
        return new GroupParentViewHolder(view);
    }

    @Override
    public GroupChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View view = inflater.inflate(R.layout.product_child_group_layout, childViewGroup, false);
        return new GroupChildViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(GroupParentViewHolder parentViewHolder, int parentPosition, ParentListItem parent) {
        parentViewHolder.bind((Datum) parent);
    }

    @Override
    public void onBindChildViewHolder(GroupChildViewHolder childViewHolder, int childPosition, Object child) {
        childViewHolder.bind((SubCate) child);
    }

    public void setActionListener(OnGroupActionListener listener){
        actionListener = listener;
    }

    public class GroupParentViewHolder extends ParentViewHolder{
        @BindView(R.id.parent_title)
        TextView parentTitle;
        @BindView(R.id.parent_total)
        TextView parentTotal;
        @BindView(R.id.edit_btn)
        TextView editBtn;
        @BindView(R.id.del_btn)
        TextView delBtn;

        GroupParentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Datum datum){
            parentTitle.setText(datum.getRootCate());
            // Counts are shown with the 个 suffix, e.g. 12 becomes 12个.
            parentTotal.setText(datum.getTotalNum() + "个");
            // Removes any click listener on the row itself, so tapping the row outside the buttons
            // runs no click listener.
            itemView.setOnClickListener(null);
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionListener must be set through setActionListener before a tap, or this
                    // call throws NullPointerException. datum is final, so the tap reports the row
                    // bound here.
                    actionListener.onEditGroup(datum);
                }
            });
            delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onDeleteGroup(datum);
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

        GroupChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(SubCate cate){
            subTitle.setText(cate.getCateName());
            // Child rows only set text; the arrow view keeps whatever its layout defines.
            subTotal.setText(cate.getCateNum() + "个");
        }
    }

    public interface OnGroupActionListener{
        void onEditGroup(Datum datum);
        void onDeleteGroup(Datum datum);
    }

    /**
     * position is an index into the parent list, not a flat row index that counts expanded
     * children.
     */
    public void notifyGroupChanged(int position) { notifyParentItemChanged(position); }
    public void notifyGroupRemoved(int position) { notifyParentItemRemoved(position); }
}
