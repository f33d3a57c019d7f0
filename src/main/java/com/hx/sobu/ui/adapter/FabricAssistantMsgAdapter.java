/*
 * Shows the fabric assistant's chat messages as rows in a RecyclerView, one row per message. Each
 * message's first element holds a JSON payload that the holder parses into a response object. Its
 * title, content, type and showData decide which block of the row appears: a single item card for
 * types 1 and 2, or up to three recommended products for type 3. Text between '#' pairs in the
 * content becomes orange clickable keywords, each tied by order to one entry of the payload's data
 * list. Clicking a keyword either opens a page or sends a refresh request through the app's API
 * service.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.PurchaseParams;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.fabricassistantmsgresp.Datum;
import com.hx.sobu.data.response.fabricassistantmsgresp.FabricAssistantMsgResp;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FabricAssistantMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for every page launch, toast and image load made from rows and keyword spans.
     */
    private Context context;
    private List<TIMMessage> messages;
    /**
     * Side length in pixels of each square product tile: the screen width minus 50 dp of margins,
     * split three ways. For example, 1080 px at density 3 gives (1080 - 150) / 3 = 310.
     */
    private int itemWidth;   //商品宽高

    /**
     * The list is held by reference, so changes the caller makes to it show up after a notify
     * call. The tile size is computed once here and handed to every holder.
     */
    public FabricAssistantMsgAdapter(Context context, List<TIMMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.itemWidth = (EventTracker.getScreenWidth(context) - (int) (50.0 * EventTracker.getDensity(context))) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the layout's own size params are read.
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fabric_assistant_msg_item, parent, false);
        // Only this holder type is ever created, which is why onBindViewHolder can cast without
        // checking the view type.
        return new FabricAssistantHolder(contactView, itemWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FabricAssistantHolder) holder).bind(context, messages.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter may be built before messages arrive.
        return messages != null ? messages.size() : 0;
    }

    /**
     * Replaces the list instead of merging into it, and redraws every row because no per-item
     * change is reported.
     */
    public void updateMessages(List<TIMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Holder for one message row. It owns the views for both card layouts and switches between
     * them on each bind, because a recycled row can still carry the visibility and click handlers
     * of its previous message.
     */
    static class FabricAssistantHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lblDatetime)
        public TextView lblDatetime;   //时间
        @BindView(R.id.lblMsgTitle)
        public TextView lblMsgTitle;   //消息标题
        @BindView(R.id.lblMsgContent)
        public TextView lblMsgContent;  //消息内容
        @BindView(R.id.lblUnread)
        public TextView lblUnread;  //是否未读消息
        @BindView(R.id.layoutSingle)
        public View layoutSingle;  //单条信息
        @BindView(R.id.imgIcon)
        public ImageView imgIcon;  //单条信息图片
        @BindView(R.id.lblTitle)
        public TextView lblTitle;  //单条信息标题
        @BindView(R.id.lblSecondLine)
        public TextView lblSecondLine;  //单条信息第二行
        @BindView(R.id.imgHasFound)
        public ImageView imgHasFound;  //买家单找到了的标记
        @BindView(R.id.layoutNotFound)
        public View layoutNotFound;  //单纯推荐的
        @BindView(R.id.layoutProduct1)
        public View layoutProduct1;   //第一个
        @BindView(R.id.layoutProduct2)
        public View layoutProduct2;   //第二个
        @BindView(R.id.layoutProduct3)
        public View layoutProduct3;   //第三个
        @BindView(R.id.imgCover1)
        public ImageView imgCover1;
        @BindView(R.id.imgCover2)
        public ImageView imgCover2;
        @BindView(R.id.imgCover3)
        public ImageView imgCover3;
        @BindView(R.id.lblProduct1)
        public TextView lblProduct1;
        @BindView(R.id.lblProduct2)
        public TextView lblProduct2;
        @BindView(R.id.lblProduct3)
        public TextView lblProduct3;

        public FabricAssistantHolder(View itemView, int itemWidth) {
            super(itemView);
            // Fields must be bound first, because the size changes below read layoutProduct1 and
            // the other tiles.
            ButterKnife.bind(this, itemView);
            //调整商品宽高
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutProduct1.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            layoutProduct1.setLayoutParams(params);
            layoutProduct3.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)layoutProduct2.getLayoutParams();
            params2.width = itemWidth;
            params2.height = itemWidth;
            layoutProduct2.setLayoutParams(params2);
            // Without this movement method, the keyword spans from buildKeywordText are drawn but
            // never receive clicks.
            lblMsgContent.setMovementMethod(LinkMovementMethod.getInstance());   //让超连接有效
        }

        /**
         * Fills the row from one message and shows only a message whose first element is custom.
         * For a message with no elements or a different first element, the method returns and the
         * row keeps what it last showed.
         */
        public void bind(final Context context, TIMMessage message) {
            if (message.getElementCount() <= 0) return;
            if (message.getElement(0).getType() == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem)message.getElement(0);
                // The time is set before parsing, so it still shows when parsing below fails.
                String timeFormat = TimeUtils.formatReceivedTime(message.timestamp());
                lblDatetime.setText(timeFormat);
                // The custom element's bytes are decoded with the platform default charset.
                String jsonExtra = new String(customElem.getData());  //获取消息
                Log.e("1111","extra="+jsonExtra);
                // Malformed JSON, or a null result from empty input, ends in the catch below.
                // The catch clears the row so it shows nothing left from an earlier message.
                try {
                    // resp is final so the click listeners below can capture it. They read
                    // showData again at click time.
                    final FabricAssistantMsgResp resp = new Gson().fromJson(jsonExtra, FabricAssistantMsgResp.class);
                    lblMsgTitle.setText(resp.getMsgTitle());
                    // Content and data go together: the nth '#' keyword in the content is linked
                    // to the nth entry of data.
                    lblMsgContent.setText(buildKeywordText(context, resp.getContent(), resp.getData()));
                    // Hidden on every bind and shown again only for type 2, so a recycled row
                    // never keeps the mark.
                    imgHasFound.setVisibility(View.GONE);   //是否已找到隐藏
                    if(message.isRead()){   //判断是否读了消息，读了隐藏未读标记
                        lblUnread.setVisibility(View.GONE);
                    }else {
                        lblUnread.setVisibility(View.VISIBLE);
                    }
                    // Each case sets the visibility of both layoutSingle and layoutNotFound,
                    // hiding whatever block a recycled row left visible. A type other than 1, 2 or
                    // 3 changes neither.
                    switch (resp.getType()) {
                        case 1:   //邀约 or 买家单
                            layoutNotFound.setVisibility(View.GONE);
                            // The card shows only the first entry of showData.
                            if (resp.getShowData() != null && resp.getShowData().size() > 0) {
                                layoutSingle.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(context, imgIcon, Uri.parse(UrlUtils.resolveUrl(resp.getShowData().get(0).getImgUrl(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                                lblTitle.setText(resp.getShowData().get(0).getTitle());
                                lblSecondLine.setText(resp.getShowData().get(0).getOther());
                            } else {
                                layoutSingle.setVisibility(View.GONE);
                            }
                            // The handler is set whether or not the card is shown, and it replaces
                            // any earlier handler. It opens the purchase detail page for the first
                            // entry's id.
                            layoutSingle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackEvent(context, "FabricAssistant", "PurchaseDetail");
                                    Intent intent = new Intent(context, PurchaseDetailPage.class);
                                    intent.putExtra("buy_id", resp.getShowData().get(0).getId());
                                    intent.putExtra("is_editor", true);
                                    intent.putExtra("scene", 13);
                                    context.startActivity(intent);
                                }
                            });
                            break;
                        case 2:   //找到了
                            layoutNotFound.setVisibility(View.GONE);
                            // Uses the same card as case 1 plus the found mark, but its click
                            // opens the product detail page instead.
                            imgHasFound.setVisibility(View.VISIBLE);
                            if (resp.getShowData() != null && resp.getShowData().size() > 0) {
                                layoutSingle.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(context, imgIcon, Uri.parse(UrlUtils.resolveUrl(resp.getShowData().get(0).getImgUrl(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                                lblTitle.setText(resp.getShowData().get(0).getTitle());
                                lblSecondLine.setText(resp.getShowData().get(0).getOther());
                            } else {
                                layoutSingle.setVisibility(View.GONE);
                            }
                            layoutSingle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackEvent(context, "FabricAssistant", "ProductFound");
                                    Intent intent = new Intent(context, ProductNewDetailPage.class);
                                    intent.putExtra("proid", resp.getShowData().get(0).getId());
                                    intent.putExtra("scene", 3);
                                    context.startActivity(intent);
                                }
                            });
                            break;
                        case 3:   //找不到，就推荐商品
                            // Tiles 2 and 3 are hidden first and shown again only when showData
                            // has that many entries, while tile 1 is not hidden here. For example,
                            // two entries show tiles 1 and 2 and leave tile 3 gone.
                            layoutSingle.setVisibility(View.GONE);
                            if (resp.getShowData() != null && resp.getShowData().size() > 0) {
                                layoutNotFound.setVisibility(View.VISIBLE);
                                layoutProduct2.setVisibility(View.GONE);
                                layoutProduct3.setVisibility(View.GONE);
                                ImageLoader.loadImage(context, imgCover1, Uri.parse(UrlUtils.resolveUrl(resp.getShowData().get(0).getImgUrl(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                                lblProduct1.setText(resp.getShowData().get(0).getTitle());
                                // Each tile's listener reads the entry with the same index, so
                                // tile n opens the product detail page for entry n-1.
                                layoutProduct1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventTracker.trackEvent(context, "FabricAssistant", "ProductRecommend");
                                        Intent intent = new Intent(context, ProductNewDetailPage.class);
                                        intent.putExtra("proid", resp.getShowData().get(0).getId());
                                        intent.putExtra("scene", 3);
                                        context.startActivity(intent);
                                    }
                                });
                                if (resp.getShowData().size() > 1) {
                                    ImageLoader.loadImage(context, imgCover2, Uri.parse(UrlUtils.resolveUrl(resp.getShowData().get(1).getImgUrl(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                                    lblProduct2.setText(resp.getShowData().get(1).getTitle());
                                    layoutProduct2.setVisibility(View.VISIBLE);
                                    layoutProduct2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventTracker.trackEvent(context, "FabricAssistant", "ProductRecommend");
                                            Intent intent = new Intent(context, ProductNewDetailPage.class);
                                            intent.putExtra("proid", resp.getShowData().get(1).getId());
                                            intent.putExtra("scene", 3);
                                            context.startActivity(intent);
                                        }
                                    });
                                }
                                if (resp.getShowData().size() > 2) {
                                    ImageLoader.loadImage(context, imgCover3, Uri.parse(UrlUtils.resolveUrl(resp.getShowData().get(2).getImgUrl(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                                    lblProduct3.setText(resp.getShowData().get(2).getTitle());
                                    layoutProduct3.setVisibility(View.VISIBLE);
                                    layoutProduct3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventTracker.trackEvent(context, "FabricAssistant", "ProductRecommend");
                                            Intent intent = new Intent(context, ProductNewDetailPage.class);
                                            intent.putExtra("proid", resp.getShowData().get(2).getId());
                                            intent.putExtra("scene", 3);
                                            context.startActivity(intent);
                                        }
                                    });
                                }
                            } else {  //如果没有推荐商品，就全不显示
                                layoutNotFound.setVisibility(View.GONE);
                            }
                            break;
                    }
                } catch (Exception e) {
                    //解析失败时忽略该消息
                    Log.e("FabricAssistantMsg", "bind failed", e);
                    // lblDatetime is not cleared here, so the received time stays visible on a row
                    // whose payload failed.
                    lblMsgTitle.setText("");
                    lblMsgContent.setText("");
                    lblUnread.setVisibility(View.GONE);
                    imgHasFound.setVisibility(View.GONE);
                    layoutSingle.setVisibility(View.GONE);
                    layoutNotFound.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A single character, so the index arithmetic below adds or removes exactly one position per
     * marker.
     */
    private static  String delimiter = "#";
    /**
     * 查找文本中以'#'包围的关键字，并建立成可点击的文字
     */
    private static SpannableString buildKeywordText(final Context context, String contentStr, final List<Datum> data) {
        // Works in two passes. The loop strips each '#' pair from the text and records where its
        // inner word lands, then spans are applied to the final text. Empty or null content yields
        // an empty string with no spans.
        SpannableString content;
        if (TextUtils.isEmpty(contentStr)) {
            contentStr = "";
        }
        content = new SpannableString(contentStr);
        List<SpanRange> ranges = new ArrayList<>();
        int openPos = 0;
        do {
            // Searches from the start each time. All earlier markers have already been removed, so
            // the first '#' found is the next opening one.
            openPos = contentStr.indexOf(delimiter);
            if (openPos <= -1) {
                break;
            }
            int closePos = contentStr.substring(openPos + 1, contentStr.length()).indexOf(delimiter);   //第二个'#'位置，在后一个substring取得
            if (closePos <= -1) {  //只有一个#，不处理
                break;
            }
            // For example, openPos 1 and a relative 2 in "bc#d#ef#" give closePos = 1 + 2 + 1 = 4, the
            // closing '#' in "a#bc#d#ef#".
            closePos = openPos + closePos + 1;   // 在全文中位置
            // Drops both markers. For "a#bc#d" this gives "abcd" with the range 1 to 3, whose
            // exclusive end covers "bc". Text after openPos shifts left, but every earlier range
            // lies before openPos, so the ranges already recorded stay valid.
            contentStr = contentStr.substring(0, openPos) + contentStr.substring(openPos + 1, closePos) + contentStr.substring(closePos + 1) ;
            // Rebuilt on each pass so the returned text matches the stripped string. An unpaired
            // '#' breaks the loop before removal and stays in the text.
            content = new SpannableString(contentStr);
            ranges.add(new SpanRange(openPos, closePos-1));
        } while (openPos > -1);
        // A keyword past the end of data gets a new Datum, so every marked word is still colored
        // and carries a click span.
        for (int i = 0; i < ranges.size(); ++i) {
            if (i < data.size()) {
                content.setSpan(new KeywordSpan(context, data.get(i)), ranges.get(i).start, ranges.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                content.setSpan(new KeywordSpan(context, new Datum()), ranges.get(i).start, ranges.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_text_2)), ranges.get(i).start, ranges.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return content;  //返回处理之后的信息
    }

    /**
     * 记录关键字的位置，start,end
     */
    private static class SpanRange {
        /**
         * start is inclusive and end is exclusive, both offsets into the fully stripped text.
         */
        public SpanRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
        public int start;
        public int end;
    }

    /**
     * 关键字的点击事件
     */
    private static class KeywordSpan extends ClickableSpan {
        private Context context;
        private Datum datum;

        public KeywordSpan(Context context, Datum datum) {
            this.context = context;
            this.datum = datum;
        }

        @Override
        public void onClick(View widget) {
            // Only types 2 and 3 build an intent. Type 1 sends a request instead, and a null datum
            // or any other type does nothing.
            Intent intent = null;
            if (datum != null) {
                switch (datum.getType()) {
                    case 1:   //重新邀约
                        EventTracker.trackEvent(context, "FabricAssistant", "Keyword_Refresh");
                        // Refreshes the purchase through the API without opening a page.
                        submitPurchase(context, datum.getId());
                        break;
                    case 2:   //我要找货
                        EventTracker.trackEvent(context, "FabricAssistant", "Keyword_Help");
                        intent = new Intent(context, MyPurchaseListPage.class);
                        intent.putExtra("lookingfor", true);
                        break;
                    case 3:   //查看买家单详情
                        EventTracker.trackEvent(context, "FabricAssistant", "Keyword_Purchase");
                        intent = new Intent(context, PurchaseDetailPage.class);
                        intent.putExtra("buy_id", datum.getId());
                        intent.putExtra("is_editor", true);
                        intent.putExtra("scene", 13);
                        intent.putExtra("offer_source", 6);
                        break;
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Sends the refresh for one purchase id as a JSON string and handles the reply in the
     * callback. A reply without a body shows a fixed message. Otherwise the server's message is
     * shown, and a session-expired status also goes to the session handler.
     */
    private static void submitPurchase(final Context context, int buyId) {
        App.apiService.refreshBuy(new Gson().toJson(new PurchaseParams(context, buyId))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(context, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (status == AppConstants.STATUS_SESSION_EXPIRED) {
                        AppSession.handleSessionExpired(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }
}
