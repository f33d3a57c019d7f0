/*
 * Connects a ProductNewDetailPage to the views of a layout that has already been inflated under a
 * source view. The constructor looks up each view by resource ID, casts it to the widget type the
 * page field expects, and assigns it to that field. For seventeen of these views it also installs
 * a debounced click listener, and every one of them forwards to the page's single onViewClicked
 * method. The binder keeps its own references to those seventeen views so that unbind can detach
 * their listeners. unbind then nulls each page field the constructor set, clears the listeners and
 * releases the page; calling it a second time throws.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.observvablescroll.ObservableScrollView;

/**
 * The type parameter lets a subclass of ProductNewDetailPage use this binding; fields are reached
 * as target.x, so each bound field on the page must be visible from this package, not private.
 */
public class ProductNewDetailPage_ViewBinding<T extends ProductNewDetailPage> implements Unbinder
{
	/**
	 * Holds the page between construction and unbind; unbind reads it to detect a repeated call
	 * and sets it to null when done.
	 */
	protected  T target;
	/**
	 * Each of these seventeen fields caches a view that got a click listener in the constructor,
	 * because unbind needs the view itself to remove that listener after it has already nulled the
	 * page's matching field.
	 */
	private View btnBackView;
	private View cartImageView;
	private View cartLayoutView;
	private View moreLayoutView;
	private View shareView;
	private View supportLayoutView;
	private View viewAllCommentView;
	private View storeLayoutView;
	private View productQrcodeView;
	private View completionTouristsView;
	private View touristsTipsView;
	private View layoutStoreView;
	private View textCloseView;
	private View addToCartView;
	private View buyNowView;
	private View layoutContactSmallView;
	private View editBottomView;
	/**
	 * Must run on the main thread. Every lookup is required: if an ID is missing under source or
	 * has the wrong widget type, the library call throws an IllegalStateException whose message
	 * includes the quoted field description. Construction then stops partway, and fields assigned
	 * before the failing line stay set on the page.
	 */
	@UiThread public ProductNewDetailPage_ViewBinding(final T target, View source)
	{
		this.target = target;
		// Reused scratch variable for each clickable view, so the same object can be cast into the
		// page field, cached here and given a listener.
		View view;
		// The description string names both the field and the click method; it appears only in the
		// exception message if R.id.btnBack is absent, which makes a layout mismatch easy to
		// trace.
		view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
		// castView checks the found view against TextView and fails with the field description
		// when the layout declares a different widget type for this ID.
		target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
		// Cached uncast, as a plain View, since unbind only needs setOnClickListener, which every
		// View has.
		btnBackView = view;
		// A debouncing listener swallows a second click that arrives before the first has been
		// handled, so a fast double tap on any bound button reaches the page once rather than
		// twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				// All clickable views share this one entry point, so onViewClicked must branch on
				// the passed view, typically its ID; adding a new clickable view means adding a
				// case there as well as a block here.
				target.onViewClicked(v);
			}
		});
		// findRequiredViewAsType merges the lookup and the cast for views that need no listener,
		// and throws for a missing ID or wrong type just like the two-step form.
		target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
		target.productEdit = Utils.findRequiredViewAsType(source, R.id.product_edit, "field 'productEdit'", ImageView.class);
		// Both the cart icon and the cart_layout container below get their own listener, so the
		// page receives either ID depending on which view actually took the touch.
		view = Utils.findRequiredView(source, R.id.cart_image, "field 'cartImage' and method 'onViewClicked'");
		target.cartImage = Utils.castView(view, R.id.cart_image, "field 'cartImage'", TextView.class);
		cartImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// The field name cartNumText differs from the layout ID cart_num; renaming either side
		// requires updating this line.
		target.cartNumText = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'cartNumText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.cart_layout, "field 'cartLayout' and method 'onViewClicked'");
		target.cartLayout = Utils.castView(view, R.id.cart_layout, "field 'cartLayout'", RelativeLayout.class);
		cartLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// Only the surrounding more_layout is clickable; the moreBtn icon and msgNavMore text are
		// bound solely so the page can change their content or visibility.
		target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageView.class);
		target.msgNavMore = Utils.findRequiredViewAsType(source, R.id.msg_nav_more, "field 'msgNavMore'", TextView.class);
		view = Utils.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onViewClicked'");
		target.moreLayout = Utils.castView(view, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
		moreLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layoutTitleBar, "field 'layoutTitleBar'", RelativeLayout.class);
		target.cartAnimImg = Utils.findRequiredViewAsType(source, R.id.cart_anim_img, "field 'cartAnimImg'", ImageView.class);
		// Two TabLayout widgets are bound here, the second under the name dots next to the image
		// pager; the page decides how each is attached to content.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", TabLayout.class);
		// The image ViewPager is only stored here; its adapter and any link to the dots tabs have
		// to be set up by the page after binding.
		target.imagePager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'imagePager'", ViewPager.class);
		target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
		// share forwards to onViewClicked like every other listener in this constructor; the page
		// tells it apart only by the view it receives.
		view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
		target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
		shareView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// The three price rows each come as a TextView and a LinearLayout container, letting the
		// page fill the text and show or hide the row as one unit.
		target.layoutFav = Utils.findRequiredViewAsType(source, R.id.layoutFav, "field 'layoutFav'", LinearLayout.class);
		target.colorPrice = Utils.findRequiredViewAsType(source, R.id.color_price, "field 'colorPrice'", TextView.class);
		target.colorPriceLayout = Utils.findRequiredViewAsType(source, R.id.color_price_layout, "field 'colorPriceLayout'", LinearLayout.class);
		target.cutPrice = Utils.findRequiredViewAsType(source, R.id.cut_price, "field 'cutPrice'", TextView.class);
		target.cutPriceLayout = Utils.findRequiredViewAsType(source, R.id.cut_price_layout, "field 'cutPriceLayout'", LinearLayout.class);
		target.bigPrice = Utils.findRequiredViewAsType(source, R.id.big_price, "field 'bigPrice'", TextView.class);
		target.bigPriceLayout = Utils.findRequiredViewAsType(source, R.id.big_price_layout, "field 'bigPriceLayout'", LinearLayout.class);
		target.shipType = Utils.findRequiredViewAsType(source, R.id.ship_type, "field 'shipType'", TextView.class);
		target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
		target.protect = Utils.findRequiredViewAsType(source, R.id.protect, "field 'protect'", TextView.class);
		target.spotFuture = Utils.findRequiredViewAsType(source, R.id.spot_future, "field 'spotFuture'", TextView.class);
		target.in48 = Utils.findRequiredViewAsType(source, R.id.in48, "field 'in48'", TextView.class);
		target.freeShipping = Utils.findRequiredViewAsType(source, R.id.free_shipping, "field 'freeShipping'", TextView.class);
		// supportLayout is a clickable container, so taps on any child without its own click
		// handling are delivered here.
		view = Utils.findRequiredView(source, R.id.support_layout, "field 'supportLayout' and method 'onViewClicked'");
		target.supportLayout = Utils.castView(view, R.id.support_layout, "field 'supportLayout'", LinearLayout.class);
		supportLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.proRateCount = Utils.findRequiredViewAsType(source, R.id.pro_rate_count, "field 'proRateCount'", TextView.class);
		target.totalOrder = Utils.findRequiredViewAsType(source, R.id.total_order, "field 'totalOrder'", TextView.class);
		// Two CustomRatingBar widgets are bound: productRate for the product as a whole and
		// userRate inside the single comment preview that follows.
		target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
		target.proRateScore = Utils.findRequiredViewAsType(source, R.id.pro_rate_score, "field 'proRateScore'", TextView.class);
		target.commentPortrait = Utils.findRequiredViewAsType(source, R.id.comment_portrait, "field 'commentPortrait'", ImageView.class);
		target.evalIsLevel = Utils.findRequiredViewAsType(source, R.id.eval_is_level, "field 'evalIsLevel'", ImageView.class);
		target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
		target.userRate = Utils.findRequiredViewAsType(source, R.id.user_rate, "field 'userRate'", CustomRatingBar.class);
		target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
		target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
		target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
		// viewAllComment is the only clickable view in the comment section; the portrait, name,
		// rating and text above are bound for display only.
		view = Utils.findRequiredView(source, R.id.view_all_comment, "field 'viewAllComment' and method 'onViewClicked'");
		target.viewAllComment = Utils.castView(view, R.id.view_all_comment, "field 'viewAllComment'", TextView.class);
		viewAllCommentView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// The field and ID spell recnent as written; both comment_recnent_layout and
		// no_comment_layout are bound so the page can switch between showing a comment and the
		// empty state.
		target.commentRecnentLayout = Utils.findRequiredViewAsType(source, R.id.comment_recnent_layout, "field 'commentRecnentLayout'", LinearLayout.class);
		target.noCommentLayout = Utils.findRequiredViewAsType(source, R.id.no_comment_layout, "field 'noCommentLayout'", LinearLayout.class);
		target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
		target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
		target.isLevel = Utils.findRequiredViewAsType(source, R.id.is_level, "field 'isLevel'", ImageView.class);
		target.cerType = Utils.findRequiredViewAsType(source, R.id.cer_type, "field 'cerType'", ImageView.class);
		target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", ImageView.class);
		target.textMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'textMargin'", TextView.class);
		target.margin = Utils.findRequiredViewAsType(source, R.id.margin, "field 'margin'", ImageView.class);
		// store_layout here and layoutStore further down are separate IDs, each with its own
		// listener, so onViewClicked gets two different IDs for the two store entry points.
		view = Utils.findRequiredView(source, R.id.store_layout, "field 'storeLayout' and method 'onViewClicked'");
		target.storeLayout = Utils.castView(view, R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
		storeLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.proCount = Utils.findRequiredViewAsType(source, R.id.pro_count, "field 'proCount'", TextView.class);
		target.totalRate = Utils.findRequiredViewAsType(source, R.id.total_rate, "field 'totalRate'", TextView.class);
		target.rateDesc = Utils.findRequiredViewAsType(source, R.id.rate_desc, "field 'rateDesc'", TextView.class);
		target.rateService = Utils.findRequiredViewAsType(source, R.id.rate_service, "field 'rateService'", TextView.class);
		target.rateSpeed = Utils.findRequiredViewAsType(source, R.id.rate_speed, "field 'rateSpeed'", TextView.class);
		// paramLayout is bound as a FrameLayout, so the page can place its parameter content into
		// it; any child it needs must be added at runtime.
		target.paramLayout = Utils.findRequiredViewAsType(source, R.id.param_layout, "field 'paramLayout'", FrameLayout.class);
		target.proDesc = Utils.findRequiredViewAsType(source, R.id.pro_desc, "field 'proDesc'", TextView.class);
		// descImg is a RecyclerView bound without adapter or layout manager; the page must supply
		// both before it shows anything.
		target.descImg = Utils.findRequiredViewAsType(source, R.id.desc_img, "field 'descImg'", RecyclerView.class);
		// The elastic, thickness, color-fast, breathable and soft groups share one shape: three
		// ImageViews, three TextViews and a LinearLayout container, bound in the same order each
		// time.
		target.imgElastic1 = Utils.findRequiredViewAsType(source, R.id.img_elastic_1, "field 'imgElastic1'", ImageView.class);
		target.imgElastic2 = Utils.findRequiredViewAsType(source, R.id.img_elastic_2, "field 'imgElastic2'", ImageView.class);
		target.imgElastic3 = Utils.findRequiredViewAsType(source, R.id.img_elastic_3, "field 'imgElastic3'", ImageView.class);
		target.textElastic1 = Utils.findRequiredViewAsType(source, R.id.text_elastic_1, "field 'textElastic1'", TextView.class);
		target.textElastic2 = Utils.findRequiredViewAsType(source, R.id.text_elastic_2, "field 'textElastic2'", TextView.class);
		target.textElastic3 = Utils.findRequiredViewAsType(source, R.id.text_elastic_3, "field 'textElastic3'", TextView.class);
		target.layoutElastic = Utils.findRequiredViewAsType(source, R.id.layout_elastic, "field 'layoutElastic'", LinearLayout.class);
		target.imgThickness1 = Utils.findRequiredViewAsType(source, R.id.img_thickness_1, "field 'imgThickness1'", ImageView.class);
		target.imgThickness2 = Utils.findRequiredViewAsType(source, R.id.img_thickness_2, "field 'imgThickness2'", ImageView.class);
		target.imgThickness3 = Utils.findRequiredViewAsType(source, R.id.img_thickness_3, "field 'imgThickness3'", ImageView.class);
		target.textThickness1 = Utils.findRequiredViewAsType(source, R.id.text_thickness_1, "field 'textThickness1'", TextView.class);
		target.textThickness2 = Utils.findRequiredViewAsType(source, R.id.text_thickness_2, "field 'textThickness2'", TextView.class);
		target.textThickness3 = Utils.findRequiredViewAsType(source, R.id.text_thickness_3, "field 'textThickness3'", TextView.class);
		target.layoutThickness = Utils.findRequiredViewAsType(source, R.id.layout_thickness, "field 'layoutThickness'", LinearLayout.class);
		target.imgColorFast1 = Utils.findRequiredViewAsType(source, R.id.img_color_fast_1, "field 'imgColorFast1'", ImageView.class);
		target.imgColorFast2 = Utils.findRequiredViewAsType(source, R.id.img_color_fast_2, "field 'imgColorFast2'", ImageView.class);
		target.imgColorFast3 = Utils.findRequiredViewAsType(source, R.id.img_color_fast_3, "field 'imgColorFast3'", ImageView.class);
		target.textColorFast1 = Utils.findRequiredViewAsType(source, R.id.text_color_fast_1, "field 'textColorFast1'", TextView.class);
		target.textColorFast2 = Utils.findRequiredViewAsType(source, R.id.text_color_fast_2, "field 'textColorFast2'", TextView.class);
		target.textColorFast3 = Utils.findRequiredViewAsType(source, R.id.text_color_fast_3, "field 'textColorFast3'", TextView.class);
		target.layoutColorFast = Utils.findRequiredViewAsType(source, R.id.layout_color_fast, "field 'layoutColorFast'", LinearLayout.class);
		target.imgBreathable1 = Utils.findRequiredViewAsType(source, R.id.img_breathable_1, "field 'imgBreathable1'", ImageView.class);
		target.imgBreathable2 = Utils.findRequiredViewAsType(source, R.id.img_breathable_2, "field 'imgBreathable2'", ImageView.class);
		target.imgBreathable3 = Utils.findRequiredViewAsType(source, R.id.img_breathable_3, "field 'imgBreathable3'", ImageView.class);
		target.textBreathable1 = Utils.findRequiredViewAsType(source, R.id.text_breathable_1, "field 'textBreathable1'", TextView.class);
		target.textBreathable2 = Utils.findRequiredViewAsType(source, R.id.text_breathable_2, "field 'textBreathable2'", TextView.class);
		target.textBreathable3 = Utils.findRequiredViewAsType(source, R.id.text_breathable_3, "field 'textBreathable3'", TextView.class);
		target.layoutBreathable = Utils.findRequiredViewAsType(source, R.id.layout_breathable, "field 'layoutBreathable'", LinearLayout.class);
		target.imgSoft1 = Utils.findRequiredViewAsType(source, R.id.img_soft_1, "field 'imgSoft1'", ImageView.class);
		target.imgSoft2 = Utils.findRequiredViewAsType(source, R.id.img_soft_2, "field 'imgSoft2'", ImageView.class);
		target.imgSoft3 = Utils.findRequiredViewAsType(source, R.id.img_soft_3, "field 'imgSoft3'", ImageView.class);
		target.textSoft1 = Utils.findRequiredViewAsType(source, R.id.text_soft_1, "field 'textSoft1'", TextView.class);
		target.textSoft2 = Utils.findRequiredViewAsType(source, R.id.text_soft_2, "field 'textSoft2'", TextView.class);
		target.textSoft3 = Utils.findRequiredViewAsType(source, R.id.text_soft_3, "field 'textSoft3'", TextView.class);
		target.layoutSoft = Utils.findRequiredViewAsType(source, R.id.layout_soft, "field 'layoutSoft'", LinearLayout.class);
		// The season group has four image and text pairs instead of three, so code that loops over
		// these groups by index cannot assume a fixed count of three.
		target.imgSeason1 = Utils.findRequiredViewAsType(source, R.id.img_season_1, "field 'imgSeason1'", ImageView.class);
		target.imgSeason2 = Utils.findRequiredViewAsType(source, R.id.img_season_2, "field 'imgSeason2'", ImageView.class);
		target.imgSeason3 = Utils.findRequiredViewAsType(source, R.id.img_season_3, "field 'imgSeason3'", ImageView.class);
		target.imgSeason4 = Utils.findRequiredViewAsType(source, R.id.img_season_4, "field 'imgSeason4'", ImageView.class);
		target.textSeason1 = Utils.findRequiredViewAsType(source, R.id.text_season_1, "field 'textSeason1'", TextView.class);
		target.textSeason2 = Utils.findRequiredViewAsType(source, R.id.text_season_2, "field 'textSeason2'", TextView.class);
		target.textSeason3 = Utils.findRequiredViewAsType(source, R.id.text_season_3, "field 'textSeason3'", TextView.class);
		target.textSeason4 = Utils.findRequiredViewAsType(source, R.id.text_season_4, "field 'textSeason4'", TextView.class);
		target.layoutSeason = Utils.findRequiredViewAsType(source, R.id.layout_season, "field 'layoutSeason'", LinearLayout.class);
		target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
		target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
		// otherReco and neighbourGoods are RecyclerViews, and their containers recoLayout and
		// neiborLayout are bound further down, letting the page hide a whole section when its list
		// is empty.
		target.otherReco = Utils.findRequiredViewAsType(source, R.id.other_reco, "field 'otherReco'", RecyclerView.class);
		target.neighbourGoods = Utils.findRequiredViewAsType(source, R.id.neighbour_goods, "field 'neighbourGoods'", RecyclerView.class);
		// scrollView is bound as ObservableScrollView rather than a plain ScrollView, so the page
		// can listen to scroll changes through that widget's own API.
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
		// The anchor views mark section positions within the scroll content, and the page can read
		// their positions to scroll to a section.
		target.anchorItem = Utils.findRequiredViewAsType(source, R.id.anchor_item, "field 'anchorItem'", RelativeLayout.class);
		target.anchorComment = Utils.findRequiredViewAsType(source, R.id.anchor_comment, "field 'anchorComment'", LinearLayout.class);
		target.anchorParams = Utils.findRequiredViewAsType(source, R.id.anchor_params, "field 'anchorParams'", LinearLayout.class);
		// anchorDesc, anchorReco, titleLine and layoutStroeBar skip the type check and are stored
		// as plain View, so the layout may change their widget type without breaking this lookup.
		target.anchorDesc = Utils.findRequiredView(source, R.id.anchor_desc, "field 'anchorDesc'");
		target.anchorReco = Utils.findRequiredView(source, R.id.anchor_reco, "field 'anchorReco'");
		// The field favBox is bound to the ID select_item, not a fav-named ID, and is cast to
		// ToggleButton, so the layout must keep a ToggleButton with that ID.
		target.favBox = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'favBox'", ToggleButton.class);
		target.descTitle = Utils.findRequiredViewAsType(source, R.id.desc_title, "field 'descTitle'", TextView.class);
		target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
		target.proDescLayout = Utils.findRequiredViewAsType(source, R.id.pro_desc_layout, "field 'proDescLayout'", LinearLayout.class);
		// The ID and field keep the spelling layoutStroeBar; the XML and the page must both use
		// exactly that name.
		target.layoutStroeBar = Utils.findRequiredView(source, R.id.layoutStroeBar, "field 'layoutStroeBar'");
		target.clickNum = Utils.findRequiredViewAsType(source, R.id.click_num, "field 'clickNum'", TextView.class);
		target.favNum = Utils.findRequiredViewAsType(source, R.id.fav_num, "field 'favNum'", TextView.class);
		// productQrcode is one of the clickable views; its description string lists both the field
		// and onViewClicked so a missing ID names both in the error.
		view = Utils.findRequiredView(source, R.id.product_qrcode, "field 'productQrcode' and method 'onViewClicked'");
		target.productQrcode = Utils.castView(view, R.id.product_qrcode, "field 'productQrcode'", TextView.class);
		productQrcodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// This first offer block and the one below with suffix 2 bind parallel sets of price,
		// type, freight, stock and sold-out views, so the page can fill two offers the same way.
		target.lblOffPrice = Utils.findRequiredViewAsType(source, R.id.lblOffPrice, "field 'lblOffPrice'", TextView.class);
		target.textOriginalType1 = Utils.findRequiredViewAsType(source, R.id.text_original_type1, "field 'textOriginalType1'", TextView.class);
		target.lblOriginalPrice = Utils.findRequiredViewAsType(source, R.id.lblOriginalPrice, "field 'lblOriginalPrice'", TextView.class);
		target.lblOffType = Utils.findRequiredViewAsType(source, R.id.lblOffType, "field 'lblOffType'", TextView.class);
		target.lblFreight = Utils.findRequiredViewAsType(source, R.id.lblFreight, "field 'lblFreight'", TextView.class);
		target.layoutBigColor = Utils.findRequiredViewAsType(source, R.id.layoutBigColor, "field 'layoutBigColor'", LinearLayout.class);
		target.layoutBackColor = Utils.findRequiredViewAsType(source, R.id.layoutBackColor, "field 'layoutBackColor'", LinearLayout.class);
		target.cardIsBuy = Utils.findRequiredViewAsType(source, R.id.card_is_buy, "field 'cardIsBuy'", TextView.class);
		target.lblOffStock = Utils.findRequiredViewAsType(source, R.id.lblOffStock, "field 'lblOffStock'", TextView.class);
		// lblSoldOutWhite is an ImageView although its prefix matches the TextView labels beside
		// it; the cast here must match the layout's widget type.
		target.lblSoldOutWhite = Utils.findRequiredViewAsType(source, R.id.lblSoldOutWhite, "field 'lblSoldOutWhite'", ImageView.class);
		target.layoutOff1 = Utils.findRequiredViewAsType(source, R.id.layoutOff1, "field 'layoutOff1'", LinearLayout.class);
		target.lblOffPrice2 = Utils.findRequiredViewAsType(source, R.id.lblOffPrice2, "field 'lblOffPrice2'", TextView.class);
		target.textOriginalType2 = Utils.findRequiredViewAsType(source, R.id.text_original_type2, "field 'textOriginalType2'", TextView.class);
		target.lblOriginalPrice2 = Utils.findRequiredViewAsType(source, R.id.lblOriginalPrice2, "field 'lblOriginalPrice2'", TextView.class);
		target.lblOffType2 = Utils.findRequiredViewAsType(source, R.id.lblOffType2, "field 'lblOffType2'", TextView.class);
		target.lblFreight2 = Utils.findRequiredViewAsType(source, R.id.lblFreight2, "field 'lblFreight2'", TextView.class);
		target.layoutBigColor2 = Utils.findRequiredViewAsType(source, R.id.layoutBigColor2, "field 'layoutBigColor2'", LinearLayout.class);
		target.layoutBackColor2 = Utils.findRequiredViewAsType(source, R.id.layoutBackColor2, "field 'layoutBackColor2'", LinearLayout.class);
		// layoutRight1 and layoutRight2 sit between the two offer blocks but are bound as separate
		// fields, one for each side.
		target.layoutRight1 = Utils.findRequiredViewAsType(source, R.id.layoutRight1, "field 'layoutRight1'", LinearLayout.class);
		target.layoutRight2 = Utils.findRequiredViewAsType(source, R.id.layoutRight2, "field 'layoutRight2'", LinearLayout.class);
		target.bigIsBuy = Utils.findRequiredViewAsType(source, R.id.big_is_buy, "field 'bigIsBuy'", TextView.class);
		target.lblOffStock2 = Utils.findRequiredViewAsType(source, R.id.lblOffStock2, "field 'lblOffStock2'", TextView.class);
		target.lblSoldOutWhite2 = Utils.findRequiredViewAsType(source, R.id.lblSoldOutWhite2, "field 'lblSoldOutWhite2'", ImageView.class);
		target.layoutOff2 = Utils.findRequiredViewAsType(source, R.id.layoutOff2, "field 'layoutOff2'", LinearLayout.class);
		target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
		// textClose, completionTourists and touristsTips each have their own listener, so
		// onViewClicked receives three distinct IDs from this area.
		view = Utils.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'onViewClicked'");
		target.textClose = Utils.castView(view, R.id.text_close, "field 'textClose'", TextView.class);
		textCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// completionTourists is cast to TextView while touristsTips below is a LinearLayout; each
		// cast must match its widget in the layout.
		view = Utils.findRequiredView(source, R.id.completion_tourists, "field 'completionTourists' and method 'onViewClicked'");
		target.completionTourists = Utils.castView(view, R.id.completion_tourists, "field 'completionTourists'", TextView.class);
		completionTouristsView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// touristsTips is a clickable container, so a tap on any child that does not handle clicks
		// itself reaches onViewClicked with this container's view.
		view = Utils.findRequiredView(source, R.id.tourists_tips, "field 'touristsTips' and method 'onViewClicked'");
		target.touristsTips = Utils.castView(view, R.id.tourists_tips, "field 'touristsTips'", LinearLayout.class);
		touristsTipsView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// The factory, history purchase, purchase, fav and store rows pair an ImageView with a
		// LinearLayout, and only layoutStore among them gets a listener.
		target.imgFactory = Utils.findRequiredViewAsType(source, R.id.imgFactory, "field 'imgFactory'", ImageView.class);
		target.layoutFactory = Utils.findRequiredViewAsType(source, R.id.layoutFactory, "field 'layoutFactory'", LinearLayout.class);
		target.imgHisPurchase = Utils.findRequiredViewAsType(source, R.id.imgHisPurchase, "field 'imgHisPurchase'", ImageView.class);
		target.layoutHisPurchase = Utils.findRequiredViewAsType(source, R.id.layoutHisPurchase, "field 'layoutHisPurchase'", LinearLayout.class);
		target.imgPurchase = Utils.findRequiredViewAsType(source, R.id.imgPurchase, "field 'imgPurchase'", ImageView.class);
		target.layoutPurchase = Utils.findRequiredViewAsType(source, R.id.layoutPurchase, "field 'layoutPurchase'", LinearLayout.class);
		target.imgFav = Utils.findRequiredViewAsType(source, R.id.imgFav, "field 'imgFav'", ImageView.class);
		target.imgStore = Utils.findRequiredViewAsType(source, R.id.imgStore, "field 'imgStore'", ImageView.class);
		// This listener is separate from the store_layout one above; both call the same page
		// method but pass different views.
		view = Utils.findRequiredView(source, R.id.layoutStore, "field 'layoutStore' and method 'onViewClicked'");
		target.layoutStore = Utils.castView(view, R.id.layoutStore, "field 'layoutStore'", LinearLayout.class);
		layoutStoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.recoLayout = Utils.findRequiredViewAsType(source, R.id.reco_layout, "field 'recoLayout'", LinearLayout.class);
		target.neiborLayout = Utils.findRequiredViewAsType(source, R.id.neibor_layout, "field 'neiborLayout'", LinearLayout.class);
		// The field is named nodetail while its ID is no_detail; both are kept as written here.
		target.nodetail = Utils.findRequiredViewAsType(source, R.id.no_detail, "field 'nodetail'", ImageView.class);
		// layoutContactSmall, addToCart, buyNow and editBottom are the remaining clickable views;
		// the two Buttons are cast to Button, and the others to LinearLayout and TextView.
		view = Utils.findRequiredView(source, R.id.layoutContactSmall, "field 'layoutContactSmall' and method 'onViewClicked'");
		target.layoutContactSmall = Utils.castView(view, R.id.layoutContactSmall, "field 'layoutContactSmall'", LinearLayout.class);
		layoutContactSmallView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// Because of the debounce, a rapid second tap on add_to_cart right after the first does
		// not reach onViewClicked.
		view = Utils.findRequiredView(source, R.id.add_to_cart, "field 'addToCart' and method 'onViewClicked'");
		target.addToCart = Utils.castView(view, R.id.add_to_cart, "field 'addToCart'", Button.class);
		addToCartView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.buy_now, "field 'buyNow' and method 'onViewClicked'");
		target.buyNow = Utils.castView(view, R.id.buy_now, "field 'buyNow'", Button.class);
		buyNowView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// viewUserBar is a LinearLayout bound without a listener, placed between the buy actions
		// and editBottom.
		target.viewUserBar = Utils.findRequiredViewAsType(source, R.id.viewUserBar, "field 'viewUserBar'", LinearLayout.class);
		// editBottom is the last view to get a listener; if this lookup throws, every view listed
		// above already has its listener attached.
		view = Utils.findRequiredView(source, R.id.edit_bottom, "field 'editBottom' and method 'onViewClicked'");
		target.editBottom = Utils.castView(view, R.id.edit_bottom, "field 'editBottom'", TextView.class);
		editBottomView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// Last lookup; once it returns, every field this class binds is set on the page, and
		// unbind later clears exactly these fields.
		target.proTitleLayout = Utils.findRequiredViewAsType(source, R.id.pro_title_layout, "field 'proTitleLayout'", LinearLayout.class);
	}

	/**
	 * Subclasses that override unbind must call this version, because only it clears the page's
	 * fields and the listeners.
	 */
	@Override @CallSuper
	public void unbind()
	{
		// Reads the field into a local so the null check and the field clearing below use the same
		// reference.
		T target = this.target;
		// this.target is set to null only at the end of this method, so a second call to unbind
		// reaches this check and throws instead of dereferencing null views.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Nulling each field lets the page drop its references to the view hierarchy, and it keeps
		// an unbound page from holding stale views. A field added in the constructor needs a
		// matching line here.
		target.btnBack = null;
		target.lblTitle = null;
		target.productEdit = null;
		target.cartImage = null;
		target.cartNumText = null;
		target.cartLayout = null;
		target.moreBtn = null;
		target.msgNavMore = null;
		target.moreLayout = null;
		target.layoutTitleBar = null;
		target.cartAnimImg = null;
		target.tabLayout = null;
		target.dots = null;
		target.imagePager = null;
		target.lblName = null;
		target.share = null;
		target.layoutFav = null;
		target.colorPrice = null;
		target.colorPriceLayout = null;
		target.cutPrice = null;
		target.cutPriceLayout = null;
		target.bigPrice = null;
		target.bigPriceLayout = null;
		target.shipType = null;
		target.area = null;
		target.protect = null;
		target.spotFuture = null;
		target.in48 = null;
		target.freeShipping = null;
		target.supportLayout = null;
		target.proRateCount = null;
		target.totalOrder = null;
		target.productRate = null;
		target.proRateScore = null;
		target.commentPortrait = null;
		target.evalIsLevel = null;
		target.commentName = null;
		target.userRate = null;
		target.commentContent = null;
		target.commentTime = null;
		target.textType = null;
		target.viewAllComment = null;
		target.commentRecnentLayout = null;
		target.noCommentLayout = null;
		target.avatar = null;
		target.storeName = null;
		target.isLevel = null;
		target.cerType = null;
		target.role = null;
		target.textMargin = null;
		target.margin = null;
		target.storeLayout = null;
		target.proCount = null;
		target.totalRate = null;
		target.rateDesc = null;
		target.rateService = null;
		target.rateSpeed = null;
		target.paramLayout = null;
		target.proDesc = null;
		target.descImg = null;
		target.imgElastic1 = null;
		target.imgElastic2 = null;
		target.imgElastic3 = null;
		target.textElastic1 = null;
		target.textElastic2 = null;
		target.textElastic3 = null;
		target.layoutElastic = null;
		target.imgThickness1 = null;
		target.imgThickness2 = null;
		target.imgThickness3 = null;
		target.textThickness1 = null;
		target.textThickness2 = null;
		target.textThickness3 = null;
		target.layoutThickness = null;
		target.imgColorFast1 = null;
		target.imgColorFast2 = null;
		target.imgColorFast3 = null;
		target.textColorFast1 = null;
		target.textColorFast2 = null;
		target.textColorFast3 = null;
		target.layoutColorFast = null;
		target.imgBreathable1 = null;
		target.imgBreathable2 = null;
		target.imgBreathable3 = null;
		target.textBreathable1 = null;
		target.textBreathable2 = null;
		target.textBreathable3 = null;
		target.layoutBreathable = null;
		target.imgSoft1 = null;
		target.imgSoft2 = null;
		target.imgSoft3 = null;
		target.textSoft1 = null;
		target.textSoft2 = null;
		target.textSoft3 = null;
		target.layoutSoft = null;
		target.imgSeason1 = null;
		target.imgSeason2 = null;
		target.imgSeason3 = null;
		target.imgSeason4 = null;
		target.textSeason1 = null;
		target.textSeason2 = null;
		target.textSeason3 = null;
		target.textSeason4 = null;
		target.layoutSeason = null;
		target.layoutTop = null;
		target.priceLayout = null;
		target.otherReco = null;
		target.neighbourGoods = null;
		target.scrollView = null;
		target.anchorItem = null;
		target.anchorComment = null;
		target.anchorParams = null;
		target.anchorDesc = null;
		target.anchorReco = null;
		target.favBox = null;
		target.descTitle = null;
		target.titleLine = null;
		target.proDescLayout = null;
		target.layoutStroeBar = null;
		target.clickNum = null;
		target.favNum = null;
		target.productQrcode = null;
		target.lblOffPrice = null;
		target.textOriginalType1 = null;
		target.lblOriginalPrice = null;
		target.lblOffType = null;
		target.lblFreight = null;
		target.layoutBigColor = null;
		target.layoutBackColor = null;
		target.cardIsBuy = null;
		target.lblOffStock = null;
		target.lblSoldOutWhite = null;
		target.layoutOff1 = null;
		target.lblOffPrice2 = null;
		target.textOriginalType2 = null;
		target.lblOriginalPrice2 = null;
		target.lblOffType2 = null;
		target.lblFreight2 = null;
		target.layoutBigColor2 = null;
		target.layoutBackColor2 = null;
		target.layoutRight1 = null;
		target.layoutRight2 = null;
		target.bigIsBuy = null;
		target.lblOffStock2 = null;
		target.lblSoldOutWhite2 = null;
		target.layoutOff2 = null;
		target.imgBg = null;
		target.textClose = null;
		target.completionTourists = null;
		target.touristsTips = null;
		target.imgFactory = null;
		target.layoutFactory = null;
		target.imgHisPurchase = null;
		target.layoutHisPurchase = null;
		target.imgPurchase = null;
		target.layoutPurchase = null;
		target.imgFav = null;
		target.imgStore = null;
		target.layoutStore = null;
		target.recoLayout = null;
		target.neiborLayout = null;
		target.nodetail = null;
		target.layoutContactSmall = null;
		target.addToCart = null;
		target.buyNow = null;
		target.viewUserBar = null;
		target.editBottom = null;
		target.proTitleLayout = null;

		// Each of the seventeen listeners captured the page, so removing them stops a retained
		// view from keeping the page alive and stops a late click from calling onViewClicked on an
		// unbound page.
		btnBackView.setOnClickListener(null);
		btnBackView = null;
		cartImageView.setOnClickListener(null);
		cartImageView = null;
		cartLayoutView.setOnClickListener(null);
		cartLayoutView = null;
		moreLayoutView.setOnClickListener(null);
		moreLayoutView = null;
		shareView.setOnClickListener(null);
		shareView = null;
		supportLayoutView.setOnClickListener(null);
		supportLayoutView = null;
		viewAllCommentView.setOnClickListener(null);
		viewAllCommentView = null;
		storeLayoutView.setOnClickListener(null);
		storeLayoutView = null;
		productQrcodeView.setOnClickListener(null);
		productQrcodeView = null;
		textCloseView.setOnClickListener(null);
		textCloseView = null;
		completionTouristsView.setOnClickListener(null);
		completionTouristsView = null;
		touristsTipsView.setOnClickListener(null);
		touristsTipsView = null;
		layoutStoreView.setOnClickListener(null);
		layoutStoreView = null;
		layoutContactSmallView.setOnClickListener(null);
		layoutContactSmallView = null;
		addToCartView.setOnClickListener(null);
		addToCartView = null;
		buyNowView.setOnClickListener(null);
		buyNowView = null;
		editBottomView.setOnClickListener(null);
		editBottomView = null;

		// Done last so that a failure in any earlier step leaves target set; a successful run
		// makes any further unbind call throw at the check above.
		this.target = null;
	}
}
