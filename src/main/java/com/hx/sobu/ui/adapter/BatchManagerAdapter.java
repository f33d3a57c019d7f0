/*
 * Shows products as checkable rows for batch handling and, after each checkbox tap, reports
 * whether all, some or none of them are selected. RecyclerView callbacks are forwarded to public
 * helpers: onCreateViewHolder inflates a row, onBindViewHolder hands the Datum at the position to
 * the holder's bindProduct, and onViewRecycled empties the row's product image. The selected flag
 * lives on each Datum in the shared items list, so the reported state covers the whole list, not
 * just the visible rows. setSelectionListener must be called before the first tap, since the tap
 * handler invokes the listener directly.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class BatchManagerAdapter extends RecyclerView.Adapter {

    private SelectionListener selectionListener;

    /**
     * State codes sent to SelectionListener: 11 when every item is selected, 12 when some but not
     * all are, 13 when none are.
     */
    public static int STATE_ALL_SELECTED = 11;
    public static int STATE_PARTIAL_SELECTED = 12;
    public static int STATE_NONE_SELECTED = 13;


    private Context context;
    private List<Datum> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((GroupParentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createParentViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast holds because createParentViewHolder is where this adapter's holders come from.
        recycleViewHolder((GroupParentViewHolder) holder);
    }

    private LayoutInflater inflater;

    public BatchManagerAdapter(Context context, @android.support.annotation.NonNull List<Datum> items) {
        this.context = context;
        this.items = items;
        // Created once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Inflates the batch manager item layout and wraps it in a new {@link GroupParentViewHolder}.
     *
     * @param parent   The ViewGroup into which the new View will be added
     *                 after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds the inflated item view.
     */
    public GroupParentViewHolder createParentViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.batch_manager_item_layout, parent, false);
        return new GroupParentViewHolder(view);
    }


    /**
     * Runs as a row is recycled, so a reused row does not briefly show the previous product's
     * image.
     */
    public void recycleViewHolder(GroupParentViewHolder holder) {
        super.onViewRecycled(holder);
        clearImage(holder.productIcon);
    }

    private void clearImage(ImageView image) {
        LogUtil.debug("");
        // Cancelling the Glide request before emptying the view keeps a load still in flight from
        // setting an image afterwards.
        Glide.clear(image);
        image.setImageBitmap(null);
    }

    /**
     * Binds the item at the given position to the given {@link GroupParentViewHolder}.
     *
     * @param parentViewHolder The ParentViewHolder which should be updated to represent the
     *                         contents of the item at the given position.
     * @param position         The position of the item within the adapter's data set.
     */
    public void bindData(final GroupParentViewHolder parentViewHolder, int position) {
        parentViewHolder.bindProduct(items.get(position));
    }

    /**
     * Inner, not static, so bindProduct can read the adapter's context and selectionListener and
     * call computeSelectionState.
     */
    public class GroupParentViewHolder extends ParentViewHolder {

        @BindView(R.id.select_item)
        CheckBox selectItem;
        @BindView(R.id.product_icon)
        ImageView productIcon;
        @BindView(R.id.is_inreview)
        ImageView isInreview;
        @BindView(R.id.is_unshelve)
        ImageView isUnshelve;
        @BindView(R.id.is_recommend)
        ImageView isRecommend;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.price_value)
        TextView priceValue;
        @BindView(R.id.browse_value)
        TextView browseValue;
        @BindView(R.id.fav_value)
        TextView favValue;
        @BindView(R.id.discount)
        TextView discount;

        GroupParentViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; bindProduct depends on all of them being
            // set.
            ButterKnife.bind(this, itemView);
        }


        public void bindProduct(final Datum product) {

            // The cover path is resolved against AppConstants.BASE_URL before being parsed into
            // the Uri given to ImageLoader.
            ImageLoader.load(context, productIcon, Uri.parse(UrlUtils.resolveUrl(product.getCover(), AppConstants.BASE_URL)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            productName.setText(product.getName());
            priceValue.setText(product.getPrice() + product.getUnit());
            // Concatenating with an empty string hands setText text; a bare int would be read as a
            // string resource id.
            favValue.setText(product.getCollectionCount() + "");
            browseValue.setText(product.getClicks() + "");
            // The discount label shows only when getHasRule() is exactly 1; any other value hides
            // it and frees its space.
            discount.setVisibility(product.getHasRule()==1? View.VISIBLE:View.GONE);
            // Status 1 gets the orange price and hides the unshelved marker; 2, 3 and any other
            // value get the black_light price with the marker shown. Both branches set both
            // properties, so a recycled row carries nothing over.
            switch (product.getDelStatus()){
                case 1:
                    priceValue.setTextColor( context.getResources().getColor(R.color.orange_text_2) );
                    isUnshelve.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                default:
                    priceValue.setTextColor( context.getResources().getColor(R.color.black_light) );
                    isUnshelve.setVisibility(View.VISIBLE);
                    break;
            }

            // A click listener, unlike a change listener, does not fire on this programmatic
            // setChecked, so binding never reports a selection change.
            selectItem.setChecked(product.isSelected());
            selectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the CheckBox has already toggled, so isChecked is
                    // the new value written back to the product.
                    product.setSelected(selectItem.isChecked());
                    // Recomputed over the whole list on each tap; e.g. 3 items with 1 selected,
                    // checking a second gives selected 2, notSelected 1, so 12 is reported.
                    selectionListener.onSelectionChanged(computeSelectionState());
                }
            });
        }
    }

    /**
     * True only when every item is selected; an empty list gives true.
     */
    private boolean areAllSelected() {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    private int computeSelectionState() {
        int selected = 0;
        int notSelected = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selected++;
            } else {
                notSelected++;
            }
        }
        // Zero selected is tested first, so an empty list reports 13; otherwise zero unselected
        // gives 11, else 12. E.g. 4 of 4 selected: notSelected 0, result 11.
        return selected == 0 ? STATE_NONE_SELECTED : notSelected == 0 ? STATE_ALL_SELECTED : STATE_PARTIAL_SELECTED;
    }

    /**
     * Receives one of the STATE_ codes each time a row's checkbox is tapped.
     */
    public interface SelectionListener {
        void onSelectionChanged(int state);
    }

}
