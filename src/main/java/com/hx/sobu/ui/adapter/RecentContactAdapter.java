/*
 * Binds Datum entries to recent_contact_item rows; on each bind it loads only the entry's portrait
 * into the holder's icon.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.shopcommentresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecentContactAdapter extends BaseListAdapter<Datum> {

    public RecentContactAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new RecentContactHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recent_contact_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        RecentContactHolder myHolder = (RecentContactHolder) holder;
        Datum item = getItem(position);

        // The portrait path and AppConstants.IMAGE_BASE_URL go to UrlUtils.toUri, and
        // register_ico_head serves as both placeholder and error image.
        ImageLoader.loadHead(getContext(), myHolder.icon, UrlUtils.toUri(item.getPortrait(), AppConstants.IMAGE_BASE_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        RecentContactHolder myHolder = (RecentContactHolder) holder;
        // Unlike the other adapters here, this setup does not call super.initHolder; it looks up
        // only contentText itself.
        myHolder.contentText = (TextView) convertView.findViewById(R.id.content);
    }

    /**
     * Adds a content label to BaseHolder, whose icon field bindView fills.
     */
    private class RecentContactHolder extends BaseHolder {
        public TextView contentText;
    }
}
