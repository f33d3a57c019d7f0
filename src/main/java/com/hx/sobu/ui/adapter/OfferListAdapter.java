/*
 * Binds rows of offers that suppliers sent for one buyer request and runs the buyer's actions on
 * them. Each row shows supplier badges, prices, a message, and either a product card or up to four
 * images; button visibility follows is_matching, feedbackStatus and wakeUpStatus. Adopting goes
 * through a confirmation dialog to adoptOffer, which on success marks the offer matched, moves it
 * to the top and sets hasMatched so every other row hides its adopt button. Not adopting opens a
 * reason picker whose choice is posted by submitUnadoptFeedback. A persisted
 * "com.hx.sobu.offer_wakeup" flag, set after a call or wake-up tap, hides the first row's call tip
 * and decides whether wake-up opens a dialog or a web page.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.option.ComplaintReason;
import com.hx.sobu.data.params.AdoptFeedbackParams;
import com.hx.sobu.data.params.DelOfferParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.request.OfferRequest;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.buyofferresp.BuyOfferResp;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.data.response.offerdetailresp.ImgList;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.quote.OfferListPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.GridSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报价-查看报价适配器
 */

@SuppressWarnings("ALL")
public class OfferListAdapter extends BaseListAdapter {
    private int mode; //为1时显示箭头并可点击店铺和商品
    private boolean hasDeposit; //是否有订金
    /**
     * Set in the constructor when any initial item has is_matching 1, and again after a successful
     * adoption; while true, bindView hides every adopt button.
     */
    private boolean hasMatched; //是否有采纳过
    /**
     * Built in a fixed order; submitUnadoptFeedback reads an entry at the selected value minus 8,
     * so the value must lie from 8 to 12: 8 picks the first entry and 12 the last.
     */
    private List<String> reasonNames; //原因说明

    /**
     * The items list is iterated here, so it must not be null; the scan stops at the first matched
     * offer.
     */
    public OfferListAdapter(Context context, List<Datum> items, int mode, boolean hasDeposit) {
        super(context, items);
        this.mode = mode;
        this.hasDeposit = hasDeposit;
        this.hasMatched = false;
        for (Datum entity : items) {
            if (entity.getIs_matching() == 1) {
                hasMatched = true;
                break;
            }
        }
        reasonNames = new ArrayList<>();
        reasonNames.add(ComplaintReason.SEASON_1.getDescription());
        reasonNames.add(ComplaintReason.SEASON_2.getDescription());
        reasonNames.add(ComplaintReason.SEASON_3.getDescription());
        reasonNames.add(ComplaintReason.SEASON_4.getDescription());
        reasonNames.add(ComplaintReason.SEASON_OTHER.getDescription());
    }

    @Override
    protected BaseHolder createHolder() {
        return new OfferListViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quote_see_item;
    }

