/*
 * Loads one product's details from the API and renders them as a scrolling page with an image
 * pager, prices and promotion rules, fabric property tags, a store card, the latest review,
 * description images and two recommendation grids. onCreate binds the views and calls
 * initIntentData, which builds baseParams from the intent and calls loadDetail. A successful
 * response stores result and productDetail, then bindData fills every section, chooses the bottom
 * buttons through updateBuyButtons and rebuilds the tab strip together with its anchorViews list.
 * Clicks go through onViewClicked to the buy sheet, chat, share, cart and store screens, and most
 * of these read productDetail, which is set only after a successful load. A registered
 * MyBroadcastReceiver can reload the page, close it or start WeChat sharing, and a scroll listener
 * fades in the header and schedules a phone button once scrolling pauses.
 */
package com.hx.sobu.ui.productmgr;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.entity.ProductFavEntity;
import com.hx.sobu.data.entity.SubProdetailData;
import com.hx.sobu.data.params.BaseProductParams;
import com.hx.sobu.data.params.FavProductParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.favresponse.FavResp;
import com.hx.sobu.data.response.productdetailresp.Data;
import com.hx.sobu.data.response.productdetailresp.DetailRule;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.data.response.productdetailresp.ProReview;
import com.hx.sobu.data.response.productdetailresp.ProductDetailResp;
import com.hx.sobu.data.response.productdetailresp.Result;
import com.hx.sobu.ui.adapter.DetailRecommendAdapter;
import com.hx.sobu.ui.adapter.MarginSimpleDecoration;
import com.hx.sobu.ui.adapter.RecyclerImageAdapter;
import com.hx.sobu.ui.adapter.VerticalSpaceItemDecoration;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.comment.AllCommentFillGap2RecyclerViewPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.ProfileGuard;
import com.hx.sobu.ui.general.CompleteUserInfoLauncher;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.help.HelpLauncher;
import com.hx.sobu.ui.message.MyMsgPage;
import com.hx.sobu.ui.settings.NavFeedBackPage;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.specifics.AccessoriesFragment;
import com.hx.sobu.ui.specifics.BaseSpecificFragment;
import com.hx.sobu.ui.specifics.KnitFragment;
import com.hx.sobu.ui.specifics.LeatherFragment;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.FineFabricBuyView;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.ProductCategories;
import com.hx.sobu.util.callback.ShareCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.image.AppContextHolder;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.WeChatShareHelper;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.SquareImageView;
import com.talvetec.common.widget.observvablescroll.ObservableScrollView;
import com.talvetec.common.widget.observvablescroll.TabScrollSynchronizer;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ARouter registers this page under the route path given here.
 */
@Route(path = "/app/productDetail")
public class ProductNewDetailPage extends Page {

	/**
	 * Fallback for the "filter" intent extra; onCreate reads the value into filterType and
	 * initIntentData copies it into baseParams.is_filter.
	 */
	private static final int DEFAULT_FILTER = 1;

