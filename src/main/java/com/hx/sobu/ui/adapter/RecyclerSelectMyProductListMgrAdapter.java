/*
 * Shows a user's products as checkable rows, with at most four selected at once. onBindViewHolder
 * hands each Datum to ProductViewHolder.bind, which sets the name, cover image, price with unit,
 * status badges and checkbox. A checkbox tap updates the datum's selected flag and reports each
 * accepted change to the SelectChangeListener. The current selection count is read from the
 * hosting SelectGroupProductPage, so the adapter's context must be that page. Recycling clears the
 * cover image.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.ui.productmgr.SelectGroupProductPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecyclerSelectMyProductListMgrAdapter extends BaseRecyclerLoaderAdapter {

    private Context context;
    /**
     * The checkbox handler changes these Datum objects in place through setSelected, so the
     * caller's list carries the selection state.
     */
    private List<Datum> products;
    /**
     * Package-visible. It must be set through setSelectListener before any checkbox tap that
     * passes the four-item limit.
     */
    SelectChangeListener selectListener;

    public RecyclerSelectMyProductListMgrAdapter (List<Datum> products, Context context) {
        super(context);
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_product_list_item, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // 获取数据
        final Datum item = products.get(position);
        ProductViewHolder pViewHolder = (ProductViewHolder)viewHolder;
        pViewHolder.bind(item);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // The icon is cleared when the holder is recycled. The image is loaded again on the next
        // bind.
        ProductViewHolder pViewHolder = (ProductViewHolder)viewHolder;
        resetProductIcon(pViewHolder.productIcon);
    }

    /**
     * Glide.clear cancels any pending load into the view, and the null bitmap removes the picture
     * it still shows.
     */
    private void resetProductIcon(ImageView productIcon) {
        LogUtil.log("");
        Glide.clear(productIcon);
        productIcon.setImageBitmap(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position index.
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.is_inreview) ImageView isInreview;
        @BindView(R.id.is_unshelve) ImageView isUnshelve;
        @BindView(R.id.is_recommend) ImageView isRecommend;
        @BindView(R.id.product_icon) ImageView productIcon;
        @BindView(R.id.product_name) TextView productName;
        @BindView(R.id.price_value) TextView priceValue;
        @BindView(R.id.select_item) CheckBox selBox;
        ProductViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields above through the matching view-binding
            // class.
            ButterKnife.bind(this, itemView);
        }
        public void bind(final Datum datum) {
            productName.setText(datum.getName());
            ImageLoader.loadImage(context, productIcon, Uri.parse(UrlUtils.buildImageUrl(datum.getCover(), AppConstants.IMAGE_SUFFIX)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // Price and unit are joined with no separator between them.
            priceValue.setText(datum.getPrice() +datum.getUnit());

            // All three badges start hidden so a reused holder drops the previous product's
            // badges. The status rules below then turn at most one back on; INVISIBLE keeps their
            // space in the layout.
            isInreview.setVisibility(View.INVISIBLE);
            isUnshelve.setVisibility(View.INVISIBLE);
            isRecommend.setVisibility(View.INVISIBLE);

            // The box shows the datum's stored flag, so each row's check state comes from its own
            // data.
            selBox.setChecked(datum.isSelected());
            selBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled when this runs. With four products
                    // selected, tapping an unselected one shows the limit toast and unchecks it
                    // again. Tapping an already selected one takes the else branch and deselects
                    // it.
                    if (((SelectGroupProductPage)context).getSelectedCount() == 4 && !datum.isSelected()) {
                        Toast.makeText(context, "最多可选4个产品", Toast.LENGTH_SHORT).show();
                        selBox.setChecked(false);

                    } else {
                        // The datum's flag is written before the listener call, so the listener
                        // receives a datum that already holds the new value.
                        datum.setSelected(selBox.isChecked());
                        selectListener.onSelectChanged(datum, selBox.isChecked());
                    }
                }
            });

            // When delStatus is 1, the price is orange and the recommend badge shows if
            // isRecommend is 1. Otherwise the "in review" badge shows if isAudit is 1, and the
            // "unshelved" badge shows if it is not.
            if (datum.getDelStatus() == 1) {
                priceValue.setTextColor(context.getResources().getColor(R.color.orange_text_2));
                if (datum.getIsRecommend() == 1) {
                    isRecommend.setVisibility(View.VISIBLE);
                }

            } else {
                priceValue.setTextColor(context.getResources().getColor(R.color.black_light));
                if (datum.getIsAudit() == 1) {
                    isInreview.setVisibility(View.VISIBLE);
                } else {
                    isUnshelve.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Called once for each accepted checkbox change, with the datum and its new checked state.
     */
    public interface SelectChangeListener  {
        public void onSelectChanged(Datum datum, boolean selected);
    }
    public void setSelectListener(SelectChangeListener selectListener) {
        this.selectListener = selectListener;
    }

}
