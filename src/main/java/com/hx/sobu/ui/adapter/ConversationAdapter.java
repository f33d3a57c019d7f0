/*
 * Renders the chat conversation list. Each TIMConversation row gets the peer's avatar and name
 * from the AppSession.userInfoMap cache, an optional uncertified badge, divider visibility and a
 * one-line preview of the latest message. When the peer is not yet in the cache, the row shows a
 * placeholder and issues a UserInfoListRequest for that peer. The cached name and avatar then
 * appear on a later bind, once the map holds the peer. The preview depends on the first element of
 * the last message, and custom elements are described from their desc or from a JSON payload.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.chat.EmojiParser;
import com.hx.sobu.data.request.UserInfoListRequest;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.List;

import org.json.JSONObject;

public class ConversationAdapter extends BaseListAdapter {
    private int cellWidth;

    public ConversationAdapter(Context context, List<TIMConversation> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new ConversationViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_contact_item;
    }

    /**
     * icon and nameText are not declared in ConversationViewHolder, so they are fields inherited
     * from BaseHolder.
     */
    @Override
    protected void bindView(BaseHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;

        TIMConversation item = (TIMConversation) getItem(position);

        // The peer id keys the cache. On a miss the avatar and name are reset to the placeholder
        // so a reused row does not keep the previous peer. A request is started on every bind of
        // an uncached row.
        if (AppSession.userInfoMap.get(item.getPeer()) != null) {
            ImageLoader.loadAvatar(getContext(), viewHolder.icon,
                    UrlUtils.toUri(AppSession.userInfoMap.get(item.getPeer()).getIcon(),
                            AppConstants.IMAGE_SUFFIX),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);

            viewHolder.nameText.setText(AppSession.userInfoMap.get(item.getPeer()).getName());
        } else {
            viewHolder.icon.setImageResource(R.drawable.register_ico_head);
            viewHolder.nameText.setText("");
            new UserInfoListRequest(getContext(), item.getPeer() + "")
                    .requestUserInfoList();
        }

        // The badge shows only when the peer's type is 0 and the current user's role is 1. An
        // uncached peer never shows it.
        if (AppSession.userInfoMap.get(item.getPeer()) != null) {
            if (AppSession.userInfoMap.get(item.getPeer()).getType() == 0
                    && AppSession.currentUser.getRole() == 1) {
                viewHolder.noCertificationIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.noCertificationIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.noCertificationIcon.setVisibility(View.GONE);
        }

        if (position == 0) {
            viewHolder.topView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topView.setVisibility(View.GONE);
        }

        // Uses the inherited items field, so the last row is the last entry of the list handed to
        // the constructor. That row hides its bottom divider.
        if (position == (items.size()-1)) {
            viewHolder.bottomView.setVisibility(View.GONE);
        } else {
            viewHolder.bottomView.setVisibility(View.VISIBLE);
        }

        // getLastMsgs(1) asks the SDK for at most the single newest message. An empty result
        // blanks the preview.
        List<TIMMessage> lastMessageList = item.getLastMsgs(1);

        if (lastMessageList.size() > 0) {
            TIMMessage message = lastMessageList.get(0);
            // Only the first element of the message is inspected. A message with no elements, or a
            // first element of any type other than Text, Image, Sound or Custom, leaves
            // contentText unchanged.
            if (message.getElementCount() > 0) {
                switch (message.getElement(0).getType()) {
                    case Text:
                        TIMTextElem textElem = (TIMTextElem) message.getElement(0);
                        EmojiParser parser = EmojiParser.getInstance();
                        // Runs the text through EmojiParser, so emoji codes in the raw text are
                        // replaced inside the returned SpannableString before it is shown.
                        SpannableString spannableString = parser.replaceExpressions(getContext(),
                                textElem.getText());
                        viewHolder.contentText.setText(spannableString);
                        break;
                    case Image:
                        viewHolder.contentText.setText("图片");
                        break;
                    case Sound:
                        viewHolder.contentText.setText("语音");
                        break;
                    case Custom:
                        TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
                        // A non-empty description wins over the payload. Only when desc is empty
                        // are the raw bytes decoded, using the platform default charset, and
                        // parsed as JSON.
                        if (!TextUtils.isEmpty(customElem.getDesc())) {
                            viewHolder.contentText.setText(customElem.getDesc());
                        } else {
                            String data = new String(customElem.getData());
                            try {
                                JSONObject json = new JSONObject(data);
                                // optInt falls back to 0 when a key is missing or not numeric.
                                // Type 0 therefore reaches the default label. For example, data
                                // {"type":3,"recommend":1} gives the recommended-product label,
                                // {"type":3} gives the product-link label, and {"type":9} gives
                                // the generic link label.
                                int type = json.optInt("type", 0);
                                int isRecommend = json.optInt("recommend", 0);
                                switch (type) {
                                    case 1:// 采购链接
                                        viewHolder.contentText.setText("采购链接");
                                        break;
                                    case 2:
                                    case 3:
                                    case 6:
                                        if (isRecommend == 1) {
                                            viewHolder.contentText.setText("推荐产品");
                                        } else {
                                            viewHolder.contentText.setText("产品链接");
                                        }
                                        break;
                                    case 4:
                                    case 5:
                                        viewHolder.contentText.setText("订单信息");
                                        break;
                                    case 7:// 名片
                                        viewHolder.contentText.setText("名片信息");
                                        break;
                                    case 8:
                                        viewHolder.contentText.setText("报价信息");
                                        break;
                                    default:
                                        viewHolder.contentText.setText("链接消息");
                                        break;
                                }
                            } catch (Exception e) {
                                viewHolder.contentText.setText("");
                            }
                        }
                        break;
                }
            }
        } else {
            viewHolder.contentText.setText("");
        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);

        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        viewHolder.contentText = (TextView) view.findViewById(R.id.lblContent);
        viewHolder.noCertificationIcon = (ImageView) view.findViewById(R.id.layoutNotCertification);
        viewHolder.bottomView = view.findViewById(R.id.view_bottom);
        viewHolder.topView = view.findViewById(R.id.view_top);
    }

    private class ConversationViewHolder extends BaseHolder {

        public TextView contentText;
        public ImageView noCertificationIcon;
        public View bottomView;
        public View topView;
    }
}
