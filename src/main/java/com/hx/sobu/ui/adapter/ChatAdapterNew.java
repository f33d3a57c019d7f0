/*
 * Renders a chat conversation of TIMMessage objects in a RecyclerView. Each row gets one of
 * fifteen layouts, chosen from the sender side and the type of the message's first element; custom
 * elements are parsed either as JSON or as legacy comma-separated text. Each view holder binds its
 * own content, while BaseHolder supplies the shared portrait, timestamp and read-receipt handling.
 * Voice rows do not play audio themselves: a tap sends a local "playVoice" broadcast that
 * voiceReceiver turns into MediaPlayer playback, and the static playingMsgId and animFrame fields
 * plus the animTicker runnable drive the icon animation across all rows. The constructor registers
 * a proximity listener and the broadcast receiver, which only release() removes, and many click
 * handlers cast the context to ChatPage, so the adapter must be built with a ChatPage context.
 */
package com.hx.sobu.ui.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.chat.EmojiParser;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.ChatLinkEntity;
import com.hx.sobu.data.entity.ChatOrderLinkEntity;
import com.hx.sobu.data.response.getaddressresp.Data;
import com.hx.sobu.data.response.verifystartorderresp.QuestionData;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.quote.NewOfferDetailPage;
import com.hx.sobu.ui.trade.AddAddressPage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.HtmlTextBuilder;
import com.talvetec.common.util.FileUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.BubbleImageView;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面内容适配器
 */
public class ChatAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SensorEventListener {


    /**
     * View type codes returned by getItemViewType: even values mark rows drawn as the current
     * user's, odd values the other party's, and 14 a system notice drawn the same way for both
     * sides. onCreateViewHolder maps each code to a layout and holder class, and onBindViewHolder
     * casts the holder back using the same code, so a new code needs a case in all three methods.
     */
    private static final int MSG_TYPE_ME_TEXT = 0;
    private static final int MSG_TYPE_OTHER_TEXT = 1;
    private static final int MSG_TYPE_ME_IMAGE = 2;
    private static final int MSG_TYPE_OTHER_IMAGE = 3;
    private static final int MSG_TYPE_ME_VOICE = 4;
    private static final int MSG_TYPE_OTHER_VOICE = 5;
    private static final int MSG_TYPE_ME_LINK = 6;
    private static final int MSG_TYPE_OTHER_LINK = 7;
    private static final int MSG_TYPE_ME_ORDER = 8;
    private static final int MSG_TYPE_OTHER_ORDER = 9;
    private static final int MSG_TYPE_ME_CARD = 10;
    private static final int MSG_TYPE_OTHER_CARD = 11;
    private static final int MSG_TYPE_ME_OFFER = 12;
    private static final int MSG_TYPE_OTHER_OFFER = 13;
    private static final int MSG_TYPE_SYSTEM = 14;
    /**
     * Passed as the sender argument of the bind methods in place of a portrait URL; every holder
     * compares sender with this value through equals to tell own rows from the other party's.
     */
    private static final String SELF_TAG = "Mine";
    private static final int DEFAULT_TYPE = 0;
    /**
     * Animation step for the playing voice row; animTicker increments it every 300 ms and
     * VoiceHolder shows icon frame animFrame % 3. Being static, it is shared by every adapter
     * instance and reset to 0 in the constructor.
     */
    private static int animFrame;
    /**
     * Message id of the voice clip being played, or "" when none; VoiceHolder compares each row's
     * id against it, so only the matching row animates.
     */
    private static String playingMsgId;

    /**
     * Set true by VoiceHolder while a playing row shows frame 0 or 1, and cleared by
     * onSensorChanged on a far reading; the sensor handler ignores readings while it is false, so
     * earpiece switching happens only around playback.
     */
    public static boolean proximityLock = false;

    private Context context;
    private List<TIMMessage> messages;
    private String otherPortrait;

    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private AudioManager audioManager;
    /**
     * Records that a near reading has already moved audio to the earpiece, so the voice tip is
     * shown once when the phone moves away again rather than on each far reading.
     */
    private boolean proximityOn = false;
    /**
     * Current player; voiceReceiver releases it before building a new one for each new clip, and
     * stopVoice only stops it.
     */
    private MediaPlayer player;

    // 当前支持的省份
    private String[] provinces = {"广东省", "浙江省", "江苏省", "福建省", "辽宁省", "山东省", "黑龙江省",
            "海南省", "河北省", "吉林省", "湖北省", "山西省", "湖南省", "河南省", "安徽省",
            "四川省", "青海省", "江西省", "云南省", "陕西省", "甘肃省", "贵州省", "台湾省"};
    String fraudWarning ="使用第三方软件转账交易安全无保证，请仔细确认谨防被骗";

    /**
     * Normalizes a null portrait to "" so bindHeader receives a non-null sender, and resets the
     * static playback state left by any earlier adapter. It then changes system audio state and
     * registers the sensor listener and broadcast receiver, which stay registered until release()
     * is called.
     */
    public ChatAdapterNew(Context context, List<TIMMessage> messages, String otherPortrait) {
        this.context = context;
        this.messages = messages;
        this.otherPortrait = otherPortrait;
        animFrame = 0;
        playingMsgId = "";
        if (this.otherPortrait == null) {
            this.otherPortrait = "";
        }


        // The in-call mode with the speakerphone on sends the voice-call stream used by the player
        // to the loudspeaker; onSensorChanged later turns the speaker off when the phone is held
        // near the ear.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        // 注册传感器事件监听器
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Proximity readings arrive in onSensorChanged at the normal delay rate for as long as the
        // adapter stays registered.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("playVoice");
        // Voice rows broadcast "playVoice" through this local manager, so playback requests reach
        // voiceReceiver without the static holder classes holding any reference to the adapter.
        LocalBroadcastManager.getInstance(context).registerReceiver(voiceReceiver, intentFilter);
    }

