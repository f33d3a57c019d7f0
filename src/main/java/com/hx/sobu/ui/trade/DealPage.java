/*
 * Runs the order confirmation screen for several purchase flows, chosen by the integer dealType
 * from the intent or the saved state: a photo-backed order with a typed price, bulk goods, colour
 * cards, cut samples (type 4, labelled 剪样) and a multi-shop cart (DEAL_TYPE_CART). onLoadState
 * sets up the views for the flow. Address loading then starts either loadCouponAvailable for a
 * single seller or loadOrderProduct for the cart. Their replies fill the shared price state
 * (payPrice, totalOrderPrice, couponId, orderShip, selectedShipType) and the shipOptions labels
 * used by the freight dialog. Addresses, photos, discount rules, coupons and custom freight chosen
 * on other pages return through onActivityResult, which usually ends in a fresh price request.
 * Submitting validates or gathers per-shop messages, checks photo uploads where the order needs
 * them, posts the order and moves on to payment or the order detail page.
 */
package com.hx.sobu.ui.trade;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.chat.ChatHelper;
import com.hx.sobu.data.entity.ChatOrderLinkEntity;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.data.params.CouponAvalibleParams;
import com.hx.sobu.data.params.OrderOffParams;
import com.hx.sobu.data.params.OrderParams;
import com.hx.sobu.data.params.ProIdsFreightParams;
import com.hx.sobu.data.params.ProIdsParams;
import com.hx.sobu.data.params.ShoppingParams;
import com.hx.sobu.data.params.SumitCartOrderParams;
import com.hx.sobu.data.params.shoppingMessageParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.couponavalible.CouponAvailibleResp;
import com.hx.sobu.data.response.couponavalible.OrderShip;
import com.hx.sobu.data.response.coupouresp.CouponGsonData;
import com.hx.sobu.data.response.getaddressresp.Data;
import com.hx.sobu.data.response.getaddressresp.GetAddressResp;
import com.hx.sobu.data.response.getorderproductresp.BestCoupon;
import com.hx.sobu.data.response.getorderproductresp.Datum;
import com.hx.sobu.data.response.getorderproductresp.Detail;
import com.hx.sobu.data.response.getorderproductresp.GetOrderProductResp;
import com.hx.sobu.data.response.ordernumresp.OrderNumResp;
import com.hx.sobu.data.response.orderruleresp.RuleList;
import com.hx.sobu.data.response.shopfreightresp.Result;
import com.hx.sobu.data.response.shopfreightresp.ShopFreightResp;
import com.hx.sobu.data.response.sumitcartorderresp.SumitCartOrderResp;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.view.SelectListDialog;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddDealPhotoAdapter;
import com.hx.sobu.ui.adapter.OrderShopAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.settings.ChooseAddressPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.IconTitleAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.GridSpacesItemDecoration;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for confirming an order. As AddDealPhotoAdapter's listener it gets add, delete and
 * retry taps from the photo grid. The photo list starts with one empty placeholder entry, the add
 * tile, and new photos are inserted just before it, so the tile stays last.
 */
public class DealPage extends Page implements AddDealPhotoAdapter.DealPhotoListener {

    /*dealType*/
    private static final int DEAL_TYPE_PHOTO = 1;
    private static final int DEAL_TYPE_BULK = 2;
    /**
     * Holds the same value as DEAL_TYPE_BULK. It is passed as the OrderOffParams type for bulk
     * orders and when a discount rule is chosen in the cart flow.
     */
    private static final int DEAL_TYPE_BULK_OPTION = 0x02;
    /**
     * This limit counts the add tile, so at most six real photos fit; onAddClick asks the picker
     * for 7 minus the current list size.
     */
    private static final int MAX_PHOTO_COUNT = 7;
    private static final int DEAL_TYPE_SWATCH = 3;
    private static final int DEAL_TYPE_CART = 5;
    /**
     * Request code for the custom freight page opened for one cart shop by openCustomFreight;
     * onActivityResult writes the returned amount to the shop at freightPos.
     */
    private static final int REQUEST_CODE_FREIGHT = 10;

    /**
     * One of the DEAL_TYPE constants or 4; onLoadState closes the page for any other value.
     */
    private int dealType;
    private int sellerId;
    /**
     * Quantity being ordered. The amount watcher clamps typed values to minAmount..limitNum, and
     * refreshAmountButtons turns the plus and minus buttons off at those bounds.
     */
    private int amount;
    private int minAmount;
    /**
     * Delivery address. It is null until loadDefaultAddress or the address picker supplies one.
     * loadCouponAvailable reads its province, so an address must be set before that call.
     */
    private Data address;
    /**
     * Request body posted by submitOrderRequest for every flow except the cart; validateOrderInput
     * writes the price, address, message, amount and freight into it just before the post.
     */
    private OrderParams orderParams;
    private ArrayList<UploadImageEntity> photos;
    private ArrayList<Integer> removedImageIds;
    /**
     * Request body for getOrderCoupons. Its price also gates the coupon row tap in onClick, which
     * opens the coupon page only when the price is above 0.
     */
    private CouponAvalibleParams couponParams;
    /**
     * Request body for getOrderProduct in the cart flow. pro_ids holds the cart lines as JSON and
     * is rebuilt from shopOrders whenever a shop's freight changes.
     */
    private SumitCartOrderParams cartOrderParams;
    private RecyclerView photoRecyclerView;
    private AddDealPhotoAdapter photoAdapter;
    private ShoppingParams shoppingParams;
    private OrderOffParams ruleOffParams;
    /**
     * Current coupon. -1 marks the buyer's choice of no coupon, and onClick then tells the coupon
     * page so; other values come from the server's best coupon or the coupon page.
     */
    private int couponId;
    private int limitNum;
    private OrderOffParams offParams;
    /**
     * Set from the cart reply; the discount rule row is shown only when this is 0 and the reply
     * has rules.
     */
    private int hasRule;
    /**
     * Token from the last cart reply; it is sent back with the cart submit.
     */
    private String secretCode;
    /**
     * Cart discount total from the last cart reply. Adding it to totalOrderPrice gives the price
     * before discounts, e.g. 10 plus 90 gives 100.
     */
    private Double totalMinus;
    private Double totalOrderPrice;
    /**
     * Goods subtotal sent as couponParams.price. It holds the typed price in the photo flow and
     * amount times unitPrice in the quantity flows, e.g. 3 × 12.5 gives 37.5.
     */
    private Double goodsPrice = 0.0;
    private List<RuleList> ruleList;
    private int ruleId;
    private int uploadedCount = 0;
    private int failedCount = 0;
    private int availableCouponCount = 0;
    private Handler handler = new Handler();
    private OrderShopAdapter shopAdapter;
    private ListView orderListView;
    private EditText amountEdit;
    /**
     * Per-shop groups from the last cart reply, in list order. Indexes here match the list rows
     * and the position arguments of openCustomFreight and updateShopFreight.
     */
    private List<Datum> shopOrders;
    /**
     * Custom freight for a single-seller order, typed in the freight field or returned by the
     * custom freight page. It is added to payPrice for display and sent as shipment when
     * selectedShipType is 2.
     */
    private Double customFreight = 0.0;
    private boolean useCoupon = false; //是否使用优惠券
    private boolean skipCoupon = false;
    /**
     * Changes which order kinds need photos and how validateOrderInput prices kind 2: pro kind 2
     * is priced like kind 4, from amount and unitPrice.
     */
    private boolean isPro = false;
    private String placeOrderName;
    private String storeName;
    /**
     * Seller freight settings from loadShopFreightSetting. The imgTips and custom freight taps
     * read its caption, so that reply has to arrive before those taps.
     */
    private Result shopFreight;
    /**
     * Chosen freight mode, with the labels buildShipOptions gives each code: 1 fixed freight
     * (运费￥…), 2 custom freight, 3 运费到付, 4 自提, 5 卖家包邮.
     */
    private int selectedShipType;
    /**
     * Goods price after discounts, without freight. Every total label adds the freight for the
     * current mode on top of it.
     */
    private Double payPrice = 0.0;
    private String tips;
    /**
     * Set once the buyer picks a freight mode in the photo flow. Later coupon replies then leave
     * the freight field as the buyer set it.
     */
    private boolean freightChanged = false;
    /**
     * Number of cart shops on custom freight that have no amount yet. Submit stays disabled while
     * it is above 0.
     */
    private int customFreightCount;
    /**
     * Lets loadOrderProduct scroll the page to the top once, on the first qualifying reply.
     */
    private boolean needScrollTop = true;
    private boolean isPlaceOrder; //是否是下单
    private int buyMode;
    private Double unitPrice;
    private String priceUnit;
    private String shipType;
    private String orderRuleType;
    private int pid;
    private int pOrderType;
    private int fid;
    private int fOrderType;
    private int ruleType;
    private Double originalPrice = 0.0;
    private String noteText;
    private String extraNoteText;
    private String ruleTypeText;
    private String proRule;
    private boolean isChoose;
    /**
     * Index of the cart shop whose custom freight page was opened for a result; onActivityResult
     * reads it back for REQUEST_CODE_FREIGHT.
     */
    private int freightPos;
    private int isBuy;
    /**
     * Always two decimals with at least one integer digit, e.g. 12.5 gives 12.50, 3 gives 3.00 and
     * 0.456 gives 0.46.
     */
    private DecimalFormat priceFormat;
    private String ruleMinus = "";
    private List<CouponGsonData> coupons = new ArrayList<>();
    private List<Integer> shipTypeList = new ArrayList<>();
    /**
     * True until the first price reply or the buyer's choice sets selectedShipType. After that,
     * later replies keep the existing mode instead of resetting it to the server default.
     */
    private boolean shipTypeUnset = true;
    /**
     * Cart freight from the last cart reply; buildShipOptions uses it as the amount in the fixed
     * freight label for the cart.
     */
    private Double cartShipment = 0.0;
    /**
     * Last parsed value of the price field. The isChoose path of validateOrderInput rejects it
     * unless it is above 0.
     */
    private Double inputPrice = 0.0;
    /**
     * Last custom freight returned for a single-seller order without isChoose. Above 0, it lets a
     * later choice of custom freight enable submit at once.
     */
    private Double customFreightPrice = 0.0;
    /**
     * Labels shown in the freight dialog, rebuilt by buildShipOptions and loadShopFreightSetting.
     * applyFreightOption matches on this text, so a label's wording decides the mode it selects.
     */
    private List<String> shipOptions = new ArrayList<>();
    /**
     * Cart lines from the intent; each one is copied into proIdsFreight when the page opens in the
     * cart flow.
     */
    private List<ProIdsParams> proIdsList = new ArrayList<>();
    private List<ProIdsFreightParams> proIdsFreight = new ArrayList<>();
    private List<shoppingMessageParams> shopMessages = new ArrayList<>();

    /**
     * showProductInfo adds one entry for the single product; openCustomFreight replaces the list
     * with a cart shop's lines.
     */
    private List<Detail> freightDetails; //自定义运费商品列表
    private OrderShip orderShip; //运费信息

