/*
 * Lists product records in my_store_product_list_item rows with name, thumbnail, price with unit,
 * favorite and view counts, and buttons that depend on the product's status. Taps, long taps and
 * button presses leave through three listeners, each set separately and needed before its event
 * fires. A selectable flag set from outside restyles the refresh button in gray, but only when a
 * row is next bound. Thumbnail loads are cancelled when a holder is recycled.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getusershopresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecyclerMyProductListAdapter extends BaseRecyclerLoaderAdapter {
    private Context context;
    private List<Datum> products;
    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;
    private ProductActionListener actionListener;
    /**
     * Read only in onBindViewHolder, so a change shows only after rows are rebound, for example
     * through notifyDataSetChanged.
     */
    boolean selectable = false;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public RecyclerMyProductListAdapter(List<Datum> products, Context context) {
        // The base adapter also receives the context. This class keeps its own reference to load
        // images and read colors.
        super(context);
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_store_product_list_item, parent, false);
        return new MyProductItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Datum product = products.get(position);
        MyProductItemViewHolder productHolder = (MyProductItemViewHolder) holder;
        productHolder.productName.setText(product.getName());
        ImageLoader.loadImage(context, productHolder.productIcon,
                Uri.parse(UrlUtils.resolveUrl(product.getCover(), AppConstants.THUMBNAIL_PARAM)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        productHolder.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh button sends the product id, not the row position.
                actionListener.onProductClick(product.getPid());
            }
        });

        // Price and unit are joined with no separator. Prefixing the counts with an empty string
        // turns them into text before setText.
        productHolder.priceValue.setText(product.getPrice() + product.getUnit());
        productHolder.favValue.setText("" + product.getCollectionCount());
        productHolder.browseValue.setText("" + product.getClicks());

        // status 3: product is off the shelves
        if (product.getDelStatus() == 3) {
            // Off-shelf rows show the label and only the edit-to-sale button, which passes the
            // whole record to onProductRemove.
            productHolder.label.setVisibility(View.VISIBLE);
            productHolder.refreshButton.setVisibility(View.GONE);
            productHolder.offShelvesButton.setVisibility(View.GONE);
            productHolder.editToSaleButton.setVisibility(View.VISIBLE);
            productHolder.editToSaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onProductRemove(product);
                }
            });

            // The price turns gray here, and the else branch sets it back to orange. Both are
            // needed because a holder may be rebound after the status changes.
            productHolder.priceValue.setTextColor(context.getResources().getColor(R.color.black_light));

        } else {
            // INVISIBLE keeps the label's space in the layout, unlike GONE. The off-shelves button
            // is hidden in both branches.
            productHolder.label.setVisibility(View.INVISIBLE);
            productHolder.refreshButton.setVisibility(View.VISIBLE);
            productHolder.offShelvesButton.setVisibility(View.GONE);
            productHolder.editToSaleButton.setVisibility(View.GONE);
            productHolder.priceValue.setTextColor(context.getResources().getColor(R.color.orange_text_2));
        }

        if (selectable) {
            // The padding is saved first because setBackgroundResource replaces a view's padding
            // with that of the new drawable. It is restored right after.
            int paddingLeft = productHolder.refreshButton.getPaddingLeft();
            int paddingTop = productHolder.refreshButton.getPaddingTop();
            int paddingRight = productHolder.refreshButton.getPaddingRight();
            int paddingBottom = productHolder.refreshButton.getPaddingBottom();
            productHolder.refreshButton.setBackgroundResource(R.drawable.gray_outline_btn);
            productHolder.refreshButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            productHolder.refreshButton.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        }

        productHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(position);
            }
        });

        productHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The listener's answer tells the view whether the long press was consumed. When
                // it is true, no click follows the long press.
                return longClickListener.onItemLongClick(position);
            }
        });
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        MyProductItemViewHolder productHolder = (MyProductItemViewHolder) holder;
        // Cancels the icon's pending Glide load so the recycled holder does not receive an image
        // meant for its old row.
        Glide.clear(productHolder.productIcon);
    }


    public void setOnItemLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each holder serves a single position.
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnProductActionListener(ProductActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks for the per-product buttons, set through setOnProductActionListener.
     */
    public interface ProductActionListener {
        void onProductStatusChange(Datum datum);

        void onProductClick(int id);

        void onProductRemove(Datum datum);

        void onProductEdit(Datum datum);
    }

}
