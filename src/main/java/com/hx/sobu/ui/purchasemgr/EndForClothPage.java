/*
 * A screen for ending a cloth-sourcing request. The launching intent picks one of four modes, each
 * with its own survey. In mode 1 the page loads the offers received for the bid and lets the user
 * adopt one or mark none as matching. In the other modes the user ticks reasons. The clicks build
 * up one shared EndUpdateParams, which submitEndUpdate posts once the user finishes. The WeChat
 * and SMS invite buttons each report an invite to the server at most once per page instance.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.EndUpdateParams;
import com.hx.sobu.data.params.OfferBidParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.buyofferresp.BuyOfferResp;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.data.response.changestatusresp.RecProductList;
import com.hx.sobu.ui.adapter.EndOfferAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.WeChatShareHelper;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.common.widget.MyListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EndForClothPage extends Page implements AdapterView.OnItemClickListener {

    @BindView(R.id.btnBack)
    TextView btnBack;

    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_tips)
    TextView textTips;
    @BindView(R.id.imgReason1)
    ImageView imgReason1;
    @BindView(R.id.imgReason2)
    ImageView imgReason2;
    @BindView(R.id.imgReason3)
    ImageView imgReason3;
    @BindView(R.id.imgReason4)
    ImageView imgReason4;
    @BindView(R.id.imgReason5)
    ImageView imgReason5;
    @BindView(R.id.imgReasonOffline)
    ImageView imgReasonOffline;

    @BindView(R.id.layoutReason1)
    LinearLayout layoutReason1;
    @BindView(R.id.layoutReason2)
    LinearLayout layoutReason2;
    @BindView(R.id.layoutReason3)
    LinearLayout layoutReason3;
    @BindView(R.id.layoutReason4)
    LinearLayout layoutReason4;
    @BindView(R.id.layoutReason5)
    LinearLayout layoutReason5;

    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;
    @BindView(R.id.text_offer)
    TextView textOffer;
    @BindView(R.id.img_all_not)
    ImageView imgAllNot;

    @BindView(R.id.myListView)
    MyListView myListView;
    @BindView(R.id.text_wechat)
    TextView textWechat;
    @BindView(R.id.text_sms)
    TextView textSms;
    @BindView(R.id.reason1)
    LinearLayout reason1;
    @BindView(R.id.reason2)
    LinearLayout reason2;
    @BindView(R.id.reason3)
    LinearLayout reason3;
    @BindView(R.id.reason4)
    LinearLayout reason4;
    @BindView(R.id.reason5)
    LinearLayout reason5;
    @BindView(R.id.reason_offline)
    LinearLayout reason_offline;
    @BindView(R.id.text_tips2)
    TextView textTips2;
    /**
     * Set from the "is_earnest" extra. After a successful submit with no adopted offer, it makes
     * the page send the "sincere_gold_audit" broadcast.
     */
    private boolean isEarnest;

    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.text_finish)
    TextView textFinish;
    @BindView(R.id.myGridView)
    MyGridView myGridView;

    /**
     * Offers from the server in mode 1. It is null until loadOfferList succeeds, and each item's
     * select flag drives both the adapter and matching_offer_id.
     */
    private List<Datum> offerList;
    /**
     * Read by onItemClick in mode 4, but no code in this page ever assigns it.
     */
    private List<RecProductList> productList;
    private EndOfferAdapter offerAdapter;

    /**
     * Mode from the "type" extra, expected to be 1 to 4. The default 0 matches no case in
     * initView, so the layout is left as inflated. Since it is not above 1, no reason codes are
     * built on submit.
     */
    private int pageType;
    private int bidId;

    /**
     * Only switches the "none match" icon. Clearing offers and resetting the params happens on
     * every click of that row, whichever way it toggles.
     */
    private boolean allNotSelected = false;
    /**
     * The six reason flags map to codes 1 to 5 and 6 (offline) in not_find_reason. Reason 5 is
     * exclusive with the other five, which toggleReason enforces.
     */
    private boolean reason1Checked = false;
    private boolean reason2Checked = false;
    private boolean reason3Checked = false;
    private boolean reason4Checked = false;
    private boolean reason5Checked = false;
    private boolean reasonOfflineChecked = false;

    /**
     * These guard reportInviteCallback so repeated taps on one channel report only once. The two
     * channels are tracked separately, so sharing on both reports twice.
     */
    private boolean wechatShared = false;
    private boolean smsShared = false;

    private OfferBidParams offerBidParams;
    /**
     * Built in initView for every mode and mutated by clicks until submitted. Its fields
     * not_find_reason, matching_offer_id and online_find_type are all set here.
     */
    private EndUpdateParams endUpdateParams;

    @BindView(R.id.layoutSearchProduct)
    LinearLayout layoutSearchProduct;
    @BindView(R.id.img_search_product)
    ImageView imgSearchProduct;
    @BindView(R.id.layoutAllNot)
    LinearLayout layoutAllNot;
    @BindView(R.id.layoutOther)
    LinearLayout layoutOther;
    @BindView(R.id.img_other)
    ImageView imgOther;

    /**
     * Mutually exclusive with otherChecked: clicking either row clears the other's flag and icon.
     */
    private boolean searchProductChecked = false;
    private boolean otherChecked = false;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * ButterKnife.bind must run before initView, because initView writes to the bound views right
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.end_for_cloth_pg);

        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        super.initView();

        setTitleText("结束找布");

        // The "type" and "bid" extras default to 0 when absent, so a missing bid gives params
        // built with bidId 0.
        pageType = getIntent().getIntExtra("type", 0);
        bidId = getIntent().getIntExtra("bid", 0);
        isEarnest = getIntent().getBooleanExtra("is_earnest", false);

        // Created before the mode switch so every click handler and submitEndUpdate find it
        // non-null in any mode.
        endUpdateParams = new EndUpdateParams(this, bidId);

        textNum.getPaint().setFakeBoldText(true);

        switch (pageType) {
            case 1:
                // Only mode 1 builds the offer query params and loads offers. The tip texts and
                // reason rows for this mode are set later, in the load callback, according to
                // whether any offers came back.
                offerBidParams = new OfferBidParams(this, bidId);

                textTop.setText("织云上已找到货源");
                layoutTop.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.VISIBLE);
                // Mode 1 hides the "other" row, so online_find_type can be set only through the
                // offer list, the "none match" row and the search row.
                layoutOther.setVisibility(View.GONE);

                loadOfferList();
                break;

            // Mode 2 is the only mode that shows the offline reason row, so code 6 can be chosen
            // only here.
            case 2:
                textTop.setText("线下已找到符合货源");
                layoutTop.setVisibility(View.VISIBLE);

                textTips.setText("告诉我们不选择线上报价的原因\n以帮助我们做进一步的改进");
                textTips2.setText("完成选择，活跃度");
                layoutReason3.setVisibility(View.VISIBLE);
                reason_offline.setVisibility(View.VISIBLE);
                break;

            // Modes 3 and 4 share the same reason block as mode 2 and differ only in their texts.
            case 3:
                textTop.setText("没有符合需求的报价");
                layoutTop.setVisibility(View.VISIBLE);

                textTips.setText("告诉我们不符合原因，帮我们进一步改进");
                textTips2.setText("完成选择，活跃度");
                layoutReason3.setVisibility(View.VISIBLE);
                break;

            case 4:
                textTop.setText("不找了，不需要了");
                layoutTop.setVisibility(View.VISIBLE);

                textTips.setText("有收到报价哦，是什么原因不需要了呢？\n以帮助我们做进一步的改进");
                textTips2.setText("完成选择，活跃度");
                layoutReason3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.btnBack, R.id.text_finish, R.id.layoutAllNot,
            R.id.text_wechat, R.id.text_sms, R.id.reason1, R.id.reason2, R.id.reason3, R.id.reason4, R.id.reason_offline, R.id.reason5,
            R.id.layoutSearchProduct, R.id.layoutOther})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.text_finish:
                // Append the codes of the checked reasons before submitting
                if (pageType > 1) {
                    endUpdateParams.not_find_reason = "";
                    if (reason1Checked) {
                        endUpdateParams.not_find_reason += "1,";
                    }
                    if (reason2Checked) {
                        endUpdateParams.not_find_reason += "2,";
                    }
                    if (reason3Checked) {
                        endUpdateParams.not_find_reason += "3,";
                    }
                    if (reason4Checked) {
                        endUpdateParams.not_find_reason += "4,";
                    }
                    if (reason5Checked) {
                        endUpdateParams.not_find_reason += "5,";
                    }
                    if (reasonOfflineChecked) {
                        endUpdateParams.not_find_reason += "6";
                    }
                }

                // Mode 1 skips the reason block and submits whatever matching_offer_id and
                // online_find_type the clicks have left, possibly their initial values.
                submitEndUpdate();
                break;

            // Clears every offer selection so the list and the params agree with "none match". The
            // guards skip this when offers never loaded or came back empty, and offerAdapter
            // exists only in the non-empty case.
            case R.id.layoutAllNot:
                if (offerList != null) {
                    if (offerList.size() > 0) {
                        for (int i = 0; i < offerList.size(); i++) {
                            if (offerList.get(i).isSelect()) {
                                offerList.get(i).setSelect(false);
                            }
                        }
                        offerAdapter.notifyDataSetChanged();
                    }
                }

                // These two assignments run on both check and uncheck. Unchecking does not restore
                // a previous offer selection or find type.
                endUpdateParams.matching_offer_id = "";
                endUpdateParams.online_find_type = 1;

                if (!allNotSelected) {
                    imgAllNot.setImageResource(R.drawable.common_ico_check);

                    allNotSelected = true;
                } else {
                    imgAllNot.setImageResource(R.drawable.common_ico_uncheck);

                    allNotSelected = false;
                }
                break;

            case R.id.text_wechat:
                // The invite is reported on the first tap without waiting to learn whether the
                // share finished.
                WeChatShareHelper weChatShareHelper = new WeChatShareHelper(this, AppSession.wechatAppId);
                weChatShareHelper.shareAppToSession();

                if (!wechatShared) {
                    reportInviteCallback();
                    wechatShared = true;
                }
                break;

            case R.id.text_sms:
                // With no recipient after "smsto:", the user picks who to send to in the SMS app.
                // The body carries the invite text and download link.
                Uri uri = Uri.parse("smsto:");
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body", "找布卖布，快人一步！小工具带来大生意！快来一起用织云！" + "http://m.zhiyun.example/page/module/download-app.html");
                startActivity(it);

                if (!smsShared) {
                    reportInviteCallback();
                    smsShared = true;
                }
                break;

            case R.id.reason1:
                toggleReason(1);
                break;
            case R.id.reason2:
                toggleReason(2);
                break;
            case R.id.reason3:
                toggleReason(3);
                break;
            case R.id.reason4:
                toggleReason(4);
                break;
            // The offline row maps to code 6, not 5.
            case R.id.reason_offline:
                toggleReason(6);
                break;
            case R.id.reason5:
                toggleReason(5);
                break;

            // The search-product and other choices share online_find_type. Checking search sets 0,
            // unchecking sets 1. The other choice is cleared here, both its icon and otherChecked.
            case R.id.layoutSearchProduct:
                imgOther.setImageResource(R.drawable.common_ico_uncheck);
                otherChecked = false;

                if (searchProductChecked) {
                    endUpdateParams.online_find_type = 1;

                    searchProductChecked = false;
                    imgSearchProduct.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    endUpdateParams.online_find_type = 0;

                    searchProductChecked = true;
                    imgSearchProduct.setImageResource(R.drawable.common_ico_check);
                }
                break;

            // Checking other sets online_find_type to 2, unchecking sets 0. The search icon and
            // searchProductChecked are both cleared.
            case R.id.layoutOther:
                imgSearchProduct.setImageResource(R.drawable.common_ico_uncheck);
                searchProductChecked = false;

                if (otherChecked) {
                    imgOther.setImageResource(R.drawable.common_ico_uncheck);
                    endUpdateParams.online_find_type = 0;
                    otherChecked = false;
                } else {
                    imgOther.setImageResource(R.drawable.common_ico_check);
                    endUpdateParams.online_find_type = 2;
                    otherChecked = true;

                }
                break;
        }
    }

    /**
     * Fetches the offers for bidId and decides the mode-1 layout. With a non-empty list it shows
     * the offer chooser, sets up the adapter and registers this page for item clicks. With an
     * empty list it shows reason block 5 instead.
     */
    private void loadOfferList() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        retrofit2.Call<BuyOfferResp> call = App.apiService.getReceiveOfferBuyList(new Gson().toJson(offerBidParams));
        call.enqueue(new retrofit2.Callback<BuyOfferResp>() {
            @Override
            public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                // The dialog is dismissed before the body check so it never stays on screen after
                // a null body.
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // This replaces offerList. Later clicks read the list, and the adapter shares
                    // the same reference.
                    offerList = response.body().getResult().getData();
                    if (offerList != null && offerList.size() > 0) {
                        textTips.setText("请选择并采纳已合作的报价供应商");
                        textTips2.setText("完成关联供应商，活跃度");
                        layoutReason1.setVisibility(View.VISIBLE);

                        offerAdapter = new EndOfferAdapter(EndForClothPage.this, offerList);
                        myListView.setAdapter(offerAdapter);
                        myListView.setOnItemClickListener(EndForClothPage.this);

                        // Shows the offer count, for example "3" for three offers.
                        textOffer.setText("" + offerList.size());
                    } else {
                        textTips.setText("无报价，能告诉我们找到货源的方式吗？");
                        textTips2.setText("完成选择，活跃度");
                        layoutReason5.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(response.body().getMsg());

                    // A relogin status shows the server message and then logs the session out.
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(EndForClothPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The failure is logged under the endpoint path alongside the throwable text, then
                // the dialog is dismissed.
                new ErrorReporter(EndForClothPage.this, "Offer/receive_offer_buy_list", ThrowableUtil.getErrorText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * In mode 1, clicking an offer selects it and makes it the only adopted offer. Each item is
     * cleared first, so the test that follows always finds the clicked item unselected and sets
     * it. At most one offer ends up selected, and clicking it again keeps it selected.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (pageType == 1) {
            for (int i = 0; i < offerList.size(); i++) {
                offerList.get(i).setSelect(false);
            }
            if (offerList.get(position).isSelect()) {
                offerList.get(position).setSelect(false);
            } else {
                offerList.get(position).setSelect(true);
            }
            offerAdapter.notifyDataSetChanged();
            // Adopting an offer undoes "none match" and sets online_find_type to 0.
            imgAllNot.setImageResource(R.drawable.common_ico_uncheck);
            allNotSelected = false;

            String offerIds = "";
            endUpdateParams.online_find_type = 0;

            // Gathers the ids of the selected offers followed by commas, then the last character
            // is cut off. For example, selecting offer 57 gives "57," and then "57".
            for (int i = 0; i < offerList.size(); i++) {
                if (offerList.get(i).isSelect()) {
                    offerIds += offerList.get(i).getOfferId() + ",";
                }
            }

            endUpdateParams.matching_offer_id = offerIds.substring(0, offerIds.length() - 1);
        } else if (pageType == 4) {
            Intent intent = new Intent(this, ProductNewDetailPage.class);
            intent.putExtra("proid", productList.get(position).getProId());
            intent.putExtra("scene", 21);

            startActivity(intent);
        }
    }

    /**
     * Flips one reason flag and its icon. Checking any of reasons 1 to 4 or offline clears reason
     * 5. Checking reason 5 clears all of the others. Unchecking never touches other flags. For
     * example, checking 1, then 3, then 5 leaves only reason 5 set.
     */
    private void toggleReason(int reason) {
        switch (reason) {
            case 1:
                if (reason1Checked) {
                    reason1Checked = false;
                    imgReason1.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reason1Checked = true;
                    imgReason1.setImageResource(R.drawable.common_ico_check);

                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 2:
                if (reason2Checked) {
                    reason2Checked = false;
                    imgReason2.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reason2Checked = true;
                    imgReason2.setImageResource(R.drawable.common_ico_check);

                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 3:
                if (reason3Checked) {
                    reason3Checked = false;
                    imgReason3.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reason3Checked = true;
                    imgReason3.setImageResource(R.drawable.common_ico_check);

                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 4:
                if (reason4Checked) {
                    reason4Checked = false;
                    imgReason4.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reason4Checked = true;
                    imgReason4.setImageResource(R.drawable.common_ico_check);

                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 5:
                if (reason5Checked) {
                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reason5Checked = true;
                    reason1Checked = false;
                    reason2Checked = false;
                    reason3Checked = false;
                    reason4Checked = false;
                    reasonOfflineChecked = false;

                    imgReason5.setImageResource(R.drawable.common_ico_check);
                    imgReason1.setImageResource(R.drawable.common_ico_uncheck);
                    imgReason2.setImageResource(R.drawable.common_ico_uncheck);
                    imgReason3.setImageResource(R.drawable.common_ico_uncheck);
                    imgReason4.setImageResource(R.drawable.common_ico_uncheck);
                    imgReasonOffline.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 6:
                if (reasonOfflineChecked) {
                    reasonOfflineChecked = false;
                    imgReasonOffline.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reasonOfflineChecked = true;
                    imgReasonOffline.setImageResource(R.drawable.common_ico_check);

                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;

        }

    }

    /**
     * Posts the accumulated endUpdateParams as JSON. Only a success closes the page. Errors and
     * failures leave it open, so the user can change choices and tap finish again.
     */
    private void submitEndUpdate() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        retrofit2.Call<BaseResponse> call = App.apiService.updateOverBuyInfo(new Gson().toJson(endUpdateParams));
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {

                    // An empty matching_offer_id, from "none match" or no offer click, counts as
                    // no adopted offer. TextUtils.isEmpty also treats null as empty.
                    if (isEarnest && TextUtils.isEmpty(endUpdateParams.matching_offer_id)) {
                        sendBroadcast(new Intent("sincere_gold_audit"));
                    }
                    // Only mode 1 asks listeners to refresh their lists.
                    if (pageType == 1) {
                        sendBroadcast(new Intent("refreshlist"));
                    }
                    finish();
                } else {
                    showToast(response.body().getMsg());

                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(EndForClothPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(EndForClothPage.this, "update_over_buy_info", ThrowableUtil.getErrorText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Reports an invite to the server with only the base request fields. On success nothing
     * happens here except dismissing the dialog.
     */
    private void reportInviteCallback() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        retrofit2.Call<BaseResponse> call = App.apiService.inviteFriendSuccessCallback(new Gson().toJson(new BaseRequest(this)));
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                // Only a non-OK status needs handling. It shows the message, and a relogin status
                // also logs out.
                if (status != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());

                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(EndForClothPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(EndForClothPage.this, "User/invite_friend_success_callback", ThrowableUtil.getErrorText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
