/*
 * Shows the user's products as checkable rows and refuses a new selection once four are already
 * selected. Each row is bound from the Datum at its index: name, cover image, price with unit, one
 * status badge, and the CheckBox state from the product's own selected flag. A CheckBox tap asks
 * the hosting SeclectProductManagerPage for the current count, updates the product's flag and
 * reports the change to the listener. The listener is expected to keep that count in step.
 * Recycled rows drop their pending image load.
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
import com.hx.sobu.ui.productmgr.SeclectProductManagerPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class SelectMyProductListMgrAdapter extends BaseRecyclerLoaderAdapter {

    private Context context;
    private List<Datum> products;

    public interface ProductSelectListener {
        void onProductSelected(Datum product, boolean isSelected);
    }

    public void setListener(ProductSelectListener listener) {
        this.listener = listener;
    }

    ProductSelectListener listener;

    public SelectMyProductListMgrAdapter(List<Datum> productList, Context context) {
        super(context);
        this.context = context;
        this.products = productList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_product_list_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Datum product = products.get(position);
        ((ProductViewHolder) holder).bind(product);
    }

    /**
     * Cancels Glide's request for the cover and blanks it, so a slow load for a previous product
     * cannot land in a row that now shows another one.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        clearIcon(((ProductViewHolder) holder).productIcon);
    }

    private void clearIcon(ImageView imageView) {
        LogUtil.log("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.is_inreview)
        ImageView isInreview;

        @BindView(R.id.is_unshelve)
        ImageView isUnshelve;

        @BindView(R.id.is_recommend)
        ImageView isRecommend;

        @BindView(R.id.product_icon)
        ImageView productIcon;

        @BindView(R.id.product_name)
        TextView productName;

        @BindView(R.id.price_value)
        TextView priceValue;

        @BindView(R.id.select_item)
        CheckBox selBox;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Datum product) {
            productName.setText(product.getName());
            ImageLoader.load(context, productIcon
                    ,  Uri.parse(UrlUtils.resolveUrl(product.getCover(), AppConstants.IMAGE_PARAM))
                    , R.drawable.common_img_loading
                    , R.drawable.common_img_noimage
            );
            priceValue.setText(product.getPrice() + product.getUnit());
            // All badges are hidden before one is chosen below, so a rebound holder never keeps a
            // badge from its previous product.
            isInreview.setVisibility(View.INVISIBLE);
            isUnshelve.setVisibility(View.INVISIBLE);
            isRecommend.setVisibility(View.INVISIBLE);
            selBox.setChecked(product.isSelected());
            selBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with four selected, tapping a fifth unchecked box shows the toast
                    // and unchecks it again, leaving its flag false. Tapping one of the four
                    // passes this test, so its flag becomes false and the listener hears false.
                    // The context must be a SeclectProductManagerPage, and setListener must have
                    // been called.
                    if(((SeclectProductManagerPage)context).getSelectedCount() ==4 && !product.isSelected()){
                        Toast.makeText(context,"最多可选4个产品",Toast.LENGTH_SHORT).show();
                        selBox.setChecked(false);
                    }else {
                        product.setSelected(selBox.isChecked());
                        listener.onProductSelected(product, selBox.isChecked());
                    }
                }
            });
            // delStatus 1 gives the orange_text_2 price color and, when isRecommend is 1, the
            // recommend badge. Any other delStatus gives the black_light color, plus the in-review
            // badge when isAudit is 1 and otherwise the unshelved badge.
            if (product.getDelStatus() == 1) {
                priceValue.setTextColor(context.getResources().getColor(R.color.orange_text_2));
                if (product.getIsRecommend() == 1) {
                    isRecommend.setVisibility(View.VISIBLE);
                }
            } else {
                priceValue.setTextColor(context.getResources().getColor(R.color.black_light));
                if (product.getIsAudit() == 1) {
                    isInreview.setVisibility(View.VISIBLE);
                } else {
                    isUnshelve.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
