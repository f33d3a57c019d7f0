/*
 * Shows a two-level list of product groups in an expandable RecyclerView, with each Datum as a
 * parent row and each SubCate under it as a child row. The library callbacks pass straight to the
 * public create and bind methods, which inflate the row layouts and hand each item to its holder's
 * bind. Tapping a parent with no sub-categories, or tapping any child, opens
 * SelectGroupProductPage for a result, passing the group's title, its id and the page's product
 * list. Tapping a parent that has sub-categories toggles its expansion. The context must be a
 * SelectProductGroupPage, because the click handlers cast it to that type.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.hx.sobu.ui.productmgr.SelectGroupProductPage;
import com.hx.sobu.ui.select.SelectProductGroupPage;

import java.io.Serializable;
import java.util.List;

public class SelectProductGroupAdapter extends ExpandableRecyclerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives the Datum whose add-sub layout was tapped.
     */
    private OnGroupSelectListener listener;

    @Override
    public ParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        return createParentViewHolder(viewGroup);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        return createChildViewHolder(viewGroup);
    }

    @Override
    public void onBindParentViewHolder(ParentViewHolder holder, int position, ParentListItem item) {
        // This cast holds because onCreateParentViewHolder only creates GroupParentViewHolder.
        // bindParentViewHolder then casts the item to Datum, so the list given to the constructor
        // must hold Datum parents.
        bindParentViewHolder((GroupParentViewHolder) holder, position, item);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int position, Object child) {
        // The child objects must likewise be SubCate instances, or the cast in bindChildViewHolder
        // throws.
        bindChildViewHolder((GroupChildViewHolder) holder, position, child);
    }

    public void setOnGroupSelectListener(OnGroupSelectListener listener){
        this.listener=listener;
    }



    /**
     * The list is handed to the library as the parent items. The inflater is created once here and
     * reused for every row.
     */
    public SelectProductGroupAdapter(Context context, @NonNull List<? extends ParentListItem> list) {
        super(list);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public GroupParentViewHolder createParentViewHolder(ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it yet.
        View view = inflater.inflate(R.layout.product_parent_group_layout, viewGroup, false);
        return new GroupParentViewHolder(view);
    }


    public GroupChildViewHolder createChildViewHolder(ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.product_child_group_layout, viewGroup, false);
        return new GroupChildViewHolder(view);
    }


    public void bindParentViewHolder(GroupParentViewHolder holder, int position, ParentListItem item) {
        holder.bind((Datum) item);
    }


    public void bindChildViewHolder(GroupChildViewHolder holder, int position, Object child) {
        holder.bind((SubCate) child);
    }

    public class GroupParentViewHolder extends ParentViewHolder {
        @BindView(R.id.parent_title)
        TextView parentTitle;
        @BindView(R.id.parent_total)
        TextView parentTotal;
        @BindView(R.id.small_arrow)
        ImageView smallArrow;
        @BindView(R.id.add_sub_layout)
        LinearLayout addSubLayout;

        GroupParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Datum datum){
            parentTitle.setText(datum.getRootCate());
            // The count text is built from the total, so a total of 5 becomes 共5个, but the view is
            // hidden on the next line.
            parentTotal.setText("共"+datum.getTotalNum()+"个");
            parentTotal.setVisibility(View.GONE);
            // The add-sub entry shows only for items flagged as new sub, and is hidden on every
            // other bind so a recycled row does not keep it.
            if(datum.isNewSub()){
                addSubLayout.setVisibility(View.VISIBLE);
            }else{
                addSubLayout.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a recycled holder always reports the Datum
            // it currently shows.
            addSubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onGroupSelected(datum);
                }
            });

            // A parent without sub-categories has nothing to expand, so it shows the small arrow
            // and its tap opens the product page directly.
            if(datum.getSubCate().size()==0){
                smallArrow.setImageResource(R.drawable.more_arrow_small);
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent groupProductIntent = new Intent(context,SelectGroupProductPage.class);
                        groupProductIntent.putExtra("title",datum.getRootCate());
                        // The cast requires the list returned by the page to be Serializable;
                        // otherwise the tap throws.
                        groupProductIntent.putExtra("product_list", (Serializable) ((SelectProductGroupPage)context).getProductList());
                        // Root groups pass their root id as c_id, while child rows pass their own
                        // category id. Either way, the result comes back to SelectProductGroupPage
                        // under request code 11.
                        groupProductIntent.putExtra("c_id",datum.getRootId());
                        ((SelectProductGroupPage)context).startActivityForResult(groupProductIntent,11);
                    }
                });
            }else {
                // The arrow follows the holder's current expansion state, so a recycled row shows
                // up or down correctly.
                smallArrow.setImageResource(isExpanded() ? R.drawable.more_arrow_up : R.drawable.more_arrow_down);

                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap flips the state and writes it back to the Datum through
                        // setInitialExpand, keeping the item and the arrow in step with the view.
                        if (isExpanded()) {
                            collapseView();
                            datum.setInitialExpand(false);
                            smallArrow.setImageResource(R.drawable.more_arrow_down);
                        } else {
                            // This repeats the size check at click time, so an item whose
                            // sub-category list is empty when tapped does not expand.
                            if (datum.getSubCate().size() > 0) {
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

        public void bind(final SubCate subCate){
            subTitle.setText(subCate.getCateName());
            // The count reads 3个 for a cate num of 3, and it is hidden just like the parent total.
            subTotal.setText(subCate.getCateNum()+"个");
            subTotal.setVisibility(View.GONE);

            // A child tap opens the same product page as a parent without sub-categories, but
            // passes the sub-category's name and id.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent groupProductIntent = new Intent(context,SelectGroupProductPage.class);
                    groupProductIntent.putExtra("product_list", (Serializable) ((SelectProductGroupPage)context).getProductList());
                    groupProductIntent.putExtra("title",subCate.getCateName());
                    groupProductIntent.putExtra("c_id",subCate.getCateId());
                    ((SelectProductGroupPage)context).startActivityForResult(groupProductIntent,11);
                }
            });
        }
    }

    /**
     * Implemented by the host to react to the add-sub entry of a parent group.
     */
    public interface OnGroupSelectListener {
        void onGroupSelected(Datum parent);
    }
}