    @Override
    protected void bindView(BaseHolder baseHolder, final int position) {
        OfferListViewHolder mHolder = (OfferListViewHolder) baseHolder;
        final Datum item = (Datum) getItem(position);
        //报价人数
        mHolder.quoteCount.setText("报价 " + item.getOffer_count());
        //搜布年龄
        mHolder.talvetecAge.setText("搜布龄 " + item.getTalvetec_age() + "天");
        //名称
        mHolder.lblName.setText(item.getName());
        // The deposit, level and certification icons and the margin text are all set by
        // StoreCardBinder from the row's safe price, deposit type, level and certification.
        StoreCardBinder.bindSupplyCard(
                item.getSafePrice(),
                item.getDepositType(),
                item.getLevel(),
                item.getCertification(),
                mHolder.marginText,
                mHolder.depositIcon,
                mHolder.levelIcon,
                mHolder.authIcon);
        //报价时间
        mHolder.dateTime.setText(TimeUtils.formatShortTime(item.getOfferTime()));
        //价格
        if (!TextUtils.isEmpty(item.getOfferPrice()) && Double.valueOf(item.getOfferPrice()) > 0) {
            // Shown only when the offer price is non-empty and parses to a value above zero, so a
            // non-empty price must be numeric or Double.valueOf throws; the cut price below uses
            // the same rule.
            mHolder.layoutBigPrice.setVisibility(View.VISIBLE);
            mHolder.goodsPrice.setText("￥" + item.getOfferPrice() + item.getUnits());
        } else {
            mHolder.layoutBigPrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getCutPrice()) && Double.valueOf(item.getCutPrice()) > 0) {
            mHolder.layoutCutPrice.setVisibility(View.VISIBLE);
            mHolder.cutPrice.setText("￥" + item.getCutPrice() + item.getCut_units());
        } else {
            mHolder.layoutCutPrice.setVisibility(View.GONE);
        }
        //留言
        if (!TextUtils.isEmpty(item.getOfferContent())) {
            // The message area is hidden and its text cleared when the offer has no content, so a
            // recycled row shows no old message.
            mHolder.layoutLeaveMessage.setVisibility(View.VISIBLE);
            mHolder.message.setText(item.getOfferContent());
        } else {
            mHolder.layoutLeaveMessage.setVisibility(View.GONE);
            mHolder.message.setText("");
        }
        // Values 0 and 2 both count as unmatched, but 2 never shows the adopt button; e.g. with
        // hasMatched false, is_matching 0 shows it and 2 hides it.
        if (item.getIs_matching() == 0 || 2 == item.getIs_matching()) { //未匹配
            if (!hasMatched && 2 != item.getIs_matching()) {
                //未显示采纳图标，尚未有采纳过
                mHolder.adoptButton.setVisibility(View.VISIBLE);
            } else {
                mHolder.adoptButton.setVisibility(View.GONE);
            }
            // submitUnadoptFeedback sets feedbackStatus to 1 on success, which swaps the not-adopt
            // button for the feedback-sent text on the next bind.
            if (item.getFeedbackStatus() == 1) { //已反馈
                mHolder.hasFeedbackText.setVisibility(View.VISIBLE);
                mHolder.noAdoptButton.setVisibility(View.GONE);
            } else { //未反馈 
                mHolder.hasFeedbackText.setVisibility(View.GONE);
                mHolder.noAdoptButton.setVisibility(View.VISIBLE);
            }
            //未显示采纳/已采纳图标
            mHolder.adoptImage.setVisibility(View.GONE);
            //显示聊一聊按钮
            mHolder.chatButton.setVisibility(View.VISIBLE);
        } else if (item.getIs_matching() == 1) { //已匹配
            //显示采纳/已采纳图标
            mHolder.adoptImage.setVisibility(View.VISIBLE);
            //不显示采纳按钮
            mHolder.adoptButton.setVisibility(View.GONE);
            // A matched row shows the adopted icon and hides all three feedback controls, leaving
            // only chat among the adopt actions.
            mHolder.noAdoptButton.setVisibility(View.GONE);
            mHolder.hasFeedbackText.setVisibility(View.GONE);
            //显示聊一聊按钮
            mHolder.chatButton.setVisibility(View.VISIBLE);
        }
        //商品
        mHolder.layoutProduct.setVisibility(View.GONE);
        // Both attachment areas are hidden first, then at most one is shown; a product with proId
        // above 0 wins over the image list.
        mHolder.layoutImgList.setVisibility(View.GONE);
        if ((item.getProduct() != null) && item.getProduct().getProId() > 0) {
            //加载商品图片
            ImageLoader.loadImage(getContext(), mHolder.productImage,
                    Uri.parse(UrlUtils.resolveUrl(item.getProduct().getCover(), AppConstants.COVER_IMAGE_SIZE)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            //名称
            mHolder.productName.setText(item.getProduct().getName());
            //货源
            String spotStr = item.getStatus() == 1 ? "定做" : "现货";
            // Status 1 shows the made-to-order label; any other status shows the in-stock label.
            mHolder.spotText.setText(spotStr);
            mHolder.layoutProduct.setVisibility(View.VISIBLE);
        } else if ((item.getImgList() != null) && item.getImgList().size() > 0) {
            //图片列表
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            //添加layoutManager
            mHolder.recyclerView.setLayoutManager(gridLayoutManager);
            //圖片集合
            List<ImgList> list = new ArrayList<>();
            // The grid shows at most four thumbnails: with six images only the first four go into
            // list, while the full list is still passed to OfferDetailImageAdapter.
            if (item.getImgList().size() > 4) {
                for (int i = 0; i < 4; i++) {
                    list.add(item.getImgList().get(i));
                }
            } else {
                // With four or fewer images the item's own list is used, not a copy.
                list = item.getImgList();
            }
            // A new layout manager and image adapter are created on every bind, so each row's grid
            // reflects its current item.
            OfferDetailImageAdapter imageAdapter = new OfferDetailImageAdapter(getContext(), list,
                    item.getStatus(), item.getImgList());
            mHolder.recyclerView.setAdapter(imageAdapter);
            mHolder.layoutImgList.setVisibility(View.VISIBLE);
        }
        //采纳
        mHolder.adoptButton.setOnClickListener(AdoptClickListener.create(this, item));

        //未采纳
        mHolder.noAdoptButton.setOnClickListener(v -> showUnadoptReasonDialog(position, v));
        //聊一聊
        mHolder.chatButton.setOnClickListener(v -> onChatClick(item, v));
        // Only mode 1 shows the arrow and wires store and product clicks; other modes make both
        // arrows invisible, keeping their space.
        if (mode == 1) {
            //显示箭头
            mHolder.arrow.setVisibility(View.VISIBLE);
            //店铺点击
            mHolder.layoutStore.setOnClickListener(v -> onShopClick(item, v));
            //商品点击
            mHolder.layoutProduct.setOnClickListener(v -> onProductClick(item, v));
        } else {
            //隐藏箭头
            mHolder.arrow.setVisibility(View.INVISIBLE);
            mHolder.arrowTwo.setVisibility(View.INVISIBLE);
        }
        //电话按钮
        mHolder.callButton.setOnClickListener(v -> onCallClick(item, v));
        //唤醒报价按钮
        mHolder.wakeUpButton.setOnClickListener(v -> onWakeUpClick(item, v));

        // The call tip starts hidden and shows only on the first row, when its wake-up status is
        // above 0 and the wake-up flag has not yet been stored.
        mHolder.callTips.setVisibility(View.GONE);
        if (item.getWakeUpStatus() > 0 && position == 0 && !EventTracker.getBoolean(getContext(), "com.hx.sobu.offer_wakeup")) {
            mHolder.callTips.setVisibility(View.VISIBLE);
        }
        // Example: status 1 shows a plain wake-up button, 2 a gold one, 3 the call button, and 0
        // or any other value shows neither.
        switch (item.getWakeUpStatus()) {
            case 1:
                mHolder.callButton.setVisibility(View.GONE);
                mHolder.wakeUpButton.setVisibility(View.VISIBLE);
                mHolder.wakeUpButton.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                mHolder.wakeUpButton.setBackgroundResource(R.drawable.layout_redius);
                break;

            case 2:
                if (position == 0 && !EventTracker.getBoolean(getContext(), "com.hx.sobu.offer_wakeup")) {
                    mHolder.callTips.setVisibility(View.VISIBLE);
                }
                mHolder.callButton.setVisibility(View.GONE);
                mHolder.wakeUpButton.setVisibility(View.VISIBLE);
                mHolder.wakeUpButton.setTextColor(getContext().getResources().getColor(R.color.text_brown_5B4609));
                mHolder.wakeUpButton.setBackgroundResource(R.drawable.layout_redius_offer_wakeup_gold);
                break;
            case 3:  //能打电话
                mHolder.callButton.setVisibility(View.VISIBLE);
                mHolder.wakeUpButton.setVisibility(View.GONE);
                break;

            default:  //其他状态
                mHolder.callButton.setVisibility(View.GONE);
                mHolder.wakeUpButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 采纳点击监听
     */
    final void onAdoptClick(final Datum item, final View view) {
        // The event is logged on every tap, even if the dialog is then cancelled.
        EventTracker.onEvent(getContext(), "ViewOfferList", "Adopt");
        // The message differs only by hasDeposit; only the right button is given a listener here,
        // and it starts the adoption.
        IosDialog dialog = new IosDialog(getContext(), 2, "确定采纳该报价？",
                hasDeposit ? "采纳后将会标记为已找到并结束找布，\n同时将诚意金付给该用户。"
                        : "采纳后将会标记为已找到并结束找布，\n同时为该供应商提升被采纳率。");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog hxDialog, View rightButton) {
                // The dialog is closed before the request is sent, and the request result is
                // handled in adoptOffer's callbacks.
                hxDialog.dismiss();
                adoptOffer(item.getOfferId());
            }
        });
        dialog.show();
    }

