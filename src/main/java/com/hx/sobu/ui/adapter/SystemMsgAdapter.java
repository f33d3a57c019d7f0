/*
 * Turns a list of instant-messaging messages into RecyclerView rows for system notices, decoding
 * the custom first element of each message from JSON into a SystemTextMsgResp with Gson. The
 * decoded isRich flag picks a layout. Rich rows show a title, text and a banner that opens a web
 * page. Text rows show a headline or keyword text, an optional attached item card and up to three
 * recommended stores. Keywords are wrapped in '#' pairs: buildRichText strips the pairs and
 * attaches a KeywordSpan to each keyword, matched in order to the message's data entries, and a
 * tap on a span opens a screen chosen by the entry's type. The message list is shared state
 * swapped by updateMessages, and getItemViewType and onBindViewHolder each parse the same JSON, so
 * a row's holder class depends on both reading the same flag.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.response.systemtextmsgresp.CommendUser;
import com.hx.sobu.data.response.systemtextmsgresp.Datum;
import com.hx.sobu.data.response.systemtextmsgresp.ShowDatum;
import com.hx.sobu.data.response.systemtextmsgresp.SystemTextMsgResp;
import com.hx.sobu.ui.comment.CommendUserListPage;
import com.hx.sobu.ui.finance.CapitalSubsidiaryPage;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.finance.TopUpMarginPage;
import com.hx.sobu.ui.general.LastVisitorsPage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.ui.order.OrderListSellPage;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.productmgr.SubcribeTagPage;
import com.hx.sobu.ui.purchasemgr.AddNewPurchasePage;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseListPage;
import com.hx.sobu.ui.route.ProductPhotoRouter;
import com.hx.sobu.ui.settings.CompanyInformationPage;
import com.hx.sobu.ui.settings.FeedBackPage;
import com.hx.sobu.ui.settings.ModifyStorePage;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.soubuactivities.ActivitiesSignDetailPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.CouponPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.ContactUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息的适配器
 */
