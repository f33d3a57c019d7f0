/*
 * Lists the products a coupon applies to, one fine_item row per entry of the given list, each
 * showing a cover image, name, price and city. Tapping a row opens ProductNewDetailPage for that
 * product's pid.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.couponproductresp.Datum;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.SquareImageView;

import java.util.List;

public class CouponProductAdapter extends BaseRecyclerLoaderAdapter {

    private Context context;
    private List<Datum> products;
    private OnItemClickListener listener;

    public CouponProductAdapter(List<Datum> products, Context context) {
        super(context);
        this.context = context;
        // The list is kept by reference, not copied.
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fine_item, parent, false);
        return new CouponProductHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions map one-to-one onto products, with no header offset.
        final Datum datum = products.get(position);
        ((CouponProductHolder) holder).bind(datum);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // same position. onCreateViewHolder ignores the value and always inflates the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int pid);
    }

    class CouponProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        SquareImageView imgIcon;
        @BindView(R.id.lblName)
        TextView lblName;
        @BindView(R.id.lblPrice)
        TextView lblPrice;
        @BindView(R.id.lblCity)
        TextView lblCity;

        CouponProductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Datum datum) {
            // The cover path goes through UrlUtils.resolveUrl with AppConstants.IMAGE_HOST before
            // it is parsed into the Uri that ImageLoader shows in the square icon.
            ImageLoader.display(context, imgIcon, Uri.parse(UrlUtils.resolveUrl(datum.getCover(), AppConstants.IMAGE_HOST)), R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);
            lblName.setText(datum.getName());
            // The price is prefixed with the full-width "￥" currency sign.
            lblPrice.setText("￥" + datum.getPrice());
            lblCity.setText(datum.getCity());
            // Each bind sets a fresh listener, replacing the one from the product this row showed
            // before. The detail page receives pid under "proid", along with the fixed scene value
            // 15.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("proid", datum.getPid());
                    intent.putExtra("scene", 15);
                    context.startActivity(intent);
                }
            });
        }
    }
}
