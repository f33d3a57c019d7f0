/*
 * Binds products from the other-product response into two-column cells. Each cell has a square
 * cover sized from the screen width, a price prefixed with a yuan sign and a name, and the cover
 * is loaded through `ImageLoader` with loading and no-image placeholders. The flow matches
 * `FineFabricAdapter` except for the item type and its price and name getters.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class OtherProductAdapter extends BaseAdapter {
	/**
	 * Used as both width and height of each cover so cells are square; computed once when the
	 * adapter is built.
	 */
	private int columnWidth;
	Context context;
	List<com.hx.sobu.data.response.getotherproductresp.Datum> data;

	public OtherProductAdapter(Context context,List<com.hx.sobu.data.response.getotherproductresp.Datum> data) { //此处构造函数，将context、data传入

		this.context = context;
		this.data = data;
		/*
		 * 以下代码是实现瀑布流窗口显示为2格式的显示，通过像素计算屏幕宽度来分配空间。
		 */
		float density = EventTracker.getDensity(context);
		// Screen width minus 10 dp of spacing, halved. On a 720 px screen at density 2 that is
		// (720 − 20) / 2 = 350 px.
		columnWidth = (EventTracker.getScreenWidth(context) - (int)(density*10))/2;
	}

	@Override
	public int getCount() {
		// No null check is made, so `data` must be a non-null list.
		return data.size();
	}

	/**
	 * Same lookup as `getItem` but typed; an out-of-range position throws from `List.get`.
	 */
	public com.hx.sobu.data.response.getotherproductresp.Datum getDatum(int position) {
		return data.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getDatum(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OtherProductHolder tag = null;
		// Views are inflated only when none is recycled; a recycled view must already carry an
		// `OtherProductHolder` tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.see_and_see_item, null);
			tag = new OtherProductHolder();
			tag.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
			/*
			 * 价格出现的位置
			 */
			tag.priceText = (TextView) convertView.findViewById(R.id.lblPrice);
			/*
			 * 价格下方的介绍
			 */
			tag.nameText = (TextView) convertView.findViewById(R.id.lblName);

			convertView.setTag(tag);
		} else {
			tag = (OtherProductHolder) convertView.getTag();
		}

		// Assumes the cover's parent is a `LinearLayout`; the square size is reapplied on every
		// call so recycled cells stay consistent.
		LinearLayout.LayoutParams imgIconLayout = (LinearLayout.LayoutParams) convertView.findViewById(R.id.imgIcon).getLayoutParams();
		imgIconLayout.width = columnWidth;
		imgIconLayout.height = columnWidth;
		convertView.findViewById(R.id.imgIcon).setLayoutParams(imgIconLayout);
		
		com.hx.sobu.data.response.getotherproductresp.Datum product = data.get(position);
		tag.priceText.setText("￥"+product.getPrice());
		tag.nameText.setText(product.getName());	//获取的是name
		
		// Resolves the cover at `IMAGE_SIZE` and shows the loading drawable until the image
		// arrives, or the no-image drawable if it cannot be loaded.
		ImageLoader.loadImage(context, tag.icon, Uri.parse(UrlUtils.resolveUrl(product
				.getCover(), AppConstants.IMAGE_SIZE)), R.drawable.common_img_loading,
				R.drawable.common_img_noimage);
		return convertView;
	}

	/**
	 * Caches the cover, price and name views so recycled cells avoid repeated lookups.
	 */
	public static class OtherProductHolder {
		ImageView icon;
		TextView priceText;
		TextView nameText;
	}
}
