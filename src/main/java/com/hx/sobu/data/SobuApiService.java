/*
 * Declares the HTTP endpoints that Retrofit turns into request objects through a runtime proxy.
 * Almost every method sends one form field named "params" to a path resolved against the
 * configured base URL. The converter then decodes the reply into the response class that method
 * declares. Two methods break this pattern: a GET with query parameters to a fixed absolute URL,
 * and a multipart upload with a query map to another absolute URL. Methods share no state, and
 * each returned Call is a separate request that stays unsent until the caller executes or enqueues
 * it.
 */
package com.hx.sobu.data;

import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.ResultResp.ResultResp;
import com.hx.sobu.data.response.acceptresp.AcceptResp;
import com.hx.sobu.data.response.activitydetailresp.ActivityDetailResp;
import com.hx.sobu.data.response.activityproductlistresp.ActivityProductListResp;
import com.hx.sobu.data.response.activitytosigndetailresp.ActivityToSignDetailResp;
import com.hx.sobu.data.response.addaddresseesp.AddAddressResp;
import com.hx.sobu.data.response.addcartresp.AddToCartResp;
import com.hx.sobu.data.response.addpicresp.AddPicResp;
import com.hx.sobu.data.response.addproductresp.AddProductResp;
import com.hx.sobu.data.response.addresslistresp.AddressListResp;
import com.hx.sobu.data.response.allactivityresp.AllActivityResp;
import com.hx.sobu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.hx.sobu.data.response.authregisterresp.AuthRegResp;
import com.hx.sobu.data.response.baseaccountresp.BaseAccountResp;
import com.hx.sobu.data.response.basephoneresp.BasePhoneResp;
import com.hx.sobu.data.response.basestringlistresp.BaseStringListResp;
import com.hx.sobu.data.response.baseuidresp.BaseUidResp;
import com.hx.sobu.data.response.bindalipayresp.BindAlipayResp;
import com.hx.sobu.data.response.bindwechatresp.BindWechatResp;
import com.hx.sobu.data.response.buydetailresp.BuyDetailResp;
import com.hx.sobu.data.response.buyerhomepageresp.BuyerHomePageResp;
import com.hx.sobu.data.response.buyofferresp.BuyOfferResp;
import com.hx.sobu.data.response.buysubsrciberesp.BuySubsrcileResp;
import com.hx.sobu.data.response.cardlistresp.CardListResp;
import com.hx.sobu.data.response.cartlistresp.GetCartListResp;
import com.hx.sobu.data.response.catelabel.GetCateLabelResp;
import com.hx.sobu.data.response.changeavaterresp.ChangeAvatarResp;
import com.hx.sobu.data.response.changebgresp.ChangeBgResp;
import com.hx.sobu.data.response.changestatusresp.ChangeStatusResp;
import com.hx.sobu.data.response.chatkeywordwarnlistresp.ChatKeywordWarnList;
import com.hx.sobu.data.response.closedealresp.CloseDealResp;
import com.hx.sobu.data.response.companyinforesp.CompanyInfoResp;
import com.hx.sobu.data.response.completionroletyperesp.CompletionRoleTypeResp;
import com.hx.sobu.data.response.configureselftakeresp.ConfigureSelfTakeResp;
import com.hx.sobu.data.response.contactresp.ContactCardResp;
import com.hx.sobu.data.response.couponavalible.CouponAvailibleResp;
import com.hx.sobu.data.response.couponproductresp.CouponProductResp;
import com.hx.sobu.data.response.couponstoreresp.CouponStoreResp;
import com.hx.sobu.data.response.coupouresp.CoupouResp;
import com.hx.sobu.data.response.createonepriceorderresp.CreateOnePriceOrderResp;
import com.hx.sobu.data.response.createorderresp.CreateOrderResp;
import com.hx.sobu.data.response.createsincerityorderresp.CreateSincerityOrderResp;
import com.hx.sobu.data.response.defaultsearchresp.DefaultSearchResp;
import com.hx.sobu.data.response.deladdressresp.DelAddressResp;
import com.hx.sobu.data.response.editpicresp.EditProductPicResp;
import com.hx.sobu.data.response.evaluatedetailresp.EvaluateDetailResp;
import com.hx.sobu.data.response.evaluatelistresp.EvaluateListResp;
import com.hx.sobu.data.response.extendtaketimeresp.ExtendTakeTimeResp;
import com.hx.sobu.data.response.favlistresp.FavListResp;
import com.hx.sobu.data.response.favresponse.FavResp;
import com.hx.sobu.data.response.finefabriccateresp.FineFabricCateResp;
import com.hx.sobu.data.response.finefabricdetailresp.FineFabricDetailResp;
import com.hx.sobu.data.response.finefabriclistresp.FineFabricListResp;
import com.hx.sobu.data.response.followshopresp.FollowShopResp;
import com.hx.sobu.data.response.footprintresp.FootPrintResp;
import com.hx.sobu.data.response.fundinglistresp.FundingListResp;
import com.hx.sobu.data.response.getaccountinforesp.GetAccountInfoResp;
import com.hx.sobu.data.response.getaddressresp.GetAddressResp;
import com.hx.sobu.data.response.getalipayresp.GetAlipayResp;
import com.hx.sobu.data.response.getauthinforesp.GetAuthInfoResp;
import com.hx.sobu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.hx.sobu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.hx.sobu.data.response.getautoquotelist.GetAutoQuoteResp;
import com.hx.sobu.data.response.getautoreplyresp.GetAutoReplyResp;
import com.hx.sobu.data.response.getblackkeywordresp.GetBlackKeywordResp;
import com.hx.sobu.data.response.getbusinesscardinfo.GetBusinessCardInfoResp;
import com.hx.sobu.data.response.getcardinfo.GetCardInfoResp;
import com.hx.sobu.data.response.getcardtags.GetBusinessCardTags;
import com.hx.sobu.data.response.getcashstatusresp.GetCashStatusResp;
import com.hx.sobu.data.response.getcategoryproductListresp.GetCateGoryProductListResp;
import com.hx.sobu.data.response.getcerthistoryfailreason.GetCertHistoryFailReasonResp;
import com.hx.sobu.data.response.getcertreasonresp.GetCertReasonResp;
import com.hx.sobu.data.response.getchattokenresp.GetChatTokenResp;
import com.hx.sobu.data.response.getconfigresp.GetConfigResp;
import com.hx.sobu.data.response.getcontactresp.GetContactResp;
import com.hx.sobu.data.response.getcreditpayresp.GetCreditPayResp;
import com.hx.sobu.data.response.getfeedbacktypelistresp.GetFeedBackTypeListResp;
import com.hx.sobu.data.response.getgrouplistresp.GetProductGroupList;
import com.hx.sobu.data.response.getlasterrorcompanyauthinforesp.GetLastErrorCompanyAuthInfoResp;
import com.hx.sobu.data.response.getlasterrorcompanypersonalresp.GetLastErrorCompanyPersonalResp;
import com.hx.sobu.data.response.getmaintagresp.GetMainTagResp;
import com.hx.sobu.data.response.getnewusecateresp.GetNewUseCateResp;
import com.hx.sobu.data.response.getorderproductresp.GetOrderProductResp;
import com.hx.sobu.data.response.getosstokenresp.GetOssTokenResp;
import com.hx.sobu.data.response.getotherproductresp.GetOtherProductResp;
import com.hx.sobu.data.response.getpaymentlistresp.GetPaymentListResp;
import com.hx.sobu.data.response.getpurchasebaseinfo.GetPurchaseBaseInfoResp;
import com.hx.sobu.data.response.getpurchasecategory.GetPurchaseCateGoryResp;
import com.hx.sobu.data.response.getpurchaserinforesp.GetPurchaserInfoResp;
import com.hx.sobu.data.response.getpurchaseroleresp.GetPurchaserIndustryResp;
import com.hx.sobu.data.response.getreceiveofferlistresp.GetReceiveOfferListResp;
import com.hx.sobu.data.response.getsaltresp.GetSaltResp;
import com.hx.sobu.data.response.getsettinginforesp.getSettingInfoResp;
import com.hx.sobu.data.response.getsheildTagresp.GetShieldTagResp;
import com.hx.sobu.data.response.getshopcommentsresp.GetShopCommentsResp;
import com.hx.sobu.data.response.getshopimgresp.GetShopImgResp;
import com.hx.sobu.data.response.getshopinforesp.GetShopInfoResp;
import com.hx.sobu.data.response.getshoporderresp.GetShopOrderResp;
import com.hx.sobu.data.response.getshopproductlistresp.GetShopProductListResp;
import com.hx.sobu.data.response.getshopwebsiteurl.WebsiteUrlResp;
import com.hx.sobu.data.response.getsuborderrefundinforesp.GetSubOrderRefundInfoResp;
import com.hx.sobu.data.response.getsubscriptioninfo.GetSubscriptionInfoResp;
import com.hx.sobu.data.response.gettradingshopresp.GetTradingShopResp;
import com.hx.sobu.data.response.getunioncardsresp.GetUnionCardsResp;
import com.hx.sobu.data.response.getusecateresp.GetUseCateResp;
import com.hx.sobu.data.response.getuserbalanceresp.GetUserBalanceResp;
import com.hx.sobu.data.response.getuserinfolistresp.GetUserInfoListResp;
import com.hx.sobu.data.response.getuserpurchasemore.GetUserPurchaseMoreResp;
import com.hx.sobu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.hx.sobu.data.response.getuserruleresp.GetUserRuleResp;
import com.hx.sobu.data.response.getusershopresp.GetUserShopResp;
import com.hx.sobu.data.response.getuservisitinforesp.GetUserVisitInfoResp;
import com.hx.sobu.data.response.getverifyinforesp.GetVerifyInfoResp;
import com.hx.sobu.data.response.getwebfactoryeresp.WebFactoryResp;
import com.hx.sobu.data.response.hotkeyresp.GetHotKeyResp;
import com.hx.sobu.data.response.invitecontactresp.InviteContactResp;
import com.hx.sobu.data.response.ishaveaddressresp.IsHaveAddressResp;
import com.hx.sobu.data.response.isregisterresp.IsRegisterResp;
import com.hx.sobu.data.response.isreleasepurchase.IsReleaseRurchaseResp;
import com.hx.sobu.data.response.joinactivityresp.JoinActivityResp;
import com.hx.sobu.data.response.loginresp.LoginResp;
import com.hx.sobu.data.response.maintagsresp.MainTagsResp;
import com.hx.sobu.data.response.newfriendresp.NewFriendResp;
import com.hx.sobu.data.response.newmodgroupresp.NewModGroupResp;
import com.hx.sobu.data.response.offerdetailresp.OfferDetailResp;
import com.hx.sobu.data.response.offerisreadresp.OfferIsReadResp;
import com.hx.sobu.data.response.offlinbankinforesp.OfflineBankInfoResp;
import com.hx.sobu.data.response.onekeymoveresp.OneKeyResp;
import com.hx.sobu.data.response.orderbuyresp.OrderBuyResp;
import com.hx.sobu.data.response.ordernumresp.OrderNumResp;
import com.hx.sobu.data.response.orderrefundresp.OrderRefundResp;
import com.hx.sobu.data.response.orderresp.CancelOrderResp;
import com.hx.sobu.data.response.orderruleresp.OrderRuleResp;
import com.hx.sobu.data.response.ordersellresp.Example;
import com.hx.sobu.data.response.orderstatusresp.OrderStatusResp;
import com.hx.sobu.data.response.payforwechatresp.PayFromWechatResp;
import com.hx.sobu.data.response.payfromalipayresp.PayFromAliPayResp;
import com.hx.sobu.data.response.payfromwalletresp.PayFromWalletResp;
import com.hx.sobu.data.response.proallcommentresp.AllProCommentResp;
import com.hx.sobu.data.response.productdetailresp.ProductDetailResp;
import com.hx.sobu.data.response.productfilterresp.ProductFilterResp;
import com.hx.sobu.data.response.productgroupresp.GetProductGroupListResp;
import com.hx.sobu.data.response.producthomepageresp.GetProductHomePageResp;
import com.hx.sobu.data.response.productlistresp.GetProductListResp;
import com.hx.sobu.data.response.productmgrlistresp.GetProductMgrListResp;
import com.hx.sobu.data.response.publishproductresp.PublishProductResp;
import com.hx.sobu.data.response.publishpurchaseresp.PublishPurchaseResp;
import com.hx.sobu.data.response.pulishcommentresp.PublishCommentResp;
import com.hx.sobu.data.response.purchasefootprintresp.PurchaseFootPrintResp;
import com.hx.sobu.data.response.purchasehomepageresp.GetPurchaseHomePageResp;
import com.hx.sobu.data.response.purchaselistresp.GetPurchaseListResp;
import com.hx.sobu.data.response.purchaseridenntitytype.PurchaserIdenntityResp;
import com.hx.sobu.data.response.pushlistresp.PushListResp;
import com.hx.sobu.data.response.quoteresp.QuoteResp;
import com.hx.sobu.data.response.registerresp.RegisterResp;
import com.hx.sobu.data.response.releasepurchaseresp.ReleasePurchaseResp;
import com.hx.sobu.data.response.replydetailresp.ReplyDetailResp;
import com.hx.sobu.data.response.safepricecontent.SafePriceContentResp;
import com.hx.sobu.data.response.safepricepayinforesp.SafePricePayInfoResp;
import com.hx.sobu.data.response.searchcontactresp.SearchContactResp;
import com.hx.sobu.data.response.searchstorelistresp.StorListResp;
import com.hx.sobu.data.response.searchtagsresp.SearchTagsResp;
import com.hx.sobu.data.response.selldetailresp.SellDetailResp;
import com.hx.sobu.data.response.sendgoodsresp.SendGoodsResp;
import com.hx.sobu.data.response.setreturngoods.SetReturnGoodsResp;
import com.hx.sobu.data.response.shopcommentresp.ShopCommentResp;
import com.hx.sobu.data.response.shopfreightresp.ShopFreightResp;
import com.hx.sobu.data.response.shopscoreresp.ShopScoreResp;
import com.hx.sobu.data.response.smartlookingforresp.SmartLookingForResp;
import com.hx.sobu.data.response.subcateresp.SubCateResp;
import com.hx.sobu.data.response.sumitcartorderresp.SumitCartOrderResp;
import com.hx.sobu.data.response.tagresp.TagResp;
import com.hx.sobu.data.response.todayvisitresp.TodayVisitResp;
import com.hx.sobu.data.response.unratedlistresp.UnratedListResp;
import com.hx.sobu.data.response.updatefrontlabelresp.UpdateFrontLabelResp;
import com.hx.sobu.data.response.uploadusrresp.UploadUserResp;
import com.hx.sobu.data.response.userinforesp.UserInfoResp;
import com.hx.sobu.data.response.uservisitresp.UserVisitResp;
import com.hx.sobu.data.response.verifystartorderresp.VerifyStartOrderResp;
import com.hx.sobu.data.response.versionresp.VersionResp;
import com.hx.sobu.data.response.viewpurchasedetailresp.ViewPurchaseDetailResp;
import com.hx.sobu.data.response.visitinforesp.VisitInfoResp;
import com.hx.sobu.data.response.waithandleaffairresp.WaitHandleAffairResp;
import com.hx.sobu.data.response.wakeupresp.WakeUpResp;
import com.hx.sobu.data.response.weburlresp.WeburlResp;
import com.hx.sobu.data.response.wechatcheckphoneresp.WechatCheckPhoneResp;
import com.hx.sobu.data.response.wechatregresp.WechatRegResp;
import com.hx.sobu.data.response.weixinopenidresp.WeixinOpenIdResp;
import com.hx.sobu.data.response.withdrawresp.WithDrawResp;
import com.hx.sobu.newlogin.api.NbLoginResp;
import com.hx.sobu.newlogin.api.NbMainProductResp;
import com.hx.sobu.newlogin.web.NbBaseResp;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds a proxy for this interface and reads each method's annotations the first
 * time that method is invoked, so a malformed annotation only fails at first use. Every relative
 * path here lacks a leading slash, so it is appended to the base URL's path. With a base path of
 * "api/", for example, "User/login" resolves to ".../api/User/login", while "/User/login" would
 * drop "api/". Retrofit rejects a base URL that does not end in "/". Each Call can be executed
 * once; clone() gives a fresh copy for a retry.
 */
