/*
 * Lists search-result stores in a RecyclerView. Each Datum fills a StoreListItemViewHolder with
 * the name, city, main products, a safe-price figure, an avatar and badges for recommendation,
 * deposit type, selection, supplier level, certification, role and promotion. Row taps go to the
 * StoreClickListener with the row's position. When the list holds exactly one store, that store's
 * products appear in a grid through the inner ProductGridAdapter. Tapping a product there opens
 * ProductNewDetailPage if the store's click flag is set.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.searchstorelistresp.Datum;
import com.hx.sobu.data.response.searchstorelistresp.Product;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecyclerStoreAdapter extends BaseRecyclerLoaderAdapter {

    private Context context;
    /**
     * Caller's list, read by position. Its size also decides whether the product grid appears.
     */
    private List<Datum> stores;
    /**
     * Set through setItemClickListener. Every row tap calls it, so it must be set before the list
     * can be tapped.
     */
    private StoreClickListener listener;

    public RecyclerStoreAdapter(List<Datum> stores, Context context) {

        super(context);
        this.context = context;
        this.stores = stores;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_store_item, parent, false);
        return new StoreListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final Datum datum = stores.get(position);
        StoreListItemViewHolder storeListItemViewHolder = (StoreListItemViewHolder) viewHolder;
        storeListItemViewHolder.nameLabel.setText(datum.getName());
        storeListItemViewHolder.addressLabel.setText(datum.getCity());
        storeListItemViewHolder.mainLabel.setText("主营：" + datum.getMainProduct());
        // The safe price is shown only when positive. Values below 1 keep their fraction and
        // larger ones are cut to an integer, so 0.5 shows "0.5" and 3.8 shows "3".
        if (datum.getSafePrice() > 0) {
            if (datum.getSafePrice() <1){
                storeListItemViewHolder.marginText.setText(datum.getSafePrice() + "");
            }else {
                storeListItemViewHolder.marginText.setText(new Double(datum.getSafePrice()).intValue() + "");
            }
            storeListItemViewHolder.marginText.setVisibility(View.VISIBLE);
        } else {
            storeListItemViewHolder.marginText.setVisibility(View.GONE);
        }

        if (datum.isFirstRecommend()) {
            // INVISIBLE keeps the top view's space in the layout while GONE removes it, so
            // first-recommended rows are laid out with that extra space.
            storeListItemViewHolder.topView.setVisibility(View.INVISIBLE);
        } else {
            storeListItemViewHolder.topView.setVisibility(View.GONE);
        }
        // Deposit types 1, 2 and 10 each pick their own badge; every other value hides it.
        if (datum.getDepositType() == 1) {
            storeListItemViewHolder.depositImage.setImageResource(R.drawable.high_quality_merchants);
            storeListItemViewHolder.depositImage.setVisibility(View.VISIBLE);
        } else if (datum.getDepositType() == 2) {
            storeListItemViewHolder.depositImage.setImageResource(R.drawable.power_merchants_img);
            storeListItemViewHolder.depositImage.setVisibility(View.VISIBLE);
        } else if(datum.getDepositType() == 10){
            storeListItemViewHolder.depositImage.setImageResource(R.drawable.super_vip);
            storeListItemViewHolder.depositImage.setVisibility(View.VISIBLE);
        }else {
            storeListItemViewHolder.depositImage.setVisibility(View.GONE);
        }

        if (datum.isSelect()) {
            // selectFeedbackView follows the datum's select flag.
            storeListItemViewHolder.selectFeedbackView.setVisibility(View.VISIBLE);
        } else {
            storeListItemViewHolder.selectFeedbackView.setVisibility(View.GONE);
        }

        // 供应商等级
        switch (datum.getLevel()) {
            // This switch has no default. Levels 0 to 4 show one of five images; any other level
            // leaves levelImage with the visibility and image it already had.
            case 0:
                storeListItemViewHolder.levelImage.setVisibility(View.VISIBLE);
                storeListItemViewHolder.levelImage.setImageResource(R.drawable.supply_general); // 普
                break;
            case 1:
                storeListItemViewHolder.levelImage.setVisibility(View.VISIBLE);
                storeListItemViewHolder.levelImage.setImageResource(R.drawable.supply_copper); // 铜
                break;
            case 2:
                storeListItemViewHolder.levelImage.setVisibility(View.VISIBLE);
                storeListItemViewHolder.levelImage.setImageResource(R.drawable.supply_silver); // 银
                break;
            case 3:
                storeListItemViewHolder.levelImage.setVisibility(View.VISIBLE);
                storeListItemViewHolder.levelImage.setImageResource(R.drawable.supply_gold); // 金
                break;
            case 4:
                storeListItemViewHolder.levelImage.setVisibility(View.VISIBLE);
                storeListItemViewHolder.levelImage.setImageResource(R.drawable.supply_diamond); // 钻
                break;
        }

        // 设置认证图标
        switch (datum.getStatus()) {
            // Statuses 1 and 2 choose one of two certification icons; any other status hides the
            // icon.
            case 1: {
                storeListItemViewHolder.authImage.setVisibility(View.VISIBLE);
                storeListItemViewHolder.authImage.setImageResource(R.drawable.common_icon_authperson);
            }
            break;
            case 2: {
                storeListItemViewHolder.authImage.setVisibility(View.VISIBLE);
                storeListItemViewHolder.authImage.setImageResource(R.drawable.common_icon_authcompy);
            }
            break;
            default:
                storeListItemViewHolder.authImage.setVisibility(View.GONE);
                break;
        }
        // 身份
        switch (datum.getRole()) {

            // For role 1 the badge is picked by identity 1 to 5, and for role 2 by operation mode
            // 1 to 5. The view is made visible first and hidden again when the sub-value matches
            // none of these. Any other role hides it as well.
            case 1: {
                storeListItemViewHolder.roleImage.setVisibility(View.VISIBLE);
                if(datum.getIdentity() ==1){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.design_studio_img);
                }else  if(datum.getIdentity() ==2){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.garment_factory_img);
                }else  if(datum.getIdentity() ==3){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.electricity_img);
                }else  if(datum.getIdentity() ==4){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.foreign_trade_img);
                }else  if(datum.getIdentity() ==5){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.purchase_other_img);
                }else {
                    storeListItemViewHolder.roleImage.setVisibility(View.GONE);
                }


            }
            break;
            case 2: {
                storeListItemViewHolder.roleImage.setVisibility(View.VISIBLE);

                if (datum.getOperationMode() == 1){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.s_produce);
                }else if (datum.getOperationMode() == 2){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.s_first);
                }else if (datum.getOperationMode() == 3){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.s_second);
                }else if (datum.getOperationMode() == 4){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.s_intl);
                }else if (datum.getOperationMode() == 5){
                    storeListItemViewHolder.roleImage.setImageResource(R.drawable.s_other);
                }else {
                    storeListItemViewHolder.roleImage.setVisibility(View.GONE);
                }
            }
            break;
            default:
                storeListItemViewHolder.roleImage.setVisibility(View.GONE);
                break;
        }

        // 推广标志
        if (datum.getSpread() == 1) {
            // A spread value of 1 shows the promotion mark; anything else hides it.
            storeListItemViewHolder.spreadImage.setVisibility(View.VISIBLE);
        } else {
            storeListItemViewHolder.spreadImage.setVisibility(View.GONE);
        }

        // The same head drawable serves as placeholder and as error image, so a missing or failed
        // portrait shows the default head.
        ImageLoader.loadAvatar(context, storeListItemViewHolder.iconImage, Uri.parse(UrlUtils.buildImageUrl(datum.getPortrait(), AppConstants.IMAGE_SUFFIX)), R.drawable.register_ico_head, R.drawable.register_ico_head);

        // position is the final parameter of this bind, so the listener receives the index the row
        // had when it was bound.
        storeListItemViewHolder.listItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick2(position);
            }
        });

        // The product grid appears only when the whole list holds a single store with at least one
        // product. With more stores, or with a null or empty product list, it is hidden.
        if (stores.size() == 1) {
            if (datum.getProducts() != null && datum.getProducts().size() > 0) {
                storeListItemViewHolder.productsGrid.setVisibility(View.VISIBLE);
            // A new grid adapter is created on each bind from the store's current product list.
            storeListItemViewHolder.productsGrid.setAdapter(new ProductGridAdapter(datum.getProducts()));
            storeListItemViewHolder.productsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int productPosition, long id) {
                    // A product tap opens the detail page only when the store's isClick flag is
                    // true; otherwise it does nothing. The product's pid goes in "proid" and the
                    // value 4 in "scene".
                    if (datum.isClick()){
                Intent intent = new Intent(context, ProductNewDetailPage.class);
                intent.putExtra("proid", datum.getProducts().get(productPosition).getPid());
                intent.putExtra("scene", 4);
                context.startActivity(intent);

                    }
                }
            });
        } else {
            storeListItemViewHolder.productsGrid.setVisibility(View.GONE);
        }
        } else {
            storeListItemViewHolder.productsGrid.setVisibility(View.GONE);
        }

    }

    public void setItemClickListener(StoreClickListener itemClickListener){
        this.listener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same position
        // index.
        return position;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * Adapts one store's Product list for the products grid shown in single-store results.
     */
    class ProductGridAdapter extends BaseAdapter{
        List<Product> products;
        public ProductGridAdapter(List<Product> products) {
            this.products = products;
        }

        @Override
        public int getCount() {
            // The grid has one cell per product, and an empty list gives an empty grid.
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return getProduct(position);
        }

        public Product getProduct(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so an id follows the slot rather than the product
            // when the list changes.
            return position;
        }

        /**
         * Inflates a new cell view without a parent on each call. It fills the cell's image, price
         * and name from the product at that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 新生成视图
            View view = LayoutInflater.from(context).inflate(R.layout.product_store_grid_item, null);

            // 生成保存控件的类
            GridItemViews itemViews = new GridItemViews();

            // 接收控件
            itemViews.icon = (ImageView) view.findViewById(R.id.imgIcon);
            itemViews.price = (TextView) view.findViewById(R.id.lblPrice);
            itemViews.name = (TextView) view.findViewById(R.id.lblName);


            // 获取产品信息
            Product product = products.get(position);

            // The cover loads with the loading drawable as placeholder and the no-image drawable
            // on failure.
            ImageLoader.loadImage(context, itemViews.icon, Uri.parse(UrlUtils.buildImageUrl(product.getCover(), AppConstants.IMAGE_SUFFIX)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            itemViews.price.setText(product.getPrice());
            itemViews.name.setText(product.getName());
            return view;
        }
    }

    /**
     * Holds the three child views that getView finds for one grid cell.
     */
    class GridItemViews{
        public ImageView icon;
        public TextView price;
        public TextView name;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Only the base behavior runs here; no image load is cleared for this adapter's rows.
        super.onViewRecycled(viewHolder);

    }

    /**
     * Receives the adapter position of the tapped row, as captured when the row was bound.
     */
    public interface StoreClickListener{
        void onItemClick2(int position);

    }
}