    /**
     * 未采纳点击监听
     */
    void showUnadoptReasonDialog(int position, View view) {
        EventTracker.onEvent(getContext(), "ViewOfferList", "UnAdopt");
        // ComplaintReason.values() is passed as the KeyValue options, and the chosen option's
        // value becomes the reason code sent to the server.
        showOptionDialog("反馈不符合原因", ComplaintReason.values(), value -> submitUnadoptReason(position, value));
    }

    /**
     * Forwards the row position captured at bind time and the chosen value to the private submit
     * method.
     */
    void submitUnadoptReason(int position, Integer selectValue) {
        //间接调用
        submitUnadoptFeedback(position, selectValue);
    }

    /**
     * 聊一聊点击监听
     */
    private void onChatClick(final Datum item, final View view) {
        EventTracker.onEvent(getContext(), "ViewOfferList", "Chat");
        Intent intent = new Intent(getContext(), ChatPage.class);
        intent.putExtra("oid", item.getOffererId());
        intent.putExtra("oname", item.getName());
        intent.putExtra("head", item.getPortrait());
        intent.putExtra("role", item.getRole());
        intent.putExtra("type", 8);
        intent.putExtra("offer_type", 2);
        // Besides the offerer's id, name, portrait and role, the chat screen gets type 8,
        // offer_type 2 and the whole Datum as JSON.
        intent.putExtra("entity", new Gson().toJson(item));
        getContext().startActivity(intent);
    }

