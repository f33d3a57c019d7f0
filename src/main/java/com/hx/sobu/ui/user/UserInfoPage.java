/*
 * Shows the profile of one user, picked by a "uid" extra, and adapts the screen to whether it is
 * the signed-in user's own profile and to the role the server reports. onLoadState reads the uid
 * and flags from saved state or the launching intent, sets up visibility and listeners, then
 * starts loadShopInfo. A successful response is stored in shopInfo, which bindShopInfo,
 * updateNameLabel, refreshPriceTags, followShop and the click handlers all read later. Until that
 * request succeeds shopInfo is null, so several handlers check it before use. Follow toggling,
 * chat, three detail tabs and links to related pages all work from the bound data.
 */
package com.hx.sobu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.params.AddContactsParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.followshopresp.FollowShopResp;
import com.hx.sobu.data.response.getshopinforesp.Data;
import com.hx.sobu.data.response.getshopinforesp.GetShopInfoResp;
import com.hx.sobu.data.response.getshopinforesp.Tlist;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.general.LastVisitInfoListPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.purchasemgr.UserPurchaseListPage;
import com.hx.sobu.ui.route.ChatRouter;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.user.userinfo.FactoryImgPage;
import com.hx.sobu.ui.user.userinfo.UserInfoListAdapter;
import com.hx.sobu.ui.user.userinfo.UserInfoShopOnlinePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.HtmlTextBuilder;
import com.talvetec.circle.image.ToastUtil;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺相关信息的展示类
 */
public class UserInfoPage extends Page {
    /**
     * Request code for UserInfoMorePage; onActivityResult closes this page when that page returns
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_MORE = 1;
    /**
     * Id of the profile shown; a value of 0 or less makes onLoadState show a toast and finish.
     */
    private int userId;
    /**
     * Whether the recent-visits strip is shown; onLoadState forces it to false when the profile is
     * the signed-in user's own.
     */
    private boolean isVisit;
    /**
     * Server data for the shown user; null until loadShopInfo succeeds, and replaced on each
     * successful load.
     */
    private Data shopInfo;
    /**
     * Copy of the entries last passed to loadVisitImages; entry i pairs with visitImages entry i.
     */
    private List<Tlist> visitList;
    /**
     * The three recent-visit thumbnails, in layout order.
     */
    private List<ImageView> visitImages;
    /**
     * Badge views filled by StoreCardBinder; clicking any of them opens the identity description
     * web page.
     */
    private ImageView levelImage, authImage, roleImage, depositImage;
    private TextView marginText;
    private boolean fromChat;
    private int contactType;
    /**
     * Title bar delegate, kept so its action button can be hidden for the user's own profile and
     * for locked users.
     */
    private TextButtonAction titleBar;
    /**
     * Read only from the launching intent; when true, role 2 shows the purchase tab and label, the
     * dial icon is hidden, and lblUserInfo opens the purchase list instead of the store.
     */
    private boolean isPurchase;
    private boolean isAddressBook = false;

    /**
     * Horizontal list of up to three online shops, filled only for role 1.
     */
    @BindView(R.id.recycler_shop)
    RecyclerView mRecyclershop;

