package com.hx.sobu.ui.user.userinfo;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;

import java.util.List;

/**
 * Shows each of a user's online shops (the names of getshopinforesp.Data's online_shop_list) in
 * the view tv_shop_online.
 */
public class UserInfoListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserInfoListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_shop_online, item);
    }
}
