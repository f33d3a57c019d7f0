/*
 * Shows product groups (Datum) as expandable parent rows and their sub categories (SubCate) as
 * child rows, using an expandable recycler adapter library. The library's create and bind
 * callbacks hand off to typed helpers, which inflate the two row layouts and cast holders and
 * items to the concrete types. Both holder types read a shared editMode flag at bind time to show
 * or hide their edit and delete buttons. Button taps go to the single GroupActionListener given to
 * setListener. The click handlers call it directly, so setListener needs to be called before any
 * button is tapped.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.SubCate;

import java.util.List;

public class ProductNewGroupAdapter extends ExpandableRecyclerAdapter {

    /**
     * Shared by both inner holder classes, which read it each time a row is bound.
     */
    private boolean editMode;
    private LayoutInflater inflater;
    /**
     * Parent actions receive the whole Datum. A sub edit receives the group that contains the sub
     * together with the sub's id, and a sub delete receives only the SubCate.
     */
    public interface GroupActionListener{
        void onEditParent(Datum parent);
        void onDeleteParent(Datum parent);
        void onAddSub(Datum parent);
        void onEditSub(Datum parent,int subId);
        void onDeleteSub(SubCate sub);
    }

    private Context context;
    private GroupActionListener listener;

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }


    /**
     * Every element of parentList must be a Datum, because bindParentViewHolder casts each item.
     * The inflater is created once here and reused for every row.
     */
    public ProductNewGroupAdapter(Context context, @android.support.annotation.NonNull List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> parentList) {
        super(parentList);
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        return createParentViewHolder(parentViewGroup);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        return createChildViewHolder(childViewGroup);
    }

    @Override
    public void onBindParentViewHolder(ParentViewHolder parentViewHolder, int parentPosition, com.bignerdranch.expandablerecyclerview.Model.ParentListItem parent) {
        // The cast holds because onCreateParentViewHolder only ever returns a
        // GroupParentViewHolder.
        bindParentViewHolder((GroupParentViewHolder) parentViewHolder,parentPosition,parent);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int position, Object child) {
        // The cast holds because onCreateChildViewHolder only ever returns a GroupChildViewHolder,
        // and child items must be SubCate objects.
        bindChildViewHolder((GroupChildViewHolder) childViewHolder,position,child);
    }

    public GroupParentViewHolder createParentViewHolder(ViewGroup parent){
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView itself.
        View v = inflater.inflate(R.layout.product_new_parent_group_layout, parent, false);
        return new GroupParentViewHolder(v);
    }

    public GroupChildViewHolder createChildViewHolder(ViewGroup parent){
        View v = inflater.inflate(R.layout.product_new_child_group_layout, parent, false);
        return new GroupChildViewHolder(v);
    }

    public void bindParentViewHolder(final GroupParentViewHolder parentViewHolder, final int parentPosition, final com.bignerdranch.expandablerecyclerview.Model.ParentListItem parent){
        parentViewHolder.bind((Datum) parent,parentPosition);
    }
    public void bindChildViewHolder(final GroupChildViewHolder viewHolder, final int position, final Object child){
        viewHolder.bind((SubCate) child);
    }

    /**
     * Only stores the flag, so rows already on screen keep their old button visibility until they
     * are bound again, for example after notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public class GroupParentViewHolder extends ParentViewHolder{
        @BindView(R.id.small_arrow)
        ImageView smallArrow;
        @BindView(R.id.parent_title)
        TextView parentTitle;
        @BindView(R.id.edit_main)
        TextView editMain;
        @BindView(R.id.del_main)
        TextView delMain;
        @BindView(R.id.add_sub_layout)
        LinearLayout addSubLayout;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.parent_line)
        View parentLine;

        GroupParentViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
        /**
         * Every click listener is set again on each bind, because a recycled holder would
         * otherwise keep handlers that point at the previous Datum.
         */
        public void bind(final Datum datum, final int position){
            if (editMode){
                editMain.setVisibility(View.VISIBLE);
                delMain.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the buttons' space, so the row keeps the same
                // layout in both modes.
                editMain.setVisibility(View.INVISIBLE);
                delMain.setVisibility(View.INVISIBLE);
            }
            editMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditParent(datum);
                }
            });
            delMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteParent(datum);
                }
            });
            parentTitle.setText(datum.getRootCate());

            // The add-sub row is hidden only for the group at position 0. Every other position
            // shows it.
            if (position==0){
                addSubLayout.setVisibility(View.GONE);
            }else{
                addSubLayout.setVisibility(View.VISIBLE);
            }
            addSubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddSub(datum);
                }
            });
            {
                // A rootId of 0 hides both the content area and the divider line for that group.
                if (datum.getRootId()==0){
                    contentLayout.setVisibility(View.GONE);
                    parentLine.setVisibility(View.GONE);
                }else{
                    contentLayout.setVisibility(View.VISIBLE);
                    parentLine.setVisibility(View.VISIBLE);
                }
            }
            // A group with no sub categories gets an invisible arrow and no row click listener.
            // This also removes a toggle handler left on a recycled holder by an earlier group.
            if (datum.getSubCate().size()==0){
                smallArrow.setImageResource(R.drawable.more_arrow_down);
                smallArrow.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
            }else{
                smallArrow.setVisibility(View.VISIBLE);
                // The arrow direction comes from the holder's current expanded state, so a row
                // bound again after scrolling shows up for open groups and down for closed ones.
                smallArrow.setImageResource(isExpanded() ? R.drawable.more_arrow_up : R.drawable.more_arrow_down);
                // Tapping the row toggles the group and flips the arrow
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isExpanded()){
                            collapseView();
                            // The Datum records the new expanded state next to the view change,
                            // through setInitialExpand.
                            datum.setInitialExpand(false);
                            smallArrow.setImageResource(R.drawable.more_arrow_down);
                        }else{
                            // The sub list is checked again at tap time, so a group emptied after
                            // binding is not expanded.
                            if(datum.getSubCate().size()>0){
                                expandView();
                            datum.setInitialExpand(true);
                            smallArrow.setImageResource(R.drawable.more_arrow_up);
                            }
                        }
                    }
                });
            }
        }
    }

    public class GroupChildViewHolder extends ChildViewHolder{
        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.edit_sub)
        TextView editSub;
        @BindView(R.id.del_sub)
        TextView delSub;
        GroupChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Applies the same editMode visibility rule as the parent row and sets both click handlers
         * for the current SubCate on each bind.
         */
        public void bind(final SubCate cate){
            if (editMode){
                editSub.setVisibility(View.VISIBLE);
                delSub.setVisibility(View.VISIBLE);
            }else{
                editSub.setVisibility(View.INVISIBLE);
                delSub.setVisibility(View.INVISIBLE);
            }
            delSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteSub(cate);
                }
            });
            subTitle.setText(cate.getCateName());
            editSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owning group is looked up at tap time by scanning all groups. If cate is
                    // no longer in any group, findParentOf gives null, and that null is what
                    // onEditSub receives.
                    listener.onEditSub(findParentOf(cate),cate.getCateId());
                }
            });
        }
    }
    // Returns the group that contains the given sub category, or null
    private Datum findParentOf(SubCate cate){
        // Matching uses SubCate.equals, and the first group holding an equal item is returned. The
        // cost grows with the total number of sub categories across all groups.
        List<Datum> groups=getParentItemList();
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getSubCate().size(); j++) {
                if (cate.equals(groups.get(i).getSubCate().get(j))){
                    return groups.get(i);
                }
            }
        }
        return null;
    }
}
