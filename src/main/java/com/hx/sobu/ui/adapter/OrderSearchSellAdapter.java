/*
 * Fills seller-side order rows on top of `BaseListAdapter`, using the `order_sell_item` layout and
 * an extended holder. `bindView` sets thumbnail, type, unit price and amount from the first detail
 * entry, then buyer contact, totals and a rule icon. It then picks the status text and action
 * button look from `getStatus`, followed by `getSecStatus`. The adapter itself is the button's
 * click listener. It reads the row position stored in the button tag and opens a buyer chat, the
 * shipping page or a logistics web page depending on status.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.response.ordersellresp.Datum;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.message.SendProductPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * 卖家订单adapter
 */
public class OrderSearchSellAdapter extends BaseListAdapter implements View.OnClickListener {



	public OrderSearchSellAdapter(Context ctx, List<Datum> data ) {
		super(ctx, data);
	}

	/**
	 * Its fields are filled in `initHolder` after the base call has set `icon` and `nameText`.
	 */
	private class OrderSellHolder extends BaseHolder {
		public TextView statusLabel;
		public TextView timeLabel;
		public TextView phoneLabel;
		public TextView typeLabel;
		public TextView priceLabel;
		public TextView priceUnitLabel;
		public TextView amountLabel;
		public TextView buttonLabel;
		public TextView plainLabel;
		public TextView contactNameLabel;
		public View orderLayout;
		public View bottomLayout;
		public View ruleIcon;
	}

	@Override
	protected BaseHolder createHolder() {
		return new OrderSellHolder();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.order_sell_item;
	}

