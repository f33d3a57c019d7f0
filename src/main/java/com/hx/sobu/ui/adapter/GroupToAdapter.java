/*
 * Shows an expandable two-level category list, Datum parents with SubCate children, and lets the
 * user check at most one item anywhere in it. Single selection is kept in two places: checkedItem
 * records the chosen model object and drives the checkbox state on every bind, while
 * lastCheckedButton holds the box to uncheck when another is checked. Parents that have children
 * show an expand arrow instead of a checkbox and toggle expansion on tap; parents without children
 * are themselves selectable. The list passed in must hold Datum parents whose children are
 * SubCate, since binding casts to those types.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.SubCate;

import java.util.List;

public class GroupToAdapter extends ExpandableRecyclerAdapter<GroupToAdapter.GroupParentViewHolder, GroupToAdapter.GroupChildViewHolder> {
    private LayoutInflater inflater;
    /**
     * Checkbox that shows the checked item, so it can be unchecked when a different box is
     * checked; it is set on check and when the checked item's row is bound.
     */
    private CompoundButton lastCheckedButton;
    /**
     * The item whose checkbox is checked, used to restore the check state when rows are rebound.
     */
    private Object checkedItem;

    /**
     * The inflater is created once from the context and reused for both row layouts.
     */
    public GroupToAdapter(Context context, @NonNull List<? extends ParentListItem> list) {
        super(list);
        inflater=LayoutInflater.from(context);
    }

    /**
     * Clears the selected flag of the previously checked item when a different one is chosen, then
     * records the new one; re-marking the same item leaves its flag untouched.
     */
    private void markChecked(Object item) {
        if (checkedItem instanceof SubCate && checkedItem!=item) {
            ((SubCate) checkedItem).setSelected(false);
        } else if (checkedItem instanceof Datum && checkedItem!=item) {
            ((Datum) checkedItem).setSelected(false);
        }
        checkedItem=item;
    }

    @Override
    public GroupParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        return inflateParentViewHolder(parentViewGroup);
    }

    @Override
    public GroupChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        return inflateChildViewHolder(childViewGroup);
    }

    @Override
    public void onBindParentViewHolder(GroupParentViewHolder parentViewHolder, int parentPosition, ParentListItem parentListItem) {
        bindParentViewHolder(parentViewHolder,parentPosition,parentListItem);
    }

    @Override
    public void onBindChildViewHolder(GroupChildViewHolder childViewHolder, int childPosition, Object childListItem) {
        bindChildViewHolder(childViewHolder,childPosition,childListItem);
    }

    public GroupParentViewHolder inflateParentViewHolder(ViewGroup rootViewGroup){
        // Rows are inflated without attaching, since RecyclerView adds them itself.
        View view=inflater.inflate(R.layout.group_to_root_item_layout,rootViewGroup,false);
        return new GroupParentViewHolder(view);
    }

    public GroupChildViewHolder inflateChildViewHolder(ViewGroup subViewGroup){
        View view=inflater.inflate(R.layout.group_to_sub_item_layout,subViewGroup,false);
        return new GroupChildViewHolder(view);
    }

    public void bindParentViewHolder(GroupParentViewHolder parentViewHolder, int position, ParentListItem parentListItem){
        // The cast requires parent items to be Datum, and the child cast below requires SubCate.
        Datum dataBean= (Datum) parentListItem;
        parentViewHolder.bind(dataBean);
    }

    public void bindChildViewHolder(GroupChildViewHolder childViewHolder, int position, Object childListItem){
        SubCate subCate= (SubCate) childListItem;
        childViewHolder.bind(subCate);
    }

    public class GroupChildViewHolder extends ChildViewHolder{
        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.select_item)
        CheckBox selectItem;
        GroupChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(final SubCate subCate) {
            subTitle.setText(subCate.getCateName());
            // The old listener is removed before restoring the check state; otherwise setChecked
            // on a recycled row would fire the listener bound to the item it showed before and
            // change that item's selection.
            selectItem.setOnCheckedChangeListener(null);
            selectItem.setChecked(subCate==checkedItem);
            // Remember this box so that a later selection elsewhere unchecks the row that now
            // shows the checked item.
            if (subCate==checkedItem) lastCheckedButton=selectItem;
            // only one item across the whole list may stay checked
            selectItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        subCate.setSelected(true);
                        markChecked(subCate);
                        // markChecked has already cleared the previous item's selected flag;
                        // unchecking the old button only updates it if it still shows that item.
                        if (lastCheckedButton!=null&&!lastCheckedButton.equals(buttonView)){
                            lastCheckedButton.setChecked(false);
                            lastCheckedButton=buttonView;
                        }else {
                            lastCheckedButton=buttonView;
                        }
                    } else {
                        subCate.setSelected(false);
                        // When the uncheck comes from another row being checked, checkedItem
                        // already points at the new item and is kept; only a direct user uncheck
                        // clears the selection.
                        if (checkedItem==subCate) checkedItem=null;
                    }
                }
            });

        }
    }
    public class GroupParentViewHolder extends ParentViewHolder {
        @BindView(R.id.parent_title)
        TextView parentTitle;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.select_item)
        CheckBox selectItem;

        GroupParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(final Datum dataBean){
            parentTitle.setText(dataBean.getRootCate());
            final List<SubCate> subcates=dataBean.getSubCate();
            // A parent with children acts as a group header, with its checkbox hidden but keeping
            // its space and the arrow shown; a parent without children is selectable and the arrow
            // is removed from the layout.
            if (subcates!=null&&subcates.size()>0){
                selectItem.setVisibility(View.INVISIBLE);
                arrow.setVisibility(View.VISIBLE);
            }else {
                selectItem.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
            }

            // Same listener swap and restore as in the child row, so rebinding does not change the
            // selection.
            selectItem.setOnCheckedChangeListener(null);
            selectItem.setChecked(dataBean==checkedItem);
            if (dataBean==checkedItem) lastCheckedButton=selectItem;
            selectItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        dataBean.setSelected(true);
                        markChecked(dataBean);
                        // Unchecking the previous box fires its listener, which only clears that
                        // item's flag because checkedItem already names this parent.
                        if (lastCheckedButton!=null&&!lastCheckedButton.equals(buttonView)){
                            lastCheckedButton.setChecked(false);
                            lastCheckedButton=buttonView;
                        }else {
                            lastCheckedButton=buttonView;
                        }
                    } else {
                        dataBean.setSelected(false);
                        if (checkedItem==dataBean) checkedItem=null;
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping toggles expansion and flips the arrow; a parent without children
                    // never expands.
                    if (isExpanded()) {
                        GroupParentViewHolder.this.collapseView();
                        arrow.setImageResource(R.drawable.more_arrow_down);
                    } else {
                        if (subcates!=null&&subcates.size()>0){
                            GroupParentViewHolder.this.expandView();
                            arrow.setImageResource(R.drawable.more_arrow_up);
                        }
                    }
                }
            });
        }


    }

}
