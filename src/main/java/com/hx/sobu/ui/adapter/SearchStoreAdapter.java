/*
 * Lists stores found by a search, one CommendUser per row. bindView writes the title, city and
 * main business text. It hands the store's safe price, deposit type, level, certification,
 * identity, operation mode and role to StoreCardBinder, which sets the badge views. It then loads
 * the avatar. initHolder stores those views in a StoreHolder after the base lookup has run.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.systemtextmsgresp.CommendUser;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.MyGridView;

import java.util.List;

public class SearchStoreAdapter extends BaseListAdapter {

    public SearchStoreAdapter(Context context, List<CommendUser> list) {
        super(context, list);
    }

    @Override
    protected BaseHolder createHolder() {
        return new StoreHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_store_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        CommendUser commendUser = (CommendUser) getItem(position);
        StoreHolder storeHolder = (StoreHolder) holder;

        storeHolder.nameText.setText(commendUser.getTitle());
        storeHolder.addressView.setText(commendUser.getCity());
        // The prefix is joined to the content as-is, so null content would appear as the text
        // null.
        storeHolder.mainView.setText("主营：" + commendUser.getContent());


        // Seven store values and five views go to the binder in a fixed order. StoreCardBinder
        // decides which value drives which view, so the argument order must match its signature.
        StoreCardBinder.bindStoreCardCompact(commendUser.getSafePrice(),
                commendUser.getDepositType(),
                commendUser.getLevel(),
                commendUser.getCertification(),
                commendUser.getIdentity(),
                commendUser.getOperationMode(),
                commendUser.getRole(),
                storeHolder.marginView,
                storeHolder.depositView,
                storeHolder.levelView,
                storeHolder.authView,
                storeHolder.roleView);


        ImageLoader.loadAvatar(getContext(), storeHolder.icon,
                Uri.parse(UrlUtils.resolveUrl(commendUser.getImage(), AppConstants.IMAGE_SUFFIX)),
                R.drawable.register_ico_head, R.drawable.register_ico_head);
    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);
        StoreHolder storeHolder = (StoreHolder) holder;

        storeHolder.mainView = (TextView) view.findViewById(R.id.lblMain);
        storeHolder.addressView = (TextView) view.findViewById(R.id.lblAddress);

        storeHolder.authView = (ImageView) view.findViewById(R.id.imgAuth);
        storeHolder.roleView = (ImageView) view.findViewById(R.id.imgRole);
        storeHolder.spreadView = (ImageView) view.findViewById(R.id.imgSpread);
        storeHolder.productsGrid = (MyGridView) view.findViewById(R.id.products);
        // These are assigned after super.initHolder returns, so the lookups in this layout are the
        // ones bindView uses, whatever the base set earlier.
        storeHolder.nameText = (TextView) view.findViewById(R.id.lblName);
        storeHolder.icon = (ImageView) view.findViewById(R.id.imgIcon);

        storeHolder.levelView = (ImageView) view.findViewById(R.id.imgLevel);
        storeHolder.depositView = (ImageView) view.findViewById(R.id.imgDeposit);
        storeHolder.marginView = (TextView) view.findViewById(R.id.text_margin);
    }

    /**
     * Adds store-specific views to BaseHolder. bindView fills the badge views only through
     * StoreCardBinder.
     */
    private class StoreHolder extends BaseHolder {
        public TextView mainView;
        public TextView addressView;

        public ImageView authView;
        public ImageView roleView;
        public ImageView spreadView;
        public MyGridView productsGrid;
        public ImageView levelView;
        public ImageView depositView;
        public TextView marginView;
    }
}
