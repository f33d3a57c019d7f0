/*
 * Shows one product's detail screen: a front ScrollViewFragment loads the product by id or by
 * product number and calls back into this page, which then sets up the bottom bar, the cart badge
 * and two tabs, a photo tab and a tab chosen by product type. onProductBound stores the product
 * data that the click handlers, openBuyPage and the tab switch in onResultLoaded all read, so it
 * has to run before them. When loading fails or the product is off the shelf, onStatusError swaps
 * the content for an error panel and sets loadFailed, which trims the more menu and changes the
 * rule for the message badge. A broadcast receiver, registered in onCreate and released in
 * onDestroy, lets other screens reload the product, close the page, show a share-success dialog or
 * update the message badge.
 */
package com.hx.sobu.ui.productmgr;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.response.productdetailresp.Data;
import com.hx.sobu.data.response.productdetailresp.DetailRule;
import com.hx.sobu.data.response.productdetailresp.Result;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.ProfileGuard;
import com.hx.sobu.ui.general.CompleteUserInfoLauncher;
import com.hx.sobu.ui.message.MyMsgPage;
import com.hx.sobu.ui.settings.NavFeedBackPage;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.specifics.AccessoriesFragment;
import com.hx.sobu.ui.specifics.BaseSpecificFragment;
import com.hx.sobu.ui.specifics.GreyFragment;
import com.hx.sobu.ui.specifics.KnitFragment;
import com.hx.sobu.ui.specifics.LaceFragment;
import com.hx.sobu.ui.specifics.LeatherFragment;
import com.hx.sobu.ui.specifics.MyFragmentPagerAdapter;
import com.hx.sobu.ui.specifics.OtherFragment;
import com.hx.sobu.ui.specifics.WovenFragment;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.ui.trade.FineFabricBuyView;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.callback.ShareCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.WeChatShareHelper;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.slidedetails.SlideDetailsLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScrollViewFragment.ProductDetailListener so the front fragment can hand back the full
 * load result, the bound product and error codes; all button clicks go through the overridden
 * onClick, which first lets the base page handle the view.
 */
public class ProductDetailPage extends Page implements ScrollViewFragment.ProductDetailListener {

    /**
     * Product type codes matched against productData.getType() in onResultLoaded to pick the
     * specifics tab; there is no code 4, so a product of type 4 falls into the default branch and
     * gets no tabs.
     */
    public static final int TYPE_FABRIC = 1;     // 面料类型
    public static final int TYPE_ACCESSORIES = 2;    // 辅料
    public static final int TYPE_GREY = 3;       // 坯布
    public static final int TYPE_KNIT = 5;     // 针织
    public static final int TYPE_WOVEN = 6;       // 梭织
    public static final int TYPE_LACE = 7;     // 蕾丝
    public static final int TYPE_LEATHER = 8;       // 皮革
    public static final int TYPE_OTHER = 9;      // 其他


    private ViewPager viewPager;
    /**
     * Full load result from the front fragment; editProduct passes it on, and shareProduct and
     * isOwner read it, so all three need onResultLoaded to have run.
     */
    private Result result;
    /**
     * Starts from the intent or the saved state and is replaced by the server's pid in
     * onResultLoaded, so a page opened by product number later saves a real id and loads by id
     * when it is recreated.
     */
    private int proId;
    /**
     * Only restored and saved with the instance state; the type parameter of onProductBound
     * shadows it there.
     */
    private int type = 0;
    private TextView editBottom;
    /**
     * Picture handed to the chat page; when empty it is filled from the cover thumbnail on the
     * first chat tap and then kept in the saved state.
     */
    private String picUrl;
    private RelativeLayout moreLayout;
    /**
     * Broadcast action that makes an open detail page reload its product through the front
     * fragment.
     */
    public static final String REFRESH_DETAIL_ACTION = "refresh_detail_action";


    //用来刷新购物车数量
    private TextView cartNum;
    /**
     * Cart count returned by the buy page; it reaches the badge only when the cart animation ends.
     */
    private int cartCount;
    private RelativeLayout cartLayout;//购物车布局
    private TextView cartImage;//点击购物车
    private ImageView cartAnimImg;//加入购物车动画图片
    /**
     * Loaded once in onLoadState; its end listener hides cartAnimImg and writes cartCount to the
     * badge.
     */
    private Animation cartAnim;

