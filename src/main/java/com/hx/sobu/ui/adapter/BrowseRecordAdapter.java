/*
 * Lists visit records, each showing a cover thumbnail, a name, the visit time and whether a shop
 * or a product was viewed. Rows with a positive product id get a status badge and a tap target
 * that opens ProductNewDetailPage for that product with the browse flags set. Only the last row
 * shows a bottom divider.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getuservisitinforesp.Datum;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class BrowseRecordAdapter extends BaseListAdapter {
	private Context context;
	private List<Datum> records;

	public BrowseRecordAdapter(Context context, List<Datum> items) {
		super(context, items);
		this.context = context;
		this.records = items;
	}

	@Override
	protected BaseHolder createHolder() {
		return new BrowseRecordViewHolder();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.browse_record_item;
	}

	@Override
	protected void bindView(BaseHolder holder, final int position) {

		BrowseRecordViewHolder vh = (BrowseRecordViewHolder) holder;
		final Datum entity = (Datum) getItem(position);

		// The cover URL is resolved at THUMBNAIL_SIZE before loading, with the loading and
		// no-image placeholders.
		ImageLoader.loadImage(getContext(), vh.icon, Uri.parse(UrlUtils.resolveUrl(entity.getCover(), AppConstants.THUMBNAIL_SIZE)),
				R.drawable.common_img_loading, R.drawable.common_img_noimage);
		vh.nameText.setText(entity.getName());
		vh.datetimeText.setText(entity.getVisitTime());
		// A positive shop id marks a shop visit and hides the product block; any other record is
		// shown as a product visit.
		if (entity.getShopId() > 0) {// 店铺
			vh.productLayout.setVisibility(View.GONE);
			vh.shopText.setText("浏览了你的店铺");
		} else {
			vh.shopText.setText("浏览了你的产品");
			vh.productLayout.setVisibility(View.VISIBLE);

		}

		// The badge and click listener are reset before the product check, so a recycled product
		// row shown for a shop record loses its badge and is no longer clickable.
		vh.statusIcon.setVisibility(View.GONE);
		vh.goProductLayout.setOnClickListener(null);
		if (entity.getProductId() > 0) {// 有产品信息
			// Status 1 shows no badge, 2 shows the delete badge and 3 the shelf badge; any other
			// value keeps the badge hidden by the reset above.
			switch (entity.getStatus()) {
			case 1:
				vh.statusIcon.setVisibility(View.GONE);
				break;
			case 2:
				vh.statusIcon.setImageResource(R.drawable.browse_record_delete);
				vh.statusIcon.setVisibility(View.VISIBLE);
				break;
			case 3:
				vh.statusIcon.setImageResource(R.drawable.browse_record_shelf);
				vh.statusIcon.setVisibility(View.VISIBLE);
				break;
			}
			vh.goProductLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Only statuses 1 and 3 open the detail page, so a tap on a status-2 record
					// does nothing.
					if (entity.getStatus() == 1 || entity.getStatus() == 3) {// 还在上架状态,或者已下架，才可以进行下一步查看
						Intent intent = new Intent(context, ProductNewDetailPage.class);
						intent.putExtra("is_manage_page", true);
						intent.putExtra("is_browse", true);

						intent.putExtra("proid", entity.getProductId());
						intent.putExtra("scene", 18);
						context.startActivity(intent);
					}
				}
			});

		}
		// For example, with 5 records only position 4 shows the divider; visibility is set both
		// ways because rows are recycled.
		if (position == getCount() - 1) {
			vh.bottomDivider.setVisibility(View.VISIBLE);
		} else {
			vh.bottomDivider.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initHolder(BaseHolder holder, View view) {
		// super.initHolder runs first, since icon and nameText, which bindView uses, are not
		// looked up here.
		super.initHolder(holder, view);
		BrowseRecordViewHolder vh = (BrowseRecordViewHolder) holder;
		vh.datetimeText = (TextView) view.findViewById(R.id.lblDatetime);
		vh.priceText = (TextView) view.findViewById(R.id.lblPrice);
		vh.statusIcon = (ImageView) view.findViewById(R.id.imgStatus);
		vh.shopText = (TextView) view.findViewById(R.id.textShop);
		vh.productLayout = view.findViewById(R.id.layoutProduct);
		vh.goProductLayout = view.findViewById(R.id.layoutGoProduct);
		vh.bottomDivider = view.findViewById(R.id.view_bottom);
	}

	private class BrowseRecordViewHolder extends BaseHolder {
		public TextView datetimeText;
		public TextView priceText;
		public ImageView statusIcon;
		public TextView shopText;
		public View productLayout;
		public View goProductLayout;
		public View bottomDivider;
	}
}
