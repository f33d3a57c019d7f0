/*
 * Binds NewFabricEntity rows into the my_newfabric_item layout on top of BaseListAdapter, which
 * supplies the holder, inflation and the shared icon and nameText views. initHolder finds the
 * extra views once for each inflated row. bindView refills them on every bind: cover, detail,
 * time, an audit-status icon, the remaining-days line and a visibility label.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.NewFabricEntity;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class NewFabricAdapter extends BaseListAdapter
{
	public NewFabricAdapter(Context context, List<NewFabricEntity> data)
	{
		super(context, data);
	}

	@Override
	protected BaseHolder createHolder() 
	{
		return new NewFabricViewHolder();
	}

	@Override
	protected int getLayoutId() 
	{
		return R.layout.my_newfabric_item;
	}

	/**
	 * Adds the views specific to this layout; they are filled in initHolder after the base fields.
	 */
	private class NewFabricViewHolder extends BaseHolder 
	{
		public TextView datetimeView;
		public ImageView statusIconView;
		public TextView statusView;
		public TextView validDateView;
		public View validDateLayout;
	}
	
	@Override
	protected void bindView(BaseHolder holder, int position)
	{
		NewFabricViewHolder viewHolder = (NewFabricViewHolder) holder;
		NewFabricEntity entity = (NewFabricEntity) getItem(position);
		ImageLoader.displayImage(getContext(), viewHolder.icon, 
				Uri.parse(UrlUtils.resolveUrl(entity.getCover(), AppConstants.imageBaseUrl)),
				R.drawable.common_img_loading,
				R.drawable.common_img_noimage);
		viewHolder.nameText.setText(entity.getFabricDetail());

		viewHolder.datetimeView.setText(TimeUtils.formatSmartTime(entity.getAddTime()));
		// Resets the color on every bind because audit code 3 turns it to black_light, and a
		// recycled row would otherwise keep that color.
		viewHolder.validDateView.setTextColor(getContext().getResources().getColor(R.color.blue_text_1));
		// Codes 0 and 2 hide the remaining-days line, while 1 and 3 show it. Any other value
		// leaves the icon and visibility as they were on the reused row.
		switch(entity.getIsAudit())
		{
			case 0:
				viewHolder.statusIconView.setImageResource(R.drawable.newfabric_ico_auditing);
				viewHolder.validDateView.setVisibility(View.GONE);
				viewHolder.validDateLayout.setVisibility(View.GONE);
				break;
			case 1:
				viewHolder.statusIconView.setImageResource(R.drawable.newfabric_ico_pass);
				viewHolder.validDateView.setVisibility(View.VISIBLE);
				viewHolder.validDateLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				viewHolder.statusIconView.setImageResource(R.drawable.newfabric_ico_fail);
				viewHolder.validDateView.setVisibility(View.GONE);
				viewHolder.validDateLayout.setVisibility(View.GONE);
				break;
			case 3:
				viewHolder.statusIconView.setImageResource(R.drawable.newfabric_ico_timeover);
				viewHolder.validDateView.setVisibility(View.VISIBLE);
				viewHolder.validDateLayout.setVisibility(View.VISIBLE);
				viewHolder.validDateView.setTextColor(getContext().getResources().getColor(R.color.black_light));
				break;
		}
		// Status 0 gets the everyone-can-see label; every other value gets the needs-my-approval
		// label.
		if(entity.getStatus() == 0)
		{
			viewHolder.statusView.setText("权限：所有人可见");
		}
		else
		{
			viewHolder.statusView.setText("权限：需我同意");
		}
		// Set on every bind even while hidden; a valid time of 5 gives "还剩5天".
		viewHolder.validDateView.setText("还剩" + entity.getValidTime() + "天");
	}
	
	@Override
	protected void initHolder(BaseHolder holder, View v) 
	{
		// The base fields must be bound first, before the cast fills the views specific to this
		// row.
		super.initHolder(holder, v);
		NewFabricViewHolder viewHolder = (NewFabricViewHolder) holder;
		viewHolder.datetimeView = (TextView) v.findViewById(R.id.lblDatetime);
		viewHolder.validDateView = (TextView) v.findViewById(R.id.lblValidDate);
		viewHolder.statusView = (TextView) v.findViewById(R.id.lblStatus);
		viewHolder.statusIconView = (ImageView) v.findViewById(R.id.imgStatus);
		viewHolder.validDateLayout = v.findViewById(R.id.viewValidDate);
	}
	
}