	@Override
	protected void bindView(BaseHolder holder, int position) {
		OrderSellHolder tag = (OrderSellHolder) holder;
		
		// `getItem` returns the first order for an out-of-range position and null only for an
		// empty list; binding is skipped in that case.
		Datum order = (Datum) getItem(position);

		if(order.getDetail() != null){

			// Only the first detail entry drives the thumbnail, type and unit price; the detail
			// list is expected to hold at least one entry when non-null.
			ImageLoader.loadImage(getContext(), tag.icon, Uri.parse(UrlUtils.resolveUrl(order.getDetail().get(0).getPic(), AppConstants.IMAGE_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
			String typeText = "";
			// Types 1 and 4 both use the same label; types outside 1–4 leave the text empty.
			switch (order.getDetail().get(0).getType()) {
				case 1:
					typeText = "剪样";
					break;
				case 2:
					typeText = "大货";
					break;
				case 3:
					typeText = "色卡";
					break;
				case 4:
					typeText = "剪样";
					break;
			}

			// Rule types 1 and 4 blank the unit price and amount. For detail types 3 and 4 the
			// type label shows the buyer's message instead of the type text.
			if(order.getRuleType() == 1 || order.getRuleType() ==4){
				tag.priceUnitLabel.setText("");
				tag.amountLabel.setText("");
				if(order.getDetail().get(0).getType() == 4 || order.getDetail().get(0).getType() == 3){
					tag.typeLabel.setText(order.getBuyerMessage());
				}else{
					tag.typeLabel.setText(typeText);
				}
			}else{
				tag.typeLabel.setText(typeText);
				tag.priceUnitLabel.setText("￥"+order.getDetail().get(0).getProPrice());
				tag.amountLabel.setText("×"+order.getDetail().get(0).getAmount());
			}
		}else{
			// With no detail, the image is cleared by loading an empty source and the three labels
			// are blanked so a recycled row keeps no old values.
			Glide.with(getContext()).load("").centerCrop().crossFade().into(tag.icon);
			tag.typeLabel.setText("");
			tag.priceUnitLabel.setText("");
			tag.amountLabel.setText("");
		}

		tag.timeLabel.setText(TimeUtils.formatDateTimeSecond(order.getAddTime()));
		tag.nameText.setText(order.getBuyerName());
		tag.phoneLabel.setText(order.getContactPhone() + " " + order.getProvince() + " " + order.getCity());

		// A non-empty ship type is wrapped in parentheses and appended to the total, so "X"
		// becomes "(X)".
		String payType = order.getShipType();
		if(!payType.isEmpty()){
			payType = "("+payType+")";
		}

		// The price string is parsed as a double. "12.5" shows the amount with a yuan sign, while
		// "0" or a negative value shows the free wording.
		if(Double.valueOf(order.getPrice()) > 0){
			tag.priceLabel.setText("共" + order.getCount() + "件商品  合计：￥ "
					+ order.getPrice() + payType);
		}else{
			tag.priceLabel.setText("共" + order.getCount() + "件商品  合计：免费"
					+ payType);
		}

		if(!order.getConsignee().isEmpty()){
			tag.contactNameLabel.setText("("+order.getConsignee()+")");
		}else{
			tag.contactNameLabel.setText("");
		}
		
		if(order.getIsRule() == 1){
			tag.ruleIcon.setVisibility(View.VISIBLE);
		}else{
			tag.ruleIcon.setVisibility(View.GONE);
		}
		
		// Detail type 1 blanks unit price and amount even after the non-rule branch above has
		// filled them.
		if(order.getDetail() != null && order.getDetail().get(0).getType() == 1){
			tag.priceUnitLabel.setText("");
			tag.amountLabel.setText("");
		}

		// The button's colour, background and enabled state are reset on every bind so a recycled
		// row does not keep the orange or disabled style of another status.
		tag.buttonLabel.setVisibility(View.VISIBLE); // 默认显示按钮
		tag.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
		tag.buttonLabel.setBackgroundResource(R.drawable.layout_redius);
		// `onClick` reads this position back from the button. `orderLayout` is also tagged, but no
		// listener is attached to it here.
		tag.buttonLabel.setTag(position);
		tag.buttonLabel.setOnClickListener(this);
		tag.orderLayout.setTag(position);
		tag.bottomLayout.setVisibility(View.VISIBLE);
		// Status 2 gets the highlighted white-on-orange button. Statuses 1 and 4 offer contacting
		// the buyer and 3 offers logistics. Any other value is labelled as closed.
		switch (order.getStatus()) {
		case 1:
			tag.buttonLabel.setText("联系买家");
			// For unpaid orders with public transfer status 1, the server-provided status name
			// replaces the default label.
			if(order.getPublicTransferStatus() == 1) {
				tag.statusLabel.setText(order.getPublic_transfer_status_name());
			}else {
				tag.statusLabel.setText("待付款");
			}
			break;
		case 2:
			tag.buttonLabel.setText("发货");
			tag.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.white));
			tag.buttonLabel.setBackgroundResource(R.drawable.layout_redius_orange);
			tag.statusLabel.setText("待发货");
			break;
		case 3:
			tag.buttonLabel.setText("查看物流");
			tag.statusLabel.setText("未收货");
			break;
		case 4:
			tag.buttonLabel.setText("联系买家");
			tag.statusLabel.setText("交易成功");
			break;
		default:
			tag.buttonLabel.setText("联系买家");
			tag.statusLabel.setText("交易关闭");
			break;
		}
		// Visible and enabled are set before the secondary-status switch, which can then disable
		// the button or hide the label.
		tag.plainLabel.setVisibility(View.VISIBLE);
		tag.buttonLabel.setEnabled(true);
		
		if(!TextUtils.isEmpty(order.getSecStatusName())){
			tag.plainLabel.setText(order.getSecStatusName());
		}else{
			tag.plainLabel.setText("");
		}
		// Secondary statuses 1, 6 and 7 disable the button only when status is 2. Values 2–5 and
		// 8–12 keep the plain label shown, and any other value hides it.
		switch (order.getSecStatus() ) {
		case 7:
			if (order.getStatus()== 2) {
				tag.buttonLabel.setBackgroundResource(R.drawable.layout_redius_disabled);
				tag.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
				tag.buttonLabel.setEnabled(false);
			}
			break;
		case 6:
			if (order.getStatus() == 2) {
				tag.buttonLabel.setBackgroundResource(R.drawable.layout_redius_disabled);
				tag.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
				tag.buttonLabel.setEnabled(false);
			}
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			break;
		case 1:
			if (order.getStatus(	) == 2) {
				tag.buttonLabel.setBackgroundResource(R.drawable.layout_redius_disabled);
				tag.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
				tag.buttonLabel.setEnabled(false);
			}
			break;
		case 8:

			break;
		case 9:
			break;
		case 10:
			break;
		case 11: 
			break;
		case 12:
			break;
		default:
			tag.plainLabel.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void initHolder(BaseHolder holder, View view) {
		super.initHolder(holder, view);
		OrderSellHolder tag = (OrderSellHolder) holder;
		tag.statusLabel = (TextView) view.findViewById(R.id.lblStatus);
		tag.timeLabel = (TextView) view.findViewById(R.id.lblTime);
		tag.phoneLabel = (TextView) view.findViewById(R.id.lblPhone);
		tag.typeLabel = (TextView) view.findViewById(R.id.lblType);
		tag.priceLabel = (TextView) view.findViewById(R.id.lblPrice);
		tag.plainLabel = (TextView) view.findViewById(R.id.lblPlain);
		tag.buttonLabel = (TextView) view.findViewById(R.id.lblButton);
		tag.contactNameLabel = (TextView) view
				.findViewById(R.id.lblContactName);
		tag.priceUnitLabel = (TextView) view.findViewById(R.id.lblPriceUnit);
		tag.amountLabel = (TextView) view.findViewById(R.id.lblAmount);
		tag.orderLayout = view.findViewById(R.id.layoutOrder);
		tag.bottomLayout = view.findViewById(R.id.layoutBottom);
		tag.ruleIcon = view.findViewById(R.id.imgRule);
	}

	@Override
	public void onClick(View v) {
		// The tag is the row position set in `bindView`. Positions not below `getCount`, which
		// includes extra rows, are ignored.
		final int position = (Integer) v.getTag();
		if (position >= getCount()) {
			return;
		}

		Datum item = (Datum) getItem(position);

		Intent intent;
		// Only the action button is handled; clicks from views with other ids do nothing.
		switch (v.getId()) {
		case R.id.lblButton:
			// Statuses 1, 4, 5 and any status other than 2 or 3 open a chat with the buyer as
			// role 1.
			switch (item.getStatus()) {
			case 1:
			case 4:
			case 5:
			default:
			{


				intent = new Intent(getContext(), ChatPage.class);
				intent.putExtra("oid", item.getBuyerId());
				intent.putExtra("oname", item.getBuyerName());
				intent.putExtra("role", 1);
				getContext().startActivity(intent);
				break;
			}
			// Secondary status 7 shows a toast instead of opening the shipping page; other
			// secondary statuses pass the order id to `SendProductPage`.
			case 2:
				if(item.getSecStatus() == 7){
					Toast.makeText(getContext(), "申诉官方介入中，无法发货", Toast.LENGTH_SHORT).show();
				}else{
					intent = new Intent(getContext(), SendProductPage.class); // 打开发货页面
					intent.putExtra("orderid", item.getOrderId());
					getContext().startActivity(intent);
				}
				break;
			case 3:
				intent = new Intent(getContext(), WebViewActivity.class);
				// The logistics URL appends uid, order number and access token as query
				// parameters, and needs a current user in `AppSession`.
				intent.putExtra("url",App.getWebList().getLogiticsInformation()+"?uid="+AppSession.currentUser.getUid()+"&order_num="+item.getOrderNum()+"&token="+AppSession.getAccessToken());
				getContext().startActivity(intent);
				break;
			}

			break;
		}
	}

}