    /**
     * Registered for four actions in onCreate; it has to be unregistered in onDestroy, because a
     * receiver still registered when the activity is destroyed is leaked.
     */
    MyBroadcastReceiver receiver;
    private ArrayList<Integer> selectedIds;
    /**
     * Request code for the edit page started by editProduct; an OK result reloads the product.
     */
    private final static int REQUEST_REFRESH = 1;
    /**
     * Product number used for loading when no id is given; in that case the front fragment also
     * gets fromType and fromUser from the intent.
     */
    private String proNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_pg);
        // onLoadState looks up views in the layout, so setContentView must come first; onLoadState
        // may call finish() when neither an id nor a number is given, and the receiver is still
        // registered below and later released in onDestroy.
        onLoadState(savedInstanceState);
        receiver = new MyBroadcastReceiver();
        // Listens for refresh, close (switch_to_audit), share success and message badge updates;
        // MyBroadcastReceiver handles each action.
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_DETAIL_ACTION);
        filter.addAction("switch_to_audit");
        filter.addAction("share_succeed");
        filter.addAction("refresh_pg_red");
        registerReceiver(receiver, filter);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    private SlideDetailsLayout slideDetails;

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        // Runs on every creation: when savedInstanceState is present the values come from it,
        // otherwise from the launching intent, and both branches must set the same fields.
        super.initView();
        findViewById(R.id.viewUserBar).setVisibility(View.VISIBLE);
        cartNum = (TextView) findViewById(R.id.cart_num);
        // When true, showMoreMenu gets no share callback.
        editToShelve = getIntent().getBooleanExtra("edit_to_shelve", false);
        // Reset so that onResume and showMoreMenu use the normal badge and menu rules until
        // onStatusError reports a failure.
        loadFailed = false;
        selectedIds = new ArrayList<>();
        // These keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            favChanged = savedInstanceState.getBoolean("isFavChange", false);
            proId = savedInstanceState.getInt("proid", 0);
            proNum = savedInstanceState.getString("pro_num");
            type = savedInstanceState.getInt("type", 0);
            picUrl = savedInstanceState.getString("pic");
            noEdit = savedInstanceState.getBoolean("noedit", false);
            orderNum = savedInstanceState.getString("order_num");
            isEditor = savedInstanceState.getBoolean("is_editor", false);
            requestId = "";
            requestId = savedInstanceState.getString("requestId");
            serverId = "";
            serverId = savedInstanceState.getString("serverId");
            isOfferDetail = savedInstanceState.getBoolean("is_offer_detail", false);
        } else {
            requestId = "";
            requestId = getIntent().getStringExtra("requestId");
            serverId = "";
            serverId = getIntent().getStringExtra("serverId");
            favChanged = false;
            proId = getIntent().getIntExtra("proid", 0);
            proNum = getIntent().getStringExtra("pro_num");
            picUrl = getIntent().getStringExtra("pic");
            noEdit = getIntent().getBooleanExtra("noedit", false);
            orderNum = getIntent().getStringExtra("order_num");
            isEditor = getIntent().getBooleanExtra("is_editor", false);
            isOfferDetail = getIntent().getBooleanExtra("is_offer_detail", false);
        }
        findViewById(R.id.layoutStroeBar).setVisibility(View.GONE);//隐藏商铺

        //跳转到更多页面
        moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(this);
        // A no_nav extra hides the more button, so the popup menu and its entries cannot be
        // reached from this page.
        if (getIntent().getBooleanExtra("no_nav", false)) {
            moreLayout.setVisibility(View.GONE);
        }
        cartAnimImg = (ImageView) findViewById(R.id.cart_anim_img);
        cartImage = (TextView) findViewById(R.id.cart_image);
        cartLayout = (RelativeLayout) findViewById(R.id.cart_layout);

        editBottom = (TextView) findViewById(R.id.edit_bottom);
        cartImage.setOnClickListener(this);//点击购物车
        findViewById(R.id.layoutPhone).setOnClickListener(this);
        // With noedit the edit button is hidden and no listener is attached; onResultLoaded and
        // onProductBound may still change its visibility later.
        if (noEdit) {
            editBottom.setVisibility(View.GONE);
        } else {
            editBottom.setOnClickListener(this);
        }
        // This needs either a positive id or a product number. Both are kept in the instance
        // state.
        if (proId <= 0 && proNum == null) {
            Toast.makeText(this, "产品错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // These buttons get listeners only on the loadable path; when the page finishes early
            // none of them are wired.
            findViewById(R.id.imgChat).setOnClickListener(this);
            findViewById(R.id.imgStore).setOnClickListener(this);
            findViewById(R.id.layoutContactSmall).setOnClickListener(this);
            findViewById(R.id.buy_now).setOnClickListener(this);//立即购买的按钮
            findViewById(R.id.add_to_cart).setOnClickListener(this);

            slideDetails = (SlideDetailsLayout) findViewById(R.id.slidedetails);
            // The title bar fades with the detail panel: CLOSE makes the bar and the title fully
            // transparent (alpha 0), OPEN makes the bar opaque white and the title opaque grey
            // 66,66,66.
            slideDetails.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
                @Override
                public void onStatusChanged(SlideDetailsLayout.Status status) {
                    switch (status) {
                        case CLOSE:
                            findViewById(R.id.layoutTitleBar).setBackgroundColor(Color.argb(0, 255,
                                    255, 255));
                            ((TextView) findViewById(R.id.lblTitle)).setTextColor(Color.argb(0, 66,
                                    66, 66));
                            break;
                        case OPEN:
                            findViewById(R.id.layoutTitleBar).setBackgroundColor(Color.argb(255,
                                    255, 255, 255));
                            ((TextView) findViewById(R.id.lblTitle)).setTextColor(Color.argb(255,
                                    66, 66, 66));
                            break;
                        default:
                            break;
                    }
                }
            });
            FragmentManager fm = getSupportFragmentManager();
            // Any non-zero id is used for loading, even when a number is also given; only a zero
            // id takes the number path, which also passes fromType and fromUser.
            if (proId != 0) {
                fm.beginTransaction().replace(R.id.slidedetails_front, ScrollViewFragment.newInstance(proId, requestId, serverId)).commit();
            } else {
                int fromType = getIntent().getIntExtra("fromType", 0);
                int fromUser = getIntent().getIntExtra("fromUser", 0);
                fm.beginTransaction().replace(R.id.slidedetails_front, ScrollViewFragment.newInstance(proNum, fromType, fromUser, requestId, serverId)).commit();
            }
            // Starts in the CLOSE look, so the bar matches the listener's closed state before any
            // slide happens.
            findViewById(R.id.layoutTitleBar).setBackgroundColor(Color.argb(0, 255, 255, 255));
            ((TextView) findViewById(R.id.lblTitle)).setTextColor(Color.argb(0, 66, 66, 66));


            //购物车动画效果
            cartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
            cartAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cartAnimImg.setVisibility(View.INVISIBLE);
                    // The count is applied here, after the flying image finishes, so the badge
                    // changes only once the animation lands; a count of zero hides the badge.
                    cartNum.setText(cartCount + "");
                    cartNum.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
                }
            });
        }
    }


    // 加入购物车请求码
    private final static int REQ_ADD_CART = 2000;
    // 编辑下架
    boolean editToShelve;

    /**
     * Only restored and saved with the instance state.
     */
    private boolean favChanged;

    @Override
    protected void onResume() {
        super.onResume();
        // Badge rule while the product is loaded: it is hidden (INVISIBLE) only when no relaunch
        // is pending and both the feedback and the online service entries have been opened once;
        // every other case shows it. After a failure the badge keeps what onStatusError set.
        if (!loadFailed) {
            findViewById(R.id.msg_nav_more).setVisibility(
                    (!App.getInstance().isRelaunchPending() && EventTracker.getBoolean(this, "com.hx.sobu.nav_feedback") && EventTracker.getBoolean(this, "com.hx.sobu.nav_onlineservice") ? View.INVISIBLE : View.VISIBLE));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act; a cancelled buy or edit page changes nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD_CART:
                    // The buy page returns the new cart count in cart_num; it is stored now and
                    // shown by the animation end listener.
                    cartCount = data.getIntExtra("cart_num", 0);
                    cartAnimImg.setVisibility(View.VISIBLE);
                    cartAnimImg.startAnimation(cartAnim);
                    break;
                case REQUEST_REFRESH:
                    // Relies on the first fragment the manager lists being the front
                    // ScrollViewFragment added in onLoadState; reloading it runs the load
                    // callbacks of this page again.
                    ScrollViewFragment sf = (ScrollViewFragment) getSupportFragmentManager().getFragments().get(0);
                    sf.loadProductDetail();
                    break;
                case 13:
                    findViewById(R.id.tourists_tips).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected boolean isThemeEnabled() {
        return true;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // These two cases fire only after the chat or buy branch has shown the tourist tips
            // panel and attached this listener to its buttons.
            case R.id.text_close:
                findViewById(R.id.tourists_tips).setVisibility(View.GONE);
                break;
            case R.id.completion_tourists:
                EventTracker.onEvent(ProductDetailPage.this, "CompleteUserInfo", "Alert");
                CompleteUserInfoLauncher.startCompleteUserInfo(ProductDetailPage.this);
                break;
            case R.id.cart_image:// 跳转到购物车列表
                EventTracker.onEvent(pageContext, "ProductDetail", "ShoppingCart");
                Intent intent = new Intent(ProductDetailPage.this, CartPage.class);
                intent.putExtra("is_cash", true);
                startActivity(intent);
                break;
            case R.id.more_layout:
                // Built here but run only when a non-owner taps share in the menu; it does nothing
                // until productData is bound, and it fills the share page from the product's share
                // link and cover thumbnail, both resolved against the product host.
                ShareCallback shareCallback = new ShareCallback() {
                    @Override
                    public void onShare() {
                        if (productData != null) {
                            if (productData.getUserId() == AppSession.currentUser.getUid()) {
                                EventTracker.onEvent(pageContext, "ProductDetail", "Share_Self");
                            } else {
                                EventTracker.onEvent(pageContext, "ProductDetail", "Share");
                            }
                            String title = productData.getUsername() + "上传新品了";
                            String content = productData.getName();
                            Intent intent = new Intent(ProductDetailPage.this, ShareView.class);
                            intent.putExtra("title", title);
                            intent.putExtra("content", content);
                            intent.putExtra("url", UrlUtils.resolveUrl(productData.getShareLink(), AppConstants.HOST_URL_PRO_WASH));
                            intent.putExtra("bitmap", UrlUtils.resolveUrl(productData.getCoverThumbImg(), AppConstants.HOST_URL_PRO_WASH));
                            startActivity(intent);
                        }
                    }
                };
                // With editToShelve the menu gets no callback and so does not reveal the share
                // entry.
                showMoreMenu(v, editToShelve ? null : shareCallback);
                break;
            case R.id.edit_bottom:
                EventTracker.onEvent(pageContext, "ProductDetail", "Edit");
                // A non-empty detail rule list blocks editing with a toast; only a missing or
                // empty list opens the edit page.
                if (productData.getDetailRuleList() != null && productData.getDetailRuleList().size() > 0) {
                    Toast.makeText(ProductDetailPage.this, "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
                } else {
                    editProduct();
                }
                break;
            case R.id.layoutPhone:
                ContactUtils.callPhone(this, AppSession.currentUser.getService_tel());
                break;
            case R.id.imgStore:
                EventTracker.onEvent(pageContext, "ProductDetail", "Shop");
                Intent it = new Intent(ProductDetailPage.this, StorePage.class);
                // Reads productData, so the store page opens for the bound product's owner.
                int uid = productData.getUserId();
                //进入商铺页面
                it.putExtra("uid", uid);
                startActivity(it);
                break;
            case R.id.imgChat:
            case R.id.layoutContactSmall:
                EventTracker.onEvent(pageContext, "ProductDetail", "Chat");
                // Tourist accounts (is_tourist 1) only see the tips panel; other users must pass
                // ProfileGuard.ensureProfileComplete before the chat page opens.
                if (AppSession.currentUser.getIs_tourist() == 1) {
                    findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
                    findViewById(R.id.text_close).setOnClickListener(this);
                    findViewById(R.id.completion_tourists).setOnClickListener(this);
                    findViewById(R.id.tourists_tips).setOnClickListener(this);
                } else {
                    if (ProfileGuard.ensureProfileComplete(this)) {
                        Intent intent1 = new Intent(this, ChatPage.class);
                        intent1.putExtra("oid", productData.getUserId());
                        intent1.putExtra("oname", productData.getUsername());
                        intent1.putExtra("role", productData.getRole());
                        intent1.putExtra("type", 2);
                        intent1.putExtra("kind", productData.getType());
                        // Falls back to the cover thumbnail and stores it in picUrl, so later
                        // chats and the saved state reuse it.
                        if (picUrl == null || picUrl.length() <= 0)
                            picUrl = productData.getCoverThumbImg();
                        intent1.putExtra("pic", picUrl);
                        intent1.putExtra("head", productData.getPortrait());
                        intent1.putExtra("pid", proId);
                        intent1.putExtra("name", productData.getName());
                        //获得单价加单位信息并加以保存
                        intent1.putExtra("other", productData.getPrice() + productData.getUnit());
                        startActivity(intent1);
                    }
                }
                break;
            // For tourists, buy now shows the tips panel and stops; for other users there is no
            // break, so control falls into the add_to_cart case, which logs that event as well and
            // sets addToCart from the clicked view's id.
            case R.id.buy_now:
                EventTracker.onEvent(pageContext, "ProductDetail", "Buy");
                if (AppSession.currentUser.getIs_tourist() == 1) {
                    findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
                    findViewById(R.id.text_close).setOnClickListener(this);
                    findViewById(R.id.completion_tourists).setOnClickListener(this);
                    findViewById(R.id.tourists_tips).setOnClickListener(this);
                    break;
                }
            case R.id.add_to_cart:
                EventTracker.onEvent(pageContext, "ProductDetail", "AddToShoppingCart");
                // buy_now means a direct purchase (addToCart false); the flag reaches the buy page
                // as is_car.
                if (v.getId() == R.id.buy_now) {
                    addToCart = false;
                } else {
                    addToCart = true;
                }

                // A zero or empty cut price together with card ship type 2 sends the user straight
                // to DealPage instead of the buy sheet. For example, cutPrice "0" with
                // cardShipType "2" goes to DealPage, while "0.0" with ship type 1, or "12.5" with
                // any type, goes to openBuyPage. The cut price is compared as text, so only "0.0",
                // "0" and "" count as zero here.
                if ((productData.getCutPrice().equals("0.0") || productData.getCutPrice().equals("0") || productData.getCutPrice().equals("")) && Integer.valueOf(productData.getCardShipType()).intValue() == 2) {
                    Intent dealIntent = new Intent(this, DealPage.class);
                    dealIntent.putExtra("type", 2);
                    dealIntent.putExtra("sellid", productData.getUserId());
                    dealIntent.putExtra("pOrderType", 1);
                    dealIntent.putExtra("order_type", 1);
                    // The product id fills both fid and pid.
                    dealIntent.putExtra("fid", proId);
                    dealIntent.putExtra("pid", proId);
                    dealIntent.putExtra("order_num", orderNum);
                    dealIntent.putExtra("order_source", 6);
                    startActivity(dealIntent);
                } else {
                    openBuyPage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only these values survive recreation. Keep the keys in step with onLoadState.
        outState.putInt("proid", proId);
        outState.putString("pro_num", proNum);
        outState.putString("order_num", orderNum);
        outState.putBoolean("is_editor", isEditor);
        outState.putBoolean("is_offer_detail", isOfferDetail);
        outState.putInt("type", type);
        outState.putString("pic", picUrl);
        outState.putBoolean("noedit", noEdit);
        outState.putBoolean("isFavChange", favChanged);
        outState.putString("requestId", requestId);
        outState.putString("serverId", serverId);

    }

    private boolean loadFailed;

    @Override
    public void onResultLoaded(Result result) {
        // Stores the full result and replaces proId with the server's pid, which the chat,
        // feedback and buy pages then receive.
        this.result = result;
        proId = result.getData().getPid();
        Log.e("mProId",proId + "");
        // The delStatus checks run in order and later ones override earlier visibility: 6 shows
        // the edit button and 5 hides it; then, for a page not opened from the system or manage
        // screens, statuses 3 to 6 switch to the off-shelf error panel.
        if (result.getData().getDelStatus() == 6) {
            editBottom.setVisibility(View.VISIBLE);
            findViewById(R.id.layoutStroeBar).setVisibility(View.GONE);
        }
        if (result.getData().getDelStatus() == 5) {
            editBottom.setVisibility(View.GONE);
        }
        // Opened from a system or manage page, off-shelf statuses still show the product. Example:
        // delStatus 4 for the owner from a system page skips this block, and the check further
        // down shows the edit button.
        if (!getIntent().getBooleanExtra("is_frome_system", false) && !getIntent().getBooleanExtra("is_manage_page", false)) {
            if (result.getData().getDelStatus() == 3
                    || result.getData().getDelStatus() == 4
                    || result.getData().getDelStatus() == 5
                    || result.getData().getDelStatus() == 6) {
                onStatusError(AppConstants.STATUS_OFF_SHELF);
                editBottom.setVisibility(View.GONE);
                findViewById(R.id.layoutStroeBar).setVisibility(View.GONE);
            }
        }
        // Opened from a list, the owner sees neither the edit button nor the store bar.
        if (getIntent().getBooleanExtra("is_from_list", false)) {
            if (AppSession.currentUser.getUid() == result.getData().getUserId()) {
                editBottom.setVisibility(View.GONE);
                findViewById(R.id.layoutStroeBar).setVisibility(View.GONE);
            }
        }
        if (getIntent().getBooleanExtra("is_frome_system", false)) {
            if (AppSession.currentUser.getUid() == result.getData().getUserId()) {
                if (result.getData().getDelStatus() == 4 || result.getData().getDelStatus() == 6) {
                    editBottom.setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutStroeBar).setVisibility(View.GONE);
                }
            }
        }

        // Seeds the cart badge from the server count; later updates come from the buy page result.
        int cartNumValue = this.result.getData().getCartNum();
        cartNum.setText(cartNumValue + "");
        cartNum.setVisibility(cartNumValue > 0 ? View.VISIBLE : View.GONE);


        viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // The tabs follow the pager, which gets a photo tab built from the full result and a
        // specifics tab built from productData.
        tabLayout.setupWithViewPager(viewPager);
        List<android.support.v4.app.Fragment> fragmentList = new ArrayList<>();
        PhotoFragment photoFragment = PhotoFragment.newInstance(result);
        BaseSpecificFragment specificFragment = null;

        // Reads productData, which onProductBound sets, so that callback must have run before this
        // one; an unknown type shows a toast and returns before the adapter is set, which leaves
        // the pager empty.
        switch (productData.getType()) {
            case TYPE_FABRIC:
                specificFragment = com.hx.sobu.ui.specifics.FabricFragment.newInstance(productData);
                break;
            case TYPE_ACCESSORIES:
                specificFragment = AccessoriesFragment.newInstance(productData);
                break;
            case TYPE_GREY:
                specificFragment = GreyFragment.newInstance(productData);
                break;
            case TYPE_KNIT:
                specificFragment = KnitFragment.newInstance(productData);
                break;
            case TYPE_WOVEN:
                specificFragment = WovenFragment.newInstance(productData);
                break;
            case TYPE_LACE:
                specificFragment = LaceFragment.newInstance(productData);
                break;
            case TYPE_LEATHER:
                specificFragment = LeatherFragment.newInstance(productData);
                break;
            case TYPE_OTHER:
                specificFragment = OtherFragment.newInstance(productData);
                break;
            default:
                Toast.makeText(this, "产品类型不正确", Toast.LENGTH_SHORT).show();
                return;
        }

        fragmentList.add(photoFragment);
        fragmentList.add(specificFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, pageContext);
        viewPager.setAdapter(adapter);
    }

    private Data productData;
    /**
     * When set, each onProductBound call opens the buy page right away.
     */
    private boolean isOfferDetail;

    @Override
    public void onProductBound(Data data, int type, int status, int cart_status) {
        productData = data;
        // Owners see no cart or store bar, and the edit button only when is_editor was passed;
        // other users get the cart and the store bar.
        if (Integer.valueOf(data.getUserId()) == AppSession.currentUser.getUid()) {
            if (isEditor) {
                editBottom.setVisibility(View.VISIBLE);
            } else {
                editBottom.setVisibility(View.GONE);
            }
            findViewById(R.id.layoutStroeBar).setVisibility(View.GONE);
            cartLayout.setVisibility(View.GONE);
        } else {
            cartLayout.setVisibility(View.VISIBLE);
            editBottom.setVisibility(View.GONE);
            findViewById(R.id.layoutStroeBar).setVisibility(View.VISIBLE);
            // buyIsTrue 1 enables buy now and add to cart; any other value leaves buy now shown
            // but greyed and disabled, and hides add to cart.
            if (data.getBuyIsTrue() == 1) {
                findViewById(R.id.layoutContactSmall).setVisibility(View.VISIBLE);
                findViewById(R.id.buy_now).setVisibility(View.VISIBLE);//立即购买显示
                findViewById(R.id.imgChat).setVisibility(View.GONE);//聊天隐藏
                findViewById(R.id.add_to_cart).setVisibility(View.VISIBLE);

            } else {
                findViewById(R.id.layoutContactSmall).setVisibility(View.VISIBLE);
                findViewById(R.id.buy_now).setVisibility(View.VISIBLE);//立即购买显现
                findViewById(R.id.buy_now).setBackgroundColor(getResources().getColor(R.color.hit));//背景变灰
                findViewById(R.id.buy_now).setEnabled(false);// 点击不可用
                findViewById(R.id.imgChat).setVisibility(View.GONE);
                findViewById(R.id.add_to_cart).setVisibility(View.GONE);
            }
            findViewById(R.id.layoutStore).setVisibility(View.VISIBLE);
        }
        //将无权购买状态，添加到购物车也隐藏
        if (data.getBuyIsTrue() == 1) {

            // Even with buy rights, status 8 together with cart_status 8 hides add to cart; status
            // 8 with cart_status 0 keeps it.
            if (status == 8 && cart_status == 8) {
                findViewById(R.id.add_to_cart).setVisibility(View.GONE);
            } else {
                findViewById(R.id.add_to_cart).setVisibility(View.VISIBLE);
            }

        } else {
            findViewById(R.id.add_to_cart).setVisibility(View.GONE);
        }


        //产品价格含字母或为空时，立即购买不可用
        if (type == 0) {
            // Only checked when the fragment passes type 0; the pattern matches any ASCII letter,
            // so "12.5" leaves buying enabled, while "USD12" or an empty price disables buy now.
            if (data.getPrice().matches(".*[a-zA-Z]+.*") || TextUtils.isEmpty(data.getPrice())) {
                findViewById(R.id.layoutContactSmall).setVisibility(View.GONE);
                findViewById(R.id.imgChat).setVisibility(View.GONE);
                findViewById(R.id.layoutContactSmall).setVisibility(View.VISIBLE);
                findViewById(R.id.buy_now).setVisibility(View.VISIBLE);//立即购买显现
                findViewById(R.id.buy_now).setEnabled(false);// 点击不可用
                findViewById(R.id.buy_now).setBackgroundColor(getResources().getColor(R.color.hit));//背景变灰
            }
        }


        //获取产品图片
        ImageLoader.displayImage(this, cartAnimImg, UrlUtils.toUri(data.getCoverImg(), AppConstants.HOST_URL_PRO_WASH), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        // Runs after binding so productData is ready; it fires on each bind, including reloads
        // from a refresh broadcast.
        if (isOfferDetail) {
            openBuyPage();
        }
    }


    @Override
    public void onStatusError(int status_code) {
        slideDetails.setVisibility(View.INVISIBLE);

        findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());
        ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
        ((TextView) findViewById(R.id.lblEmpty)).setText("数据请求失败!");
        findViewById(R.id.imgLoading).setVisibility(View.GONE);
        findViewById(R.id.lblTitle).setVisibility(View.INVISIBLE);
        editBottom.setVisibility(View.INVISIBLE);
        if (AppConstants.STATUS_TOO_FREQUENT == status_code) {
            ((ImageView) findViewById(R.id.imgEmpty))
                    .setImageResource(R.drawable.common_ico_rest);
            ((TextView) findViewById(R.id.lblEmpty)).setText("您当前操作过于频繁!");
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        } else if (AppConstants.STATUS_OFF_SHELF == status_code) {
            ((ImageView) findViewById(R.id.imgEmpty))
                    .setImageResource(R.drawable.common_ico_delete);
            ((TextView) findViewById(R.id.lblEmpty)).setText("该产品已下架!");
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        } else if (AppConstants.STATUS_DELETED == status_code) {
            ((ImageView) findViewById(R.id.imgEmpty))
                    .setImageResource(R.drawable.common_ico_delete);
            ((TextView) findViewById(R.id.lblEmpty)).setText("该产品已删除!");
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        } else if (AppConstants.STATUS_USER_LOCKED == status_code) {
            ((ImageView) findViewById(R.id.imgEmpty))
                    .setImageResource(R.drawable.common_ico_locked);
            ((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        }
        // Set after the panel changes; from now on onResume leaves the badge alone and
        // showMoreMenu drops the feedback and share entries.
        loadFailed = true;
        // In the failed state only the online service flag counts: the badge hides when no
        // relaunch is pending and that entry has been opened.
        findViewById(R.id.msg_nav_more).setVisibility(
                (!App.getInstance().isRelaunchPending() && EventTracker.getBoolean(this, "com.hx.sobu.nav_onlineservice") ? View.INVISIBLE : View.VISIBLE));
    }

    /**
     * 编辑
     */
    private void editProduct() {
        // The edit page gets the whole result under RESULT_DATA and is started for
        // REQUEST_REFRESH, so an OK result there reloads this page.
        EventTracker.onEvent(pageContext, "ProductDetail", "Edit_All");
        Intent intent = new Intent(this, AddProPhotoPage.class);
        intent.putExtra("EDIT_PRO", true);
        intent.putExtra("RESULT_DATA", result);
        startActivityForResult(intent, REQUEST_REFRESH);
    }

    /**
     * Builds a new popup on each call, anchored under v and raised 20 px; the tip dots mark
     * entries not yet opened by reading the nav_feedback and nav_onlineservice flags from
     * EventTracker, and the service and feedback entries recompute the page badge after setting
     * their flag.
     */
    public void showMoreMenu(View v, ShareCallback callback) {

        View contentView = getLayoutInflater().inflate(R.layout.corner_nav_pop, null);
        final TextView msgText = (TextView) contentView.findViewById(R.id.msg_stub2_tip_dot);
        TextView textMsg = (TextView) contentView.findViewById(R.id.msg_text);
        TextView textHome = (TextView) contentView.findViewById(R.id.nav_home);
        final TextView textService = (TextView) contentView.findViewById(R.id.nav_service);
        TextView textShare = (TextView) contentView.findViewById(R.id.nav_share);

        final TextView feedBackText = (TextView) contentView.findViewById(R.id.nav_feedback);
        View view_line = contentView.findViewById(R.id.feedback_line);

        // 声明一个PopupWindow
        final PopupWindow popup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // 点击外面的控件也可以使得PopUpWindow dimiss
        popup.setTouchable(true);

        // Together with the background drawable set below, touches outside the popup dismiss it.
        popup.setOutsideTouchable(true);

        // 设置一个ColorDrawable为透明背景
        popup.setBackgroundDrawable(new ColorDrawable(0));

        popup.showAsDropDown(v, 0, -20);

        // The message dot in the menu follows the app's relaunch-pending flag.
        msgText.setVisibility(App.getInstance().isRelaunchPending() ? View.VISIBLE : View.INVISIBLE);
        feedBackText.setVisibility(View.VISIBLE);
        view_line.setVisibility(View.VISIBLE);
        // The share entry and its divider become visible only when a callback is given.
        if (callback != null) {
            textShare.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.share_line).setVisibility(View.VISIBLE);
        }

        if (loadFailed) {
            // 该产品信息加载失败后，没有"反馈"和"分享"这两个按钮
            feedBackText.setVisibility(View.GONE);
            contentView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.GONE);
            textShare.setVisibility(View.GONE);
            findViewById(R.id.msg_nav_more).setVisibility(
                    (!App.getInstance().isRelaunchPending() && EventTracker.getBoolean(this, "com.hx.sobu.nav_onlineservice") ? View.INVISIBLE : View.VISIBLE));
        } else {
            // The feedback dot shows until the feedback entry has been opened once.
            if (!EventTracker.getBoolean(this, "com.hx.sobu.nav_feedback")) {
                contentView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.VISIBLE);

            } else {
                contentView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.GONE);
            }
            findViewById(R.id.msg_nav_more).setVisibility(
                    (!App.getInstance().isRelaunchPending() && EventTracker.getBoolean(this, "com.hx.sobu.nav_feedback") && EventTracker.getBoolean(this, "com.hx.sobu.nav_onlineservice") ? View.INVISIBLE : View.VISIBLE));
        }

        if (!EventTracker.getBoolean(this, "com.hx.sobu.nav_onlineservice")) {
            contentView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
        }
        textShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Owners share straight to the WeChat timeline without closing the popup; other
                // users close it and run the callback, which opens the share page.
                if (isOwner()) {
                    shareProduct();
                } else {
                    new DBUtil(ProductDetailPage.this);
                    popup.dismiss();
                    callback.onShare();
                }
            }
        });

        textMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.onEvent(ProductDetailPage.this, "Global", "Message");
                new DBUtil(ProductDetailPage.this);
                popup.dismiss();
                startActivity(new Intent(ProductDetailPage.this, MyMsgPage.class));
            }
        });

        textHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.onEvent(ProductDetailPage.this, "Global", "Index");
                new DBUtil(ProductDetailPage.this);
                popup.dismiss();
                // CLEAR_TOP brings back a home page already in the back stack and removes the
                // pages above it; this page also finishes itself.
                Intent intent = new Intent(pageContext, HomePage.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                sendBroadcast(new Intent("tohome"));//发送广播使首页跳转至首页
            }
        });
        //客服
        textService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                EventTracker.onEvent(ProductDetailPage.this, "Global", "CustomServiceOnline");
                new DBUtil(ProductDetailPage.this);
                popup.dismiss();
                // Marks online service as seen, so its dot, and the page badge once feedback is
                // also seen, stay hidden; then opens the customer service chat built by
                // MQIntentBuilder with the session's client info.
                contentView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
                EventTracker.putBoolean(ProductDetailPage.this, "com.hx.sobu.nav_onlineservice", true);
                findViewById(R.id.msg_nav_more).setVisibility(
                        (!App.getInstance().isRelaunchPending() && EventTracker.getBoolean(ProductDetailPage.this, "com.hx.sobu.nav_feedback") && EventTracker.getBoolean(ProductDetailPage.this,
                                "com.hx.sobu.nav_onlineservice") ? View.INVISIBLE : View.VISIBLE));
                MQIntentBuilder intentBuilder = new MQIntentBuilder(ProductDetailPage.this);
                intentBuilder.setClientInfo(AppSession.extraParams);
                Intent intent = intentBuilder.build();
                startActivity(intent);
            }


        });


        //反馈意见
        feedBackText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DBUtil(ProductDetailPage.this);
                EventTracker.onEvent(pageContext, "ProductDetail", "FeedBack");
                popup.dismiss();
                // Same pattern as the service entry, for the feedback flag; the feedback page gets
                // info_type 2 and the product's thumbnail, name and id.
                contentView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.GONE);
                EventTracker.putBoolean(ProductDetailPage.this, "com.hx.sobu.nav_feedback", true);
                findViewById(R.id.msg_nav_more).setVisibility(
                        (!App.getInstance().isRelaunchPending() && EventTracker.getBoolean(ProductDetailPage.this, "com.hx.sobu.nav_feedback") && EventTracker.getBoolean(ProductDetailPage.this,
                                "com.hx.sobu.nav_onlineservice") ? View.INVISIBLE : View.VISIBLE));
                Intent intent = new Intent(ProductDetailPage.this, NavFeedBackPage.class);
                intent.putExtra("info_type", 2);
                intent.putExtra("pic", productData.getCoverThumbImg());
                intent.putExtra("remark", productData.getName());
                intent.putExtra("public_id", proId);
                startActivity(intent);
            }
        });

    }

    private String requestId;
    private String serverId;

    /**
     * Collects up to 8 thumbnails plus the QR code image, then shares the product's share link to
     * the WeChat timeline with the product name as both title and description. Only the first
     * image is sent: with 10 photos the list holds 9 entries and the first thumbnail is used; with
     * no photos only the QR image remains and is used.
     */
    private void shareProduct() {
        String title = result.getData().getName();
        String longUrl = result.getData().getShareLink();
        List<String> images = new ArrayList<>();
        String thumbImagePre;
        //获取图片产品详情页的图片保存到集合中
        int surplus = Math.min(result.getImglist().size(), 8);
        for (int i = 0; i < surplus; i++) {
            thumbImagePre = result.getImglist().get(i).getThumbImg();
            images.add(thumbImagePre);
        }
        images.add(AppConstants.HOST_URL_PRO_WASH + result.getData().getProQrcode());
        //分享时获取产品名称
        String desc = title;
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在准备分享……");

        String shareImg = "";
        if (!DataUtils.isListEmpty(images)){
            shareImg = images.get(0);
        }
        // Uses the WeChat app id held in AppSession.
        WeChatShareHelper weChatShareHelper = new WeChatShareHelper(this, AppSession.wechatAppId);
        weChatShareHelper.shareWebpageToTimeline(title, desc, longUrl, shareImg);
    }

    private boolean isOwner() {
        // Compares the product owner with the signed-in user; needs result from onResultLoaded.
        return result.getData().getUserId() == AppSession.currentUser.getUid();
    }

    // 处理刷新、关闭、分享成功和消息红点广播
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action and any action not listed below are ignored.
            final String action = intent.getAction();
            if (action != null) {
                if (action.equals(REFRESH_DETAIL_ACTION)) {// 刷新该详情页
                    // Relies on the same first-fragment order as the REQUEST_REFRESH result.
                    ScrollViewFragment sf = (ScrollViewFragment) getSupportFragmentManager().getFragments().get(0);
                    sf.loadProductDetail();

                } else if (action.equals("switch_to_audit")) {// 关闭本页
                    finish();


                } else if (action.equals("share_succeed")) {//分享
                    // Added without a container, so it shows as a dialog; commitAllowingStateLoss
                    // lets the commit go through even after the page has saved its state, where a
                    // plain commit would throw.
                    ShareSucceedFragment fragment = new ShareSucceedFragment();
                    FragmentTransaction transaction = getSupportFragmentManager()
                            .beginTransaction();
                    transaction.add(fragment, "loading");
                    transaction.commitAllowingStateLoss();
                } else if (action.equals("refresh_pg_red")) {

                    // Shows the unread count on the more button's badge, or hides the badge when
                    // the count is zero.
                    if (AppSession.currentUser.getMsg_red_count() > 0) {
                        ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
                        findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                    } else {

                        findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                    }

                }
            }

        }

    }

    // 分享成功
    public static class ShareSucceedFragment extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Drops the title and makes the window background transparent, so only the inflated
            // layout shows.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            final View view = inflater.inflate(R.layout.share_succeed_dialog, container);

            // Closes itself after 2000 ms; the Handler is bound to the looper of the thread
            // running onCreateView, which is the main thread.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 2000);
            return view;
        }
    }

    /**
     * Passed on to DealPage and to the buy page.
     */
    private String orderNum = "";
    private boolean noEdit = false;
    private boolean isEditor = false;

    private boolean addToCart;//是否是添加到购物车，默认否

    /**
     * Opens the buy sheet with the three base prices, swapping in a rule's discounted price
     * wherever a rule of that type exists; it is started for REQ_ADD_CART, so a returned cart
     * count triggers the cart animation.
     */
    private void openBuyPage() {
        try {
            // Any of the three price strings that is not a plain number makes Double.valueOf
            // throw. The catch at the bottom handles it, so no buy page opens and a short
            // message is shown to the user.
            Double daiPrice = Double.valueOf(productData.getCutPrice());
            Double bigPrice = Double.valueOf(productData.getPrice());
            Double cardPrice = Double.valueOf(productData.getCardPrice());
            Intent dealIntent = new Intent(this, FineFabricBuyView.class);
            dealIntent.putExtra("pid", proId);
            dealIntent.putExtra("sellid", productData.getUserId());
            dealIntent.putExtra("img", UrlUtils.resolveUrl(productData.getCoverImg(), AppConstants.HOST_URL_PRO_WASH));
            dealIntent.putExtra("title", productData.getName());
            dealIntent.putExtra("sampleUnit", productData.getCutUnits());
            dealIntent.putExtra("bigUnit", productData.getUnit());
            dealIntent.putExtra("pOrderType", 1);
            dealIntent.putExtra("inStock", productData.getInStock());
            dealIntent.putExtra("order_num", orderNum);
            dealIntent.putExtra("minOrderNum", productData.getMinOrderNum());
            dealIntent.putExtra("is_car", addToCart);
            // Any card ship type other than 2 adds free 1; a non-numeric value throws and ends in
            // the catch below.
            if (Integer.valueOf(productData.getCardShipType()).intValue() != 2) {
                dealIntent.putExtra("free", 1);
            }
            DetailRule card = null, cut = null, big = null;
            // Only the first two rules are read, each sorted by rule type (1 card, 2 cut, 3 big);
            // other types are skipped, and a later entry of the same type replaces an earlier one.
            // Example: rules of types 2 and 3 give cut and big and leave card null.
            if (productData.getDetailRuleList() != null && productData.getDetailRuleList().size() > 0) {
                if (productData.getDetailRuleList().size() != 1) {
                    if (productData.getDetailRuleList().get(0).getRuleType() == 1) {
                        card = productData.getDetailRuleList().get(0);
                    } else if (productData.getDetailRuleList().get(0).getRuleType() == 2) {
                        cut = productData.getDetailRuleList().get(0);
                    } else if (productData.getDetailRuleList().get(0).getRuleType() == 3) {
                        big = productData.getDetailRuleList().get(0);
                    }
                    if (productData.getDetailRuleList().get(1).getRuleType() == 1) {
                        card = productData.getDetailRuleList().get(1);
                    } else if (productData.getDetailRuleList().get(1).getRuleType() == 2) {
                        cut = productData.getDetailRuleList().get(1);
                    } else if (productData.getDetailRuleList().get(1).getRuleType() == 3) {
                        big = productData.getDetailRuleList().get(1);
                    }
                } else {
                    if (productData.getDetailRuleList().get(0).getRuleType() == 1) {
                        card = productData.getDetailRuleList().get(0);
                    } else if (productData.getDetailRuleList().get(0).getRuleType() == 2) {
                        cut = productData.getDetailRuleList().get(0);
                    } else if (productData.getDetailRuleList().get(0).getRuleType() == 3) {
                        big = productData.getDetailRuleList().get(0);
                    }
                }
            }
            // Without a card rule only the base card price and ship type go out; with one, the
            // rule's discount becomes cardprice and the parsed base price moves to
            // cardOriginalPrice.
            if (card == null) {
                dealIntent.putExtra("cardprice", cardPrice);
                dealIntent.putExtra("cardship", productData.getCardShipType());
            } else {
                dealIntent.putExtra("cardRuleType", card.getRuleType());
                dealIntent.putExtra("cardOriginalPrice", cardPrice);
                dealIntent.putExtra("cardprice", card.getDiscount());
                dealIntent.putExtra("cardstock", card.getStock());
                dealIntent.putExtra("cardshipMent", card.getShipment());
                dealIntent.putExtra("cardShipType", card.getShipType());
                dealIntent.putExtra("card_is_bought", card.getIs_bought());
            }
            // Same swap for the cut sample price: sample holds the rule's discount and
            // cutOriginalPrice the parsed base price.
            if (cut == null) {
                dealIntent.putExtra("sample", daiPrice);
            } else {
                dealIntent.putExtra("cutRuleType", cut.getRuleType());
                dealIntent.putExtra("cutOriginalPrice", daiPrice);
                dealIntent.putExtra("sample", cut.getDiscount());
                dealIntent.putExtra("samplestock", cut.getStock());
                dealIntent.putExtra("limitNum", cut.getLimitNum());
                dealIntent.putExtra("shipMent", cut.getShipment());
                dealIntent.putExtra("cutShipType", cut.getShipType());
                dealIntent.putExtra("moq", cut.getMoq());
                dealIntent.putExtra("sample_is_bought", cut.getIs_bought());
            }
            // Both the cut and the big rule write shipMent; the big rule is applied last, so when
            // both are present the big rule's shipment is sent.
            if (big == null) {
                dealIntent.putExtra("big", bigPrice);
            } else {
                dealIntent.putExtra("bigRuleType", big.getRuleType());
                dealIntent.putExtra("bigOriginalPrice", bigPrice);
                dealIntent.putExtra("big", big.getDiscount());
                dealIntent.putExtra("bigstock", big.getStock());
                dealIntent.putExtra("shipMent", big.getShipment());
                dealIntent.putExtra("bigShipType", big.getShipType());
                dealIntent.putExtra("big_is_bought", big.getIs_bought());
            }
            startActivityForResult(dealIntent, REQ_ADD_CART);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "价格信息有误，无法购买", Toast.LENGTH_SHORT).show();
        }
    }
}
