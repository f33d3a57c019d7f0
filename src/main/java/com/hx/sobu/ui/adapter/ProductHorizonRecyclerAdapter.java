/*
 * Shows recommended products in a RecyclerView as cells with an image and a price; tapping the
 * image opens ProductNewDetailPage. Holders are created from recommend_product_item and bound by
 * position against the products list, which is kept by reference. A holder's image is cleared when
 * it is recycled, so a reused cell does not show the previous product's picture while the next
 * load runs.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.producthomepageresp.Product;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class ProductHorizonRecyclerAdapter extends RecyclerView.Adapter<ProductHorizonRecyclerAdapter.ProductViewHolder> {

    List<Product> products;
    Context context;

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses parent.getContext(), while the stored context is used to start activities
        // and load images.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_product_item, parent, false);
        return new ProductViewHolder(itemView);
    }

    public ProductHorizonRecyclerAdapter(List<Product> products, Context context) {
        this.context = context;
        this.products = products;
    }

    @Override
    public void onViewRecycled(ProductViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling any pending Glide load and dropping the bitmap before reuse stops an old
        // request from landing in a cell that now shows a different product.
        clearImage(holder.productImage);
    }

    private void clearImage(ImageView imageView) {
        LogUtil.log("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }
    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                Intent intent = new Intent(context, ProductNewDetailPage.class);
                // The detail page receives the product id as proid and the cover URL as pic, read
                // by the position captured at this bind.
                intent.putExtra("proid", products.get(position).getProId());
                intent.putExtra("pic", products.get(position).getCover());
                context.startActivity(intent);
            }
        });
        // getPrice's value is appended to a fixed prefix character as it is returned, with no
        // number formatting.
        holder.priceText.setText("\uffe5"+products.get(position).getPrice());
        // The cover is loaded through its thumbnail URL, with common_img_loading and
        // common_img_noimage passed as the two fallback drawables.
        ImageLoader.loadImage(context, holder.productImage, Uri.parse(
                UrlUtils.resolveUrl(products.get(position).getCover(), AppConstants.THUMBNAIL_PARAM)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView priceText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder, so onBindViewHolder does no view lookups.
            productImage = (ImageView) itemView.findViewById(R.id.product_img);
            priceText = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