    /**
     * 店铺点击监听
     */
    final void onShopClick(final Datum item, final View view) {
        EventTracker.onEvent(getContext(), "ViewOfferList", "Shop");
        Intent intent = new Intent(getContext(), StorePage.class);
        intent.putExtra("uid", item.getUserId());
        getContext().startActivity(intent);
    }

    /**
     * 商品点击监听
     */
    final void onProductClick(final Datum item, final View view) {
        // Reached only through layoutProduct, which bindView shows only when the product exists
        // with proId above 0, so getProduct() is non-null here.
        EventTracker.onEvent(getContext(), "ViewOfferList", "Product");
        Intent intent = new Intent(getContext(), ProductNewDetailPage.class);
        intent.putExtra("proid", item.getProduct().getProId());
        intent.putExtra("scene", 20);
        getContext().startActivity(intent);
    }

    /**
     * 打电话
     */
    final void onCallClick(final Datum item, final View view) {
        // Storing the flag hides the first row's call tip on later binds and makes later wake-up
        // taps on status-2 rows open the dialog.
        EventTracker.onEvent(getContext(), "ViewOfferList", "RingUp");
        //点过之后不在显示提示图标
        EventTracker.putBoolean(getContext(), "com.hx.sobu.offer_wakeup", true);
        ContactUtils.callPhone(getContext(), item.getPhone());
    }

    /**
     * 唤醒
     */
    private void onWakeUpClick(Datum datum, View view) {
        EventTracker.onEvent(getContext(), "ViewOfferList", "WakeUp");
        // The flag is written after this check, so a first tap always opens the wake-up web page
        // with the offer id as a query parameter; later taps on status-2 rows open the
        // confirmation dialog instead.
        if (EventTracker.getBoolean(getContext(), "com.hx.sobu.offer_wakeup") && datum.getWakeUpStatus() == 2) {
            showWakeUpDialog(datum.getOfferId(), datum.getWakeUpNotice());
        } else {
            Intent wakeUpIntent = new Intent(getContext(), WebViewActivity.class);
            wakeUpIntent.putExtra("url", App.getWebList().getQuickly_wake_up() + "?offer_id=" + datum.getOfferId());
            getContext().startActivity(wakeUpIntent);
        }
        //点过之后不在显示提示图标
        EventTracker.putBoolean(getContext(), "com.hx.sobu.offer_wakeup", true);
    }