    /**
     * onLoadState does all the set-up, both on a fresh start and when state is restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_pg);
        onLoadState(savedInstanceState);
    }

    /**
     * Title bar with a service icon. The icon opens the order FAQ page in a WebViewActivity and
     * broadcasts closewebview.
     */
    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new IconTitleAction(R.drawable.title_ico_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DealPage.this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getOrderFaq());
                startActivity(intent);
                sendBroadcast(new Intent("closewebview"));
            }
        });
    }

    /**
     * Resets per-page state, reads the parameters from the saved bundle or the intent, sets up the
     * views for dealType, installs the text watchers, and finally starts the seller freight
     * request and the message Handler. The order matters: orderParams must exist before order_num
     * is written into it, and an unknown dealType finishes the page and returns before any watcher
     * is added.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);

        // Defaults first; the restore branch below may overwrite several of them.
        shipType = "";
        orderRuleType = "";
        tips = "";
        noteText = "";
        extraNoteText = "";
        ruleId = 0;
        totalOrderPrice = 0.0;
        ruleOffParams = null;
        isChoose = false;
        isPlaceOrder = false;

        // Every one of these views routes its tap to onClick.
        findViewById(R.id.layoutAddress).setOnClickListener(this);
        findViewById(R.id.lblDeal).setOnClickListener(this);
        findViewById(R.id.layoutAllPreferential).setOnClickListener(this);
        findViewById(R.id.textCut).setOnClickListener(this);
        findViewById(R.id.textBig).setOnClickListener(this);
        findViewById(R.id.layoutCoupons).setOnClickListener(this);
        findViewById(R.id.textChangeWay).setOnClickListener(this);
        findViewById(R.id.imgTips).setOnClickListener(this);
        findViewById(R.id.layoutFreight).setOnClickListener(this);
        findViewById(R.id.layoutCustomFreight).setOnClickListener(this);
        findViewById(R.id.imgTips2).setOnClickListener(this);

        // Fresh containers on each set-up; the price replies later replace ruleList and shopOrders
        // with their own lists.
        ruleList = new ArrayList<RuleList>();
        shopOrders = new ArrayList<Datum>();
        freightDetails = new ArrayList<Detail>();
        couponParams = new CouponAvalibleParams();
        cartOrderParams = new SumitCartOrderParams(this);
        priceFormat = new DecimalFormat("#####0.00");
        orderListView = (ListView) findViewById(R.id.layoutListOrder);
        ((TextView) findViewById(R.id.lblPayPrice)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.text_price)).getPaint().setFakeBoldText(true);

        /*图片上传相关控件配置*/
        photoRecyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        // 2dp converted to pixels for the gap between grid cells, e.g. 6px on a screen with
        // density 3.
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics());
        photoRecyclerView.addItemDecoration(new GridSpacesItemDecoration((int) margin));
        // Four photo tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        photoRecyclerView.setLayoutManager(gridLayoutManager);

        // Starts with only the empty entry, which is the add tile. A list size of 1 or less
        // therefore means no real photo was chosen, and several checks rely on that.
        photos = new ArrayList<>();
        removedImageIds = new ArrayList<>();
        photos.add(new UploadImageEntity());
        photoAdapter = new AddDealPhotoAdapter(DealPage.this, photos);
        photoAdapter.setListener(this);
        photoRecyclerView.setAdapter(photoAdapter);

        address = null;
        amountEdit = (EditText) findViewById(R.id.lblAmount);

        // Restore path: reads the keys written by onSaveInstanceState. originalPrice, pro_ids,
        // placeOrderName, proIdsList and isBuy are not among them and keep their field defaults.
        if (savedInstanceState != null) {
            dealType = savedInstanceState.getInt("type", 0);
            sellerId = savedInstanceState.getInt("sellid", 0);
            amount = savedInstanceState.getInt("amount", 1);
            minAmount = savedInstanceState.getInt("minamount", 1);
            address = (Data) savedInstanceState.getSerializable("address");
            orderParams = (OrderParams) savedInstanceState.getSerializable("params");
            unitPrice = savedInstanceState.getDouble("finefabricprice", 0.0);
            priceUnit = savedInstanceState.getString("finefabricpriceunit");
            shipType = savedInstanceState.getString("shiptype");
            orderRuleType = savedInstanceState.getString("orderruletype");
            tips = savedInstanceState.getString("tips");
            pid = savedInstanceState.getInt("pid", 0);
            pOrderType = savedInstanceState.getInt("pOrderType", 0);
            fid = savedInstanceState.getInt("fid", 0);
            fOrderType = savedInstanceState.getInt("fOrderType", 0);
            ruleType = savedInstanceState.getInt("ruleType", 0);
            limitNum = savedInstanceState.getInt("limitNum", 0);
            isChoose = savedInstanceState.getBoolean("isChoose", false);
            orderParams.order_num = savedInstanceState.getString("order_num");
            orderParams.order_source = savedInstanceState.getInt("order_source", 0);
            isPlaceOrder = savedInstanceState.getBoolean("isPlaceOrder", false);
            shoppingParams = new ShoppingParams(this);
            shoppingParams.order_source = savedInstanceState.getInt("order_source", 0);
            isPro = savedInstanceState.getBoolean("is_pro", false);
            storeName = savedInstanceState.getString("store_name");

            // On restore the discount row comes back only for order kinds 3 and 4 that had a rule
            // text.
            if (!orderRuleType.isEmpty() && (orderParams.type == 3 || orderParams.type == 4)) {
                findViewById(R.id.layoutAllPreferential).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.lblAllPreferential)).setText(orderRuleType);
            }
            ((EditText) findViewById(R.id.lblPrice)).setText(savedInstanceState.getString("price"));
            ((EditText) findViewById(R.id.editMessage)).setText(orderParams.buyer_message);
            ((TextView) findViewById(R.id.lblPayPrice)).setText(savedInstanceState.getString("payprice"));
            ((TextView) findViewById(R.id.lblAllPreferential)).setText(savedInstanceState.getString("discount"));
            ((TextView) findViewById(R.id.lblSavePrice)).setText(savedInstanceState.getString("saveprice"));
        } else {
            getIntent().getExtras();

            // Fresh start: each value comes from an intent extra, with 0, 1, false or null when
            // the extra is absent.
            dealType = getIntent().getIntExtra("type", 0);
            sellerId = getIntent().getIntExtra("sellid", 0);
            amount = getIntent().getIntExtra("amount", 1);
            minAmount = getIntent().getIntExtra("minamount", 1);

            List<String> images = (List<String>) getIntent().getSerializableExtra("images");
            unitPrice = getIntent().getDoubleExtra("price", 0);
            priceUnit = getIntent().getStringExtra("unit");
            // OrderParams is built from the flow and seller; order_type and f_id are set on it
            // right after.
            orderParams = new OrderParams(this, dealType, sellerId);
            orderParams.order_type = getIntent().getIntExtra("order_type", 0);
            orderParams.f_id = getIntent().getIntExtra("fid", 0);
            pid = getIntent().getIntExtra("pid", 0);
            pOrderType = getIntent().getIntExtra("pOrderType", 0);
            fid = getIntent().getIntExtra("fid", 0);
            fOrderType = getIntent().getIntExtra("fOrderType", 0);
            ruleType = getIntent().getIntExtra("ruleType", 0);
            limitNum = getIntent().getIntExtra("limitNum", 0);
            originalPrice = getIntent().getDoubleExtra("OriginalPrice", 0);
            // Set only when the caller is the cart. The check near the end of this method closes
            // the page when it is null and sellerId is not positive.
            cartOrderParams.pro_ids = getIntent().getStringExtra("pro_ids");
            isChoose = getIntent().getBooleanExtra("isChoose", false);
            orderParams.order_num = getIntent().getStringExtra("order_num");
            orderParams.order_source = getIntent().getIntExtra("order_source", 0);

            isPlaceOrder = getIntent().getBooleanExtra("isPlaceOrder", false);

            shoppingParams = new ShoppingParams(this);
            shoppingParams.order_source = getIntent().getIntExtra("order_source", 0);
            isPro = getIntent().getBooleanExtra("is_pro", false);
            storeName = getIntent().getStringExtra("store_name");
            placeOrderName = getIntent().getStringExtra("name");
            proIdsList = (List<ProIdsParams>) getIntent().getSerializableExtra("proIdsList");
            isBuy = getIntent().getIntExtra("is_buy", 0);
        }

        // Copies each cart line into a freight params object. Once a shop's freight is edited, the
        // list is rebuilt from shopOrders instead.
        if (dealType == DEAL_TYPE_CART) {
            for (int i = 0; i < proIdsList.size(); i++) {
                ProIdsFreightParams pro = new ProIdsFreightParams();
                pro.setAmount(proIdsList.get(i).getAmount());
                pro.setOrder_type(proIdsList.get(i).getOrder_type());
                pro.setPro_type(proIdsList.get(i).getPro_type());
                pro.setShop_id(proIdsList.get(i).getShop_id());
                pro.setPro_id(proIdsList.get(i).getPro_id());
                proIdsFreight.add(pro);
            }
        }

        // A positive is_buy extra shows the margin tips row.
        if (isBuy > 0) {
            findViewById(R.id.margin_tips).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.margin_tips).setVisibility(View.GONE);
        }

        // Check the address
        if (address == null) {
            // With no address, loading the default one also starts the first price request when it
            // arrives; the photo flow waits for a typed price instead.
            loadDefaultAddress();
        } else {
            // A restored address is only shown here; no price request starts until something else
            // changes.
            showAddress();
        }

        // For rule types 2 and 3 the plus button is set from amount and limitNum now.
        // refreshAmountButtons sets it again for the bulk and sample flows below.
        if (ruleType == 2 || ruleType == 3) {
            if (amount < limitNum) {
                findViewById(R.id.layoutAdd).setEnabled(true);
                ((ImageView) findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_enable);
            } else {
                findViewById(R.id.layoutAdd).setEnabled(false);
                ((ImageView) findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_disable);
            }
        }

        // The bottom bar with the submit button is hidden when the signed-in user is the seller.
        if (sellerId == AppSession.currentUser.getUid()) {
            findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
        }

        // Check the type
        switch (dealType) {
            // Photo flow: the buyer types the price, the product card and freight row are hidden,
            // and offParams uses type 1.
            case DEAL_TYPE_PHOTO:
                ((TextView) findViewById(R.id.lblAddPhotoTips))
                        .setText("请提供与卖家协商好的出库单、合同、样布或色卡等一切有关交易的凭证。（最多可上传6张）");
                ((TextView) findViewById(R.id.textPlaceOrderName)).setText(placeOrderName);
                findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutFineFabric).setVisibility(View.GONE);
                findViewById(R.id.layoutStoreName).setVisibility(View.GONE);
                findViewById(R.id.layoutFreight).setVisibility(View.GONE);

                buyMode = 7;
                offParams = new OrderOffParams(this, 1);

                break;

            // Bulk flow: shows the quantity editor and product card. refreshAmountButtons(true)
            // sets the buttons and goodsPrice without a price request, which waits for the
            // address.
            case DEAL_TYPE_BULK:
                buyMode = 0;
                findViewById(R.id.buyerMessage).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutPrice).setVisibility(View.GONE);
                findViewById(R.id.layoutPhoto).setVisibility(View.GONE);
                findViewById(R.id.layoutFineFabric).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutStoreName).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutAmount).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutAdd).setOnClickListener(this);
                findViewById(R.id.layoutReduct).setOnClickListener(this);

                // An intent without amount already defaults to 1; this also raises an explicit 0
                // to 1.
                if (amount == 0) {
                    amount = 1;
                }

                amountEdit.setText("" + amount);

                offParams = new OrderOffParams(this, DealPage.this.DEAL_TYPE_BULK_OPTION);
                offParams.f_id = orderParams.f_id;
                offParams.order_type = orderParams.order_type;

                refreshAmountButtons(true);
                showProductInfo();

                break;

            // Colour card flow: no quantity editor, so goodsPrice is computed once here, e.g.
            // amount 2 at 15.0 gives 30.0.
            case DEAL_TYPE_SWATCH:
                buyMode = 0;
                findViewById(R.id.buyerMessage).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutPrice).setVisibility(View.GONE);
                findViewById(R.id.layoutPhoto).setVisibility(View.GONE);
                findViewById(R.id.layoutFineFabric).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutStoreName).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutAmount).setVisibility(View.GONE);
                findViewById(R.id.layoutAllPreferential).setVisibility(View.GONE);
                findViewById(R.id.layoutAmount).setVisibility(View.GONE);

                showProductInfo();

                goodsPrice = amount * unitPrice;

                break;

            // Cut sample flow: the same set-up as bulk, but offParams uses type 4.
            case 4:
                buyMode = 0;
                findViewById(R.id.buyerMessage).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutPrice).setVisibility(View.GONE);
                findViewById(R.id.layoutPhoto).setVisibility(View.GONE);
                findViewById(R.id.layoutFineFabric).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutStoreName).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutAmount).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutAdd).setOnClickListener(this);
                findViewById(R.id.layoutReduct).setOnClickListener(this);

                if (amount == 0) {
                    amount = 1;
                }

                amountEdit.setText("" + amount);

                offParams = new OrderOffParams(this, 4);
                offParams.f_id = orderParams.f_id;
                offParams.order_type = orderParams.order_type;

                refreshAmountButtons(true);
                showProductInfo();
                break;

            // Cart flow: the per-shop list replaces the single product and freight rows, and
            // showAddress draws whatever address is set so far.
            case DEAL_TYPE_CART:
                buyMode = 0;
                findViewById(R.id.layoutPrice).setVisibility(View.GONE);
                findViewById(R.id.layoutPhoto).setVisibility(View.GONE);
                findViewById(R.id.layoutFreight).setVisibility(View.GONE);
                findViewById(R.id.layoutListOrder).setVisibility(View.VISIBLE);

                showAddress();
                break;

            // Unknown flow: closes the page and returns before the watchers and the Handler are
            // set up.
            default:
                finish();
                return;
        }

        // The title depends on the isPlaceOrder flag from the intent or saved state.
        if (isPlaceOrder) {
            setTitleText("一键下单");
        } else {
            setTitleText("确认订单");
        }

        // priceFilter limits the price field to two digits after the point and blocks a second
        // leading zero.
        InputFilter[] filters = {priceFilter};
        EditText priceEdit = ((EditText) findViewById(R.id.lblPrice));
        priceEdit.setFilters(filters);
        priceEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone point becomes "0.", which Double.valueOf can parse as 0.0, while "."
                // alone would not parse.
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }

                // Each non-empty edit sets goodsPrice and, once an address exists, asks for
                // coupons and freight again; e.g. typing 12.5 sends price 12.5.
                if (s.toString().length() > 0) {
                    inputPrice = Double.valueOf(s.toString());
                    goodsPrice = inputPrice;
                    if (address != null) {
                        loadCouponAvailable();
                    }
                } else {
                    // An emptied field clears the coupon row and totals half a second later,
                    // through the Handler's arg1 1 branch. That branch checks again that the field
                    // is still empty.
                    scheduleDelayedUpdate();
                }
            }
        });

        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A single 0 is cleared, so the field never shows zero and the empty branch below
                // takes over.
                if (s.toString().equals("0")) {
                    s.clear();
                }

                // Clamps the stored amount while the field keeps the typed text. For example, with
                // minAmount 5 and limitNum 100, typing 3 stores 5 and typing 200 stores 100.
                if (s.toString().length() > 0) {
                    if (Integer.valueOf(s.toString()) < minAmount) {
                        amount = minAmount;
                    } else if (Integer.valueOf(s.toString()) > limitNum) {
                        amount = limitNum;
                    } else {
                        amount = Integer.valueOf(s.toString());
                    }

                    refreshAmountButtons(false);

                } else {
                    // An empty field counts as minAmount, which is shown as the hint.
                    amount = minAmount;
                    amountEdit.setHint("" + amount);
                    refreshAmountButtons(false);
                }

            }

        });

        ((EditText) findViewById(R.id.lblFreight)).addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same lone-point rewrite as the price field; a typed "00" collapses to "0".
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }

                if (s.toString().equals("00")) {
                    s.clear();
                    s.append("0");
                }


                // Shows payPrice plus the typed freight, e.g. 100 and 8.5 give ￥108.50. Text that
                // does not parse leaves the label unchanged.
                if (s.toString().length() > 0) {
                    try {
                        customFreight = Double.valueOf(s.toString());
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(payPrice + customFreight));
                    } catch (Exception e) {
                    }
                } else {
                    ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(payPrice));
                }
            }
        });

        // With neither cart lines nor a seller there is nothing to order, so the page closes.
        if (cartOrderParams.pro_ids == null && sellerId <= 0) {
            Toast.makeText(this, "用户信息错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // isChoose shows the order-kind switch. An existing order_num selects kind 2 with
            // textBig highlighted; otherwise kind 1 with textCut highlighted. The textCut and
            // textBig taps in onClick use the same pairing.
            if (isChoose) {
                findViewById(R.id.layoutChoose).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.lblAddPhotoTips)).setText("上传协商好的样布或色卡，便于卖家快速发货");

                if (orderParams.order_num != null && !orderParams.order_num.isEmpty()) {
                    orderParams.type = 2;
                    findViewById(R.id.textBig).setBackgroundDrawable(getResources().getDrawable(R.drawable.freight_type_choose));
                    findViewById(R.id.textCut).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_one));
                } else {
                    orderParams.type = 1;
                    findViewById(R.id.textBig).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_one));
                    findViewById(R.id.textCut).setBackgroundDrawable(getResources().getDrawable(R.drawable.freight_type_choose));
                }
            }

            // Single-seller flows fetch the seller's freight settings here; the cart gets its
            // freight per shop from loadOrderProduct.
            if (dealType != DEAL_TYPE_CART) {
                loadShopFreightSetting();
            }

            // Replaces the plain field Handler with one that acts on messages. arg1 1 clears the
            // coupon row and both price labels while the price field is still empty; arg1 2
            // re-measures the shop list. It is created here on the UI thread, so the worker threads
            // in scheduleDelayedUpdate and postImmediateUpdate hand their messages back to this
            // thread. Messages sent before this assignment go to the initial Handler, which does
            // nothing with them.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.arg1 == 1 && ((EditText) findViewById(R.id.lblPrice)).getText().length() == 0) {
                        findViewById(R.id.layoutCoupons).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("");
                        ((TextView) findViewById(R.id.text_price)).setText("");
                    } else if (msg.arg1 == 2) {
                        setListViewHeightWithExtra(orderListView, 0);
                    }
                }
            };
        }
    }

    /**
     * Fills the product card from the intent's image and title extras, with a price line that
     * depends on the flow. It then adds the Detail entry that the imgTips2 and custom freight taps
     * send to the custom freight page.
     */
    private void showProductInfo() {
        String imageUrl = getIntent().getStringExtra("image");

        ImageLoader.display(DealPage.this, (ImageView) findViewById(R.id.imgIcon),
                UrlUtils.toUri(imageUrl, AppConstants.IMAGE_STYLE), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.lblFineFabricTitle)).setText(title);
        ((TextView) findViewById(R.id.storeName)).setText(storeName);

        //设置类型
        if (DealPage.DEAL_TYPE_SWATCH == dealType) {
            ((TextView) findViewById(R.id.lblDealType)).setText("类型：色卡");
            ((TextView) findViewById(R.id.lblFineFabricPrice)).setText("￥" + priceFormat.format(unitPrice) + " /份");
        } else if (4 == dealType) {
            ((TextView) findViewById(R.id.lblDealType)).setText("类型：剪样");
            ((TextView) findViewById(R.id.lblFineFabricPrice)).setText("￥" + priceFormat.format(unitPrice) + priceUnit);
        } else if (DealPage.DEAL_TYPE_BULK == dealType) {
            ((TextView) findViewById(R.id.lblDealType)).setText("类型：大货");
            ((TextView) findViewById(R.id.lblFineFabricPrice)).setText("￥" + priceFormat.format(unitPrice) + priceUnit);
        }

        //设置运费
        Detail detail = new Detail();
        detail.setCover(imageUrl);
        detail.setName(title);
        // CustomFreightPage reads order_type 1 as a colour card, 2 as bulk and any other as a sample.
        detail.setOrderType(dealType == DEAL_TYPE_SWATCH ? 1 : dealType);
        // A colour card is priced per 份. For bulk and samples, the first character of priceUnit is
        // dropped, e.g. "/米" becomes "米"; a unit of one character or less is used as is. priceUnit
        // must be non-null for these flows.
        if (dealType == DEAL_TYPE_SWATCH) { //色卡用"份"
            detail.setUnits("份");
        } else {
            if (priceUnit.length() > 1) {
                detail.setUnits(priceUnit.substring(1, priceUnit.length()));
            } else {
                detail.setUnits(priceUnit);
            }
        }
        // Appends one entry per call; the freight taps update and send entry 0.
        freightDetails.add(detail);
    }

    /**
     * Shows the address block only for an address with a positive id; null or id 0 shows the empty
     * prompt instead.
     */
    private void showAddress() {
        if (address != null && address.getAddressId() > 0) {
            ((TextView) findViewById(R.id.lblName)).getPaint().setFakeBoldText(true);
            ((TextView) findViewById(R.id.lblPhone)).getPaint().setFakeBoldText(true);

            ((TextView) findViewById(R.id.lblName)).setTextColor(getResources().getColor(R.color.text_333333));
            ((TextView) findViewById(R.id.lblName)).setText(address.getUsername());
            ((TextView) findViewById(R.id.lblPhone)).setText(address.getPhone());
            ((TextView) findViewById(R.id.lblAddress)).setText(address.getProvince() + " " + address.getCity() + "  "
                    + address.getAddress());
            findViewById(R.id.lblPhone).setVisibility(View.VISIBLE);
            findViewById(R.id.lblAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutHaveAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.imgAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.img_address).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNoAddress).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutHaveAddress).setVisibility(View.GONE);
            findViewById(R.id.imgAddress).setVisibility(View.GONE);
            findViewById(R.id.img_address).setVisibility(View.GONE);
            findViewById(R.id.layoutNoAddress).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the server id of a removed photo that had one, then drops the entry. refreshPhotoTips
     * redraws the grid and shows the hint again once only the add tile is left.
     */
    private void removePhoto(int position) {
        if (photos.get(position).getImg_id() > 0) {
            removedImageIds.add(photos.get(position).getImg_id());
        }
        photos.remove(position);
        refreshPhotoTips();
    }

    // 检查数据
    private boolean validateOrderInput() {
        // Checks input for the single-seller flows and, on success, copies price, address,
        // message, amount and freight into orderParams. It returns false after a toast at the
        // first failing check; the freight checks run after most fields have already been written.
        String message;
        // The photo flow takes its message from editMessage, the others from editBuyerMessage.
        if (dealType == DEAL_TYPE_PHOTO) {
            message = ((EditText) findViewById(R.id.editMessage)).getText().toString();
        } else {
            message = ((EditText) findViewById(R.id.editBuyerMessage)).getText().toString();
        }

        Double orderPrice = 0.0;

        // An empty quantity field counts as minAmount.
        int inputAmount = minAmount;
        if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
            inputAmount = Integer.valueOf(amountEdit.getText().toString());
        }

        // Bulk and samples reject an out-of-range quantity and reset the field to the nearest
        // bound, e.g. 0 with range 1~50 becomes 1.
        if (dealType == DEAL_TYPE_BULK || dealType == 4) {
            if (inputAmount < minAmount) {
                amountEdit.setText("" + minAmount);
                showToast("可填写范围" + minAmount + "~" + limitNum);
                return false;
            } else if (inputAmount > limitNum) {
                amountEdit.setText("" + limitNum);
                showToast("可填写范围" + minAmount + "~" + limitNum);
                return false;
            }
        }

        // isChoose path: the typed price must be above 0, at least one real photo is needed beside
        // the add tile, and the address must have a non-zero id.
        if (isChoose) {
            try {
                Double price = inputPrice;
                if (price <= 0) {
                    Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (photos.size() <= 1) {
                    Toast.makeText(this, "请添加照片", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (address == null || address.getAddressId() == 0) {
                    Toast.makeText(this, "请填写您的收货地址", Toast.LENGTH_SHORT).show();
                    return false;
                }

                orderParams.price = price;
                orderParams.province_id = address.getProvinceId();
                orderParams.province = address.getProvince();
                orderParams.city_id = address.getCityId();
                orderParams.city = address.getCity();
                orderParams.detail_address = address.getAddress();
                orderParams.consignee = address.getUsername();
                orderParams.contact_phone = address.getPhone();
                // Only this path strips newlines from the message.
                orderParams.buyer_message = message.replaceAll("\n", "");
                orderParams.amount = amount;
                orderParams.ship_type = selectedShipType;
                // Fixed freight uses the seller's yunfei from orderShip, which is set by a coupon
                // reply. Custom freight must be above 0 and below 10000, e.g. 9999.99 passes and
                // 10000 fails. Modes 3 to 5 leave shipment untouched.
                if (selectedShipType == 1) {
                    orderParams.shipment = Double.valueOf(orderShip.getYunfei());
                } else if (selectedShipType == 2) {
                    orderParams.shipment = customFreight;

                    if (orderParams.shipment <= 0) {
                        Toast.makeText(this, "自定义运费不能为0", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    if (orderParams.shipment >= 10000) {
                        Toast.makeText(this, "自定义运费不能大于9999.99", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }

                return true;
            } catch (Exception e) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            try {
                // Price by order kind: kind 1 and non-pro kind 2 use payPrice; kind 4 and pro kind
                // 2 use amount × unitPrice, e.g. 4 × 10.0 = 40.0; any other kind stays 0.
                if (orderParams.type == 1 || (orderParams.type == 2 && !isPro)) {
                    orderPrice = payPrice;
                } else if (orderParams.type == 4 || (orderParams.type == 2 && isPro)) {
                    orderPrice = amount * unitPrice;
                }

                // Only kinds below 3 reject a price of 0 or less, and only kind 1 and non-pro kind
                // 2 need a photo.
                if (orderPrice <= 0 && orderParams.type < 3) {
                    Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return false;
                } else if ((orderParams.type == 1 || (orderParams.type == 2 && !isPro)) && photos.size() <= 1) {
                    Toast.makeText(this, "请添加照片", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (address == null || address.getAddressId() == 0) {
                    Toast.makeText(this, "请填写您的收货地址", Toast.LENGTH_SHORT).show();
                    return false;
                }

                orderParams.price = orderPrice;
                orderParams.province_id = address.getProvinceId();
                orderParams.province = address.getProvince();
                orderParams.city_id = address.getCityId();
                orderParams.city = address.getCity();
                orderParams.detail_address = address.getAddress();
                orderParams.consignee = address.getUsername();
                orderParams.contact_phone = address.getPhone();
                orderParams.buyer_message = message;
                orderParams.amount = amount;
                orderParams.ship_type = selectedShipType;
                if (selectedShipType == 1) {
                    orderParams.shipment = Double.valueOf(orderShip.getYunfei());
                } else if (selectedShipType == 2) {
                    orderParams.shipment = customFreight;

                    if (orderParams.shipment <= 0) {
                        Toast.makeText(this, "自定义运费不能为0", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    if (orderParams.shipment >= 10000) {
                        Toast.makeText(this, "自定义运费不能大于9999.99", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }

                return true;
            } catch (Exception e) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }


    /**
     * Cart orders check the address and go straight to submitCartOrderRequest. Other flows run
     * validateOrderInput first, then either post at once or go through the photo upload check.
     */
    private void submitOrder() {
        if (dealType == DEAL_TYPE_CART) {
            if (address == null || address.getAddressId() == 0) {
                Toast.makeText(this, "请填写您的收货地址", Toast.LENGTH_SHORT).show();
                return;
            }

            // The cart submit uses the totals, token and rule from the last loadOrderProduct
            // reply.
            shoppingParams.price = totalOrderPrice;
            shoppingParams.secret_code = secretCode;
            shoppingParams.rule_id = ruleId;
            shoppingParams.province_id = address.getProvinceId();
            shoppingParams.province = address.getProvince();
            shoppingParams.city_id = address.getCityId();
            shoppingParams.city = address.getCity();
            shoppingParams.detail_address = address.getAddress();
            shoppingParams.consignee = address.getUsername();
            shoppingParams.contact_phone = address.getPhone();
            shoppingParams.coupon_id = couponId;

            // Reads each shop's message from the row view at the same index, so every shop needs a
            // row view. setListViewHeightWithExtra sizes the list to its full content height.
            shopMessages.clear();
            for (int i = 0; i < shopOrders.size(); i++) {
                View view = orderListView.getChildAt(i);
                EditText editText = (EditText) view.findViewById(R.id.lblMessageContent);
                String content = editText.getText().toString();
                shoppingMessageParams param = new shoppingMessageParams();
                param.setMessage(content);
                param.setShop_ship_type(shopOrders.get(i).getShopShipType());
                param.setShop_id(shopOrders.get(i).getShopId());
                param.setCustom_freight(shopOrders.get(i).getCustomFreight());
                shopMessages.add(param);
            }
            // All shops' messages, with each shop's ship type and custom freight, go as one JSON
            // array in buyer_message.
            String orderInfo = new Gson().toJson(shopMessages);
            shoppingParams.buyer_message = orderInfo;

            submitCartOrderRequest();
        } else {
            if (!validateOrderInput()) {
                return;
            }

            // Kinds 3, 4 and pro kind 2 need no photo: without isChoose they post at once and
            // disable submit. With isChoose, and for every other kind, the order goes out only
            // through checkUploadsAndSubmit when at least one real photo exists.
            if (orderParams.type == 3 || orderParams.type == 4 || (orderParams.type == 2 && isPro)) {
                if (isChoose) {
                    if (photos.size() > 1) { //有添加图片
                        checkUploadsAndSubmit();
                    }
                } else {
                    submitOrderRequest();
                    findViewById(R.id.lblDeal).setEnabled(false);
                }

            } else {
                if (photos.size() > 1) { //有添加图片
                    checkUploadsAndSubmit();
                }
            }
        }
    }

    /**
     * Enables minus only above minAmount and plus only below limitNum, e.g. amount 1, min 1, limit
     * 10 gives minus off and plus on. Then goodsPrice is set to amount × unitPrice and, unless
     * noScheduleUpdate is true, prices are requested again.
     */
    private void refreshAmountButtons(boolean noScheduleUpdate) {
        if (amount > minAmount) {
            findViewById(R.id.layoutReduct).setEnabled(true);
            ((ImageView) findViewById(R.id.imgReduct)).setImageResource(R.drawable.deal_btn_reduce_enable);

            if (amount < limitNum) {
                findViewById(R.id.layoutAdd).setEnabled(true);
                ((ImageView) findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_enable);
            } else {
                findViewById(R.id.layoutAdd).setEnabled(false);
                ((ImageView) findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_disable);
            }
        } else {
            findViewById(R.id.layoutReduct).setEnabled(false);
            ((ImageView) findViewById(R.id.imgReduct)).setImageResource(R.drawable.deal_btn_reduce_disable);
            if (amount < limitNum) {
                findViewById(R.id.layoutAdd).setEnabled(true);
                ((ImageView) findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_enable);
            } else {
                findViewById(R.id.layoutAdd).setEnabled(false);
                ((ImageView) findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_disable);
            }
        }

        goodsPrice = amount * unitPrice;

        if (noScheduleUpdate) {
            return;
        }

        loadCouponAvailable();
    }

    /**
     * Dispatches every tap registered in onLoadState. notUseCoupon tells the coupon page that the
     * buyer had chosen no coupon.
     */
    @Override
    public void onClick(View v) {
        boolean notUseCoupon = false;
        super.onClick(v);

        Intent intent = null;
        switch (v.getId()) {
            // Request 1 returns the picked address; a cancel reloads the default address.
            case R.id.layoutAddress:
                // 地址
                intent = new Intent(this, ChooseAddressPage.class);
                intent.putExtra("type", 1);
                if (address != null) {
                    intent.putExtra("id", address.getAddressId());
                }
                startActivityForResult(intent, 1);
                break;

            // Kind 1: highlights textCut and shows the sample upload hint.
            case R.id.textCut:
                findViewById(R.id.textCut).setBackgroundDrawable(getResources().getDrawable(R.drawable.freight_type_choose));
                findViewById(R.id.textBig).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_one));
                ((TextView) findViewById(R.id.lblAddPhotoTips)).setText("上传协商好的样布或色卡，便于卖家快速发货");
                orderParams.type = 1;
                break;

            // Kind 2: highlights textBig and shows the hint for trade documents, up to six photos.
            case R.id.textBig:
                findViewById(R.id.textBig).setBackgroundDrawable(getResources().getDrawable(R.drawable.freight_type_choose));
                findViewById(R.id.textCut).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_one));
                ((TextView) findViewById(R.id.lblAddPhotoTips)).setText("请提供与卖家协商好的出库单、合同、样布或色卡等一切有关交易的凭证。（最多可上传6张）");
                orderParams.type = 2;
                break;

            // Shows the seller's freight caption, which is only there once loadShopFreightSetting
            // has replied.
            case R.id.imgTips:
                String content = shopFreight.getFreightCaption();
                IosDialog iosDialog = new IosDialog(this, "运费说明", content);
                iosDialog.setRightText("我知道了");
                iosDialog.show();
                break;
            // Both freight dialogs pass the picked label to applyFreightOption, through different
            // callbacks.
            case R.id.textChangeWay:
                EventTracker.track(this, "Order", "ChangeShipment");
                //选择 运费方式
                showFreightDialog("更换运费方式", shipOptions, this::selectFreightChoice);
                break;
            // Minus acts only above minAmount. setText also fires the amount watcher, which runs
            // refreshAmountButtons as well.
            case R.id.layoutReduct:
                if (amount > minAmount) {
                    amount--;
                    amountEdit.setText("" + amount);
                    refreshAmountButtons(false);
                }
                break;

            // Plus has no bound check of its own. It relies on refreshAmountButtons having
            // disabled the button at limitNum, and the watcher clamps the stored amount.
            case R.id.layoutAdd:
                amount++;
                amountEdit.setText("" + amount);
                refreshAmountButtons(false);
                break;

            case R.id.layoutFreight:
                //更换 运费种类
                EventTracker.track(this, "Order", "ChangeShipment");
                showFreightDialog("更换运费方式", shipOptions, this::selectFreightOption);
                break;

            // Shows the fixed freight for the product at the current amount; the page is started
            // without a result.
            case R.id.imgTips2:
                freightDetails.get(0).setAmount(amount);
                intent = new Intent(this, CustomFreightPage.class);
                intent.putExtra("price", Double.valueOf(orderShip.getYunfei()));
                intent.putExtra("list", (Serializable) freightDetails);
                intent.putExtra("store_name", storeName);
                intent.putExtra("is_send_pay", true);
                intent.putExtra("freight_caption", orderShip.getFreight_desc());
                startActivity(intent);
                break;

            // Opens the custom freight editor for the single product. The chosen amount comes back
            // as request 5.
            case R.id.layoutCustomFreight: //去设置自定义运费
                EventTracker.track(this, "Order", "FreightQA");
                freightDetails.get(0).setAmount(amount);
                intent = new Intent(this, CustomFreightPage.class);
                intent.putExtra("price", customFreight);
                intent.putExtra("list", (Serializable) freightDetails);
                intent.putExtra("store_name", storeName);
                intent.putExtra("freight_caption", shopFreight.getFreightCaption());
                startActivityForResult(intent, 5);
                break;

            // Sends the rule list from the last price reply; the chosen rule_id comes back as
            // request 3.
            case R.id.layoutAllPreferential: //全场优惠
                intent = new Intent(this, AllPreferentialView.class);
                intent.putExtra("proList", (Serializable) ruleList);
                intent.putExtra("type", 5);
                startActivityForResult(intent, 3);
                break;

            // Opens only once a price is known. It marks the current coupon as preselected; with
            // couponId -1 nothing is marked and the page is told that no coupon is in use. The
            // choice comes back as request 101.
            case R.id.layoutCoupons: //优惠券
                if (couponParams.price > 0) {
                    intent = new Intent(pageContext, CouponPage.class);
                    if (couponId != -1) {
                        for (int i = 0; i < coupons.size(); i++) {
                            coupons.get(i).setDefautSelected(false);
                        }

                        for (int i = 0; i < coupons.size(); i++) {
                            if (couponId == coupons.get(i).getCoupon_id()) {
                                coupons.get(i).setDefautSelected(true);
                                break;
                            }
                        }

                    } else {
                        for (CouponGsonData data : coupons) {
                            data.setDefautSelected(false);
                        }
                        notUseCoupon = true;
                    }
                    intent.putExtra("coupon_data_list", (Serializable) coupons);
                    intent.putExtra("coupon_is_use", true);
                    intent.putExtra("is_use_conpon", notUseCoupon);
                    startActivityForResult(intent, 101);
                }
                break;

            // Cart orders submit at once. Otherwise a non-empty rule description in tips first
            // shows a notice to pay within five minutes, and confirming it submits.
            case R.id.lblDeal:
                if (dealType == DEAL_TYPE_CART) {
                    submitOrder();
                } else if (!tips.isEmpty()) {
                    IosDialog dialog = new IosDialog(this, 2, "请在5分钟内支付成功，若超时订单将自动关闭");
                    dialog.setRightButton("好的", new IosDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(IosDialog dialog, View view) {
                            dialog.dismiss();
                            submitOrder();
                        }
                    });
                    dialog.show();
                } else {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * Callback of the textChangeWay freight dialog; passes the chosen label to applyFreightOption.
     */
    final void selectFreightChoice(String chosenOption) {
        applyFreightOption(chosenOption);
    }

    /**
     * Callback of the layoutFreight freight dialog; passes the chosen label to applyFreightOption.
     */
    final void selectFreightOption(String chosenOption) {
        applyFreightOption(chosenOption);
    }

    /**
     * Dispatches on request code: 1 address, 2 photos, 3 discount rule, 101 coupon, 5
     * single-product custom freight, REQUEST_CODE_FREIGHT cart shop freight. Most branches end in
     * a new price request so the totals follow the change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A result without an address falls back to the default address, as a cancel does.
                Data selectedAddress = (Data) data.getSerializableExtra("address");
                if (selectedAddress != null) {
                    address = selectedAddress;
                    showAddress();
                    // The cart request needs the new province for freight; single-seller flows ask
                    // for coupons with the new address.
                    if (dealType == DEAL_TYPE_CART) {
                        cartOrderParams.province_id = address.getProvinceId();

                        loadOrderProduct();
                    } else {
                        loadCouponAvailable();
                    }
                } else {
                    loadDefaultAddress();
                }
            } else {
                loadDefaultAddress();
            }
        } else if (2 == requestCode) {

            // 添加图片
            if (resultCode == Activity.RESULT_OK) {
                // Each picked image is compressed, inserted before the add tile and uploaded at
                // once; an image that fails to compress is skipped.
                ArrayList<String> list = data.getStringArrayListExtra("datalist");
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        File file = BitmapUtils.compressToFile(list.get(i));
                        if (file != null) {
                            UploadImageEntity entity = new UploadImageEntity();
                            entity.setLocalPath(file.getPath());
                            // Inserting at size - 1 keeps the add tile last.
                            photos.add(photos.size() - 1, entity);
                            refreshPhotoTips();
                            photoAdapter.notifyDataSetChanged();
                            uploadImage(file.getPath());
                        }
                    }
                }
            }

        } else if (3 == requestCode) { //选择全场优惠
            if (resultCode == Activity.RESULT_OK) {

                // The chosen rule goes into orderParams. For the cart it also goes into
                // cartOrderParams before the reload.
                ruleId = data.getIntExtra("rule_id", 0);
                orderParams.rule_id = ruleId;

                if (dealType == DEAL_TYPE_CART) {
                    ruleOffParams = new OrderOffParams(this, DEAL_TYPE_BULK_OPTION);
                    ruleOffParams.rule_id = ruleId;
                    Double rulePrice = this.totalMinus + totalOrderPrice;

                    ruleOffParams.price = "" + rulePrice;
                    ruleOffParams.secret_code = secretCode;
                    ruleOffParams.f_id = orderParams.f_id;

                    // The cart reload sends the new rule_id and redraws the rule row from the
                    // reply.
                    cartOrderParams.rule_id = ruleId;
                    loadOrderProduct();
                } else if (dealType == DEAL_TYPE_PHOTO) {
                    loadCouponAvailable();
                } else {
                    // The quantity flows recompute goodsPrice first; the photo flow keeps the
                    // typed price.
                    goodsPrice = amount * unitPrice;
                    loadCouponAvailable();
                }

            }
        } else if (requestCode == 101) { //选择或取消优惠券
            // Accepts any result code as long as data came back; couponData is read only when a
            // coupon is in use.
            if (data != null) {
                CouponGsonData couponData = (CouponGsonData) data.getSerializableExtra("coupon_data");
                useCoupon = data.getBooleanExtra("is_use_conpon", false);

                // A coupon choice always sends the real couponId from now on.
                skipCoupon = false;
                if (useCoupon) {
                    couponId = couponData.getCoupon_id();
                    if (dealType == DEAL_TYPE_CART) {
                        shoppingParams.coupon_id = couponId;
                        cartOrderParams.coupon_id = couponId;

                        loadOrderProduct();
                    } else {
                        orderParams.coupon_id = couponId;
                        loadCouponAvailable();
                    }

                } else {
                    // No coupon: -1 is stored and sent as the coupon id, and the row shows how
                    // many coupons could be used instead of a discount.
                    couponId = -1;
                    if (availableCouponCount > 0) {
                        ((TextView) findViewById(R.id.textCoupons)).setText(availableCouponCount + "张优惠券可以使用");
                        ((TextView) findViewById(R.id.textCoupons)).setTextColor(getResources().getColor(R.color.orange_text_2));
                    } else {
                        ((TextView) findViewById(R.id.textCoupons)).setText("无可用优惠券");
                        ((TextView) findViewById(R.id.textCoupons)).setTextColor(getResources().getColor(R.color.hit));
                    }

                    if (dealType == DEAL_TYPE_CART) {
                        shoppingParams.coupon_id = -1;
                        cartOrderParams.coupon_id = -1;
                        loadOrderProduct();
                    } else {
                        orderParams.coupon_id = -1;
                        loadCouponAvailable();
                    }
                }
            }
        } else if (requestCode == 5) {
            // isChoose orders write the freight into the editable field, whose watcher updates the
            // total. Other orders keep it in customFreightPrice, enable submit and show payPrice
            // plus freight, e.g. 100 and 12 give ￥112.00.
            if (resultCode == Activity.RESULT_OK) {
                DecimalFormat df = new DecimalFormat("#####0.00");
                customFreight = data.getDoubleExtra("price", 0.00);

                if (isChoose) {
                    ((TextView) findViewById(R.id.lblFreight)).setText(df.format(data.getDoubleExtra("price", 0.00)));
                } else {
                    customFreightPrice = data.getDoubleExtra("price", 0.00);
                    findViewById(R.id.layoutBottomTop).setVisibility(View.GONE);
                    findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                    findViewById(R.id.lblDeal).setEnabled(true);
                    ((TextView) findViewById(R.id.lblCustomFreight)).setTextColor(getResources().getColor(R.color.text_333333));
                    ((TextView) findViewById(R.id.lblCustomFreight)).setText("￥" + df.format(data.getDoubleExtra("price", 0.00)));
                    ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + df.format(payPrice + data.getDoubleExtra("price", 0.00)));
                }
            }
        } else if (requestCode == REQUEST_CODE_FREIGHT) {
            if (resultCode == Activity.RESULT_OK) {

                new DecimalFormat("#####0.00");
                // A shop that had no custom freight yet is no longer waiting for it.
                if (TextUtils.isEmpty(shopOrders.get(freightPos).getCustomFreight())) {
                    customFreightCount--;
                }
                // Stores the amount as text, e.g. "15.0" for 15. Then the whole pro_ids list is
                // rebuilt from shopOrders, so every shop's current ship type and custom freight go
                // with the reload.
                shopOrders.get(freightPos).setCustomFreight("" + data.getDoubleExtra("price", 0.00));

                proIdsFreight.clear();
                for (int i = 0; i < shopOrders.size(); i++) {
                    for (int j = 0; j < shopOrders.get(i).getDetail().size(); j++) {
                        ProIdsFreightParams pro = new ProIdsFreightParams();
                        pro.pro_id = shopOrders.get(i).getDetail().get(j).getProId();
                        pro.pro_type = shopOrders.get(i).getDetail().get(j).getProType();
                        pro.amount = shopOrders.get(i).getDetail().get(j).getAmount();
                        pro.shop_id = shopOrders.get(i).getShopId();
                        pro.order_type = shopOrders.get(i).getDetail().get(j).getOrderType();
                        pro.shop_ship_type = shopOrders.get(i).getShopShipType();
                        pro.custom_freight = shopOrders.get(i).getCustomFreight();
                        proIdsFreight.add(pro);
                    }
                }
                cartOrderParams.pro_ids = new Gson().toJson(proIdsFreight);

                loadOrderProduct();


                // While any shop still lacks custom freight, submit stays disabled and the count
                // of such shops is shown.
                if (customFreightCount > 0) {
                    ((TextView) findViewById(R.id.text_custom_num)).setText(customFreightCount + "");
                    findViewById(R.id.layoutBottomTop).setVisibility(View.VISIBLE);
                    findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.hit));
                    findViewById(R.id.lblDeal).setEnabled(false);
                } else {
                    findViewById(R.id.layoutBottomTop).setVisibility(View.GONE);
                    findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                    findViewById(R.id.lblDeal).setEnabled(true);
                }
            }
        }
    }


    /**
     * 更新图片提示显示状态，最后一个提示图片显示
     */
    private void refreshPhotoTips() {
        photoAdapter.notifyDataSetChanged();
        // A count of 1 means only the add tile is left, so the upload hint shows.
        if (photoAdapter.getItemCount() == 1) {
            findViewById(R.id.lblAddPhotoTips).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblAddPhotoTips).setVisibility(View.GONE);
        }
    }

    /**
     * @param image_path
     * @return index of photo, -1 if not found.
     */
    private int indexOfPhoto(String image_path) {
        int index = -1;
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i).getLocalPath();
            // The null check skips entries without a local path; the first matching path wins.
            if (path != null && path.equals(image_path)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 标记图片已经上传到OSS
     *
     * @param local_path
     * @param uri
     */
    private void markPhotoUploaded(String local_path, String uri) {
        // Marks every entry with this path, not only the first, and clears any earlier failure
        // flag.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getLocalPath().equals(local_path)) {
                photos.get(i).setOssPath(uri);
                photos.get(i).setUploaded(true);
                photos.get(i).setUploadFailed(false);
            }
        }
    }

    /**
     * Submit the order to server
     */
    private void submitOrderRequest() {
        // Posts orderParams as JSON behind a loading dialog. On success, kind 1 and non-pro kind 2
        // also send an order link to the seller's chat and broadcast deal. A total above 0 then
        // opens CashPage for payment, any other total opens the order detail page, and this page
        // finishes.
        DialogUtil.showDialog(DealPage.this, getResources().getString(R.string.loading));
        String params = new Gson().toJson(orderParams);
        App.apiService.postOrder(params).enqueue(new Callback<OrderNumResp>() {
            @Override
            public void onResponse(Call<OrderNumResp> call, Response<OrderNumResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    DealPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        String orderNum = response.body().getResult().getOrderNum();
                        Double orderPrice = response.body().getResult().getTotal_order_price();

                        // Only these kinds send a chat link; a missing message becomes an empty
                        // title.
                        if (orderParams.type == 1 || (orderParams.type == 2 && !isPro)) {
                            String mTitle = orderParams.buyer_message;

                            if (mTitle == null || mTitle.isEmpty()) {
                                mTitle = "";
                            }
                            // 发送聊天消息
                            int linkType = orderParams.type == 1 ? 4 : 5;
                            ChatOrderLinkEntity orderLink = new ChatOrderLinkEntity(orderNum, linkType,
                                    false, "",
                                    response.body().getResult().getUserName(), (orderParams.price + customFreight) + "");
                            orderLink.setMsgTitle(mTitle);
                            orderLink.setImgUrl("");
                            sendOrderLinkMessage(orderLink);

                            setResult(Activity.RESULT_OK);
                            Intent dealIntent = new Intent("deal");
                            sendBroadcast(dealIntent);
                        }

                        // The server's total decides the next page; above 0 means payment is still
                        // due.
                        if (orderPrice > 0) {
                            Intent intent = new Intent(DealPage.this, CashPage.class);
                            intent.putExtra("is_single_item", getIntent().getBooleanExtra("is_single_item", false));
                            intent.putExtra("price", orderPrice);
                            intent.putExtra("order_num", orderNum);
                            intent.putExtra("name", orderParams.consignee);
                            intent.putExtra("phone", orderParams.contact_phone);
                            intent.putExtra("address", orderParams.province + " " + orderParams.city + " " + orderParams.detail_address);
                            intent.putExtra("pid", pid);
                            intent.putExtra("pOrderType", pOrderType);
                            intent.putExtra("fid", fid);
                            intent.putExtra("fOrderType", fOrderType);
                            intent.putExtra("seller_id", sellerId);
                            intent.putExtra("commodity", response.body().getResult().getCommodity());
                            DealPage.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(DealPage.this, OrderBuyDetailPage.class);
                            intent.putExtra("order_num", orderNum);
                            DealPage.this.startActivity(intent);
                        }
                        Intent resultIntent = new Intent();
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    } else {
                        // A non-success status or a network failure re-enables the submit button.
                        findViewById(R.id.lblDeal).setEnabled(true);
                        DealPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(DealPage.this);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<OrderNumResp> call, Throwable t) {
                DealPage.this.showToastById(R.string.onFailure_hint);
                findViewById(R.id.lblDeal).setEnabled(true);
                new ErrorReporter(DealPage.this, "Order/post_order", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Submit the order to server
     */
    private void submitCartOrderRequest() {
        // Posts shoppingParams behind a loading dialog. Only a total above 0 opens CashPage, with
        // isShopping 1, and finishes this page. Unlike submitOrderRequest it never changes the
        // submit button's enabled state.
        DialogUtil.showDialog(DealPage.this, getResources().getString(R.string.loading));
        String params = new Gson().toJson(shoppingParams);

        App.apiService.submitCartOrder(params).enqueue(new Callback<SumitCartOrderResp>() {
            @Override
            public void onResponse(Call<SumitCartOrderResp> call, Response<SumitCartOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    DealPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        String orderNum = response.body().getResult().getOrderNum();
                        // The total arrives as text and is parsed here.
                        Double orderPrice = Double.valueOf(response.body().getResult().getTotalOrderPrice());

                        if (orderPrice > 0) {
                            Intent intent = new Intent(DealPage.this, CashPage.class);// 下一步
                            intent.putExtra("is_single_item", getIntent().getBooleanExtra("is_single_item",
                                    false));
                            intent.putExtra("price", orderPrice);
                            intent.putExtra("order_num", orderNum);
                            intent.putExtra("name", shoppingParams.consignee);
                            intent.putExtra("phone", shoppingParams.contact_phone);
                            intent.putExtra("address", shoppingParams.province + " " + shoppingParams.city + " " + shoppingParams.detail_address);
                            intent.putExtra("pid", pid);
                            intent.putExtra("pOrderType", pOrderType);
                            intent.putExtra("fid", fid);
                            intent.putExtra("fOrderType", fOrderType);
                            intent.putExtra("isShopping", 1);// 来自购物车订单
                            intent.putExtra("seller_id", sellerId);

                            DealPage.this.startActivity(intent);
                            finish();
                        }
                    } else {
                        DealPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(DealPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SumitCartOrderResp> call, Throwable t) {
                DealPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(DealPage.this, "OrderCart/submit_cart_order", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 发送聊天链接消息
     */
    public void sendOrderLinkMessage(ChatOrderLinkEntity orderLink) {
        // 发送消息
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                orderParams.seller_id + "");
        // The conversation is a one-to-one chat keyed by the seller id as text.
        if (conversation != null) {

            final TIMMessage message = new TIMMessage();
            TIMCustomElem customElem = new TIMCustomElem();

            // The link entity is stored as JSON in a custom element, encoded with the platform
            // default charset.
            String content = new Gson().toJson(orderLink);
            customElem.setData(content.getBytes());
            customElem.setDesc("订单链接");
            // Sending goes ahead only when addElement returns 0.
            if (message.addElement(customElem) == 0) {

                TIMMessageOfflinePushSettings pushSettings = new TIMMessageOfflinePushSettings();
                pushSettings.setEnabled(true);
                pushSettings.setDescr(AppSession.currentUser.getName() + "给您下单了，等待买家付款后即可发货，快来看看吧");
                // The push extra carries the sender's id as JSON, e.g. {"id":42}: the child
                // account id when it is positive, the uid otherwise.
                String ext = AppSession.currentUser.getChild_id() > 0 ? "{\"id\":" + AppSession.currentUser.getChild_id() + "}" : "{\"id\":" + AppSession.currentUser.getUid() + "}";
                pushSettings.setExt(ext.getBytes());
                message.setOfflinePushSettings(pushSettings);

                // 发送消息回调
                ChatHelper.sendMessageWithPush(this, conversation, message, new TIMValueCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        onSent((TIMMessage) object);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e("1111", "sendMessage error code = " + code + ",err=" + desc);
                    }

                    // Keeps the sent message in AppSession.pendingTimMessage and broadcasts
                    // update.
                    public void onSent(final TIMMessage msg) {
                        AppSession.pendingTimMessage = msg;
                        DealPage.this.sendBroadcast(new Intent("update"));
                    }
                });
            }
        }
    }


    /**
     * Fetches the default address behind a loading dialog. With data, it starts the flow's price
     * request: coupons for bulk, colour card and sample, cart products for the cart; the photo
     * flow waits for a typed price. A reply without data clears the address. The block is redrawn
     * in both cases, and also on a network failure.
     */
    private void loadDefaultAddress() {
        DialogUtil.showDialog(DealPage.this, getResources().getString(R.string.loading));
        App.apiService.getDefaultAddress(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetAddressResp>() {
            @Override
            public void onResponse(Call<GetAddressResp> call, Response<GetAddressResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    DealPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        if (response.body().getResult().getData() != null) {
                            address = response.body().getResult().getData();
                            if (dealType == DEAL_TYPE_BULK || dealType == DEAL_TYPE_SWATCH || dealType == 4) {
                                loadCouponAvailable();
                            }
                            if (dealType == DEAL_TYPE_CART) {
                                cartOrderParams.province_id = address.getProvinceId();
                                loadOrderProduct();
                            }
                        } else {
                            address = null;
                        }
                        showAddress();
                    } else {
                        DealPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(DealPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAddressResp> call, Throwable t) {
                new ErrorReporter(DealPage.this, "OrderAddress/get_default_address", ThrowableUtil.describe(t));
                showAddress();
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Cart price request. It posts cartOrderParams and, on success, replaces the totals, token,
     * rules, shop list, coupon list and freight total with the reply's values. Every cart change
     * (address, rule, coupon, shop freight) ends here, so the submit uses whatever this reply set.
     */
    private void loadOrderProduct() {
        DialogUtil.showDialog(DealPage.this, getResources().getString(R.string.loading));
        String params = new Gson().toJson(cartOrderParams);
        App.apiService.getOrderProduct(params).enqueue(new Callback<GetOrderProductResp>() {
            @Override
            public void onResponse(Call<GetOrderProductResp> call, Response<GetOrderProductResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    DealPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        hasRule = response.body().getResult().getHasRule();
                        secretCode = response.body().getResult().getSecretCode();
                        totalMinus = Double.valueOf(response.body().getResult().getTotalMinus());
                        totalOrderPrice = Double.valueOf(response.body().getResult().getTotalOrderPrice());
                        ruleId = response.body().getResult().getRuleId();
                        ruleList = response.body().getResult().getRuleList();
                        cartShipment = response.body().getResult().getShipMent();
                        couponParams.price = totalOrderPrice;
                        shipTypeList = response.body().getResult().getShipTypeList();
                        buildShipOptions();
                        // The first reply takes the first shop's ship type; later replies keep
                        // selectedShipType.
                        if (shipTypeUnset) {
                            selectedShipType = response.body().getResult().getData().get(0).getShopShipType();
                            shipTypeUnset = false;
                        }

                        ((TextView) findViewById(R.id.lblPreferentialList)).setText(response.body().getResult().getRuleType());
                        // The rule row shows only when rules exist and hasRule is 0. Its label is
                        // the chosen rule's minus or, with no rule chosen, the first rule's, e.g.
                        // 20 shows as - ￥20.00.
                        if (ruleList != null && ruleList.size() > 0 && hasRule == 0) {
                            findViewById(R.id.layoutAllPreferential).setVisibility(View.VISIBLE);
                            if (cartOrderParams.rule_id > 0) {
                                for (int i = 0; i < ruleList.size(); i++) {
                                    if (cartOrderParams.rule_id == ruleList.get(i).getRuId()) {
                                        ((TextView) findViewById(R.id.lblAllPreferential)).setText("- ￥" + priceFormat.format(Double.valueOf(ruleList.get(i).getMinus())));
                                        break;
                                    }
                                }
                            } else {
                                ((TextView) findViewById(R.id.lblAllPreferential)).setText("- ￥" + priceFormat.format(Double.valueOf(ruleList.get(0).getMinus())));
                            }
                        }

                        // A new adapter for each reply; the list is then sized to its full content
                        // height.
                        List<Datum> datum = response.body().getResult().getData();
                        shopOrders = datum;
                        shopAdapter = new OrderShopAdapter(DealPage.this, shopOrders);
                        orderListView.setAdapter(shopAdapter);
                        setListViewHeightWithExtra(orderListView, 0);

                        // Scrolls to the top only once, and only on a reply where no rule is
                        // chosen and coupon_id is neither positive nor -1. Posting the scroll lets
                        // the resized list lay out first.
                        if ((cartOrderParams.rule_id <= 0 && cartOrderParams.coupon_id <= 0 && cartOrderParams.coupon_id != -1) && needScrollTop) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
                                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                                }
                            });
                            needScrollTop = false;
                        }
                        findViewById(R.id.layoutCoupons).setVisibility(View.VISIBLE);
                        // couponId follows the server's best coupon on every cart reply.
                        couponId = response.body().getResult().getCouponList().getBestCoupon().getCouponId();
                        availableCouponCount = response.body().getResult().getCouponList().getAvailable().size();

                        Double coupon_price = response.body().getResult().getCouponList().getBestCoupon().getCouponRulePrice();
                        if (coupon_price > 0) {
                            ((TextView) findViewById(R.id.textCoupons)).setText("- ￥" + priceFormat.format(coupon_price));
                        }

                        //判断是否有自定义运费
                        Double price_freight = 0.0;
                        // Freight total: fixed shops add shipMent, custom shops add their amount
                        // once it is set, and other modes add nothing. For example, shops with 10
                        // fixed and 5.5 custom give 15.5, shown added to totalOrderPrice.
                        for (int i = 0; i < shopOrders.size(); i++) {
                            if (shopOrders.get(i).getShopShipType() == 1) {
                                price_freight = price_freight + Double.valueOf(shopOrders.get(i).getShipMent());
                            } else if (shopOrders.get(i).getShopShipType() == 2 && !TextUtils.isEmpty(shopOrders.get(i).getCustomFreight())) {
                                price_freight = price_freight + Double.valueOf(shopOrders.get(i).getCustomFreight());
                            }
                        }

                        ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(totalOrderPrice + price_freight));

                        // The coupon list is rebuilt on each reply: available coupons first, with
                        // the best one preselected, then the unavailable ones flagged as such.
                        coupons.clear();

                        BestCoupon bestCoupon = response.body().getResult().getCouponList().getBestCoupon();
                        int bestCouponId = bestCoupon != null ? bestCoupon.getCouponId() : 0;
                        List<CouponGsonData> couponList = response.body().getResult().getCouponList().getAvailable();

                        if (couponList != null && couponList.size() > 0) {

                            ((TextView) findViewById(R.id.textCoupons)).setTextColor(getResources().getColor(R.color.orange_text_2));
                            for (CouponGsonData data : couponList) {
                                if (bestCouponId == data.getCoupon_id()) {
                                    data.setDefautSelected(true);
                                }
                                data.setAvailible(true);
                            }
                            coupons.addAll(couponList);
                        } else {
                            ((TextView) findViewById(R.id.textCoupons)).setText("无可用优惠券");
                            ((TextView) findViewById(R.id.textCoupons)).setTextColor(getResources().getColor(R.color.hit));
                        }

                        List<CouponGsonData> unCouponList = response.body().getResult().getCouponList().getUnavailable();
                        if (unCouponList != null && unCouponList.size() > 0) {
                            for (CouponGsonData data : unCouponList) {
                                data.setAvailible(false);
                            }
                            coupons.addAll(unCouponList);
                        }

                    } else {
                        if (status == AppConstants.STATUS_RELOGIN) {
                            DealPage.this.showToast(response.body().getMsg());
                            AppSession.logout2(DealPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOrderProductResp> call, Throwable t) {
                DealPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(DealPage.this, "OrderCart/get_order_product", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void loadOrderProductData() {
        DialogUtil.showDialog(DealPage.this, getResources().getString(R.string.loading));
        String params = new Gson().toJson(cartOrderParams);
        App.apiService.getOrderProduct(params).enqueue(new Callback<GetOrderProductResp>() {
            @Override
            public void onResponse(Call<GetOrderProductResp> call, Response<GetOrderProductResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    DealPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        response.body().getResult().getData();
                    } else {
                        DealPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(DealPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOrderProductResp> call, Throwable t) {
                DealPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(DealPage.this, "OrderCart/get_order_product", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The restore branch of onLoadState reads these keys back.
        outState.putInt("type", dealType);
        outState.putInt("sellid", sellerId);
        outState.putInt("amount", amount);
        outState.putInt("minamount", minAmount);
        outState.putDouble("finefabricprice", unitPrice);
        outState.putString("finefabricpriceunit", priceUnit);
        outState.putString("shiptype", shipType);
        outState.putString("tips", tips);
        outState.putSerializable("params", orderParams);
        outState.putSerializable("images", photos);
        outState.putSerializable("address", address);
        outState.putString("price", ((EditText) findViewById(R.id.lblPrice)).getText().toString());
        outState.putString("discount", ((TextView) findViewById(R.id.lblAllPreferential)).getText().toString());
        outState.putString("saveprice", ((TextView) findViewById(R.id.lblSavePrice)).getText().toString());
        outState.putString("payprice", ((TextView) findViewById(R.id.lblPayPrice)).getText().toString());
        outState.putString("orderruletype", orderRuleType);
        outState.putInt("limitNum", limitNum);
        outState.putBoolean("isChoose", isChoose);
        outState.putString("order_num", orderParams.order_num);
        outState.putInt("pid", pid);
        outState.putInt("pOrderType", pOrderType);
        outState.putInt("fid", fid);
        outState.putInt("fOrderType", fOrderType);
        outState.putInt("ruleType", ruleType);
        outState.putInt("order_source", orderParams.order_source);
        outState.putBoolean("isPlaceOrder", isPlaceOrder);
        outState.putBoolean("is_pro", isPro);
        outState.putString("store_name", storeName);
        super.onSaveInstanceState(outState);
    }


    /**
     * Sets the list height to the sum of measured row heights plus dividers, so every row shows
     * without inner scrolling, e.g. three rows of 100px with a 2px divider give 304. One row view
     * is reused for all rows, and only the first gets layout params.
     */
    public static void setListViewHeight(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;

        // UNSPECIFIED width; the height spec 0 is also UNSPECIFIED, so each row takes its natural
        // height.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View itemView = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            itemView = listAdapter.getView(i, itemView, listView);

            if (i == 0) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            //计算子项View 的宽高
            itemView.measure(width, 0);

            //计算所有子项的高度
            totalHeight = totalHeight + itemView.getMeasuredHeight();
        }

        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }


    /**
     * Like setListViewHeight, but each row gets a fresh view, the list padding is counted, the
     * width is capped at the list width and extra is added. For example, 10px of padding, two rows
     * of 120 and one 1px divider with extra 0 give 251. requestLayout makes the new height take
     * effect.
     */
    public static void setListViewHeightWithExtra(ListView listView, int extra) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int viewHeight = 0;
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int index = 0; index < listAdapter.getCount(); index++) {
            View itemView = listAdapter.getView(index, null, listView);
            // A null row adds no height but still counts toward the dividers, which use the
            // adapter count.
            if (itemView == null) {
                continue;
            }

            itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            itemView.measure(width, 0);
            viewHeight = itemView.getMeasuredHeight();
            totalHeight = totalHeight + viewHeight;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + extra + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Delete tap on a photo tile.
     */
    @Override
    public void onDeleteClick(int position) {
        removePhoto(position);
    }

    /**
     * The add tile opens the picker for the free slots. With 3 photos plus the tile (size 4) it
     * may pick 3 more; at size 7 it refuses with a toast.
     */
    @Override
    public void onAddClick() {
        if (photos.size() < MAX_PHOTO_COUNT) {
            // 添加图片
            Intent intent = new Intent(DealPage.this, MultipleImagePage.class);
            intent.putExtra("count", MAX_PHOTO_COUNT - photos.size());
            intent.putExtra("max", 6);
            startActivityForResult(intent, 2);
        } else {
            Toast.makeText(DealPage.this, "不能添加更多照片了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the failed flag and uploads the same local file again.
     */
    @Override
    public void onRetryClick(int position) {
        photos.get(position).setUploadFailed(false);
        refreshPhotoTips();
        uploadImage(photos.get(position).getLocalPath());
    }

    /**
     * Collects every non-empty OSS path in list order into oss_img_list as a JSON array, then
     * posts the order. Failed uploads have an empty path and are left out.
     */
    private void submitWithImages() {
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            if (!TextUtils.isEmpty(photos.get(i).getOssPath())) {
                urlList.add(photos.get(i).getOssPath());
            }
        }
        orderParams.oss_img_list = new Gson().toJson(urlList);
        submitOrderRequest();
        // The submit button stays disabled until a non-success response or a network failure
        // re-enables it in submitOrderRequest.
        findViewById(R.id.lblDeal).setEnabled(false);
    }


    /**
     * Counts photos whose OSS path is non-empty against the real photos, which is the list size
     * minus the add tile. With none uploaded it only shows a toast. With some uploaded it asks
     * whether to submit without the rest. With all uploaded it submits straight away.
     */
    private void checkUploadsAndSubmit() {
        if (photos.size() > 1) {
            uploadedCount = 0;
            for (int i = 0; i < photos.size(); i++) {
                if (!photos.get(i).getOssPath().isEmpty()) {
                    uploadedCount++;
                }
            }

            // Example: 4 photos plus the tile with 3 uploaded gives failedCount 1, and the confirm
            // dialog follows because 3 < 4.
            failedCount = photos.size() - uploadedCount - 1;
            if (uploadedCount == 0) {
                Toast.makeText(DealPage.this, "您有" + failedCount + "张图片上传失败,请重新上传！", Toast.LENGTH_SHORT).show();
            } else if (uploadedCount > 0 && uploadedCount < photos.size() - 1) {
                IosDialog dialog = new IosDialog(DealPage.this, 2, "图片上传失败,是否继续发布");
                dialog.setRightButton("继续", new IosDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(IosDialog dialog, View view) {
                        submitWithImages();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (uploadedCount == photos.size() - 1) {
                submitWithImages();
            }
        }
    }


    /**
     * Uploads one local file through OssUploader with the tag Buy. Each callback switches to the
     * UI thread with runOnUiThread before it touches photos or views.
     */
    private void uploadImage(String images) {
        OssUploader.upload(images, "Buy", 0, new OssUploader.UploadCallback() {

            @Override
            public void onSuccess(int i, String localPath, String uri) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        markPhotoUploaded(localPath, uri);
                        refreshPhotoTips();
                        TextView txt = findProgressText(localPath);
                        if (txt != null) {
                            txt.setText("");
                        }

                        ProgressBar progressBar = findProgressBar(localPath);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int i, String localPath, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.track(DealPage.this);
                        int index = indexOfPhoto(localPath);
                        if (index != -1) {
                            // A failure flags the entry as failed and empties its OSS path, which
                            // checkUploadsAndSubmit counts as not uploaded.
                            photos.get(index).setUploadFailed(true);
                            photos.get(index).setUploaded(true);
                            photos.get(index).setOssPath("");
                            refreshPhotoTips();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String localPath, int extra) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ProgressBar progressBar = findProgressBar(localPath);
                        if (progressBar != null) {
                            Log.e("progress", progress + "");
                            progressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }
                        TextView txt = findProgressText(localPath);
                        if (txt != null) {
                            txt.setText(progress + "%");
                            if (progress == 100) {
                                txt.setText("");
                            }
                        }
                    }
                });
            }
        }, App.oss);
    }

    private ProgressBar findProgressBar(String localPath) {
        if (indexOfPhoto(localPath) == -1) {
        }
        return null;
    }

    private TextView findProgressText(String localPath) {
        if (indexOfPhoto(localPath) == -1) {
        }
        return null;
    }

    /**
     * InputFilter for the typed price. Returning null keeps the typed text, while returning a
     * sequence replaces it, so an empty result blocks the keystroke.
     */
    InputFilter priceFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // An empty source is a deletion and always passes.
            if (!"".equals(source.toString())) {
                //小数点后只保留两位
                if (dest.toString().equals("0")) {
                    // With "0" in the field, typing anything but a point after it is blocked, so 0
                    // then 5 stays 0. Typing another 0 before it is also blocked.
                    if (dstart == 1 && !".".equals(source.toString())) {
                        //第一次输入非小数点无法输入
                        return dest.subSequence(dstart, dend);
                    } else if (dstart == 0 && source.equals("0")) {
                        //第一次输入0无法再输入
                        return dest.subSequence(dstart, dend);
                    }
                }
                //获取小数点前后数字
                String str = dest.toString();
                // split takes a regex, so the point is escaped. A value without a point gives one
                // element.
                String[] input = str.split("\\.");
                if (input.length > 1) {
                    String integerPart = input[0];
                    // In a value like "0.5", a digit inserted right after the leading 0 and a 0
                    // inserted before it are both blocked. For a plain insert dstart equals dend,
                    // so the returned slice is empty.
                    if (integerPart.equals("0")) {
                        if (source.equals("0") && dstart == 0) {
                            return source.subSequence(dstart, dend);
                        } else if (dstart == 1) {
                            return source.subSequence(dstart, dend);
                        }
                    }
                }
                // allowed is how many more digits fit after the point: 0 for "3.45", so a digit
                // typed after the point is rejected; 1 for "3.4" and 2 for "3.", so pasted digits
                // are cut to that. Digits inserted before the point pass through.
                int dot = str.indexOf(".");
                if (dot >= 0 && dot < dstart) {
                    int allowed = 2 - (str.length() - dot - 1 - (dend - dstart));
                    if (end - start > allowed) {
                        return source.subSequence(start, start + Math.max(allowed, 0));
                    }
                }
            }
            return null;
        }
    };

    // 获取运费、优惠信息
    private void loadCouponAvailable() {
        // Fills couponParams from the current amount, flow, seller, rule and address province, so
        // an address must be set first. The reply drives the rule rows, freight mode, ship
        // options, coupon list and payPrice. Each reply is applied as it arrives, so when requests
        // overlap the last reply decides what is shown.
        couponParams.amount = amount;
        couponParams.coupon_type = dealType;
        couponParams.f_id = fid;
        couponParams.seller_id = sellerId;
        couponParams.rule_id = ruleId;
        couponParams.order_type = orderParams.order_type;
        couponParams.province_id = address.getProvinceId();

        // While skipCoupon is true the request carries coupon 0 instead of couponId.
        if (skipCoupon) {
            couponParams.coupon_id = 0;
        } else {
            couponParams.coupon_id = couponId;
        }

        couponParams.price = goodsPrice;

        App.apiService.getOrderCoupons(new Gson().toJson(couponParams)).enqueue(new Callback<CouponAvailibleResp>() {
            @Override
            public void onResponse(Call<CouponAvailibleResp> call, Response<CouponAvailibleResp> response) {
                if (response.body() == null) {
                    DealPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // A reply is applied only when it carries rule_info; otherwise a toast is
                        // shown and no state changes.
                        if (response.body().getResult() != null && response.body().getResult().getRule_info() != null) {

                            ruleMinus = response.body().getResult().getRule_info().getMinus();
                            // shipType, orderRuleType and tips are also written to the saved state
                            // bundle; tips decides whether submit shows the payment-time notice.
                            shipType = response.body().getResult().getRule_info().getShip_type();
                            orderRuleType = response.body().getResult().getRule_info().getOrder_rule_type();
                            tips = response.body().getResult().getRule_info().getDescription();
                            ruleTypeText = response.body().getResult().getRule_info().getRule_type();
                            proRule = response.body().getResult().getRule_info().getPro_rule();
                            orderShip = response.body().getResult().getOrder_ship();
                            // Ship options are rebuilt from this reply's list, labelling the fixed
                            // freight with this reply's orderShip.
                            shipTypeList = response.body().getResult().getOrder_ship().getShip_type_list();
                            buildShipOptions();

                            // The first reply sets the server's default freight mode; later
                            // replies keep the current one.
                            if (shipTypeUnset) {
                                selectedShipType = orderShip.getShip_type();
                                shipTypeUnset = false;
                            }

                            // The original price line shows only when it is above 0, per 份 for
                            // colour cards and with priceUnit otherwise.
                            if (originalPrice > 0) {
                                findViewById(R.id.lblOriginalPrice).setVisibility(View.VISIBLE);
                                if (DEAL_TYPE_SWATCH == dealType) {
                                    ((TextView) findViewById(R.id.lblOriginalPrice)).setText("￥" + priceFormat.format(originalPrice) + " /份");
                                } else {
                                    ((TextView) findViewById(R.id.lblOriginalPrice)).setText("￥" + priceFormat.format(originalPrice) + priceUnit);
                                }
                            }

                            // A null rule_list leaves the earlier rules and row as they were; an
                            // empty list hides and disables the row.
                            if (response.body().getResult().getRule_info().getRule_list() != null) {
                                ruleList.clear();
                                ruleList = response.body().getResult().getRule_info().getRule_list();

                                if (ruleList.size() > 0) { //存在全场优惠
                                    findViewById(R.id.imgList).setVisibility(View.VISIBLE);
                                    findViewById(R.id.layoutAllPreferential).setEnabled(true);
                                    findViewById(R.id.layoutAllPreferential).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.lblAllPreferential)).setText(orderRuleType);
                                } else {
                                    findViewById(R.id.imgList).setVisibility(View.INVISIBLE);
                                    findViewById(R.id.layoutAllPreferential).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.lblAllPreferential)).setText("");
                                    findViewById(R.id.layoutAllPreferential).setEnabled(false);
                                }
                            }

                            if (!TextUtils.isEmpty(ruleTypeText)) {
                                ((TextView) findViewById(R.id.lblPreferentialList)).setText(ruleTypeText);
                            }

                            if (!TextUtils.isEmpty(proRule)) {
                                ((TextView) findViewById(R.id.textProRule)).setText(proRule);
                                findViewById(R.id.layoutProRule).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.textProRulePrice)).setText("- ￥" + ruleMinus);
                            } else {
                                findViewById(R.id.layoutProRule).setVisibility(View.GONE);
                                ((TextView) findViewById(R.id.textProRulePrice)).setText("");
                            }

                            findViewById(R.id.layoutCoupons).setVisibility(View.VISIBLE);

                            // orderParams always takes the best coupon, while couponId follows
                            // only when that id is non-zero, so 0 keeps the earlier couponId.
                            orderParams.coupon_id = response.body().getResult().getData().getBest_coupon().getCoupon_id();

                            if (orderParams.coupon_id != 0) {
                                couponId = orderParams.coupon_id;
                            }

                            availableCouponCount = response.body().getResult().getData().getAvailable().size();

                            // When the best coupon gives a discount, couponPrice is used as the
                            // total; otherwise ruleTotalPrice is.
                            Double bestPrice = response.body().getResult().getData().getBest_coupon().getCoupon_rule_price();
                            Double couponPrice = response.body().getResult().getData().getBest_coupon().getTotal_price();
                            response.body().getResult().getData().getBest_coupon().getCoupon_rule_price();
                            Double ruleTotalPrice = response.body().getResult().getRule_info().getTotal_price();

                            // With a coupon discount, the row shows it and payPrice becomes
                            // couponPrice. The total then adds freight by mode: 1 adds orderShip's
                            // yunfei, 2 adds customFreight, 3 to 5 add nothing. For example, 90
                            // with yunfei 10 in mode 1 shows ￥100.00. isChoose orders also rewrite
                            // the freight field unless the buyer has already changed freight.
                            if (bestPrice > 0) {
                                ((TextView) findViewById(R.id.textCoupons)).setText("- ￥" + priceFormat.format(bestPrice));
                                switch (selectedShipType) {
                                    case 1: //运费
                                        if (isChoose) {
                                            if (!freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("运费￥" + orderShip.getYunfei());
                                                findViewById(R.id.lblFreight).setEnabled(false);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice + Double.valueOf(orderShip.getYunfei())));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("运费￥" + orderShip.getYunfei());
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice + Double.valueOf(orderShip.getYunfei())));
                                            findViewById(R.id.imgTips2).setVisibility(View.VISIBLE);
                                        }

                                        break;
                                    case 2: //自定义运费
                                        if (isChoose) {
                                            // The custom freight field is cleared and opened for
                                            // typing only while no amount was entered and no
                                            // freight was chosen.
                                            if (customFreight <= 0 && !freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("");
                                                findViewById(R.id.lblFreight).setEnabled(true);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice + customFreight));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("自定义运费");
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice + customFreight));
                                            findViewById(R.id.imgTips2).setVisibility(View.GONE);
                                        }
                                        break;
                                    case 3: //运费到付
                                        if (isChoose) {
                                            if (!freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("运费到付");
                                                findViewById(R.id.lblFreight).setEnabled(false);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("运费到付");
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice));
                                            findViewById(R.id.imgTips2).setVisibility(View.GONE);
                                        }
                                        break;

                                    case 4: //自提
                                        if (isChoose) {
                                            if (!freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("自提");
                                                findViewById(R.id.lblFreight).setEnabled(false);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("自提");
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice));
                                            findViewById(R.id.imgTips2).setVisibility(View.GONE);
                                        }
                                        break;

                                    case 5: //卖家包邮
                                        if (isChoose) {
                                            if (!freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("卖家包邮");
                                                findViewById(R.id.lblFreight).setEnabled(false);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("卖家包邮");
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(couponPrice));
                                            findViewById(R.id.imgTips2).setVisibility(View.GONE);
                                        }
                                        break;
                                }

                                // Set after the display, from the coupon total that was just
                                // shown.
                                payPrice = couponPrice;
                            } else {
                                // No coupon discount: the same display per mode, based on the rule
                                // total.
                                payPrice = ruleTotalPrice;
                                switch (selectedShipType) {
                                    case 1: //运费
                                        if (isChoose) {
                                            if (!freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("运费￥" + orderShip.getYunfei());
                                                findViewById(R.id.lblFreight).setEnabled(false);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice + Double.valueOf(orderShip.getYunfei())));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("运费￥" + orderShip.getYunfei());
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice + Double.valueOf(orderShip.getYunfei())));
                                            findViewById(R.id.imgTips2).setVisibility(View.VISIBLE);
                                        }

                                        break;
                                    case 2: //自定义运费
                                        if (isChoose) {
                                            if (customFreight <= 0 && !freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("");
                                                findViewById(R.id.lblFreight).setEnabled(true);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice + customFreight));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("自定义运费");
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice + customFreight));
                                            findViewById(R.id.imgTips2).setVisibility(View.GONE);
                                        }
                                        break;
                                    case 3: //运费到付
                                        if (isChoose) {
                                            if (!freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("运费到付");
                                                findViewById(R.id.lblFreight).setEnabled(false);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("运费到付");
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice));
                                            findViewById(R.id.imgTips2).setVisibility(View.GONE);
                                        }
                                        break;

                                    case 4: //自提
                                        if (isChoose) {
                                            if (!freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("自提");
                                                findViewById(R.id.lblFreight).setEnabled(false);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("自提");
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice));
                                            findViewById(R.id.imgTips2).setVisibility(View.GONE);
                                        }
                                        break;

                                    case 5: //卖家包邮
                                        if (isChoose) {
                                            if (!freightChanged) {
                                                ((EditText) findViewById(R.id.lblFreight)).setText("卖家包邮");
                                                findViewById(R.id.lblFreight).setEnabled(false);
                                            }
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice));
                                        } else {
                                            ((TextView) findViewById(R.id.lblExpress)).setText("卖家包邮");
                                            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(ruleTotalPrice));
                                            findViewById(R.id.imgTips2).setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            }

                            // Rebuilt as in loadOrderProduct: available coupons first with the
                            // best one preselected, then the unavailable ones.
                            coupons.clear();

                            com.hx.sobu.data.response.couponavalible.BestCoupon bestCoupon = response.body().getResult().getData().getBest_coupon();
                            int bestCouponId = bestCoupon != null ? bestCoupon.getCoupon_id() : 0;
                            List<CouponGsonData> couponList = response.body().getResult().getData().getAvailable();

                            if (couponList != null && couponList.size() > 0) {
                                ((TextView) findViewById(R.id.textCoupons)).setTextColor(getResources().getColor(R.color.orange_text_2));

                                for (CouponGsonData data : couponList) {
                                    if (bestCouponId == data.getCoupon_id()) {
                                        data.setDefautSelected(true);
                                    }
                                    data.setAvailible(true);
                                }
                                coupons.addAll(couponList);
                            } else {
                                ((TextView) findViewById(R.id.textCoupons)).setText("无可用优惠券");
                                ((TextView) findViewById(R.id.textCoupons)).setTextColor(getResources().getColor(R.color.hit));
                            }

                            List<CouponGsonData> unCouponList = response.body().getResult().getData().getUnavailable();
                            if (unCouponList != null && unCouponList.size() > 0) {
                                for (CouponGsonData data : unCouponList) {
                                    data.setAvailible(false);
                                }
                                coupons.addAll(unCouponList);
                            }
                        }
                        else {
                            showToast("优惠信息错误");
                        }

                    } else {
                        DealPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(DealPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponAvailibleResp> call, Throwable t) {
                DealPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(DealPage.this, "Order/get_order_coupon", ThrowableUtil.describe(t));
            }
        });
    }

    /**
     * Sends arg1 1 to the Handler from a worker thread after 500 ms. If the buyer types again
     * within that time, the Handler sees a non-empty field and leaves the totals alone.
     */
    private void scheduleDelayedUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    Message msg = new Message();
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends arg1 2 from a worker thread, so the Handler re-measures the shop list on the UI thread
     * after the current call has set the new adapter.
     */
    private void postImmediateUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                    Message msg = new Message();
                    msg.arg1 = 2;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //获取运费信息
    private void loadShopFreightSetting() {

        // Fetches the seller's freight settings into shopFreight. For isChoose orders it also sets
        // the dialog options: freightSwitch 1 adds 自定义运费, selfTake 1 adds 自提, and 运费到付 is in every
        // case. For example, both flags at 1 give three options.
        AcceptParams acceptParams = new AcceptParams(sellerId);
        App.apiService.getShopFreightSetting(new Gson().toJson(acceptParams)).enqueue(new Callback<ShopFreightResp>() {
            @Override
            public void onResponse(Call<ShopFreightResp> call, Response<ShopFreightResp> response) {
                if (response.body() == null) {
                    DealPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {

                        shopFreight = response.body().getResult();
                        // Replaces the options, as buildShipOptions does. The final list depends
                        // on which reply arrives last.
                        if (isChoose) {
                            shipOptions.clear();
                            if (shopFreight.getSelfTake() == 1) {
                                if (shopFreight.getFreightSwitch() == 1) {
                                    shipOptions.add("自定义运费");
                                    shipOptions.add("运费到付");
                                    shipOptions.add("自提");
                                } else {
                                    shipOptions.add("运费到付");
                                    shipOptions.add("自提");
                                }
                            } else {
                                if (shopFreight.getFreightSwitch() == 1) {
                                    shipOptions.add("自定义运费");
                                    shipOptions.add("运费到付");
                                } else {
                                    shipOptions.add("运费到付");
                                }
                            }
                        }

                    } else {
                        DealPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopFreightResp> call, Throwable t) {
                DealPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(DealPage.this, "Freight/get_shop_freight_setting", ThrowableUtil.describe(t));
            }
        });
    }

    //构建选择列表

    private void buildShipOptions() {
        // Maps each server ship code to its label, in server order, and skips unknown codes. Code
        // 1 embeds the fixed freight: cartShipment for the cart, e.g. 12.0 gives 运费￥12.0, or
        // orderShip's yunfei for other flows, so orderShip must be set for those.
        shipOptions.clear();
        for (int i = 0; i < shipTypeList.size(); i++) {
            switch (shipTypeList.get(i)) {
                case 1:
                    if (dealType == DEAL_TYPE_CART) {
                        shipOptions.add("运费￥" + cartShipment);
                    } else {
                        shipOptions.add("运费￥" + orderShip.getYunfei());
                    }
                    break;

                case 2:
                    shipOptions.add("自定义运费");
                    break;

                case 3:
                    shipOptions.add("运费到付");
                    break;

                case 4:
                    shipOptions.add("自提");
                    break;

                case 5:
                    shipOptions.add("卖家包邮");
                    break;
            }
        }
    }

    //运费选择弹窗
    public void showFreightDialog(String title, List<String> options, ValueCallback2<String> callback) {
        // The dialog passes the tapped label to callback through invokeFreightCallback.
        SelectListDialog dialog = new SelectListDialog(DealPage.this, title, options,
                value -> invokeFreightCallback(callback, value));
        dialog.show();
    }

    /**
     * Passes value to the callback's onResult.
     */
    static void invokeFreightCallback(ValueCallback2 callback, String value) {
        callback.onResult(value);
    }

    /**
     * Applies a freight label picked in the dialog. It matches by text (contains 运费￥, equals
     * 自定义运费, then contains the other labels), sets selectedShipType 1 to 5 and redraws the total
     * from payPrice. The photo flow updates its freight field; the other flows toggle the custom
     * freight row and enable submit, except custom freight without an amount yet. shipTypeUnset is
     * cleared so later price replies keep this choice.
     */
    private void applyFreightOption(String chosenOption) {
        if (chosenOption.contains("运费￥")) {
            //运费
            if (dealType == DEAL_TYPE_PHOTO) {
                customFreight = 0.0;
                freightChanged = true;
                ((EditText) findViewById(R.id.lblFreight)).setText(chosenOption);
                findViewById(R.id.imgTips).setVisibility(View.GONE);
                findViewById(R.id.lblFreight).setEnabled(false);
            } else {
                findViewById(R.id.layoutCustomFreight).setVisibility(View.GONE);
                findViewById(R.id.layoutBottomTop).setVisibility(View.GONE);
                findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.lblDeal).setEnabled(true);
                findViewById(R.id.imgTips2).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.lblExpress)).setText(chosenOption);

            }

            // Fixed freight total, e.g. payPrice 50 with yunfei 6 shows ￥56.00.
            selectedShipType = 1;
            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(payPrice + Double.valueOf(orderShip.getYunfei())));

        } else if (chosenOption.equals("自定义运费")) { //自定义运费
            if (dealType == DEAL_TYPE_PHOTO) {
                freightChanged = true;
                ((EditText) findViewById(R.id.lblFreight)).setText("");
                findViewById(R.id.imgTips).setVisibility(View.VISIBLE);
                findViewById(R.id.lblFreight).setEnabled(true);
            } else {
                findViewById(R.id.layoutCustomFreight).setVisibility(View.VISIBLE);
                // Submit is enabled only if the custom freight page has already returned an amount
                // above 0.
                if (customFreightPrice > 0) {
                    findViewById(R.id.layoutBottomTop).setVisibility(View.GONE);
                    findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                    findViewById(R.id.lblDeal).setEnabled(true);
                } else {
                    findViewById(R.id.layoutBottomTop).setVisibility(View.VISIBLE);
                    findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.hit));
                    findViewById(R.id.lblDeal).setEnabled(false);
                }

                findViewById(R.id.imgTips2).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.lblExpress)).setText(chosenOption);
            }

            selectedShipType = 2;
            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(payPrice + customFreight));
        } else if (chosenOption.contains("运费到付")) {
            if (dealType == DEAL_TYPE_PHOTO) {
                customFreight = 0.0;
                freightChanged = true;
                ((EditText) findViewById(R.id.lblFreight)).setText(chosenOption);
                findViewById(R.id.imgTips).setVisibility(View.GONE);
                findViewById(R.id.lblFreight).setEnabled(false);
            } else {
                findViewById(R.id.layoutCustomFreight).setVisibility(View.GONE);
                findViewById(R.id.layoutBottomTop).setVisibility(View.GONE);
                findViewById(R.id.imgTips2).setVisibility(View.GONE);
                findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.lblDeal).setEnabled(true);
                ((TextView) findViewById(R.id.lblExpress)).setText(chosenOption);
            }

            selectedShipType = 3;
            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(payPrice));
        } else if (chosenOption.contains("自提")) {
            if (dealType == DEAL_TYPE_PHOTO) {
                customFreight = 0.0;
                freightChanged = true;
                ((EditText) findViewById(R.id.lblFreight)).setText(chosenOption);
                findViewById(R.id.imgTips).setVisibility(View.GONE);
                findViewById(R.id.lblFreight).setEnabled(false);
            } else {
                findViewById(R.id.layoutCustomFreight).setVisibility(View.GONE);
                findViewById(R.id.layoutBottomTop).setVisibility(View.GONE);
                findViewById(R.id.imgTips2).setVisibility(View.GONE);
                findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.lblDeal).setEnabled(true);
                ((TextView) findViewById(R.id.lblExpress)).setText(chosenOption);
            }

            selectedShipType = 4;
            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(payPrice));
        } else if (chosenOption.contains("卖家包邮")) {
            if (dealType == DEAL_TYPE_PHOTO) {
                customFreight = 0.0;
                freightChanged = true;
                ((EditText) findViewById(R.id.lblFreight)).setText(chosenOption);
                findViewById(R.id.imgTips).setVisibility(View.GONE);
                findViewById(R.id.lblFreight).setEnabled(false);
            } else {
                findViewById(R.id.layoutCustomFreight).setVisibility(View.GONE);
                findViewById(R.id.layoutBottomTop).setVisibility(View.GONE);
                findViewById(R.id.imgTips2).setVisibility(View.GONE);
                findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.lblDeal).setEnabled(true);
                ((TextView) findViewById(R.id.lblExpress)).setText(chosenOption);
            }

            selectedShipType = 5;
            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(payPrice));
        }
        shipTypeUnset = false;
    }

    final void forwardFreightSelection(String choiceValue) {
        ignoreFreightSelection(choiceValue);
    }

    public void showFreightChoice() {
        showFreightDialog("更换运费方式", shipOptions, this::forwardFreightSelection);
    }

    private void ignoreFreightSelection(String choiceValue) {
    }

    //拿到自定义运费
    public void openCustomFreight(int position, boolean noCustom) {
        // Opens CustomFreightPage for one cart shop. noCustom shows the shop's fixed freight
        // without waiting for a result; otherwise the amount comes back as REQUEST_CODE_FREIGHT
        // for freightPos. The page receives the shop's lines with their order types remapped
        // through the array: 1 to 1, 2 to 4, 3 to 2.
        EventTracker.track(this, "Order", "FreightQA");
        freightPos = position;
        // The page reads order_type as 1 colour card, 2 bulk, any other sample; a cart line's is 1 card, 2 sample, 3 bulk.
        freightDetails = new ArrayList<Detail>();
        for (Detail line : shopOrders.get(position).getDetail()) {
            // The Gson round trip copies the line, so changing its order type and unit leaves
            // shopOrders untouched.
            Detail shown = new Gson().fromJson(new Gson().toJson(line), Detail.class);
            shown.setOrderType(new int[]{0, 1, 4, 2}[line.getOrderType()]);
            // Drops the leading "/" of the unit, as the 立即购买 path does, so "/米" reads "米".
            if (shown.getUnits() != null && shown.getUnits().startsWith("/")) {
                shown.setUnits(shown.getUnits().substring(1));
            }
            freightDetails.add(shown);
        }
        Intent intent = new Intent(DealPage.this, CustomFreightPage.class);
        // noCustom sends the shop's fixed shipMent as the price with is_send_pay set.
        if (noCustom) {
            intent.putExtra("price", Double.valueOf(shopOrders.get(position).getShipMent()));
            intent.putExtra("is_send_pay", true);
            intent.putExtra("freight_caption", shopOrders.get(position).getFreightDesc());
            intent.putExtra("list", (Serializable) freightDetails);
            intent.putExtra("store_name", shopOrders.get(position).getShopName());
            intent.putExtra("pos", position + 1);
            intent.putExtra("is_shoppingcar", true); //是购物车进入
            startActivity(intent);
        } else {
            // An amount already set for the shop is passed back in, so the editor starts from it.
            if (!TextUtils.isEmpty(shopOrders.get(position).getCustomFreight())) {
                intent.putExtra("price", Double.valueOf(shopOrders.get(position).getCustomFreight()));
            }
            intent.putExtra("freight_caption", shopOrders.get(position).getFreightDesc());
            intent.putExtra("pos", position + 1);
            intent.putExtra("list", (Serializable) freightDetails);
            intent.putExtra("store_name", shopOrders.get(position).getShopName());
            intent.putExtra("is_shoppingcar", true);
            intent.putExtra("shop_id", shopOrders.get(position).getShopId());
            startActivityForResult(intent, REQUEST_CODE_FREIGHT);
        }
    }

    public void onShopShipTypeNoop(int position) {
    }

    /**
     * Takes a shop's new ship type and amount. It resets the adapter, stores the values, rebuilds
     * pro_ids, recounts custom freight shops that still lack an amount and enables submit only
     * when none do. It then shows the local total and reloads cart prices. An amount of 0 or less
     * keeps the shop's earlier custom freight.
     */
    public void updateShopFreight(Double shipMent, int shop_ship_type, int position) {
        shopAdapter = new OrderShopAdapter(DealPage.this, shopOrders);
        orderListView.setAdapter(shopAdapter);

        // The re-measure runs on a later UI-thread turn, after the new adapter is in place.
        postImmediateUpdate();

        shopOrders.get(position).setShopShipType(shop_ship_type);
        if (shipMent > 0) {
            shopOrders.get(position).setCustomFreight("" + shipMent);
        }

        // Rebuilt from every shop's lines so the reload carries each shop's current ship type and
        // custom freight.
        proIdsFreight.clear();
        for (int i = 0; i < shopOrders.size(); i++) {
            for (int j = 0; j < shopOrders.get(i).getDetail().size(); j++) {
                ProIdsFreightParams pro = new ProIdsFreightParams();
                pro.pro_id = shopOrders.get(i).getDetail().get(j).getProId();
                pro.pro_type = shopOrders.get(i).getDetail().get(j).getProType();
                pro.amount = shopOrders.get(i).getDetail().get(j).getAmount();
                pro.shop_id = shopOrders.get(i).getShopId();
                pro.order_type = shopOrders.get(i).getDetail().get(j).getOrderType();
                pro.shop_ship_type = shopOrders.get(i).getShopShipType();
                pro.custom_freight = shopOrders.get(i).getCustomFreight();
                proIdsFreight.add(pro);
            }
        }
        cartOrderParams.pro_ids = new Gson().toJson(proIdsFreight);

        //计算总运费
        Double price_freight = 0.0;
        // Example: shops with fixed freight 10, custom 6 and custom unset give a freight total of
        // 16 and a count of 1, so submit is disabled with 1 shown.
        customFreightCount = 0;
        for (int i = 0; i < shopOrders.size(); i++) {
            if (shopOrders.get(i).getShopShipType() == 1) {
                if (!TextUtils.isEmpty(shopOrders.get(i).getShipMent())) {
                    price_freight = price_freight + Double.valueOf(shopOrders.get(i).getShipMent());
                }
            } else if (shopOrders.get(i).getShopShipType() == 2) {
                if (!TextUtils.isEmpty(shopOrders.get(i).getCustomFreight())) {
                    price_freight = price_freight + Double.valueOf(shopOrders.get(i).getCustomFreight());
                } else {
                    customFreightCount++;
                }
            }
        }

        if (customFreightCount > 0) {
            ((TextView) findViewById(R.id.text_custom_num)).setText(customFreightCount + "");
            findViewById(R.id.layoutBottomTop).setVisibility(View.VISIBLE);
            findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.hit));
            findViewById(R.id.lblDeal).setEnabled(false);
        } else {
            findViewById(R.id.layoutBottomTop).setVisibility(View.GONE);
            findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            findViewById(R.id.lblDeal).setEnabled(true);
        }

        ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + priceFormat.format(totalOrderPrice + price_freight));

        // The reply then replaces these local totals with the server's own.
        loadOrderProduct();
    }

}
