/*
 * Shows one offer's details. It reads the detail type and offer id from the launching intent,
 * fetches the offer asynchronously, then fills the layout in bindOfferDetail from the returned
 * Result. That Result is kept in offerDetail and read by most click actions. Type 2 shows the
 * offerer's store card with the adopt and not-suitable buttons, while other types show the audit
 * state, the re-offer button and the my-offer marker. Adopting, sending a not-suitable reason and
 * waking up each post a request and, on success, patch offerDetail and the affected views in place
 * instead of reloading the page.
 */
package com.hx.sobu.ui.quote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.option.ComplaintReason;
import com.hx.sobu.data.params.AdoptFeedbackParams;
import com.hx.sobu.data.params.DelOfferParams;
import com.hx.sobu.data.params.OfferParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.request.OfferRequest;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.buyofferresp.BuyOfferResp;
import com.hx.sobu.data.response.offerdetailresp.ImgList;
import com.hx.sobu.data.response.offerdetailresp.OfferDetailResp;
import com.hx.sobu.data.response.offerdetailresp.Result;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.ui.adapter.OfferDetailImageAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.select.SelectAssociatedProductPage;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOfferDetailPage extends Page {
    /**
     * Built once in onLoadState from the intent's type and offer_id; its offer_id is reused by the
     * adopt, feedback and wake-up-event paths.
     */
    private OfferParams offerParams;
    /**
     * Null until loadOfferDetail gets a success status. Every bound view and most click handlers
     * read from it, and adopt, feedback and wake-up success write their new state back into it.
     */
    private Result offerDetail;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_button_bar)
    View view_button_bar;
    @BindView(R.id.text_adopt)
    TextView text_adopt;
    @BindView(R.id.text_has_feedback)
    TextView text_has_feedback;
    @BindView(R.id.text_no_adopt)
    TextView text_no_adopt;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    private OfferDetailImageAdapter imageAdapter;
    /**
     * 1 is the intent default. Value 2 selects the store-card layout with adopt buttons and makes
     * openChat target the offerer; any other value targets the buyer and shows the audit/my-offer
     * layout.
     */
    private int offerType;//报价详情类型
    /**
     * Reason descriptions in a fixed order; submitUnadoptFeedback indexes this list with reason
     * code minus 8, so the order here must line up with those codes.
     */
    private List<String> seasonList;

    @BindView(R.id.lblStatus)
    TextView lblStatus;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.lblRemark)
    TextView lblRemark;
    @BindView(R.id.lblSpot)
    TextView lblSpot;
    @BindView(R.id.lblGoodsPrice)
    TextView lblGoodsPrice;
    @BindView(R.id.lblCutPrice)
    TextView lblCutPrice;
    @BindView(R.id.lblDatetime)
    TextView lblDatetime;
    @BindView(R.id.lblHasRead)
    TextView lblHasRead;
    @BindView(R.id.layoutImgList)
    LinearLayout layoutImgList;
    @BindView(R.id.layoutProduct)
    LinearLayout layoutProduct;
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.layoutLeaveMessage)
    LinearLayout layoutLeaveMessage;
    @BindView(R.id.text_message)
    TextView textMessage;
    @BindView(R.id.lblIsCustomize)
    TextView lblIsCustomize;
    @BindView(R.id.layoutStore)
    LinearLayout layoutStore;
    @BindView(R.id.layoutCutPrice)
    LinearLayout layoutCutPrice;
    @BindView(R.id.layoutBigPrice)
    LinearLayout layoutBigPrice;
    @BindView(R.id.tv_quote_size)
    TextView tvQuoteSize;
    @BindView(R.id.tv_talvetec_age)
    TextView tvTalvetecAge;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.text_margin)
    TextView textMargin;
    @BindView(R.id.imgDeposit)
    ImageView imgDeposit;
    @BindView(R.id.imgLevel)
    ImageView imgLevel;
    @BindView(R.id.imgAuth)
    ImageView imgAuth;
    @BindView(R.id.audit_status)
    TextView auditStatus;
    @BindView(R.id.text_my_offer)
    TextView textMyOffer;
    @BindView(R.id.adopt_quotation)
    ImageView adoptQuotation;
    @BindView(R.id.text_offer_again)
    TextView textOfferAgain;
    @BindView(R.id.layout_go_purchase)
    LinearLayout layoutGoPurchase;
    @BindView(R.id.lblDatetime_my)
    TextView lblDatetimeMy;

    @BindView(R.id.text_chat)
    TextView textChat;
    @BindView(R.id.text_call)
    TextView textCall;
    @BindView(R.id.text_wake_up)
    TextView textWakeUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and binding must come before
        // onLoadState, because the load it starts ends in bindOfferDetail writing to the bound
        // views.
        setContentView(R.layout.new_offer_detail_pg);

        ButterKnife.bind(this);

        onLoadState(savedInstanceState);

        setTitle("报价详情");
        // Filled after the detail request is enqueued; that is enough because the list is read
        // only after a user picks a not-suitable reason. Example: reason 8 reads index 0
        // (SEASON_1), reason 12 reads index 4 (SEASON_OTHER).
        seasonList = new ArrayList<>();
        seasonList.add(ComplaintReason.SEASON_1.getDescription());
        seasonList.add(ComplaintReason.SEASON_2.getDescription());
        seasonList.add(ComplaintReason.SEASON_3.getDescription());
        seasonList.add(ComplaintReason.SEASON_4.getDescription());
        seasonList.add(ComplaintReason.SEASON_OTHER.getDescription());
    }

    @Override
    protected boolean useEventBus() {
        // Opts this page into the event bus; getEventBus below is the subscriber that depends on
        // it.
        return true;
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        // Missing extras fall back to type 1 and offer id 0, and the detail request is sent with
        // whatever results.
        offerType = getIntent().getIntExtra("type", 1);
        offerParams = new OfferParams(offerType, getIntent().getIntExtra("offer_id", 0));

        loadOfferDetail();
    }

    @Override
    @OnClick(value = {
            R.id.layoutProduct,
            R.id.text_adopt,
            R.id.text_no_adopt,
            R.id.text_chat,
            R.id.text_call,
            R.id.text_offer_again,
            R.id.layoutStore,
            R.id.tv_chat,
            R.id.layout_go_purchase,
            R.id.text_wake_up,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens product selection for the same purchase request with is_first set; it does
            // nothing until the detail has loaded.
            case R.id.text_offer_again:
                //重新报价
                if (offerDetail != null) {
                    Intent intent = new Intent(this, SelectAssociatedProductPage.class);
                    intent.putExtra("buyid", offerDetail.getBuy_id());
                    intent.putExtra("is_customize", offerDetail.getStatus());
                    intent.putExtra("is_first", true);
                    intent.putExtra("product_type", offerDetail.getProductType());
                    startActivity(intent);
                }
                break;
            case R.id.text_adopt:
                //采纳
                IosDialog dialog = new IosDialog(this, 2, "确定采纳该报价？", "采纳后将会标记为已找到并结束找布，\n同时为该供应商提升被采纳率。");
                dialog.setRightListener(new IosDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                        adoptOffer();
                    }
                });
                dialog.show();
                break;
            case R.id.text_no_adopt:
                //不符合原因
                showOptionDialog(
                        "反馈不符合原因",
                        ComplaintReason.values(),
                        value -> submitUnadoptFeedback(value));
                break;
            case R.id.layoutProduct:
                //查看商品详情
                Intent ii = new Intent(this, ProductNewDetailPage.class);
                // Opens the linked product with scene 20. This button is visible only when
                // bindOfferDetail found a product with an id above 0.
                ii.putExtra("proid", offerDetail.getProduct().getProId());
                ii.putExtra("scene", 20);
                startActivity(ii);
                break;
            case R.id.text_chat:
                //找布判断聊天入口
                checkChatEntry();
                break;
            case R.id.tv_chat:
                //聊一聊
                openChat();
                break;
            case R.id.text_call:
                ContactUtils.callPhone(NewOfferDetailPage.this, offerDetail.getPhone());
                break;
            case R.id.layoutStore:
                //店铺
                Intent intentStore = new Intent(this, StorePage.class);
                intentStore.putExtra("uid", offerDetail.getOffererId());
                startActivity(intentStore);
                break;
            case R.id.layout_go_purchase:
                //去求购页面
                if (offerDetail != null) {
                    intentStore = new Intent(this, PurchaseDetailPage.class);
                    intentStore.putExtra("buy_id", offerDetail.getBuy_id());
                    startActivity(intentStore);
                }
                break;
            case R.id.text_wake_up:
                // The tap goes to the in-app dialog only when the tracker holds the offer_wakeup
                // event and the status is 2 (gold button). Otherwise it opens the wake-up web page
                // with the offer id appended, e.g. the configured URL followed by ?offer_id=57.
                if (EventTracker.hasEvent(this, "com.hx.sobu.offer_wakeup") && offerDetail.getWakeUpStatus() == 2) {
                    showWakeUpDialog(offerDetail.getOfferId(), offerDetail.getWakeUpNotice());
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", App.getWebList().getQuickly_wake_up() + "?offer_id=" + offerDetail.getOfferId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The lambda's Integer argument selects this overload without boxing; the cast then routes the
     * call to the int version, which does the work.
     */
    private void submitUnadoptFeedback(Integer deleteReason) {
        submitUnadoptFeedback((int) deleteReason);
    }

    private void showWakeUpDialog(final int id, String notice) {
        // The notice from offerDetail is the dialog message; only the right button acts, and the
        // left one is relabelled as the decline choice.
        IosDialog dialog = new IosDialog(this, 2, notice);
        dialog.setRightButton("立即唤醒", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
                // The callback ignores the returned id and forwards only the notice. A success
                // then switches the bar to the call button through onWakeUpSuccess.
                new OfferRequest(NewOfferDetailPage.this, id, (wakeUpId, wakeUpNotice) -> wakeUp(wakeUpId, wakeUpNotice));
            }

            private void wakeUp(int id, String notice) {
                onWakeUpSuccess(notice);
            }
        });
        dialog.setLeftText("暂不唤醒");
        dialog.show();
    }


    /**
     * 找布判断聊天入口
     */
    private void checkChatEntry() {
        // When getPageSize() returns 1, the user must have certification status 1 or user_verify 1
        // before the bond check; otherwise the login-required prompt shows and no chat opens.
        if (App.getInstance().getPageSize() == 1) {
            //已认证或审核通过
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                checkBondAndChat();
            } else {
                PromptDialogs.showLoginRequiredDialog(NewOfferDetailPage.this);
            }
        } else {
            checkBondAndChat();
        }
    }

    /**
     * 判断保证金并进行聊天
     */
    private void checkBondAndChat() {
        // When getPageIndex() returns 1, the bond pay status decides. At -1 the margin prompt
        // shows, at 1 the top-up prompt shows, at 0 or 2 the chat opens, and any other value does
        // nothing.
        if (App.getInstance().getPageIndex() == 1) {
            switch (AppSession.currentUser.getBondPayStatus()) {
                case -1:
                    PromptDialogs.showMarginRequiredDialog(NewOfferDetailPage.this);
                    break;
                case 0:
                    openChat();
                    break;
                case 1:
                    PromptDialogs.showTopUpDialog(NewOfferDetailPage.this);
                    break;
                case 2:
                    openChat();
                    break;
                default:
                    break;
            }
        } else {
            openChat();
        }
    }

    /**
     * Chat type 8 always carries the whole offer as JSON under entity. Type 1 addresses the buyer
     * and adds the purchase id; other types address the offerer and pass the offerer's role.
     */
    private void openChat() {
        Intent intent = new Intent(this, ChatPage.class);
        if (offerType == 1) {
            intent.putExtra("oid", offerDetail.getUserId());
            intent.putExtra("oname", offerDetail.getBuyer_name());
            intent.putExtra("head", offerDetail.getBuy_portrait());
            intent.putExtra("offer_type", 1);
            intent.putExtra("bid", offerDetail.getBuy_id());
        } else {
            intent.putExtra("oid", offerDetail.getOffererId());
            intent.putExtra("oname", offerDetail.getName());
            intent.putExtra("head", offerDetail.getPortrait());
            intent.putExtra("role", offerDetail.getRole());
        }
        intent.putExtra("type", 8);
        Gson gson = new Gson();
        intent.putExtra("entity", gson.toJson(offerDetail));
        startActivity(intent);
    }

    /**
     * 请求报价详情
     */
    private void loadOfferDetail() {
        // The loading dialog stays up until either callback dismisses it; onResponse dismisses it
        // before checking the body, so even a null body clears it.
        DialogUtil.showDialog(NewOfferDetailPage.this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        Call<OfferDetailResp> call = App.apiService.getOfferDetail(gson.toJson(offerParams));
        call.enqueue(new Callback<OfferDetailResp>() {
            @Override
            public void onResponse(Call<OfferDetailResp> call, Response<OfferDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                // Only a success status stores the result and binds it. The logout status shows
                // the server message and then ends the session; any other status only shows the
                // message, leaving the page unfilled.
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    offerDetail = response.body().getResult();
                    bindOfferDetail();
                } else if (status == AppConstants.STATUS_LOGOUT) {
                    showToast(response.body().getMsg());
                    AppSession.logout2(NewOfferDetailPage.this);
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<OfferDetailResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Failures are reported under the endpoint name so they can be told apart from the
                // adopt and feedback failures reported below.
                new ErrorReporter(NewOfferDetailPage.this, "Offer/get_offer_info", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 绑定报价详情
     */
    private void bindOfferDetail() {
        /**
         * 采购商图像
         */
        ImageLoader.load(this, imgIcon, Uri.parse(UrlUtils.resolveUrl(offerDetail.getPic(), AppConstants.IMAGE_BASE_URL)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        //商品说明
        lblRemark.setText(offerDetail.getRemark());
        //上架时间

        lblDatetime.setText(TimeUtils.formatShortTime(offerDetail.getOfferTime()));
        //报价状态
        String status = offerDetail.getBStatus() == 1 ? "已找到" : "寻找中";
        // A BStatus of 1 reads as found; every other value, including 0, reads as still searching.
        lblStatus.setText("状态：" + status);
        if (offerDetail.getIsread() == 1) {
            //供货已读
            lblHasRead.setVisibility(View.VISIBLE);
        } else {
            lblHasRead.setVisibility(View.GONE);
        }
        // Type 2 fills the offerer's store card and decides the adopt and feedback buttons from
        // is_matching and feedbackStatus. For example, is_matching 2 with feedbackStatus 0 hides
        // adopt and shows the not-suitable button.
        if (offerType == 2) {
            lblDatetimeMy.setText(TimeUtils.formatShortTime(offerDetail.getOfferTime()));
            //店铺信息
            layoutStore.setVisibility(View.VISIBLE);
            tvQuoteSize.setText("报价 " + offerDetail.getOffer_count());
            tvTalvetecAge.setText("搜布龄 " + offerDetail.getTalvetec_age() + "天");
            lblName.setText(offerDetail.getName());
            StoreCardBinder.bindSupplyCard(offerDetail.getSafePrice(), offerDetail.getDepositType(),
                    offerDetail.getLevel(), offerDetail.getCertification(),
                    textMargin, imgDeposit, imgLevel, imgAuth);
            view_button_bar.setVisibility(View.VISIBLE);
            // Other is_matching values match neither branch and leave the three buttons in their
            // layout default state.
            if (offerDetail.getIs_matching() == 0 || offerDetail.getIs_matching() == 2) {
                //匹配类型(0未匹配，1已匹配，2买家不感兴趣）
                if (offerDetail.getIs_matching() == 0) {
                    text_adopt.setVisibility(View.VISIBLE);
                } else {
                    text_adopt.setVisibility(View.GONE);
                }
                //供货不符合原因状态 0=未反馈，1=已反馈
                if (offerDetail.getFeedbackStatus() == 1) {
                    text_has_feedback.setVisibility(View.VISIBLE);
                    text_no_adopt.setVisibility(View.GONE);
                } else {
                    text_has_feedback.setVisibility(View.GONE);
                    text_no_adopt.setVisibility(View.VISIBLE);
                }
            } else if (offerDetail.getIs_matching() == 1) {
                //匹配类型(0未匹配，1已匹配，2买家不感兴趣）
                text_adopt.setVisibility(View.GONE);
                text_no_adopt.setVisibility(View.GONE);
                text_has_feedback.setVisibility(View.GONE);
            }
        } else {
            // Audit 0 shows a pending badge. Audit 2 shows a failed badge and offers re-quoting
            // only while BStatus is 0. Other audit values show no badge.
            lblDatetimeMy.setVisibility(View.GONE);
            if (offerDetail.getIs_audit() == 0) {
                auditStatus.setText("审核中");
                auditStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange_left_12));
                auditStatus.setVisibility(View.VISIBLE);
            } else if (offerDetail.getIs_audit() == 2) {
                if (offerDetail.getBStatus() == 0) {
                    textOfferAgain.setVisibility(View.VISIBLE);
                } else {
                    textOfferAgain.setVisibility(View.GONE);
                }
                auditStatus.setText("审核失败");
                auditStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_red_left_12));
                auditStatus.setVisibility(View.VISIBLE);
            }

            textChat.setVisibility(View.VISIBLE);
            view_button_bar.setVisibility(View.GONE);
            textMyOffer.setVisibility(View.VISIBLE);
        }
        // The adopted stamp is only ever turned on here; adoptOffer also turns it on after a
        // successful adopt.
        if (offerDetail.getIs_matching() == 1) {
            adoptQuotation.setVisibility(View.VISIBLE);
        }

        //图片列表
        if (offerDetail.getImgList().size() > 0) {
            // 4 dp is converted to pixels for the grid gap; at a density of 3.0 that is 12 px.
            float width = (float) 4;
            float dpWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                    getResources().getDisplayMetrics());
            mRecyclerView.addItemDecoration(new GridSpacesItemDecoration((int) dpWidth));
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            mRecyclerView.setLayoutManager(manager);
            List<ImgList> imgList = new ArrayList<>();
            // At most four thumbnails are shown, in a four-column grid. With 7 images only the
            // first four are listed, while the adapter still receives all 7 as its full list.
            if (offerDetail.getImgList().size() > 4) {
                for (int i = 0; i < 4; i++) {
                    imgList.add(offerDetail.getImgList().get(i));
                }
            } else {
                imgList = offerDetail.getImgList();
            }

            imageAdapter = new OfferDetailImageAdapter(this, imgList, offerDetail.getStatus(), offerDetail.getImgList());
            mRecyclerView.setAdapter(imageAdapter);
            layoutImgList.setVisibility(View.VISIBLE);
        }
        /**
         * 商品信息
         */
        if (offerDetail.getProduct() != null && offerDetail.getProduct().getProId() > 0) {
            layoutProduct.setVisibility(View.VISIBLE);
            ImageLoader.load(this, imgProduct, Uri.parse(UrlUtils.resolveUrl(offerDetail.getProduct().getCover(),
                    AppConstants.IMAGE_BASE_URL)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            textName.setText(offerDetail.getProduct().getName());
        }
        //定做/现货
        String spot = offerDetail.getStatus() == 1 ? "定做" : "现货";
        lblSpot.setText(spot);

        //报价金额
        if (!TextUtils.isEmpty(offerDetail.getOfferPrice()) && Double.valueOf(offerDetail.getOfferPrice()) > 0) {
            layoutBigPrice.setVisibility(View.VISIBLE);
            lblGoodsPrice.setText("￥" + offerDetail.getOfferPrice() + offerDetail.getUnits());
        }

        //剪样金额
        if (!TextUtils.isEmpty(offerDetail.getCutPrice()) && Double.valueOf(offerDetail.getCutPrice()) > 0) {
            layoutCutPrice.setVisibility(View.VISIBLE);
            lblCutPrice.setText("￥" + offerDetail.getCutPrice() + offerDetail.getCut_units());
        }
        //定制需求
        if (offerDetail.getIsCustomize() == 1) {
            lblIsCustomize.setVisibility(View.VISIBLE);
        } else {
            lblIsCustomize.setVisibility(View.GONE);
        }
        //留言
        if (!offerDetail.getOfferContent().isEmpty()) {
            layoutLeaveMessage.setVisibility(View.VISIBLE);
            textMessage.setText(offerDetail.getOfferContent());
        } else {
            layoutLeaveMessage.setVisibility(View.GONE);
            textMessage.setText("");
        }
        // Role 2 sends the get_red_count broadcast and every other role sends refreshlist, each
        // once per successful load.
        if (AppSession.currentUser.getRole() == 2) {
            sendBroadcast(new Intent("get_red_count"));
        } else {
            sendBroadcast(new Intent("refreshlist"));
        }
        // Status 1 shows a plain wake-up button, status 2 a gold one, and status 3 replaces it
        // with the call button. Any other value hides both, so neither a call nor a wake-up is
        // offered.
        switch (offerDetail.getWakeUpStatus()) {
            case 1:
                textCall.setVisibility(View.GONE);
                textWakeUp.setVisibility(View.VISIBLE);
                textWakeUp.setTextColor(getResources().getColor(R.color.text_333333));
                textWakeUp.setBackgroundResource(R.drawable.layout_redius);
                break;
            case 2:
                textCall.setVisibility(View.GONE);
                textWakeUp.setVisibility(View.VISIBLE);
                textWakeUp.setTextColor(getResources().getColor(R.color.text_brown_5B4609));
                textWakeUp.setBackgroundResource(R.drawable.layout_redius_offer_wakeup_gold);
                break;
            case 3:
                textCall.setVisibility(View.VISIBLE);
                textWakeUp.setVisibility(View.GONE);
                break;
            default:
                textCall.setVisibility(View.GONE);
                textWakeUp.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 采纳报价
     */
    private void adoptOffer() {
        // The adopt request carries only the offer id from offerParams, so it does not depend on
        // offerDetail having loaded.
        DelOfferParams adoptOfferParams = new DelOfferParams(NewOfferDetailPage.this, offerParams.offer_id);
        Gson gson = new Gson();
        Call<BuyOfferResp> call = App.apiService.adoptOffer(gson.toJson(adoptOfferParams));
        call.enqueue(new Callback<BuyOfferResp>() {
            @Override
            public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    // On success the local model and the views are set to the is_matching 1 state,
                    // the same result bindOfferDetail gives, so the page needs no reload.
                    offerDetail.setIs_matching(1);
                    text_adopt.setVisibility(View.GONE);
                    text_has_feedback.setVisibility(View.GONE);
                    text_no_adopt.setVisibility(View.GONE);
                    adoptQuotation.setVisibility(View.VISIBLE);
                } else {
                    // Every failed status shows the server message first; the logout status then
                    // also ends the session.
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_LOGOUT) {
                        AppSession.logout2(NewOfferDetailPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(NewOfferDetailPage.this, "Offer/adopt_offer", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 反馈不符合原因
     */
    private void submitUnadoptFeedback(int deleteReason) {
        // The reason is sent both as a numeric string and as the matching description from
        // seasonList. A code of 10 sends "10" with the description at index 2, so codes must lie
        // between 8 and 12.
        AdoptFeedbackParams unadoptFeedbackParams = new AdoptFeedbackParams(NewOfferDetailPage.this, offerParams.offer_id,
                deleteReason + "", seasonList.get(deleteReason - 8));
        Gson gson = new Gson();
        Call<BaseResponse> call = App.apiService.submitUnadoptOfferFeedback(gson.toJson(unadoptFeedbackParams));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // The server message is shown for every non-null body, whether or not the call
                // succeeded.
                showToast(response.body().getMsg());
                if (status == AppConstants.STATUS_SUCCESS) {
                    // Marking feedback as sent swaps the not-suitable button for the has-feedback
                    // label, the same result bindOfferDetail gives for feedbackStatus 1.
                    offerDetail.setFeedbackStatus(1);
                    text_has_feedback.setVisibility(View.VISIBLE);
                    text_no_adopt.setVisibility(View.GONE);
                } else if (status == AppConstants.STATUS_LOGOUT) {
                    AppSession.logout2(NewOfferDetailPage.this);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(NewOfferDetailPage.this, "Offer/offer_unadopt_feedback", ThrowableUtil.describe(t));
            }
        });
    }

    public void showOptionDialog(String title, KeyValue[] options, ValueCallback2<Integer> action) {
        // Each option picked in the pair dialog passes through notifyChoice, which unwraps it
        // before calling the action.
        SelectPairDialog dlg = new SelectPairDialog(this, title, options,
                option -> notifyChoice(action, option));
        dlg.show();
    }

    static void notifyChoice(ValueCallback2<Integer> action, KeyValue option) {
        // The option's value must be an Integer for this cast; the unwrapped value is what reaches
        // the caller's callback.
        action.onResult((Integer) option.getValue());
    }

    private void onWakeUpSuccess(String notice) {
        // Setting status 3 makes later wake-up checks and the view state agree with case 3 of
        // bindOfferDetail. An empty notice falls back to the default success toast.
        offerDetail.setWakeUpStatus(3);
        textCall.setVisibility(View.VISIBLE);
        textWakeUp.setVisibility(View.GONE);
        if (TextUtils.isEmpty(notice)) {
            showToast("唤醒成功，已为您激活电话");
        } else {
            showToast(notice);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Event event) {
        // Only a wake-up finish event whose Integer payload equals this page's offer id counts,
        // and only on a type 2 page. The empty notice then produces the default toast.
        if (event.getType() == EventType.WAKEUP_SERVICE_FINISH
                && ((Integer) event.getData()).intValue() == offerParams.offer_id && offerType == 2) {
            onWakeUpSuccess("");
        }
    }
}
