package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.chat.EmojiParser;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists chat conversations. How each row is named, iconed and previewed depends on the
 * conversation's peer id read as an integer.
 */
public class ConversationListAdapter extends BaseListAdapter
{

	public ConversationListAdapter(Context context, List<TIMConversation> data)
	{
		super(context, data);
        HandlerThread handlerThread = new HandlerThread("SendMessage");
        handlerThread.start();// 启动线程
        handlerThread.quit();
	}

	@Override
	protected BaseHolder createHolder()
	{
		return new ConversationViewHolder();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.msg_item;
	}

	private class ConversationViewHolder extends BaseHolder
	{
		public TextView unreadView;
		public ImageView sendStatusView;
		public TextView messageView;
		public TextView datetimeView;
		public View messageLayout;
	}

	
	private Datum contact;//客户
	@Override
	protected void bindView(BaseHolder holder, final int position)
	{
		final ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
		final TIMConversation data = (TIMConversation) getItem(position);
		int type = 0;
		try
		{
			// A peer that does not parse as an integer skips binding completely.
			type = Integer.valueOf(data.getPeer());
		}
		catch(Exception e)
		{
			return;
		}
		// Clears state a recycled row may carry over. The gray background is reapplied below only
		// for user peers present in unreadCountMap.
		viewHolder.messageLayout.setBackgroundResource(0);
		viewHolder.unreadView.setText("");
		long unreadCount = data.getUnreadMessageNum();
		// Counts above 99 show as "99+", counts from 1 to 99 as the number, and zero hides the
		// badge.
		if (unreadCount > 99)
		{
			viewHolder.unreadView.setVisibility(View.VISIBLE);
			viewHolder.unreadView.setText("99+");
			
		}
		else if (unreadCount > 0)
		{
			viewHolder.unreadView.setVisibility(View.VISIBLE);
			viewHolder.unreadView.setText(unreadCount + "");
		}
		else
		{
			viewHolder.unreadView.setVisibility(View.GONE);
		}
		// Binding position 0 resets the shared unread tally. The user-peer branch below then adds
		// one for each bound row that has unread messages, so the tally counts rows bound since
		// the top of the list was last drawn.
		if(position == 0)
		{
			AppSession.currentUser.setUnread_messages(0);	
		}
		// Peers 1, 2 and 6 to 11 are fixed channels with a built-in name. Each passes the same
		// drawable as both placeholder and error image, and none shows a send status.
		switch (type)
		{
			case 6:
				viewHolder.nameText.setText("订单助手");
				viewHolder.sendStatusView.setVisibility(View.GONE);
				ImageLoader.displayIcon(getContext(), viewHolder.icon,
					UrlUtils.toUri("", AppConstants.imageBaseUrl), R.drawable.msg_ico_order,
					R.drawable.msg_ico_order);
				break;

			case 7:
				viewHolder.nameText.setText("评价通知");
				viewHolder.sendStatusView.setVisibility(View.GONE);
				ImageLoader.displayIcon(getContext(), viewHolder.icon,
					UrlUtils.toUri("", AppConstants.imageBaseUrl), R.drawable.msg_ico_comment,
					R.drawable.msg_ico_comment);
				break;
			case 8:
				viewHolder.nameText.setText("织云活动");
				viewHolder.sendStatusView.setVisibility(View.GONE);
				ImageLoader.displayIcon(getContext(), viewHolder.icon,
					UrlUtils.toUri("", AppConstants.imageBaseUrl), R.drawable.msg_ico_activity,
					R.drawable.msg_ico_activity);
				break;
			case 9:
				viewHolder.nameText.setText("面料助手");
				viewHolder.sendStatusView.setVisibility(View.GONE);
				ImageLoader.displayIcon(getContext(), viewHolder.icon,
					UrlUtils.toUri("", AppConstants.imageBaseUrl), R.drawable.msg_ico_fa,
					R.drawable.msg_ico_fa);
				break;
			case 10:
				viewHolder.nameText.setText("推荐供应商");
				viewHolder.sendStatusView.setVisibility(View.GONE);
				ImageLoader.displayIcon(getContext(), viewHolder.icon,
					UrlUtils.toUri("", AppConstants.imageBaseUrl), R.drawable.ic_supplier_recommend_msg,
					R.drawable.ic_supplier_recommend_msg);
				break;
			case 11:
				viewHolder.nameText.setText("报价邀请");
				viewHolder.sendStatusView.setVisibility(View.GONE);
				ImageLoader.displayIcon(getContext(), viewHolder.icon,
					UrlUtils.toUri("", AppConstants.imageBaseUrl), R.drawable.ic_quote_invite,
					R.drawable.ic_quote_invite);
				break;
			case 1:
				viewHolder.nameText.setText("系统消息");
				viewHolder.sendStatusView.setVisibility(View.GONE);
				ImageLoader.displayIcon(getContext(), viewHolder.icon,
					UrlUtils.toUri("", AppConstants.imageBaseUrl), R.drawable.msg_ico_system,
					R.drawable.msg_ico_system);
				break;
			case 2:
				viewHolder.nameText.setText("报价通知");
				viewHolder.sendStatusView.setVisibility(View.GONE);
				ImageLoader.displayIcon(getContext(), viewHolder.icon,
					UrlUtils.toUri("", AppConstants.imageBaseUrl), R.drawable.msg_ico_offer,
					R.drawable.msg_ico_offer);
				break;
			default:
                // Any other peer below 600 is a channel this build has no entry for. It shows a
                // fixed update notice and the last message time, then returns before any message
                // element is read.
                if(type < 600){
                    viewHolder.nameText.setText("未知频道");
                    viewHolder.sendStatusView.setVisibility(View.GONE);
                    viewHolder.icon.setImageResource(R.drawable.msg_ico_unknow);
                    List<TIMMessage> lastMessages = data.getLastMsgs(1);
                    if (lastMessages != null && lastMessages.size() > 0)
                    {
                        TIMMessage message = lastMessages.get(0);
                        viewHolder.datetimeView.setText(TimeUtils.formatChatTime(message.timestamp()));
                    }
                    viewHolder.messageView.setText("暂不支持查看该类型消息。您的织云版本过低，请更新至最新版本查看。");
                    return;
                }
                // Peers of 600 and above are users whose profile comes from userInfoMap. A peer
                // missing from the map gets a blank name and the default head icon.
                if(AppSession.userInfoMap.get(data.getPeer()) != null){
					if(unreadCount > 0){
						AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() + 1);
					}
                    ImageLoader.displayIcon(getContext(), viewHolder.icon,
                            UrlUtils.toUri(
                                    AppSession.userInfoMap.get(data.getPeer()).getIcon().toString(),
                                    AppConstants.imageBaseUrl), R.drawable.register_ico_head,
                            R.drawable.register_ico_head);
					contact = ContactCache.getContactById(AppSession.userInfoMap.get(data.getPeer()).getUid());
					// A non-empty contact nickname takes precedence over the profile name.
					if(contact != null && !TextUtils.isEmpty(contact.getNickName()))
					{
						viewHolder.nameText.setText(contact.getNickName());
					}
					else
					{
						viewHolder.nameText.setText(AppSession.userInfoMap.get(data.getPeer()).getName());
					}
                }else{
					
                    viewHolder.nameText.setText("");
                    viewHolder.icon.setImageResource(R.drawable.register_ico_head);
                }
				if(AppSession.unreadCountMap.get(data.getPeer()) != null){
					viewHolder.messageLayout.setBackgroundColor(getContext().getResources().getColor(R.color.gray_background));
				}
				break;
		}
		// Shows the time and a preview built from the first element of the newest message.
		List<TIMMessage> lastMessages = data.getLastMsgs(1);
		if (lastMessages != null && lastMessages.size() > 0)
		{
			TIMMessage message = lastMessages.get(0);
			viewHolder.datetimeView.setText(TimeUtils.formatChatTime(message.timestamp()));
			// 获取最后一条消息的第一个Element
			if(message.getElementCount() <= 0){
				// A message with no elements keeps the time but changes no preview text.
				return;
			}
			TIMElem mElem = message.getElement(0);
			// Element types not listed here leave messageView as it is.
			switch (mElem.getType()){
				case Text:{
					TIMTextElem mTextElem = (TIMTextElem) mElem;
					SpannableString spannableString = EmojiParser.getInstance().replaceExpressions(getContext(), mTextElem.getText().toString());

					viewHolder.messageView.setText(spannableString);
					break;
				}
				case Image:{
					viewHolder.messageView.setText("图片");
					break;
				}
				case Sound:{
					viewHolder.messageView.setText("语音");
					break;
				}
				case Custom:{
					TIMCustomElem mTimCustomElem = (TIMCustomElem) mElem;
					JSONObject jo;
					try {
						// The payload is decoded with the platform default charset and parsed as
						// JSON. Malformed JSON shows the generic "链接消息" label.
						jo = new JSONObject(new String(mTimCustomElem.getData()));
						String mMsgStr = jo.optString("msgContent");
						// Channel peers show msgContent directly. User peers prefer the element's
						// description; otherwise "type" picks a label, and type 2 with recommend 1
						// reads as a recommended product. A missing "type" defaults to 0, which
						// shows an empty preview.
						if(type < 600){
							viewHolder.messageView.setText(mMsgStr);
						}else{
							String desc = mTimCustomElem.getDesc();
							if(!TextUtils.isEmpty(desc)){
								viewHolder.messageView.setText(desc);
							}else {
								final int messageType = jo.optInt("type", 0);
								int recommend = jo.optInt("recommend",0);
								switch (messageType) {
									case 1:
										viewHolder.messageView.setText("采购链接");
										break;
									case 2:
									case 3:
									case 6:
										if(messageType == 2 && recommend == 1)
										{
											viewHolder.messageView.setText("推荐产品");
										}
										else
										{
											viewHolder.messageView.setText("产品链接");
										}
										break;
									case 4:
									case 5:
										viewHolder.messageView.setText("订单信息");
										break;
									case 7:
										viewHolder.messageView.setText("名片信息");
										break;
									case 8:
										viewHolder.messageView.setText("报价信息");
										break;
									default:
										viewHolder.messageView.setText("");
										break;
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						viewHolder.messageView.setText("链接消息");
					}
					break;
				}
			}
		}
	}

	@Override
	protected void initHolder(BaseHolder holder, View v)
	{
		super.initHolder(holder, v);
		final ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
		viewHolder.unreadView = (TextView) v.findViewById(R.id.lblNoRead);
		viewHolder.sendStatusView = (ImageView) v.findViewById(R.id.imgSendStatus);
		viewHolder.messageView = (TextView) v.findViewById(R.id.lblMsg);
		viewHolder.datetimeView = (TextView) v.findViewById(R.id.lblDatetime);
		viewHolder.messageLayout = v.findViewById(R.id.layoutMsg);
	}

}
