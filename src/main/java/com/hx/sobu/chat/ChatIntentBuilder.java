/*
 * Turns a notification into the Intent for the screen that should show it. buildIntentFromJson
 * reads a JSON string with an "id" field, and buildIntentFromMessage reads an IM message's
 * conversation peer and its first custom element. Both route on the same channel numbers, and most
 * channels open the same pages with the same extras. For peer ids above 600, both first call
 * refreshVerificationState, which rewrites the shared static verificationPending flag that then
 * chooses between ChatPage and HomePage. Either method returns null when no branch produces an
 * intent.
 */
package com.hx.sobu.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.entity.OrderMsgEntity;
import com.hx.sobu.data.request.UserInfoListRequest;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.comment.ReceivedEvaluateDetailPage;
import com.hx.sobu.ui.comment.SellerReplyDetailPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.message.FabricAssistantMsgPage;
import com.hx.sobu.ui.message.QuoteInviteMsgPage;
import com.hx.sobu.ui.message.TalvetecActivityPage;
import com.hx.sobu.ui.message.SupplierRecommendMsgPage;
import com.hx.sobu.ui.message.SystemMsgPage;
import com.hx.sobu.ui.message.UnknownChannelPage;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderMsgPage;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.ui.quote.NewOfferDetailPage;
import com.hx.sobu.util.AppSession;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatIntentBuilder {

    /**
     * Holds the result of the last refreshVerificationState call. It is static and
     * package-visible, so both builders share it, and it is only meaningful right after a refresh.
     */
    static boolean verificationPending = false;

    /**
     * Parses extraMsg as a JSON object and routes on its integer id. Malformed JSON is logged and
     * null is returned, and branches that match no sub-case also leave the result null.
     */
    public static Intent buildIntentFromJson(Context context, String extraMsg) {
        Intent intent = null;
        try {
            // optInt returns the given default of 0 when a key is missing or not numeric, so
            // absent fields fall into the no-match paths.
            JSONObject jsonObject = new JSONObject(extraMsg);
            int id = jsonObject.optInt("id", 0);
            if (1 == id) {
                intent = new Intent(context, SystemMsgPage.class);
            } else if (2 == id) {
                int type = jsonObject.optInt("type", 0);
                int offerId = jsonObject.optInt("offer_id", 0);
                // Offer links need a positive offer_id and a type of 1 or 2, which is passed on as
                // the type extra. Any other combination yields null.
                if (offerId > 0) {
                    if (1 == type) {
                        intent = new Intent(context, NewOfferDetailPage.class);
                        intent.putExtra("offer_id", offerId);
                        intent.putExtra("type", 1);
                    } else if (2 == type) {
                        intent = new Intent(context, NewOfferDetailPage.class);
                        intent.putExtra("offer_id", offerId);
                        intent.putExtra("type", 2);
                    }
                }
            } else if (6 == id) {
                // The whole payload is read again with Gson into OrderMsgEntity. Type 1 selects
                // buyer-side screens and type 2 seller-side screens, each keyed by message_type.
                OrderMsgEntity orderMsgEntity = new Gson().fromJson(extraMsg, OrderMsgEntity.class);
                if (orderMsgEntity != null) {
                    if (orderMsgEntity.getType() == 1) {
                        if (orderMsgEntity.getMessage_type() == 1) {
                            // Order number "1" together with status "1" opens the order message
                            // list instead of a single order detail.
                            if (orderMsgEntity.getOrder_num().equals("1") && orderMsgEntity.getStatus().equals("1")) {
                                intent = new Intent(context, OrderMsgPage.class);
                            } else {
                                intent = new Intent(context, OrderBuyDetailPage.class);
                                intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                            }
                        } else if (orderMsgEntity.getMessage_type() == 2) {
                            intent = new Intent(context, WebViewActivity.class);
                            // Refund details open in a WebView at the configured buyer refund URL,
                            // with the session token and pre_id appended as query parameters.
                            // Message types 2 and 3 build the same URL.
                            intent.putExtra("url", App.getInstance().getBuyerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + orderMsgEntity.getPre_id());
                        } else if (orderMsgEntity.getMessage_type() == 3) {
                            intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", App.getInstance().getBuyerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + orderMsgEntity.getPre_id());
                        }
                    } else if (orderMsgEntity.getType() == 2) {
                        if (orderMsgEntity.getMessage_type() == 1) {
                            intent = new Intent(context, OrderSellDetailPage.class);
                            intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                        } else if (orderMsgEntity.getMessage_type() == 2) {
                            intent = new Intent(context, WebViewActivity.class);
                            // The seller branch uses the seller refund base URL and fills the
                            // pre_id parameter from getPer_id.
                            intent.putExtra("url", App.getInstance().getSellerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + orderMsgEntity.getPer_id());
                        } else if (orderMsgEntity.getMessage_type() == 3) {
                            intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", App.getInstance().getSellerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + orderMsgEntity.getPer_id());
                        }
                    }
                }
            } else if (7 == id) {
                int sco_id = jsonObject.optInt("sco_id", 0);
                int user_type = jsonObject.optInt("user_type", 0);
                int type = jsonObject.optInt("type", 0);
                // user_type 1 opens ReceivedEvaluateDetailPage and 2 opens SellerReplyDetailPage,
                // both with sco_id (0 if absent). Any other user type gives null.
                if (user_type == 1) {
                    intent = new Intent(context, ReceivedEvaluateDetailPage.class);
                    intent.putExtra("sco_id", sco_id);
                } else if (user_type == 2) {
                    intent = new Intent(context, SellerReplyDetailPage.class);
                    intent.putExtra("sco_id", sco_id);
                }
            } else if (8 == id) {
                intent = new Intent(context, TalvetecActivityPage.class);
            } else if (9 == id) {
                intent = new Intent(context, FabricAssistantMsgPage.class);
            } else if (10 == id) {
                intent = new Intent(context, SupplierRecommendMsgPage.class);
            } else if (11 == id) {
                intent = new Intent(context, QuoteInviteMsgPage.class);
            } else if (id > 600) {
                refreshVerificationState();
                if (verificationPending || AppSession.currentUser.getRole() == 1) {
                    // Role 1 goes to ChatPage whatever the verification flag says.
                    intent = new Intent(context, ChatPage.class);
                } else {
                    intent = new Intent(context, HomePage.class);
                }
                // Peer details come from the in-memory AppSession.userInfoMap. On a miss, a
                // UserInfoListRequest is started for the id, and the intent carries only oid and
                // need_child, without oname, head or role.
                BaseUserInfoEntity userInfoEntity = AppSession.userInfoMap.get(id);
                intent.putExtra("oid", id);
                intent.putExtra("need_child", 0);
                if (userInfoEntity == null) {
                    new UserInfoListRequest(context, id+"").requestUserInfoList();
                } else {
                    intent.putExtra("oname", userInfoEntity.getName());
                    intent.putExtra("head", userInfoEntity.getIcon());
                    intent.putExtra("role", userInfoEntity.getRole());
                }
            } else {
                // Ids 3 to 5, 12 to 600, zero and negatives all fall through to
                // UnknownChannelPage, which receives the raw id.
                intent = new Intent(context, UnknownChannelPage.class);
                intent.putExtra("id", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Routes a received IM message by its conversation peer string rather than a JSON id. It
     * returns null for an empty peer, for a message with no elements, and for channels 2, 6 and 7
     * when the first element is not custom data.
     */
    public static Intent buildIntentFromMessage(Context context, TIMMessage timMessage) {
        Intent intent = null;
        String identifier = timMessage.getConversation().getPeer();
        if (!TextUtils.isEmpty(identifier)) {
            // This check runs before any getElement(0) call, so the channel branches below can
            // read the first element without checking again.
            if (timMessage.getElementCount() <= 0) {
                return intent;
            }
            if (identifier.equals("1")) {
                intent = new Intent(context, SystemMsgPage.class);
            } else if (identifier.equals("2")) {
                if (timMessage.getElement(0).getType() == TIMElemType.Custom) {
                    TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
                    try {
                        // The custom element's bytes are decoded with the platform default charset
                        // and parsed as JSON. Any exception is swallowed and leaves the intent
                        // null.
                        JSONObject jsonObject = new JSONObject(new String(elem.getData()));
                        int type = jsonObject.optInt("type", 0);
                        int offerId = jsonObject.optInt("offer_id", 0);
                        if (offerId > 0) {
                            if (1 == type) {
                                intent = new Intent(context, NewOfferDetailPage.class);
                                intent.putExtra("offer_id", offerId);
                                intent.putExtra("type", 1);
                            } else if (2 == type) {
                                intent = new Intent(context, NewOfferDetailPage.class);
                                intent.putExtra("offer_id", offerId);
                                intent.putExtra("type", 2);
                            }
                        } else if (3 == type) {
                            intent = new Intent(context, HomePage.class);
                            context.sendBroadcast(new Intent("topurchase"));
                        }
                    } catch (Exception e) {

                    }
                }
            } else if (identifier.equals("6")) {
                if (timMessage.getElement(0).getType() == TIMElemType.Custom) {
                    TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
                    String extraMsg = new String(elem.getData());
                    // Gson parse errors are not caught in this branch, so a malformed order
                    // payload propagates to the caller.
                    OrderMsgEntity orderMsgEntity = new Gson().fromJson(extraMsg, OrderMsgEntity.class);
                    if (orderMsgEntity != null) {
                        if (orderMsgEntity.getType() == 1) {
                            if (orderMsgEntity.getMessage_type() == 1) {
                                if (orderMsgEntity.getOrder_num().equals("1") && orderMsgEntity.getStatus().equals("1")) {
                                    intent = new Intent(context, OrderMsgPage.class);
                                } else {
                                    intent = new Intent(context, OrderBuyDetailPage.class);
                                    intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                                }
                            } else if (orderMsgEntity.getMessage_type() == 2) {
                                intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", App.getInstance().getBuyerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + orderMsgEntity.getPre_id());
                            } else if (orderMsgEntity.getMessage_type() == 3) {
                                intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", App.getInstance().getBuyerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + orderMsgEntity.getPre_id());
                            } else if (orderMsgEntity.getMessage_type() == 6) {
                                intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", App.getInstance().getFundingDetails() + "?type=1"  + "&uid=" + AppSession.currentUser.getUid() + "&order_num=" +orderMsgEntity.getOrder_num() +"&token=" + AppSession.getAccessToken() );
                            }
                        } else if (orderMsgEntity.getType() == 2) {
                            if (orderMsgEntity.getMessage_type() == 1) {
                                intent = new Intent(context, OrderSellDetailPage.class);
                                intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                            } else if (orderMsgEntity.getMessage_type() == 2) {
                                intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", App.getInstance().getSellerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + orderMsgEntity.getPer_id());
                            } else if (orderMsgEntity.getMessage_type() == 3) {
                                intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", App.getInstance().getSellerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + orderMsgEntity.getPer_id());
                            } else if (orderMsgEntity.getMessage_type() == 5) {
                                intent = new Intent(context, OrderBuyDetailPage.class);
                                intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                            }
                        }
                    }
                }
            } else if (identifier.equals("7")) {
                if (timMessage.getElement(0).getType() == TIMElemType.Custom) {
                    TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
                    try {
                        JSONObject jsonObject = new JSONObject(new String(elem.getData()));
                        int sco_id = jsonObject.optInt("sco_id", 0);
                        int user_type = jsonObject.optInt("user_type", 0);
                        int type = jsonObject.optInt("type", 0);
                        if (user_type == 1) {
                            intent = new Intent(context, ReceivedEvaluateDetailPage.class);
                            intent.putExtra("sco_id", sco_id);
                        } else if (user_type == 2) {
                            intent = new Intent(context, SellerReplyDetailPage.class);
                            intent.putExtra("sco_id", sco_id);
                        }
                    } catch (Exception e) {

                    }
                }
            } else if (identifier.equals("8")) {
                intent = new Intent(context, TalvetecActivityPage.class);
            } else if (identifier.equals("9")) {
                intent = new Intent(context, FabricAssistantMsgPage.class);
            } else if (identifier.equals("10")) {
                intent = new Intent(context, SupplierRecommendMsgPage.class);
            } else if (identifier.equals("11")) {
                intent = new Intent(context, QuoteInviteMsgPage.class);
            } else {
                // A peer that is not an integer leaves id at 0, which ends in UnknownChannelPage
                // below.
                int id = 0;
                try {
                    id = Integer.valueOf(identifier);
                } catch (Exception e) {

                }
                // The verification state is refreshed and a ChatPage or HomePage intent is created
                // before the id range is checked. For ids of 600 or less, that intent is replaced
                // by UnknownChannelPage.
                refreshVerificationState();
                if (verificationPending || AppSession.currentUser.getRole() == 1) {
                    intent = new Intent(context, ChatPage.class);
                } else {
                    intent = new Intent(context, HomePage.class);
                }
                if (id > 600) {
                    BaseUserInfoEntity userInfoEntity = AppSession.userInfoMap.get(id);
                    intent.putExtra("oid", id);
                    intent.putExtra("need_child", 0);
                    if (userInfoEntity == null) {
                        new UserInfoListRequest(context, id+"").requestUserInfoList();
                    } else {
                        intent.putExtra("oname", userInfoEntity.getName());
                        intent.putExtra("head", userInfoEntity.getIcon());
                        intent.putExtra("role", userInfoEntity.getRole());
                    }
                } else {
                    intent = new Intent(context, UnknownChannelPage.class);
                    intent.putExtra("id", id);
                }
            }
        }
        return intent;
    }

    /**
     * Recomputes verificationPending from App paging values and the current user. It starts true
     * and becomes false only when getPageIndex() is 1 and getBondPayStatus() is -1 or 1. When
     * getPageSize() is 1, getCertStatus() or getUser_verify() must also be 1. For example,
     * pageSize 2, pageIndex 1 and bond status 1 give false, while bond status 0 or 2 keeps it
     * true.
     */
    private static void refreshVerificationState() {
        verificationPending = true;
        if (1 == App.getInstance().getPageSize()) {
            // With pageSize 1 and neither certification flag at 1, the switch is skipped and the
            // flag stays true.
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                if (1 == App.getInstance().getPageIndex()) {
                    // Bond statuses other than -1, 0, 1 and 2 match no case and keep the initial
                    // true.
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            verificationPending = false;
                            break;
                        case 0:
                            verificationPending = true;
                            break;
                        case 1:
                            verificationPending = false;
                            break;
                        case 2:
                            verificationPending = true;
                            break;
                    }
                } else {
                    verificationPending = true;
                }
            }
        } else {
            if (1 == App.getInstance().getPageIndex()) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        verificationPending = false;
                        break;
                    case 0:
                        verificationPending = true;
                        break;
                    case 1:
                        verificationPending = false;
                        break;
                    case 2:
                        verificationPending = true;
                        break;
                }
            } else {
                verificationPending = true;
            }
        }
    }
}
