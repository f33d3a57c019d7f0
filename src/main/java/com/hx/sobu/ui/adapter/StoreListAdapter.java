/*
 * Shows store search results, one row per StoreListEntity, with the name, address, a main-products
 * line, style badges, a promotion marker and the portrait. Only when the whole list holds exactly
 * one store that has products does the row also show a nested grid backed by ProductGridAdapter.
 * In that case, tapping a grid cell opens that product's detail page and tapping the row opens the
 * store page. The grid adapter reads the same products list that the row's entity holds, so a cell
 * index is also an index into that list.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.ProductSimpleEntity;
import com.hx.sobu.data.entity.StoreListEntity;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.MyGridView;

import java.util.List;

public class StoreListAdapter extends BaseListAdapter {

    public StoreListAdapter(Context context, List<StoreListEntity> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new StoreItemHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_store_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        final StoreItemHolder storeHolder = (StoreItemHolder) holder;

        // The cast relies on the constructor list holding StoreListEntity items.
        final StoreListEntity store = (StoreListEntity) getItem(position);

        storeHolder.nameText.setText(store.getName());
        storeHolder.address.setText(store.getAddress());
        // The main-products value is prefixed with a fixed label.
        storeHolder.mainProduct.setText("主营：" + store.getMainProduct());

        // bindStyleBadges, inherited from BaseListAdapter, takes the store's level, status,
        // identity, operation mode and role and sets the level, auth and role image views.
        bindStyleBadges(store.getLevel(), store.getStatus(), store.getIdentity(), store.getOperation_mode(), store.getRole(), 
        		storeHolder.levelImage, storeHolder.authImage, storeHolder.roleImage);
        // Only a spread value of exactly 1 shows the marker; 0 or any other value hides it.
        if(store.getSpread() == 1) {
            storeHolder.spreadImage.setVisibility(View.VISIBLE);
        }else{
            storeHolder.spreadImage.setVisibility(View.GONE);
        }
        // nameText and icon belong to BaseHolder and are not looked up in this class, which is why
        // initHolder calls super first. The portrait is set with setImageURI rather than
        // ImageLoader.
        storeHolder.icon.setImageURI(UrlUtils.toUri(store.getPortrait(), AppConstants.IMAGE_HOST));

        // The product grid is only shown when the list holds a single store
        if (items.size() == 1) {
            // A new ProductGridAdapter is built on each bind, so the grid always reflects the
            // current store's products.
            if (store.getProducts() != null && store.getProducts().size() > 0) {
                storeHolder.products.setVisibility(View.VISIBLE);
                storeHolder.products.setAdapter(new ProductGridAdapter(store.getProducts()));
                // groupPosition indexes store.getProducts(), the same list handed to the grid
                // adapter, so the tapped cell and the product id line up. The product page is also
                // passed scene 4.
                storeHolder.products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int groupPosition, long id) {
                    	// 商品详情 "新"
                    	Intent intent = new Intent(getContext(), ProductNewDetailPage.class);
                        intent.putExtra("proid", store.getProducts().get(groupPosition).getPid());
                        intent.putExtra("scene", 4);
                        getContext().startActivity(intent);
                    }
                });
                // The row-level click that opens StorePage with the store's user id is attached
                // only in this single-store-with-products branch.
                storeHolder.listItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StorePage.class);
                        intent.putExtra("uid", store.getUserId());
                        getContext().startActivity(intent);
                    }
                });
            } else {
                storeHolder.products.setVisibility(View.GONE);
            }
        } else {
            // With two or more stores, or none, the grid is always hidden, whatever products each
            // store carries.
            storeHolder.products.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void initHolder(BaseHolder h, View view) {
        // Lets the base holder set up its own shared fields before the store-specific views are
        // looked up.
        super.initHolder(h, view);

        StoreItemHolder holder = (StoreItemHolder) h;
        holder.mainProduct = (TextView) view.findViewById(R.id.lblMain);
        holder.address = (TextView) view.findViewById(R.id.lblAddress);
        holder.authImage = (ImageView) view.findViewById(R.id.imgAuth);
        holder.roleImage = (ImageView) view.findViewById(R.id.imgRole);
        holder.spreadImage = (ImageView) view.findViewById(R.id.imgSpread);
        holder.products = (MyGridView) view.findViewById(R.id.products);
        holder.listItem = (LinearLayout) view.findViewById(R.id.list_item);
        holder.levelImage = (ImageView) view.findViewById(R.id.imgLevel);
    }

    private class StoreItemHolder extends BaseHolder {
        public ImageView roleImage;
        public ImageView authImage;
        public ImageView levelImage;
        public ImageView spreadImage;
        public TextView address;
        public TextView mainProduct;
        public MyGridView products;
        public LinearLayout listItem;
    }

    /**
     * An inner, non-static class, so it can call the outer adapter's getContext for inflation and
     * image loading.
     */
    class ProductGridAdapter extends BaseAdapter {
        List<ProductSimpleEntity> products;

        public ProductGridAdapter(List<ProductSimpleEntity> products) {
            this.products = products;
        }

        @Override
        public int getCount() {
            // The list is non-null here because the grid is only built after bindView checks that
            // the products list is present and non-empty.
            return this.products.size();
        }

        @Override
        public Object getItem(int position) {
            return getProduct(position);
        }

        public ProductSimpleEntity getProduct(int position) {
            return this.products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since products carry no separate id that is used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // convertView is not reused: every call inflates a fresh cell and a fresh
            // ProductGridHolder, and the holder is not kept on the view. A null parent means the
            // cell's root layout parameters are not resolved against the grid.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.product_store_grid_item, null);
            ProductGridHolder holder = new ProductGridHolder();
            holder.icon = (ImageView) itemView.findViewById(R.id.imgIcon);
            holder.price = (TextView) itemView.findViewById(R.id.lblPrice);
            holder.name = (TextView) itemView.findViewById(R.id.lblName);
            ProductSimpleEntity product = this.products.get(position);
            ImageLoader.display(
                    getContext(),
                    holder.icon,
                    Uri.parse(UrlUtils.resolveUrl(product.getCover(), AppConstants.IMAGE_HOST)),
                    R.drawable.product_ico_ymb,
                    R.drawable.product_ico_ymb
            );
            holder.price.setText(product.getPrice());
            holder.name.setText(product.getName());
            return itemView;
        }

    }

    /**
     * Only groups the three views within a single getView call.
     */
    class ProductGridHolder {
        public ImageView icon;
        public TextView price;
        public TextView name;
    }
}
