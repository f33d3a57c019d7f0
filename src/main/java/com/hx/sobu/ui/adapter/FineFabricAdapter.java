/*
 * Shows a list of `Other` items as two-column cells. Each cell has a square cover image sized from
 * the screen width, a price prefixed with a yuan sign, and a name. Covers are loaded through
 * `ImageLoader` with loading and no-image placeholders.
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
import com.hx.sobu.data.response.finefabricdetailresp.Other;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class FineFabricAdapter extends BaseAdapter {
	/**
	 * Computed once in the constructor and applied as both width and height of every cover, so
	 * cells stay square.
	 */
	private int columnWidth;
	Context context;
	List<Other> data;
	
	public FineFabricAdapter(Context context,List<Other> data) {

		this.context = context;
		this.data = data;
		/*
		 * 以下代码是实现瀑布流窗口显示为2格式的显示，通过像素计算屏幕宽度来分配空间。
		 */
		float density = EventTracker.getDensity(context);
		// Subtracts 10 density-scaled pixels of spacing and splits the rest in two. At 1080 px
		// wide and density 3 this gives (1080 − 30) / 2 = 525 px per column.
		columnWidth = (EventTracker.getScreenWidth(context) - (int)(density*10))/2;
	}

	@Override
	public int getCount() {
		// The list must not be null; unlike `BaseListAdapter`, no null check is made.
		return data.size();
	}

	public Other getDatum(int position) {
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

		FineFabricHolder tag = null;
		// Only a null `convertView` triggers inflation, so any recycled view passed in must
		// already carry a `FineFabricHolder` tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.see_and_see_item, null);
			tag = new FineFabricHolder();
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
			tag = (FineFabricHolder) convertView.getTag();
		}

		// The cast requires `imgIcon` to sit inside a `LinearLayout`. The size is reapplied on
		// every bind, including for recycled views.
		LinearLayout.LayoutParams imgIconLayout = (LinearLayout.LayoutParams) convertView.findViewById(R.id.imgIcon).getLayoutParams();
		imgIconLayout.width = columnWidth;
		imgIconLayout.height = columnWidth;
		convertView.findViewById(R.id.imgIcon).setLayoutParams(imgIconLayout);
		
		Other fabric = data.get(position);
		tag.priceText.setText("￥"+fabric.getGoodsPrice());
		tag.nameText.setText(fabric.getProName());
		
		// The cover URL is resolved at `IMAGE_SIZE` before loading; the two drawables show while
		// loading and when no image is available.
		ImageLoader.loadImage(context, tag.icon, Uri.parse(UrlUtils.resolveUrl(fabric
				.getCover(), AppConstants.IMAGE_SIZE)), R.drawable.common_img_loading,
				R.drawable.common_img_noimage);
		return convertView;
	}

	/**
	 * Caches the three views so recycled cells skip the id lookups.
	 */
	public static class FineFabricHolder {
		ImageView icon;
		TextView priceText;
		TextView nameText;
	}
}