public class SystemMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for messages whose decoded isRich is anything but 1, and also for messages without
     * a custom first element or with JSON that fails to parse; it inflates system_textmsg_item.
     */
    private static final int TYPE_TEXT = 0;
    /**
     * Chosen only when the decoded isRich equals 1; it inflates system_richmsg_item, whose banner
     * takes imageHeight.
     */
    private static final int TYPE_RICH = 1;

    /**
     * Read by position in getItemViewType and onBindViewHolder; when it is null, getItemCount
     * reports zero. It is replaced as a whole by updateMessages and never edited in place.
     */
    private List<TIMMessage> messages;

    /**
     * Used to start every activity opened from rows and spans, to resolve colors and to load
     * images, so it must be able to start activities.
     */
    private Context context;

    private List<String> actionLabels;

    /**
     * Opens and closes a clickable keyword inside message content; buildRichText consumes these
     * marks in pairs.
     */
    private static String KEYWORD_DELIMITER = "#";
    /**
     * Banner height in pixels for rich rows. It is computed once in the constructor and applied by
     * each RichMsgHolder.
     */
    private int imageHeight = 0;

    /**
     * Stores the context and list, fills the label list, then computes imageHeight before any
     * holder can exist, because each RichMsgHolder reads it in its constructor.
     */
    public SystemMsgAdapter(Context context, List<TIMMessage> messages) {
        this.context = context;
        this.messages = messages;

        // Fixed list of eighteen action labels, kept in the order they are added.
        this.actionLabels = new ArrayList<>();
        this.actionLabels.add("完善店铺信息");
        this.actionLabels.add("发布采购");
        this.actionLabels.add("申请认证");
        this.actionLabels.add("查看最近访客");
        this.actionLabels.add("查看供应商");
        this.actionLabels.add("查看产品");
        this.actionLabels.add("意见反馈");
        this.actionLabels.add("分享");
        this.actionLabels.add("重新认证");
        this.actionLabels.add("马上查看证书");
        this.actionLabels.add("我的采购");
        this.actionLabels.add("去看看");
        this.actionLabels.add("发布供应");
        this.actionLabels.add("我的店铺");
        this.actionLabels.add("查看采购");
        this.actionLabels.add("重新修改");
        this.actionLabels.add("查看活动详情");
        this.actionLabels.add("立即查看");

        // The banner keeps a 14:5 width-to-height ratio, based on the screen width minus 40
        // density-independent pixels of margin. For example, a 1080 px screen at density 3 gives
        // 1080 − 120 = 960, and 960 × 5 / 14 = 342 after integer division.
        int wm = EventTracker.getScreenWidth(context);
        int width = (int) (40.0F * EventTracker.getDensity(context));
        wm = wm - width;
        this.imageHeight = wm * 5 / 14;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Cancels any pending Glide load on the view and drops its bitmap, leaving the view empty
     * until a new image is set.
     */
    private void clearImage(ImageView image) {
        LogUtil.debug("");
        Glide.clear(image);
        image.setImageBitmap(null);
    }

    /**
     * Decodes the first element's bytes as JSON on every call. Only a custom first element whose
     * isRich is 1 yields the rich type, and any parse exception falls back to the text layout.
     */
    @Override
    public int getItemViewType(int position) {
        TIMMessage msg = messages.get(position);
        if (msg.getElementCount() > 0 &&
                msg.getElement(0).getType() == TIMElemType.Custom) {
            TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
            // Converts the bytes with the platform default charset, exactly as onBindViewHolder
            // does, so both methods read the same JSON.
            String jsonData = new String(elem.getData());

            try {
                SystemTextMsgResp resp = new Gson().fromJson(jsonData, SystemTextMsgResp.class);
                if (resp.getIsRich() == 1) {
                    return TYPE_RICH;
                }
            } catch (Exception e) {
            }
        }

        return TYPE_TEXT;
    }

    /**
     * Lets KeywordSpan reach the adapter's context through a method call.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Inflates the layout that matches the type from getItemViewType. The holder class made here
     * is the one onBindViewHolder later casts to.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (TYPE_RICH == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.system_richmsg_item, parent, false);
            holder = new RichMsgHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.system_textmsg_item, parent, false);
            holder = new TextMsgHolder(view);
        }

        return holder;
    }

    /**
     * Decodes the message JSON again and fills the holder for its layout. Each view that can
     * differ between messages is set explicitly, because RecyclerView reuses holders across rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TIMMessage msg = messages.get(position);

        // Only a custom first element carries the JSON payload; other messages skip binding
        // entirely.
        if (msg.getElementCount() > 0 &&
                msg.getElement(0).getType() == TIMElemType.Custom) {
            TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
            String jsonData = new String(elem.getData());

            // Any exception from parsing or binding is caught and dropped, and the row's views
            // stay as they were before this call.
            try {
                SystemTextMsgResp resp = new Gson().fromJson(jsonData, SystemTextMsgResp.class);

                // isRich 0 selects the text holder, and every other value is treated as rich, so
                // this cast relies on getItemViewType having produced the matching type.
                if (resp.getIsRich() == 0) {
                    TextMsgHolder holder = (TextMsgHolder) viewHolder;
                    // 时间
                    String dateTime = TimeUtils.formatReceivedTime(msg.timestamp());
                    holder.datetime.setText(dateTime);

                    // With no title, the keyword text becomes an unbolded headline and the
                    // separate content line is hidden. With a title, the title is bold and the
                    // keyword text moves to the content line. Both branches set bold and
                    // visibility, so a recycled holder does not keep the last row's style.
                    if (TextUtils.isEmpty(resp.getTitle())) {
                        holder.name.getPaint().setFakeBoldText(false);
                        holder.name.setText(buildRichText(resp.getContent(), resp.getData()));
                        holder.content.setVisibility(View.GONE);
                    } else {
                        holder.name.getPaint().setFakeBoldText(true);
                        holder.name.setText(resp.getTitle());
                        holder.content.setText(buildRichText(resp.getContent(), resp.getData()));
                        holder.content.setVisibility(View.VISIBLE);
                    }

                    // Each helper shows or hides its own section, so every bind clears what a
                    // previous message left behind. The row position and list size are passed on
                    // only for click tracking.
                    bindShowDataList(holder, resp.getShowData());
                    bindCommendUserList(holder, resp.getCommendUser(), dateTime, position, messages.size());

                    // The unread dot follows the message's read flag and is set both ways for
                    // recycled holders.
                    if (!msg.isRead()) {
                        holder.unread.setVisibility(View.VISIBLE);
                    } else {
                        holder.unread.setVisibility(View.GONE);
                    }
                } else {
                    RichMsgHolder holder = (RichMsgHolder) viewHolder;

                    // 时间
                    String dateTime = TimeUtils.formatReceivedTime(msg.timestamp());
                    holder.datetime.setText(dateTime);

                    // Rich rows use the msg-prefixed fields, not the title and content fields that
                    // text rows use.
                    holder.name.setText(resp.getMsgTitle());
                    holder.content.setText(resp.getMsgContent());

                    // A relative image path is resolved against the image host. One placeholder
                    // shows while the image loads and another shows if the load fails.
                    ImageLoader.loadImage(context, holder.icon,
                            UrlUtils.toUri(resp.getImgUrl(), AppConstants.IMAGE_HOST),
                            R.drawable.common_img_loading,
                            R.drawable.common_img_noimage);

                    if (!msg.isRead()) {
                        holder.unread.setVisibility(View.VISIBLE);
                    } else {
                        holder.unread.setVisibility(View.GONE);
                    }

                    // Captured as final for the listener. An empty URL makes the click do nothing,
                    // and each bind replaces the previous row's listener.
                    final String msgUrl = resp.getMsgUrl();

                    holder.richMessageLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(msgUrl)) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", msgUrl);
                                // The business extra tags this web page as opened from a rich
                                // system message.
                                intent.putExtra("business", "system_richmessage");
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Caches the views of the rich layout and fixes the banner height once, when the holder is
     * created, so every rich row shares the same banner height.
     */
    private class RichMsgHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView datetime;
        public TextView content;
        public View unread;
        public View richMessageLayout;

        public RichMsgHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.imgIcon);
            name = (TextView) itemView.findViewById(R.id.lblName);
            content = (TextView) itemView.findViewById(R.id.lblContent);
            datetime = (TextView) itemView.findViewById(R.id.lblDatetime);
            unread = itemView.findViewById(R.id.unread);
            richMessageLayout = itemView.findViewById(R.id.layoutRichMessage);

            // The cast requires the icon's parent in system_richmsg_item to be a LinearLayout.
            // Only the height changes, and the width stays as the layout defines it.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icon.getLayoutParams();
            lp.height = imageHeight;
            icon.setLayoutParams(lp);
        }
    }

    /**
     * Caches the views of the text layout: a headline and content line, an attached-item card, and
     * three fixed recommended-store slots with a 'more' link. The card has a store variant
     * (portrait, name, level, auth, role) and a non-store variant (image, title, content, price,
     * unit).
     */
    private class TextMsgHolder extends RecyclerView.ViewHolder {
        public TextView datetime;
        public TextView name;
        public TextView content;
        public View unread;
        public View showDataLayout;
        public View storeLayout;
        public View noStoreLayout;
        public ImageView showDataImage;
        public TextView showDataTitle;
        public TextView showDataContent;
        public TextView showDataPrice;
        public TextView showDataUnit;

        public ImageView portrait;
        public TextView userName;
        public TextView mainProduct;
        public ImageView auth;
        public ImageView role;

        public ImageView level;
        public ImageView level1;
        public ImageView level2;
        public ImageView level3;
        public ImageView deposit1;
        public ImageView deposit2;
        public ImageView deposit3;

        public View commendUserLayout;
        public View storeLayout1;
        public View storeLayout2;
        public View storeLayout3;

        public ImageView portrait1;
        public TextView userName1;
        public TextView mainProduct1;
        public TextView marginText1;
        public ImageView auth1;

        public ImageView portrait2;
        public TextView userName2;
        public TextView mainProduct2;
        public ImageView auth2;
        public TextView marginText2;

        public ImageView portrait3;
        public TextView userName3;
        public TextView mainProduct3;
        public TextView marginText3;
        public ImageView auth3;


        public View commendUserMore;

        public TextMsgHolder(View itemView) {
            super(itemView);

            datetime = (TextView) itemView.findViewById(R.id.lblDatetime);
            name = (TextView) itemView.findViewById(R.id.lblName);
            content = (TextView) itemView.findViewById(R.id.lblContent);
            datetime = (TextView) itemView.findViewById(R.id.lblDatetime);
            unread = itemView.findViewById(R.id.unread);
            showDataLayout = itemView.findViewById(R.id.layoutShowData);
            storeLayout = itemView.findViewById(R.id.layoutStore);
            noStoreLayout = itemView.findViewById(R.id.layoutNoStore);
            showDataImage = (ImageView) itemView.findViewById(R.id.imgShowData);
            showDataTitle = (TextView) itemView.findViewById(R.id.lblShowDataTitle);
            showDataContent = (TextView) itemView.findViewById(R.id.lblShowDataContent);
            showDataPrice = (TextView) itemView.findViewById(R.id.lblShowDataPrice);
            showDataUnit = (TextView) itemView.findViewById(R.id.lblShowDataUnit);

            portrait = (ImageView) itemView.findViewById(R.id.imgPortrait);
            userName = (TextView) itemView.findViewById(R.id.lblUserName);
            mainProduct = (TextView) itemView.findViewById(R.id.lblMainProduct);
            deposit1 = (ImageView) itemView.findViewById(R.id.imgDeposit1);
            deposit2 = (ImageView) itemView.findViewById(R.id.imgDeposit2);
            deposit3 = (ImageView) itemView.findViewById(R.id.imgDeposit3);
            level = (ImageView) itemView.findViewById(R.id.imgLevel);
            level1 = (ImageView) itemView.findViewById(R.id.imgLevel1);
            level2 = (ImageView) itemView.findViewById(R.id.imgLevel2);
            level3 = (ImageView) itemView.findViewById(R.id.imgLevel3);
            auth = (ImageView) itemView.findViewById(R.id.imgAuth);
            auth1 = (ImageView) itemView.findViewById(R.id.imgAuth1);
            auth2 = (ImageView) itemView.findViewById(R.id.imgAuth2);
            auth3 = (ImageView) itemView.findViewById(R.id.imgAuth3);
            marginText1 = (TextView) itemView.findViewById(R.id.text_margin1);
            marginText2 = (TextView) itemView.findViewById(R.id.text_margin2);
            marginText3 = (TextView) itemView.findViewById(R.id.text_margin3);
            role = (ImageView) itemView.findViewById(R.id.imgRole);
            portrait1 = (ImageView) itemView.findViewById(R.id.imgPortrait1);
            userName1 = (TextView) itemView.findViewById(R.id.lblUserName1);
            mainProduct1 = (TextView) itemView.findViewById(R.id.lblMainProduct1);
            portrait2 = (ImageView) itemView.findViewById(R.id.imgPortrait2);
            userName2 = (TextView) itemView.findViewById(R.id.lblUserName2);
            mainProduct2 = (TextView) itemView.findViewById(R.id.lblMainProduct2);
            portrait3 = (ImageView) itemView.findViewById(R.id.imgPortrait3);
            userName3 = (TextView) itemView.findViewById(R.id.lblUserName3);
            mainProduct3 = (TextView) itemView.findViewById(R.id.lblMainProduct3);

            commendUserLayout = itemView.findViewById(R.id.layoutCommendUser);
            storeLayout1 = itemView.findViewById(R.id.layoutStore1);
            storeLayout2 = itemView.findViewById(R.id.layoutStore2);
            storeLayout3 = itemView.findViewById(R.id.layoutStore3);

            commendUserMore = itemView.findViewById(R.id.lblCommendUserMore);

            // A ClickableSpan receives taps only when its TextView uses LinkMovementMethod.
            // Without this, the keyword spans from buildRichText show orange but do nothing when
            // tapped.
            name.setMovementMethod(LinkMovementMethod.getInstance());
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Bounds of one keyword in the text after the '#' marks are removed: start is inclusive and
     * end is exclusive, as setSpan expects.
     */
    private class TextRange {
        public int start = 0;
        public int end = 0;

        public TextRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    // 去掉成对的 # 标记，并给其中的关键词加上可点击的高亮
    private SpannableString buildRichText(String content, List<Datum> iddata) {
        // Null or empty content becomes an empty string, so the indexOf calls and SpannableString
        // below always have text to work on.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }

        SpannableString sb = new SpannableString(content);

        int firstInx, lastInx;
        List<TextRange> ranges = new ArrayList<>();
        do {
            // Each pass removes the first remaining '#' pair. Because all earlier pairs are
            // already gone, the next '#' found lies after every recorded range, so those ranges
            // stay valid in the final text.
            firstInx = content.indexOf(KEYWORD_DELIMITER);
            if (firstInx > -1) {
                // Searches only after the opening '#'. A lone '#' with no partner ends the loop
                // and stays visible in the text.
                int second = content.substring(firstInx + 1, content.length()).indexOf(KEYWORD_DELIMITER);
                if (second > -1) {
                    // Trace with '请#查看产品#或#分享#'. The first '#' is at 1 and its partner is 4
                    // characters later, so lastInx = 1 + 4 + 1 = 6; the text becomes '请查看产品或#分享#'
                    // with range 1 to 5. On the next pass the '#' is at 6 with its partner at
                    // offset 2, so lastInx = 9; the text becomes '请查看产品或分享' with range 6 to 8.
                    lastInx = firstInx + second + 1;
                    String before = content.substring(0, firstInx);

                    String action = content.substring(firstInx + 1, lastInx);

                    String after = content.substring(lastInx + 1);
                    content = before + action + after;
                    // Rebuilt on each pass so that sb always wraps the current stripped text;
                    // spans are added only after the loop ends.
                    sb = new SpannableString(content);
                    // After the opening '#' is removed, the keyword runs from firstInx to lastInx
                    // − 2, so lastInx − 1 is its exclusive end.
                    ranges.add(new TextRange(firstInx, lastInx - 1));
                } else {
                    break;
                }
            }
        } while (firstInx > -1);

        // The i-th keyword is paired with the i-th data entry. Keywords beyond the end of the list
        // get a new empty Datum, and a keyword with no data entry still needs iddata to be a list.
        for (int i = 0; i < ranges.size(); i++) {
            TextRange range = ranges.get(i);
            if (i < iddata.size()) {
                sb.setSpan(new KeywordSpan(iddata.get(i)), range.start, range.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(new KeywordSpan(new Datum()),
                        range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The color span covers the same bounds as the click span, so every clickable keyword
            // is drawn in the highlight color.
            sb.setSpan(new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.orange_text_2)),
                    range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //电话号码
        if (content.contains(AppSession.currentUser.getService_tel())) {
            // Only the first occurrence of the current user's service number is linked. Its Datum
            // type 99 makes KeywordSpan dial that number.
            int start = content.indexOf(AppSession.currentUser.getService_tel());
            if (start >= 0) {
                Datum datum = new Datum();
                datum.setType(99);
                sb.setSpan(new KeywordSpan(datum), start,
                        start + AppSession.currentUser.getService_tel().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.orange_text_2)),
                        start, start + AppSession.currentUser.getService_tel().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return sb;
    }

    /**
     * Fills the store variant of the attached card. Level 0 to 4 picks a badge, and any other
     * level keeps whatever image the recycled view already holds. Certification 1 shows the
     * personal badge, 2 shows the company badge, and any other value hides it.
     */
    private void bindShowDatum(ShowDatum showDatum, ImageView portrait, TextView userName, TextView mainProduct, ImageView level, ImageView auth, ImageView role) {

        ImageLoader.loadPortrait(context, portrait, Uri.parse(UrlUtils.resolveUrl(showDatum.getImage(),
                AppConstants.IMAGE_HOST)), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        userName.setText(showDatum.getTitle());
        mainProduct.setText("主营： " + showDatum.getContent());

        level.setVisibility(View.VISIBLE);
        switch (showDatum.getLevel()) {
            case 0:
                level.setImageResource(R.drawable.supply_general);
                break;
            case 1:
                level.setImageResource(R.drawable.supply_copper);
                break;
            case 2:
                level.setImageResource(R.drawable.supply_silver);
                break;
            case 3:
                level.setImageResource(R.drawable.supply_gold);
                break;
            case 4:
                level.setImageResource(R.drawable.supply_diamond);
                break;
        }
        if (showDatum.getCertification() == 1) {
            auth.setVisibility(View.VISIBLE);
            auth.setImageResource(R.drawable.common_icon_authperson);
        } else if (showDatum.getCertification() == 2) {
            auth.setVisibility(View.VISIBLE);
            auth.setImageResource(R.drawable.common_icon_authcompy);
        } else {
            auth.setVisibility(View.GONE);
        }


        // Roles 1 and 5 take the icon from identity, which is 1 to 5 or else a default. Roles 2 to
        // 4 take it from operationMode, which is 1 to 5 or else another default. Any other role
        // leaves the role icon unchanged.
        switch (showDatum.getRole()) {
            case 1:
            case 5:
                switch (showDatum.getIdentity()) {
                    case 1:
                        role.setImageResource(R.drawable.p_design);
                        break;
                    case 2:
                        role.setImageResource(R.drawable.p_factory);
                        break;
                    case 3:
                        role.setImageResource(R.drawable.p_eb);
                        break;
                    case 4:
                        role.setImageResource(R.drawable.p_fb);
                        break;
                    case 5:
                        role.setImageResource(R.drawable.p_other);
                        break;
                    default:
                        role.setImageResource(R.drawable.cai);
                        break;
                }
                break;
            case 2:
            case 3:
            case 4:
                switch (showDatum.getOperationMode()) {
                    case 1:
                        role.setImageResource(R.drawable.s_produce);
                        break;
                    case 2:
                        role.setImageResource(R.drawable.s_first);
                        break;
                    case 3:
                        role.setImageResource(R.drawable.s_second);
                        break;
                    case 4:
                        role.setImageResource(R.drawable.s_intl);
                        break;
                    case 5:
                        role.setImageResource(R.drawable.s_other);
                        break;
                    default:
                        role.setImageResource(R.drawable.common_ico_ml);
                        break;
                }
                break;
        }

    }


    /**
     * Fills one recommended-store slot. The portrait shows the register head image both while
     * loading and on failure. Deposit type 1, 2 or 10 shows its own badge and any other value
     * hides it. Level and certification use the same mapping as bindShowDatum.
     */
    private void bindCommendUser(CommendUser commendUser, ImageView portrait, TextView userName, TextView mainProduct, ImageView level, ImageView auth, ImageView deposit, TextView marginText) {

        ImageLoader.loadPortrait(context, portrait, Uri.parse(UrlUtils.resolveUrl(commendUser.getImage(),
                AppConstants.IMAGE_HOST)), R.drawable.register_ico_head, R.drawable.register_ico_head);

        userName.setText(commendUser.getTitle());
        mainProduct.setText("主营：" + commendUser.getContent());

        if (commendUser.getDepositType() == 1) {
            deposit.setImageResource(R.drawable.high_quality_merchants);
            deposit.setVisibility(View.VISIBLE);
        } else if (commendUser.getDepositType() == 2) {
            deposit.setImageResource(R.drawable.power_merchants_img);
            deposit.setVisibility(View.VISIBLE);
        } else if (commendUser.getDepositType() == 10) {
            deposit.setImageResource(R.drawable.super_vip);
            deposit.setVisibility(View.VISIBLE);
        } else {
            deposit.setVisibility(View.GONE);
        }

        level.setVisibility(View.VISIBLE);
        switch (commendUser.getLevel()) {
            case 0:
                level.setImageResource(R.drawable.supply_general);
                break;
            case 1:
                level.setImageResource(R.drawable.supply_copper);
                break;
            case 2:
                level.setImageResource(R.drawable.supply_silver);
                break;
            case 3:
                level.setImageResource(R.drawable.supply_gold);
                break;
            case 4:
                level.setImageResource(R.drawable.supply_diamond);
                break;
        }

        if (commendUser.getCertification() == 2) {
            auth.setVisibility(View.VISIBLE);
            auth.setImageResource(R.drawable.common_icon_authcompy);
        } else if (commendUser.getCertification() == 1) {
            auth.setVisibility(View.VISIBLE);
            auth.setImageResource(R.drawable.common_icon_authperson);
        } else {
            auth.setVisibility(View.GONE);
        }

        // Only a positive safe price is shown, as its integer part: 1500.8 appears as '1500'. Zero
        // or a negative price hides the label.
        if (commendUser.getSafePrice() > 0) {
            marginText.setVisibility(View.VISIBLE);
            if (commendUser.getSafePrice() < 0) {
                marginText.setText("" + commendUser.getSafePrice());
            } else {
                marginText.setText("" + commendUser.getSafePrice().intValue());
            }
        } else {
            marginText.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for one store slot: it records the tap, then opens that store's page by uid. A
     * new handler is made on every bind, so a recycled slot never opens a previous row's store.
     */
    private class StoreClickListener implements View.OnClickListener {
        private int userId;
        private int position;
        private int itemCount;

        public StoreClickListener(int userId, int position, int itemCount) {
            this.userId = userId;
            this.position = position;
            this.itemCount = itemCount;
        }

        @Override
        public void onClick(View view) {
            // Tracking gets the row's position and the total message count, not the slot index
            // within the row.
            EventTracker.trackShopClick(context, "SystemMessage", "HighQualityShop",
                    "Click", position, userId, 1, itemCount);

            Intent intent = new Intent(context, StorePage.class);
            intent.putExtra("uid", userId);
            context.startActivity(intent);
        }
    }

    /**
     * Shows up to three stores in fixed slots. Slots 2 and 3 are hidden when the list is shorter,
     * and entries past the third are reached only through the 'more' link. A null or empty list
     * hides the whole section.
     */
    private void bindCommendUserList(TextMsgHolder holder, final List<CommendUser> commendUserList, final String datetime, int position, int itemCount) {
        if (commendUserList != null && commendUserList.size() > 0) {
            holder.commendUserLayout.setVisibility(View.VISIBLE);

            holder.storeLayout1.setVisibility(View.VISIBLE);
            bindCommendUser(commendUserList.get(0), holder.portrait1, holder.userName1, holder.mainProduct1, holder.level1, holder.auth1, holder.deposit1, holder.marginText1);

            holder.storeLayout1.setOnClickListener(new StoreClickListener(commendUserList.get(0).getId(), position, itemCount));

            if (commendUserList.size() > 1) {
                holder.storeLayout2.setVisibility(View.VISIBLE);
                bindCommendUser(commendUserList.get(1), holder.portrait2, holder.userName2, holder.mainProduct2, holder.level2, holder.auth2, holder.deposit2, holder.marginText2);

                holder.storeLayout2.setOnClickListener(new StoreClickListener(commendUserList.get(1).getId(), position, itemCount));
            } else {
                holder.storeLayout2.setVisibility(View.GONE);
            }

            if (commendUserList.size() > 2) {
                holder.storeLayout3.setVisibility(View.VISIBLE);
                bindCommendUser(commendUserList.get(2), holder.portrait3, holder.userName3, holder.mainProduct3, holder.level3, holder.auth3, holder.deposit3, holder.marginText3);

                holder.storeLayout3.setOnClickListener(new StoreClickListener(commendUserList.get(2).getId(), position, itemCount));
            } else {
                holder.storeLayout3.setVisibility(View.GONE);
            }
            // The 'more' page receives the whole list serialized as JSON, together with the row's
            // formatted time.
            holder.commendUserMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(context, "SystemMessage", "HighQualityShop_More");
                    Intent intent = new Intent(context, CommendUserListPage.class);
                    intent.putExtra("datetime", datetime);
                    intent.putExtra("data", new Gson().toJson(commendUserList));
                    context.startActivity(intent);
                }
            });
        } else {
            holder.commendUserLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Only the first entry is displayed. Type 3 uses the store card, and any other type uses the
     * image card, whose content line depends on the type.
     */
    private void bindShowDataList(TextMsgHolder holder, List<ShowDatum> showDatumList) {
        if (showDatumList != null && showDatumList.size() > 0) {
            holder.showDataLayout.setVisibility(View.VISIBLE);
            if (showDatumList.get(0).getType() == 3) {
                holder.storeLayout.setVisibility(View.VISIBLE);
                holder.noStoreLayout.setVisibility(View.GONE);
                bindShowDatum(showDatumList.get(0), holder.portrait, holder.userName, holder.mainProduct, holder.level, holder.auth, holder.role);

            } else {
                holder.noStoreLayout.setVisibility(View.VISIBLE);
                holder.storeLayout.setVisibility(View.GONE);

                ImageLoader.loadImage(context, holder.showDataImage,
                        UrlUtils.toUri(showDatumList.get(0).getImage(), AppConstants.IMAGE_HOST),
                        R.drawable.common_img_loading,
                        R.drawable.common_img_noimage);
                holder.showDataTitle.setText(showDatumList.get(0).getTitle());
                // Type 1 shows the amount followed directly by its unit, so amount 500 with unit
                // '米' gives '采购数量： 500米'. Types 2 and 4 show a price and unit in separate views,
                // and other types show plain content. Price and unit are cleared when unused
                // because holders are recycled.
                if (showDatumList.get(0).getType() == 1) {
                    holder.showDataContent.setText("采购数量： " + showDatumList.get(0).getAmount() + showDatumList.get(0).getUnit());
                    holder.showDataPrice.setText("");
                    holder.showDataUnit.setText("");
                } else if (showDatumList.get(0).getType() == 2 || showDatumList.get(0).getType() == 4) {
                    holder.showDataContent.setText("大货价格： ");
                    holder.showDataPrice.setText(showDatumList.get(0).getPrice());
                    holder.showDataUnit.setText(showDatumList.get(0).getUnit());
                } else {
                    holder.showDataContent.setText(showDatumList.get(0).getContent());
                    holder.showDataPrice.setText("");
                    holder.showDataUnit.setText("");
                }
            }
        } else {
            holder.showDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list reference and redraws every row. The adapter keeps the caller's list
     * object and reads it directly from then on.
     */
    public void updateMessages(List<TIMMessage> msgs) {
        this.messages = msgs;
        notifyDataSetChanged();
    }

    /**
     * Click target for one keyword. It keeps its Datum and, when tapped, maps the datum's type to
     * a screen.
     */
    private class KeywordSpan extends ClickableSpan {
        private Datum datum;

        public KeywordSpan(Datum iddata) {
            this.datum = iddata;
        }

        @Override
        public void onClick(View widget) {
            // Cases that set intent are started once at the end. Cases 7, 8 and 26 act on their
            // own, and unknown types or blocked roles leave intent null, so the tap only records
            // the event.
            Intent intent = null;

            // Recorded before the switch, so every tap is tracked even when no screen opens.
            EventTracker.trackKeywordClick(getContext(), "SystemMessage", "KeywordClick", datum.getType());
            switch (datum.getType()) {
                case 1: //采购详情
                    intent = new Intent(context, PurchaseDetailPage.class);
                    intent.putExtra("buy_id", datum.getId());
                    intent.putExtra("is_editor", true);
                    intent.putExtra("scene", 13);
                    break;
                case 2: //单品详情
                    intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("is_frome_system", true);
                    intent.putExtra("proid", datum.getId());
                    intent.putExtra("business", 21);
                    intent.putExtra("scene", 3);
                    break;
                case 3: //店铺首页
                    intent = new Intent(context, StorePage.class);
                    intent.putExtra("uid", datum.getId());
                    break;
                case 4: //大货详情
                    intent = new Intent(context, FineFabricDetailPage.class);
                    intent.putExtra("fid", datum.getId());
                    break;
                case 5:
                    intent = new Intent(context, AddNewPurchasePage.class);
                    break;
                case 6:
                    // Users whose role is 1 or 5 get no action here; cases 11, 15 and 17 apply the
                    // same role check.
                    if (AppSession.currentUser.getRole() != 1 && AppSession.currentUser.getRole() != 5) {
                        ProductPhotoRouter.navigate(context, AppRoutes.PRODUCT_PHOTO);
                    }
                    break;
                case 7:
                case 8:
                    // A positive parent id blocks the action with a toast saying only manager
                    // accounts may do this.
                    if (AppSession.currentUser.getParent_id() > 0) {
                        Toast.makeText(context, "只有经理账号才能操作，业务员账号无权限操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Hands the work to CheckAuthStatusReq and returns, so the shared
                    // startActivity at the end is skipped.
                    CheckAuthStatusReq req = new CheckAuthStatusReq(context, false);

                    req.checkAuthStatus();
                    return;
                case 9: //意见反馈
                    intent = new Intent(context, FeedBackPage.class);
                    break;
                case 10: //APP下载链接
                    // Sets a session field to a fixed download page address before opening the
                    // share view in app mode.
                    AppSession.deviceName = "http://m.fabricapp.example/page/module/download-app.html";
                    intent = new Intent(context, ShareView.class);
                    intent.putExtra("app", true);
                    break;
                case 11: //采购列表
                    if (AppSession.currentUser.getRole() != 1 && AppSession.currentUser.getRole() != 5) {
                        intent = new Intent(context, PurchaseListPage.class);
                    }
                    break;
                case 12: //产品管理
                    intent = new Intent(context, ProductListPage.class);
                    break;
                case 13: //最近访客
                    intent = new Intent(context, LastVisitorsPage.class);
                    break;
                case 14:
                    intent = new Intent(context, OrderListBuyPage.class);
                    break;
                case 15:
                    if (AppSession.currentUser.getRole() != 1 && AppSession.currentUser.getRole() != 5) {
                        intent = new Intent(context, OrderListSellPage.class);
                    }
                    break;
                case 16:
                    intent = new Intent(context, ModifyStorePage.class);
                    break;
                case 17:
                    if (AppSession.currentUser.getRole() != 1 && AppSession.currentUser.getRole() != 5) {
                        intent = new Intent(context, CompanyInformationPage.class);
                    }
                    break;
                case 18: //客户端h5 页面
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", datum.getUrl());
                    break;
                case 19:
                    // url is declared inside this case and is still in scope for case 20, which
                    // assigns it without declaring it again.
                    String url = App.getWebList().getServiceCenter();
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    break;
                case 20:
                    intent = new Intent(context, WebViewActivity.class);
                    // Adds the current uid and access token as query parameters to the web host's
                    // member page.
                    url = AppConstants.WEB_HOST + "/trade/member/member.html?uid=" + AppSession.currentUser.getUid() + "&token=" + AppSession.getAccessToken();
                    intent.putExtra("url", url);
                    break;
                case 21: //我的优惠券
                    intent = new Intent(context, CouponPage.class);
                    break;
                case 22:
                    intent = new Intent(context, PurchaseDetailPage.class);
                    intent.putExtra("buy_id", datum.getId());
                    intent.putExtra("scene", 13);
                    intent.putExtra("offer_source", 5);
                    break;
                case 23:
                    intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("is_frome_system", true);
                    intent.putExtra("proid", datum.getId());
                    intent.putExtra("scene", 3);
                    break;
                case 25: // 活动详情
                    intent = new Intent(getContext(), ActivitiesSignDetailPage.class);
                    intent.putExtra("id", datum.getId());
                    break;
                case 26:// 订阅标签设置页面
                    // Started directly and leaves intent null, so the final block does not start a
                    // second activity.
                    Intent subscribeIntent = new Intent(getContext(), SubcribeTagPage.class);
                    context.startActivity(subscribeIntent);
                    break;
                case 27:// 有交易保证金时去充值，否则去保证金页面
                    // When the safe price is positive, the top-up page also receives the user's
                    // deduct margin as an extra.
                    if (AppSession.currentUser.getSafe_price() > 0) {
                        intent = new Intent(getContext(), TopUpMarginPage.class);
                        intent.putExtra("deduct_margin",
                                AppSession.currentUser.getDeductMargin());
                    } else {
                        intent = new Intent(getContext(), MarginPage.class);
                    }
                    break;
                case 28: //资金明细
                    intent = new Intent(context, CapitalSubsidiaryPage.class);
                    break;
                case 29: //我的采购
                    intent = new Intent(context, MyPurchaseListPage.class);
                    // showOffer 0 asks the list to hide offers; any other value shows them.
                    if (datum.getShowOffer() == 0)
                        intent.putExtra(MyPurchaseListPage.EXTRA_HIDE_OFFER, true);
                    else
                        intent.putExtra(MyPurchaseListPage.EXTRA_HIDE_OFFER, false);
                    break;
                case 99://拨打电话
                    // Dials the same service number that buildRichText linked, read again at the
                    // time of the click.
                    ContactUtils.callPhone(context,AppSession.currentUser.getService_tel());
                    break;
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

}