public interface SobuApiService {

    @FormUrlEncoded
    @POST("OrderCart/delete_cart_pro")
    Call<BaseResponse> deleteCartProduct(@Field("params") String param);

    /**
     * Returns the bare BaseResponse, as deleteCartProduct does. After either cart removal, the
     * caller can only read whatever fields that base class declares, because no cart payload is
     * decoded.
     */
    @FormUrlEncoded
    @POST("OrderCart/delete_invalid_pro")
    Call<BaseResponse> deleteInvalidCartProduct(@Field("params") String param);

    @FormUrlEncoded
    @POST("OrderCart/get_order_product")
    Call<GetOrderProductResp> getOrderProduct(@Field("params") String param);

    /**
     * The converter maps reply fields onto SumitCartOrderResp by that class's own field names. The
     * class name is irrelevant to decoding and is used exactly as declared.
     */
    @FormUrlEncoded
    @POST("OrderCart/submit_cart_order")
    Call<SumitCartOrderResp> submitCartOrder(@Field("params") String param);

    /**
     * This is one of three OrderPay payFor* routes whose reply classes differ by route: wallet
     * uses PayFromWalletResp, Ali uses PayFromAliPayResp and WCPay uses PayFromWechatResp. The
     * method chosen fixes both the path and the decoding class, so a wrong choice reads the reply
     * through the wrong class.
     */
    @FormUrlEncoded
    @POST("OrderPay/payForOrder")
    Call<PayFromWalletResp> payForOrderByWallet(@Field("params") String param);

    /**
     * The params string travels in the POST body, so it does not appear in the request URL or its
     * query string.
     */
    @FormUrlEncoded
    @POST("OrderPay/payForAli")
    Call<PayFromAliPayResp> payForOrderByAlipay(@Field("params") String param);

    /**
     * Decodes into PayFromWechatResp. This interface only sends the request and decodes the reply;
     * anything the app does with the decoded data happens elsewhere.
     */
    @FormUrlEncoded
    @POST("OrderPay/payForWCPay")
    Call<PayFromWechatResp> payForOrderByWechat(@Field("params") String param);

    /**
     * Four union_* actions follow. Only union_cards has its own reply class, GetUnionCardsResp;
     * the sms, pay and delete actions all decode into BaseResponse.
     */
    @FormUrlEncoded
    @POST("OrderPay/union_cards")
    Call<GetUnionCardsResp> getUnionCards(@Field("params") String param);

    /**
     * With a BaseResponse reply, success or failure can only be read from the fields that base
     * class declares, because no action-specific payload is decoded.
     */
    @FormUrlEncoded
    @POST("OrderPay/union_sms")
    Call<BaseResponse> sendUnionSms(@Field("params") String param);

    /**
     * Nothing in this interface enforces an order between union_sms and union_pay. Any sequence
     * the server expects has to be kept by the caller.
     */
    @FormUrlEncoded
    @POST("OrderPay/union_pay")
    Call<BaseResponse> payByUnionCard(@Field("params") String param);

    /**
     * Deleting a card answers with BaseResponse, so the refreshed card list has to come from a
     * separate getUnionCards call.
     */
    @FormUrlEncoded
    @POST("OrderPay/union_del_card")
    Call<BaseResponse> deleteUnionCard(@Field("params") String param);

    /**
     * Among the payFor* routes, this is the only one that decodes into the bare BaseResponse
     * instead of a payment-specific class.
     */
    @FormUrlEncoded
    @POST("OrderPay/payForPublicTransfer")
    Call<BaseResponse> payForPublicTransfer(@Field("params") String param);

