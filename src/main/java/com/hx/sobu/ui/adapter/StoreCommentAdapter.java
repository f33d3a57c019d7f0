/*
 * Binds shop review records (Datum) into the mystore_comment_item layout on top of
 * BaseListAdapter. initHolder looks up the row views once. bindView fills in the reviewer, time,
 * portrait, grade icon, rating and comment, the product image, the order type and three quality
 * labels. It also attaches click listeners that open the reply page, the sell-order detail page or
 * a large-image page. Each bind rewrites both text and visibility, so recycled rows do not keep
 * the previous review's state.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.response.shopcommentresp.Datum;
import com.hx.sobu.data.response.shopcommentresp.Image;
import com.hx.sobu.ui.comment.ReplyBuyerEvaluationPage;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentAdapter extends BaseListAdapter {
	public StoreCommentAdapter(Context context, List<Datum> data) {
		super(context, data);
	}

	@Override
	protected BaseHolder createHolder() {
		return new StoreCommentViewHolder();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mystore_comment_item;
	}

	private class StoreCommentViewHolder extends BaseHolder {
		public ImageView portraitView;// 头像
		public ImageView levelView;// 等级
		public TextView datetimeView;// 时间
		public TextView colorView;// 色差
		public TextView flawView;// 瑕疵
		public TextView weightView;// 重量
		public TextView commentView;// 评语
		public TextView orderTypeView;// 订单类型
		public TextView orderMessageView;// 订单信息
		public CustomRatingBar ratingBar;// 星级
		public TextView replyButton;// 回复按钮
		public TextView replyView;// 回复信息
		public ImageView picView;// 图片
		public View orderLayout;// 订单视图
	}

	@Override
	protected void bindView(BaseHolder holder, final int position) {
		StoreCommentViewHolder viewHolder = (StoreCommentViewHolder) holder;
		// Declared final so the click listeners created below can capture it.
		final Datum model = (Datum) getItem(position);
		viewHolder.nameText.setText(model.getName());
		viewHolder.datetimeView.setText(TimeUtils.formatDateTimeMinute(model.getAdd_time()));
		ImageLoader.displayIcon(getContext(), viewHolder.portraitView,
				UrlUtils.toUri(model.getPortrait(), AppConstants.imageBaseUrl), R.drawable.register_ico_head,
				R.drawable.register_ico_head);
		// An unanswered review shows the reply button. Its listener sends the reviewer's portrait,
		// name, level, certification type, role, identity, operation mode, re_id and reply_type to
		// ReplyBuyerEvaluationPage.
		if (model.getHas_reply() == 0) {
			// 未回复
			viewHolder.replyButton.setVisibility(View.VISIBLE);
			viewHolder.replyButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(),ReplyBuyerEvaluationPage.class);
					intent.putExtra("portrait", model.getPortrait());
					intent.putExtra("name",model.getName());
					intent.putExtra("level", model.getLevel());
					intent.putExtra("type", model.getCertification_type());
					intent.putExtra("role", model.getRole());
					intent.putExtra("identity", model.getIdentity());
					intent.putExtra("operation_mode",model.getOperation_mode());
					intent.putExtra("re_id",model.getRe_id());
					intent.putExtra("reply_type",model.getReply_type());
					getContext().startActivity(intent);
				}
			});
			viewHolder.replyView.setVisibility(View.GONE);
			// Cleared so a recycled row cannot show another review's reply text.
			viewHolder.replyView.setText("");
		} else {
			// 已回复
			viewHolder.replyButton.setVisibility(View.GONE);
			// Calls isEmpty directly, so this branch expects getReply to be non-null when
			// has_reply is nonzero.
			if (!model.getReply().isEmpty()) {
				viewHolder.replyView.setVisibility(View.VISIBLE);
				viewHolder.replyView.setText("商家回复：" + model.getReply());
			} else {
				viewHolder.replyView.setVisibility(View.GONE);
				viewHolder.replyView.setText("");
			}
		}
		// 等级
		StoreCardBinder.bindSupplyGradeIcon(model.getRole(),model.getLevel(), viewHolder.levelView);
		viewHolder.commentView.setText(model.getContent());
		viewHolder.ratingBar.setRating(model.getRating());
		// The product picture goes into the base holder's icon view; portraitView above holds the
		// reviewer avatar.
		ImageLoader.displayImage(getContext(), viewHolder.icon,
				UrlUtils.toUri(model.getPic(), AppConstants.imageBaseUrl), R.drawable.common_img_loading,
				R.drawable.common_img_noimage);
		viewHolder.orderMessageView.setText(model.getTitle());
		// Any type other than 3 or 4 is labeled "大货".
		String orderType = "大货";
		if (model.getType() == 3) {
			orderType = "色卡";
		} else if (model.getType() == 4) {
			orderType = "剪样";
		}
		viewHolder.orderTypeView.setText(orderType);
		// Codes 1 to 3 map to fixed labels, with 1 the worst and 3 the best; for example,
		// color_diff 2 shows "色差:轻微色差". Any other code hides the label. The flaw and weight
		// switches below follow the same pattern.
		switch (model.getColor_diff()) {
		case 1:
			viewHolder.colorView.setText("色差:严重色差");
			viewHolder.colorView.setVisibility(View.VISIBLE);
			break;
		case 2:
			viewHolder.colorView.setText("色差:轻微色差");
			viewHolder.colorView.setVisibility(View.VISIBLE);
			break;
		case 3:
			viewHolder.colorView.setText("色差:颜色标准");
			viewHolder.colorView.setVisibility(View.VISIBLE);
			break;
		default:
			viewHolder.colorView.setVisibility(View.GONE);
			break;
		}
		// Defect codes 1 to 3 run from a severe flaw to no flaw; any other code hides the label.
		switch (model.getDefect()) {
		case 1:
			viewHolder.flawView.setText("瑕疵:严重瑕疵");
			viewHolder.flawView.setVisibility(View.VISIBLE);
			break;
		case 2:
			viewHolder.flawView.setText("瑕疵:轻微瑕疵");
			viewHolder.flawView.setVisibility(View.VISIBLE);
			break;
		case 3:
			viewHolder.flawView.setText("瑕疵:无瑕疵");
			viewHolder.flawView.setVisibility(View.VISIBLE);
			break;
		default:
			viewHolder.flawView.setVisibility(View.GONE);
			break;
		}
		// Weight codes 1 to 3 run from severely short to full measure; any other code hides the
		// label.
		switch (model.getWeight()) {
		case 1:
			viewHolder.weightView.setText("实际分量:严重短码");
			viewHolder.weightView.setVisibility(View.VISIBLE);
			break;
		case 2:
			viewHolder.weightView.setText("实际分量:可以接受");
			viewHolder.weightView.setVisibility(View.VISIBLE);
			break;
		case 3:
			viewHolder.weightView.setText("实际分量:足米足重");
			viewHolder.weightView.setVisibility(View.VISIBLE);
			break;
		default:
			viewHolder.weightView.setVisibility(View.GONE);
			break;
		}
		// The order number is read through getItem at click time rather than from the captured
		// model, so it reflects the adapter's data when the click happens.
		viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is captured at bind time and checked against the count at click time.
				// Only positions 0 to getCount() - 1 open the order detail.
				if (position < 0 || position >= getCount()) {
					return;
				}
				Intent intent = new Intent(getContext(),OrderSellDetailPage.class);
				intent.putExtra("order_num", ((Datum) getItem(position)).getOrderNum());
				getContext().startActivity(intent);
			}
		});
		// 图片
		if(model.getImgList().size()>0){
			// Only the first image in the list is shown, as a thumbnail loaded from its thumb_img
			// path resolved against the image base URL.
			viewHolder.picView.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(getContext(), viewHolder.picView,
					Uri.parse(UrlUtils.resolveUrl(((Image) model.getImgList().get(0)).getThumb_img(), AppConstants.imageBaseUrl)),
					R.drawable.register_ico_head, R.drawable.register_ico_head);
			viewHolder.picView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // The large-image page gets a one-element list holding the first image's
	                // full-size path under the "images" extra.
	                Intent intent = new Intent(getContext(), BigImagePage.class);
	                ArrayList<ImageEntity> list = new ArrayList<ImageEntity>();
	                list.add(new ImageEntity(((Image) model.getImgList().get(0)).getImg()));
	                intent.putExtra("images", list);
	                getContext().startActivity(intent);
	            }
	        });
		}else{
			// Rows without images hide the picture view.
			viewHolder.picView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initHolder(BaseHolder holder, View v) {
		// The base holder fields are filled first; then the cast looks up the review-specific
		// views.
		super.initHolder(holder, v);
		StoreCommentViewHolder viewHolder = (StoreCommentViewHolder) holder;
		viewHolder.portraitView = (ImageView) v.findViewById(R.id.imgPortrait);
		viewHolder.levelView = (ImageView) v.findViewById(R.id.imgLevel);
		viewHolder.datetimeView = (TextView) v.findViewById(R.id.lblDatetime);
		viewHolder.colorView = (TextView) v.findViewById(R.id.lblColor);
		viewHolder.flawView = (TextView) v.findViewById(R.id.lblFlaw);
		viewHolder.weightView = (TextView) v.findViewById(R.id.lblWeight);
		viewHolder.commentView = (TextView) v.findViewById(R.id.lblComment);
		viewHolder.orderTypeView = (TextView) v.findViewById(R.id.lblOrderType);
		viewHolder.orderMessageView = (TextView) v.findViewById(R.id.lblOrderMessage);
		viewHolder.ratingBar = (CustomRatingBar) v.findViewById(R.id.ratingBar);
		viewHolder.orderLayout = v.findViewById(R.id.layoutOrder);
		viewHolder.replyButton = (TextView) v.findViewById(R.id.btn_reply);
		viewHolder.replyView = (TextView) v.findViewById(R.id.viewReply);
		viewHolder.picView = (ImageView) v.findViewById(R.id.imgPic);
	}
}