    /**
     * Every other-party row draws this string as the portrait URL, so a change redraws the whole
     * list; null is stored as "" as in the constructor.
     */
    public void setOtherPortrait(String otherPortrait) {
        this.otherPortrait = otherPortrait;
        if (this.otherPortrait == null) {
            this.otherPortrait = "";
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter keeps this list by reference and voiceReceiver writes the read flag into its
     * messages, so the caller's list and the adapter see the same message objects.
     */
    public void setMessages(List<TIMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Acts only while a clip is playing: it cancels the animation ticks, stops the player without
     * releasing it, clears playingMsgId and redraws, so every voice row falls back to its static
     * icon. Setting animFrame to 2 means the next playback's increment lands on 3, which is frame
     * 0 of the cycle.
     */
    public void stopVoice() {
        if (handler != null && player != null && player.isPlaying()) {
            handler.removeCallbacks(animTicker);
            player.stop();
            animFrame = 2;
            playingMsgId = "";
            notifyDataSetChanged();
        }
    }

    /**
     * Unregisters the sensor listener and the voice receiver that the constructor registered.
     * ChatPage calls it when it is destroyed.
     */
    public void release() {
        // The sensor manager and the broadcast manager keep references to this adapter until these
        // two calls, so the constructor and this method must stay paired.
        sensorManager.unregisterListener(this);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(voiceReceiver);
    }

    /**
     * A row is drawn on the other party's side only when the message is not self-sent and its
     * custom int differs from the current user's uid; everything else is drawn as own. The first
     * element's type picks the code, and custom elements go through parseMessageType: 1, 2, 3 and
     * 6 are links, 4 and 5 orders, 7 a card, 8 an offer and -1 a system notice. A peer message
     * whose custom data is {"type":7} yields MSG_TYPE_OTHER_CARD, 11.
     */
    @Override
    public int getItemViewType(int position) {
        if (messages.get(position).getElementCount() > 0) {
            Log.d("HuaweiIdActivity",   "getItemViewType: "+messages.get(position).getElement(0).getType());
        }
        // Because of the uid check, a message with isSelf false whose custom int equals the
        // current user's uid is still drawn on the user's own side.
        if (!messages.get(position).isSelf() && messages.get(position).getCustomInt() != AppSession.currentUser.getUid()) {
            if (messages.get(position).getElementCount() > 0) {
                switch (messages.get(position).getElement(0).getType()) {
                    case Text:
                        return MSG_TYPE_OTHER_TEXT;
                    case Image:
                        return MSG_TYPE_OTHER_IMAGE;
                    case Sound:
                        return MSG_TYPE_OTHER_VOICE;
                    case Custom:
                        TIMCustomElem customElem = (TIMCustomElem) messages.get(position).getElement(0);
                        String msg = new String(customElem.getData());
                        if (!TextUtils.isEmpty(msg)) {
                            switch (parseMessageType(msg)) {
                                case 1:
                                    return MSG_TYPE_OTHER_LINK;
                                case 2:
                                    return MSG_TYPE_OTHER_LINK;
                                case 3:
                                    return MSG_TYPE_OTHER_LINK;
                                case 4:
                                    return MSG_TYPE_OTHER_ORDER;
                                case 5:
                                    return MSG_TYPE_OTHER_ORDER;
                                case 6:
                                    return MSG_TYPE_OTHER_LINK;
                                case 7:
                                    return MSG_TYPE_OTHER_CARD;
                                case 8:
                                    return MSG_TYPE_OTHER_OFFER;
                                case -1:
                                    return MSG_TYPE_SYSTEM;
                                // Code -2 exists only on the other side and maps to a text row,
                                // where TextHolder.bindText renders the custom payload as a list
                                // of clickable questions; on the own side -2 falls through to -1.
                                case -2:
                                    return MSG_TYPE_OTHER_TEXT;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (messages.get(position).getElementCount() > 0) {
                switch (messages.get(position).getElement(0).getType()) {
                    case Text:
                        return MSG_TYPE_ME_TEXT;
                    case Image:
                        return MSG_TYPE_ME_IMAGE;
                    case Sound:
                        return MSG_TYPE_ME_VOICE;
                    case Custom:
                        TIMCustomElem customElem = (TIMCustomElem) messages.get(position).getElement(0);
                        String msg = new String(customElem.getData());
                        if (!TextUtils.isEmpty(msg)) {
                            switch (parseMessageType(msg)) {
                                case 1:
                                    return MSG_TYPE_ME_LINK;
                                case 2:
                                    return MSG_TYPE_ME_LINK;
                                case 3:
                                    return MSG_TYPE_ME_LINK;
                                case 4:
                                    return MSG_TYPE_ME_ORDER;
                                case 5:
                                    return MSG_TYPE_ME_ORDER;
                                case 6:
                                    return MSG_TYPE_ME_LINK;
                                case 7:
                                    return MSG_TYPE_ME_CARD;
                                case 8:
                                    return MSG_TYPE_ME_OFFER;
                                case -1:
                                    return MSG_TYPE_SYSTEM;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached for a message with no elements, an element type other than text, image, sound or
        // custom, empty custom data, or an unmatched custom code. onCreateViewHolder's default
        // branch turns -1 into an other-party text row, while onBindViewHolder has no case for it
        // and leaves the row unbound.
        return -1;
    }

    /**
     * Each code inflates its own layout; the default branch shares the other-party text layout, so
     * -1 and any unknown code still get a TextHolder rather than a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case MSG_TYPE_ME_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_text_item, parent, false);
                viewHolder = new MyTextHolder(view);
                break;
            case MSG_TYPE_ME_IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_image_item, parent, false);
                viewHolder = new MyImageHolder(view);
                break;
            case MSG_TYPE_ME_VOICE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_voice_item, parent, false);
                viewHolder = new MyVoiceHolder(view);
                break;
            case MSG_TYPE_ME_LINK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_link_item, parent, false);
                viewHolder = new MyLinkHolder(view);
                break;
            case MSG_TYPE_ME_ORDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_order_item, parent, false);
                viewHolder = new MyOrderHolder(view);
                break;
            case MSG_TYPE_ME_CARD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_card_item, parent, false);
                viewHolder = new MyCardHolder(view);
                break;
            case MSG_TYPE_ME_OFFER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_offer_link_item, parent, false);
                viewHolder = new MyOfferHolder(view);
                break;
            case MSG_TYPE_OTHER_TEXT:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_text_item, parent, false);
                viewHolder = new TextHolder(view);
                break;
            case MSG_TYPE_OTHER_IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_image_item, parent, false);
                viewHolder = new ImageHolder(view);
                break;
            case MSG_TYPE_OTHER_VOICE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_voice_item, parent, false);
                viewHolder = new VoiceHolder(view);
                break;
            case MSG_TYPE_OTHER_LINK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_link_item, parent, false);
                viewHolder = new LinkHolder(view);
                break;
            case MSG_TYPE_OTHER_ORDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_order_item, parent, false);
                viewHolder = new OrderHolder(view);
                break;
            case MSG_TYPE_OTHER_CARD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_card_item, parent, false);
                viewHolder = new CardHolder(view);
                break;
            case MSG_TYPE_OTHER_OFFER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_offer_link_item, parent, false);
                viewHolder = new OfferHolder(view);
                break;
            case MSG_TYPE_SYSTEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_system_item, parent, false);
                viewHolder = new SystemHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first row always shows its time; later rows show it only when their timestamp is
        // more than 300 after the previous message's. With timestamps 1000 and 1301 the gap is 301
        // and the time appears; at 1300 the gap is exactly 300 and it stays hidden.
        boolean showTime = true;
        if (position > 0 && position < messages.size()) {
            showTime = (messages.get(position).timestamp() - messages.get(position - 1).timestamp()) > 300;
        }
        // Recomputes the type so each cast matches the holder built for the same code. Own-side
        // holders bind through bindMessage, which passes SELF_TAG and adds the read status, while
        // other-side holders receive otherPortrait; the system row takes no time flag.
        switch (getItemViewType(position)) {
            case MSG_TYPE_ME_TEXT:
                MyTextHolder myTextHolder = (MyTextHolder) holder;
                myTextHolder.setShowTime(showTime);
                myTextHolder.bindMessage(messages.get(position), context);
                break;
            case MSG_TYPE_ME_IMAGE:
                MyImageHolder myImageHolder = (MyImageHolder) holder;
                myImageHolder.setShowTime(showTime);
                myImageHolder.bindMessage(messages.get(position), context);
                break;
            case MSG_TYPE_ME_VOICE:
                MyVoiceHolder myVoiceHolder = (MyVoiceHolder) holder;
                myVoiceHolder.setShowTime(showTime);
                myVoiceHolder.bindMessage(messages.get(position), context);
                break;
            case MSG_TYPE_ME_LINK:
                MyLinkHolder myLinkHolder = (MyLinkHolder) holder;
                myLinkHolder.setShowTime(showTime);
                myLinkHolder.bindMessage(messages.get(position), context);
                break;
            case MSG_TYPE_ME_ORDER:
                MyOrderHolder myOrderHolder = (MyOrderHolder) holder;
                myOrderHolder.setShowTime(showTime);
                myOrderHolder.bindMessage(messages.get(position), context);
                break;
            case MSG_TYPE_ME_CARD:
                MyCardHolder myCardHolder = (MyCardHolder) holder;
                myCardHolder.setShowTime(showTime);
                myCardHolder.bindMessage(messages.get(position), context);
                break;
            case MSG_TYPE_ME_OFFER:
                MyOfferHolder myOfferHolder = (MyOfferHolder) holder;
                myOfferHolder.setShowTime(showTime);
                myOfferHolder.bindMessage(messages.get(position), context);
                break;
            case MSG_TYPE_OTHER_TEXT:
                TextHolder textHolder = (TextHolder) holder;
                textHolder.setShowTime(showTime);
                // Message type 2 turns off address detection, which bindText runs only for the
                // current user's own text (type 1).
                textHolder.bindText(messages.get(position), context, otherPortrait, 2);
                break;
            case MSG_TYPE_OTHER_IMAGE:
                ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.setShowTime(showTime);
                imageHolder.bindImage(messages.get(position), context, otherPortrait);
                break;
            case MSG_TYPE_OTHER_VOICE:
                VoiceHolder voiceHolder = (VoiceHolder) holder;
                voiceHolder.setShowTime(showTime);
                voiceHolder.bindVoice(messages.get(position), context, otherPortrait);
                break;
            case MSG_TYPE_OTHER_LINK:
                LinkHolder linkHolder = (LinkHolder) holder;
                linkHolder.setShowTime(showTime);
                linkHolder.bindLink(messages.get(position), context, otherPortrait);
                break;
            case MSG_TYPE_OTHER_ORDER:
                OrderHolder orderHolder = (OrderHolder) holder;
                orderHolder.setShowTime(showTime);
                orderHolder.bindOrder(messages.get(position), context, otherPortrait);
                break;
            case MSG_TYPE_OTHER_CARD:
                CardHolder cardHolder = (CardHolder) holder;
                cardHolder.setShowTime(showTime);
                cardHolder.bindCard(messages.get(position), context, otherPortrait);
                break;
            case MSG_TYPE_OTHER_OFFER:
                OfferHolder offerHolder = (OfferHolder) holder;
                offerHolder.setShowTime(showTime);
                offerHolder.bindOffer(messages.get(position), context, otherPortrait);
                break;
            case MSG_TYPE_SYSTEM:
                SystemHolder systemHolder = (SystemHolder) holder;
                systemHolder.bindMessage(messages.get(position), context);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be shown before setMessages supplies data.
        if (messages == null) {
            return 0;
        } else {
            return messages.size();
        }
    }

    /**
     * Tries the payload as ChatOrderLinkEntity JSON first; if Gson throws, it falls back to the
     * legacy form "title,id", split at the first comma with the remainder parsed as an integer id.
     * For "Sample run,123" the entity gets title "Sample run" and id 123; for "A,12,3" the id
     * "12,3" does not parse and the empty default entity is returned. Non-JSON text without a
     * comma also yields the default entity.
     */
    private static ChatOrderLinkEntity parseOrderLink(String text) {
        ChatOrderLinkEntity orderLinkEntity = new ChatOrderLinkEntity();
        try {
            orderLinkEntity = new Gson().fromJson(text, ChatOrderLinkEntity.class);
        } catch (Exception e) {
            int sep = text.indexOf(",");
            if (sep > -1) {
                String id = text.substring(sep + 1, text.length());
                String title = text.substring(0, sep);
                try {
                    orderLinkEntity = new ChatOrderLinkEntity(title, Integer.valueOf(id));
                } catch (Exception ignored) {
                }
            }
        }
        return orderLinkEntity;
    }

    /**
     * Same JSON-then-legacy scheme as parseOrderLink, but the legacy form is "type,id" with both
     * parts integers: "2,345" gives type 2 and id 345. If Gson throws and either part fails to
     * parse, the empty default ChatLinkEntity is returned, so every exception stays inside this
     * method.
     */
    private static ChatLinkEntity parseChatLink(String text) {
        ChatLinkEntity chatLinkEntity = new ChatLinkEntity();
        try {
            chatLinkEntity = new Gson().fromJson(text, ChatLinkEntity.class);
        } catch (Exception e) {
            int sep = text.indexOf(",");
            if (sep > -1) {
                String id = text.substring(sep + 1, text.length());
                String type = text.substring(0, sep);
                try {
                    chatLinkEntity = new ChatLinkEntity(Integer.valueOf(type), Integer.valueOf(id));
                } catch (Exception ignored) {
                }
            }
        }
        return chatLinkEntity;
    }

    /**
     * Returns the custom type code used by getItemViewType. A JSON object yields its "type" field,
     * or 0 when that field is absent. Any other text falls back to the legacy comma form, where
     * the part after the first comma is read as the type: "Sample run,5" gives 5, an order row.
     * Text without a comma counts as type 1, a link, and an unparsable number after the comma
     * leaves 0, which matches no row type.
     */
    private int parseMessageType(String data) {
        int type = 0;
        try {
            JSONObject jsonObject = new JSONObject(data);
            type = jsonObject.optInt("type", 0);
            return type;
        } catch (JSONException e) {
        } catch (Exception ignored) {
        }

        // Reached only when the data is not a JSON object; the exceptions above are swallowed so
        // that legacy payloads fall through to this parsing.
        int sep = data.indexOf(",");
        if (sep > -1) {
            String id = data.substring(sep + 1, data.length());
            try {
                type = Integer.valueOf(id);
            } catch (Exception ignored) {
            }
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Shared header logic for all message rows except system notices: the portrait, the time label
     * and, for own rows, the send and read status. It does not call ButterKnife.bind itself; its
     * annotated views are filled when a subclass constructor binds, so every layout using it must
     * contain lblDatetime and imgPortrait.
     */
    static class BaseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lblDatetime)
        public TextView mLblDatetime;
        @BindView(R.id.imgPortrait)
        public ImageView mImgPortrait;

        private View rootView;
        /**
         * Set by onBindViewHolder before each bind and read by bindHeader; a holder that was never
         * told shows no time.
         */
        private boolean showTime = false;

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }

        /**
         * The sender is either SELF_TAG, which loads the current user's portrait, or the other
         * party's portrait URL, which also makes the portrait open the peer's profile through
         * ChatPage. Own and other rows use different view types and are recycled separately, so
         * the click listener set here does not reach an own row.
         */
        public void bindHeader(final Context context, String sender, long timestamp) {
            if (sender.equals(ChatAdapterNew.SELF_TAG)) {
                ImageLoader.loadAvatar(context, mImgPortrait, UrlUtils.toUri(AppSession.currentUser.getPortrait(), AppConstants.IMAGE_STYLE),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            } else {
                ImageLoader.loadAvatar(context, mImgPortrait, UrlUtils.toUri(sender, AppConstants.IMAGE_STYLE),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                this.mImgPortrait.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChatPage) context).openUserInfo();
                    }
                });
            }
            // When the flag is set the time is formatted by TimeUtils.formatReceivedTime;
            // otherwise GONE removes the label from the layout, so consecutive messages sit close
            // together.
            if (showTime) {
                mLblDatetime.setText(TimeUtils.formatReceivedTime(timestamp));
                mLblDatetime.setVisibility(View.VISIBLE);
            } else {
                mLblDatetime.setVisibility(View.GONE);
            }
        }

        /**
         * Both indicators start hidden so a recycled row does not keep an older state. They appear
         * only when the message's custom int differs from the current user's uid, and the checks
         * run in order. While sending, the sending icon shows. After a failed send, a failure icon
         * shows, and tapping it asks ChatPage to resend this message. Otherwise, when the
         * read-receipt rule is enabled, a label tells whether the peer has read the message, in a
         * highlight colour once read.
         */
        public void bindReadStatus(TIMMessage message, final Context context, ImageView mImgSendStatus, TextView mLblReadReceipt) {
            mLblReadReceipt.setVisibility(View.GONE);
            mImgSendStatus.setVisibility(View.GONE);
            if (message.getCustomInt() != AppSession.currentUser.getUid()) {
                if (message.status() == TIMMessageStatus.Sending) {
                    mImgSendStatus.setImageResource(R.drawable.rc_conversation_list_msg_sending);
                    mImgSendStatus.setVisibility(View.VISIBLE);
                } else if (message.status() == TIMMessageStatus.SendFail) {
                    mImgSendStatus.setImageResource(R.drawable.rc_conversation_list_msg_send_failure);
                    mImgSendStatus.setVisibility(View.VISIBLE);
                    mImgSendStatus.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ChatPage) context).resendFailedMessage(message);
                        }
                    });
                } else if (AppSession.ruleMap.containsKey(AppSession.READ_RECEIPT_TAG) && AppSession.ruleMap.get(AppSession.READ_RECEIPT_TAG).getStatus() == 1) {
                    mLblReadReceipt.setVisibility(View.VISIBLE);
                    if (message.isPeerReaded()) {
                        mLblReadReceipt.setTextColor(context.getResources().getColor(R.color.hit));
                        mLblReadReceipt.setText("已读");
                    } else {
                        mLblReadReceipt.setTextColor(context.getResources().getColor(R.color.black_light));
                        mLblReadReceipt.setText("未读");
                    }
                }
            }
        }
    }

    /**
     * 系统消息
     */
    static class SystemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lblContent)
        public TextView mLblContent;
        @BindView(R.id.tv_tip_content)
        public AppCompatTextView tvContent;
        @BindView(R.id.ll_tip)
        public LinearLayoutCompat llTipContent;

        public SystemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * System notices have no portrait or time label and are driven by the custom element's
         * description, not its data. The violation notice gets a 15-character link suffix. The
         * funds-safety notice shows the separate tip panel and leaves the label text empty. Two
         * exact prompts get a 3- or 4-character action word. Each coloured span starts at the end
         * of the description and is as long as the appended suffix, so the colour covers exactly
         * the added words. Any other description leaves the label empty but still visible and
         * clickable.
         */
        public void bindMessage(final TIMMessage message, final Context context) {
            if (message.getElementCount() > 0) {
                if (message.getElement(0).getType() == TIMElemType.Custom) {
                    final TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
                    // The tip panel is hidden first so that a recycled row shows it only for the
                    // funds-safety notice.
                    llTipContent.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(customElem.getDesc())) {
                        mLblContent.setText("");
                        if (customElem.getDesc().contains("您正在违反搜布平台相关管理协议")) {
                            SpannableString spannableString = new SpannableString(customElem.getDesc() + "查看《违规行为及处理》第八条。");
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.assist_576B95)),
                                    customElem.getDesc().length(),
                                    customElem.getDesc().length() + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mLblContent.setText(spannableString);
                        } else if (customElem.getDesc().contains("为确保您资金安全及售后权益的保障")) {
                            llTipContent.setVisibility(View.VISIBLE);
                            tvContent.setText(HtmlTextBuilder.buildCustomerWarningText());
                        } else if (customElem.getDesc().equals("关于搜布担保交易，")) {
                            SpannableString spannableString = new SpannableString(customElem.getDesc() + "去看看");
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.assist_576B95)),
                                    customElem.getDesc().length(),
                                    customElem.getDesc().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mLblContent.setText(spannableString);
                        } else if (customElem.getDesc().equals("与对方已达成交易？在线下单售后有保障，")) {
                            SpannableString spannableString = new SpannableString(customElem.getDesc() + "立即下单");
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.assist_576B95)),
                                    customElem.getDesc().length(),
                                    customElem.getDesc().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mLblContent.setText(spannableString);
                        }
                        // A tap on the tip panel opens the guarantee explanation through
                        // onTipClick whatever the description, though the panel is visible only
                        // for the funds-safety notice.
                        llTipContent.setOnClickListener(v -> onTipClick(context, v));
                        // The click handler repeats the description tests in the same order as the
                        // rendering above. The violation notice opens the violation rules page in
                        // WebViewActivity. The funds-safety notice does nothing here. The two
                        // prompts open the guarantee page or start an order, and any other
                        // description asks ChatPage to send a friend tip.
                        mLblContent.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (customElem.getDesc().contains("您正在违反搜布平台相关管理协议")) {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("url", App.getWebList().getViolation_handling());
                                    context.startActivity(intent);
                                } else if (customElem.getDesc().contains("为确保您资金安全及售后权益的保障")) {
                                } else if (customElem.getDesc().equals("关于搜布担保交易，")) {
                                    ((ChatPage) context).openTransGuarantee();
                                } else if (customElem.getDesc().equals("与对方已达成交易？在线下单售后有保障，")) {
                                    ((ChatPage) context).placeOrderFromText();
                                } else {
                                    ((ChatPage) context).sendFriendTip();
                                }
                            }
                        });
                        mLblContent.setVisibility(View.VISIBLE);
                    } else {
                        // Without a description the label is emptied and removed, and the tip
                        // panel stays hidden from the reset above.
                        mLblContent.setText("");
                        mLblContent.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Casts the context to ChatPage, so the list must be hosted by that page for the tip tap
         * to work.
         */
        static void onTipClick(Context context, View v) {
            ((ChatPage) context).openTransGuarantee();
        }

    }


    /**
     * Own text row: binds the text with SELF_TAG and message type 1, which enables address
     * detection in bindText, then adds the send and read status.
     */
    static class MyTextHolder extends TextHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMessage(TIMMessage message, Context context) {
            super.bindText(message, context, SELF_TAG, 1);
            bindReadStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Text row for the other party and base of MyTextHolder. Besides plain text with emoji, it
     * renders the auto-response question list sent as a custom element with code -2.
     */
    static class TextHolder extends BaseHolder {
        @BindView(R.id.lblContent)
        public TextView mLblContent;
        @BindView(R.id.chat_address)
        public TextView chatAddress;
        @BindView(R.id.view_address_top)
        public View viewAddressTop;

        // 当前支持的省份
        private String[] provinces = {"广东省", "浙江省", "江苏省", "福建省", "辽宁省", "山东省", "黑龙江省",
                "海南省", "河北省", "吉林省", "湖北省", "山西省", "湖南省", "河南省", "安徽省",
                "四川省", "青海省", "江西省", "云南省", "陕西省", "甘肃省", "贵州省", "台湾省"};

        public TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For a text element, EmojiParser replaces emoji codes with images. For the current user's
         * own messages, and only when the user's other role is 2, the text is scanned for a listed
         * province followed by a city and a district or county. A match shows an address button
         * that opens AddAddressPage prefilled with the parsed parts. For a custom element the
         * payload is rendered as clickable questions instead.
         */
        public void bindText(TIMMessage message, final Context context, String sender, int messageType) {
            super.bindHeader(context, sender, message.timestamp());
            if (message.getElementCount() > 0) {
                if (message.getElement(0).getType() == TIMElemType.Text) {
                    //解析文本消息元素
                    TIMTextElem elem = (TIMTextElem) message.getElement(0);
                    SpannableString text = EmojiParser.getInstance().replaceExpressions(context, elem.getText().toString());
                    if (messageType == 1) {
                        if (AppSession.currentUser.getOtherRole() == 2) {
                            viewAddressTop.setVisibility(View.GONE);
                            chatAddress.setVisibility(View.GONE);
                            // 识别文本中的省市区地址
                            for (int i = 0; i < provinces.length; i++) {
                                // The loop stops at the first listed province whose text also
                                // contains 市 and either 区 or 县, whether or not the position checks
                                // pass; provinces without that match leave the button hidden. The
                                // positions are first occurrences: in "浙江省AB市CD区EF", 省 is at 2, 市
                                // at 5 and 区 at 8. So the city "AB" is at least one character
                                // long, and the district comes at least two characters after 市.
                                if (elem.getText().toString().contains(provinces[i])) {
                                    if (elem.getText().toString().contains("市") && (elem.getText().toString().contains("区") || elem.getText().toString().contains("县"))) {
                                        int provincePos = elem.getText().toString().indexOf("省");
                                        int cityPos = elem.getText().toString().indexOf("市");
                                        int districtPos = elem.getText().toString().indexOf("区");
                                        int countyPos = elem.getText().toString().indexOf("县");
                                        if (((cityPos - provincePos) > 1) && ((districtPos - cityPos) > 1 || (countyPos - cityPos) > 1)) {
                                            DBUtil dbUtil = new DBUtil(context);
                                            // The province is stored without its final character,
                                            // the city is the text between 省 and 市, and the
                                            // address is everything after 市. In the example above
                                            // these are "浙江", "AB" and "CD区EF", and DBUtil looks
                                            // up the province and city ids by those names.
                                            Data data = new Data();
                                            data.setProvince(provinces[i].substring(0, provinces[i].length() - 1));
                                            data.setProvinceId(dbUtil.getProvinceId(provinces[i].substring(0, provinces[i].length() - 1)));
                                            data.setCity(elem.getText().toString().substring(provincePos + 1, cityPos));
                                            data.setCityId(dbUtil.getCityId(elem.getText().toString().substring(provincePos + 1, cityPos)));
                                            data.setAddress(elem.getText().toString().substring(cityPos + 1, elem.getText().toString().length()));
                                            viewAddressTop.setVisibility(View.VISIBLE);
                                            chatAddress.setVisibility(View.VISIBLE);
                                            chatAddress.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    EventTracker.onEvent(context, "Chat", "DeliveryAddress");
                                                    Intent intent = new Intent(context, AddAddressPage.class);
                                                    intent.putExtra("data", data);
                                                    context.startActivity(intent);
                                                }
                                            });
                                        }
                                        break;
                                    }
                                }
                                viewAddressTop.setVisibility(View.GONE);
                                chatAddress.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Set after detection, so the emoji-replaced text is shown whether or not an
                    // address was found.
                    mLblContent.setText(text);
                } else if (message.getElement(0).getType() == TIMElemType.Custom) {

                    // LinkMovementMethod lets taps on the ClickableSpan ranges below reach
                    // AutoResponseSpan; without it the text ignores them.
                    mLblContent.setMovementMethod(LinkMovementMethod.getInstance());//解析为可点击状态
                    TIMCustomElem timCustomElem = (TIMCustomElem) message.getElement(0);
                    // The payload is ChatLinkEntity JSON whose msgContent is itself a JSON array
                    // of QuestionData; this path has no legacy comma fallback.
                    ChatLinkEntity chatLinkEntity = new Gson().fromJson(new String(timCustomElem.getData()), ChatLinkEntity.class);
                    List<QuestionData> questionData = new Gson().fromJson(chatLinkEntity.getMsgContent(), new TypeToken<List<QuestionData>>() {
                    }.getType());
                    String questionsText = chatLinkEntity.getMsgTitle();
                    List<SpanRange> spanList = new ArrayList<>();
                    // Builds one string from the title and the questions, separated by blank
                    // lines, and records each question's span. With title "Q" and questions "AB"
                    // and "C": after "\n\n" the length is 3, so the first span is 3 to 5. The text
                    // then grows to "Q\n\nAB\n\n", length 7, so the second span is 7 to 8. With an
                    // empty title the first question starts at 0 with no separator.
                    for (int i = 0; i < questionData.size(); i++) {
                        if (!TextUtils.isEmpty(questionsText)) {
                            questionsText += "\n\n";
                        }
                        int spanStart = questionsText.length();
                        int spanEnd = questionsText.length() + questionData.get(i).getQuestion().length();
                        spanList.add(new SpanRange(spanStart, spanEnd));
                        questionsText += questionData.get(i).getQuestion();
                    }
                    SpannableString spannableString = new SpannableString(questionsText);
                    // Each range gets two spans, a click span carrying that question's id and a
                    // colour span. spanList and questionData share indexes because both follow the
                    // same loop above.
                    for (int i = 0; i < spanList.size(); i++) {
                        spannableString.setSpan(new AutoResponseSpan(context, questionData.get(i).getQuestionId()),
                                spanList.get(i).start, spanList.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_text_2)),
                                spanList.get(i).start, spanList.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    mLblContent.setText(spannableString);
                }
            }
        }
    }

    /**
     * Start and end offsets of one question in the built text, in the inclusive-start,
     * exclusive-end form that setSpan expects.
     */
    private static class SpanRange {
        public int start;
        public int end;

        public SpanRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Makes one question tappable: the tap is tracked as an "AutoResponse" event and ChatPage
     * sends the reply for the stored question id.
     */
    private static class AutoResponseSpan extends ClickableSpan {
        private Context context;
        private int questionId;

        public AutoResponseSpan(Context context, int questionId) {
            this.context = context;
            this.questionId = questionId;
        }

        @Override
        public void onClick(View widget) {
            EventTracker.onEvent(context, "Chat", "AutoResponse");
            ((ChatPage) context).sendQuestionReply(questionId);
        }
    }

    /**
     * Own image row: the same image binding with SELF_TAG, then the send and read status.
     */
    static class MyImageHolder extends ImageHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMessage(TIMMessage message, Context context) {
            super.bindImage(message, context, SELF_TAG);
            bindReadStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }

    }

    /**
     * Shows an image message inside a bubble frame sized from the thumbnail and opens the full
     * image on tap.
     */
    static class ImageHolder extends BaseHolder {
        @BindView(R.id.imgIcon)
        public BubbleImageView mImgIcon;
        @BindView(R.id.fra_photo)
        public FrameLayout fraPhoto;


        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Walks the image list, keeping the thumbnail for display and the original for the full
         * view; the large image is used only when no original exists. If no thumbnail was found,
         * the tap image stands in for it. When neither exists, the frame gets a fixed 200 by 300
         * pixel size, the element's local path is loaded instead, and no tap handler is set.
         */
        public void bindImage(final TIMMessage message, final Context context, String sender) {
            super.bindHeader(context, sender, message.timestamp());
            if (message.getElementCount() > 0) {
                if (message.getElement(0).getType() == TIMElemType.Image) {
                    TIMImageElem imgElem = (TIMImageElem) message.getElement(0);

                    TIMImage thumbImage = null; //缩略图
                    TIMImage tapImage = null;  //原图

                    for (int i = 0; i < imgElem.getImageList().size(); i++) {
                        switch (imgElem.getImageList().get(i).getType()) {
                            case Thumb:
                                thumbImage = imgElem.getImageList().get(i);
                                break;
                            case Original:
                                tapImage = imgElem.getImageList().get(i);
                                break;
                            case Large:
                                if (null == tapImage) {
                                    tapImage = imgElem.getImageList().get(i);
                                }
                                break;
                        }
                    }

                    if (null == thumbImage) {
                        thumbImage = tapImage;
                    }


                    if (thumbImage == null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fraPhoto.getLayoutParams();
                        layoutParams.width = 200;
                        layoutParams.height = 300;
                        fraPhoto.setLayoutParams(layoutParams);
                        String path = imgElem.getPath() == null ? "" : imgElem.getPath();
                        // The bubble background follows message.isSelf(), not the sender argument
                        // passed to this method.
                        if (message.isSelf()) {
                            ImageLoader.loadBubbleImage(context, mImgIcon, UrlUtils.toUri(path, AppConstants.IMAGE_STYLE), R.drawable.chat_bg_me_richcontent,
                                    R.drawable.common_img_loading, R.drawable.common_img_chat_noimage);
                        } else {
                            ImageLoader.loadBubbleImage(context, mImgIcon, UrlUtils.toUri(path, AppConstants.IMAGE_STYLE), R.drawable.chat_bg_other,
                                    R.drawable.common_img_loading, R.drawable.common_img_chat_noimage);
                        }
                    } else {
                        // The frame is sized from the thumbnail's reported dimensions; if that
                        // throws, the frame falls back to wrap_content on both axes.
                        try {
                            resizeImage(context, (int) thumbImage.getWidth(), (int) thumbImage.getHeight());
                        } catch (Exception ex) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fraPhoto.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            fraPhoto.setLayoutParams(layoutParams);
                        }
                        if (message.isSelf()) {
                            mImgIcon.loadImage(UrlUtils.toUri(thumbImage.getUrl(), AppConstants.IMAGE_STYLE), R.drawable.chat_bg_me_richcontent,
                                    R.drawable.common_img_loading, R.drawable.common_img_chat_noimage);
                        } else {
                            mImgIcon.loadImage(UrlUtils.toUri(thumbImage.getUrl(), AppConstants.IMAGE_STYLE), R.drawable.chat_bg_other,
                                    R.drawable.common_img_loading, R.drawable.common_img_chat_noimage);
                        }
                        // Copied to a final local for the listener; a null tap image makes the tap
                        // show a failure toast instead of opening ChatPage's viewer.
                        final TIMImage finalTapImage = tapImage;
                        mImgIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (finalTapImage == null) {
                                    Toast.makeText(context, "查看大图失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    ((ChatPage) context).showBigImage(finalTapImage);
                                }
                            }
                        });
                    }
                }
            }
        }

        /**
         * Caps the frame width at two fifths of the screen width and scales the height by the same
         * ratio; smaller images keep their size and are never enlarged. On a 1080-pixel screen the
         * cap is 432, so an 864 by 600 image gives rate 2.0 and a 432 by 300 frame. The height
         * division truncates, so a height of 601 would also give 300.
         */
        public void resizeImage(Context context, int w, int h) {
            int maxWidth = EventTracker.getScreenWidth(context) * 2 / 5;
            int newW = w;
            int newH = h;
            if (w > maxWidth) {
                float rate = (float) (w) / (float) (maxWidth);
                newW = maxWidth;
                newH = (int) (h / rate);
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fraPhoto.getLayoutParams();
            lp.width = newW;
            lp.height = newH;
            fraPhoto.setLayoutParams(lp);
        }
    }

    /**
     * Own voice row: binds the clip with SELF_TAG, then the send and read status.
     */
    static class MyVoiceHolder extends VoiceHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyVoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMessage(TIMMessage message, Context context) {
            super.bindVoice(message, context, SELF_TAG);
            bindReadStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Voice row for either side: shows the clip length, the unread dot for received clips and the
     * animated speaker icon, and turns a tap into a "playVoice" broadcast.
     */
    static class VoiceHolder extends BaseHolder {
        @BindView(R.id.layoutContent)
        public View mViewContent;
        @BindView(R.id.imgVoice)
        public ImageView mImgVoice;
        @BindView(R.id.lblVoiceLength)
        public TextView mLblVoiceLength;
        @BindView(R.id.imgNoReadVoice)
        public ImageView mImgNoRead;

        public VoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * While this row's clip plays, animFrame % 3 selects one of three icons: frames 0 and 1
         * show the partial icons and arm proximityLock, and frame 2 shows the full icon. Because
         * animTicker redraws every 300 ms, the lock is re-armed twice per 900 ms cycle for as long
         * as playback lasts. Rows that are not playing show the full icon.
         */
        private void setSelfVoiceIcon(String msgId) {
            if (playingMsgId.equals(msgId)) {
                switch (animFrame % 3) {
                    case 0:
                        mImgVoice.setImageResource(R.drawable.chat_ico_me_voice1);
                        proximityLock = true;
                        break;
                    case 1:
                        mImgVoice.setImageResource(R.drawable.chat_ico_me_voice2);
                        proximityLock = true;
                        break;
                    default:
                        mImgVoice.setImageResource(R.drawable.chat_ico_me_voice3);
                        break;
                }
            } else {
                mImgVoice.setImageResource(R.drawable.chat_ico_me_voice3);
            }
        }

        /**
         * Same frame selection as setSelfVoiceIcon, using the other party's icon set.
         */
        private void setOtherVoiceIcon(String msgId) {
            if (playingMsgId.equals(msgId)) {
                switch (animFrame % 3) {
                    case 0:
                        mImgVoice.setImageResource(R.drawable.chat_ico_other_voice1);
                        proximityLock = true;
                        break;
                    case 1:
                        mImgVoice.setImageResource(R.drawable.chat_ico_other_voice2);
                        proximityLock = true;
                        break;
                    default:
                        mImgVoice.setImageResource(R.drawable.chat_ico_other_voice3);
                        break;
                }
            } else {
                mImgVoice.setImageResource(R.drawable.chat_ico_other_voice3);
            }
        }

        /**
         * The tap handler does not start playback itself. A clip with no local path is downloaded
         * through getSound, written to a temporary file and broadcast with that file's path. A
         * clip that already has a path is broadcast directly. voiceReceiver then starts the clip,
         * or stops it if the same message id is already playing. The duration is shown followed by
         * a double quote mark.
         */
        public void bindVoice(TIMMessage message, final Context context, String sender) {
            super.bindHeader(context, sender, message.timestamp());
            if (message.getElementCount() > 0) {
                if (message.getElement(0).getType() == TIMElemType.Sound) {
                    final TIMSoundElem sound = (TIMSoundElem) message.getElement(0);
                    int duration = (int) sound.getDuration();
                    float density = EventTracker.getDensity(context);
                    int totalWidth = EventTracker.getScreenWidth(context) - (int) (120 * density);
                    int itemWidth = (int) (40 * density) + (totalWidth / 60) * duration;
                    if (itemWidth > totalWidth) {
                    }
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewContent.getLayoutParams();
                    mViewContent.setLayoutParams(lp);
                    mViewContent.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(sound.getPath())) {
                                // A download failure only shows a toast; no broadcast is sent, so
                                // the playing state stays as it was.
                                sound.getSound(new TIMValueCallBack<byte[]>() {

                                    @Override
                                    public void onError(int code, String desc) {
                                        Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(byte[] data) {
                                        playSound(data);
                                    }

                                    public void playSound(byte[] sound) {
                                        try {
                                            // createTempFile with a null suffix uses ".tmp" in the
                                            // default temporary directory, and deleteOnExit
                                            // removes the file only when the virtual machine exits
                                            // normally.
                                            File file = File.createTempFile(FileUtils.FileType.AUDIO.toString(), null);
                                            file.deleteOnExit();
                                            FileOutputStream fos = new FileOutputStream(file);
                                            fos.write(sound);
                                            fos.close();
                                            // The broadcast carries the message id and the file
                                            // path; the receiver uses the id both to toggle
                                            // playback and to mark the message as read.
                                            Intent intent = new Intent("playVoice");
                                            intent.putExtra("id", message.getMsgId());
                                            intent.putExtra("url", file.getPath());
                                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                        } catch (IOException e1) {
                                            e1.printStackTrace();
                                        }

                                    }
                                });
                            } else {
                                Intent intent = new Intent("playVoice");
                                intent.putExtra("id", message.getMsgId());
                                intent.putExtra("url", sound.getPath());
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        }
                    });
                    mLblVoiceLength.setText(duration + "\"");
                    if (!sender.equals(ChatAdapterNew.SELF_TAG)) {
                        setOtherVoiceIcon(message.getMsgId());
                        // For received clips, custom int 1 means played. voiceReceiver sets it
                        // when playback starts, which hides this dot on the next redraw.
                        if (message.getCustomInt() == 1) {
                            mImgNoRead.setVisibility(View.GONE);
                        } else {
                            mImgNoRead.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setSelfVoiceIcon(message.getMsgId());
                    }
                }
            }
        }
    }


    /**
     * Own link row: binds the link with SELF_TAG, then the send and read status.
     */
    static class MyLinkHolder extends LinkHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyLinkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMessage(TIMMessage message, Context context) {
            super.bindLink(message, context, SELF_TAG);
            bindReadStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Link card for purchase requests, products and fabrics; one layout holds both a purchase view
     * and a product view, and bindLink shows one of them.
     */
    static class LinkHolder extends BaseHolder {
        @BindView(R.id.layoutProduct)
        public View mViewProduct;
        @BindView(R.id.layoutPurchase)
        public View mViewPurchase;
        @BindView(R.id.imgLink)
        public ImageView mImgLink;
        @BindView(R.id.lblPrice)
        public TextView mLblPrice;
        @BindView(R.id.lblProductTitle)
        public TextView mLblProductTitle;
        @BindView(R.id.lblPurchaseTitle)
        public TextView mLblPurchaseTitle;
        @BindView(R.id.lblPurchaseAmount)
        public TextView mLblPurchaseAmount;

        @BindView(R.id.lblRecommend)
        public TextView mLblRecommend;

        @BindView(R.id.recommend_layout)
        public LinearLayout recomendLayout;

        /**
         * Found with findViewById rather than ButterKnife; it is the tappable area of the card.
         */
        public View linkView;

        public LinkHolder(View itemView) {
            super(itemView);
            linkView = itemView.findViewById(R.id.layoutLink);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Parses the payload with parseChatLink, so legacy "type,id" text works too, and loads the
         * image for every type. Types 4 and 5 skip the rest of the binding. A share badge appears
         * for a recommended product (type 2) or purchase (type 1). Type 1 uses the purchase view,
         * with the quantity taken from the other field. Any other type uses the product view, with
         * other as the price.
         */
        public void bindLink(final TIMMessage message, final Context context, String sender) {
            super.bindHeader(context, sender, message.timestamp());
            if (message.getElementCount() > 0) {
                if (message.getElement(0).getType() == TIMElemType.Custom) {
                    TIMCustomElem timCustomElem = (TIMCustomElem) message.getElement(0);
                    final ChatLinkEntity chatLinkEntity = parseChatLink(new String(timCustomElem.getData()));
                    ImageLoader.loadImage(context, mImgLink, UrlUtils.toUri(chatLinkEntity.getImgUrl(), AppConstants.IMAGE_STYLE),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);

                    if (chatLinkEntity.getType() != 4 && chatLinkEntity.getType() != 5) {

                        if (chatLinkEntity.getType() == 2 && chatLinkEntity.getRecommend() == 1) {
                            recomendLayout.setVisibility(View.VISIBLE);
                            mLblRecommend.setText("分享产品");
                        } else if (chatLinkEntity.getType() == 1 && chatLinkEntity.getRecommend() == 1) {
                            recomendLayout.setVisibility(View.VISIBLE);
                            mLblRecommend.setText("分享采购");
                        } else {
                            recomendLayout.setVisibility(View.GONE);
                        }

                        if (chatLinkEntity.getType() == 1) {
                            mViewPurchase.setVisibility(View.VISIBLE);
                            mViewProduct.setVisibility(View.GONE);
                            mLblPurchaseTitle.setText(chatLinkEntity.getMsgTitle());
                            if (!TextUtils.isEmpty(chatLinkEntity.getOther())) {
                                mLblPurchaseAmount.setText("采购数量: " + chatLinkEntity.getOther());
                                mLblPurchaseAmount.setVisibility(View.VISIBLE);
                            } else {
                                mLblPurchaseAmount.setText("");
                                mLblPurchaseAmount.setVisibility(View.GONE);
                            }
                        } else {
                            mViewPurchase.setVisibility(View.GONE);
                            mViewProduct.setVisibility(View.VISIBLE);
                            mLblProductTitle.setText(chatLinkEntity.getMsgTitle());
                            if (!TextUtils.isEmpty(chatLinkEntity.getOther())) {
                                mLblPrice.setText("" + chatLinkEntity.getOther());
                            } else {
                                mLblPrice.setText("");
                            }
                        }
                        linkView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = null;
                                // Types 1, 2 and 6 open the purchase, product or fabric detail
                                // page, each receiving the entity id under its own key; any other
                                // type leaves the intent null and the tap does nothing. The
                                // purchase and product pages also receive the image URL, a chat
                                // flag and a numeric scene, and the purchase page additionally
                                // gets offer_source 3.
                                switch (chatLinkEntity.getType()) {
                                    case 1:
                                        intent = new Intent(context, PurchaseDetailPage.class);
                                        intent.putExtra("buy_id", chatLinkEntity.getId());
                                        intent.putExtra("pic", chatLinkEntity.getImgUrl());
                                        intent.putExtra("is_chat", true);
                                        intent.putExtra("scene", 14);
                                        intent.putExtra("offer_source", 3);
                                        break;
                                    case 2:
                                        intent = new Intent(context, ProductNewDetailPage.class);
                                        intent.putExtra("proid", chatLinkEntity.getId());
                                        intent.putExtra("is_from_list", true);
                                        intent.putExtra("is_from_chat", true);
                                        intent.putExtra("pic", chatLinkEntity.getImgUrl());
                                        intent.putExtra("scene", 13);
                                        break;
                                    case 6:
                                        intent = new Intent(context, FineFabricDetailPage.class);
                                        intent.putExtra("fid", chatLinkEntity.getId());
                                        break;
                                }
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Own card row: binds the card with SELF_TAG, then the send and read status.
     */
    static class MyCardHolder extends CardHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMessage(TIMMessage message, Context context) {
            super.bindCard(message, context, SELF_TAG);
            bindReadStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Business card for a user, opening that user's profile on tap.
     */
    static class CardHolder extends BaseHolder {
        @BindView(R.id.imgLink)
        public ImageView mImgLink;
        @BindView(R.id.lblLinkTitle)
        public TextView mLblLinkTitle;
        @BindView(R.id.layoutRoleLevel)
        public View mViewRoleLevel;
        @BindView(R.id.imgRole)
        public ImageView mImgRole;
        @BindView(R.id.imgLevel)
        public ImageView mImgLevel;
        @BindView(R.id.imgAuth)
        public ImageView mImgAuth;
        @BindView(R.id.imgDeposit)
        public ImageView imgDeposit;//是否是优质商家

        public View linkView;

        public CardHolder(View itemView) {
            super(itemView);
            linkView = itemView.findViewById(R.id.layoutLink);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Parses the payload as ChatLinkEntity JSON only. The role and badge area shows only for a
         * role above 0. Deposit types 1, 2 and 10 pick one of three badge images, and any other
         * value hides the badge. StoreCardBinder sets the level, certification and role icons from
         * the entity's fields.
         */
        public void bindCard(final TIMMessage message, final Context context, String sender) {
            super.bindHeader(context, sender, message.timestamp());
            if (message.getElementCount() > 0) {
                if (message.getElement(0).getType() == TIMElemType.Custom) {
                    TIMCustomElem timCustomElem = (TIMCustomElem) message.getElement(0);
                    final ChatLinkEntity chatLinkEntity = new Gson().fromJson(new String(timCustomElem.getData()), ChatLinkEntity.class);
                    ImageLoader.loadAvatar(context, mImgLink, UrlUtils.toUri(chatLinkEntity.getImgUrl(), AppConstants.IMAGE_STYLE),
                            R.drawable.register_ico_head, R.drawable.register_ico_head);
                    mLblLinkTitle.setText(chatLinkEntity.getMsgTitle());
                    linkView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, UserInfoPage.class);
                            intent.putExtra("uid", chatLinkEntity.getId());
                            intent.putExtra("fromChat", true);
                            context.startActivity(intent);
                        }
                    });
                    if (chatLinkEntity.getRole() > 0) {
                        if (chatLinkEntity.getDeposit_type() == 1) {
                            imgDeposit.setImageResource(R.drawable.high_quality_merchants);
                            imgDeposit.setVisibility(View.VISIBLE);
                        } else if (chatLinkEntity.getDeposit_type() == 2) {
                            imgDeposit.setImageResource(R.drawable.power_merchants_img);
                            imgDeposit.setVisibility(View.VISIBLE);
                        } else if (chatLinkEntity.getDeposit_type() == 10) {
                            imgDeposit.setImageResource(R.drawable.super_vip);
                            imgDeposit.setVisibility(View.VISIBLE);
                        } else {
                            imgDeposit.setVisibility(View.GONE);
                        }
                        StoreCardBinder.bindAuthAndTypeIcons(chatLinkEntity.getLevel(), chatLinkEntity.getCerType(), chatLinkEntity.getIdentity(), chatLinkEntity.getOperation_mode(), chatLinkEntity.getRole(),
                                mImgLevel, mImgAuth, mImgRole);
                        mViewRoleLevel.setVisibility(View.VISIBLE);
                    } else {
                        mViewRoleLevel.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Own offer row: binds the offer with SELF_TAG, then the send and read status.
     */
    static class MyOfferHolder extends OfferHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyOfferHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMessage(TIMMessage message, Context context) {
            super.bindOffer(message, context, SELF_TAG);
            bindReadStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Quotation card showing the product title, purchase quantity, quoting party, in-stock or
     * made-to-order status and prices.
     */
    static class OfferHolder extends BaseHolder {
        public View linkView;
        @BindView(R.id.lblLinkTitle)
        public TextView mLblLinkTitle;
        @BindView(R.id.lblLinkContent)
        public TextView mLblLinkContent;
        @BindView(R.id.imgLink)
        public ImageView mImgLink;
        @BindView(R.id.lblName)
        public TextView mLblName;
        @BindView(R.id.lblStatus)
        public ImageView mLblStatus;
        @BindView(R.id.lblPrice)
        public TextView mLblPrice;
        @BindView(R.id.lblCutPrice)
        public TextView mLblCutPrice;
        @BindView(R.id.layoutCutPrice)
        public LinearLayout mLayoutCutPrice;
        @BindView(R.id.layoutPrice)
        public LinearLayout mlayoutPrice;


        public OfferHolder(View itemView) {
            super(itemView);
            linkView = itemView.findViewById(R.id.layoutLink);
            ButterKnife.bind(this, itemView);
        }


        /**
         * The quoting party's label depends on the side and the offer type. An own row with type
         * 2, or an other row with type 1, uses the entity's name. Any remaining own row shows "我"
         * (me), and any remaining other row keeps "你" (you). Price and cut-price rows are hidden
         * when their strings are empty and otherwise prefixed with the yuan sign. Status 0 shows
         * the in-stock image and any other value the made-to-order image.
         */
        public void bindOffer(TIMMessage message, final Context context, String sender) {
            super.bindHeader(context, sender, message.timestamp());
            if (message.getElementCount() > 0) {
                if (message.getElement(0).getType() == TIMElemType.Custom) {
                    TIMCustomElem timCustomElem = (TIMCustomElem) message.getElement(0);
                    final String json = new String(timCustomElem.getData());
                    final ChatLinkEntity chatLinkEntity = new Gson().fromJson(json, ChatLinkEntity.class);
                    ImageLoader.loadImage(context, mImgLink, UrlUtils.toUri(chatLinkEntity.getImgUrl(), AppConstants.IMAGE_STYLE),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    //商品标题 and  数量
                    mLblLinkTitle.setText(chatLinkEntity.getMsgTitle());
                    mLblLinkContent.setText("采购数量：" + chatLinkEntity.getOther());
                    //报价方名称
                    String name = "你";
                    if (sender.equals(ChatAdapterNew.SELF_TAG) && chatLinkEntity.getOfferType() == 2) {
                        name = chatLinkEntity.getName();
                    } else if (!sender.equals(ChatAdapterNew.SELF_TAG) && chatLinkEntity.getOfferType() == 1) {
                        name = chatLinkEntity.getName();
                    } else if (sender.equals(ChatAdapterNew.SELF_TAG)) {
                        name = "我";
                    }
                    mLblName.setText(name + "的报价");
                    //商品状态
                    if (chatLinkEntity.getStatus() == 0) {//现货
                        mLblStatus.setImageResource( R.drawable.chat_the_spot);

                    } else {//订单
                        mLblStatus.setImageResource(R.drawable.chat_make_to_order);
                    }

                    //商品价格
                    if (TextUtils.isEmpty(chatLinkEntity.getBigPrice())) {
                        mlayoutPrice.setVisibility(View.GONE);
                    } else {
                        mLblPrice.setText("￥" + chatLinkEntity.getBigPrice());
                        mlayoutPrice.setVisibility(View.VISIBLE);
                    }
                    //砍价价格
                    if (TextUtils.isEmpty(chatLinkEntity.getCutPrice())) {
                        mLayoutCutPrice.setVisibility(View.GONE);
                    } else {
                        mLblCutPrice.setText("￥" + chatLinkEntity.getCutPrice());
                        mLayoutCutPrice.setVisibility(View.VISIBLE);
                    }

                    // The side and offer-type pairs that show the entity's name open
                    // NewOfferDetailPage with type 2; the opposite pairs open it with type 1. An
                    // offer type other than 1 or 2 opens nothing. For example, an own message with
                    // offer type 1 shows "我的报价" and opens type 1.
                    linkView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            if (sender.equals(ChatAdapterNew.SELF_TAG) && chatLinkEntity.getOfferType() == 2
                                    || !sender.equals(ChatAdapterNew.SELF_TAG) && chatLinkEntity.getOfferType() == 1) {
                                intent = new Intent(context, NewOfferDetailPage.class);
                                intent.putExtra("offer_id", chatLinkEntity.getId());
                                intent.putExtra("type", 2);
                            } else if ((sender.equals(ChatAdapterNew.SELF_TAG) && chatLinkEntity.getOfferType() == 1
                                    || !sender.equals(ChatAdapterNew.SELF_TAG) && chatLinkEntity.getOfferType() == 2)) {
                                intent = new Intent(context, NewOfferDetailPage.class);
                                intent.putExtra("offer_id", chatLinkEntity.getId());
                                intent.putExtra("type", 1);
                            }
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Own order row: binds the order with SELF_TAG, then the send and read status.
     */
    static class MyOrderHolder extends OrderHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMessage(TIMMessage message, Context context) {
            super.bindOrder(message, context, SELF_TAG);
            bindReadStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Order notice showing whether an order was opened or placed, its kind, its price and the
     * buyer's message.
     */
    static class OrderHolder extends BaseHolder {
        public View orderView;
        @BindView(R.id.lblOrderType)
        public TextView mLblOrderType;
        @BindView(R.id.lblOrderMessage)
        public TextView mLblOrderMessage;
        @BindView(R.id.lblPrice)
        public TextView mLblPrice;
        @BindView(R.id.lblMessage)
        public TextView mLblMessage;
        @BindView(R.id.layoutChatOrder)
        public LinearLayout mLayoutChatOrder;

        public OrderHolder(View itemView) {
            super(itemView);
            orderView = itemView.findViewById(R.id.layoutOrder);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Type 4 is labelled as a cut-sample order and any other type as a bulk order. orderFrom
         * true uses the "opened an order" wording, false the "placed an order" wording, each with
         * its own message colour. Own rows name the entity as the counterpart and use the own
         * bubble background. The message line is hidden when the title is empty or a single space.
         */
        public void bindOrder(TIMMessage message, final Context context, String sender) {
            super.bindHeader(context, sender, message.timestamp());
            if (message.getElementCount() > 0) {
                if (message.getElement(0).getType() == TIMElemType.Custom) {
                    TIMCustomElem timCustomElem = (TIMCustomElem) message.getElement(0);
                    final ChatOrderLinkEntity orderLinkEntity = parseOrderLink(new String(timCustomElem.getData()));
                    if (orderLinkEntity.getType() == 4) {
                        mLblOrderType.setText("剪样订单");
                    } else {
                        mLblOrderType.setText("大货订单");
                    }
                    if (orderLinkEntity.getOrderFrom()) {
                        mLblMessage.setTextColor(context.getResources().getColor(R.color.assist_35B77F));
                        if (sender.equals(SELF_TAG)) {
                            mLblOrderMessage.setText("开单给" + orderLinkEntity.getName());
                            mLayoutChatOrder.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chat_bg_me_open_order));
                        } else {
                            mLblOrderMessage.setText("给你开单");
                            mLayoutChatOrder.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chat_bg_other_open_order));
                        }
                    } else {
                        mLblMessage.setTextColor(context.getResources().getColor(R.color.color_C24D00));
                        if (sender.equals(SELF_TAG)) {
                            mLblOrderMessage.setText("下单给" + orderLinkEntity.getName());
                            mLayoutChatOrder.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chat_bg_me_lower_order));
                        } else {
                            mLblOrderMessage.setText("给你下单");
                            mLayoutChatOrder.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chat_bg_other_lower_order));
                        }
                    }

                    if (!TextUtils.isEmpty(orderLinkEntity.getMsgTitle()) && !orderLinkEntity.getMsgTitle().equals(" ")) {
                        mLblMessage.setVisibility(View.VISIBLE);
                        mLblMessage.setText("留言：" + orderLinkEntity.getMsgTitle());
                    } else {
                        mLblMessage.setVisibility(View.GONE);
                    }

                    // The pattern keeps two decimals and at least one integer digit, so a price
                    // "1234.5" becomes "￥1234.50"; the price string must parse with
                    // Double.valueOf.
                    DecimalFormat df = new DecimalFormat("#####0.00");
                    if (!TextUtils.isEmpty(orderLinkEntity.getPrice())) {
                        mLblPrice.getPaint().setFakeBoldText(true);
                        mLblPrice.setText("￥" + df.format(Double.valueOf(orderLinkEntity.getPrice())));
                    } else {
                        mLblPrice.setText("");
                    }
                    // Types 4 and 5 route the same way. On own rows, orderFrom true opens
                    // OrderSellDetailPage and false opens OrderBuyDetailPage. On the other party's
                    // rows, orderFrom true asks ChatPage for the order status, while false opens
                    // OrderSellDetailPage. Other types do nothing on tap.
                    orderView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到订单详情
                            if (orderLinkEntity.getType() == 4) {
                                if (sender.equals(ChatAdapterNew.SELF_TAG)) {
                                    if (orderLinkEntity.getOrderFrom()) {
                                        Intent intent = new Intent(context, OrderSellDetailPage.class);
                                        intent.putExtra("order_num", orderLinkEntity.getId());
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, OrderBuyDetailPage.class);
                                        intent.putExtra("order_num", orderLinkEntity.getId());
                                        context.startActivity(intent);
                                    }
                                } else {
                                    if (orderLinkEntity.getOrderFrom()) {
                                        ((ChatPage) context).requestOrderStatus(orderLinkEntity.getId());
                                    } else {
                                        Intent intent = new Intent(context, OrderSellDetailPage.class);
                                        intent.putExtra("order_num", orderLinkEntity.getId());
                                        context.startActivity(intent);
                                    }
                                }
                            } else if (orderLinkEntity.getType() == 5) {
                                if (sender.equals(ChatAdapterNew.SELF_TAG)) {
                                    if (orderLinkEntity.getOrderFrom()) {
                                        Intent intent = new Intent(context, OrderSellDetailPage.class);
                                        intent.putExtra("order_num", orderLinkEntity.getId());
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, OrderBuyDetailPage.class);
                                        intent.putExtra("order_num", orderLinkEntity.getId());
                                        context.startActivity(intent);
                                    }
                                } else {
                                    if (orderLinkEntity.getOrderFrom()) {
                                        ((ChatPage) context).requestOrderStatus(orderLinkEntity.getId());
                                    } else {
                                        Intent intent = new Intent(context, OrderSellDetailPage.class);
                                        intent.putExtra("order_num", orderLinkEntity.getId());
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Owns all voice playback. Each "playVoice" broadcast first cancels the animation and stops
     * any playing clip. A new message id with a non-empty path releases the old player and
     * prepares a new one asynchronously, which starts once prepared. It then records the id,
     * advances the frame, marks the message read and starts the 300 ms ticker. The id of the clip
     * already playing only clears playingMsgId, so a second tap on a playing row stops it.
     */
    private BroadcastReceiver voiceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("playVoice")) {
                handler.removeCallbacks(animTicker);
                if (null != player && player.isPlaying()) {
                    player.stop();
                }
                String id = intent.getStringExtra("id");
                String path = intent.getStringExtra("url");

                // Comparing against playingMsgId turns a second tap on the same row into a stop,
                // since the player was already stopped above.
                if (!id.equals(playingMsgId)) {
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            if (player != null) {
                                player.release();
                            }
                            player = new MediaPlayer();
                            // The voice-call stream follows the in-call mode set in the
                            // constructor, which lets onSensorChanged move the sound between
                            // loudspeaker and earpiece.
                            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                            player.setLooping(false);
                            player.setDataSource(path);
                            player.prepareAsync();
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                    player.start();
                                }
                            });
                            playingMsgId = id;
                            animFrame++;
                            // Searches from the end of the list and stops at the first matching
                            // id, setting custom int 1 so the unread dot disappears.
                            for (int i = messages.size() - 1; i >= 0; i--) {
                                if (messages.get(i).getMsgId().equals(id)) {
                                    messages.get(i).setCustomInt(1);//1为已读
                                    notifyDataSetChanged();
                                    break;
                                }
                            }
                            // The first tick comes 300 ms after playback is requested; animFrame
                            // was already advanced once above, so the row changes icon immediately
                            // on the redraw.
                            handler.postDelayed(animTicker, 300);
                            // On completion the id is cleared and the ticker cancelled, so the row
                            // returns to its static icon on the redraw.
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    playingMsgId = "";
                                    handler.removeCallbacks(animTicker);
                                    if (player.isPlaying()) {
                                        player.stop();
                                    }

                                    notifyDataSetChanged();
                                }
                            });
                        } catch (IllegalArgumentException e) {
                            // Player setup errors are only logged; playingMsgId is assigned after
                            // setDataSource, so a failure there leaves it unchanged.
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    playingMsgId = "";
                }
                notifyDataSetChanged();
            }
        }
    };


    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * adapter, which has to be the main thread for the redraws it triggers.
     */
    Handler handler = new Handler();
    /**
     * Advances the frame, redraws every row and reposts itself each 300 ms, so it keeps running
     * until stopVoice, voiceReceiver or the completion listener removes it. With animFrame at 1,
     * the playing row cycles through frames 1, 2, 0 and 1 again, changing icon on each tick.
     */
    Runnable animTicker = new Runnable() {
        @Override
        public void run() {
            animFrame++;
            notifyDataSetChanged();
            handler.postDelayed(animTicker, 300);
        }
    };

    /**
     * Acts only while proximityLock is armed by a playing row. A reading above 0.7 counts as far:
     * the speaker goes back on, the voice tip appears once if audio had moved to the earpiece, and
     * the lock clears until the next redraw re-arms it. A lower reading dims the screen through
     * ChatPage, turns the speaker off, routes audio to the earpiece and calls useMediaVolume on
     * ChatPage.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float values = sensorEvent.values[0];
        if (proximityLock) {
            if (values > 0.7) {
                audioManager.setSpeakerphoneOn(true);
                if (proximityOn) {
                    proximityOn = false;
                    ((ChatPage) context).showVoiceTips();
                }
                proximityLock = false;
            } else {
                ((ChatPage) context).dimScreen();
                audioManager.setSpeakerphoneOn(false);
                // 路由到听筒
                audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
                ((ChatPage) context).useMediaVolume();
                proximityOn = true;
            }
        }
    }

    /**
     * Accuracy changes need no handling; only the distance readings in onSensorChanged matter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
