/*
 * Shows one fabric listing's detail screen: it reads a positive fabric id from the launching
 * intent or saved state, fetches the detail over Retrofit and fills the page from the returned
 * Data. A successful response is handled in a fixed order: it is stored in fabricData,
 * showImageDetails and showOtherFabrics run, applyRules sets cardRule and cutRule, and
 * bindFabricData then reads those fields to lay out prices and discount rows. The store, chat,
 * favourite and buy listeners are attached only inside setupUserBar, and the cover listener only
 * in bindFabricData, so those handlers run only after fabricData exists. The buy flow either opens
 * DealPage directly or opens FineFabricBuyView for a result; a result for request 2000 plays the
 * add-to-cart animation.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.entity.FineFabricRuleEntity;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.entity.ImgEntity;
import com.hx.sobu.data.entity.ProductFavEntity;
import com.hx.sobu.data.params.FinFabricFavParams;
import com.hx.sobu.data.params.GetFineFabricParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.request.UserInfoListRequest;
import com.hx.sobu.data.response.favresponse.FavResp;
import com.hx.sobu.data.response.finefabricdetailresp.Data;
import com.hx.sobu.data.response.finefabricdetailresp.DetailRule;
import com.hx.sobu.data.response.finefabricdetailresp.FineFabricDetailResp;
import com.hx.sobu.data.response.finefabricdetailresp.ImgDetail;
import com.hx.sobu.data.response.finefabricdetailresp.Other;
import com.hx.sobu.ui.adapter.FineFabricAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.ui.trade.FineFabricBuyView;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.callback.ShareCallback;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.CustTagImageView;
import com.talvetec.common.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 精品面料详情页
 */
public class FineFabricDetailPage extends Page {