    /**
     * Decodes into GetPaymentListResp, which is the only list-style reply under the OrderPay
     * controller besides GetUnionCardsResp.
     */
    @FormUrlEncoded
    @POST("OrderPay/get_payment_list")
    Call<GetPaymentListResp> getPaymentList(@Field("params") String param);

    @FormUrlEncoded
    @POST("Other/check_scan_key")
    Call<BaseResponse> checkScanKey(@Field("params") String param);

    @FormUrlEncoded
    @POST("Other/alter_scan_key")
    Call<BaseResponse> alterScanKey(@Field("params") String param);

    /**
     * Like check and alter, this returns BaseResponse, so the result of a reset is limited to the
     * base fields.
     */
    @FormUrlEncoded
    @POST("Other/reset_scan_key")
    Call<BaseResponse> resetScanKey(@Field("params") String param);

    /**
     * Decodes into GetBlackKeywordResp. The other keyword list, Other/chat_keyword_warn, uses
     * ChatKeywordWarnList instead.
     */
    @FormUrlEncoded
    @POST("Other/black_keyword")
    Call<GetBlackKeywordResp> getBlackKeywords(@Field("params") String param);

    /**
     * create_order appears under four controllers: AppreciationRecharge, BuyEarnest, SafePrice and
     * BuyFixed. Only the path prefix tells the server which one is meant. Their reply classes are
     * CreateOrderResp, CreateSincerityOrderResp (shared by BuyEarnest and SafePrice) and
     * CreateOnePriceOrderResp.
     */
    @FormUrlEncoded
    @POST("AppreciationRecharge/create_order")
    Call<CreateOrderResp> createAppreciationOrder(@Field("params") String param);

    /**
     * Shares CreateSincerityOrderResp with createSafePriceOrder. Code that handles a decoded
     * instance cannot tell from the type alone which create_order produced it.
     */
    @FormUrlEncoded
    @POST("BuyEarnest/create_order")
    Call<CreateSincerityOrderResp> createEarnestOrder(@Field("params") String param);

    /**
     * setRefund and applyReturnGoods hit different OrderProcess actions but both decode into
     * OrderRefundResp.
     */
    @FormUrlEncoded
    @POST("OrderProcess/setRefund")
    Call<OrderRefundResp> setRefund(@Field("params") String param);

    @FormUrlEncoded
    @POST("OrderProcess/return_goods_apply")
    Call<OrderRefundResp> applyReturnGoods(@Field("params") String param);

    /**
     * OrderNumResp is also the reply class of postOrder, getSellerOrders and confirmOrder, so four
     * order actions share one shape.
     */
    @FormUrlEncoded
    @POST("OrderProcess/setComplaint")
    Call<OrderNumResp> setComplaint(@Field("params") String param);

    /**
     * The wallet password data goes in the form body, not the URL. Whether it is encrypted in
     * transit depends on the scheme of the base URL, which is configured outside this interface.
     */
    @FormUrlEncoded
    @POST("OrderWallet/put_balance_password")
    Call<BaseResponse> putBalancePassword(@Field("params") String param);

    /**
     * Returns BaseResponse, as putBalancePassword does. Whether the update was accepted is visible
     * only through that base class.
     */
    @FormUrlEncoded
    @POST("OrderWallet/update_balance_password")
    Call<BaseResponse> updateBalancePassword(@Field("params") String param);

    /**
     * Decodes into GetUserBalanceResp. The balance is read fresh on each call; this interface
     * caches nothing.
     */
    @FormUrlEncoded
    @POST("OrderWallet/get_user_balance")
    Call<GetUserBalanceResp> getUserBalance(@Field("params") String param);

    /**
     * Writing account info returns BaseAccountResp, while reading it through
     * OrderWallet/get_account_info returns GetAccountInfoResp. The two directions use different
     * classes.
     */
    @FormUrlEncoded
    @POST("OrderWallet/set_account_info")
    Call<BaseAccountResp> setAccountInfo(@Field("params") String param);

    /**
     * This is the order-creation path under the Order controller, and its reply is decoded as
     * OrderNumResp.
     */
    @FormUrlEncoded
    @POST("Order/post_order")
    Call<OrderNumResp> postOrder(@Field("params") String param);

    /**
     * An absolute URL makes Retrofit send this request to that host and ignore the base URL, so
     * changing the base URL leaves this call untouched. It is a GET whose data travels only in the
     * query string. The int userId is always sent, while any String argument that is null is left
     * out of the query. The scheme is https, so the query string is encrypted in transit.
     */
    @GET("https://analysis.shop.example/api/redirect")
    Call<BaseResponse> redirectToAnalysis(@Query("token") String token,
                                          @Query("userId") int userId,
                                          @Query("deviceId") String deviceId,
                                          @Query("url") String url,
                                          @Query("business") String business,
                                          @Query("os") String os);

    //用于用户扫名片识别
    @Multipart
    @POST("https://bcr2.intsig.net/BCRService/BCR_VCF2")
    Call<ContactCardResp> recognizeBusinessCard(@QueryMap Map<String, String> optional,
                                                @Part MultipartBody.Part businessImgFile);

    //登录
    @FormUrlEncoded
    @POST("User/login")
    Call<LoginResp> login(@Field("params") String param);

    //获取密盐
    @FormUrlEncoded
    @POST("User/get_salt")
    Call<GetSaltResp> getSalt(@Field("params") String param);

    //发短信
    @FormUrlEncoded
    @POST("User/send_code")
    Call<BaseResponse> sendCode(@Field("params") String param);

    //检查验证码
    @FormUrlEncoded
    @POST("User/check_code")
    Call<BaseResponse> checkCode(@Field("params") String param);

    //注册
    @FormUrlEncoded
    @POST("User/register_user_v_two")
    Call<RegisterResp> registerUser(@Field("params") String param);

    /**
     * get_im_token and get_chat_token are separate server actions that decode into the same
     * GetChatTokenResp. Parsing code can be shared, but the path still has to be chosen
     * deliberately.
     */
    @FormUrlEncoded
    @POST("User/get_im_token")
    Call<GetChatTokenResp> getImToken(@Field("params") String params);

    /**
     * Same reply class as getImToken. Only the path string differs between the two calls.
     */
    @FormUrlEncoded
    @POST("User/get_chat_token")
    Call<GetChatTokenResp> getChatToken(@Field("params") String params);

    /**
     * GetContactResp also decodes Shop/get_trader_list, which sits under a different controller.
     */
    @FormUrlEncoded
    @POST("User/get_contacts")
    Call<GetContactResp> getContacts(@Field("params") String params);

    /**
     * Decodes into GetAlipayResp. The params string is the only input the server receives from
     * this method.
     */
    @FormUrlEncoded
    @POST("User/get_alipay_login_auth_str")
    Call<GetAlipayResp> getAlipayLoginAuthStr(@Field("params") String params);

    /**
     * Altering a card returns GetBusinessCardInfoResp, whereas reading one through
     * get_business_info returns GetCardInfoResp. These are two distinct classes.
     */
    @FormUrlEncoded
    @POST("BusinessCard/alter_business_card")
    Call<GetBusinessCardInfoResp> alterBusinessCard(@Field("params") String param);

    /**
     * Decodes into IsRegisterResp. The class is defined in a different response package from the
     * BusinessCard ones, and decoding depends only on its fields.
     */
    @FormUrlEncoded
    @POST("BusinessCard/check_business_user")
    Call<IsRegisterResp> checkBusinessUser(@Field("params") String param);

    /**
     * Returns GetBusinessCardTags, a class declared without the usual Resp suffix. Its edits go
     * through editCardTag, which answers with BaseResponse.
     */
    @FormUrlEncoded
    @POST("BusinessCard/get_business_tag")
    Call<GetBusinessCardTags> getBusinessCardTags(@Field("params") String param);

    @FormUrlEncoded
    @POST("BusinessCard/edit_card_tag")
    Call<BaseResponse> editCardTag(@Field("params") String param);

    @FormUrlEncoded
    @POST("BusinessCard/get_business_info")
    Call<GetCardInfoResp> getBusinessCardInfo(@Field("params") String param);

    /**
     * Card deletion and nickname changes both answer with BaseResponse.
     */
    @FormUrlEncoded
    @POST("BusinessCard/del_business_card")
    Call<BaseResponse> deleteBusinessCard(@Field("params") String param);

    @FormUrlEncoded
    @POST("BusinessCard/card_nick_name")
    Call<BaseResponse> setCardNickName(@Field("params") String param);

    /**
     * Deleting a new-friend entry returns BaseResponse. The related addNewFriend call decodes
     * NewFriendResp.
     */
    @FormUrlEncoded
    @POST("User/new_friend_del")
    Call<BaseResponse> deleteNewFriend(@Field("params") String param);

    /**
     * Decodes into GetUserInfoListResp. Any batching of user ids has to be encoded inside the
     * params string, because this method accepts nothing else.
     */
    @FormUrlEncoded
    @POST("User/get_user_info_list")
    Call<GetUserInfoListResp> getUserInfoList(@Field("params") String param);

    /**
     * Three visit endpoints follow, each with its own class: user_visit uses UserVisitResp,
     * user_today_visit uses TodayVisitResp and info_visit uses VisitInfoResp. A fourth,
     * user_visit_info, uses GetUserVisitInfoResp.
     */
    @FormUrlEncoded
    @POST("User/user_visit")
    Call<UserVisitResp> getUserVisit(@Field("params") String param);

    @FormUrlEncoded
    @POST("User/user_today_visit")
    Call<TodayVisitResp> getTodayVisit(@Field("params") String param);

    @FormUrlEncoded
    @POST("User/info_visit")
    Call<VisitInfoResp> getVisitInfo(@Field("params") String param);

