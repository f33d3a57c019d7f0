/*
 * A RecyclerView adapter that shows at most the first three products of a store, each with a
 * thumbnail and a price. Each holder gets its views through ButterKnife. On bind it loads the
 * cover and sets a click that opens the product detail page for that product's id. When a row is
 * recycled, its image request is cleared and the bitmap removed, so a reused row cannot show an
 * earlier product's picture.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.couponstoreresp.Product;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class StoreProductAdapter    extends BaseRecyclerLoaderAdapter{

    private Context context;
    private List<Product> products;
    private OnProductClickListener listener;

    public StoreProductAdapter(List<Product> products, Context context) {
        super(context);
        this.context = context;
        this.products = products;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout's own params apply and
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_product_item, parent, false);
        return new StoreProductHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Product product = products.get(position);
        StoreProductHolder productHolder =  ((StoreProductHolder)holder);
        productHolder.bind(product);
    }

    class StoreProductHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imgIcon)
        ImageView imgIcon;

        @BindView(R.id.price)
        TextView price;

        StoreProductHolder(View itemView){
            super(itemView);
            // Fills imgIcon and price from the row, so bind can use them right after construction.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Product product){
            ImageLoader.loadImage(context, imgIcon,
                    Uri.parse(UrlUtils.resolveUrl(product.getCover(),
                            AppConstants.IMAGE_THUMB)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            price.setText("￥" + product.getPrice());
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail page receives the product id under "proid" and the fixed scene
                    // value 14.
                    Intent intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("proid",product.getPid());
                    intent.putExtra("scene",14);
                    context.startActivity(intent);
                }
            });
        }

    }

    public interface OnProductClickListener{
        public void onProductClick(int position);
    }

    public void setOnProductClickListener(OnProductClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Shows at most three products
    @Override
    public int getItemCount() {
        int size = products.size();
        // Five products give 3, two give 2, and an empty list gives 0.
        return size <= 3 ? size : 3;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // onCreateViewHolder creates every holder here as a StoreProductHolder, so this cast
        // holds.
        recycleImage(((StoreProductHolder)holder).imgIcon);
    }


    private void recycleImage(ImageView mImageView){
        LogUtil.log("");
        // Clearing Glide's request first means a load that finishes late cannot draw into the
        // recycled row after the bitmap is removed.
        Glide.clear(mImageView);
        mImageView.setImageBitmap(null);
    }
}
