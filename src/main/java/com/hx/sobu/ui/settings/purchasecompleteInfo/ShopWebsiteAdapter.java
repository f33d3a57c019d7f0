/*
 * Binds each WebsiteList row's type name, shop name and URL, and shows or hides controls based on
 * the row's audit flag. It registers the edit and delete buttons as child clicks, which
 * MyOnlineShop handles by row position.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getpurchasebaseinfo.WebsiteList;

import java.util.List;

public class ShopWebsiteAdapter extends BaseQuickAdapter<WebsiteList, BaseViewHolder> {
    public ShopWebsiteAdapter(int layoutResId, @Nullable List<WebsiteList> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, WebsiteList item) {
        helper.setText(R.id.tv_shop_type_name, item.getUrl_type_name());
        helper.setText(R.id.tv_shop_name, item.getUrl_name());
        helper.setText(R.id.tv_website, item.getWebsite_url());
        // When is_audit is 1, the confirmed icon shows and the divider, bottom bar and delete
        // button are hidden; the edit button appears only when it is 2. Example: a row with 0
        // shows the divider, bottom bar and delete, but neither the edit button nor the icon.
        helper.getView(R.id.iv_confirmed).setVisibility((item.getIs_audit() == 1) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.view_divider).setVisibility((item.getIs_audit() == 1) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.ll_bottom_btn).setVisibility((item.getIs_audit() == 1) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_delete).setVisibility((item.getIs_audit() == 1) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_edit).setVisibility((item.getIs_audit() == 2) ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }

    public void updateData(List<WebsiteList> websiteList) {
        // The given list becomes the adapter's data by reference, so any later change to it shows
        // up after the next notify.
        this.mData = websiteList;
        notifyDataSetChanged();
    }
}