	/**
	 * Comes from the "proid" extra, where 0 means the product is requested by pro_num instead.
	 * loadDetail overwrites it with the pid returned by the server, so later calls use a real id
	 * even when the page was opened by number.
	 */
	private int productId;
	@BindView(R.id.add_to_cart)
	Button addToCart;
	@BindView(R.id.anchor_item)
	RelativeLayout anchorItem;
	@BindView(R.id.anchor_params)
	LinearLayout anchorParams;
	@BindView(R.id.anchor_comment)
	LinearLayout anchorComment;
	@BindView(R.id.anchor_desc)
	View anchorDesc;
	@BindView(R.id.anchor_reco)
	View anchorReco;
	@BindView(R.id.area)
	TextView area;
	@BindView(R.id.avatar)
	ImageView avatar;
	@BindView(R.id.big_is_buy)
	TextView bigIsBuy;
	@BindView(R.id.big_price)
	TextView bigPrice;
	@BindView(R.id.big_price_layout)
	LinearLayout bigPriceLayout;
	@BindView(R.id.btnBack)
	TextView btnBack;
	@BindView(R.id.buy_now)
	Button buyNow;
	@BindView(R.id.card_is_buy)
	TextView cardIsBuy;
	@BindView(R.id.cart_anim_img)
	ImageView cartAnimImg;
	@BindView(R.id.cart_image)
	TextView cartImage;
	@BindView(R.id.cart_layout)
	RelativeLayout cartLayout;
	@BindView(R.id.cart_num)
	TextView cartNumText;
	@BindView(R.id.cer_type)
	ImageView cerType;
	@BindView(R.id.click_num)
	TextView clickNum;
	@BindView(R.id.color_price)
	TextView colorPrice;
	@BindView(R.id.color_price_layout)
	LinearLayout colorPriceLayout;
	@BindView(R.id.comment_content)
	TextView commentContent;
	@BindView(R.id.comment_name)
	TextView commentName;
	@BindView(R.id.comment_portrait)
	ImageView commentPortrait;
	@BindView(R.id.comment_recnent_layout)
	LinearLayout commentRecnentLayout;
	@BindView(R.id.comment_time)
	TextView commentTime;
	@BindView(R.id.cut_price)
	TextView cutPrice;
	@BindView(R.id.cut_price_layout)
	LinearLayout cutPriceLayout;
	@BindView(R.id.desc_img)
	RecyclerView descImg;
	@BindView(R.id.desc_title)
	TextView descTitle;
	/**
	 * Indicator tabs tied to imagePager in bindData; hidden when there are fewer than two top
	 * images.
	 */
	@BindView(R.id.dots)
	TabLayout dots;
	@BindView(R.id.edit_bottom)
	TextView editBottom;
	@BindView(R.id.eval_is_level)
	ImageView evalIsLevel;
	/**
	 * Its checked state is set from the server's collection flag in bindData and changed again by
	 * toggleFavorite once the collect request answers.
	 */
	@BindView(R.id.select_item)
	ToggleButton favBox;
	@BindView(R.id.fav_num)
	TextView favNum;
	@BindView(R.id.free_shipping)
	TextView freeShipping;
	/**
	 * Resized in initIntentData to a square as wide as the display.
	 */
	@BindView(R.id.image_pager)
	ViewPager imagePager;
	@BindView(R.id.img_bg)
	ImageView imgBg;
	@BindView(R.id.img_breathable_1)
	ImageView imgBreathable1;
	@BindView(R.id.img_breathable_2)
	ImageView imgBreathable2;
	@BindView(R.id.img_breathable_3)
	ImageView imgBreathable3;
	@BindView(R.id.img_color_fast_1)
	ImageView imgColorFast1;
	@BindView(R.id.img_color_fast_2)
	ImageView imgColorFast2;
	@BindView(R.id.img_color_fast_3)
	ImageView imgColorFast3;
	@BindView(R.id.img_elastic_1)
	ImageView imgElastic1;
	@BindView(R.id.img_elastic_2)
	ImageView imgElastic2;
	@BindView(R.id.img_elastic_3)
	ImageView imgElastic3;
	@BindView(R.id.imgFactory)
	ImageView imgFactory;
	@BindView(R.id.imgFav)
	ImageView imgFav;
	@BindView(R.id.imgHisPurchase)
	ImageView imgHisPurchase;
	@BindView(R.id.imgPurchase)
	ImageView imgPurchase;
	@BindView(R.id.img_season_1)
	ImageView imgSeason1;
	@BindView(R.id.img_season_2)
	ImageView imgSeason2;
	@BindView(R.id.img_season_3)
	ImageView imgSeason3;
	@BindView(R.id.img_season_4)
	ImageView imgSeason4;
	@BindView(R.id.img_soft_1)
	ImageView imgSoft1;
	@BindView(R.id.img_soft_2)
	ImageView imgSoft2;
	@BindView(R.id.img_soft_3)
	ImageView imgSoft3;
	@BindView(R.id.imgStore)
	ImageView imgStore;
	@BindView(R.id.img_thickness_1)
	ImageView imgThickness1;
	@BindView(R.id.img_thickness_2)
	ImageView imgThickness2;
	@BindView(R.id.img_thickness_3)
	ImageView imgThickness3;
	@BindView(R.id.in48)
	TextView in48;
	@BindView(R.id.is_level)
	ImageView isLevel;
	/**
	 * Request body for loadDetail, serialised to JSON with Gson on every call, so a reload sends
	 * the same identifiers again.
	 */
	BaseProductParams baseParams;
	@BindView(R.id.layoutBackColor)
	LinearLayout layoutBackColor;
	@BindView(R.id.layoutBackColor2)
	LinearLayout layoutBackColor2;
	@BindView(R.id.layoutBigColor)
	LinearLayout layoutBigColor;
	@BindView(R.id.layoutBigColor2)
	LinearLayout layoutBigColor2;
	@BindView(R.id.layout_breathable)
	LinearLayout layoutBreathable;
	@BindView(R.id.layout_color_fast)
	LinearLayout layoutColorFast;
	@BindView(R.id.layoutContactSmall)
	LinearLayout layoutContactSmall;
	@BindView(R.id.layout_elastic)
	LinearLayout layoutElastic;
	@BindView(R.id.layoutFactory)
	LinearLayout layoutFactory;
	@BindView(R.id.layoutFav)
	LinearLayout layoutFav;
	@BindView(R.id.layoutHisPurchase)
	LinearLayout layoutHisPurchase;
	@BindView(R.id.layoutOff1)
	LinearLayout layoutOff1;
	@BindView(R.id.layoutOff2)
	LinearLayout layoutOff2;
	@BindView(R.id.layoutPurchase)
	LinearLayout layoutPurchase;
	@BindView(R.id.layoutRight1)
	LinearLayout layoutRight1;
	@BindView(R.id.layoutRight2)
	LinearLayout layoutRight2;
	@BindView(R.id.layout_season)
	LinearLayout layoutSeason;
	@BindView(R.id.layout_soft)
	LinearLayout layoutSoft;
	@BindView(R.id.layoutStore)
	LinearLayout layoutStore;
	@BindView(R.id.layoutStroeBar)
	View layoutStroeBar;
	@BindView(R.id.layout_thickness)
	LinearLayout layoutThickness;
	@BindView(R.id.layoutTitleBar)
	RelativeLayout layoutTitleBar;
	@BindView(R.id.layout_top)
	LinearLayout layoutTop;
	@BindView(R.id.lblFreight)
	TextView lblFreight;
	@BindView(R.id.lblFreight2)
	TextView lblFreight2;
	@BindView(R.id.lblName)
	TextView lblName;
	@BindView(R.id.lblOffPrice)
	TextView lblOffPrice;
	@BindView(R.id.lblOffPrice2)
	TextView lblOffPrice2;
	@BindView(R.id.lblOffStock)
	TextView lblOffStock;
	@BindView(R.id.lblOffStock2)
	TextView lblOffStock2;
	@BindView(R.id.lblOffType)
	TextView lblOffType;
	@BindView(R.id.lblOffType2)
	TextView lblOffType2;
	@BindView(R.id.lblOriginalPrice)
	TextView lblOriginalPrice;
	@BindView(R.id.lblOriginalPrice2)
	TextView lblOriginalPrice2;
	@BindView(R.id.lblSoldOutWhite)
	ImageView lblSoldOutWhite;
	@BindView(R.id.lblSoldOutWhite2)
	ImageView lblSoldOutWhite2;
	@BindView(R.id.lblTitle)
	TextView lblTitle;
	@BindView(R.id.margin)
	ImageView margin;
	@BindView(R.id.more_btn)
	ImageView moreBtn;
	@BindView(R.id.more_layout)
	RelativeLayout moreLayout;
	@BindView(R.id.msg_nav_more)
	TextView msgNavMore;
	@BindView(R.id.neibor_layout)
	LinearLayout neiborLayout;
	@BindView(R.id.neighbour_goods)
	RecyclerView neighbourGoods;
	@BindView(R.id.no_comment_layout)
	LinearLayout noCommentLayout;
	@BindView(R.id.no_detail)
	ImageView nodetail;
	@BindView(R.id.other_reco)
	RecyclerView otherReco;
	@BindView(R.id.param_layout)
	FrameLayout paramLayout;
	@BindView(R.id.price_layout)
	LinearLayout priceLayout;
	@BindView(R.id.pro_count)
	TextView proCount;
	@BindView(R.id.pro_desc)
	TextView proDesc;
	@BindView(R.id.pro_desc_layout)
	LinearLayout proDescLayout;
	@BindView(R.id.pro_rate_count)
	TextView proRateCount;
	@BindView(R.id.pro_rate_score)
	TextView proRateScore;
	@BindView(R.id.pro_title_layout)
	LinearLayout proTitleLayout;
	@BindView(R.id.product_edit)
	ImageView productEdit;
	@BindView(R.id.product_qrcode)
	TextView productQrcode;
	@BindView(R.id.product_rate)
	CustomRatingBar productRate;
	@BindView(R.id.protect)
	TextView protect;
	@BindView(R.id.rate_desc)
	TextView rateDesc;
	@BindView(R.id.rate_service)
	TextView rateService;
	@BindView(R.id.rate_speed)
	TextView rateSpeed;
	@BindView(R.id.reco_layout)
	LinearLayout recoLayout;
	@BindView(R.id.role)
	ImageView role;
	/**
	 * Outer scroll container; its scroll events drive the header fade and the phone-button timer,
	 * and bindData scrolls it to anchors.
	 */
	@BindView(R.id.scroll_view)
	ObservableScrollView scrollView;
	@BindView(R.id.share)
	TextView share;
	@BindView(R.id.ship_type)
	TextView shipType;
	@BindView(R.id.spot_future)
	TextView spotFuture;
	@BindView(R.id.store_layout)
	LinearLayout storeLayout;
	@BindView(R.id.store_name)
	TextView storeName;
	@BindView(R.id.support_layout)
	LinearLayout supportLayout;
	/**
	 * Section tabs, rebuilt on every bind with either four or five entries to match anchorViews.
	 */
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.tourists_tips)
	LinearLayout touristsTips;
	@BindView(R.id.user_rate)
	CustomRatingBar userRate;
	@BindView(R.id.text_breathable_1)
	TextView textBreathable1;
	@BindView(R.id.text_breathable_2)
	TextView textBreathable2;
	@BindView(R.id.text_breathable_3)
	TextView textBreathable3;
	@BindView(R.id.text_close)
	TextView textClose;
	@BindView(R.id.text_color_fast_1)
	TextView textColorFast1;
	@BindView(R.id.text_color_fast_2)
	TextView textColorFast2;
	@BindView(R.id.text_color_fast_3)
	TextView textColorFast3;
	@BindView(R.id.text_elastic_1)
	TextView textElastic1;
	@BindView(R.id.text_elastic_2)
	TextView textElastic2;
	@BindView(R.id.text_elastic_3)
	TextView textElastic3;
	@BindView(R.id.text_margin)
	TextView textMargin;
	@BindView(R.id.text_original_type1)
	TextView textOriginalType1;
	@BindView(R.id.text_original_type2)
	TextView textOriginalType2;
	@BindView(R.id.text_season_1)
	TextView textSeason1;
	@BindView(R.id.text_season_2)
	TextView textSeason2;
	@BindView(R.id.text_season_3)
	TextView textSeason3;
	@BindView(R.id.text_season_4)
	TextView textSeason4;
	@BindView(R.id.text_soft_1)
	TextView textSoft1;
	@BindView(R.id.text_soft_2)
	TextView textSoft2;
	@BindView(R.id.text_soft_3)
	TextView textSoft3;
	@BindView(R.id.text_thickness_1)
	TextView textThickness1;
	@BindView(R.id.text_thickness_2)
	TextView textThickness2;
	@BindView(R.id.text_thickness_3)
	TextView textThickness3;
	@BindView(R.id.text_type)
	TextView textType;
	@BindView(R.id.title_line)
	View titleLine;
	@BindView(R.id.total_order)
	TextView totalOrder;
	@BindView(R.id.total_rate)
	TextView totalRate;
	@BindView(R.id.completion_tourists)
	TextView completionTourists;
	@BindView(R.id.view_all_comment)
	TextView viewAllComment;
	/**
	 * Cart count returned by the buy sheet under request code 2000; shown on the badge only when
	 * the cart animation ends.
	 */
	private int cartNum;
	@BindView(R.id.viewUserBar)
	LinearLayout viewUserBar;
	/**
	 * Set from the "fromChat" extra; when true, the chat button returns RESULT_OK and closes the
	 * page instead of opening a new chat.
	 */
	private boolean fromChat;

	/**
	 * Filter flag read in onCreate before initIntentData runs, because initIntentData copies it
	 * into baseParams.
	 */
	private int filterType;
	private String requestId;
	private String serverId;
	private int business;
	private int scene;
	private boolean requestFlag;

	public final static String FILTER_EXTRA_KEY = "filter";
	public static final String ACTION_REFRESH_DETAIL = "refresh_detail_action";

	/**
	 * Tab labels in the same order as the anchors added in bindData; index 4 is skipped when there
	 * is nothing to recommend or the viewer owns the product.
	 */
	private String[] tabTitles = {"商品", "参数", "评价", "详情", "推荐"};
	/**
	 * Whole response payload from the last successful load; null until then, which isOwnProduct
	 * and the scroll handler check.
	 */
	private Result result;
	/**
	 * Scroll targets kept index-aligned with the tabs in tabLayout, so the number of entries must
	 * match the tab count.
	 */
	private ArrayList<View> anchorViews = new ArrayList<>();
	/**
	 * Whether the slide-in phone button is showing; the next scroll event hides it instead of
	 * scheduling it again.
	 */
	private boolean phoneShown = false;

	/**
	 * Replaced in onCreate by a Handler that compares message tokens with scrollCount.
	 */
	private Handler scrollHandler = new Handler();
	/**
	 * Token bumped on every scroll event; a delayed message shows the phone button only if its
	 * token still equals this value.
	 */
	private int scrollCount = 0;

	/**
	 * Reused buffer for getLocationOnScreen so the scroll listener does not allocate on every
	 * event.
	 */
	private int[] locationOnScreen = new int[2];

	private Animation cartAnimation;

	/**
	 * From the "is_offer_detail" extra; when true, updateBuyButtons opens the buy sheet right
	 * after binding and the flag is passed on to it.
	 */
	private boolean isOfferDetail = false;

	private ArrayList<Integer> integerList;
	public static final int MODE_ONE = 1;
	/**
	 * Same object as result.getData(), kept separately because the buy, chat, share and favourite
	 * paths read it directly.
	 */
	private Data productDetail;
	private int noEditFlag = 0;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	public static final int MODE_FIVE = 5;
	public static final int MODE_SIX = 6;
	public static final int MODE_SEVEN = 7;
	public static final int MODE_EIGHT = 8;
	public static final int MODE_NINE = 9;

	/**
	 * Read from the "noedit" extra.
	 */
	private boolean noEdit = false;
	/**
	 * From the "is_editor" extra, and also set by bindData for the owner's system-opened products;
	 * when true the edit button shows and scrolling never triggers the phone button.
	 */
	private boolean isEditor = false;
	/**
	 * Order number from the intent, passed on to the buy sheet as "order_num".
	 */
	private String orderNum = "";
	/**
	 * When true, the "more" popup is opened without a share callback, so its share row stays
	 * hidden.
	 */
	boolean editToShelve;
	/**
	 * Tells the buy sheet whether it was opened from add-to-cart (true) or buy-now (false).
	 */
	private boolean isCar = false;
	/**
	 * The three decorations are kept so a reload can remove the previous one before adding a new
	 * one; RecyclerView would otherwise stack spacing on each bind.
	 */
	private VerticalSpaceItemDecoration descSpaceDecoration;
	private MarginSimpleDecoration otherRecoDecoration;
	private MarginSimpleDecoration neighbourDecoration;

	/**
	 * Binds views, reads the filter and intent data (which starts the load), then wires the cart
	 * animation, favourite toggle, header fade, broadcast receiver and phone-button handler. The
	 * load is asynchronous, so its callback runs after all of this setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_new_detail_page);
		ButterKnife.bind(this);
		// Must be read before initIntentData, which copies filterType into baseParams and sends
		// the request.
		filterType = getIntent().getIntExtra(FILTER_EXTRA_KEY, DEFAULT_FILTER);
		initIntentData();
		viewUserBar.setVisibility(View.VISIBLE);
		cartAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		cartAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			// The badge changes only when the flying cover image finishes, so the count appears to
			// update as the image lands; a count of 0 hides the badge.
			@Override
			public void onAnimationEnd(Animation animation) {
				cartAnimImg.setVisibility(View.INVISIBLE);
				cartNumText.setText(cartNum + "");
				cartNumText.setVisibility(cartNum > 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		//使RecyclerView滑动流畅
		ViewCompat.setNestedScrollingEnabled(descImg, false);
		ViewCompat.setNestedScrollingEnabled(otherReco, false);
		ViewCompat.setNestedScrollingEnabled(neighbourGoods, false);

		//收藏产品
		favBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleFavorite();
			}
		});

		//设置顶部的渐变效果
		tabLayout.setAlpha(0f);
		// The title bar and divider start transparent together with the tab strip; the scroll
		// listener below raises all three to the same alpha.
		layoutTitleBar.setAlpha(0f);
		titleLine.setAlpha(0f);
		// Fires on every scroll step. It fades the header by how far the title block has moved up
		// and restarts the pause timer for the phone button.
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			@SuppressWarnings("deprecation")
			public void onScrollChanged() {

				// locationOnScreen[1] is the title block's top in screen pixels; halving it and
				// the pager height keeps the arithmetic in the same scale.
				proTitleLayout.getLocationOnScreen(locationOnScreen);
				int offset = imagePager.getHeight() / 2;
				int alpha = 255;

				int a = locationOnScreen[1] / 2;

				if (a == offset) {
					alpha = 0;
				} else if (a >= imagePager.getHeight() && a <= 0) {
					alpha = 255;
				} else {
					// Worked example with a pager 1000 px tall: offset is 500. A title top at
					// y=1000 gives a=500 and alpha 0, y=500 gives a=250 and alpha
					// (500-250)*255/500 = 127 (about half opaque), and y=0 gives a=0 and alpha
					// 255.
					alpha = (offset - a) * 255 / offset;
				}
				tabLayout.setAlpha(alpha / 255f);
				titleLine.setAlpha(alpha / 255f);
				layoutTitleBar.setAlpha(alpha / 255f);
				float tab = tabLayout.getAlpha();

				// Each event bumps the token, so any delayed message posted for an earlier event
				// no longer matches in the handler.
				scrollCount++;

				// In editor mode the phone button is never scheduled. Otherwise the first scroll
				// after it appears hides it, and the following scrolls schedule a new check two
				// seconds out.
				if (!isEditor) {
					if (!phoneShown) {
						postDelayedMessage(scrollCount);
					} else {
						hidePhoneButton();
					}
				}
			}
		});
		//注册一个广播
		msgReceiver = new MyBroadcastReceiver();
		// The filter lists the six actions MyBroadcastReceiver handles; onDestroy unregisters the
		// receiver.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_REFRESH_DETAIL);
		intentFilter.addAction("switch_to_audit");
		intentFilter.addAction("share_succeed");
		intentFilter.addAction("refresh_pg_red");
		intentFilter.addAction("small_program_three");
		intentFilter.addAction("circle_of_friends_three");
		registerReceiver(msgReceiver, intentFilter);
		//滚动停止两秒后显示电话按钮
		scrollHandler = new Handler() {
			// The Handler is built in onCreate on the main thread, so handleMessage runs there and
			// may touch views even though postDelayedMessage sends from a worker thread.
			@Override
			public void handleMessage(Message msg) {
				// arg1 carries the scrollCount from when the message was scheduled; equality means
				// no scroll happened during the two-second wait.
				if (msg.arg1 == scrollCount) {
					// The button appears only after a successful load with a non-empty phone
					// number, because the click dials that number.
					if (result != null
							&& !TextUtils.isEmpty(result.getData()
							.getPhone())) {
						showPhoneButton();
					}
				}

			}
		};


	}

	//设置tab的标题
	public void addTab(TabLayout tabLayout, String title) {
		// Appends one text tab at the end of the strip; bindData calls it in tabTitles order after
		// clearing all tabs.
		tabLayout.addTab(tabLayout.newTab().setText(title));
	}

	/**
	 * Copies intent extras into fields, builds baseParams in one of two shapes, makes the pager
	 * square and starts the first load. Missing string extras are left null, so requestId,
	 * serverId, proNum and orderNum may be null.
	 */
	private void initIntentData() {

		editToShelve = getIntent().getBooleanExtra("edit_to_shelve", false);
		integerList = new ArrayList();

		requestId = "";
		requestId = getIntent().getStringExtra("requestId");

		serverId = "";
		serverId = getIntent().getStringExtra("serverId");

		requestFlag = false;

		productId = getIntent().getIntExtra("proid", 0);
		proNum = getIntent().getStringExtra("pro_num");
		picUrl = getIntent().getStringExtra("pic");
		noEdit = getIntent().getBooleanExtra("noedit", false);
		orderNum = getIntent().getStringExtra("order_num");

		isEditor = getIntent().getBooleanExtra("is_editor", false);

		isOfferDetail = getIntent().getBooleanExtra("is_offer_detail", false);
		business = getIntent().getIntExtra("business", 0);
		scene = getIntent().getIntExtra("scene", 0);
		fromChat = getIntent().getBooleanExtra("fromChat", false);


		// "no_nav" hides the top-right "more" button, and with it the popup menu.
		if (getIntent().getBooleanExtra("no_nav", false)) {
			moreLayout.setVisibility(View.GONE);
		}

		// With no numeric id the product is requested by pro_num and carries the source type and
		// user; with an id the request carries business and scene instead, and the from fields are
		// not set.
		if (productId == 0) {
			baseParams = new BaseProductParams(requestId, serverId, proNum);
			int from_type = getIntent().getIntExtra("fromType", 0);
			int from_user = getIntent().getIntExtra("fromUser", 0);
			baseParams.from_type = from_type;
			baseParams.from_user = from_user;
		} else {
			baseParams = new BaseProductParams(requestId, serverId, productId);
			baseParams.business = business;
			baseParams.scene = scene;
		}

		baseParams.is_filter = filterType;

		// The pager gets width x width layout params from the display width, e.g. 1080 x 1080 on a
		// 1080 px wide screen, so the square images fill it.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
		imagePager.setLayoutParams(layoutParams);
		// Needs baseParams to be built first, since loadDetail serialises it into the request
		// body.
		loadDetail();
	}

	/**
	 * Recomputes the unread chat count on each return to the page and stores it in the session
	 * user, where showMorePopup reads it for its badge. getUnreadCount is called up to three times
	 * here and sums the list again each time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (getUnreadCount() > 0) {
			msgNavMore.setText(getUnreadCount() + "");
			AppSession.currentUser.setMsg_red_count(getUnreadCount());
			msgNavMore.setVisibility(View.VISIBLE);
		} else {
			AppSession.currentUser.setMsg_red_count(getUnreadCount());
			msgNavMore.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取当前会话的没读是消息数量
	 */
	private int getUnreadCount() {
		// Sums unread counts across all chat conversations; a conversation that throws is skipped
		// and adds nothing to the total.
		int total = 0;
		List<TIMConversation> list = TIMManager.getInstance().getConversionList();
		for (int i = 0; i < list.size(); i++) {
			try {
				total += list.get(i).getUnreadMessageNum();

			} catch (Exception e) {
			}
		}
		return total;
	}

	/**
	 * Only RESULT_OK results are handled. Request 2000 is the buy sheet opened by
	 * openFineFabricBuy and brings back cart_num for the animation, request 1 is the edit screen
	 * from editProduct and triggers a reload, and request 13 hides the tourist tip banner.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 2000:
					cartNum = data.getIntExtra("cart_num", 0);
					cartAnimImg.setVisibility(View.VISIBLE);
					cartAnimImg.startAnimation(cartAnimation);
					break;
				case 1:
					loadDetail();
					break;


				case 13:
					findViewById(R.id.tourists_tips).setVisibility(View.GONE);
					break;
			}

		}
	}

	//设置顶部的图片
	private ArrayList<ImageEntity> buildTopImages() {
		// Builds the pager list from the top images, with the tiled image appended last when
		// present. For example, 3 top images plus a tiled image give 4 entries, and
		// ImagePagerAdapter adds one more page. It is rebuilt from result on every call, so result
		// must be loaded.
		List<Imglist> topImgs = result.getData().getTopImg();
		ArrayList<com.hx.sobu.data.entity.ImageEntity> list = new ArrayList<>();
		for (int i = 0; i < topImgs.size(); i++) {
			Imglist entity = topImgs.get(i);
			list.add(new com.hx.sobu.data.entity.ImageEntity(entity.getSImg(), entity.getPNumber()));
		}
		//添加平铺图
		if (!TextUtils.isEmpty(result.getData().getProductTiledImages())) {
			list.add(new ImageEntity(
					result.getData().getProductTiledImages(), ""));
		}
		return list;
	}

	//设置详情的图片
	private ArrayList<ImageEntity> buildDescImages() {
		// Maps the description images in order to ImageEntity; used by the description list, its
		// big-image viewer and the empty-state check.
		List<Imglist> imgs = result.getImglist();
		ArrayList<com.hx.sobu.data.entity.ImageEntity> list = new ArrayList<>();
		for (int i = 0; i < imgs.size(); i++) {
			Imglist entity = imgs.get(i);
			list.add(new com.hx.sobu.data.entity.ImageEntity(entity.getSImg(), entity.getPNumber()));
		}
		return list;
	}

	/**
	 * Shows the loading dialog and posts baseParams as JSON. On success it stores result and
	 * productDetail, takes the server's pid as productId and binds. A non-success status shows the
	 * server message and either logs out on an expired token or switches to the error view. A
	 * network failure shows a toast and reports the stack trace with the endpoint name.
	 */
	public void loadDetail() {
		DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));

		String json = new Gson().toJson(baseParams);
		Call<ProductDetailResp> call = null;
		call = App.apiService.getProductInfo(json);
		call.enqueue(new retrofit2.Callback<ProductDetailResp>() {
			@Override
			public void onResponse(Call<ProductDetailResp> call, Response<ProductDetailResp> response) {
				DialogUtil.dismissDialogSafely();

				if (response.body() != null) {
					int code = response.body().getStatus();
					if (code == AppConstants.STATUS_SUCCESS) {

						result = response.body().getResult();

						// productId is replaced here, so favourites, chat and the big-image viewer
						// use the resolved id even when the page was opened by pro_num.
						productId = result.getData().getPid();
						productDetail = result.getData();
						bindData(productDetail);
					} else {

						showToast(response.body().getMsg());
						if (code == AppConstants.STATUS_TOKEN_EXPIRED) {
							//token过期
							AppSession.logout2(pageContext);
						} else {
							showLoadError(code);
						}
					}
				} else {
					showToastById(R.string.response_body_null);
				}
			}

			@Override
			public void onFailure(Call<ProductDetailResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				// An ErrorReporter is constructed with the endpoint path and stack trace; the
				// object is not stored.
				ErrorReporter errorRepoter=new ErrorReporter(AppContextHolder.getContext(), "Product/product_info", ThrowableUtil.getStackTrace(t));
				DialogUtil.dismissDialogSafely();
			}
		});
	}

	/**
	 * True when the window's decor view is displayed; bindData uses it to skip the fragment
	 * transaction when the page is not on screen.
	 */
	public boolean isViewShown() {
		return getWindow().getDecorView().isShown();
	}

	//绑定产品的详情数据
	private void bindData(final Data data) {

		// Fills every section from data and result, and runs again on each reload, so it resets
		// the pager listeners, the decorations, the tabs and the anchors. For off-shelf statuses 3
		// to 6 it returns early unless the page was opened from the system or a manage page, which
		// skips the buy buttons, the spec fragment, the images, the recommendations and the tabs.
		// The seven-day return row shows only when the flag is 1.
		findViewById(R.id.ll_seven_no_reason).setVisibility(data.getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
		findViewById(R.id.ll_seven_no_reason).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HelpLauncher.openReturnGoodsHelp(ProductNewDetailPage.this);
			}
		});

		if (data.getCollection() == 0) {
			favBox.setChecked(false);
		} else {
			favBox.setChecked(true);
		}

		//滑到最后一页时直接跳到图文详情
		imagePager.setAdapter(new ImagePagerAdapter(pageContext, buildTopImages()));
		imagePager.clearOnPageChangeListeners();
		imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Ensures the jump to the details runs once per arrival on the last page; the delayed
			// runnable sets it back to true after moving the pager back.
			boolean scrollPending = true;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The last page is the "right to detail" placeholder, not an image, so landing on
				// it scrolls the page down to the description.
				if (position == (imagePager.getAdapter().getCount() - 1)) {
					if (scrollPending) {
						{
							TabLayout.Tab tab;
							// With five tabs, anchorViews holds 5 entries and size-2 = 3; with
							// four tabs it holds 4 and size-1 = 3. Either way the description tab
							// (index 3) is selected.
							if (tabLayout.getTabCount() == 5) {
								tab = tabLayout.getTabAt(anchorViews.size() - 2);
							} else {
								tab = tabLayout.getTabAt(anchorViews.size() - 1);
							}

							tab.select();
							// With fabric text the page scrolls to the description anchor, less
							// the text block's height and 50 px. Without it, it scrolls to the
							// image list, less two title-bar heights, so the header does not cover
							// it.
							if (!TextUtils.isEmpty(data.getFabricDetail())) {
								scrollView.scrollTo(0, anchorDesc.getTop() - (proDescLayout.getHeight() + 50));
							} else {
								scrollView.scrollTo(0, descImg.getTop() - (layoutTitleBar.getHeight() * 2));
							}
							// After 500 ms the pager returns to the last real image, so a further
							// swipe right can trigger the jump again.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									imagePager.setCurrentItem(imagePager.getAdapter().getCount() - 2);
									scrollPending = true;
								}
							}, 500);
							scrollPending = false;
						}
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		dots.setupWithViewPager(imagePager);
		// The count includes the tiled image but not the placeholder page; a single image hides
		// the dots.
		if (buildTopImages().size() < 2) {
			dots.setVisibility(View.GONE);
		} else {
			dots.setVisibility(View.VISIBLE);
		}

		// Without a click count the label shows 0.
		if (!ThrowableUtil.isEmpty(data.getClicks())) {
			clickNum.setText(getResources().getString(R.string.click_num) + data.getClicks());
		} else {
			clickNum.setText(getString(R.string.click_num) + "0");
		}
		favNum.setText(getString(R.string.fav_num) + data.getCollectionCount());

		// The owner sees click and favourite counts instead of the QR-code button; other users see
		// only the QR-code button.
		if (AppSession.currentUser.getUid() == data.getUserId()) {
			clickNum.setVisibility(View.VISIBLE);
			favNum.setVisibility(View.VISIBLE);
			productQrcode.setVisibility(View.GONE);

		} else {
			clickNum.setVisibility(View.GONE);
			favNum.setVisibility(View.GONE);
			productQrcode.setVisibility(View.VISIBLE);
		}
		lblName.setText(data.getName());//title

		if (data.getBuyIsTrue() == 1) {
			// Prices show only when buying is enabled. The cut price row hides for "", "0.00" or
			// "0". The big price shows the negotiable text for "面议" or "0.00". The card price row
			// shows only when the card price is non-empty and the parsed card ship type is not 2,
			// and a zero card price hides the row even though its text is set.
			protect.setVisibility(View.VISIBLE);
			priceLayout.setVisibility(View.VISIBLE);
			//样品价格
			if (data.getCutPrice().isEmpty() || data.getCutPrice().equals("0.00") || data.getCutPrice().equals("0")) {
				cutPriceLayout.setVisibility(View.GONE);
			} else {
				cutPriceLayout.setVisibility(View.VISIBLE);
				cutPrice.setText("￥" + data.getCutPrice() + data.getCutUnits());
			}

			//大货价格
			if (data.getPrice().equals("面议") || data.getPrice().equals("0.00")) {
				bigPrice.setText("面议");
			} else {
				bigPrice.setText("￥" + data.getPrice() + data.getUnit());
			}
			//色卡价格
			if (!TextUtils.isEmpty(data.getCardPrice()) && Integer.valueOf(data.getCardShipType()) != 2) {
				if (data.getCardPrice().equals("0.00") || data.getCardPrice().equals("0")) {
					colorPriceLayout.setVisibility(View.GONE);
					colorPrice.setText("免费");
				} else {
					colorPriceLayout.setVisibility(View.VISIBLE);
					colorPrice.setText("￥" + data.getCardPrice() + "/份");
				}
			} else {
				colorPriceLayout.setVisibility(View.GONE);
			}
		} else {
			priceLayout.setVisibility(View.GONE);
			protect.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(data.getFabricDetail())) {
			proDesc.setVisibility(View.GONE);
			descTitle.setVisibility(View.GONE);
		} else {
			proDesc.setVisibility(View.VISIBLE);
			descTitle.setVisibility(View.VISIBLE);
			proDesc.setText(data.getFabricDetail());
		}

		// Deposit types 1, 2 and 10 each pick a merchant badge; any other value hides it.
		if (data.getDepositType() == 1) {
			margin.setImageResource(R.drawable.product_high_quality_merchants);
			margin.setVisibility(View.VISIBLE);
		} else if (data.getDepositType() == 2) {
			margin.setImageResource(R.drawable.product_power_merchants_img);
			margin.setVisibility(View.VISIBLE);
		} else if (data.getDepositType() == 10) {
			margin.setImageResource(R.drawable.product_super_vip);
			margin.setVisibility(View.VISIBLE);
		} else {
			margin.setVisibility(View.GONE);
		}
		shipType.setText(data.getFreight());

		// The status string is parsed as an integer. "0" means spot goods, and the 48-hour label
		// then shows only when day_delivery is 1; any other value shows the made-to-order text.
		if (Integer.valueOf(data.getStatus()) == 0) {
			spotFuture.setText("现货");
			if (data.getDay_delivery() == 1 && Integer.valueOf(data.getStatus()) == 0) {
				in48.setVisibility(View.VISIBLE);
			} else {
				in48.setVisibility(View.GONE);
			}
		} else {
			spotFuture.setText("定做");
		}

		Integer free_shipping_type = data.getFree_shipping_type();
		// Types 1 to 3 show a free-shipping label for card, cut sample or bulk. Zero or other
		// values leave the view's visibility as it was.
		if (free_shipping_type > 0) {
			switch (free_shipping_type) {
				case 1:
					freeShipping.setText("色卡包邮");
					freeShipping.setVisibility(View.VISIBLE);
					break;
				case 2:
					freeShipping.setText("剪样包邮");
					freeShipping.setVisibility(View.VISIBLE);
					break;
				case 3:
					freeShipping.setText("大货包邮");
					freeShipping.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
		}

		area.setText(data.getCity());
		ImageLoader.loadAvatar(pageContext, avatar, UrlUtils.toUri(data.getPortrait(), AppConstants.IMAGE_BASE_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
		storeName.setText(data.getUsername());
		StoreCardBinder.bindSupplyGradeIcon(data.getRole(), data.getLevel(), isLevel);
		// The product's safePrice is passed as the deposit amount shown next to the certification
		// and role icons.
		bindCertAndRole(data.getCertificationType(), data.getRole(), data.getIdentity(), data.getOperationMode(), data.getSafePrice());

		// Only one review is shown, taken from data, along with its author's grade icon.
		ProReview proreview = data.getProReview();
		StoreCardBinder.bindSupplyGradeIcon(proreview.getRole(), proreview.getLevel(), evalIsLevel);
		proRateCount.setText("产品评价（" + data.getReviewCount() + "）");
		totalOrder.setText("累计交易共" + data.getOrderCount() + "单");
		totalOrder.setVisibility(data.getOrderCount() == 0 ? View.INVISIBLE : View.VISIBLE);
		productRate.setRating(data.getProScore());
		proRateScore.setText(data.getProScore() + "");
		ImageLoader.loadAvatar(pageContext, commentPortrait, UrlUtils.toUri(proreview.getPortrait(), AppConstants.IMAGE_BASE_URL), R.drawable.register_ico_head,
				R.drawable.register_ico_head);
		userRate.setRating(proreview.getRating());
		commentName.setText(proreview.getName());
		commentContent.setText(proreview.getContent());
		commentTime.setText(TimeUtils.formatDateTimeMinute(proreview.getAddTime()));
		// Type 1 and type 4 both show the cut-sample text; other types leave textType unchanged.
		if (proreview.getType() == 1) {
			textType.setText("交易类型：剪样");
		} else if (proreview.getType() == 2) {
			textType.setText("交易类型：大货");
		} else if (proreview.getType() == 3) {
			textType.setText("交易类型：色卡");
		} else if (proreview.getType() == 4) {
			textType.setText("交易类型：剪样");
		}
		proCount.setText(data.getProductCount() + "");
		totalRate.setText(data.getShopScore() + "");
		rateSpeed.setText(data.getDeliveryScore() + "");
		rateService.setText(data.getServiceScore() + "");
		rateDesc.setText(data.getDescScore() + "");

		// The comment anchor hides when there are no reviews and the empty-review layout shows in
		// its place; the anchor is still added to anchorViews later.
		anchorComment.setVisibility(data.getReviewCount() > 0 ? View.VISIBLE : View.GONE);

		noCommentLayout.setVisibility(data.getReviewCount() > 0 ? View.GONE : View.VISIBLE);

		// A delStatus of 1 brings the QR-code button back even for the owner, who had it hidden
		// above.
		if (data.getDelStatus() == 1) {
			productQrcode.setVisibility(View.VISIBLE);
		}
		// The store card opens the seller's store by user id; onViewClicked also handles
		// store_layout, so the listener set here is what a click runs.
		storeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(pageContext, StorePage.class);
				intent.putExtra("uid", data.getUserId());
				startActivity(intent);
			}
		});

		// Off-shelf statuses 3, 4, 5 and 6 replace the page with the off-shelf error view and stop
		// binding here, unless the page was opened from the system or a manage page.
		if (!getIntent().getBooleanExtra("is_frome_system", false)
				&& !getIntent().getBooleanExtra("is_manage_page", false)) {
			if (data.getDelStatus() == 3 || data.getDelStatus() == 4 || data.getDelStatus() == 5 || data.getDelStatus() == 6) {
				showLoadError(AppConstants.STATUS_OFF_SHELF);
				editBottom.setVisibility(View.GONE);
				layoutStroeBar.setVisibility(View.GONE);
				return;
			}
		}

		// An owner who comes from a list sees neither the edit button nor the store bar.
		if (getIntent().getBooleanExtra("is_from_list", false) && AppSession.currentUser.getUid() == data.getUserId()) {
			editBottom.setVisibility(View.GONE);
			layoutStroeBar.setVisibility(View.GONE);
		}

		// An owner who comes from the system with status 1, 4 or 6 gets the edit button; isEditor
		// is set to true so updateBuyButtons keeps the button and scrolling stops scheduling the
		// phone button.
		if (getIntent().getBooleanExtra("is_frome_system", false) && AppSession.currentUser.getUid() == data.getUserId()) {
			if (data.getDelStatus() == 1 || data.getDelStatus() == 4 || data.getDelStatus() == 6) {

				editBottom.setVisibility(View.VISIBLE);
				layoutStroeBar.setVisibility(View.GONE);
				isEditor = true;

			}
		}
		// The owner cannot share a product unless its delStatus is 1; INVISIBLE keeps the space in
		// the title bar.
		if (isOwnProduct() && data.getDelStatus() != 1) {
			share.setVisibility(View.INVISIBLE);
		} else {
			share.setVisibility(View.VISIBLE);
		}

		// Visibilities are captured before bindRules runs further down, which may hide price
		// layouts for promoted types.
		int bigPriceVisibility = bigPriceLayout.getVisibility();
		int cutPriceVisibility = cutPriceLayout.getVisibility();
		int colorPriceVisibility = colorPriceLayout.getVisibility();
		updateBuyButtons(data, bigPriceVisibility, cutPriceVisibility, colorPriceVisibility);

		// Status 6 shows the edit button unless the page is in browse mode; status 5 always hides
		// it. Both run after updateBuyButtons, so they override what it chose.
		if (data.getDelStatus() == 6) {
			if (!getIntent().getBooleanExtra("is_browse", false)) {
				editBottom.setVisibility(View.VISIBLE);
			}
			layoutStroeBar.setVisibility(View.GONE);
		}
		if (data.getDelStatus() == 5) {
			editBottom.setVisibility(View.GONE);

		}
		// Category ids map to spec panels: 2 to accessories, 8 to leather, and 5, 6, 7, 9, 99 and
		// any unknown id to knit.
		int categoryId = ProductCategories.getCategoryIdForProduct(data.getType());
		BaseSpecificFragment fragment;
		switch (categoryId) {
			case 2:
				fragment = AccessoriesFragment.newInstance(data);
				break;
			case 5:
			case 6:
			case 7:
			case 9:
			case 99:
				fragment = KnitFragment.newInstance(data);
				break;
			case 8:
				fragment = LeatherFragment.newInstance(data);
				break;
			default:
				fragment = KnitFragment.newInstance(data);
				break;
		}
		FragmentManager fm = getSupportFragmentManager();
		// The fragment is committed only while the window is shown. commitAllowingStateLoss does
		// not throw if the activity has already saved its state, at the cost of the commit being
		// lost on restore.
		if (isViewShown()) {
			fm.beginTransaction()
					.replace(R.id.param_layout, fragment)
					.commitAllowingStateLoss();
		}

		//商品的规则，绑定到头部
		if (data.getDetailRuleList() != null && data.getDetailRuleList().size() > 0) {
			// Only reached with at least one rule, which bindRules needs because it reads index 0
			// without checking.
			bindRules();
		}
		//详情的图片数据
		descImg.setLayoutManager(new LinearLayoutManager(pageContext, LinearLayoutManager.VERTICAL, false) {
			// Both overrides return true, so the manager reports that it can scroll in either
			// direction.
			@Override
			public boolean canScrollHorizontally() {
				return true;
			}

			@Override
			public boolean canScrollVertically() {
				return true;
			}
		});
		// The previous decoration is removed before a new one is added; without this each reload
		// would add another spacing gap between images.
		if (descSpaceDecoration != null) {
			descImg.removeItemDecoration(descSpaceDecoration);
		}
		descSpaceDecoration = new VerticalSpaceItemDecoration(pageContext);
		descImg.addItemDecoration(descSpaceDecoration);
		descImg.setHasFixedSize(true);

		RecyclerImageAdapter imageAdapter = new RecyclerImageAdapter(buildDescImages(), pageContext);
		// A tap opens the big-image viewer at the tapped index, with the full description list
		// rebuilt from result.
		imageAdapter.setOnItemClickListener(new RecyclerImageAdapter.ItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(pageContext, BigImagePage.class);
				intent.putExtra("type", 2);
				intent.putExtra("save", true);
				intent.putExtra("id", productId);
				intent.putExtra("pos", position);
				intent.putExtra("title", true);
				intent.putExtra("images", buildDescImages());
				startActivity(intent);
			}
		});
		descImg.setAdapter(imageAdapter);
		bindTags();//面料效果
		//店内其他产品推荐
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		// Shop recommendations use a two-column grid; the neighbour list below repeats the same
		// setup with its own adapter and decoration.
		otherReco.setLayoutManager(layoutManager);

		DetailRecommendAdapter otherRecoAdapter = new DetailRecommendAdapter(result.getTheShopRecProducts(), pageContext);
		MarginSimpleDecoration decoration = new MarginSimpleDecoration(this);
		if (otherRecoDecoration != null) {
			otherReco.removeItemDecoration(otherRecoDecoration);
		}
		otherRecoDecoration = decoration;
		otherReco.addItemDecoration(decoration);
		otherReco.setAdapter(otherRecoAdapter);
		// Shop recommendations are hidden when empty or when the viewer owns the product; the same
		// rule applies to the neighbour list below.
		if (result.getTheShopRecProducts().isEmpty() || result.getData().getUserId() == AppSession.currentUser.getUid()) {
			recoLayout.setVisibility(View.GONE);
		}
		//周边产品推荐
		GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
		neighbourGoods.setLayoutManager(layoutManager2);

		DetailRecommendAdapter neighbourGoodsAdapter = new DetailRecommendAdapter(result.getOthers(), pageContext);
		MarginSimpleDecoration decoration2 = new MarginSimpleDecoration(this);
		if (neighbourDecoration != null) {
			neighbourGoods.removeItemDecoration(neighbourDecoration);
		}
		neighbourDecoration = decoration2;
		neighbourGoods.addItemDecoration(decoration2);
		neighbourGoods.setAdapter(neighbourGoodsAdapter);
		if (result.getOthers().isEmpty() || result.getData().getUserId() == AppSession.currentUser.getUid()) {
			neiborLayout.setVisibility(View.GONE);
		}

		// The cart badge starts from the server's cart count; a later buy-sheet result replaces it
		// through cartNum.
		int cartCount = result.getData().getCartNum();
		cartNumText.setText(cartCount + "");
		cartNumText.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);

		// Tabs and anchors are rebuilt from scratch on every bind.
		tabLayout.removeAllTabs();
		anchorViews.clear();
		// Index 4 (recommendations) is skipped when both lists are empty or the viewer is the
		// owner, leaving four tabs; otherwise all five are added.
		for (int i = 0; i < tabTitles.length; i++) {
			if (i == 4 && ((result.getTheShopRecProducts().isEmpty() && result.getOthers().isEmpty())
					|| result.getData().getUserId() == AppSession.currentUser.getUid())) {
				continue;
			}
			addTab(tabLayout, tabTitles[i]);
		}
		// The first four anchors are always added, so they line up with the first four tabs.
		anchorViews.add(anchorItem);
		anchorViews.add(anchorParams);
		anchorViews.add(anchorComment);
		anchorViews.add(anchorDesc);

		if (!(result.getTheShopRecProducts().isEmpty() && result.getOthers().isEmpty())
				&& result.getData().getUserId() != AppSession.currentUser.getUid()) {
			// Added under the inverse of the condition that skipped tab 4, so anchorViews and the
			// tab strip always hold the same count.
			anchorViews.add(anchorReco);
		}
		// tabLayout, scrollView and anchorViews are handed to TabScrollSynchronizer with an offset
		// of 50; the instance is not kept in a field.
		TabScrollSynchronizer tabScrollSynchronizer = new TabScrollSynchronizer(null, tabLayout,
				scrollView, anchorViews, this, 50);

		//没有任何详情数据时显示空状态
		String json = new Gson().toJson(result.getData().getSeason());
		// The empty-detail image shows only when there is no fabric text, no description image,
		// all five tag levels are 0 and the season JSON contains none of the digits 1 to 4. For
		// example, a season of [2] contains "2", so the image stays hidden.
		if (!TextUtils.isEmpty(data.getFabricDetail())
				|| buildDescImages().size() != 0
				|| result.getData().getElastic() != 0
				|| result.getData().getFastness() != 0
				|| result.getData().getNewThickness() != 0
				|| result.getData().getSoft() != 0
				|| result.getData().getVentilation() != 0
				|| json.contains("1")
				|| json.contains("2")
				|| json.contains("3")
				|| json.contains("4")) {
			nodetail.setVisibility(View.GONE);
		} else {
			nodetail.setVisibility(View.VISIBLE);
		}
	}

	//底部按钮
	public void updateBuyButtons(final Data data, int bigPriceVisibility, int cutPriceVisibility,
								 int colorPriceVisibility) {
		// Owner: the store bar and cart hide, and the edit button follows isEditor. Other users
		// get the cart and store bar. With buying off, buy-now stays visible but is greyed and
		// disabled, and add-to-cart is hidden. The add-to-cart check after this block applies to
		// owners as well.
		if (Integer.valueOf(data.getUserId()) == AppSession.currentUser.getUid()) {
			if (isEditor) {
				editBottom.setVisibility(View.VISIBLE);
			} else {
				editBottom.setVisibility(View.GONE);
			}
			layoutStroeBar.setVisibility(View.GONE);
			cartLayout.setVisibility(View.GONE);

		} else {
			cartLayout.setVisibility(View.VISIBLE);
			editBottom.setVisibility(View.GONE);
			layoutStroeBar.setVisibility(View.VISIBLE);
			if (data.getBuyIsTrue() == 1) {
				findViewById(R.id.layoutContactSmall).setVisibility(View.VISIBLE);
				findViewById(R.id.buy_now).setVisibility(View.VISIBLE);
				findViewById(R.id.add_to_cart).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.layoutContactSmall).setVisibility(View.VISIBLE);
				findViewById(R.id.buy_now).setVisibility(View.VISIBLE);
				findViewById(R.id.buy_now).setBackgroundColor(getResources().getColor(R.color.hit));
				findViewById(R.id.buy_now).setEnabled(false);
				findViewById(R.id.add_to_cart).setVisibility(View.GONE);
			}
			layoutStroeBar.setVisibility(View.VISIBLE);
		}
		if (data.getBuyIsTrue() == 1) {
			findViewById(R.id.add_to_cart).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.add_to_cart).setVisibility(View.GONE);
		}

		// This applies while the big-price block is visible and the price is empty or contains a
		// Latin letter. In that case the buy button stays visible but is disabled and greyed.
		if (bigPriceVisibility == View.VISIBLE && (data.getPrice().matches(".*[a-zA-Z]+.*") || TextUtils.isEmpty(data.getPrice()))) {
			findViewById(R.id.layoutContactSmall).setVisibility(View.GONE);
			findViewById(R.id.layoutContactSmall).setVisibility(View.VISIBLE);
			findViewById(R.id.buy_now).setVisibility(View.VISIBLE);
			findViewById(R.id.buy_now).setEnabled(false);
			findViewById(R.id.buy_now).setBackgroundColor(getResources().getColor(R.color.hit));
		}

		// The flying cart image loads the cover, so the animation started after a cart result
		// shows this product.
		ImageLoader.loadCover(this, cartAnimImg, UrlUtils.toUri(data.getCoverImg(), AppConstants.IMAGE_BASE_URL),
				R.drawable.common_img_loading, R.drawable.common_img_noimage);
		// In offer-detail mode the buy sheet opens as soon as the buttons are bound, so every
		// reload opens it again.
		if (isOfferDetail) {
			openFineFabricBuy();
		}
	}

	//商品的详情数据传递给fineFabricBuy，展示一个加入购物车，或者直接购买
	private void openFineFabricBuy() {
		// Collects prices, units and promotion rules into extras for FineFabricBuyView. An empty
		// cut or card price counts as 0.00, as does an empty or negotiable big price.
		Double sampleOriginalPrice;
		// Rule types map 1 to card, 2 to cut sample and 3 to bulk. Only the first two rules are
		// inspected, and if both share a type the second wins. Any failure while parsing, such as
		// a price with letters in it, lands in the catch, and the sheet does not open.
		Double cardOriginalPrice;
		Double bigOriginalPrice;
		try {
			if (TextUtils.isEmpty(productDetail.getCutPrice())) {
				sampleOriginalPrice = 0.00;
			} else {
				sampleOriginalPrice = Double.valueOf(productDetail.getCutPrice());
			}

			if (TextUtils.isEmpty(productDetail.getCardPrice())) {
				cardOriginalPrice = 0.00;
			} else {
				cardOriginalPrice = Double.valueOf(productDetail.getCardPrice());
			}

			// A big price of "面议" counts as 0.00, so the sheet receives a number even for
			// negotiable prices.
			if (TextUtils.isEmpty(productDetail.getPrice()) || productDetail.getPrice().equals("面议")) {
				bigOriginalPrice = 0.00;
			} else {
				bigOriginalPrice = Double.valueOf(productDetail.getPrice());
			}
			// The extras below are read by FineFabricBuyView; keys for the three purchase kinds
			// stay separate except shipMent.
			Intent intent = new Intent(pageContext, FineFabricBuyView.class);
			intent.putExtra("pid", productId);
			intent.putExtra("sellid", productDetail.getUserId());
			intent.putExtra("img", UrlUtils.resolveUrl(productDetail.getCoverImg(), AppConstants.IMAGE_BASE_URL));
			intent.putExtra("title", productDetail.getName());
			intent.putExtra("sampleUnit", productDetail.getCutUnits());
			intent.putExtra("bigUnit", productDetail.getUnit());
			intent.putExtra("pOrderType", 1);
			intent.putExtra("inStock", productDetail.getInStock());
			intent.putExtra("order_num", orderNum);
			intent.putExtra("is_car", isCar);
			intent.putExtra("store_name", productDetail.getUsername());
			intent.putExtra("card_freight", productDetail.getCutFreight());
			// Sends 1 when the product has a positive safe price and 0 otherwise.
			intent.putExtra("is_buy", productDetail.getSafePrice() > 0 ? 1 : 0);

			if (isOfferDetail) {
				intent.putExtra("is_offer_detail", true);
			}

			// "free" is added only when the parsed card ship type is not 2; otherwise the extra is
			// absent.
			if (Integer.valueOf(productDetail.getCardShipType()) != 2) {
				intent.putExtra("free", 1);
			}
			// Example: rules [type 2, type 3] leave cDR null, set cF to rule 0 and bDT to rule 1,
			// so the card section uses plain prices and the other two use promotion values.
			DetailRule cDR = null, cF = null, bDT = null;
			if (productDetail.getDetailRuleList() != null && productDetail.getDetailRuleList().size() > 0) {
				if (productDetail.getDetailRuleList().size() == 1) {
					if (productDetail.getDetailRuleList().get(0).getRuleType() == 1) {
						cDR = productDetail.getDetailRuleList().get(0);
					} else if (productDetail.getDetailRuleList().get(0).getRuleType() == 2) {
						cF = productDetail.getDetailRuleList().get(0);
					} else if (productDetail.getDetailRuleList().get(0).getRuleType() == 3) {
						bDT = productDetail.getDetailRuleList().get(0);
					}

				} else {
					if (productDetail.getDetailRuleList().get(0).getRuleType() == 1) {
						cDR = productDetail.getDetailRuleList().get(0);
					} else if (productDetail.getDetailRuleList().get(0).getRuleType() == 2) {
						cF = productDetail.getDetailRuleList().get(0);
					} else if (productDetail.getDetailRuleList().get(0).getRuleType() == 3) {
						bDT = productDetail.getDetailRuleList().get(0);
					}

					if (productDetail.getDetailRuleList().get(1).getRuleType() == 1) {
						cDR = productDetail.getDetailRuleList().get(1);
					} else if (productDetail.getDetailRuleList().get(1).getRuleType() == 2) {
						cF = productDetail.getDetailRuleList().get(1);
					} else if (productDetail.getDetailRuleList().get(1).getRuleType() == 3) {
						bDT = productDetail.getDetailRuleList().get(1);
					}
				}
			}
			//色卡
			if (cDR == null) {
				// Without a card rule the plain card price and ship type are sent. With one, the
				// else branch sends the rule's discount as cardprice and the parsed list price as
				// cardOriginalPrice.
				intent.putExtra("cardprice", cardOriginalPrice);
				intent.putExtra("cardship", productDetail.getCardShipType());
			} else {
				intent.putExtra("cardRuleType", cDR.getRuleType());
				intent.putExtra("cardOriginalPrice", cardOriginalPrice);//促销原价
				intent.putExtra("cardprice", cDR.getDiscount());
				intent.putExtra("cardstock", cDR.getStock());
				intent.putExtra("cardshipMent", cDR.getShipment());
				intent.putExtra("cardShipType", cDR.getShipType());
				intent.putExtra("card_is_bought", cDR.getIs_bought());

			}
			//剪样
			if (cF == null) {
				// Without a cut rule the plain sample price and the product's cut freight text are
				// sent.
				intent.putExtra("sample", sampleOriginalPrice);
				intent.putExtra("cut_freight", productDetail.getCutFreight());
			} else {
				intent.putExtra("cutRuleType", cF.getRuleType());
				intent.putExtra("cutOriginalPrice", sampleOriginalPrice);//促销原价
				intent.putExtra("sample", cF.getDiscount());
				intent.putExtra("samplestock", cF.getStock());
				intent.putExtra("limitNum", cF.getLimitNum());
				intent.putExtra("shipMent", cF.getShipment());
				intent.putExtra("cutShipType", cF.getShipType());
				intent.putExtra("moq", cF.getMoq());
				intent.putExtra("sample_is_bought", cF.getIs_bought());
				// Ship type 1 with a positive shipment shows the fee, e.g. "8" gives "运费：￥8"; type
				// 1 with an empty or zero shipment shows free shipping; any other type shows
				// freight collect.
				if (cF.getShipType() == 1) {
					if (!TextUtils.isEmpty(cF.getShipment()) && Double.valueOf(cF.getShipment()) > 0) {
						intent.putExtra("cut_freight", "运费：￥" + cF.getShipment());
					} else {
						intent.putExtra("cut_freight", "包邮");
					}
				} else {
					intent.putExtra("cut_freight", "运费到付");
				}
			}
			//大货
			if (bDT == null) {
				// Without a bulk rule the plain big price, the product's minimum order and its
				// goods freight text are sent.
				intent.putExtra("big", bigOriginalPrice);
				intent.putExtra("minOrderNum", productDetail.getMinOrderNum());
				intent.putExtra("goods_freight", productDetail.getGoodsFreight());
			} else {
				intent.putExtra("bigRuleType", bDT.getRuleType());
				intent.putExtra("bigOriginalPrice", bigOriginalPrice);//促销原价
				intent.putExtra("big", bDT.getDiscount());
				intent.putExtra("bigstock", bDT.getStock());
				// When both cut and bulk rules exist, this replaces the cut rule's shipMent value
				// written above, because both use the same key.
				intent.putExtra("shipMent", bDT.getShipment());
				intent.putExtra("bigShipType", bDT.getShipType());
				intent.putExtra("big_is_bought", bDT.getIs_bought());
				// The bulk minimum order comes from the rule's moq parsed as an integer, replacing
				// the product's own minimum.
				intent.putExtra("minOrderNum", Integer.valueOf(bDT.getMoq()));
				intent.putExtra("bigLimitNum", bDT.getLimitNum());
				if (bDT.getShipType() == 1) {
					if (!TextUtils.isEmpty(bDT.getShipment()) && Double.valueOf(bDT.getShipment()) > 0) {
						intent.putExtra("goods_freight", "运费：￥" + bDT.getShipment());
					} else {
						intent.putExtra("goods_freight", "包邮");
					}
				} else {
					intent.putExtra("goods_freight", "运费到付");
				}
			}
			// Request code 2000 is what onActivityResult matches to read cart_num and start the
			// cart animation.
			startActivityForResult(intent, 2000);
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a failed build leaves the user on this page
			// with no message.
			e.printStackTrace();
		}
	}

	//加载出错，显示空数据
	public void showLoadError(int code) {
		// Hides the content, tabs, cart and bottom bars, then fills the empty view with a default
		// failure text and the service phone. Four known codes replace the icon and text and hide
		// the phone row. hasLoadError is set at the end and later checked by showMorePopup.
		scrollView.setVisibility(View.INVISIBLE);
		tabLayout.setVisibility(View.GONE);
		cartLayout.setVisibility(View.GONE);
		findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());
		((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
		((TextView) findViewById(R.id.lblEmpty)).setText("数据请求失败!");
		findViewById(R.id.imgLoading).setVisibility(View.GONE);
		findViewById(R.id.lblTitle).setVisibility(View.INVISIBLE);
		editBottom.setVisibility(View.GONE);
		layoutStroeBar.setVisibility(View.GONE);

		// Any code not listed below keeps the default failure text and leaves the phone row
		// visible.
		if (AppConstants.STATUS_TOO_FREQUENT == code) {
			((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_rest);
			((TextView) findViewById(R.id.lblEmpty)).setText("您当前操作过于频繁!");
			findViewById(R.id.layoutPhone).setVisibility(View.GONE);
		} else if (AppConstants.STATUS_OFF_SHELF == code) {
			((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_delete);
			((TextView) findViewById(R.id.lblEmpty)).setText("该产品已下架!");
			editBottom.setVisibility(View.GONE);
			layoutStroeBar.setVisibility(View.GONE);
			findViewById(R.id.layoutPhone).setVisibility(View.GONE);
		} else if (AppConstants.STATUS_DELETED == code) {
			((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_delete);
			((TextView) findViewById(R.id.lblEmpty)).setText("该产品已删除!");
			findViewById(R.id.layoutPhone).setVisibility(View.GONE);
		} else if (AppConstants.STATUS_USER_LOCKED == code) {
			((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_locked);
			((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");
			findViewById(R.id.layoutPhone).setVisibility(View.GONE);
		}

		hasLoadError = true;
	}


	//伸缩性、色牢度、厚薄度、手感、透气性和季节的标签
	private void bindTags() {
		// Each of the five properties works the same way: level 0 hides the whole row, and levels
		// 1 to 3 show the matching marker and colour its label orange. Any other value leaves the
		// row as the layout had it. For example, elastic 2 shows imgElastic2 and colours
		// textElastic2. Markers set on an earlier bind are not reset here.
		switch (result.getData().getElastic()) {
			case 0:
				layoutElastic.setVisibility(View.GONE);
				break;
			case 1:
				imgElastic1.setVisibility(View.VISIBLE);
				textElastic1.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 2:
				imgElastic2.setVisibility(View.VISIBLE);
				textElastic2.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 3:
				imgElastic3.setVisibility(View.VISIBLE);
				textElastic3.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
		}
		switch (result.getData().getFastness()) {
			case 0:
				layoutColorFast.setVisibility(View.GONE);
				break;
			case 1:
				imgColorFast1.setVisibility(View.VISIBLE);
				textColorFast1.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 2:
				imgColorFast2.setVisibility(View.VISIBLE);
				textColorFast2.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 3:
				imgColorFast3.setVisibility(View.VISIBLE);
				textColorFast3.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
		}
		switch (result.getData().getNewThickness()) {
			case 0:
				layoutThickness.setVisibility(View.GONE);
				break;
			case 1:
				imgThickness1.setVisibility(View.VISIBLE);
				textThickness1.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 2:
				imgThickness2.setVisibility(View.VISIBLE);
				textThickness2.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 3:
				imgThickness3.setVisibility(View.VISIBLE);
				textThickness3.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
		}
		switch (result.getData().getSoft()) {
			case 0:
				layoutSoft.setVisibility(View.GONE);
				break;
			case 1:
				imgSoft1.setVisibility(View.VISIBLE);
				textSoft1.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 2:
				imgSoft2.setVisibility(View.VISIBLE);
				textSoft2.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 3:
				imgSoft3.setVisibility(View.VISIBLE);
				textSoft3.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
		}
		switch (result.getData().getVentilation()) {
			case 0:
				layoutBreathable.setVisibility(View.GONE);
				break;
			case 1:
				imgBreathable1.setVisibility(View.VISIBLE);
				textBreathable1.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 2:
				imgBreathable2.setVisibility(View.VISIBLE);
				textBreathable2.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
			case 3:
				imgBreathable3.setVisibility(View.VISIBLE);
				textBreathable3.setTextColor(getResources().getColor(R.color.orange_text_2));
				break;
		}

		// The season list is serialised to JSON and searched for the digits 1 to 4 as text, so
		// [1,3] marks seasons one and three.
		String json = new Gson().toJson(result.getData().getSeason());
		if (json.contains("1")) {
			imgSeason1.setVisibility(View.VISIBLE);
			textSeason1.setTextColor(getResources().getColor(R.color.orange_text_2));
		}
		if (json.contains("2")) {
			imgSeason2.setVisibility(View.VISIBLE);
			textSeason2.setTextColor(getResources().getColor(R.color.orange_text_2));
		}
		if (json.contains("3")) {
			imgSeason3.setVisibility(View.VISIBLE);
			textSeason3.setTextColor(getResources().getColor(R.color.orange_text_2));
		}
		if (json.contains("4")) {
			imgSeason4.setVisibility(View.VISIBLE);
			textSeason4.setTextColor(getResources().getColor(R.color.orange_text_2));
		}

		// The season row is hidden only when no season digit appears in the JSON.
		if (!json.contains("1")
				&& !json.contains("2")
				&& !json.contains("3")
				&& !json.contains("4")) {
			layoutSeason.setVisibility(View.GONE);
		}

		// The whole tag block hides when every property is 0 and there is no season, the same test
		// bindData uses for the empty-detail image.
		if (result.getData().getElastic() == 0
				&& result.getData().getFastness() == 0
				&& result.getData().getNewThickness() == 0
				&& result.getData().getSoft() == 0
				&& result.getData().getVentilation() == 0
				&& !json.contains("1")
				&& !json.contains("2")
				&& !json.contains("3")
				&& !json.contains("4")) {
			layoutTop.setVisibility(View.GONE);
		} else {
			layoutTop.setVisibility(View.VISIBLE);
		}
	}

	//绑定促销价格
	private void bindRules() {
		// One rule fills slot one; two or more fill slots one and two from indices 0 and 1, and
		// further rules are not shown. The list must be non-empty.
		if (productDetail.getDetailRuleList().size() == 1) {
			bindRuleOne(productDetail.getDetailRuleList().get(0));
		} else {
			bindRuleOne(productDetail.getDetailRuleList().get(0));
			bindRuleTwo(productDetail.getDetailRuleList().get(1));
		}
	}

	/**
	 * Fills promotion slot one from a rule and hides the regular price row for the rule's type (1
	 * card, 2 cut sample, 3 bulk), so the promoted price replaces it. A null rule changes nothing.
	 */
	private void bindRuleOne(DetailRule detailRule) {
		if (detailRule != null) {
			if (detailRule.getRuleType() == 1) {
				colorPriceLayout.setVisibility(View.GONE);
				textOriginalType1.setText("色卡原价 ");
			} else if (detailRule.getRuleType() == 2) {
				cutPriceLayout.setVisibility(View.GONE);
				textOriginalType1.setText("剪样原价 ");
			} else if (detailRule.getRuleType() == 3) {
				bigPriceLayout.setVisibility(View.GONE);
				textOriginalType1.setText("大货原价 ");
			}
			//促销规则的布局
			layoutOff1.setVisibility(View.VISIBLE);
			lblOffStock.setVisibility(View.VISIBLE);
			lblSoldOutWhite.setVisibility(View.GONE);
			lblOffPrice.setText("￥" + detailRule.getDiscount()); //促销价格
			lblOffType.setText(detailRule.getRuleName());//促销规则名
			lblOffStock.setText("仅剩" + detailRule.getStock() + detailRule.getStock_unit());//库存
			// Ship type 2 is freight collect. Type 1 is free when shipment is empty or parses to 0 and
			// otherwise shows the fee in yuan. Any other type shows nothing.
			if (detailRule.getShipType() == 2) {
				lblFreight.setText("(运费到付)");
			} else if (detailRule.getShipType() == 1) {
				if (TextUtils.isEmpty(detailRule.getShipment()) || Double.valueOf(detailRule.getShipment()) == 0) {
					lblFreight.setText("（包邮）");

				} else {
					lblFreight.setText("(运费:" + detailRule.getShipment() + "元）");
				}
			} else {
				lblFreight.setText("");
			}
			// A list price of 0 shows the free text; otherwise " ￥ " plus price and unit, e.g.
			// 12.5 and "/m" give " ￥ 12.5/m".
			String originalPrice = detailRule.getPrice() == 0 ? "" + "免费" :
					" ￥ " + detailRule.getPrice() + "" + detailRule.getUnit(); //价格
			lblOriginalPrice.setText(originalPrice);

			// Zero stock greys the slot and swaps the stock text for the sold-out image. With
			// stock left, an is_bought flag of 1 shows the bought marker and shrinks the stock
			// text to 12 sp.
			if (detailRule.getStock() == 0) {
				layoutBackColor.setBackgroundColor(getResources().getColor(R.color.light_grey));
				layoutBigColor.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_big_rule));
				layoutRight1.setBackgroundColor(getResources().getColor(R.color.color_BABBBA));
				lblOffStock.setVisibility(View.GONE);
				lblSoldOutWhite.setVisibility(View.VISIBLE);
			} else {
				if (detailRule.getIs_bought() == 1) {
					cardIsBuy.setVisibility(View.VISIBLE);
					lblOffStock.setTextSize(12f);
				}
			}

		}
	}

	/**
	 * Mirror of bindRuleOne for promotion slot two, using the views ending in 2 and bigIsBuy as
	 * the bought marker.
	 */
	private void bindRuleTwo(DetailRule detailRule) {
		if (detailRule != null) {
			if (detailRule.getRuleType() == 1) {
				colorPriceLayout.setVisibility(View.GONE);
				textOriginalType2.setText("色卡原价 ");
			} else if (detailRule.getRuleType() == 2) {
				cutPriceLayout.setVisibility(View.GONE);
				textOriginalType2.setText("剪样原价 ");
			} else if (detailRule.getRuleType() == 3) {
				bigPriceLayout.setVisibility(View.GONE);
				textOriginalType2.setText("大货原价 ");
			}

			layoutOff2.setVisibility(View.VISIBLE);
			lblOffStock2.setVisibility(View.VISIBLE);
			lblSoldOutWhite2.setVisibility(View.GONE);
			//促销价格
			lblOffPrice2.setText("￥" + detailRule.getDiscount());
			//促销规则名
			lblOffType2.setText(detailRule.getRuleName());
			//库存
			lblOffStock2.setText("仅剩" + detailRule.getStock() + detailRule.getStock_unit());

			// Same freight rules as slot one: type 2 is freight collect, type 1 is free for an
			// empty or zero shipment and shows the fee otherwise, and any other type is blank.
			if (detailRule.getShipType() == 2) {
				lblFreight2.setText("（运费到付）");
			} else if (detailRule.getShipType() == 1) {
				if (TextUtils.isEmpty(detailRule.getShipment()) || Double.valueOf(detailRule.getShipment()) == 0) {
					lblFreight2.setText("（包邮）");
				} else {
					lblFreight2.setText("(运费:" + detailRule.getShipment() + "元）");
				}

			} else {
				lblFreight2.setText("");
			}

			// Same list-price text as slot one: 0 shows the free text, otherwise " ￥ " with price
			// and unit.
			String originalPrice = detailRule.getPrice() == 0 ? "" + "免费" :
					" ￥ " + detailRule.getPrice() + "" + detailRule.getUnit(); //价格

			lblOriginalPrice2.setText(originalPrice);
			// Zero stock greys slot two and shows its sold-out image; otherwise is_bought 1 shows
			// bigIsBuy and shrinks the stock text.
			if (detailRule.getStock() == 0) {
				layoutBackColor2.setBackgroundColor(getResources().getColor(R.color.light_grey));
				layoutBigColor2.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_big_rule));
				layoutRight2.setBackgroundColor(getResources().getColor(R.color.color_BABBBA));
				lblOffStock2.setVisibility(View.GONE);
				lblSoldOutWhite2.setVisibility(View.VISIBLE);
			} else {
				if (detailRule.getIs_bought() == 1) {
					bigIsBuy.setVisibility(View.VISIBLE);
					lblOffStock2.setTextSize(12f);
				}

			}

		}
	}


	/**
	 * isBuy carries the product's safe price. Between 0 and 1 it is shown as a decimal, e.g. 0.5
	 * gives "0.5"; at 1 or above it is truncated, e.g. 2000.7 gives "2000"; 0 or less hides the
	 * label. Certification type 2 shows the company icon.
	 */
	private void bindCertAndRole(int certType, int role1, int idTpye, int productType, Double isBuy) {

		if (isBuy > 0) {
			if (isBuy < 1) {
				textMargin.setText("" + isBuy);
			} else {
				int isBuyInt = new Double(isBuy).intValue();
				textMargin.setText(isBuyInt + "");
			}
			textMargin.setVisibility(View.VISIBLE);
		} else {
			textMargin.setVisibility(View.GONE);
		}

		switch (certType) {
			case 2:
				cerType.setVisibility(View.VISIBLE);
				cerType.setImageResource(R.drawable.common_icon_authcompy);
				break;
			default:
				cerType.setVisibility(View.GONE);
				break;
		}

		// The role icon starts visible and is hidden only by an unmatched case. Role 1 picks from
		// idTpye 1 to 5, roles 2 and 3 pick from productType 1 to 5, and any other role hides it.
		role.setVisibility(View.VISIBLE);
		switch (role1) {
			case 1:
				switch (idTpye) {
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
						role.setVisibility(View.GONE);
						break;
				}
				break;
			case 2:
			case 3:
				switch (productType) {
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
						role.setVisibility(View.GONE);
						break;
				}
				break;
			default:
				role.setVisibility(View.GONE);
				break;
		}
	}


	@Override
	protected PageTheme createTheme(int layoutResID) {
		return null;
	}

	/**
	 * A single ButterKnife handler for all listed views, switched on the clicked id. Several
	 * branches read productDetail, so they assume a completed load.
	 */
	@OnClick({R.id.text_close, R.id.completion_tourists, R.id.btnBack, R.id.product_qrcode,
			R.id.share, R.id.support_layout, R.id.view_all_comment, R.id.store_layout, R.id.cart_image,
			R.id.more_layout, R.id.edit_bottom, R.id.layoutStore, R.id.buy_now, R.id.add_to_cart,
			R.id.layoutContactSmall})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.text_close:
				findViewById(R.id.tourists_tips).setVisibility(View.GONE);
				break;
			case R.id.completion_tourists:
				EventTracker.onEvent(this, "CompleteUserInfo", "Alert", "Click");
				CompleteUserInfoLauncher.startCompleteUserInfo(this);
				break;
			case R.id.btnBack:
				finish();
				break;
			// The QR-code screen gets a SubProdetailData copy of name, cover, price, item, number,
			// QR code and unit; before a load the click only logs the event.
			case R.id.product_qrcode:
				EventTracker.onEvent(pageContext, "ProductDetail", "QRCode");
				if (productDetail != null) {
					Intent intent2 = new Intent(pageContext, ProductQrCodePage.class);
					com.hx.sobu.data.entity.SubProdetailData detail = new com.hx.sobu.data.entity.SubProdetailData();
					detail.setName(productDetail.getName());
					detail.setCover(productDetail.getCoverThumbImg());
					detail.setPrice(productDetail.getPrice());
					detail.setProItem(productDetail.getProItem());
					detail.setProNum(productDetail.getProNum());
					detail.setQrcode(productDetail.getProQrcode());
					detail.setUnits(productDetail.getUnit());

					intent2.putExtra("product_detail", detail);
					startActivity(intent2);
				}

				break;
			case R.id.share:
				shareApp();
				break;

			// The service sheet is added as a fragment without a container, under the tag
			// "loading".
			case R.id.support_layout:
				ProductServiceFragment2 fragment2 = new ProductServiceFragment2();
				FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
				transaction2.add(fragment2, "loading");
				transaction2.commitAllowingStateLoss();
				break;


			case R.id.view_all_comment:
				EventTracker.onEvent(pageContext, "ProductDetail", "Evaluation");
				Intent intent = new Intent(pageContext, AllCommentFillGap2RecyclerViewPage.class);
				intent.putExtra("pid", productId);
				intent.putExtra("pro_type", 1);
				startActivity(intent);
				break;
			case R.id.store_layout:
				Intent intent1 = new Intent(pageContext, StorePage.class);
				intent1.putExtra("uid", productDetail.getUserId());
				startActivity(intent1);

				break;
			case R.id.cart_image:
				EventTracker.onEvent(pageContext, "ProductDetail", "ShoppingCart");
				Intent intent2 = new Intent(pageContext, CartPage.class);
				intent2.putExtra("is_cash", true);
				startActivity(intent2);

				break;

			// When editToShelve is true the popup gets no callback and hides its share row.
			case R.id.more_layout:

				ShareCallback shareCallback = new ShareCallback() {
					@Override
					public void onShare() {
						shareApp();
					}
				};

				showMorePopup(view, editToShelve ? null : shareCallback);

				break;
			// Editing is refused while any promotion rule exists; otherwise editProduct opens the
			// editor for a result.
			case R.id.edit_bottom:
				EventTracker.onEvent(pageContext, "ProductDetail", "Edit");

				//设定了促销规则的产品不能编辑
				if (productDetail.getDetailRuleList() != null && productDetail.getDetailRuleList().size() > 0) {
					Toast.makeText(pageContext, "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
					return;
				} else {
					editProduct();
				}

				break;
			case R.id.layoutStore: {
				Intent storeIntent = new Intent(pageContext, StorePage.class);
				storeIntent.putExtra("uid", productDetail.getUserId());
				startActivity(storeIntent);
				break;
			}
			// Tourists get the tip banner instead of buying. Other users fall through into the
			// add-to-cart case, which opens the same buy sheet.
			case R.id.buy_now://直接购买
				EventTracker.onEvent(pageContext, "ProductDetail", "Buy");

				if (AppSession.currentUser.getIs_tourist() == 1) {
					findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
					return;
				}
				// 非游客继续执行下面的购买流程
			case R.id.add_to_cart://加入购物车
				EventTracker.onEvent(pageContext, "ProductDetail", "AddToShoppingCart");
				// view.getId() tells the two entry points apart after the fall-through, and isCar
				// carries that into the sheet as "is_car".
				if (view.getId() == R.id.buy_now) {
					isCar = false;
				} else {
					isCar = true;
				}

				openFineFabricBuy();
				break;

			case R.id.layoutContactSmall://聊天

				EventTracker.onEvent(pageContext, "ProductDetail", "Chat");
				if (AppSession.currentUser.getIs_tourist() == 1) {
					findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
					return;
				}

				// After the tourist check the profile guard must pass; it returns false when the
				// user may not continue.
				if (!ProfileGuard.ensureProfileComplete(this)) {
					return;
				}

				if (fromChat) {// 如果是从聊天页面点击后传递的则点击事件不起作用
					setResult(RESULT_OK);
					finish();
					return;
				}

				// Suppliers (role 2) who are new open chat only once activated and otherwise see
				// the publish prompt; other suppliers go through openChatForSupplier's checks.
				// Every other role chats directly.
				if (AppSession.currentUser.getRole() == 2) {
					if (AppSession.currentUser.getIs_new_suppliers() == 1) {
						if (AppSession.currentUser.getIs_activited() == 1) {
							Intent a = new Intent(pageContext, ChatPage.class);
							a.putExtra("oid", productDetail.getUserId());
							a.putExtra("oname", productDetail.getUsername());
							a.putExtra("role", productDetail.getRole());
							a.putExtra("type", 2);
							a.putExtra("kind", productDetail.getType());
							// picUrl falls back to the cover thumbnail when no "pic" extra was
							// given, and the fallback is stored for later clicks.
							if (picUrl == null || picUrl.length() <= 0) {
								picUrl = productDetail.getCoverThumbImg();
							}
							a.putExtra("pic", picUrl);
							a.putExtra("head", productDetail.getPortrait());
							a.putExtra("pid", productId);
							a.putExtra("name", productDetail.getName());
							a.putExtra("other", productDetail.getPrice() + productDetail.getUnit());
							startActivity(a);
						} else {
							PromptDialogs.showPublishRequiredDialog(pageContext);
						}

					} else {
						openChatForSupplier();

					}
				} else {
					Intent i = new Intent(pageContext, ChatPage.class);
					i.putExtra("oid", productDetail.getUserId());
					i.putExtra("oname", productDetail.getUsername());
					i.putExtra("role", productDetail.getRole());
					i.putExtra("type", 2);
					i.putExtra("kind", productDetail.getType());
					if (picUrl == null || picUrl.length() <= 0) {
						picUrl = productDetail.getCoverThumbImg();
					}
					i.putExtra("pic", picUrl);
					i.putExtra("head", productDetail.getPortrait());
					i.putExtra("pid", productId);
					i.putExtra("name", productDetail.getName());
					i.putExtra("other", productDetail.getPrice() + productDetail.getUnit());
					startActivity(i);
				}


				break;
		}
	}

	//转入编辑页面
	private void editProduct() {
		// Opens the product editor with the category and the full result. Request code 1 makes
		// onActivityResult reload the detail when the editor returns RESULT_OK.
		Intent editIntent = new Intent(pageContext, AddProPhotoPage.class);
		editIntent.putExtra("EDIT_PRO", true);

		editIntent.putExtra("cid", result.getData().getCateId());
		editIntent.putExtra("group_name", result.getData().getCateName());

		editIntent.putExtra("RESULT_DATA", result);

		startActivityForResult(editIntent, 1);
	}

	// 分享产品
	private void shareApp() {
		// Opens ShareView with is_small_program_type 3; the WeChat shares themselves start in
		// MyBroadcastReceiver when it receives small_program_three or circle_of_friends_three.
		Intent intent2  = new Intent(ProductNewDetailPage.this, ShareView.class);
		intent2.putExtra("is_small_program_type",3);
		startActivity(intent2);
	}

	//分享产品
	private void shareProduct() {
		// Builds a share of the store name plus the new-arrival text, the product name, the
		// resolved share link and the cover. The tracked event differs for the owner. Nothing
		// happens before a load.
		String content;
		String title;
		if (productDetail != null) {
			if (productDetail.getUserId() == AppSession.currentUser.getUid()) {
				EventTracker.onEvent(pageContext, "ProductDetail", "Share_Self");
			} else {
				EventTracker.onEvent(pageContext, "ProductDetail", "Share");
			}
			title = productDetail.getUsername() + "上传新品了";
			content = productDetail.getName();

			Intent intent = new Intent(pageContext, ShareView.class);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			intent.putExtra("url", UrlUtils.resolveUrl(productDetail.getShareLink(), AppConstants.IMAGE_BASE_URL));
			intent.putExtra("bitmap", UrlUtils.resolveUrl(productDetail.getCoverThumbImg(), AppConstants.IMAGE_BASE_URL));
			startActivity(intent);
		}
	}

	//分享到朋友圈
	private void shareToWeChatMini() {
		// proUrl is read from getName and proTtitle from getShareLink, then passed to
		// shareWebpageToTimeline in that order.
		String proUrl = result.getData().getName();
		String proTtitle = result.getData().getShareLink();

		List<Imglist> allImages = new ArrayList<>();
		List<Imglist> topImgs = result.getData().getTopImg();

		List<Imglist> goodDetailImgs = result.getImglist();
		allImages.addAll(topImgs);
		//添加平铺图
		if (!TextUtils.isEmpty(result.getData().getProductTiledImages())) {
			allImages.add(new Imglist(
					result.getData().getProductTiledImages()));
		}
		allImages.addAll(goodDetailImgs);
		List<String> thumbPicPaths = new ArrayList();
		// Up to eight thumbnails come from top images, the tiled image and then the detail images,
		// and the QR code is appended. For example, 3 top, 1 tiled and 10 detail images give 8
		// thumbnails plus the QR code, 9 paths in all.
		int thmbCnt = Math.min(allImages.size(), 8);
		for (int i = 0; i < thmbCnt; i++) {
			thumbPicPaths.add(allImages.get(i).getThumbImg());
		}
		thumbPicPaths.add(result.getData().getProQrcode());
		ProgressDialog progressDialog = new ProgressDialog(pageContext);
		progressDialog.setMessage("正在准备分享……");

		// Only the first path is used, as the share thumbnail; an empty list gives "".
		String firstImgUrl = DataUtils.isListEmpty(thumbPicPaths) ? "" : thumbPicPaths.get(0);
		new WeChatShareHelper(AppContextHolder.getContext(), AppSession.wechatAppId)
				.shareWebpageToTimeline(proUrl, proUrl, proTtitle, firstImgUrl);
	}

	/**
	 * Compares the seller id with the current user; before a load the seller id counts as 0.
	 */
	private boolean isOwnProduct() {
		int supplierId = result != null ? result.getData().getUserId() : 0;
		return supplierId == AppSession.currentUser.getUid();
	}

	//更多按钮列表
	public void showMorePopup(View view, ShareCallback shareCallback) {
		// Builds and shows the top-right menu with message, home, service, share and feedback
		// entries. Badges come from the session's message count and from one-time flags. A local
		// receiver keeps the message badge current while the menu is open and is unregistered when
		// it is dismissed.
		View popupView = getLayoutInflater().inflate(R.layout.corner_nav_pop, null);
		TextView msg_stub2_tip_dot = (TextView) popupView.findViewById(R.id.msg_stub2_tip_dot);
		TextView msg_text = (TextView) popupView.findViewById(R.id.msg_text);
		TextView nav_home = (TextView) popupView.findViewById(R.id.nav_home);
		TextView nav_service = (TextView) popupView.findViewById(R.id.nav_service);
		TextView nav_share = (TextView) popupView.findViewById(R.id.nav_share);
		TextView nav_feedback = (TextView) popupView.findViewById(R.id.nav_feedback);
		View feedback_line = popupView.findViewById(R.id.feedback_line);

		// The popup is created focusable, so it takes key and touch input while open.
		final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		// A background drawable is set, even a transparent one, because PopupWindow uses it to
		// dismiss on outside touches.
		popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popup.showAsDropDown(view, 0, -20);
		nav_feedback.setVisibility(View.VISIBLE);
		feedback_line.setVisibility(View.VISIBLE);
		if (AppSession.currentUser.getMsg_red_count() > 0) {
			msg_stub2_tip_dot.setText(AppSession.currentUser.getMsg_red_count() + "");
			msg_stub2_tip_dot.setVisibility(View.VISIBLE);
		} else {
			msg_stub2_tip_dot.setVisibility(View.GONE);
		}
		// The share row appears only when a callback is passed; load errors and unlisted own
		// products hide it again below.
		if (shareCallback != null) {
			nav_share.setVisibility(View.VISIBLE);
			popupView.findViewById(R.id.share_line).setVisibility(View.VISIBLE);
		}

		if (hasLoadError) {//是否有数据的加载错误，有错误则不显示意见反馈
			nav_feedback.setVisibility(View.GONE);
			popupView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.GONE);
			nav_share.setVisibility(View.GONE);
		} else {
			if (!EventTracker.isFlagSet(ProductNewDetailPage.this, "com.hx.sobu.nav_feedback")) {
				popupView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.VISIBLE);
			} else {
				popupView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.GONE);
			}
		}

		// The service dot shows until the service entry has been tapped once, which sets the flag
		// checked here.
		if (!EventTracker.isFlagSet(ProductNewDetailPage.this, "com.hx.sobu.nav_onlineservice")) {
			popupView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.VISIBLE);
		} else {
			popupView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
		}

		// Same rule as the title-bar share button: owners can share only products whose delStatus
		// is 1.
		if (isOwnProduct() && productDetail.getDelStatus() != 1) {
			nav_share.setVisibility(View.GONE);
			popupView.findViewById(R.id.share_line).setVisibility(View.GONE);
		}


		nav_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				shareApp();
				popup.dismiss();
			}
		});

		msg_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.onEvent(ProductNewDetailPage.this.pageContext, "Global", "Message");
				// Each menu action constructs a DBUtil first; the instance is not kept.
				new DBUtil(pageContext);
				popup.dismiss();
				Intent intent = new Intent(pageContext, MyMsgPage.class);
				startActivity(intent);
			}
		});

		nav_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.onEvent(ProductNewDetailPage.this.pageContext, "Global", "Index");
				new DBUtil(pageContext);
				popup.dismiss();

				Intent intent = new Intent(pageContext, HomePage.class);
				// CLEAR_TOP brings back an existing home screen above this page, which then
				// finishes and broadcasts "tohome".
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				sendBroadcast(new Intent("tohome"));
			}
		});

		nav_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.onEvent(ProductNewDetailPage.this.pageContext, "Global", "CustomServiceOnline");
				new DBUtil(pageContext);
				popup.dismiss();

				popupView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
				EventTracker.setFlag(ProductNewDetailPage.this.pageContext, "com.hx.sobu.nav_onlineservice", true);
				// Opens the customer-service chat with the session's extra client parameters,
				// after marking the service dot as seen.
				Intent intent = new MQIntentBuilder(pageContext).setClientInfo(AppSession.extraParams).build();
				startActivity(intent);
			}
		});

		nav_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DBUtil(pageContext);
				EventTracker.onEvent(ProductNewDetailPage.this.pageContext, "ProductDetail", "FeedBack");
				popup.dismiss();
				popupView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.GONE);
				EventTracker.setFlag(ProductNewDetailPage.this.pageContext, "com.hx.sobu.nav_feedback", true);
				Intent intent = new Intent(pageContext, NavFeedBackPage.class);
				intent.putExtra("info_type", 2);
				intent.putExtra("pic", productDetail.getCoverThumbImg());
				intent.putExtra("remark", productDetail.getName());
				intent.putExtra("public_id", productId);
				startActivity(intent);

			}
		});
		// This local receiver shadows the msgReceiver field. A new one is registered for every
		// popup and unregistered in onDismiss, so the field's receiver is not affected.
		final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("refresh_pg_red")) {
					if (AppSession.currentUser.getMsg_red_count() > 0) {
						msg_stub2_tip_dot.setText(AppSession.currentUser.getMsg_red_count() + "");
						msg_stub2_tip_dot.setVisibility(View.VISIBLE);
					} else {
						msg_stub2_tip_dot.setVisibility(View.GONE);
					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("refresh_pg_red");
		intentFilter.addAction("small_program_three");
		intentFilter.addAction("circle_of_friends_three");
		this.registerReceiver(msgReceiver, intentFilter);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				unregisterReceiver(msgReceiver);
			}
		});
	}

	/**
	 * Borderless dialog with a transparent window that shows the share-success layout and closes
	 * itself after 2000 ms.
	 */
	public static class ShareSucceedFragment extends DialogFragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
			View view = inflater.inflate(R.layout.share_succeed_dialog, container);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			}, 2000);
			return view;
		}
	}

	/**
	 * Dispatches the actions registered in onCreate. It reloads, closes the page, refreshes the
	 * message badge or starts one of the two WeChat shares; share_succeed is ignored.
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null) {
				if (action.equals(ACTION_REFRESH_DETAIL)) {
					loadDetail();
				} else if (action.equals("switch_to_audit")) {
					finish();
				} else if (action.equals("share_succeed")) {
					// 分享成功时不做处理
				} else if (action.equals("refresh_pg_red")) {
					if (AppSession.currentUser.getMsg_red_count() > 0) {
						msgNavMore.setText(AppSession.currentUser.getMsg_red_count() + "");
						msgNavMore.setVisibility(View.VISIBLE);
					} else {

						msgNavMore.setVisibility(View.GONE);
					}
				} else if (action.equals("small_program_three")) {
					//分享到微信好友
					if (smallProgramState == 1) {
						// smallProgramState goes from 1 to 2 before the share thread starts, so
						// repeated broadcasts are ignored until the thread sets it back to 1 after
						// sending.
						smallProgramState++;
						shareMiniProgram(productDetail);
					}
				} else if (action.equals("circle_of_friends_three")) {
					//分享到微信朋友圈
					shareToWeChatMini();
				}
			}
		}
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	MyBroadcastReceiver msgReceiver;

	/**
	 * Pages are the image list plus one extra trailing page. Image pages are square and
	 * center-cropped and open the big-image viewer on tap; the last page inflates the detail hint
	 * layout. For example, 4 images give 5 pages, and position 4 is the hint.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private List<ImageEntity> images;
		private Context context;

		public ImagePagerAdapter(Context context, List<ImageEntity> images) {
			this.images = images;
			this.context = context;
		}

		/**
		 * A null list gives 0 pages; otherwise size + 1 for the trailing hint page.
		 */
		@Override
		public int getCount() {
			return images != null ? images.size() + 1 : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			SquareImageView imageView = new SquareImageView(context);
			// The position that equals the list size is the extra hint page; it is added to the
			// container and returned as its own key object.
			if (position == images.size()) {
				View view = LayoutInflater.from(pageContext).inflate(R.layout.right_to_detail_layout, null);
				container.addView(view);
				return view;
			} else {
				imageView = new SquareImageView(context);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EventTracker.onEvent(ProductNewDetailPage.this, "ProductDetail", "TopBigImage", "Click", 1, position, images
								.size());
						Intent intent = new Intent(pageContext, BigImagePage.class);
						intent.putExtra("type", 2);
						intent.putExtra("save", true);
						intent.putExtra("id", productId);
						intent.putExtra("pos", position);
						intent.putExtra("title", true);
						intent.putExtra("images", buildTopImages());
						startActivity(intent);
					}
				});
				ImageLoader.loadImage(pageContext, imageView, UrlUtils.toUri(images.get(position).getPath(), AppConstants.IMAGE_BASE_URL), R.drawable.common_img_loading,
						R.drawable.common_img_noimage);

				container.addView(imageView);
				return imageView;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	/**
	 * Empty body without a super call, so neither this page nor Activity's default writes any
	 * state to the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}


	@Override
	protected void onDestroy() {
		// The field receiver is unregistered once here; popup receivers are unregistered
		// separately when their menus close.
		super.onDestroy();
		if (msgReceiver != null) {
			unregisterReceiver(msgReceiver);
		}
	}


	/**
	 * Runs on a new thread because it opens a network stream to fetch the cover. It builds a
	 * mini-program message that points at the product's pid, attaches a thumbnail when the
	 * download works and sends it to a WeChat chat session. At the end it sets smallProgramState
	 * back to 1 so the next broadcast can share again.
	 */
	private void shareMiniProgram(final Data pDetail) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
				miniProgramObj.webpageUrl = "http://m.fabricmall.example/page/module/download-app.html"; // 兼容低版本的网页链接
				miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
				miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
				miniProgramObj.path = "/pages/product/index?id="+pDetail.getPid();            //小程序页面路径

				WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
				msg.title = pDetail.getName();                    // 小程序消息title
				msg.description = "小程序消息Desc";               // 小程序消息desc

				// A failed download leaves bmp null and the message goes out without thumbData;
				// the stream is closed either way.
				Bitmap bmp = null;
				InputStream coverStream = null;
				try {
					coverStream = new URL(UrlUtils.resolveUrl(pDetail.getCoverImg(), AppConstants.IMAGE_BASE_URL)).openStream();
					bmp = BitmapFactory.decodeStream(coverStream);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (coverStream != null) {
						try {
							coverStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// The cover is scaled to 400x320, the original is recycled, the result is shrunk
				// until its PNG is at most 128 KB, and then it is encoded with the scaled copy
				// recycled.
				if (bmp != null) {
					Bitmap thumbBmp = Bitmap.createScaledBitmap(
							bmp, 400, 320, true);
					bmp.recycle();
					msg.thumbData = toPngBytes(
							compressBitmap(thumbBmp, 128), true);
				}

				// The transaction id is "webpage" followed by the current millisecond count, which
				// keeps requests sent at different moments apart.
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
				IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), AppSession.wechatAppId, false);
				api.sendReq(req);

				smallProgramState = 1;

			}
		}).start();
	}


	//把Bitmap转换成PNG字节数组
	public static byte[] toPngBytes(Bitmap bmp, boolean recycle) {
		// Encodes as PNG, where the quality argument of 100 is ignored because PNG is lossless.
		// With recycle set, the bitmap is freed after encoding, so the caller must not use it
		// afterwards.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (recycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Appends the current time in milliseconds to the method name, or returns the bare time when
	 * the name is null.
	 */
	private String buildTransaction(String method) {
		return (method == null) ? String.valueOf(System.currentTimeMillis()) : method + System.currentTimeMillis();
	}

	//把Bitmap缩小到PNG大小不超过maxSizeKB
	public static Bitmap compressBitmap(Bitmap src, double maxSizeKB) {
		// Repeats until the PNG size is within the limit, scaling both sides by 1/sqrt(size/limit)
		// so the area shrinks by that ratio. Example: 512 KB against 128 KB gives rate 4, and
		// 400x320 becomes 200x160. Sizes are whole KB rounded down, so 128.9 KB passes. A null or
		// recycled source returns null.
		if (src != null && !src.isRecycled()) {
			Bitmap dst = src;
			int sizeKB = toPngBytesSafe(dst, false).length / 1024;
			while (sizeKB > maxSizeKB) {
				double rate = sizeKB / maxSizeKB;
				dst = scaleBitmap(dst, dst.getWidth() / Math.sqrt(rate),
						dst.getHeight() / Math.sqrt(rate));
				sizeKB = toPngBytesSafe(dst, false).length / 1024;
			}
			return dst;
		} else {
			return null;
		}
	}

	/**
	 * Scales with a matrix whose factors are target over current size, e.g. 400 to 200 gives 0.5
	 * on that axis. Null, recycled or non-positive targets return null.
	 */
	public static Bitmap scaleBitmap(Bitmap src, double outWidth, double outHeight) {
		if ((src != null) && (!src.isRecycled()) && !(outWidth <= 0.0D) && !(outHeight <= 0.0D)) {
			float width = src.getWidth();
			float height = src.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale((float) outWidth / width, (float) outHeight / height);
			return Bitmap.createBitmap(src, 0, 0, (int) width, (int) height, matrix, true);
		} else {
			return null;
		}
	}


	/**
	 * 把Bitmap转换成PNG字节数组，Bitmap为空或已回收时返回null
	 *
	 * @param bmp Bitmap对象
	 * @param recycle 是否回收bmp对象
	 */
	public static byte[] toPngBytesSafe(Bitmap bmp, boolean recycle) {
		// Same encoding as toPngBytes, but a close failure is ignored silently.
		if (bmp == null || bmp.isRecycled()) {
			return null;
		}

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (recycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * Set from the "pro_num" extra and used to identify the product when no numeric id was given.
	 */
	private String proNum;
	/**
	 * Picture URL for chat, from the "pic" extra or filled from the cover thumbnail on first chat.
	 */
	private String picUrl;
	/**
	 * Set only by showLoadError, so once true it stays true for this page and the menu keeps
	 * hiding feedback and share.
	 */
	private boolean hasLoadError;
	/**
	 * 1 means a mini-program share may start; MyBroadcastReceiver raises it to 2 while a share is
	 * running.
	 */
	private int smallProgramState = 1;


	//收藏或取消收藏产品
	private void toggleFavorite() {
		// Sends a collect request and lets the server decide the new state. A result status other
		// than 1 means the product was removed: the box is unchecked, and the count drops by one
		// only if the product is found in the session favourites. Status 1 checks the box, inserts
		// an entry at the front and adds one, e.g. "12" becomes "13".
		DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
		App.apiService.collectProduct(new Gson().toJson(new FavProductParams(pageContext, productId))).enqueue(new retrofit2.Callback<FavResp>() {
			@Override
			public void onResponse(Call<FavResp> call, Response<FavResp> response) {
				DialogUtil.dismissDialogSafely();
				if (response.body() != null) {
					int code = response.body().getStatus();
					if (code == AppConstants.STATUS_SUCCESS) {
						if (response.body().getResult().getStatus() != 1) {
							favBox.setChecked(false);
							// The loop stops at the first matching id, so only one session entry
							// is removed and the count changes at most once.
							for (int i = 0; i < AppSession.productFavorites.size(); i++) {
								if (AppSession.productFavorites.get(i).getId() == productId) {
									AppSession.productFavorites.remove(i);
									productDetail.setCollectionCount(""
											+ (Integer.valueOf(productDetail.getCollectionCount()) - 1));
									favNum.setText(getString(R.string.fav_num) + productDetail.getCollectionCount());
									return;
								}
							}
							return;
						}
						// The new entry goes in at index 0 so the session list has the latest
						// favourite first; the counts are strings parsed and written back.
						favBox.setChecked(true);
						ProductFavEntity entity = new ProductFavEntity(productId, 1,
								Integer.valueOf(productDetail.getType()), productDetail.getPrice(),
								productDetail.getFabricDetail(), productDetail.getName(), productDetail.getUses());
						entity.setCover(productDetail.getCoverThumbImg());
						AppSession.productFavorites.add(0, entity);
						productDetail.setCollectionCount(""
								+ (Integer.valueOf(productDetail.getCollectionCount()) + 1));
						favNum.setText(getString(R.string.fav_num) + productDetail.getCollectionCount());
					} else {
						showToast(response.body().getMsg());
						if (code == AppConstants.STATUS_TOKEN_EXPIRED) {
							//token过期
							AppSession.logout2(pageContext);
						}
					}
				} else {
					showToastById(R.string.response_body_null);
				}
			}

			@Override
			public void onFailure(Call<FavResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(AppContextHolder.getContext(), "Collection/collection_product", ThrowableUtil.getStackTrace(t));
				DialogUtil.dismissDialogSafely();
			}
		});
	}

	/**
	 * Slides the phone button in from two widths to the right over 500 ms and makes it dial the
	 * loaded phone number; phoneShown tells the next scroll to hide it.
	 */
	public void showPhoneButton() {
		TranslateAnimation phoneAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		phoneAnim.setDuration(500);
		findViewById(R.id.imgPhone).startAnimation(phoneAnim);
		findViewById(R.id.imgPhone).setVisibility(View.VISIBLE);
		findViewById(R.id.imgPhone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtils.callPhone(ProductNewDetailPage.this, result.getData().getPhone());
			}
		});

		phoneShown = true;
	}

	private void hidePhoneButton() {
		//动画隐藏
		TranslateAnimation phoneAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		// Reverse of the show animation: the button slides two widths to the right over 500 ms and
		// is set GONE at the start, with the animation still playing.
		phoneAnim.setDuration(500);
		findViewById(R.id.imgPhone).startAnimation(phoneAnim);
		findViewById(R.id.imgPhone).setVisibility(View.GONE);
		phoneShown = false;
	}

	/**
	 * Each call starts a thread that sleeps two seconds and then sends its token to scrollHandler.
	 * Example: scroll events leave tokens 7, 8 and 9; the messages carrying 7 and 8 no longer
	 * match, and 9 shows the button if nothing scrolled in the meantime.
	 */
	private void postDelayedMessage(final int count) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An interrupted sleep sends no message, so that pause never shows the button.
					Thread.sleep(2000);
					Message message = new Message();
					message.arg1 = count;
					scrollHandler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void openChatForSupplier() {
		// When the app's page size is 1, chat requires certification or verification, and without
		// either the login prompt shows. Any other page size skips that check and goes straight to
		// the page-index branch.
		if (App.getInstance().getPageSize() == 1) {
			if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
				if (App.getInstance().getPageIndex() == 1) {
					// On page index 1 the bond payment status decides: -1 shows the deposit
					// prompt, 0 and 2 open chat, 1 shows the top-up prompt, and any other value
					// does nothing. Other page indexes open chat directly.
					switch (AppSession.currentUser.getBondPayStatus()) {
						case -1:
							PromptDialogs.showMarginRequiredDialog(pageContext);

							break;
						case 0:
							Intent a = new Intent(pageContext, ChatPage.class);
							a.putExtra("oid", productDetail.getUserId());
							a.putExtra("oname", productDetail.getUsername());
							a.putExtra("role", productDetail.getRole());
							a.putExtra("type", 2);
							a.putExtra("kind", productDetail.getType());
							if (picUrl == null || picUrl.length() <= 0) {
								picUrl = productDetail.getCoverThumbImg();
							}
							a.putExtra("pic", picUrl);
							a.putExtra("head", productDetail.getPortrait());
							a.putExtra("pid", productId);
							a.putExtra("name", productDetail.getName());
							a.putExtra("other", productDetail.getPrice() + productDetail.getUnit());
							startActivity(a);
							break;
						case 1:
							PromptDialogs.showTopUpDialog(this);
							break;

						case 2:
							Intent chatIntent = new Intent(pageContext, ChatPage.class);
							chatIntent.putExtra("oid", productDetail.getUserId());
							chatIntent.putExtra("oname", productDetail.getUsername());
							chatIntent.putExtra("role", productDetail.getRole());
							chatIntent.putExtra("type", 2);
							chatIntent.putExtra("kind", productDetail.getType());
							if (picUrl == null || picUrl.length() <= 0) {
								picUrl = productDetail.getCoverThumbImg();
							}
							chatIntent.putExtra("pic", picUrl);
							chatIntent.putExtra("head", productDetail.getPortrait());
							chatIntent.putExtra("pid", productId);
							chatIntent.putExtra("name", productDetail.getName());
							chatIntent.putExtra("other", productDetail.getPrice() + productDetail.getUnit());
							startActivity(chatIntent);
							break;
					}
				} else {
					Intent intent = new Intent(pageContext, ChatPage.class);
					intent.putExtra("oid", productDetail.getUserId());
					intent.putExtra("oname", productDetail.getUsername());
					intent.putExtra("role", productDetail.getRole());
					intent.putExtra("type", 2);
					intent.putExtra("kind", productDetail.getType());
					if (picUrl == null || picUrl.length() <= 0) {
						picUrl = productDetail.getCoverThumbImg();
					}
					intent.putExtra("pic", picUrl);
					intent.putExtra("head", productDetail.getPortrait());
					intent.putExtra("pid", productId);
					intent.putExtra("name", productDetail.getName());
					intent.putExtra("other", productDetail.getPrice() + productDetail.getUnit());
					startActivity(intent);
				}
			} else {
				PromptDialogs.showLoginRequiredDialog(pageContext);//未身份认证
			}
		} else {
			// Same bond-status dispatch as above, for page sizes other than 1: -1 deposit prompt,
			// 0 or 2 chat, 1 top-up, other page indexes chat directly.
			if (App.getInstance().getPageIndex() == 1) {
				switch (AppSession.currentUser.getBondPayStatus()) {
					case -1:
						PromptDialogs.showMarginRequiredDialog(pageContext);
						break;
					case 0:
						Intent a = new Intent(pageContext, ChatPage.class);
						a.putExtra("oid", productDetail.getUserId());
						a.putExtra("oname", productDetail.getUsername());
						a.putExtra("role", productDetail.getRole());
						a.putExtra("type", 2);
						a.putExtra("kind", productDetail.getType());
						if (picUrl == null || picUrl.length() <= 0) {
							picUrl = productDetail.getCoverThumbImg();
						}
						a.putExtra("pic", picUrl);
						a.putExtra("head", productDetail.getPortrait());
						a.putExtra("pid", productId);
						a.putExtra("name", productDetail.getName());
						a.putExtra("other", productDetail.getPrice() + productDetail.getUnit());
						startActivity(a);
						break;
					case 1:
						PromptDialogs.showTopUpDialog(this);
						break;

					case 2:
						Intent chatIntent = new Intent(pageContext, ChatPage.class);
						chatIntent.putExtra("oid", productDetail.getUserId());
						chatIntent.putExtra("oname", productDetail.getUsername());
						chatIntent.putExtra("role", productDetail.getRole());
						chatIntent.putExtra("type", 2);
						chatIntent.putExtra("kind", productDetail.getType());
						if (picUrl == null || picUrl.length() <= 0) {
							picUrl = productDetail.getCoverThumbImg();
						}
						chatIntent.putExtra("pic", picUrl);
						chatIntent.putExtra("head", productDetail.getPortrait());
						chatIntent.putExtra("pid", productId);
						chatIntent.putExtra("name", productDetail.getName());
						chatIntent.putExtra("other", productDetail.getPrice() + productDetail.getUnit());
						startActivity(chatIntent);
						break;
				}
			} else {
				Intent intent = new Intent(pageContext, ChatPage.class);
				intent.putExtra("oid", productDetail.getUserId());
				intent.putExtra("oname", productDetail.getUsername());
				intent.putExtra("role", productDetail.getRole());
				intent.putExtra("type", 2);
				intent.putExtra("kind", productDetail.getType());
				if (picUrl == null || picUrl.length() <= 0) {
					picUrl = productDetail.getCoverThumbImg();
				}
				intent.putExtra("pic", picUrl);
				intent.putExtra("head", productDetail.getPortrait());
				intent.putExtra("pid", productId);
				intent.putExtra("name", productDetail.getName());
				intent.putExtra("other", productDetail.getPrice() + productDetail.getUnit());
				startActivity(intent);
			}
		}
	}
}