    @Override
    protected void initHolder(BaseHolder baseHolder, View convertView) {
        OfferListViewHolder holder = (OfferListViewHolder) baseHolder;
        holder.lblName = (TextView) convertView.findViewById(R.id.lblName);
        holder.depositIcon = (ImageView) convertView.findViewById(R.id.imgDeposit);
        holder.levelIcon = (ImageView) convertView.findViewById(R.id.imgLevel);
        holder.authIcon = (ImageView) convertView.findViewById(R.id.imgAuth);
        holder.dateTime = (TextView) convertView.findViewById(R.id.lblDatetime);
        holder.layoutBigPrice = (LinearLayout) convertView.findViewById(R.id.layoutBigPrice);
        holder.goodsPrice = (TextView) convertView.findViewById(R.id.lblGoodsPrice);
        holder.layoutCutPrice = (LinearLayout) convertView.findViewById(R.id.layoutCutPrice);
        holder.cutPrice = (TextView) convertView.findViewById(R.id.lblCutPrice);
        holder.layoutLeaveMessage = (LinearLayout) convertView.findViewById(R.id.layoutLeaveMessage);
        holder.message = (TextView) convertView.findViewById(R.id.text_message);
        holder.adoptImage = (ImageView) convertView.findViewById(R.id.adopt_quotation);
        holder.layoutImgList = (LinearLayout) convertView.findViewById(R.id.layoutImgList);
        holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
        // One dp is converted to pixels for grid spacing; the decoration is added once per
        // inflated view here, not in bindView, so spacing does not stack when a row is rebound.
        float oneDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
        //添加Item间距
        holder.recyclerView.addItemDecoration(new GridSpacesItemDecoration((int) oneDp));
        holder.layoutProduct = (LinearLayout) convertView.findViewById(R.id.layoutProduct);
        holder.productImage = (ImageView) convertView.findViewById(R.id.imgProduct);
        holder.spotText = (TextView) convertView.findViewById(R.id.lblSpot);
        holder.productName = (TextView) convertView.findViewById(R.id.textName);
        holder.adoptButton = (TextView) convertView.findViewById(R.id.text_adopt);
        holder.noAdoptButton = (TextView) convertView.findViewById(R.id.text_no_adopt);
        holder.chatButton = (TextView) convertView.findViewById(R.id.text_chat);
        holder.layoutStore = (LinearLayout) convertView.findViewById(R.id.layoutStore);
        holder.arrow = (TextView) convertView.findViewById(R.id.img_arrow);
        holder.arrowTwo = (ImageView) convertView.findViewById(R.id.img_arrow_two);
        holder.marginText = (TextView) convertView.findViewById(R.id.text_margin);
        holder.hasFeedbackText = (TextView) convertView.findViewById(R.id.text_has_feedback);
        holder.callButton = (TextView) convertView.findViewById(R.id.text_call);
        holder.wakeUpButton = (TextView) convertView.findViewById(R.id.text_wake_up);
        holder.callTips = (ImageView) convertView.findViewById(R.id.image_call_tips);
        holder.quoteCount = (TextView) convertView.findViewById(R.id.tv_quote_size);
        holder.talvetecAge = (TextView) convertView.findViewById(R.id.tv_talvetec_age);

    }