    /**
     * The layout has to be set before ButterKnife.bind so the bound fields resolve, and binding
     * has to come before onLoadState because the later code uses tvAttention and the tab views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_info_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    /**
     * Title bar with a "更多" action that sends shopInfo to UserInfoMorePage as JSON under "data".
     * If it is tapped before the load succeeds, Gson serializes the null field as the text "null".
     */
    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new TextButtonAction("更多", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onEvent(UserInfoPage.this, "DetailInfo", "More");
                Intent intent = new Intent(UserInfoPage.this, UserInfoMorePage.class);
                intent.putExtra("data", new Gson().toJson(shopInfo));
                UserInfoPage.this.startActivityForResult(intent, REQUEST_CODE_MORE);
            }
        });
    }

    /**
     * Looks up the badge and visit views, restores the uid and flags, then either closes the page
     * for a bad uid or sets up visibility and starts the shop request.
     */
    @Override
    public void onLoadState(Bundle state) {
        super.initView();
        this.setPageTitle("详细信息");
        visitList = new ArrayList<>(3);
        visitImages = new ArrayList<>(3);
        visitImages.add((ImageView) this.findViewById(R.id.imgVisit1));
        visitImages.add((ImageView) this.findViewById(R.id.imgVisit2));
        visitImages.add((ImageView) this.findViewById(R.id.imgVisit3));
        depositImage = (ImageView) this.findViewById(R.id.imgDeposit);
        levelImage = (ImageView) this.findViewById(R.id.imgLevel);
        authImage = (ImageView) this.findViewById(R.id.imgUserAuth);
        roleImage = (ImageView) this.findViewById(R.id.imgRole);
        marginText = (TextView) this.findViewById(R.id.text_margin);
        levelImage.setOnClickListener(this);
        authImage.setOnClickListener(this);
        roleImage.setOnClickListener(this);
        depositImage.setOnClickListener(this);
        marginText.setOnClickListener(this);
        // Saved state takes priority over the intent after recreation; isPurchase is read only in
        // the intent branch.
        if (state != null) {
            this.userId = state.getInt("uid", 0);
            this.isVisit = state.getBoolean("isVisit", false);
            this.fromChat = state.getBoolean("fromChat", false);
            this.contactType = state.getInt("contact_type", -1);
            this.isAddressBook = state.getBoolean("is_address_book", false);
        } else {
            this.userId = this.getIntent().getIntExtra("uid", 0);
            this.isVisit = this.getIntent().getBooleanExtra("isVisit", false);
            this.fromChat = this.getIntent().getBooleanExtra("fromChat", false);
            this.contactType = getIntent().getIntExtra("contact_type", -1);
            this.isAddressBook = getIntent().getBooleanExtra("is_address_book", false);
            this.isPurchase = getIntent().getBooleanExtra("isPurchase", false);
        }
        // A missing "uid" extra defaults to 0, so it ends here with a toast and finish().
        if (this.userId <= 0) {
            Toast.makeText(this, "用户ID出错", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            // The cast relies on createThemeDelegate returning a TextButtonAction.
            titleBar = (TextButtonAction) getThemeDelegate();
            // 是自己时隐藏更多按钮和底部栏
            if (this.userId == AppSession.currentUser.getUid()) {
                // Clearing isVisit here makes the check just below hide the recent-visits layout
                // on the user's own profile.
                this.isVisit = false;
                findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                titleBar.setActionVisible(false);
                findViewById(R.id.lblUserInfo).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            }
            if (this.isVisit) {
                this.findViewById(R.id.layoutLastVisit).setVisibility(View.VISIBLE);
                this.findViewById(R.id.layoutLastVisit).setOnClickListener(this);
            } else {
                this.findViewById(R.id.layoutLastVisit).setVisibility(View.GONE);
            }
            // Chat, store/purchase link and follow all go through onClick below.
            findViewById(R.id.lblBottom).setOnClickListener(this);
            findViewById(R.id.lblUserInfo).setOnClickListener(this);
            findViewById(R.id.ll_attention).setOnClickListener(this);
            // Started last, because the response callback reads isVisit and titleBar, which are
            // set above.
            loadShopInfo();
        }
    }

    /**
     * Re-applies the price labels when returning, for example from MarginPage, since they depend
     * on values in AppSession.currentUser; before the first load shopInfo is null and nothing
     * changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshPriceTags();
    }

    /**
     * Handles the views registered with setOnClickListener(this); the ButterKnife-bound tabs and
     * links go to onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // All five badge and margin views open the same identity description URL.
            case R.id.text_margin:
            case R.id.imgDeposit:
            case R.id.imgLevel:
            case R.id.imgUserAuth:
            case R.id.imgRole:
                Intent intent = new Intent(this.pageContext, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getIdentify_description());
                this.startActivity(intent);
                break;
            // The dial icon gets this listener only in bindShopInfo, after shopInfo has been set.
            case R.id.imgPhone:
                ContactUtils.callPhone(this, shopInfo.getPhone());
                break;
            case R.id.layoutAuth:
                EventTracker.onEvent(this, "DetailInfo", "Certification");
                // Checks the authentication status of the shown user, not of the signed-in user.
                CheckAuthStatusReq req = new CheckAuthStatusReq(this, this.userId, true);
                req.checkAuthStatus();
                break;
            case R.id.ll_attention://关注／取消关注
                EventTracker.onEvent(this, "DetailInfo", "Apply");
                followShop();
                break;
            case R.id.layoutLastVisit:
                EventTracker.onEvent(this, "DetailInfo", "RecentViewed");
                Intent lastVisitIntent = new Intent(this, LastVisitInfoListPage.class);
                lastVisitIntent.putExtra("uid", this.userId);
                this.startActivity(lastVisitIntent);
                break;
            // Roles 2, 3 and 4 open the store unless isPurchase is set; role 1, any other role, or
            // isPurchase = true opens the purchase list. Both pages get the uid from the server
            // data, not the userId field.
            case R.id.lblUserInfo:
                if (null != shopInfo) {
                    if ((2 == shopInfo.getRole() || 3 == shopInfo.getRole() || 4 == shopInfo.getRole()) && !isPurchase) {
                        EventTracker.onEvent(this, "DetailInfo", "Shop");
                        Intent storeIntent = new Intent(this, StorePage.class);
                        storeIntent.putExtra("uid", this.shopInfo.getUserId());
                        this.startActivity(storeIntent);
                    } else {
                        EventTracker.onEvent(this, "DetailInfo", "HisPurchase");
                        Intent purchaseListIntent = new Intent(this, UserPurchaseListPage.class);
                        purchaseListIntent.putExtra("uid", this.shopInfo.getUserId());
                        this.startActivity(purchaseListIntent);
                    }
                }
                break;
            case R.id.lblBottom: //聊天
                EventTracker.onEvent(this, "DetailInfo", "Chat");
                // The chat needs a name, portrait and role, so it is refused until the profile has
                // loaded.
                if (shopInfo == null) {
                    ToastUtil.showShort(pageContext, "用户信息不能为空");
                    return;
                }
                // Chat opening and its checks are handed to ChatRouter with the requested userId.
                ChatRouter.openChat(pageContext, userId, shopInfo.getName(), shopInfo.getPortrait(), shopInfo.getRole());
                break;
            default:
                break;
        }
    }

    /**
     * Toggles following the shown shop; the server's result status gives the new state, with 1
     * meaning followed. The label text, the focus icon and the cId on shopInfo are then updated,
     * and the name label is redrawn.
     */
    private void followShop() {
        // 店铺信息未加载成功时无法关注
        if (shopInfo == null) {
            return;
        }
        // The loading dialog is dismissed in both onResponse and onFailure.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.followShop(new Gson().toJson(new AddContactsParams(this, shopInfo.getUserId()))).enqueue(new Callback<FollowShopResp>() {
            @Override
            public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                DialogUtil.dismissDialogSafely();
                // An empty body only shows a toast; the follow state shown stays as it was.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // An expired login also signs the user out, after the server message is
                        // shown.
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(UserInfoPage.this);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        if (response.body().getResult().getStatus() == 1) {//已关注
                            // cId is set to 0 when followed and 2 when not, before the label and
                            // icon change.
                            shopInfo.setCId(0);
                            findViewById(R.id.img_focus_on).setVisibility(View.GONE);
                            tvAttention.setText("取消关注");
                        } else {//未关注
                            findViewById(R.id.img_focus_on).setVisibility(View.VISIBLE);
                            shopInfo.setCId(2);
                            tvAttention.setText("关注");
                        }
                        // Refreshes the name label from the updated shopInfo.
                        updateNameLabel();
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowShopResp> call, Throwable t) {
                // Network failures show a generic hint and report the stack trace under the
                // "Shop/concerns" tag.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(UserInfoPage.this, "Shop/concerns", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Fetches the profile for userId and, on success, stores it, caches it for other users, binds
     * the views and fills the recent-visits strip.
     */
    private void loadShopInfo() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(this, this.userId))).enqueue(new Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                // The inline loading image is hidden for any response, success or not.
                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        // Any non-success status first shows the empty layout with the service
                        // phone number, a default locked icon and "请求数据失败"; the branches below
                        // then replace the icon and text for specific statuses.
                        findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());
                        ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
                        ((TextView) findViewById(R.id.lblEmpty)).setText("请求数据失败");
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(UserInfoPage.this);
                        } else if (AppConstants.STATUS_TOO_FREQUENT == status) {
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_rest);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("您当前操作过于频繁!");
                        } else if (AppConstants.STATUS_USER_LOCKED == status) {
                            // For a locked user the "更多" action is hidden as well.
                            titleBar.setActionVisible(false);
                            findViewById(R.id.imgEmpty).setVisibility(View.VISIBLE);
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_locked);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");
                        }
                    } else {
                        // Cleared so bindShopInfo selects the default tab for the role on each
                        // successful load.
                        tabsLoaded = false;
                        // Copies the shop's seven-day-return flag into the signed-in user's
                        // session object.
                        AppSession.currentUser.setSeven_return_goods(response.body().getResult().getData().getSeven_return_goods());
                        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        shopInfo = response.body().getResult().getData();
                        // Only other users are cached: in AppSession.userInfoMap under the server
                        // uid as a string, and in the local database.
                        if (shopInfo.getUserId() != AppSession.currentUser.getUid()) {
                            BaseUserInfoEntity userInfo = new
                                    BaseUserInfoEntity(shopInfo.getUserId(), shopInfo.getName(),
                                    shopInfo.getPortrait(), shopInfo.getRole(),
                                    shopInfo.getType(),
                                    shopInfo.getLevel(),
                                    shopInfo.getIdentity(), shopInfo.getOperationMode());
                            AppSession.userInfoMap.put(String.valueOf(userInfo.getUid()), userInfo);
                            DBUtil db = new DBUtil(UserInfoPage.this);
                            // The database row is keyed by the requested userId, while the
                            // in-memory map uses the uid from the response.
                            db.saveUserInfo(userId + "", userInfo.getName(), userInfo.getIcon(),
                                    userInfo.getRole(), userInfo.getType(),
                                    userInfo.getLevel(),
                                    userInfo.getIdentity(), userInfo.getOperation_mode());
                        }
                        // Binding runs before the visit strip is filled so the visible content is
                        // in place first.
                        bindShopInfo();

                        // The strip is hidden when the server sends a null or empty visit list.
                        if (isVisit) {
                            List<Tlist> temp = response.body().getResult().getTlist();
                            if (null != temp && temp.size() > 0) {
                                loadVisitImages(temp);
                            } else {
                                findViewById(R.id.layoutLastVisit).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                // On failure the dialog closes, but the empty and no-data layouts are left
                // unchanged.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(UserInfoPage.this, "Shop/get_shop_info", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Chooses what lblName shows. For another user who is a friend (isFriend 1 or 3), a non-empty
     * remark name takes the main line and the shop name moves to a second line; otherwise the shop
     * name is shown. Non-friends also lose the email row. Because bindShopInfo calls this after
     * its role switch, the hide wins over the role-2 email row.
     */
    private void updateNameLabel() {
        if (AppSession.currentUser.getUid() != userId) {
            if (shopInfo.getIsFriend() == 1 || shopInfo.getIsFriend() == 3) {//是好友
                if (!TextUtils.isEmpty(shopInfo.getNickName())) {//备注名
                    ((TextView) findViewById(R.id.lblName)).setText(shopInfo.getNickName());
                    if (!TextUtils.isEmpty(shopInfo.getName())) {//昵称
                        ((TextView) findViewById(R.id.lblNameLine2)).setText("店铺名：" + shopInfo.getName());
                        findViewById(R.id.lblNameLine2).setVisibility(View.VISIBLE);
                    }
                } else {//昵称
                    ((TextView) findViewById(R.id.lblName)).setText(shopInfo.getName());
                }
            } else {
                ((TextView) findViewById(R.id.lblName)).setText(shopInfo.getName());
                findViewById(R.id.ll_email).setVisibility(View.GONE);
            }
        } else {
            ((TextView) findViewById(R.id.lblName)).setText(shopInfo.getName());
        }
    }

    /**
     * @param list 最近看过详细的店家数据
     */
    private void loadVisitImages(List<Tlist> list) {
        // The list is copied so later changes to the server list do not affect visitList.
        visitList.clear();
        visitList.addAll(list);
        // Thumbnail i goes into visitImages entry i, using the same head drawable as both
        // placeholder and error image.
        for (int i = 0; i < visitList.size(); i++) {
            ImageLoader.loadImage(this, visitImages.get(i),
                    UrlUtils.toUri(visitList.get(i).getPic(), AppConstants.THUMB_SIZE), R.drawable.register_ico_head, R.drawable.register_ico_head);
        }
    }

    /**
     * Fills the whole profile from shopInfo in this order: badges, role-specific rows and default
     * tab, price labels, common rows, name, then follow state.
     */
    private void bindShopInfo() {
        //**************************************************************************************//
        //****************************** 初始化资金和各种信息的标签  ******************************//
        //**************************************************************************************//
        findViewById(R.id.imgRole).setVisibility(View.VISIBLE);
        // Margin, deposit, level, authentication and role badges are all derived from these fields
        // by StoreCardBinder.
        StoreCardBinder.bindStoreCard(shopInfo.getSafePrice(), shopInfo.getDepositType(), shopInfo.getLevel(), shopInfo.getType(), shopInfo.getIdentity(), shopInfo.getOperationMode(), shopInfo.getRole(), marginText, depositImage, levelImage, authImage, roleImage);
        switch (shopInfo.getRole()) {
            case 1://采购商
                // Role 1 defaults to the purchase tab when tabsLoaded is false.
                if (!tabsLoaded) selectTab(1);
                ((TextView) findViewById(R.id.lblUserInfo)).setText("他的采购");
                findViewById(R.id.ll_email).setVisibility(View.GONE);
                findViewById(R.id.ll_tel).setVisibility(View.GONE);
                findViewById(R.id.layoutProduct).setVisibility(TextUtils.isEmpty(shopInfo.getMainProduct()) ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.lblMainProduct)).setText(TextUtils.isEmpty(shopInfo.getMainProduct()) ? "" : shopInfo.getMainProduct());
                findViewById(R.id.layoutIdentity).setVisibility(TextUtils.isEmpty(shopInfo.getPurchaserRole()) ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.lblIdentity)).setText(TextUtils.isEmpty(shopInfo.getPurchaserRole()) ? "" : shopInfo.getPurchaserRole());
                findViewById(R.id.ll_shop_online).setVisibility(DataUtils.isListEmpty(shopInfo.getOnline_shop_list()) ? View.GONE : View.VISIBLE);
                if (!DataUtils.isListEmpty(shopInfo.getOnline_shop_list())) {
                    List list = new ArrayList<>();
                    // Keeps at most three online shops: 2 entries give 2, 3 give 3, and 5 give 3.
                    int size = (shopInfo.getOnline_shop_list().size() < 4 ? shopInfo.getOnline_shop_list().size() : 3);
                    for (int i = 0; i < size; i++) {
                        list.add(shopInfo.getOnline_shop_list().get(i));
                    }
                    // A new horizontal layout manager and adapter are created on every bind.
                    mRecyclershop.setLayoutManager(new LinearLayoutManager(pageContext, LinearLayoutManager.HORIZONTAL, false));
                    UserInfoListAdapter mShopAdapter = new UserInfoListAdapter(R.layout.item_shop_online, list);
                    mRecyclershop.setAdapter(mShopAdapter);
                }
                if (!TextUtils.isEmpty(shopInfo.getJob())) {
                    findViewById(R.id.layoutCardInfo).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblJob)).setText(shopInfo.getJob());
                } else findViewById(R.id.layoutCardInfo).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(shopInfo.getDepartment())) {
                    findViewById(R.id.layoutDepartment).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblDepartment)).setText(shopInfo.getDepartment());
                } else findViewById(R.id.layoutDepartment).setVisibility(View.GONE);

                // A positive mode shows the row, but only codes 11 to 15 set its text, as
                // models[mode - 10]; for example 12 gives "经销批发". Codes 1 to 10 or above 15 show
                // the row with whatever text it already had.
                if (shopInfo.getOperationMode() > 0) {
                    findViewById(R.id.layoutModel).setVisibility(View.VISIBLE);
                    String[] models = {"", "生产厂家", "经销批发", "招商代理", "商业服务", "其他"};
                    int index = shopInfo.getOperationMode();
                    if (index > 10 && index < 16)
                        ((TextView) findViewById(R.id.lblModel)).setText(models[shopInfo.getOperationMode() - 10]);
                } else findViewById(R.id.layoutModel).setVisibility(View.GONE);

                ((TextView) findViewById(R.id.tv_factory_img)).setText(DataUtils.isListEmpty(shopInfo.getWorkImglist()) ? "" : "共" + shopInfo.getWorkImglist().size() + "张");
                // The row is shown only when there are workshop images, with a count text such as
                // "共4张".
                findViewById(R.id.ll_factory_img).setVisibility(DataUtils.isListEmpty(shopInfo.getWorkImglist()) ? View.GONE : View.VISIBLE);
                break;
            // Role 2 shows the purchase tab and purchase label only when isPurchase is set, and
            // otherwise opens on the company tab.
            case 2://供应商
                ((TextView) findViewById(R.id.lblUserInfo)).setText(isPurchase ? "他的采购" : "浏览店铺");
                findViewById(R.id.ll_purchase_info_tab).setVisibility(isPurchase ? View.VISIBLE : View.GONE);
                if (!tabsLoaded) selectTab(isPurchase ? 1 : 2);
                findViewById(R.id.ll_tel).setVisibility(TextUtils.isEmpty(shopInfo.getFixedTelephone()) ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tel)).setText(TextUtils.isEmpty(shopInfo.getFixedTelephone()) ? "" : shopInfo.getFixedTelephone());
                findViewById(R.id.ll_email).setVisibility(TextUtils.isEmpty(shopInfo.getMail()) ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.tv_email)).setText(TextUtils.isEmpty(shopInfo.getMail()) ? "" : shopInfo.getMail());
                if (!TextUtils.isEmpty(shopInfo.getJob())) {
                    findViewById(R.id.layoutCardInfo).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblJob)).setText(shopInfo.getJob());
                } else findViewById(R.id.layoutCardInfo).setVisibility(View.GONE);
                findViewById(R.id.ll_main_product2).setVisibility(TextUtils.isEmpty(shopInfo.getMainProduct()) ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.tv_main_product2)).setText(TextUtils.isEmpty(shopInfo.getMainProduct()) ? "" : shopInfo.getMainProduct());
                break;
            // Other roles only hide the role icon and get no role-specific rows.
            default:
                findViewById(R.id.imgRole).setVisibility(View.GONE);
                break;
        }
        // Called here because onResume runs before the data arrives and so skipped the labels
        // then.
        refreshPriceTags();
        // Titles from the server replace the layout's titles only when they are non-empty.
        if (!TextUtils.isEmpty(shopInfo.getOrder_title()))
            ((TextView) findViewById(R.id.tv_total_amount_title)).setText(shopInfo.getOrder_title());
        findViewById(R.id.ll_total_times).setVisibility(TextUtils.isEmpty(shopInfo.getPurchase_times()) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_total_times)).setText(TextUtils.isEmpty(shopInfo.getPurchase_times()) ? "" : shopInfo.getPurchase_times());
        if (!TextUtils.isEmpty(shopInfo.getTimes_title()))
            ((TextView) findViewById(R.id.tv_total_times_title)).setText(shopInfo.getTimes_title());
        //**************************************************************************************//
        //****************************** 初始化单位和各种信息的内容    ******************************//
        //**************************************************************************************//
        ImageLoader.loadImage(this, (ImageView) this.findViewById(R.id.imgHead), UrlUtils.toUri(shopInfo.getPortrait(), AppConstants.THUMB_SIZE), R.drawable.register_ico_head, R.drawable.register_ico_head);
        // 实名认证或企业认证时显示认证入口
        findViewById(R.id.layoutAuth).setVisibility(shopInfo.getType() == 1 || shopInfo.getType() == 2 ? View.VISIBLE : View.GONE);
        // The listener is set even when the row is hidden; a hidden view gets no taps.
        findViewById(R.id.layoutAuth).setOnClickListener(this);
        // Type 1 shows the real-name label; type 2 shows the enterprise label and the unit type
        // text from the server.
        if (shopInfo.getType() == 1) {
            ((TextView) findViewById(R.id.text_auth)).setText("实名认证");
        } else if (shopInfo.getType() == 2) {
            String[] types = {"", "个体户", "有限责任公司", "事业单位", "民办非企业单位", "社会团体", "党政及国家机关"};
            ((TextView) findViewById(R.id.text_auth)).setText("企业认证");
            ((TextView) findViewById(R.id.tv_auth_type)).setText(shopInfo.getUnitType());
            findViewById(R.id.tv_auth_type).setVisibility(View.VISIBLE);
        }
        // Runs after the role switch so its email-row hiding for non-friends takes effect.
        updateNameLabel();
        findViewById(R.id.layoutCompanyName).setVisibility(TextUtils.isEmpty(shopInfo.getCompany()) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.lblCompanyNameContent)).setText(TextUtils.isEmpty(shopInfo.getCompany()) ? "" : shopInfo.getCompany());
        // An empty size or "0" hides the row; otherwise the text is parsed as an integer and
        // formatted by role.
        if (!TextUtils.isEmpty(shopInfo.getCompanySize()) && !shopInfo.getCompanySize().equals("0")) {
            findViewById(R.id.layoutPerson).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblPerson)).setText(formatCompanySize(Integer.valueOf(shopInfo.getCompanySize())));
        } else findViewById(R.id.layoutPerson).setVisibility(View.GONE);
        // Codes 1 to 3 map to the industry labels (for example 2 gives "辅料"); 0, negatives and
        // values of 4 or more leave the row hidden.
        findViewById(R.id.ll_main_industry).setVisibility(shopInfo.getMainIndustry() == 0 ? View.GONE : View.VISIBLE);
        String[] industry = {"", "面料", "辅料", "加工工艺"};
        if (shopInfo.getMainIndustry() < 4 && shopInfo.getMainIndustry() >= 0)
            ((TextView) findViewById(R.id.tv_main_industry)).setText(industry[shopInfo.getMainIndustry()]);
        else findViewById(R.id.ll_main_industry).setVisibility(View.GONE);
        // The address row is only ever made visible here, and only when a detail address exists.
        if (!TextUtils.isEmpty(shopInfo.getDetailAddress())) {
            findViewById(R.id.layoutAddress).setVisibility(View.VISIBLE);
            //采购商隐藏详细地址
            if (shopInfo.getRole() == 1) {
                ((TextView) findViewById(R.id.lblAddress)).setText(shopInfo.getProvince() + shopInfo.getCity());
            } else
                ((TextView) findViewById(R.id.lblAddress)).setText(shopInfo.getDetailAddress());
        }
        if (!TextUtils.isEmpty(shopInfo.getContactName())) {
            findViewById(R.id.layoutContactName).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblContactName)).setText(shopInfo.getContactName());
        } else findViewById(R.id.layoutContactName).setVisibility(View.GONE);
        // The phone row appears when a number exists; the dial icon and its listener are set only
        // when isPurchase is false.
        if (!TextUtils.isEmpty(shopInfo.getPhone())) {
            ((TextView) findViewById(R.id.lblPhone)).setText(shopInfo.getPhone());
            findViewById(R.id.layoutCallPhone).setVisibility(View.VISIBLE);
            if (isPurchase) {
                findViewById(R.id.imgPhone).setVisibility(View.GONE);
            } else {
                findViewById(R.id.imgPhone).setVisibility(View.VISIBLE);
                findViewById(R.id.imgPhone).setOnClickListener(this);
            }
        }
        // Any positive isAttention counts as followed and sets the label to "取消关注".
        if (shopInfo.getIsAttention() > 0) {
            findViewById(R.id.img_focus_on).setVisibility(View.GONE);
            tvAttention.setText("取消关注");
        } else {
            findViewById(R.id.img_focus_on).setVisibility(View.VISIBLE);
            tvAttention.setText("关注");
        }
    }

    /**
     * @param num 企业规模大小
     * @return 企业成员
     */
    private String formatCompanySize(int num) {
        // Codes depend on role. Roles 1 and 5 use 11 to 14, and others use 1 and 2; every other
        // code gives "100以上". For example role 1 with 12 gives "5-10人", while role 2 with 12 gives
        // "100以上".
        if (shopInfo.getRole() == 1 || shopInfo.getRole() == 5) {
            if (num == 11) {
                return "1-5人";
            } else if (num == 12) {
                return "5-10人";
            } else if (num == 13) {
                return "10-50人";
            } else if (num == 14) {
                return "50-100人";
            } else {
                return "100以上";
            }
        } else if (num == 1) {
            return "1-10人";
        } else if (num == 2) {
            return "10-100人";
        } else {
            return "100以上";
        }
    }

    /**
     * 更新消费标签和总消费金额
     */
    private void refreshPriceTags() {
        // Does nothing before the profile has loaded, which covers the first onResume.
        if (shopInfo != null) {
            findViewById(R.id.ll_purchase_fav).setVisibility(TextUtils.isEmpty(shopInfo.getPurchase_label()) ? View.GONE : View.VISIBLE);
            // When the page index is not 0, the signed-in user's safe_price is below 3000 and the
            // bond status is not 2, the real value is replaced by consent text that opens
            // MarginPage. For example safe_price 2999.5 with status 1 on page 1 shows the consent
            // text.
            if (App.getInstance().getPageIndex() != 0 && !(AppSession.currentUser.getSafe_price() >= 3000.0) && AppSession.currentUser.getBondPayStatus() != 2) {
                findViewById(R.id.tv_purchase_fav).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(pageContext, MarginPage.class));
                    }
                });
                ((TextView) findViewById(R.id.tv_purchase_fav)).setText(HtmlTextBuilder.buildContactConsentText());
            } else {
                ((TextView) findViewById(R.id.tv_purchase_fav)).setText(TextUtils.isEmpty(shopInfo.getPurchase_label()) ? "" : shopInfo.getPurchase_label());
            }

            // The total amount follows the same rule as the purchase label above, with the row
            // hidden when there is no total.
            findViewById(R.id.ll_total_amount).setVisibility(TextUtils.isEmpty(shopInfo.getOrder_total()) ? View.GONE : View.VISIBLE);
            if (App.getInstance().getPageIndex() != 0 && !(AppSession.currentUser.getSafe_price() >= 3000.0) && AppSession.currentUser.getBondPayStatus() != 2) {
                findViewById(R.id.tv_total_amount).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(pageContext, MarginPage.class));
                    }
                });
                ((TextView) findViewById(R.id.tv_total_amount)).setText(HtmlTextBuilder.buildContactConsentText());
            } else {
                ((TextView) findViewById(R.id.tv_total_amount)).setText(TextUtils.isEmpty(shopInfo.getOrder_total()) ? "" : shopInfo.getOrder_total());
            }
        }
    }

    /**
     * Saves the values restored by the saved-state branch of onLoadState.
     */
    @Override
    protected void onSaveInstanceState(Bundle state) {
        state.putInt("uid", this.userId);
        state.putBoolean("isVisit", this.isVisit);
        state.putBoolean("fromChat", this.fromChat);
        state.putInt("contact_type", this.contactType);
        super.onSaveInstanceState(state);
    }

    /**
     * Only REQUEST_CODE_MORE is handled; a RESULT_OK from the more page closes this profile too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_MORE:
                if (RESULT_OK == resultCode) {
                    finish();
                }
                break;
        }
    }

    /**
     * Follow label, bound by ButterKnife and written by followShop and bindShopInfo.
     */
    @BindView(R.id.tv_attention)
    AppCompatTextView tvAttention;

    /**
     * Gates opening ChatPage. When the page size is 1, the signed-in user needs cert status 1 or
     * user_verify 1, or a login prompt appears. On page index 1, bond status 0 or 2 opens the
     * chat, -1 asks for a margin and 1 asks for a top-up; other status values do nothing. Other
     * page indexes open the chat directly.
     */
    private void openChat() {
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPageIndex() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case 0:
                        case 2:
                            checkUserInfo();
                            Intent intent = new Intent(this, ChatPage.class);
                            intent.putExtra("oid", userId);
                            intent.putExtra("oname", shopInfo.getName());
                            intent.putExtra("head", shopInfo.getPortrait());
                            intent.putExtra("role", shopInfo.getRole());
                            this.startActivity(intent);
                            break;
                        case -1:
                            PromptDialogs.showMarginRequiredDialog(UserInfoPage.this);
                            break;
                        case 1:
                            PromptDialogs.showTopUpDialog(UserInfoPage.this);
                            break;
                    }
                } else {
                    checkUserInfo();
                    Intent chatIntent = new Intent(this, ChatPage.class);
                    chatIntent.putExtra("oid", userId);
                    chatIntent.putExtra("oname", shopInfo.getName());
                    chatIntent.putExtra("head", shopInfo.getPortrait());
                    chatIntent.putExtra("role", shopInfo.getRole());
                    this.startActivity(chatIntent);
                }
            } else {
                PromptDialogs.showLoginRequiredDialog(this);
            }
        } else {
            if (App.getInstance().getPageIndex() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case 0:
                    case 2:
                        checkUserInfo();
                        Intent intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", userId);
                        intent.putExtra("oname", shopInfo.getName());
                        intent.putExtra("head", shopInfo.getPortrait());
                        intent.putExtra("role", shopInfo.getRole());
                        this.startActivity(intent);
                        break;
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(UserInfoPage.this);
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(UserInfoPage.this);
                        break;
                }
            } else {
                checkUserInfo();
                Intent chatIntent = new Intent(this, ChatPage.class);
                chatIntent.putExtra("oid", userId);
                chatIntent.putExtra("oname", shopInfo.getName());
                chatIntent.putExtra("head", shopInfo.getPortrait());
                chatIntent.putExtra("role", shopInfo.getRole());
                this.startActivity(chatIntent);
            }
        }
    }

    /**
     * Shows a toast when the profile has not loaded.
     */
    private void checkUserInfo() {
        if (shopInfo == null) {
            showToast("用户信息不能为空");
        }
    }

    //**************************************************************************************//
    //******************************         处理详情切换        *******************************//
    //**************************************************************************************//
    @BindView(R.id.tv_purchase_info)
    AppCompatTextView tvPurchaseInfo;
    @BindView(R.id.line_purchase_info)
    View linePurchaseInfo;
    @BindView(R.id.tv_company_info)
    AppCompatTextView tvCompanyInfo;
    @BindView(R.id.line_company_info)
    View lineCompanyInfo;
    @BindView(R.id.tv_contact_info)
    AppCompatTextView tvContactInfo;
    @BindView(R.id.line_contact_info)
    View lineContactInfo;
    /**
     * Guards the default tab selection in bindShopInfo; loadShopInfo clears it before each bind.
     */
    private boolean tabsLoaded;

    /**
     * Tab rows switch sections; the online-shop row opens the full list for userId, and the
     * factory row passes the image list to FactoryImgPage.
     */
    @OnClick({R.id.ll_purchase_info_tab, R.id.ll_company_info_tab, R.id.ll_contact_info_tab, R.id.ll_shop_online, R.id.ll_factory_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_purchase_info_tab:
                selectTab(1);
                break;
            case R.id.ll_company_info_tab:
                selectTab(2);
                break;
            case R.id.ll_contact_info_tab:
                selectTab(3);
                break;
            case R.id.ll_shop_online:
                Intent intent = new Intent(this, UserInfoShopOnlinePage.class);
                intent.putExtra("uid", userId);
                startActivity(intent);
                break;
            case R.id.ll_factory_img:
                Intent factoryImgIntent = new Intent(this, FactoryImgPage.class);
                // The cast needs the server list to be an ArrayList at runtime, or it throws
                // ClassCastException.
                factoryImgIntent.putStringArrayListExtra("datalist", (ArrayList<String>) shopInfo.getWorkImglist());
                startActivity(factoryImgIntent);
                break;
        }
    }

    /**
     * 1 is purchase, 2 is company and 3 is contact: the chosen tab's text and underline turn
     * orange, its section is shown and the other two are hidden. Any other value changes nothing.
     */
    private void selectTab(int i) {
        switch (i) {
            case 1:
                highlightTextTab(tvPurchaseInfo, tvCompanyInfo, tvContactInfo);
                highlightLineTab(linePurchaseInfo, lineCompanyInfo, lineContactInfo);
                showOnlyView(findViewById(R.id.ll_purchase_info), findViewById(R.id.ll_company_info), findViewById(R.id.ll_contact_info));
                break;
            case 2:
                highlightTextTab(tvCompanyInfo, tvPurchaseInfo, tvContactInfo);
                highlightLineTab(lineCompanyInfo, linePurchaseInfo, lineContactInfo);
                showOnlyView(findViewById(R.id.ll_company_info), findViewById(R.id.ll_purchase_info), findViewById(R.id.ll_contact_info));
                break;
            case 3:
                highlightTextTab(tvContactInfo, tvPurchaseInfo, tvCompanyInfo);
                highlightLineTab(lineContactInfo, linePurchaseInfo, lineCompanyInfo);
                showOnlyView(findViewById(R.id.ll_contact_info), findViewById(R.id.ll_purchase_info), findViewById(R.id.ll_company_info));
                break;
        }
    }

    /**
     * The others are reset to black first and the selected tab is set to orange last.
     */
    private void highlightTextTab(AppCompatTextView tvSelected, AppCompatTextView... others) {
        for (AppCompatTextView tv : others
                ) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        }
        tvSelected.setTextColor(ContextCompat.getColor(this, R.color.text_orange));
    }

    /**
     * Unselected underlines are painted white, which hides them against the background, and the
     * selected one orange.
     */
    private void highlightLineTab(View lineSelected, View... others) {
        for (View line : others
                ) {
            line.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        lineSelected.setBackgroundColor(ContextCompat.getColor(this, R.color.text_orange));
    }

    /**
     * Hides every view in others, then shows realShow.
     */
    private void showOnlyView(View realShow, View... others) {
        for (View view : others
                ) {
            view.setVisibility(View.GONE);
        }
        realShow.setVisibility(View.VISIBLE);
    }
}
