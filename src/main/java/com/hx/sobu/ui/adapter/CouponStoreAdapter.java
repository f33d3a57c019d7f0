/*
 * Lists stores in a RecyclerView, one row per Datum. Each row shows an avatar, name, level icon,
 * badges, main products and a nested three-column grid of that store's products.
 * onCreateViewHolder inflates a row, and the holder binds its views through ButterKnife.
 * onBindViewHolder hands the Datum at that position to the holder's bind, which fills the views,
 * wires the enter-store button to open StorePage and builds a fresh StoreProductAdapter for the
 * grid. The inner holder is not static, so it reads the adapter's context field.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.couponstoreresp.Datum;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.GridProductSpacesItemDecoration;

import java.util.List;

public class CouponStoreAdapter extends BaseRecyclerLoaderAdapter{
    private Context context;
    /**
     * The caller's list is kept as given, so the count and rows follow whatever it holds at bind
     * time.
     */
    private List<Datum> datums;

    private OnStoreClickListener clickListener;

    public CouponStoreAdapter(List<Datum> datums, Context context){
        super(context);
        this.context = context;
        this.datums = datums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coupon_store_item, parent, false);

        return new CouponStoreHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates CouponStoreHolder instances.
        Datum datum = datums.get(position);
        ((CouponStoreHolder)holder).bind(datum);

    }

    public void setOnStoreClickListener(OnStoreClickListener listener){
        clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was made for. The cost is one holder and one inflation per distinct row.
        return position;
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    public interface OnStoreClickListener {
        void onStoreClick(int position);
    }

    class CouponStoreHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.imgDeposit)
        ImageView imgDeposit;
        @BindView(R.id.is_level)
        ImageView isLevel;
        @BindView(R.id.cer_type)
        ImageView cerType;
        @BindView(R.id.enter_store)
        Button enterStore;
        @BindView(R.id.main_pro)
        TextView mainPro;
        @BindView(R.id.store_layout)
        LinearLayout storeLayout;
        @BindView(R.id.product_list)
        RecyclerView productList;
        /**
         * Kept per holder so the spacing decoration is attached at most once to this holder's
         * grid.
         */
        private GridProductSpacesItemDecoration spaceDecoration;

        CouponStoreHolder(View v) {
            super(v);
            // Fills the @BindView fields. Each listed id must exist in the inflated layout, or
            // binding throws.
            ButterKnife.bind(this, v);
        }

        public void bind(final Datum datum){
            //头像
            ImageLoader.loadAvatar(context, avatar,
                    Uri.parse(UrlUtils.resolveUrl(datum.getPortrait(), AppConstants.IMAGE_PARAM)),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            //店铺名称
            storeName.setText(datum.getName());
            //店铺等级
            setLevelIcon(datum.getLevel(), datum.getRole(), isLevel);
            //标志
            setBadges(datum.getCertificationType(), datum.getDepositType());
            //主营
            mainPro.setText("主营：" + datum.getMainProduct());
            //进入店铺
            enterStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store page receives the store owner's user id under the extra key uid.
                    // datum is final, so the listener keeps the row it was bound with.
                    Intent intent = new Intent(context, StorePage.class);
                    intent.putExtra("uid", datum.getUserId());
                    context.startActivity(intent);
                }
            });
            //产品布局

            //间隔
            float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        context.getResources().getDisplayMetrics());
            // applyDimension turns 2dp into pixels, e.g. 6.0 on a density of 3, which the cast
            // makes 6. The decoration is added only once because RecyclerView keeps every added
            // decoration, so adding it on each bind would stack the gaps.
            if (spaceDecoration == null) {
                spaceDecoration = new GridProductSpacesItemDecoration((int)space);
                productList.addItemDecoration(spaceDecoration);
            }
            // A new three-column layout manager and a new product adapter are set on every bind,
            // so the grid reflects the current datum's products.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            productList.setLayoutManager(manager);

            StoreProductAdapter adapter = new StoreProductAdapter(datum.getProducts(), context);
            productList.setAdapter(adapter);
        }

        /**
         * Picks the level badge from userLevel 0 to 4: general, copper, silver, gold, diamond. The
         * chosen image depends only on userLevel. Levels outside 0 to 4 leave the icon's image and
         * visibility as they were.
         */
        private void setLevelIcon(int userLevel, int role, ImageView isLevel){
            switch (userLevel) {
                case 0:
                    isLevel.setVisibility(View.VISIBLE);
                    if(role == 1){
                        isLevel.setImageResource(R.drawable.supply_general);
                    }else{
                        isLevel.setImageResource(R.drawable.supply_general);
                    }
                    break;
                case 1:
                    isLevel.setVisibility(View.VISIBLE);
                    if(role == 1){
                        isLevel.setImageResource(R.drawable.supply_copper);
                    }else{
                        isLevel.setImageResource(R.drawable.supply_copper);
                    }
                    break;
                case 2:
                    isLevel.setVisibility(View.VISIBLE);
                    if(role == 1){
                        isLevel.setImageResource(R.drawable.supply_silver);
                    }else{
                        isLevel.setImageResource(R.drawable.supply_silver);
                    }
                    break;
                case 3:
                    isLevel.setVisibility(View.VISIBLE);
                    if(role == 1){
                        isLevel.setImageResource(R.drawable.supply_gold);
                    }else{
                        isLevel.setImageResource(R.drawable.supply_gold);
                    }
                    break;
                case 4:
                    isLevel.setVisibility(View.VISIBLE);
                    if(role == 1){
                        isLevel.setImageResource(R.drawable.supply_diamond);
                    }else{
                        isLevel.setImageResource(R.drawable.supply_diamond);
                    }
                    break;
            }
        }

        /**
         * Shows the company certification icon only when certificationType is 2 and hides it
         * otherwise. depositType 1 and 2 each pick their own merchant image and show it; any other
         * value hides the view.
         */
        private void setBadges(int certificationType, int depositType){
            switch (certificationType) {
                case 2:
                    cerType.setVisibility(View.VISIBLE);
                    cerType.setImageResource(R.drawable.common_icon_authcompy);
                    break;
                default:
                    cerType.setVisibility(View.GONE);
                    break;
            }

            if (depositType == 1) {
                imgDeposit.setImageResource(R.drawable.high_quality_merchants);
                imgDeposit.setVisibility(View.VISIBLE);
            } else if (depositType == 2) {
                imgDeposit.setImageResource(R.drawable.power_merchants_img);
                imgDeposit.setVisibility(View.VISIBLE);
            } else if (depositType == 2) {
                imgDeposit.setImageResource(R.drawable.super_vip);
                imgDeposit.setVisibility(View.VISIBLE);
            } else {
                imgDeposit.setVisibility(View.GONE);
            }
        }
    }
}