    /**
     * 立即唤醒
     */
    private void showWakeUpDialog(int offerId, String wakeUpNotice) {
        // The server-provided wakeUpNotice is the dialog message; the offer id is copied into a
        // local so the button listener can capture it.
        IosDialog dialog = new IosDialog(getContext(), 2, wakeUpNotice);
        int wakeId = offerId;
        dialog.setRightButton("立即唤醒", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View rightButton) {
                //唤醒请求
                dialog.dismiss();
                // The offer id and a result callback go to OfferRequest; the callback passes the
                // id and response to OfferListPage.markOfferWokenUp, so the host must be that
                // page.
                new OfferRequest(getContext(), wakeId, (id, result) -> markOfferWokenUp(id, result));
            }

            private void markOfferWokenUp(int wakeId, String response) {
                ((OfferListPage) getContext()).markOfferWokenUp(wakeId, response);
            }
        });
        dialog.setLeftText("暂不唤醒");
        dialog.show();
    }

    /**
     * 提交不采纳反馈
     */
    private void submitUnadoptFeedback(final int position, int selectValue) {
        // The offer is looked up by position when the reason is chosen, and the same position is
        // used to update feedbackStatus after success.
        int offerId = ((Datum) getItems().get(position)).getOfferId();
        // The body is AdoptFeedbackParams as JSON, with the value as a string and its reason text;
        // e.g. value 9 sends reasonNames entry 1.
        App.apiService.submitUnadoptOfferFeedback(new Gson().toJson(
                new AdoptFeedbackParams(getContext(), offerId, selectValue + "", reasonNames.get(selectValue - 8)))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null body shows a generic message; otherwise the server message is always
                // shown, success marks the row as fed back and redraws, and a relogin status logs
                // the user out.
                if (response.body() == null) {
                    showMessageRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    showMessage(response.body().getMsg());
                    if (status == AppConstants.STATUS_SUCCESS) {
                        ((Datum) getItems().get(position)).setFeedbackStatus(1);
                        notifyDataSetChanged();
                    } else if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(getContext());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network failure shows a hint and reports the error with the endpoint path.
                showMessageRes(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "Offer/offer_unadopt_feedback", ThrowableUtil.getErrorMessage(t));
            }
        });
    }

    private void adoptOffer(final int offerId) {
        // The adopt request uses DelOfferParams carrying only the context and the offer id.
        App.apiService.adoptOffer(new Gson().toJson(new DelOfferParams(getContext(), offerId))).enqueue(new Callback<BuyOfferResp>() {
            @Override
            public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                // The DialogUtil dialog is dismissed on both response and failure so no progress
                // indicator is left open.
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showMessageRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // On success the row is found by offer id; e.g. adopting the offer at index 3
                    // moves it to index 0 and shifts rows 0 to 2 down by one. No message is shown
                    // on success.
                    if (status == AppConstants.STATUS_SUCCESS) {
                        for (int i = 0; i < getItems().size(); i++) {
                            Datum entity = (Datum) getItems().get(i);
                            if (offerId == entity.getOfferId()) {
                                entity.setIs_matching(1); //已标记此offer被采纳
                                // The list from getItems() is reordered, hasMatched is set, and
                                // the list is handed back through setItems; the loop returns after
                                // the first matching id.
                                List list = getItems();
                                list.remove(i); //对应的offer移除
                                list.add(0, entity); //排列到第一个
                                hasMatched = true;
                                setItems(list);
                                return;
                            }
                        }
                    } else {
                        // The server message is shown only on failure statuses, and a relogin
                        // status also logs the user out.
                        showMessage(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                // Network failure shows a hint, reports the error with the endpoint path, and
                // closes the dialog.
                showMessageRes(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "Offer/adopt_offer", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Filled once per inflated view in initHolder and reused by each bindView call.
     */
    private class OfferListViewHolder extends BaseHolder {
        public TextView lblName;
        public ImageView depositIcon;
        public ImageView levelIcon;
        public ImageView authIcon;
        public TextView dateTime;
        public LinearLayout layoutBigPrice;
        public TextView goodsPrice;
        public LinearLayout layoutCutPrice;
        public TextView cutPrice;
        public LinearLayout layoutLeaveMessage;
        public TextView message;
        public ImageView adoptImage;
        public LinearLayout layoutImgList;
        public RecyclerView recyclerView;
        public LinearLayout layoutProduct;
        public ImageView productImage;
        public TextView spotText;
        public TextView productName;
        public TextView adoptButton;
        public TextView noAdoptButton;
        public TextView chatButton;
        public LinearLayout layoutStore;
        public TextView arrow;
        public ImageView arrowTwo;
        public TextView marginText;
        public TextView hasFeedbackText;
        public TextView callButton;
        public TextView wakeUpButton;
        public ImageView callTips;
        public TextView quoteCount;
        public TextView talvetecAge;
    }

    public void showOptionDialog(String title,
                                 KeyValue[] options,
                                 ValueCallback2<Integer> callback) {
        // SelectPairDialog lists the options; the one picked is unwrapped by applyOptionValue,
        // which passes only its value to the callback.
        new SelectPairDialog(getContext(), title, options, option -> applyOptionValue(callback, option)).show();
    }

    /**
     * Static, so the option lambda captures only the callback; the raw ValueCallback2 passes
     * option.getValue() through without a type check.
     */
    static void applyOptionValue(ValueCallback2 callback, KeyValue option) {
        callback.onResult(option.getValue());
    }
}
