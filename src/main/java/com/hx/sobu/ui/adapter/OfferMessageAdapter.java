/*
 * Shows Tencent IM messages as quote notification rows. Only a message whose first element is a
 * custom element is displayed: its bytes are decoded as JSON into a ChatLinkEntity with Gson. That
 * entity's fields drive the date, title, content, amount, "new" marker, unread badge and click
 * target. A message that is not custom, or that throws anywhere while binding, goes to resetRow,
 * which blanks the row and removes its click listener. Clicks either open NewOfferDetailPage with
 * the offer id and type, or for type 3 call back into the hosting OfferMsgListPage, so the
 * adapter's context must be that page.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ChatLinkEntity;
import com.hx.sobu.ui.quote.NewOfferDetailPage;
import com.hx.sobu.ui.quote.OfferMsgListPage;
import com.hx.sobu.util.Constants;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.List;

public class OfferMessageAdapter extends BaseListAdapter {

    public OfferMessageAdapter(Context ctx, List<TIMMessage> list) {
        super(ctx, list);
    }

    @Override
    protected BaseHolder createHolder() {
        return new OfferMessageHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.offer_msg_item;
    }

    @Override
    protected void bindView(BaseHolder h, int position) {
        TIMMessage timMessage = (TIMMessage) getItem(position);
        // Messages with no elements, or whose first element is not custom, clear the row and
        // return.
        if (timMessage.getElementCount() <= 0 || timMessage.getElement(0).getType() != TIMElemType.Custom) {
            resetRow(h);
            return;
        }
        TIMCustomElem msg = (TIMCustomElem) timMessage.getElement(0);
        // The String(byte[]) constructor uses the platform default charset, which is UTF-8 on
        // Android.
        final String jsst = new String(msg.getData());
        // Malformed JSON, or any other exception during binding, lands in the catch below, which
        // resets the row instead of leaving it half-filled.
        try {
            Gson gson = new Gson();
            final ChatLinkEntity link = gson.fromJson(jsst, ChatLinkEntity.class);

            OfferMessageHolder holder = (OfferMessageHolder) h;
            holder.datetime.setText(TimeUtils.formatReceivedTime(timMessage.timestamp()));
            // A positive offer id shows the "new" layout, but the type-3 branch below hides it
            // again whatever the id.
            if (link.getOffer_id() > 0) {
                holder.newLayout.setVisibility(View.VISIBLE);
            } else {
                holder.newLayout.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(getContext(),
                    holder.icon,
                    Uri.parse(UrlUtils.resolveUrl(link.getImage(), Constants.IMAGE_SIZE)),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);
            holder.type.setVisibility(View.VISIBLE);
            // Fake bold is set on the Paint, so the title text is emboldened without a bold
            // typeface.
            holder.type.getPaint().setFakeBoldText(true);
            if (!TextUtils.isEmpty(link.getMsgTitle())) {
                holder.type.setText(link.getMsgTitle());
            } else {
                holder.type.setText("");
            }
            // The type picks the content view: 1 uses name, 2 uses nameText, and 3 uses nameText
            // with a coloured span. Any other type leaves both views as they were from the
            // previous bind.
            if (link.getType() == 1) {
                holder.name.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.GONE);
                holder.name.setText(link.getMsgContent());
            } else if (link.getType() == 2) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.name.setVisibility(View.GONE);
                holder.nameText.setText(link.getMsgContent());
            } else if (link.getType() == 3) {
                holder.newLayout.setVisibility(View.GONE);
                // The span indexes come from getContent, but the span is applied to getMsgContent.
                // It starts at the first '#' and ends one character before the second. For
                // "ab#cd#e", start is 2 and end is 4, so characters 2 and 3 are coloured. With no
                // '#', start is -1, setSpan throws, and the catch resets the row.
                int start = link.getContent().indexOf("#");
                int end = link.getContent().indexOf("#", start + 1) - 1;
                SpannableString spannableString = new SpannableString(link.getMsgContent());
                spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.orange_text_2)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.nameText.setText(spannableString);
            }

            // Title and amount are written when present and cleared otherwise.
            if (!TextUtils.isEmpty(link.getTitle())) {
                holder.title.setText(link.getTitle());
            } else {
                holder.title.setText("");
            }

            if (link.getAmount() > 0) {
                // For an amount of 5 with a unit, this reads "采购数量：5" followed by the unit. An
                // amount of 0 or less clears the text.
                holder.amount.setText("采购数量：" + link.getAmount() + link.getUnit());
            } else {
                holder.amount.setText("");
            }

            // The badge reflects the IM read state at bind time, and it is re-set on every bind.
            if (!timMessage.isRead()) {
                holder.unreadBadge.setVisibility(View.VISIBLE);

            } else {
                holder.unreadBadge.setVisibility(View.GONE);
            }

            // Type and offer id are copied into finals at bind time for the listener. The listener
            // also captures link itself, so both refer to this bind's message.
            final int type = link.getType();
            final int offerId = link.getOffer_id();
            holder.bigLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (link.getType() == 3) {
                        ((OfferMsgListPage) getContext()).openPurchaseOrHome();
                    } else {
                        // An offer id of exactly 0 shows an expired-offer toast instead of opening
                        // anything.
                        if (offerId == 0) {
                            Toast.makeText(getContext(), "该报价信息已过期", Toast.LENGTH_SHORT).show();
                        } else {
                            // Types 1 and 2 open the same page and differ only in the "type"
                            // extra. Any other type does nothing on click.
                            if (type == 1) {
                                Intent intent = new Intent(getContext(), NewOfferDetailPage.class);
                                intent.putExtra("offer_id", link.getOffer_id());
                                intent.putExtra("type", 1);
                                getContext().startActivity(intent);
                            } else if (type == 2) {
                                Intent intent = new Intent(getContext(), NewOfferDetailPage.class);
                                intent.putExtra("offer_id", link.getOffer_id());
                                intent.putExtra("type", 2);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting here clears the texts and removes any listener this bind had already set,
            // so a row that failed mid-bind does not keep partial data.
            resetRow(h);
        }


    }

    /**
     * Clears every text field, hides the "new" layout and unread badge, and detaches the click
     * listener, so a skipped or unparseable message shows as an empty, inert row.
     */
    private void resetRow(BaseHolder h) {
        OfferMessageHolder holder = (OfferMessageHolder) h;
        holder.datetime.setText("");
        holder.type.setText("");
        holder.title.setText("");
        holder.amount.setText("");
        holder.name.setText("");
        holder.nameText.setText("");
        holder.newLayout.setVisibility(View.GONE);
        holder.unreadBadge.setVisibility(View.GONE);
        holder.bigLayout.setOnClickListener(null);
    }

    @Override
    protected void initHolder(BaseHolder h, View v) {
        super.initHolder(h, v);

        OfferMessageHolder holder = (OfferMessageHolder) h;

        // Each view is looked up once per holder and stored, and bindView and resetRow cast the
        // holder back to read these references.
        holder.datetime = (TextView) v.findViewById(R.id.lblDatetime);
        holder.title = (TextView) v.findViewById(R.id.viewTitle);
        holder.type = (TextView) v.findViewById(R.id.viewType);
        holder.amount = (TextView) v.findViewById(R.id.viewAmount);
        holder.detailLayout = v.findViewById(R.id.layoutDetail);
        holder.unreadBadge = v.findViewById(R.id.unread);
        holder.newLayout = v.findViewById(R.id.layoutNew);
        holder.name = (TextView) v.findViewById(R.id.lblName2);
        holder.bigLayout = v.findViewById(R.id.layoutBig);
    }

    /**
     * This holder has no logic of its own; initHolder fills its fields, and bindView and resetRow
     * read them.
     */
    private class OfferMessageHolder extends BaseHolder {
        public TextView datetime;
        public TextView title;
        public TextView type;
        public TextView amount;
        public View detailLayout;
        public View unreadBadge;
        public View newLayout;
        public TextView name;
        public View bigLayout;
    }
}