    /**
     * Comes from the "fid" extra or the saved state; onLoadState closes the page when it is not
     * positive. loadDetail also copies it into fabricData through setfId.
     */
    private int fabricId;
    /**
     * Stays null until loadDetail gets an OK response; the share callback checks for null before
     * using it.
     */
    private Data fabricData;
    /**
     * Detail images with their pixel sizes; addImageViews uses the sizes to work out each view's
     * height.
     */
    private List<ImgEntity> imgEntities;
    /**
     * List handed to BigImagePage. showImageDetails appends the detail images first, then
     * bindFabricData inserts the cover at index 0, so detail image i ends up at index i + 1.
     */
    private ArrayList<ImageEntity> imageEntities;
    private MyGridView otherGrid;//其他商品
    /**
     * Built once around otherFabrics, so the list must be changed in place and not reassigned, or
     * the grid would keep showing the old list.
     */
    private FineFabricAdapter otherAdapter;
    private List<Other> otherFabrics;
    /**
     * Built from DetailRule.getPriceRule() in applyRules. Null when the response has no such rule, which
     * bindFabricData and buyNow treat as "no discount rule".
     */
    private FineFabricRuleEntity cardRule;
    /**
     * Built from DetailRule.getBulkRule() in applyRules. Null when absent.
     */
    private FineFabricRuleEntity cutRule;
    private TextView cartImage;
    /**
     * Sent with serverId only when both are non-empty; otherwise loadDetail builds the id-only
     * request.
     */
    private String requestId;
    private String serverId;
    /**
     * Shows a thumbnail of the cover. It is made visible and animated when the buy sheet returns
     * OK, and hidden again when the animation ends.
     */
    private ImageView cartAnimImage;
    private Animation cartAnim;
    /**
     * Passed through to DealPage and FineFabricBuyView. The "" start value is replaced in
     * onLoadState by the "order_num" extra, which getStringExtra returns as null when the extra is
     * absent.
     */
    private String orderNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before onLoadState, because onLoadState looks up views by id
        // right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fine_fabric_detail_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    protected ShareCallback createThemeConfig() {
        // The share sheet is only opened once the detail has loaded. The title is the uploader's
        // name plus a fixed suffix, and the share link and cover are resolved against
        // IMAGE_BASE_URL.
        return new ShareCallback() {
            @Override
            public void onShare() {
                if (fabricData != null) {
                    final String title = fabricData.getUsername() + "上传新品了";
                    final String content = fabricData.getProName();
                    Intent i = new Intent(FineFabricDetailPage.this, ShareView.class);
                    i.putExtra("title", title);
                    i.putExtra("content", content);
                    i.putExtra("url", UrlUtils.resolveUrl(
                            fabricData.getShareLink(), AppConstants.IMAGE_BASE_URL));
                    i.putExtra("bitmap", UrlUtils.resolveUrl(
                            fabricData.getCover(), AppConstants.IMAGE_BASE_URL));
                    startActivity(i);
                }
            }
        };
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        // Wires the views, reads the intent extras and starts the detail request. It runs from
        // onCreate with the same bundle.
        super.onLoadState(savedInstanceState);
        cartAnimImage = (ImageView) findViewById(R.id.cart_anim_img);
        cartImage = (TextView) findViewById(R.id.cart_image);
        cartImage.setOnClickListener(this);
        otherFabrics = new ArrayList<>();
        otherGrid = (MyGridView) findViewById(R.id.other_grid);
        otherAdapter = new FineFabricAdapter(this, otherFabrics);
        otherGrid.setAdapter(otherAdapter);
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped related fabric opens a new instance of this page. The "no_nav" flag
                // makes that instance hide more_layout, as the check just below shows.
                Intent i = new Intent(FineFabricDetailPage.this, FineFabricDetailPage.class);
                i.putExtra("fid", otherFabrics.get(position).getFId());
                i.putExtra("no_nav", true);
                startActivity(i);
            }
        });
        if (getIntent().getBooleanExtra("no_nav", false)) {
            findViewById(R.id.more_layout).setVisibility(View.GONE);
        }
        // Both rules start as null; applyRules fills only the rules that the response contains,
        // and bindFabricData treats null as no rule.
        cardRule = null;
        cutRule = null;
        requestId = "";
        requestId = getIntent().getStringExtra("requestId");
        serverId = "";
        serverId = getIntent().getStringExtra("serverId");
        orderNum = getIntent().getStringExtra("order_num");

        // A saved "fid" wins over the intent extra, which in turn falls back to 0, so a missing id
        // ends in the not-found toast and finish.
        if (savedInstanceState != null) {
            fabricId = savedInstanceState.getInt("fid", getIntent().getIntExtra("fid", 0));
        } else {
            fabricId = getIntent().getIntExtra("fid", 0);
        }
        // Only a positive id sets up the lists, the scroll listener, the request and the
        // animation; any other value shows the not-found toast and closes the page.
        if (fabricId > 0) {
            imgEntities = new ArrayList<>();
            imageEntities = new ArrayList<>();

            // 标题栏随滚动逐渐显现
            findViewById(R.id.scrollView).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // The scroll offset is clamped to 0..510 and halved to get an alpha of 0..255.
                    // For example, scrollY 200 gives alpha 100, and any scroll from 510 up gives a
                    // fully opaque white bar with opaque grey title text.
                    int scrolly = findViewById(R.id.scrollView).getScrollY();
                    if (scrolly > 510) {
                        scrolly = 510;
                    } else if (scrolly < 0) {
                        scrolly = 0;
                    }
                    findViewById(R.id.layoutTitle).setBackgroundColor(Color.argb(scrolly / 2, 255, 255, 255));
                    ((TextView) findViewById(R.id.lblTitle)).setTextColor(Color.argb(scrolly / 2, 102, 102, 102));
                }
            });

            // The request is asynchronous. cartAnim is created right after it, and
            // onActivityResult needs cartAnim; a buy result can only come back after a successful
            // load, because the buy buttons are wired only then.
            loadDetail();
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
                    // Hides the thumbnail after it finishes flying, so it does not stay drawn over
                    // the page.
                    cartAnimImage.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            Toast.makeText(this, "该信息不存在", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * Returns a code only when the listing offers exactly one purchase option: 3 for a colour card
     * alone (hasCard 1 with cut and goods prices of 0), 4 for a cut price alone, and 2 for a goods
     * price alone. Any mix, or no option at all, returns 0. For example, hasCard 1 with cutPrice 5
     * returns 0.
     */
    private int getPurchaseType() {
        int result = 0;
        if (fabricData.getHasCard() == 1 && fabricData.getCutPrice() == 0 && fabricData.getGoodsPrice() == 0) {
            result = 3;
        } else if (fabricData.getHasCard() == 0 && fabricData.getCutPrice() > 0 && fabricData.getGoodsPrice() == 0) {
            result = 4;
        } else if (fabricData.getHasCard() == 0 && fabricData.getCutPrice() == 0 && fabricData.getGoodsPrice() > 0) {
            result = 2;
        }
        return result;
    }

    private void buyNow(boolean toCart) {
        // A non-zero type skips the option sheet and goes straight to DealPage. In that path
        // toCart is not passed, so the cart and buy buttons behave the same there.
        int type = getPurchaseType();
        if (type > 0) {
            Intent i = new Intent(FineFabricDetailPage.this, DealPage.class);
            i.putExtra("type", type);
            i.putExtra("sellid", fabricData.getUid());
            i.putExtra("fid", fabricId);
            i.putExtra("fOrderType", 0);
            i.putExtra("order_num", orderNum);
            i.putExtra("store_name", fabricData.getUsername());
            // Type 3 sends the list card price, and type 4 sends the cut price with its units.
            // Type 2 adds no price extra here.
            if (type == 3) {
                i.putExtra("price", fabricData.getCardPrice());
            } else if (type == 4) {
                i.putExtra("price", fabricData.getCutPrice());
                i.putExtra("unit", fabricData.getUnits());
            }
            startActivity(i);
        } else {
            // Listings with several options, or none, go through FineFabricBuyView, which gets
            // every price together with the toCart flag as "is_car".
            Intent buyIntent = new Intent(FineFabricDetailPage.this, FineFabricBuyView.class);
            buyIntent.putExtra("fid", fabricId);
            buyIntent.putExtra("sellid", fabricData.getUid());
            buyIntent.putExtra("img", fabricData.getCover());
            buyIntent.putExtra("title", fabricData.getProName());
            buyIntent.putExtra("free", fabricData.getHasCard());
            buyIntent.putExtra("sampleUnit", fabricData.getCutUnits());
            buyIntent.putExtra("big", fabricData.getGoodsPrice());
            buyIntent.putExtra("bigUnit", fabricData.getUnits());
            buyIntent.putExtra("fOrderType", 0);
            buyIntent.putExtra("inStock",fabricData.getInStock());
            buyIntent.putExtra("order_num", orderNum);
            buyIntent.putExtra("is_car", toCart);
            buyIntent.putExtra("store_name", fabricData.getUsername());
            // With no rule, "cardprice" carries the list card price. With a rule, the same key
            // carries the rule's discount, the list price moves to "cardOriginalPrice", and
            // "cardRuleType" is added, so the receiver must tell the two apart by that extra.
            if (cardRule == null) {
                buyIntent.putExtra("cardprice", fabricData.getCardPrice());
            } else {
                buyIntent.putExtra("cardRuleType", cardRule.getRuleType());
                buyIntent.putExtra("cardOriginalPrice", fabricData.getCardPrice());
                buyIntent.putExtra("cardprice", cardRule.getDiscount());
                buyIntent.putExtra("cardstock", cardRule.getStock());
                buyIntent.putExtra("cardshipMent", cardRule.getShipMent());
                buyIntent.putExtra("cardShipType", cardRule.getShip_type());
            }
            // Same scheme for the cut option: "sample" holds the list cut price when there is no
            // rule, or the rule's discount when there is, with stock, limit, shipping and moq
            // added only in the rule case.
            if (cutRule == null) {
                buyIntent.putExtra("sample", fabricData.getCutPrice());
            } else {
                buyIntent.putExtra("cutRuleType", cutRule.getRuleType());
                buyIntent.putExtra("cutOriginalPrice", fabricData.getCutPrice());
                buyIntent.putExtra("sample", cutRule.getDiscount());
                buyIntent.putExtra("samplestock", cutRule.getStock());
                buyIntent.putExtra("limitNum", cutRule.getLimitNum());
                buyIntent.putExtra("shipMent", cutRule.getShipMent());
                buyIntent.putExtra("cutShipType", cutRule.getShip_type());
                buyIntent.putExtra("moq", cutRule.getMoq());
            }
            // Request code 2000 is the one onActivityResult checks before playing the cart
            // animation.
            startActivityForResult(buyIntent, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass gets the click first; the ids below are then handled here.
        super.onClick(v);
        switch (v.getId()) {
            // Opens the cart with "is_cash" set. This listener is attached in onLoadState, so it
            // works even before the detail loads.
            case R.id.cart_image:
                Intent cart = new Intent(this, CartPage.class);
                cart.putExtra("is_cash", true);
                startActivity(cart);
                break;
            case R.id.imgStore:
                Intent intent = new Intent(FineFabricDetailPage.this, StorePage.class);
                intent.putExtra("uid", fabricData.getUid());
                startActivity(intent);
                break;
            case R.id.imgCover:
                Intent imageIntent = new Intent(FineFabricDetailPage.this, BigImagePage.class);
                imageIntent.putExtra("images", imageEntities);
                imageIntent.putExtra("save", true);
                startActivity(imageIntent);
                break;
            case R.id.imgFav_new:
                toggleFavorite();
                break;
            case R.id.imgChat:
                Intent chatIntent = new Intent(FineFabricDetailPage.this, ChatPage.class);
                chatIntent.putExtra("oid", fabricData.getUid());
                // The seller's profile is read from the cache keyed by the uid as a string.
                // loadDetail requests it when missing, but that request is asynchronous, so chat
                // may open without name, head and role.
                BaseUserInfoEntity entity = AppSession.userInfoMap.get(fabricData.getUid() + "");
                if (entity != null) {
                    chatIntent.putExtra("oname", entity.getName());
                    chatIntent.putExtra("head", entity.getIcon());
                    chatIntent.putExtra("role", entity.getRole());
                }
                chatIntent.putExtra("type", 6);
                if (fabricData.getCover().isEmpty()) {
                    chatIntent.putExtra("pic", "");

                } else {
                    chatIntent.putExtra("pic", fabricData.getCover());
                }
                // The whole fabricData object is serialized to JSON and sent as "entity" alongside
                // the cover picture.
                chatIntent.putExtra("entity", new Gson().toJson(fabricData));
                startActivity(chatIntent);
                break;
            // Both buttons lead into buyNow; the cart button has the buy sheet add to the cart.
            case R.id.add_to_cart:
                //加入购物车
                buyNow(true);
                break;
            case R.id.lblBuy:
                buyNow(false);
                break;
        }
    }

    /**
     * Adds one full-width image view per detail image to layoutImages; existing children are not
     * removed first.
     */
    private void addImageViews() {
        LinearLayout layoutImages = (LinearLayout) findViewById(R.id.layoutImages);
        for (int i = 0; i < imgEntities.size(); i++) {
            int pwidth = imgEntities.get(i).getWidth();
            int pheight = imgEntities.get(i).getHeight();
            // A zero width or height is replaced by 1 x 1, which makes the view a square of screen
            // width and avoids dividing by zero below.
            if (pwidth == 0 || pheight == 0) {
                pwidth = 1;
                pheight = 1;
            }
            // Height = screenWidth * pheight / pwidth in integer math. For example, a 1080 px
            // screen and an 800 x 600 image give 1080 * 600 / 800 = 810 px. The bottom margin is 5
            // dp converted with the screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    EventTracker.getScreenWidth(this) * pheight / pwidth);
            params.setMargins(0, 0, 0, (int) (5 * EventTracker.getDensity(this)));

            CustTagImageView imageview = new CustTagImageView(this);
            imageview.setLayoutParams(params);
            imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.loadFitImage(this, imageview, UrlUtils.toUri(imgEntities.get(i).getImg(),
                    AppConstants.IMAGE_BASE_URL), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // The stored index tells the shared click handler which image was tapped.
            imageview.setTagIndex(i);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = ((CustTagImageView) v).getTagIndex();
                    Intent i = new Intent(FineFabricDetailPage.this, BigImagePage.class);
                    i.putExtra("images", imageEntities);
                    i.putExtra("save", true);
                    // Adds 1 because the cover sits at index 0 of imageEntities ahead of the
                    // detail images.
                    i.putExtra("pos", position + 1);
                    startActivity(i);
                }
            });
            layoutImages.addView(imageview);
        }
    }

    private void showImageDetails(List<ImgDetail> details) {
        // A null or empty list returns early, so no image views are added and both lists stay as
        // they were.
        if (details == null || details.size() <= 0) return;
        // Only imgEntities is cleared; imageEntities keeps earlier entries and has these appended,
        // then bindFabricData puts the cover in front.
        imgEntities.clear();
        for (int i = 0; i < details.size(); i++) {
            ImgEntity imgEntity = new ImgEntity(details.get(i).getImg(),
                    details.get(i).getImg(), details.get(i).getPWidth(), details.get(i).getPHeight());
            imageEntities.add(new ImageEntity(imgEntity.getImg()));
            imgEntities.add(imgEntity);
        }
        addImageViews();
    }

    private void updateFavIcon() {
        // Only a value of 1 shows the checked icon; any other value shows the unchecked one.
        if (fabricData.getIsCollection() == 1) {//已经收藏过了
            ((ImageView) findViewById(R.id.imgFav_new)).setImageResource(R.drawable.userbar_btn_fav_check);
        } else {
            ((ImageView) findViewById(R.id.imgFav_new)).setImageResource(R.drawable.userbar_btn_fav_uncheck);
        }
    }

    private void setupUserBar() {
        // Viewing your own listing hides the whole bar and leaves its buttons without click
        // listeners.
        if (fabricData.getUid() == AppSession.currentUser.getUid()) {
            findViewById(R.id.layoutUserBar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.imgFav_new).setOnClickListener(this);
            findViewById(R.id.imgStore).setOnClickListener(this);
            findViewById(R.id.imgChat).setOnClickListener(this);
            findViewById(R.id.lblBuy).setOnClickListener(this);
            findViewById(R.id.add_to_cart).setOnClickListener(this);
            findViewById(R.id.layoutUserBar).setVisibility(View.VISIBLE);
            updateFavIcon();
        }
    }

    /**
     * Fills every section from fabricData, then lets the rule rows override the sample and colour
     * card sections, and finally decides the cart button from the resulting visibilities. Those
     * steps depend on one another, so their order must be kept.
     */
    private void bindFabricData() {
        ImageLoader.loadImage(this, (ImageView) findViewById(R.id.imgCover), UrlUtils.toUri(fabricData.getCover(),
                AppConstants.IMAGE_BASE_URL), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        ((TextView) findViewById(R.id.lblName)).setText(fabricData.getProName());
        ((TextView) findViewById(R.id.lblFabricNum)).setText("货号:" + fabricData.getFabricNum());
        if (TextUtils.isEmpty(fabricData.getDetail())) {
            findViewById(R.id.lblDetail).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.lblDetail)).setText(fabricData.getDetail());
        }

        // Shows the colour card section only when hasCard is 1. A price above 0 is shown as a
        // number with the tip; 0 shows the free label and hides the tip.
        if (fabricData.getHasCard() == 1) {
            findViewById(R.id.layoutColorCard).setVisibility(View.VISIBLE);
            if (fabricData.getCardPrice() > 0) {
                ((TextView) findViewById(R.id.lblCardPrice)).setText("" + fabricData.getCardPrice());
                findViewById(R.id.lblCardTip).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(R.id.lblCardPrice)).setText("免费");
                findViewById(R.id.lblCardTip).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layoutColorCard).setVisibility(View.GONE);
        }

        // The values 1 and 0 each pick one of two status icons; any other value hides the icon.
        if (fabricData.getIsFutures() == 1) {
            findViewById(R.id.imgFabricStatus).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.imgFabricStatus)).setImageResource(R.drawable.finefabric_ico_futures);
        } else if (fabricData.getIsFutures() == 0) {
            findViewById(R.id.imgFabricStatus).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.imgFabricStatus)).setImageResource(R.drawable.finefabric_ico_spot);
        } else {
            findViewById(R.id.imgFabricStatus).setVisibility(View.GONE);
        }

        // The sample and deal rows show only for prices above 0, each with its own unit string.
        if (fabricData.getCutPrice() > 0) {
            findViewById(R.id.layoutSample).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblSamplePrice)).setText("" + fabricData.getCutPrice());
            ((TextView) findViewById(R.id.lblSamplePriceUnit)).setText(fabricData.getCutUnits());
        } else {
            findViewById(R.id.layoutSample).setVisibility(View.GONE);
        }

        if (fabricData.getGoodsPrice() > 0) {
            findViewById(R.id.layoutDeal).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblDealPrice)).setText("" + fabricData.getGoodsPrice());
            ((TextView) findViewById(R.id.lblDealPriceUnit)).setText(fabricData.getUnits());
        } else {
            findViewById(R.id.layoutDeal).setVisibility(View.GONE);
        }

        if (fabricData.getIsQuality() == 1) {
            findViewById(R.id.imgGenuine).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgGenuine).setVisibility(View.GONE);
        }

        if (fabricData.getIsAdequate() == 1) {
            findViewById(R.id.imgEnough).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgEnough).setVisibility(View.GONE);
        }

        if (fabricData.getIsGuarantee() == 1) {
            findViewById(R.id.imgDeal).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgDeal).setVisibility(View.GONE);
        }

        // Each attribute row below is shown only when its text is non-empty and is hidden
        // otherwise.
        if (!TextUtils.isEmpty(fabricData.getLabelCategory())) {
            ((TextView) findViewById(R.id.lblCategory)).setText(fabricData.getLabelCategory());
            findViewById(R.id.layoutCategory).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutCategory).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(fabricData.getLabelName())) {
            ((TextView) findViewById(R.id.lblProName)).setText(fabricData.getLabelName());
            findViewById(R.id.layoutProName).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutProName).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(fabricData.getComponent())) {
            ((TextView) findViewById(R.id.lblIngredient)).setText(fabricData.getComponent());
            findViewById(R.id.layoutIngredient).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutIngredient).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fabricData.getLabelCraft())) {
            ((TextView) findViewById(R.id.lblProcess)).setText(fabricData.getLabelCraft());
            findViewById(R.id.layoutProcess).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutProcess).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fabricData.getUses())) {
            ((TextView) findViewById(R.id.lblUses)).setText(fabricData.getUses());
            findViewById(R.id.layoutUses).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutUses).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fabricData.getPWidth())) {
            ((TextView) findViewById(R.id.lblPwidth)).setText(fabricData.getPWidth());
            findViewById(R.id.layoutPwidth).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutPwidth).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fabricData.getStandard())) {
            ((TextView) findViewById(R.id.lblStandard)).setText(fabricData.getStandard());
            findViewById(R.id.layoutStandard).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutStandard).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fabricData.getGramW())) {
            ((TextView) findViewById(R.id.lblGramW)).setText(fabricData.getGramW());
            findViewById(R.id.layoutGramW).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutGramW).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fabricData.getSeason())) {
            ((TextView) findViewById(R.id.lblSeason)).setText(fabricData.getSeason());
            findViewById(R.id.layoutSeason).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutSeason).setVisibility(View.GONE);
        }
        findViewById(R.id.imgCover).setOnClickListener(this);
        // With both rules, two discount rows are used, card in the first and cut in the second.
        // With only a card rule, one row shows it. In every card-rule case the colour card section
        // is hidden, and wherever a cut rule is shown the sample section is hidden.
        if (cardRule != null) {
            if (cutRule != null) {
                findViewById(R.id.layoutOff1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOff2).setVisibility(View.VISIBLE);
                // A cut rule with no stock still gets its text from showSecondRule first; the grey
                // backgrounds and the sold-out marker are then applied on top of the second row.
                if (cutRule.getStock() == 0) {
                    showSecondRule();
                    findViewById(R.id.layoutBackColor2).setBackgroundColor(getResources().getColor(R.color.light_grey));
                    findViewById(R.id.layoutBigColor2).setBackgroundColor(getResources().getColor(R.color.dark_grey));
                    findViewById(R.id.lblOffStock2).setVisibility(View.GONE);
                    findViewById(R.id.layoutSample).setVisibility(View.GONE);
                    findViewById(R.id.lblSoldOutWhite2).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layoutSample).setVisibility(View.GONE);
                    showSecondRule();
                }
            } else {
                findViewById(R.id.layoutOff1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOff2).setVisibility(View.GONE);
                showRule(cardRule);
            }
            findViewById(R.id.layoutColorCard).setVisibility(View.GONE);
        } else if (cutRule != null) {
            // Cut rule only, sold out: showRule resets lblOffStock to visible and lblSoldOutWhite
            // to gone. That is why those two lines are set again after the showRule call; the grey
            // backgrounds set before it are left alone by showRule.
            if (cutRule.getStock() == 0) {
                findViewById(R.id.layoutBackColor).setBackgroundColor(getResources().getColor(R.color.light_grey));
                findViewById(R.id.layoutBigColor).setBackgroundColor(getResources().getColor(R.color.dark_grey));
                findViewById(R.id.lblOffStock).setBackgroundColor(Color.parseColor("#F61D4B"));
                ((TextView) findViewById(R.id.lblOffStock)).setBackgroundDrawable(getResources().getDrawable(R.drawable.sold_out_white));
                findViewById(R.id.layoutOff1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOff2).setVisibility(View.GONE);
                showRule(cutRule);
                findViewById(R.id.lblOffStock).setVisibility(View.GONE);
                findViewById(R.id.lblSoldOutWhite).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutSample).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layoutOff1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOff2).setVisibility(View.GONE);
                showRule(cutRule);
                findViewById(R.id.layoutSample).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layoutOff1).setVisibility(View.GONE);
            findViewById(R.id.layoutOff2).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.area)).setText(fabricData.getCity());
        setupUserBar();

        // The cart button is decided here only when both the sample and colour card sections ended
        // up hidden. It is shown if either rule has stock above 0; otherwise it keeps its layout
        // default.
        if (findViewById(R.id.layoutSample).getVisibility() == View.GONE && findViewById(R.id.layoutColorCard).getVisibility() == View.GONE) {
            if ((cardRule != null && cardRule.getStock() > 0) || cutRule != null && cutRule.getStock() > 0) {

                findViewById(R.id.add_to_cart).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.add_to_cart).setVisibility(View.GONE);
            }
        }

        // A card rule of type 1 shows the cart button whatever the checks above decided.
        if (cardRule != null && cardRule.getRuleType() == 1) {
            findViewById(R.id.add_to_cart).setVisibility(View.VISIBLE);
        }


        ImageLoader.loadThumbnail(this, cartAnimImage, UrlUtils.toUri(fabricData.getCover(),
                AppConstants.IMAGE_BASE_URL), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // Puts the cover at index 0 of the viewer list, which the imgCover click and the position
        // + 1 offset both rely on.
        imageEntities.add(0, new ImageEntity(fabricData.getCover()));
    }

    /**
     * Fills the first discount row from the given rule and resets its stock and sold-out labels to
     * the in-stock state.
     */
    private void showRule(FineFabricRuleEntity rule) {
        findViewById(R.id.lblOffStock).setVisibility(View.VISIBLE);
        findViewById(R.id.lblSoldOutWhite).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lblOffPrice)).setText("￥" + rule.getDiscount());
        ((TextView) findViewById(R.id.lblOffType)).setText(rule.getRuleName());
        ((TextView) findViewById(R.id.lblOffStock)).setText("仅剩" + rule.getStock() + rule.getStock_unit());

        // Ship type 2 shows freight-on-delivery text. Type 1 parses shipMent as a double and shows
        // free shipping when it is 0, or the amount otherwise. Any other type clears the label.
        if (rule.getShip_type() == 2)
            ((TextView) findViewById(R.id.lblFreight)).setText("(运费到付)");
        else if (rule.getShip_type() == 1) {
            double postFee = Double.valueOf(rule.getShipMent());
            if (postFee == 0) {
                ((TextView) findViewById(R.id.lblFreight)).setText("（包邮）");
            } else {
                ((TextView) findViewById(R.id.lblFreight)).setText("(运费:" + rule.getShipMent() + "元）");
            }
        } else {
            ((TextView) findViewById(R.id.lblFreight)).setText("");
        }

        // The original price is the rule price followed by its unit, for example 12 with unit "米"
        // gives "原价:12米". A price of 0 shows the free text instead.
        String originalPrice = "原价:" + rule.getPrice() + rule.getUnit();
        if (rule.getPrice() == 0) {
            originalPrice = "原价:" + "免费";
        }
        ((TextView) findViewById(R.id.lblOriginalPrice)).setText(originalPrice);
        // Only the card rule is greyed out here when its stock is 0; bindFabricData handles a
        // sold-out cut rule itself.
        if (rule == cardRule && cardRule != null && cardRule.getStock() == 0) {
            findViewById(R.id.layoutBackColor).setBackgroundColor(getResources().getColor(R.color.light_grey));
            findViewById(R.id.layoutBigColor).setBackgroundColor(getResources().getColor(R.color.dark_grey));
            findViewById(R.id.lblOffStock).setVisibility(View.GONE);
            findViewById(R.id.lblSoldOutWhite).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Card rule in the first row and cut rule in the second. Without a card rule the cut rule goes
     * into the first row. bindFabricData calls this only when both rules exist.
     */
    private void showSecondRule() {
        if (cardRule != null) {
            showRule(cardRule);
            if (cutRule != null) {
                findViewById(R.id.lblOffStock2).setVisibility(View.VISIBLE);
                findViewById(R.id.lblSoldOutWhite2).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.lblOffPrice2)).setText("￥" + cutRule.getDiscount());
                ((TextView) findViewById(R.id.lblOffType2)).setText(cutRule.getRuleName());
                ((TextView) findViewById(R.id.lblOffStock2)).setText("仅剩" + cutRule.getStock() + cutRule.getStock_unit());
                // The same shipping and original-price rules as showRule, applied to the second
                // row's labels.
                if (cutRule.getShip_type() == 2) {
                    ((TextView) findViewById(R.id.lblFreight2)).setText("（运费到付）");
                } else if (cutRule.getShip_type() == 1) {
                    double postFee = Double.valueOf(cutRule.getShipMent());
                    if (postFee == 0) {
                        ((TextView) findViewById(R.id.lblFreight2)).setText("（包邮）");
                    } else {
                        ((TextView) findViewById(R.id.lblFreight2)).setText("(运费:" + cutRule.getShipMent() + "元）");
                    }
                } else {
                    ((TextView) findViewById(R.id.lblFreight2)).setText("");
                }
                String originalPrice = "原价:" + cutRule.getPrice() + cutRule.getUnit();
                if (cutRule.getPrice() == 0) {
                    originalPrice = "原价:" + "免费";
                }
                ((TextView) findViewById(R.id.lblOriginalPrice2)).setText(originalPrice);
            }
        } else if (cutRule != null) {
            showRule(cutRule);
        }
    }

    /**
     * Copies each present rule from the response into a FineFabricRuleEntity. A missing rule
     * leaves the field at the null set in onLoadState.
     */
    private void applyRules(DetailRule rules) {
        if (rules.getPriceRule() != null) {
            cardRule = new FineFabricRuleEntity(rules.getPriceRule().getRuleType(), rules.getPriceRule().getStock(), rules.getPriceRule().getDiscount(), rules.getPriceRule().getPrice(), rules.getPriceRule().getRuleName(), rules.getPriceRule().getUnit(), rules.getPriceRule().getLimitNum(), rules.getPriceRule().getShipment(), rules.getPriceRule().getMoq(),rules.getPriceRule().getShipType(),rules.getPriceRule().getStock_unit());
        }
        if (rules.getBulkRule() != null) {
            cutRule = new FineFabricRuleEntity(rules.getBulkRule().getRuleType(), rules.getBulkRule().getStock(), rules.getBulkRule().getDiscount(), rules.getBulkRule().getPrice(), rules.getBulkRule().getRuleName(), rules.getBulkRule().getUnit(), rules.getBulkRule().getLimitNum(), rules.getBulkRule().getShipment(), rules.getBulkRule().getMoq(),rules.getBulkRule().getShipType(),rules.getBulkRule().getStock_unit());

        }
    }

    private void loadDetail() {
        // The loading dialog stays up until either callback dismisses it.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        GetFineFabricParams params = null;
        // The four-argument params are used only when both requestId and serverId are non-empty.
        // The params are sent as one JSON string.
        if (!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(serverId))
            params = new GetFineFabricParams(this, requestId, serverId, fabricId);
        else
            params = new GetFineFabricParams(this, fabricId);
        App.apiService.getFabricDetail(new Gson().toJson(params)).enqueue(new Callback<FineFabricDetailResp>() {
            @Override
            public void onResponse(Call<FineFabricDetailResp> call, Response<FineFabricDetailResp> response) {
                // The loading placeholder and the dialog are cleared before the body is checked,
                // so they go away on every server answer.
                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // A non-OK status shows the server message. A re-login status logs the user
                    // out; any other status shows the empty layout with the service phone number.
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(FineFabricDetailPage.this);
                        } else {
                            findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());
                        }
                    } else {
                        findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
                        fabricData = response.body().getResult().getData();
                        // Stamps the page's id onto the data, because toggleFavorite matches and
                        // builds favourites by getfId.
                        fabricData.setfId(fabricId);
                        // Fetches the seller's profile into the cache when it is missing, so the
                        // chat button can send name, icon and role later.
                        if (AppSession.userInfoMap.get(fabricData.getUid() + "") == null) {
                            new UserInfoListRequest(FineFabricDetailPage.this, String.valueOf(fabricData.getUid())).requestUserInfoList();
                        }
                        // Images and rules must be prepared before bindFabricData, which inserts
                        // the cover into imageEntities and reads cardRule and cutRule.
                        showImageDetails(response.body().getResult().getData().getImgDetail());
                        showOtherFabrics(response.body().getResult().getData().getOthers());
                        if (response.body().getResult().getData().getDetailRule() != null) {
                            applyRules(response.body().getResult().getData().getDetailRule());
                        } else {
                            // With no rule block, both rules stay null and the express tips are
                            // shown.
                            findViewById(R.id.layoutExpressTips).setVisibility(View.VISIBLE);
                        }
                        bindFabricData();
                    }
                }
            }

            @Override
            public void onFailure(Call<FineFabricDetailResp> call, Throwable t) {
                // On a transport failure the stack trace is reported under this endpoint label and
                // the dialog is closed.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(FineFabricDetailPage.this, "Finefabric/fabric_detail", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * The server returns the new favourite state. The page icon and AppSession.productFavorites are
     * updated from that answer rather than flipped locally.
     */
    private void toggleFavorite() {
        DialogUtil.showDialog(this, getString(R.string.loading));
        FinFabricFavParams params = new FinFabricFavParams(this, fabricId);
        App.apiService.collectNiceFabric(new Gson().toJson(params)).enqueue(new Callback<FavResp>() {
            @Override
            public void onResponse(Call<FavResp> call, Response<FavResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        // A non-OK status only shows the message and, for re-login, logs out; the
                        // icon and favourites list stay as they were.
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(FineFabricDetailPage.this);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        // Takes the new favourite state from the server's result status instead of
                        // flipping the local value.
                        fabricData.setIsCollection(response.body().getResult().getStatus());
                        updateFavIcon();
                        // When the fabric is no longer a favourite, the first cached entry with
                        // the same id is removed and the loop stops there.
                        if (fabricData.getIsCollection() != 1) {
                            for (int i = 0; i < AppSession.productFavorites.size(); i++) {
                                if (AppSession.productFavorites.get(i).getId() == fabricData.getfId()) {
                                    AppSession.productFavorites.remove(i);
                                    break;
                                }
                            }
                        } else {
                            // When it becomes a favourite, an entry is built from the current data
                            // with the goods price as a string, given the cover, and inserted at
                            // the front of the cached list.
                            ProductFavEntity productFavEntity = new ProductFavEntity(fabricData.getfId(),2,0,fabricData.getGoodsPrice()+"",fabricData.getDetail(),fabricData.getProName(),fabricData.getUses());
                            productFavEntity.setCover(fabricData.getCover());
                            AppSession.productFavorites.add(0,productFavEntity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FavResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(FineFabricDetailPage.this, "Collection/collect_nice_fabric", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    //其他商品
    private void showOtherFabrics(List<Other> others) {
        // An empty or null list hides the grid and leaves title_see untouched. A non-empty list
        // replaces the shared list's contents and notifies the adapter.
        if (others == null || others.size() == 0) {
            findViewById(R.id.other_grid).setVisibility(View.GONE);
            return;
        }
        otherFabrics.clear();
        otherFabrics.addAll(others);
        findViewById(R.id.title_see).setVisibility(View.VISIBLE);
        findViewById(R.id.other_grid).setVisibility(View.VISIBLE);
        otherAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2000 plays the animation. The image is made visible first,
        // because the animation's end listener hides it again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    cartAnimImage.setVisibility(View.VISIBLE);
                    cartAnimImage.startAnimation(cartAnim);
                    break;
            }
        }
    }

}
