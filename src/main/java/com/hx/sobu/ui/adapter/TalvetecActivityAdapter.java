/*
 * Lists activity messages in a RecyclerView, choosing one of two row layouts for each message by
 * how many entries it carries, and turns a tap on any entry into an Activity launch.
 * getItemViewType picks the type from the entry count, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder by the same type before calling its bind. Both
 * holders fill in images, titles, the unread marker and the time from the message. They route
 * every click through openExtraTarget, which reads the entry's extra type and starts a web, shop,
 * product, purchase or promotion page with the ids it needs.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.activitymsg.ActivityDatum;
import com.hx.sobu.data.response.activitymsg.Datum;
import com.hx.sobu.data.response.activitymsg.Extra;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;

import java.util.List;

public class TalvetecActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference: the count and each row come from this list at the moment RecyclerView
     * asks.
     */
    private List<ActivityDatum> activityData;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * The two view-type values must stay distinct, because onCreateViewHolder and onBindViewHolder
     * both branch on them; a mismatch would cast a holder to the wrong class.
     */
    private static final int VIEW_TYPE_SINGLE = 1;
    private static final int VIEW_TYPE_MULTIPLE = 0;
    /**
     * Compared against Extra.getType() in openExtraTarget. A type outside 1–5 matches no case, so
     * the tap does nothing and logs no event.
     */
    private static final int EXTRA_WEB = 1;             // web page
    private static final int EXTRA_SHOP = 2;            // shop
    private static final int EXTRA_PRODUCT = 3;         // product detail
    private static final int EXTRA_PURCHASE = 4;        // purchase detail
    private static final int EXTRA_ACTIVITY = 5;        // promotion activity
    /**
     * The context is kept for image loading, event tracking and starting activities from row
     * clicks.
     */
    public TalvetecActivityAdapter(List<ActivityDatum> activityData, Context context) {
        this.context = context;
        this.activityData = activityData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v ;
        RecyclerView.ViewHolder viewHolder = null;
        // Any view type other than SINGLE (here only 0) gets the multi-entry layout. Inflating
        // with the parent and false gives the row the RecyclerView's layout params without
        // attaching it twice.
        if (viewType == VIEW_TYPE_SINGLE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.talvetec_activity_item_single,parent,false);
            viewHolder = new SingleViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.talvetec_activity_item,parent,false);
            viewHolder = new MultipleViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same rule that produced the viewType given to onCreateViewHolder, so the cast
        // below matches the holder class created for this type.
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_MULTIPLE:
                ((MultipleViewHolder) holder).bind(activityData.get(position),context);
                break;
            case VIEW_TYPE_SINGLE:
                ((SingleViewHolder) holder).bind(activityData.get(position),context);
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A message with two or more entries gets the multi layout (type 0); one with a single
        // entry or none gets the single layout (type 1). For example, 3 entries return 0 and 1
        // entry returns 1.
        if (activityData.get(position).getData().size() > 1) {
            return VIEW_TYPE_MULTIPLE;
        } else {
            return VIEW_TYPE_SINGLE;
        }
    }

    @Override
    public int getItemCount() {
        return activityData.size();
    }

    /**
     * Row for a message with two or more entries. Entry 0 fills the banner (bigBar, barTitle,
     * barLayout), entry 1 always fills slot 1, and entries 2 to 4 fill slots 2 to 4 when present.
     */
    static class MultipleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_stamp)
        TextView timeStamp;
        @BindView(R.id.big_bar)
        ImageView bigBar;
        @BindView(R.id.bar_title)
        TextView barTitle;
        @BindView(R.id.item_icon_1)
        ImageView itemIcon1;
        @BindView(R.id.item_title_1)
        TextView itemTitle1;
        @BindView(R.id.item_icon_2)
        ImageView itemIcon2;
        @BindView(R.id.item_title_2)
        TextView itemTitle2;
        @BindView(R.id.item_layout_1)
        LinearLayout itemLayout1;
        @BindView(R.id.item_icon_3)
        ImageView itemIcon3;
        @BindView(R.id.item_title_3)
        TextView itemTitle3;
        @BindView(R.id.item_layout_2)
        LinearLayout itemLayout2;
        @BindView(R.id.item_icon_4)
        ImageView itemIcon4;
        @BindView(R.id.item_title_4)
        TextView itemTitle4;
        @BindView(R.id.item_layout_3)
        LinearLayout itemLayout3;
        @BindView(R.id.item_layout_4)
        LinearLayout itemLayout4;
        @BindView(R.id.unread)
        TextView unread;
        @BindView(R.id.bar_layout)
        RelativeLayout barLayout;

        MultipleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Entry 1 is read without a size check, because this holder is created only for messages
         * with more than one entry, so index 1 exists.
         */
        public void bind(ActivityDatum activityDatum, Context context) {
            ImageLoader.displayImage(context, bigBar,
                    com.talvetec.common.util.UrlUtils.toUri(activityDatum.getData().get(0).getImage(), AppConstants.IMAGE_PARAM),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            barTitle.setText(activityDatum.getData().get(0).getContent());
            // Read messages hide the unread marker with GONE; unread ones show it.
            unread.setVisibility(activityDatum.isRead() ? View.GONE : View.VISIBLE);
            timeStamp.setText(TimeUtils.formatReceivedTime(activityDatum.getTime()));
            // Each click handler captures this call's datum, and a new listener replaces the one
            // from the message this holder showed before.
            barLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openExtraTarget(context,activityDatum.getData().get(0).getExtra(),
                            activityDatum.getData().get(0).getContent());
                }
            });


            ImageLoader.displayImage(context, itemIcon1,
                    com.talvetec.common.util.UrlUtils.toUri(activityDatum.getData().get(1).getImage(), AppConstants.IMAGE_PARAM),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            itemTitle1.setText(activityDatum.getData().get(1).getContent());
            itemLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openExtraTarget(context,activityDatum.getData().get(1).getExtra(),
                            activityDatum.getData().get(1).getContent());
                }
            });

            // Slots 2 to 4 are hidden first and re-shown below only as the entry count needs,
            // because a recycled holder may still show slots from a message with more entries.
            itemLayout2.setVisibility(View.GONE);
            itemLayout3.setVisibility(View.GONE);
            itemLayout4.setVisibility(View.GONE);
            // The entry count picks the visible slots: 3 entries show slot 2 with entry 2, 4 show
            // slots 2–3 with entries 2–3, and 5 show slots 2–4 with entries 2–4. A count of 2
            // matches no case, leaving only the banner and slot 1.
            switch (activityDatum.getData().size()) {
                case 3:
                    itemLayout2.setVisibility(View.VISIBLE);
                    ImageLoader.displayImage(context, itemIcon2,
                            com.talvetec.common.util.UrlUtils.toUri(activityDatum.getData().get(2).getImage(), AppConstants.IMAGE_PARAM),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle2.setText(activityDatum.getData().get(2).getContent());
                    itemLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openExtraTarget(context,activityDatum.getData().get(2).getExtra(),
                                    activityDatum.getData().get(2).getContent());
                        }
                    });
                    break;
                case 4:
                    itemLayout2.setVisibility(View.VISIBLE);
                    itemLayout3.setVisibility(View.VISIBLE);
                    ImageLoader.displayImage(context, itemIcon2,
                            com.talvetec.common.util.UrlUtils.toUri(activityDatum.getData().get(2).getImage(), AppConstants.IMAGE_PARAM),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle2.setText(activityDatum.getData().get(2).getContent());
                    ImageLoader.displayImage(context, itemIcon3,
                            com.talvetec.common.util.UrlUtils.toUri(activityDatum.getData().get(3).getImage(), AppConstants.IMAGE_PARAM),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle3.setText(activityDatum.getData().get(3).getContent());
                    itemLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openExtraTarget(context,activityDatum.getData().get(2).getExtra(),
                                    activityDatum.getData().get(2).getContent());
                        }
                    });
                    itemLayout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openExtraTarget(context,activityDatum.getData().get(3).getExtra(),
                                    activityDatum.getData().get(3).getContent());
                        }
                    });
                    break;
                case 5:
                    itemLayout2.setVisibility(View.VISIBLE);
                    itemLayout3.setVisibility(View.VISIBLE);
                    itemLayout4.setVisibility(View.VISIBLE);
                    ImageLoader.displayImage(context, itemIcon2,
                            com.talvetec.common.util.UrlUtils.toUri(activityDatum.getData().get(2).getImage(), AppConstants.IMAGE_PARAM),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle2.setText(activityDatum.getData().get(2).getContent());
                    ImageLoader.displayImage(context, itemIcon3,
                            com.talvetec.common.util.UrlUtils.toUri(activityDatum.getData().get(3).getImage(), AppConstants.IMAGE_PARAM),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle3.setText(activityDatum.getData().get(3).getContent());
                    ImageLoader.displayImage(context, itemIcon4,
                            com.talvetec.common.util.UrlUtils.toUri(activityDatum.getData().get(4).getImage(), AppConstants.IMAGE_PARAM),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle4.setText(activityDatum.getData().get(4).getContent());
                    itemLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openExtraTarget(context,activityDatum.getData().get(2).getExtra(),
                                    activityDatum.getData().get(2).getContent());
                        }
                    });
                    itemLayout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openExtraTarget(context,activityDatum.getData().get(3).getExtra(),
                                    activityDatum.getData().get(3).getContent());
                        }
                    });
                    itemLayout4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openExtraTarget(context,activityDatum.getData().get(4).getExtra(),
                                    activityDatum.getData().get(4).getContent());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Logs a tracking event named for the target kind, then launches the page that the entry's
     * extra points to. Web targets pass the url and the entry's content as the title. Shop,
     * product, purchase and promotion targets pass extra.getId() under a key specific to each.
     * Product and purchase targets also pass a fixed scene number, 3 and 13 respectively.
     */
    private static void openExtraTarget(Context context,Extra extra, String title) {
        Intent intent;
        switch (extra.getType()) {
            case EXTRA_WEB:
                EventTracker.onEvent(context,"TalvetecActivity","WebView");
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url",extra.getUrl());
                intent.putExtra("title",title);
                context.startActivity(intent);
                break;
            case EXTRA_SHOP:
                EventTracker.onEvent(context,"TalvetecActivity","Shop");
                intent = new Intent(context, StorePage.class);
                intent.putExtra("uid",extra.getId());
                context.startActivity(intent);
                break;
            case EXTRA_PRODUCT:
                EventTracker.onEvent(context,"TalvetecActivity","ProductDetail");
                intent = new Intent(context, ProductNewDetailPage.class);
                intent.putExtra("proid",extra.getId());
                intent.putExtra("scene", 3);
                context.startActivity(intent);
                break;
            case EXTRA_PURCHASE:
                EventTracker.onEvent(context,"TalvetecActivity","PurchaseDetail");
                intent = new Intent(context, PurchaseDetailPage.class);
                intent.putExtra("buy_id",extra.getId());
                intent.putExtra("scene",13);
                context.startActivity(intent);
                break;
            case EXTRA_ACTIVITY:
                EventTracker.onEvent(context,"TalvetecActivity","Active");
                intent = new Intent(context, ActivitiesToPromoteDetailPage.class);
                intent.putExtra("id",extra.getId());
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Row for a message with at most one entry: only the banner, title, unread marker and time,
     * all taken from entry 0.
     */
    static class SingleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_stamp)
        TextView timeStamp;
        @BindView(R.id.big_bar)
        ImageView bigBar;
        @BindView(R.id.bar_title)
        TextView barTitle;
        @BindView(R.id.unread)
        TextView unread;


        public SingleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The whole row is the click target here, unlike the multi layout, where the banner and
         * each slot have their own listener.
         */
        public void bind(ActivityDatum activityDatum, Context context){
            ImageLoader.displayImage(context, bigBar,
                    com.talvetec.common.util.UrlUtils.toUri(activityDatum.getData().get(0).getImage(), AppConstants.IMAGE_PARAM),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            barTitle.setText(activityDatum.getData().get(0).getContent());
            // Same rule as the multi row: GONE when read, VISIBLE when unread, set on every bind
            // so a recycled row does not keep the old state.
            unread.setVisibility(activityDatum.isRead() ? View.GONE : View.VISIBLE);
            timeStamp.setText(TimeUtils.formatReceivedTime(activityDatum.getTime()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openExtraTarget(context,activityDatum.getData().get(0).getExtra(),
                            activityDatum.getData().get(0).getContent());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int itemPosition);
    }
}