    /**
     * The server path is camel-case (getUserRule), unlike the snake_case paths around it. Paths
     * are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("User/getUserRule")
    Call<GetUserRuleResp> getUserRule(@Field("params") String param);

    @FormUrlEncoded
    @POST("User/get_user_info")
    Call<UserInfoResp> getUserInfo(@Field("params") String param);

    @FormUrlEncoded
    @POST("User/configure_receive_push")
    Call<BaseResponse> configureReceivePush(@Field("params") String param);

    /**
     * GetMainTagResp is reused by Buy/buy_subscribe_tag_list, so both endpoints produce the same
     * shape.
     */
    @FormUrlEncoded
    @POST("User/get_main_tag")
    Call<GetMainTagResp> getMainTags(@Field("params") String param);

    /**
     * The reading counterpart of setAccountInfo, decoded into GetAccountInfoResp.
     */
    @FormUrlEncoded
    @POST("OrderWallet/get_account_info")
    Call<GetAccountInfoResp> getAccountInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderWallet/get_cash_status")
    Call<GetCashStatusResp> getCashStatus(@Field("params") String params);

    /**
     * The cash request answers with WithDrawResp, while its status query, get_cash_status, answers
     * with GetCashStatusResp.
     */
    @FormUrlEncoded
    @POST("OrderWallet/set_cash")
    Call<WithDrawResp> setCash(@Field("params") String params);

    /**
     * Both get_secure_auth and forget_user_passwd reply with BaseResponse only.
     */
    @FormUrlEncoded
    @POST("OrderWallet/get_secure_auth")
    Call<BaseResponse> getSecureAuth(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderWallet/forget_user_passwd")
    Call<BaseResponse> forgetWalletPassword(@Field("params") String params);

    /**
     * The SafePrice create_order, decoded into CreateSincerityOrderResp, the same class as
     * createEarnestOrder.
     */
    @FormUrlEncoded
    @POST("SafePrice/create_order")
    Call<CreateSincerityOrderResp> createSafePriceOrder(@Field("params") String params);

    /**
     * submission_voucher and withdraw_voucher both return BaseResponse. The voucher state
     * afterwards has to be fetched separately, for example through getSafePricePayInfo.
     */
    @FormUrlEncoded
    @POST("SafePrice/submission_voucher")
    Call<BaseResponse> submitSafePriceVoucher(@Field("params") String params);

    @FormUrlEncoded
    @POST("SafePrice/withdraw_voucher")
    Call<BaseResponse> withdrawSafePriceVoucher(@Field("params") String params);

    /**
     * Decodes into SafePricePayInfoResp, the only SafePrice reply class besides the create-order
     * and content ones.
     */
    @FormUrlEncoded
    @POST("SafePrice/pay_info")
    Call<SafePricePayInfoResp> getSafePricePayInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/get_back_password")
    Call<BaseResponse> getBackPassword(@Field("params") String params);

    /**
     * Decodes into GetPurchaserInfoResp. The base info under PurchaserInfoService uses a different
     * class, GetPurchaseBaseInfoResp.
     */
    @FormUrlEncoded
    @POST("User/get_purchaser_info")
    Call<GetPurchaserInfoResp> getPurchaserInfo(@Field("params") String params);

    /**
     * User/get_purchaser_industry, role and style all decode into GetPurchaserIndustryResp.
     * PurchaserInfoService/get_purchaser_industry does too, so four endpoints share one class.
     */
    @FormUrlEncoded
    @POST("User/get_purchaser_industry")
    Call<GetPurchaserIndustryResp> getPurchaserIndustry(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/get_purchaser_role")
    Call<GetPurchaserIndustryResp> getPurchaserRole(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/get_purchaser_style")
    Call<GetPurchaserIndustryResp> getPurchaserStyle(@Field("params") String params);

    /**
     * The base-info and company-info updates both answer with BaseResponse.
     */
    @FormUrlEncoded
    @POST("User/update_purchaser_base_info")
    Call<BaseResponse> updatePurchaserBaseInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/update_purchaser_company_info")
    Call<BaseResponse> updatePurchaserCompanyInfo(@Field("params") String params);

    /**
     * Background image and icon changes return their own classes, ChangeBgResp and
     * ChangeAvatarResp. The other User/alter_* actions return BaseResponse.
     */
    @FormUrlEncoded
    @POST("User/alter_bg_image")
    Call<ChangeBgResp> alterBgImage(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_icon")
    Call<ChangeAvatarResp> alterIcon(@Field("params") String params);

    /**
     * alter_main_product, alter_address, alter_name, alter_password and alter_phone all decode
     * into BaseResponse.
     */
    @FormUrlEncoded
    @POST("User/alter_main_product")
    Call<BaseResponse> alterMainProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_address")
    Call<BaseResponse> alterAddress(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_name")
    Call<BaseResponse> alterName(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_password")
    Call<BaseResponse> alterPassword(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_phone")
    Call<BaseResponse> alterPhone(@Field("params") String params);

    /**
     * update_user_info returns BaseResponse. Updated user data has to be reread, for example
     * through getUserInfo.
     */
    @FormUrlEncoded
    @POST("User/update_user_info")
    Call<BaseResponse> updateUserInfo(@Field("params") String params);

    /**
     * ResultResp is the reply class for six actions: configure_phone_protected, set_attention,
     * set_reply_content, set_question_answer, del_reply_info and set_chat_sticky.
     */
    @FormUrlEncoded
    @POST("User/configure_phone_protected")
    Call<ResultResp> configurePhoneProtected(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/invite_friend_success_callback")
    Call<BaseResponse> inviteFriendSuccessCallback(@Field("params") String params);

    /**
     * The Order controller's seller_order, decoded as OrderNumResp. The OrderInfo seller list uses
     * the class named Example instead.
     */
    @FormUrlEncoded
    @POST("Order/seller_order")
    Call<OrderNumResp> getSellerOrders(@Field("params") String params);

    /**
     * This OrderEvaluation action decodes ShopCommentResp, while Shop/get_shop_eval in
     * getShopEvaluations decodes GetShopCommentsResp. The names are close, but the controllers and
     * classes differ.
     */
    @FormUrlEncoded
    @POST("OrderEvaluation/get_shop_evaluation")
    Call<ShopCommentResp> getShopEvaluation(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/get_order_status")
    Call<OrderStatusResp> getOrderStatus(@Field("params") String params);

    /**
     * get_arrival_list and get_seller_list both decode into the class named Example. Its fields,
     * not its name, decide what the converter fills.
     */
    @FormUrlEncoded
    @POST("OrderInfo/get_arrival_list")
    Call<Example> getArrivalList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/fast_arrival")
    Call<BaseResponse> fastArrival(@Field("params") String params);

    /**
     * log_out answers with BaseResponse. Any local session clearing has to happen outside this
     * interface.
     */
    @FormUrlEncoded
    @POST("User/log_out")
    Call<BaseResponse> logOut(@Field("params") String params);

    /**
     * Decodes into InviteContactResp. The success callback, invite_friend_success_callback,
     * returns BaseResponse.
     */
    @FormUrlEncoded
    @POST("User/invite_contact")
    Call<InviteContactResp> inviteContact(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/set_role")
    Call<BaseResponse> setRole(@Field("params") String params);

    /**
     * A Shop-controller action whose reply is BaseResponse, unlike its neighbour contact_search,
     * which returns SearchContactResp.
     */
    @FormUrlEncoded
    @POST("Shop/contact_accept")
    Call<BaseResponse> acceptContact(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/contact_search")
    Call<SearchContactResp> searchContact(@Field("params") String params);

    /**
     * Decodes into UploadUserResp. Everything uploaded must fit inside the single params form
     * value.
     */
    @FormUrlEncoded
    @POST("User/upload_user")
    Call<UploadUserResp> uploadUser(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/new_friend")
    Call<NewFriendResp> addNewFriend(@Field("params") String params);

    /**
     * The Offer controller's endpoints follow. Their reply classes are GetReceiveOfferListResp,
     * BuyOfferResp, QuoteResp, OfferDetailResp, GetShopProductListResp, OfferIsReadResp and
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("Offer/get_receive_offer_list")
    Call<GetReceiveOfferListResp> getReceiveOfferList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/del_offer")
    Call<BaseResponse> deleteOffer(@Field("params") String params);

    /**
     * receive_offer_buy_list, adopt_offer and Buy/get_un_adopt_offer_list all decode into
     * BuyOfferResp.
     */
    @FormUrlEncoded
    @POST("Offer/receive_offer_buy_list")
    Call<BuyOfferResp> getReceiveOfferBuyList(@Field("params") String params);

    /**
     * The Offer/offer action, decoded into QuoteResp.
     */
    @FormUrlEncoded
    @POST("Offer/offer")
    Call<QuoteResp> makeOffer(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/get_offer_info")
    Call<OfferDetailResp> getOfferDetail(@Field("params") String params);

    /**
     * Offer/get_shop_product_list returns GetShopProductListResp. This is distinct from
     * Shop/get_shop_product_list, which returns GetUserShopResp.
     */
    @FormUrlEncoded
    @POST("Offer/get_shop_product_list")
    Call<GetShopProductListResp> getOfferShopProductList(@Field("params") String params);

    /**
     * The path segment is conform_offer and is sent exactly as spelled.
     */
    @FormUrlEncoded
    @POST("Offer/conform_offer")
    Call<BaseResponse> confirmOffer(@Field("params") String params);

    /**
     * Decodes into OfferIsReadResp.
     */
    @FormUrlEncoded
    @POST("Offer/offer_is_read")
    Call<OfferIsReadResp> isOfferRead(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/delete_in_list")
    Call<BaseResponse> deleteOfferFromList(@Field("params") String params);

    /**
     * Adopting an offer returns BuyOfferResp, while un_adopt_offer and its feedback action return
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("Offer/adopt_offer")
    Call<BuyOfferResp> adoptOffer(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/un_adopt_offer")
    Call<BaseResponse> unadoptOffer(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/offer_unadopt_feedback")
    Call<BaseResponse> submitUnadoptOfferFeedback(@Field("params") String params);

    /**
     * Decodes into FundingListResp, the only FundingDetail endpoint declared.
     */
    @FormUrlEncoded
    @POST("FundingDetail/funding_list")
    Call<FundingListResp> getFundingList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/del_buy")
    Call<BaseResponse> deleteBuy(@Field("params") String params);

    /**
     * buy_info is decoded as ViewPurchaseDetailResp.
     */
    @FormUrlEncoded
    @POST("Buy/buy_info")
    Call<ViewPurchaseDetailResp> getBuyInfo(@Field("params") String params);

    /**
     * Decodes into CompanyInfoResp.
     */
    @FormUrlEncoded
    @POST("User/company_info")
    Call<CompanyInfoResp> getCompanyInfo(@Field("params") String params);

    /**
     * Company and personal auth registration both decode into AuthRegResp. The same class also
     * reads Certification's submit_personal_certification and submit_company_certification
     * replies.
     */
    @FormUrlEncoded
    @POST("User/register_company_auth")
    Call<AuthRegResp> registerCompanyAuth(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/register_personal_auth")
    Call<AuthRegResp> registerPersonalAuth(@Field("params") String params);

    /**
     * Decodes into GetAuthOptionResp.
     */
    @FormUrlEncoded
    @POST("User/get_auth_options")
    Call<GetAuthOptionResp> getAuthOptions(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/set_attention")
    Call<ResultResp> setAttention(@Field("params") String params);

    /**
     * The last failed company and personal auth records use two separate classes,
     * GetLastErrorCompanyAuthInfoResp and GetLastErrorCompanyPersonalResp.
     */
    @FormUrlEncoded
    @POST("User/get_last_error_company_auth_info")
    Call<GetLastErrorCompanyAuthInfoResp> getLastErrorCompanyAuthInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/get_last_error_personal_auth_info")
    Call<GetLastErrorCompanyPersonalResp> getLastErrorPersonalAuthInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/user_visit_info")
    Call<GetUserVisitInfoResp> getUserVisitInfo(@Field("params") String params);

    /**
     * The reply class getSettingInfoResp starts with a lowercase letter and must be referenced
     * with exactly that spelling.
     */
    @FormUrlEncoded
    @POST("User/get_setting_info")
    Call<getSettingInfoResp> getSettingInfo(@Field("params") String params);

    /**
     * Decodes into BindAlipayResp. This interface declares no matching unbind endpoint for Alipay,
     * unlike the Weixin bind and unbind pair.
     */
    @FormUrlEncoded
    @POST("User/bind_alipay")
    Call<BindAlipayResp> bindAlipay(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/get_seller_list")
    Call<Example> getSellerList(@Field("params") String params);

    /**
     * OrderInfo/set_eval_shop is declared twice: here it is decoded as PublishCommentResp, and
     * setEvalShop decodes it as CancelOrderResp. The two requests are identical, so the method
     * chosen only decides which class reads the same reply.
     */
    @FormUrlEncoded
    @POST("OrderInfo/set_eval_shop")
    Call<PublishCommentResp> submitShopEvaluation(@Field("params") String params);

    /**
     * Seller detail uses SellDetailResp, buyer list uses OrderBuyResp and buyer detail uses
     * BuyDetailResp. Each OrderInfo read has its own class.
     */
    @FormUrlEncoded
    @POST("OrderInfo/get_seller_detail")
    Call<SellDetailResp> getSellerDetail(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/get_buyer_list")
    Call<OrderBuyResp> getBuyerList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/get_buyer_detail")
    Call<BuyDetailResp> getBuyerDetail(@Field("params") String params);

    /**
     * Decodes into ExtendTakeTimeResp. Urging shipment, the next action, only returns
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("OrderInfo/extend_take_time")
    Call<ExtendTakeTimeResp> extendTakeTime(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/urge_seller_ship")
    Call<BaseResponse> urgeSellerShipment(@Field("params") String params);

    /**
     * return_goods_send under OrderProcess and seller_shipped under OrderInfo both decode into
     * SendGoodsResp.
     */
    @FormUrlEncoded
    @POST("OrderProcess/return_goods_send")
    Call<SendGoodsResp> sendReturnGoods(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/seller_shipped")
    Call<SendGoodsResp> markSellerShipped(@Field("params") String params);

    /**
     * CancelOrderResp decodes take_order, cancel_order, delete_order, get_express_list and the
     * second set_eval_shop mapping.
     */
    @FormUrlEncoded
    @POST("OrderInfo/take_order")
    Call<CancelOrderResp> takeOrder(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/cancel_order")
    Call<CancelOrderResp> cancelOrder(@Field("params") String params);

    /**
     * The seller-side close uses its own class, CloseDealResp, not the CancelOrderResp used by the
     * buyer-side order actions around it.
     */
    @FormUrlEncoded
    @POST("OrderInfo/seller_close_order")
    Call<CloseDealResp> sellerCloseOrder(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/delete_order")
    Call<CancelOrderResp> deleteOrder(@Field("params") String params);

    /**
     * get_express_list is read through CancelOrderResp, so only fields declared there can carry
     * the reply.
     */
    @FormUrlEncoded
    @POST("OrderInfo/get_express_list")
    Call<CancelOrderResp> getExpressList(@Field("params") String params);

    /**
     * This is the same path as submitShopEvaluation, read through CancelOrderResp instead of
     * PublishCommentResp.
     */
    @FormUrlEncoded
    @POST("OrderInfo/set_eval_shop")
    Call<CancelOrderResp> setEvalShop(@Field("params") String params);

    /**
     * Decodes into UnratedListResp.
     */
    @FormUrlEncoded
    @POST("OrderEvaluation/get_unevaluated")
    Call<UnratedListResp> getUnevaluatedList(@Field("params") String params);

    /**
     * Order/confirm_order returns OrderNumResp, while Order/confirm returns AcceptResp. The two
     * paths differ only in their last segment.
     */
    @FormUrlEncoded
    @POST("Order/confirm_order")
    Call<OrderNumResp> confirmOrder(@Field("params") String params);

    @FormUrlEncoded
    @POST("Order/confirm")
    Call<AcceptResp> acceptOrder(@Field("params") String params);

    /**
     * Decodes into GetCertHistoryFailReasonResp, a different class from the GetCertReasonResp
     * returned by Certification/get_cert_reason.
     */
    @FormUrlEncoded
    @POST("Certification/get_cert_history_fail_reason")
    Call<GetCertHistoryFailReasonResp> getCertHistoryFailReason(@Field("params") String params);

    /**
     * Index/index is declared twice, with GetProductHomePageResp and GetPurchaseHomePageResp.
     * Within this interface the only thing that can differ between the two requests is the params
     * string, so whatever selects one home page over the other must travel there.
     */
    @FormUrlEncoded
    @POST("Index/index")
    Call<GetProductHomePageResp> getProductHomePage(@Field("params") String param);

    /**
     * This is the same path as getProductHomePage, with the reply read through
     * GetPurchaseHomePageResp.
     */
    @FormUrlEncoded
    @POST("Index/index")
    Call<GetPurchaseHomePageResp> getPurchaseHomePage(@Field("params") String param);

    /**
     * Decodes into BuyerHomePageResp.
     */
    @FormUrlEncoded
    @POST("Index/buyer_home_page")
    Call<BuyerHomePageResp> getBuyerHomePage(@Field("params") String param);

    /**
     * search_product_list returns GetProductListResp. Paging or filters, if any, must be encoded
     * inside params.
     */
    @FormUrlEncoded
    @POST("Product/search_product_list")
    Call<GetProductListResp> searchProductList(@Field("params") String params);

    /**
     * Decodes into ProductDetailResp.
     */
    @FormUrlEncoded
    @POST("Product/product_info")
    Call<ProductDetailResp> getProductInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/del_product_img")
    Call<BaseResponse> deleteProductImg(@Field("params") String params);

    /**
     * del_product, added_product, shelves_product and batch_products all decode into
     * AllowPublishProductResp.
     */
    @FormUrlEncoded
    @POST("Product/del_product")
    Call<AllowPublishProductResp> deleteProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/refresh_product")
    Call<BaseResponse> refreshProduct(@Field("params") String params);

    /**
     * Paths are sent with their capitals intact, as in UsesCate and newUsesCate. A server that
     * matches case-sensitively needs the exact spelling. The two paths decode into GetUseCateResp
     * and GetNewUseCateResp.
     */
    @FormUrlEncoded
    @POST("Product/UsesCate")
    Call<GetUseCateResp> getUseCate(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/newUsesCate")
    Call<GetNewUseCateResp> getNewUseCate(@Field("params") String params);

    /**
     * Decodes into ProductFilterResp.
     */
    @FormUrlEncoded
    @POST("Product/product_filter")
    Call<ProductFilterResp> getProductFilter(@Field("params") String params);

    /**
     * save_product returns PublishProductResp, while image edits and image additions return
     * EditProductPicResp and AddPicResp.
     */
    @FormUrlEncoded
    @POST("Product/save_product")
    Call<PublishProductResp> saveProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/edit_product_img")
    Call<EditProductPicResp> editProductImg(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/add_ImgList")
    Call<AddPicResp> addProductImages(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/recommend_product")
    Call<BaseResponse> recommendProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/added_product")
    Call<AllowPublishProductResp> getAddedProducts(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/shelves_product")
    Call<AllowPublishProductResp> shelveProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/batch_products")
    Call<AllowPublishProductResp> batchProducts(@Field("params") String params);

    /**
     * Decodes into SmartLookingForResp.
     */
    @FormUrlEncoded
    @POST("Product/intelligent_search")
    Call<SmartLookingForResp> intelligentSearch(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/chat_concerns")
    Call<BaseResponse> chatConcerns(@Field("params") String params);

    /**
     * The auto-reply list decodes GetAutoReplyResp. Its edits go through set_reply_content,
     * set_question_answer and del_reply_info, which all return ResultResp.
     */
    @FormUrlEncoded
    @POST("Shop/get_auto_reply_list")
    Call<GetAutoReplyResp> getAutoReplyList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/set_reply_content")
    Call<ResultResp> setReplyContent(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/set_question_answer")
    Call<ResultResp> setQuestionAnswer(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/del_reply_info")
    Call<ResultResp> deleteReplyInfo(@Field("params") String params);

    /**
     * Shop/search_user_list is read as StorListResp.
     */
    @FormUrlEncoded
    @POST("Shop/search_user_list")
    Call<StorListResp> searchStoreList(@Field("params") String params);

    /**
     * Buy controller endpoints follow. The user list uses GetUserPurchaseResp, search uses
     * GetPurchaseListResp and buy_more uses GetUserPurchaseMoreResp.
     */
    @FormUrlEncoded
    @POST("Buy/user_buy_list")
    Call<GetUserPurchaseResp> getUserBuyList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/search_buy_list")
    Call<GetPurchaseListResp> searchBuyList(@Field("params") String params);

    /**
     * Decodes into ChangeStatusResp, the only use of that class here.
     */
    @FormUrlEncoded
    @POST("Buy/keep_looking")
    Call<ChangeStatusResp> keepLooking(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/refresh_buy")
    Call<BaseResponse> refreshBuy(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/buy_more")
    Call<GetUserPurchaseMoreResp> getBuyMore(@Field("params") String params);

    /**
     * publish_buy and update_buy share PublishPurchaseResp, so callers can handle create and edit
     * replies the same way.
     */
    @FormUrlEncoded
    @POST("Buy/publish_buy")
    Call<PublishPurchaseResp> publishBuy(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/update_buy")
    Call<PublishPurchaseResp> updateBuy(@Field("params") String params);

    /**
     * Decodes into TagResp.
     */
    @FormUrlEncoded
    @POST("Buy/android_tag")
    Call<TagResp> getAndroidTags(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/experts_buy")
    Call<BaseResponse> expertsBuy(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/update_over_buy_info")
    Call<BaseResponse> updateOverBuyInfo(@Field("params") String params);

    /**
     * Decodes into UpdateFrontLabelResp.
     */
    @FormUrlEncoded
    @POST("Buy/update_front_label")
    Call<UpdateFrontLabelResp> updateFrontLabel(@Field("params") String params);

    /**
     * buy_subscribe returns BuySubsrcileResp, while its tag list, buy_subscribe_tag_list, returns
     * GetMainTagResp.
     */
    @FormUrlEncoded
    @POST("Buy/buy_subscribe")
    Call<BuySubsrcileResp> subscribeBuy(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/buy_subscribe_tag_list")
    Call<GetMainTagResp> getBuySubscribeTagList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/get_un_adopt_offer_list")
    Call<BuyOfferResp> getUnadoptOfferList(@Field("params") String params);

    /**
     * Buy/is_release_purchase is also declared by isReleasePurchaseV2, which uses
     * IsReleaseRurchaseResp. The request is the same; only the decoding class differs.
     */
    @FormUrlEncoded
    @POST("Buy/is_release_purchase")
    Call<ReleasePurchaseResp> isReleasePurchase(@Field("params") String param);

    /**
     * Decodes into BasePhoneResp.
     */
    @FormUrlEncoded
    @POST("Buy/use_free_phone")
    Call<BasePhoneResp> useFreePhone(@Field("params") String param);

    /**
     * Setting a card returns BaseResponse, while listing cards through get_business_card returns
     * CardListResp.
     */
    @FormUrlEncoded
    @POST("BusinessCard/set_business_card")
    Call<BaseResponse> setBusinessCard(@Field("params") String param);

    @FormUrlEncoded
    @POST("BusinessCard/get_business_card")
    Call<CardListResp> getBusinessCards(@Field("params") String param);

    /**
     * The BuyFrontLabel category and sub-label reads decode GetCateLabelResp and SubCateResp.
     */
    @FormUrlEncoded
    @POST("BuyFrontLabel/cate_label")
    Call<GetCateLabelResp> getCateLabels(@Field("params") String params);

    @FormUrlEncoded
    @POST("BuyFrontLabel/sub_label")
    Call<SubCateResp> getSubLabels(@Field("params") String params);

    /**
     * The Certification controller follows. Its reply classes are GetAuthInfoResp, AuthRegResp
     * (for both submissions), GetAuthStatusResp, GetVerifyInfoResp and GetCertReasonResp.
     */
    @FormUrlEncoded
    @POST("Certification/get_certification_info")
    Call<GetAuthInfoResp> getCertificationInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Certification/submit_personal_certification")
    Call<AuthRegResp> submitPersonalCertification(@Field("params") String params);

    @FormUrlEncoded
    @POST("Certification/submit_company_certification")
    Call<AuthRegResp> submitCompanyCertification(@Field("params") String params);

    /**
     * Decodes into GetAuthStatusResp.
     */
    @FormUrlEncoded
    @POST("Certification/get_user_cert")
    Call<GetAuthStatusResp> getUserCert(@Field("params") String params);

    @FormUrlEncoded
    @POST("Certification/get_verify_info")
    Call<GetVerifyInfoResp> getVerifyInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Certification/get_cert_reason")
    Call<GetCertReasonResp> getCertReason(@Field("params") String params);

    /**
     * Decodes into OrderRuleResp.
     */
    @FormUrlEncoded
    @POST("Order/get_order_rule")
    Call<OrderRuleResp> getOrderRule(@Field("params") String params);

    /**
     * Weixin/weixin_check_user returns WechatCheckPhoneResp. The child completion that follows
     * returns only BaseResponse.
     */
    @FormUrlEncoded
    @POST("Weixin/weixin_check_user")
    Call<WechatCheckPhoneResp> checkWeixinUser(@Field("params") String params);

    @FormUrlEncoded
    @POST("Weixin/child_weixin_completion")
    Call<BaseResponse> completeChildWeixin(@Field("params") String params);

    /**
     * Decodes into WeixinOpenIdResp.
     */
    @FormUrlEncoded
    @POST("Weixin/wechat_authorization")
    Call<WeixinOpenIdResp> authorizeWechat(@Field("params") String params);

    /**
     * The Finefabric category, list and detail reads each have their own class:
     * FineFabricCateResp, FineFabricListResp and FineFabricDetailResp.
     */
    @FormUrlEncoded
    @POST("Finefabric/fabric_cate")
    Call<FineFabricCateResp> getFabricCategories(@Field("params") String params);

    @FormUrlEncoded
    @POST("Finefabric/search_new_fabric_list")
    Call<FineFabricListResp> searchFabricList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Finefabric/fabric_detail")
    Call<FineFabricDetailResp> getFabricDetail(@Field("params") String params);

    /**
     * get_history_search_word and associate_search_word both decode into BaseStringListResp.
     */
    @FormUrlEncoded
    @POST("Index/get_history_search_word")
    Call<BaseStringListResp> getHistorySearchWords(@Field("params") String params);

    /**
     * Deleting the history returns BaseResponse. The cleared list is only seen by calling
     * getHistorySearchWords again.
     */
    @FormUrlEncoded
    @POST("Index/del_history_search_word")
    Call<BaseResponse> deleteHistorySearchWords(@Field("params") String params);

    @FormUrlEncoded
    @POST("Index/associate_search_word")
    Call<BaseStringListResp> getAssociateSearchWords(@Field("params") String params);

    /**
     * Decodes into GetConfigResp.
     */
    @FormUrlEncoded
    @POST("Index/get_configure")
    Call<GetConfigResp> getConfigure(@Field("params") String params);

    /**
     * Decodes into VerifyStartOrderResp.
     */
    @FormUrlEncoded
    @POST("Index/verify_start_order")
    Call<VerifyStartOrderResp> verifyStartOrder(@Field("params") String params);

    /**
     * Hot words use GetHotKeyResp and recommended keywords use DefaultSearchResp.
     */
    @FormUrlEncoded
    @POST("Index/get_hot_word")
    Call<GetHotKeyResp> getHotWords(@Field("params") String params);

    @FormUrlEncoded
    @POST("Index/get_recommend_keyword")
    Call<DefaultSearchResp> getRecommendKeywords(@Field("params") String params);

    /**
     * Decodes into WaitHandleAffairResp.
     */
    @FormUrlEncoded
    @POST("Index/wait_handle_affair")
    Call<WaitHandleAffairResp> getWaitHandleAffairs(@Field("params") String params);

    /**
     * Services/alibaba_synchro is read as OneKeyResp.
     */
    @FormUrlEncoded
    @POST("Services/alibaba_synchro")
    Call<OneKeyResp> syncAlibaba(@Field("params") String params);

    /**
     * Decodes into VersionResp. The comparison logic lives outside this interface.
     */
    @FormUrlEncoded
    @POST("Other/check_version")
    Call<VersionResp> checkVersion(@Field("params") String params);

    /**
     * complaints, but_log, feedback, save_user_login, save_img_log, submit_error,
     * information_feedback and wake_app under Other all return BaseResponse.
     */
    @FormUrlEncoded
    @POST("Other/complaints")
    Call<BaseResponse> submitComplaints(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/but_log")
    Call<BaseResponse> uploadButLog(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/feedback")
    Call<BaseResponse> submitFeedback(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/save_user_login")
    Call<BaseResponse> saveUserLogin(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/save_img_log")
    Call<BaseResponse> saveImgLog(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/submit_error")
    Call<BaseResponse> submitError(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/information_feedback")
    Call<BaseResponse> submitInformationFeedback(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/wake_app")
    Call<BaseResponse> wakeApp(@Field("params") String params);

    /**
     * Decodes into OfflineBankInfoResp, the only Other endpoint here besides version, keyword and
     * complaint-style ones.
     */
    @FormUrlEncoded
    @POST("Other/offline_bank_info")
    Call<OfflineBankInfoResp> getOfflineBankInfo(@Field("params") String params);

    /**
     * Decodes into PushListResp. The Push stats, feedback and mismatch actions further down return
     * BaseResponse or GetFeedBackTypeListResp.
     */
    @FormUrlEncoded
    @POST("Push/get_push_list")
    Call<PushListResp> getPushList(@Field("params") String params);

    /**
     * Decodes into GetTradingShopResp.
     */
    @FormUrlEncoded
    @POST("Shop/get_trading_shop")
    Call<GetTradingShopResp> getTradingShop(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/get_shop_info")
    Call<GetShopInfoResp> getShopInfo(@Field("params") String params);

    /**
     * Shop/get_shop_product_list is read as GetUserShopResp. The Offer path with the same last
     * segment uses GetShopProductListResp.
     */
    @FormUrlEncoded
    @POST("Shop/get_shop_product_list")
    Call<GetUserShopResp> getShopProductList(@Field("params") String params);

    /**
     * Decodes into GetShopCommentsResp.
     */
    @FormUrlEncoded
    @POST("Shop/get_shop_eval")
    Call<GetShopCommentsResp> getShopEvaluations(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/get_shop_order")
    Call<GetShopOrderResp> getShopOrders(@Field("params") String params);

    /**
     * Shop/concerns returns FollowShopResp, while Shop/chat_concerns returns BaseResponse.
     */
    @FormUrlEncoded
    @POST("Shop/concerns")
    Call<FollowShopResp> followShop(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/set_nickname")
    Call<BaseResponse> setShopNickname(@Field("params") String params);

    /**
     * Decodes into GetProductMgrListResp.
     */
    @FormUrlEncoded
    @POST("Shop/shop_product_manager")
    Call<GetProductMgrListResp> getShopProductManager(@Field("params") String params);

    /**
     * Shop/get_category_product_list returns GetProductGroupList, while
     * ProductCategory/get_category_product_list returns GetCateGoryProductListResp.
     */
    @FormUrlEncoded
    @POST("Shop/get_category_product_list")
    Call<GetProductGroupList> getShopCategoryProductList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/set_chat_sticky")
    Call<ResultResp> setChatSticky(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/contact_deleted")
    Call<BaseResponse> deleteContact(@Field("params") String params);

    /**
     * Decodes into GetContactResp, the same class as User/get_contacts.
     */
    @FormUrlEncoded
    @POST("Shop/get_trader_list")
    Call<GetContactResp> getTraderList(@Field("params") String params);

    /**
     * Shop images use GetShopImgResp and score info uses ShopScoreResp.
     */
    @FormUrlEncoded
    @POST("Shop/get_shop_img")
    Call<GetShopImgResp> getShopImages(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/get_shop_score_info")
    Call<ShopScoreResp> getShopScoreInfo(@Field("params") String params);

    /**
     * collection_buy, collection_product and collect_nice_fabric all decode into FavResp.
     */
    @FormUrlEncoded
    @POST("Collection/collection_buy")
    Call<FavResp> collectBuy(@Field("params") String params);

    @FormUrlEncoded
    @POST("Collection/collection_product")
    Call<FavResp> collectProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Collection/collect_nice_fabric")
    Call<FavResp> collectNiceFabric(@Field("params") String params);

    /**
     * The two collection list reads share FavListResp.
     */
    @FormUrlEncoded
    @POST("Collection/collection_buy_list")
    Call<FavListResp> getCollectedBuyList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Collection/collection_product_list")
    Call<FavListResp> getCollectedProductList(@Field("params") String params);

    /**
     * weixin_login decodes into LoginResp, the same class as User/login, so both login routes
     * yield one shape.
     */
    @FormUrlEncoded
    @POST("Weixin/weixin_login")
    Call<LoginResp> weixinLogin(@Field("params") String params);

    /**
     * wechat_author_bind and wechat_unbinding both decode into BindWechatResp.
     */
    @FormUrlEncoded
    @POST("Weixin/wechat_author_bind")
    Call<BindWechatResp> bindWechat(@Field("params") String params);

    @FormUrlEncoded
    @POST("Weixin/wechat_unbinding")
    Call<BindWechatResp> unbindWechat(@Field("params") String params);

    /**
     * weixin_register_user_v_two, weixin_reg and weixin_completion all decode into WechatRegResp.
     */
    @FormUrlEncoded
    @POST("Weixin/weixin_register_user_v_two")
    Call<WechatRegResp> registerWeixinUser(@Field("params") String params);

    @FormUrlEncoded
    @POST("Weixin/weixin_reg")
    Call<WechatRegResp> registerWeixin(@Field("params") String params);

    /**
     * Decodes into BaseUidResp.
     */
    @FormUrlEncoded
    @POST("Weixin/weixin_completion_info")
    Call<BaseUidResp> getWeixinCompletionInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Weixin/weixin_completion")
    Call<WechatRegResp> completeWeixin(@Field("params") String params);

    /**
     * Decodes into GetOtherProductResp.
     */
    @FormUrlEncoded
    @POST("Order/get_other_product")
    Call<GetOtherProductResp> getOtherProducts(@Field("params") String params);

    /**
     * OpenServices/submit_wake_up returns WakeUpResp, unlike Other/wake_app, which returns
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("OpenServices/submit_wake_up")
    Call<WakeUpResp> submitWakeUp(@Field("params") String params);

    /**
     * BuyFixed create_order, decoded as CreateOnePriceOrderResp.
     */
    @FormUrlEncoded
    @POST("BuyFixed/create_order")
    Call<CreateOnePriceOrderResp> createFixedPriceOrder(@Field("params") String params);

    /**
     * This is the same request as isReleasePurchase, read through IsReleaseRurchaseResp instead of
     * ReleasePurchaseResp.
     */
    @FormUrlEncoded
    @POST("Buy/is_release_purchase")
    Call<IsReleaseRurchaseResp> isReleasePurchaseV2(@Field("params") String params);

    /**
     * Decodes into ChatKeywordWarnList.
     */
    @FormUrlEncoded
    @POST("Other/chat_keyword_warn")
    Call<ChatKeywordWarnList> getChatKeywordWarnings(@Field("params") String params);

    /**
     * Buy/mismatching returns BaseResponse, as Push/mismatch does.
     */
    @FormUrlEncoded
    @POST("Buy/mismatching")
    Call<BaseResponse> reportMismatchingBuy(@Field("params") String params);

    /**
     * Reading categories returns GetPurchaseCateGoryResp, while adding one returns BaseResponse.
     */
    @FormUrlEncoded
    @POST("Buy/get_category")
    Call<GetPurchaseCateGoryResp> getBuyCategories(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/add_category")
    Call<BaseResponse> addBuyCategory(@Field("params") String params);

    /**
     * Buy/shield is declared twice. Here the reply is read as GetShieldTagResp; in shieldBuy it is
     * read as BaseResponse. Only the params string can distinguish the two requests.
     */
    @FormUrlEncoded
    @POST("Buy/shield")
    Call<GetShieldTagResp> getShieldTags(@Field("params") String params);

    /**
     * This is the same path as getShieldTags, decoded only into BaseResponse.
     */
    @FormUrlEncoded
    @POST("Buy/shield")
    Call<BaseResponse> shieldBuy(@Field("params") String params);

    /**
     * Declared with BaseResponse, so a caller can use only the fields that class declares.
     */
    @FormUrlEncoded
    @POST("Offer/get_offer_count")
    Call<BaseResponse> getOfferCount(@Field("params") String params);

    /**
     * Decodes into SetReturnGoodsResp.
     */
    @FormUrlEncoded
    @POST("Shop/return_goods")
    Call<SetReturnGoodsResp> setShopReturnGoods(@Field("params") String params);

    /**
     * The auto offer list uses GetAutoQuoteResp. Adding and deleting entries return BaseResponse.
     */
    @FormUrlEncoded
    @POST("Offer/get_auto_offer_product")
    Call<GetAutoQuoteResp> getAutoOfferProducts(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/add_auto_offer_product")
    Call<BaseResponse> addAutoOfferProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/del_auto_offer_product")
    Call<BaseResponse> deleteAutoOfferProduct(@Field("params") String params);

    /**
     * User/buy_footprint returns FootPrintResp, while User/product_footprint returns
     * PurchaseFootPrintResp.
     */
    @FormUrlEncoded
    @POST("User/buy_footprint")
    Call<FootPrintResp> getBuyFootprint(@Field("params") String params);

    /**
     * PurchaserInfoService reads follow: role type (PurchaserIdenntityResp), base info
     * (GetPurchaseBaseInfoResp), website URL (WebsiteUrlResp) and web factory (WebFactoryResp).
     */
    @FormUrlEncoded
    @POST("PurchaserInfoService/get_purchaser_role_type")
    Call<PurchaserIdenntityResp> getPurchaserRoleType(@Field("params") String params);

    /**
     * Decodes into CompletionRoleTypeResp. The other completion_* actions return BaseResponse.
     */
    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_role_type")
    Call<CompletionRoleTypeResp> completePurchaserRoleType(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/get_purchaser_base_info")
    Call<GetPurchaseBaseInfoResp> getPurchaserBaseInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_main_product")
    Call<BaseResponse> completePurchaserMainProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/get_website_url")
    Call<WebsiteUrlResp> getWebsiteUrl(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/get_web_factory")
    Call<WebFactoryResp> getWebFactory(@Field("params") String params);

    /**
     * Updating and deleting a website both return BaseResponse.
     */
    @FormUrlEncoded
    @POST("PurchaserInfoService/update_website")
    Call<BaseResponse> updateWebsite(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/delete_website")
    Call<BaseResponse> deleteWebsite(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_work_img")
    Call<BaseResponse> completeWorkImages(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_web_factory")
    Call<BaseResponse> completeWebFactory(@Field("params") String params);

    /**
     * Shares GetPurchaserIndustryResp with the three User/get_purchaser_* reads.
     */
    @FormUrlEncoded
    @POST("PurchaserInfoService/get_purchaser_industry")
    Call<GetPurchaserIndustryResp> getPurchaserServiceIndustry(@Field("params") String params);

    /**
     * Push/update_push_stats returns BaseResponse.
     */
    @FormUrlEncoded
    @POST("Push/update_push_stats")
    Call<BaseResponse> updatePushStats(@Field("params") String params);

    /**
     * The feedback types come back as GetFeedBackTypeListResp. Submitting feedback returns
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("Push/get_feedback_type_list")
    Call<GetFeedBackTypeListResp> getFeedbackTypeList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Push/submit_push_feedback")
    Call<BaseResponse> submitPushFeedback(@Field("params") String params);

    @FormUrlEncoded
    @POST("Push/mismatch")
    Call<BaseResponse> reportPushMismatch(@Field("params") String params);

    /**
     * ProductCategory reads and writes follow. The list uses GetProductGroupListResp, adding uses
     * NewModGroupResp and deleting uses BaseResponse.
     */
    @FormUrlEncoded
    @POST("ProductCategory/get_category_list")
    Call<GetProductGroupListResp> getProductCategoryList(@Field("params") String params);

    @FormUrlEncoded
    @POST("ProductCategory/add_category")
    Call<NewModGroupResp> addProductCategory(@Field("params") String params);

    @FormUrlEncoded
    @POST("ProductCategory/delete_category")
    Call<BaseResponse> deleteProductCategory(@Field("params") String params);

    @FormUrlEncoded
    @POST("ProductCategory/get_category_product_list")
    Call<GetCateGoryProductListResp> getProductCategoryProductList(@Field("params") String params);

    /**
     * Decodes into GetCreditPayResp.
     */
    @FormUrlEncoded
    @POST("OrderCreditInfo/get_payment_info")
    Call<GetCreditPayResp> getCreditPaymentInfo(@Field("params") String params);

    /**
     * The Activity list, joined list, detail and sign-up detail use AllActivityResp,
     * JoinActivityResp, ActivityDetailResp and ActivityToSignDetailResp. Signing up returns
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("Activity/activity_list")
    Call<AllActivityResp> getActivityList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Activity/my_activity_list")
    Call<JoinActivityResp> getMyActivityList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Activity/activity_detail")
    Call<ActivityDetailResp> getActivityDetail(@Field("params") String params);

    @FormUrlEncoded
    @POST("Activity/sign_up")
    Call<BaseResponse> signUpActivity(@Field("params") String params);

    /**
     * Stroll/add_product sits under a different controller from the Activity calls around it and
     * decodes AddProductResp.
     */
    @FormUrlEncoded
    @POST("Stroll/add_product")
    Call<AddProductResp> addStrollProduct(@Field("params") String params);

    /**
     * Decodes into ActivityProductListResp.
     */
    @FormUrlEncoded
    @POST("Activity/product_list")
    Call<ActivityProductListResp> getActivityProductList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Activity/sign_up_detail")
    Call<ActivityToSignDetailResp> getActivitySignUpDetail(@Field("params") String params);

    /**
     * Services/aliyun_oss_sts returns GetOssTokenResp. Any upload that uses this data runs outside
     * this interface.
     */
    @FormUrlEncoded
    @POST("Services/aliyun_oss_sts")
    Call<GetOssTokenResp> getOssStsToken(@Field("params") String params);

    /**
     * The evaluation list and detail decode EvaluateListResp and EvaluateDetailResp.
     */
    @FormUrlEncoded
    @POST("OrderEvaluation/get_evaluation_list")
    Call<EvaluateListResp> getEvaluationList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderEvaluation/get_evaluation_info")
    Call<EvaluateDetailResp> getEvaluationDetail(@Field("params") String params);

    /**
     * Decodes into AllProCommentResp.
     */
    @FormUrlEncoded
    @POST("OrderEvaluation/get_product_evaluation")
    Call<AllProCommentResp> getProductEvaluations(@Field("params") String params);

    /**
     * Replying returns BaseResponse, while reading a reply through get_reply_info returns
     * ReplyDetailResp.
     */
    @FormUrlEncoded
    @POST("OrderEvaluation/reply_evaluation")
    Call<BaseResponse> replyEvaluation(@Field("params") String params);

    /**
     * Index/app_web_url is read as WeburlResp.
     */
    @FormUrlEncoded
    @POST("Index/app_web_url")
    Call<WeburlResp> getAppWebUrl(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderEvaluation/get_reply_info")
    Call<ReplyDetailResp> getReplyDetail(@Field("params") String params);

    /**
     * Decodes into MainTagsResp.
     */
    @FormUrlEncoded
    @POST("Tag/getNextLevelTagList")
    Call<MainTagsResp> getNextLevelTags(@Field("params") String params);

    /**
     * The return type is the generic NbBaseResp<NbMainProductResp>. Retrofit hands the full
     * parameterized type to the converter, so the inner NbMainProductResp is decoded rather than
     * lost to erasure.
     */
    @FormUrlEncoded
    @POST("Tag/subscribeTag")
    Call<NbBaseResp<NbMainProductResp>> subscribeTag(@Field("params") String params);

    /**
     * Decodes into SearchTagsResp.
     */
    @FormUrlEncoded
    @POST("Tag/searchTag")
    Call<SearchTagsResp> searchTags(@Field("params") String params);

    /**
     * Decodes into CouponAvailibleResp.
     */
    @FormUrlEncoded
    @POST("Order/get_order_coupon")
    Call<CouponAvailibleResp> getOrderCoupons(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_main_industry")
    Call<BaseResponse> completePurchaserMainIndustry(@Field("params") String params);

    /**
     * Adding and deleting custom tags both return BaseResponse.
     */
    @FormUrlEncoded
    @POST("Tag/addCustomTag")
    Call<BaseResponse> addCustomTag(@Field("params") String params);

    @FormUrlEncoded
    @POST("Tag/delCustomTag")
    Call<BaseResponse> deleteCustomTag(@Field("params") String params);

    /**
     * Decodes into GetSubscriptionInfoResp.
     */
    @FormUrlEncoded
    @POST("Tag/getSubscriptionInfo")
    Call<GetSubscriptionInfoResp> getTagSubscriptionInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/product_footprint")
    Call<PurchaseFootPrintResp> getProductFootprint(@Field("params") String params);

    /**
     * Showing the content returns SafePriceContentResp, while giving up the pick-up returns
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("SafePrice/show_safe_price_content")
    Call<SafePriceContentResp> showSafePriceContent(@Field("params") String params);

    @FormUrlEncoded
    @POST("SafePrice/give_up_pick_up_safe_price")
    Call<BaseResponse> giveUpSafePricePickUp(@Field("params") String params);

    /**
     * change_price returns BaseResponse, so any new totals must be reread.
     */
    @FormUrlEncoded
    @POST("Order/change_price")
    Call<BaseResponse> changeOrderPrice(@Field("params") String params);

    /**
     * Decodes into GetSubOrderRefundInfoResp.
     */
    @FormUrlEncoded
    @POST("Order/get_sub_order_refund_info")
    Call<GetSubOrderRefundInfoResp> getSubOrderRefundInfo(@Field("params") String params);

    /**
     * Coupon shop, product and list reads use CouponStoreResp, CouponProductResp and CoupouResp.
     */
    @FormUrlEncoded
    @POST("OrderCoupon/coupon_shop_list")
    Call<CouponStoreResp> getCouponShopList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCoupon/coupon_product_list")
    Call<CouponProductResp> getCouponProductList(@Field("params") String params);

    /**
     * This is the second generic reply, NbBaseResp<NbLoginResp>. As with subscribeTag, the type
     * argument reaches the converter intact.
     */
    @FormUrlEncoded
    @POST("User/check_one_step_login")
    Call<NbBaseResp<NbLoginResp>> checkOneStepLogin(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCoupon/coupon_list")
    Call<CoupouResp> getCouponList(@Field("params") String params);

    /**
     * put_address_info and OrderProcess/return_goods_save_selected_address both decode into
     * AddAddressResp.
     */
    @FormUrlEncoded
    @POST("OrderAddress/put_address_info")
    Call<AddAddressResp> putAddressInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderProcess/return_goods_save_selected_address")
    Call<AddAddressResp> saveReturnGoodsAddress(@Field("params") String params);

    /**
     * Decodes into IsHaveAddressResp.
     */
    @FormUrlEncoded
    @POST("OrderAddress/is_have_address")
    Call<IsHaveAddressResp> isHaveAddress(@Field("params") String params);

    /**
     * Decodes into AddressListResp.
     */
    @FormUrlEncoded
    @POST("OrderAddress/get_address_list")
    Call<AddressListResp> getAddressList(@Field("params") String params);

    /**
     * delete_address_info and put_default_address share DelAddressResp.
     */
    @FormUrlEncoded
    @POST("OrderAddress/delete_address_info")
    Call<DelAddressResp> deleteAddressInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderAddress/put_default_address")
    Call<DelAddressResp> putDefaultAddress(@Field("params") String params);

    /**
     * Decodes into GetAddressResp.
     */
    @FormUrlEncoded
    @POST("OrderAddress/get_default_address")
    Call<GetAddressResp> getDefaultAddress(@Field("params") String params);

    /**
     * The freight setting uses ShopFreightResp. Both configure actions return
     * ConfigureSelfTakeResp.
     */
    @FormUrlEncoded
    @POST("Freight/get_shop_freight_setting")
    Call<ShopFreightResp> getShopFreightSetting(@Field("params") String params);

    @FormUrlEncoded
    @POST("Freight/configure_self_take")
    Call<ConfigureSelfTakeResp> configureSelfTake(@Field("params") String params);

    @FormUrlEncoded
    @POST("Freight/configure_freight_switch")
    Call<ConfigureSelfTakeResp> configureFreightSwitch(@Field("params") String params);

    /**
     * get_cart_info returns GetCartListResp, and put_to_cart returns AddToCartResp.
     */
    @FormUrlEncoded
    @POST("OrderCart/get_cart_info")
    Call<GetCartListResp> getCartInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCart/put_to_favorites")
    Call<BaseResponse> putToFavorites(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCart/put_to_cart")
    Call<AddToCartResp> putToCart(@Field("params") String params);

    /**
     * put_cart_info and put_to_favorites return BaseResponse, like the two cart deletions at the
     * top of the interface.
     */
    @FormUrlEncoded
    @POST("OrderCart/put_cart_info")
    Call<BaseResponse> putCartInfo(@Field("params") String params);
}
