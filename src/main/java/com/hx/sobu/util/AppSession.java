package com.hx.sobu.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.chat.EmojiParser;
import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.data.entity.BannerEntity;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.entity.CateRootEntity;
import com.hx.sobu.data.entity.ProductFavEntity;
import com.hx.sobu.data.entity.PurchaseFavEntity;
import com.hx.sobu.data.entity.RuleEntity;
import com.hx.sobu.data.entity.UserEntity;
import com.hx.sobu.data.params.SearchParams;
import com.hx.sobu.data.response.finefabriccateresp.Season;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.data.response.getusecateresp.SubCate;
import com.hx.sobu.data.response.tagresp.ChildCate;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.newlogin.common.SessionHolder;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.ui.general.Page;
import com.talvetec.common.util.SharedPreferencesUtil;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages application session state
 */
public class AppSession {
    
    public static final String UNSUPPORTED_MESSAGE_TEXT = "暂不支持查看该类型消息。您的织云版本过低，请更新至最新版本查看。";
    public static final String MANAGER_ONLY_TEXT = "只有经理账号才能操作，业务员账号无权限操作";
    
    public static final int SEARCH_SCOPE_BUYER = 2;
    public static final int SEARCH_SCOPE_PRODUCT = 3;
    
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
    
    public final static String TENANT_CODE = "8174";
    public final static int DELAY_MILLIS = 600;
    public final static String EVENT_CLICK = "Click";
    public final static String EVENT_SHOW = "Show";
    public final static int REQUEST_CODE_PRIMARY = 60;
    public final static int REQUEST_CODE_SECONDARY = 61;
    
    /**
     * All session state lives in static fields, so it is shared by every caller and lasts for the
     * life of the process. Only logout2 and forceLogout reset part of it.
     */
    public static String pushChannel;
    
    public static long lastSyncTime = 0;
    public static long lastUpdateTime = 0;
    public static int pageSize = 1;
    
    public static float screenWidth = 720f;
    public static float screenHeight = 1280f;
    public static int networkState = 0;
    public static int deviceWidthPx = 0;
    public static int deviceHeightPx = 0;

    /**
     * TAB_SALE/TAB_PURCHASE and TAB_ALL/TAB_FAVORITE share the values 1 and 2, so a stored tab
     * value alone does not say which pair it came from. These fields are not final, so any code
     * can reassign them.
     */
    public static int TAB_SALE = 1;
    public static int TAB_PURCHASE = 2;
    public static int TAB_ALL = 1;
    public static int TAB_FAVORITE = 2;
    public static String SHOP_TYPE_DEFAULT = "1";
    public static String SHOP_TYPE_FACTORY = "2";
    
    /** The HTTP DNS switch the web views and the pop-up ad pass to UrlUtils; nothing sets it, unlike httpDnsEnabled. */
    public static boolean webViewHttpDnsEnabled = false;
    public static boolean isFirstLaunch = false;
    public static String currentPhone = "";
    
    public static String customerServiceLabel = "织云官方客服";
    public static String freeCallLabel = "织云免费电话";
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static TIMMessage pendingTimMessage;
    
    public static List<Datum> mainTags = new ArrayList<>();
    public static Map<String, RuleEntity> ruleMap = new HashMap<>();
    public static Map<String, BaseUserInfoEntity> userInfoMap = new HashMap<>();
    public static List<CateRootEntity> rootCategories = new ArrayList<>();
    public static SparseArray<List<ChildCate>> childCategoryMap = new SparseArray<>();
    
    public static ArrayList<com.hx.sobu.data.response.getusershopresp.Datum> userShops = new ArrayList<>();
    public static ArrayList<PurchaseFavEntity> purchaseFavorites = new ArrayList<>();
    public static ArrayList<ProductFavEntity> productFavorites = new ArrayList<>();
    public static ArrayList<com.hx.sobu.data.response.getuserpurchaseresp.Datum> userPurchases = new ArrayList<>();
    public static List<com.hx.sobu.data.response.finefabriccateresp.Datum> fineFabricCategories = new ArrayList<>();
    public static List<Season> seasons = new ArrayList<>();
    public static ArrayList<com.hx.sobu.data.response.getusecateresp.Datum> usedCategories = new ArrayList<>();
    public static SparseArray<List<SubCate>> subCategoryMap = new SparseArray<>();
    
    /**
     * Keyed by recipient id, each list holds offer ids in insertion order and may repeat an id.
     * The methods below keep currentUser's offer unread count equal to the total number of
     * entries, so change the map only through them.
     */
    public static Map<Integer, List<Integer>> unreadOfferMap = new HashMap<>();
    public static Map<String, Integer> unreadCountMap = new HashMap<>();
    
    public static String VISITOR_EVENT = "visitor";
    public static String OFFER_EVENT = "offer";
    public static String SEND_BUY_TAG = "send_buy";
    public static String SEND_PRO_TAG = "send_pro";
    public static String SEARCH_BUY_TAG = "search_buy";
    public static String SEARCH_PRO_TAG = "search_pro";
    public static String SEARCH_SHOP_TAG = "search_shop";
    public static String PUR_CALL_TAG = "pur_call";
    public static String PUR_SHOW_TAG = "pur_show";
    public static String PUR_OFFER_TAG = "pur_offer";
    public static String PUR_CHAT_TAG = "pur_chat";
    public static String CALL_TAG = "call";
    public static String SHOW_TAG = "show";
    public static String OFFER_TAG = "offer";
    public static String CHAT_TAG = "chat";
    public static String SHOW_GUESS_TAG = "showGuess";
    public static String IS_COMPLETE_TAG = "isComplete";
    public static String CHECK_PRICE_TAG = "check_price";
    public static String READ_RECEIPT_TAG = "read_receipt";
    public static String UNION_PAY_TAG = "union_pay";
    public static String RECOMMEND_KEYWORD_TAG = "recommend_keyword";
    public static String SERVICE_TEL_TAG = "service_tel";
    public static String DEBUG_TAG = "debug";
    public static String NET_CALL_TAG = "net_call";
    public static String OFFER_BLACKLIST_TAG = "offer_blacklist";
    public static String CHAT_BLACKLIST_TAG = "chat_blacklist";
    public static String offlinePushToken = "";
    public static String reservedTagSecondary = "";

    public static String HIDE_THE_CALL = "hide_the_call";
    public static String SHOW_OPERATION_MODE = "show_operation_mode";
    public static String CREDIT_SWITCH = "credit_switch";
    public static String OFFLINE_SWITCH = "offline_switch";
    
    public static double latitude = 0d;
    public static double longitude = 0d;
    
    public static String packageName = "";
    public static String appChannel = "";
    public static String versionName = "";
    public static int versionCode = 0;
    public static String deviceId = "";
    public static String deviceSerial = "";
    public static String deviceToken = "";
    public static int newWithMeCount = 0;

    private static String phonePattern = "";
    public static boolean isAdShown = false;
    public static int currentTab = 0;
    public static HashMap<String, String> extraParams = new HashMap<>();

    public static String serverHost = "www.fabric-market.example";
    public static String sessionToken = "";
    
    // Page stack
    public static List<Page> activePages = new ArrayList<>();
    public static Context appContext = null;
    public static boolean isInitialized = false;
    
    private static List<AreaEntity> provinceAreas;
    private static List<AreaEntity> cityAreas;
    private static List<AreaEntity> districtAreas;
    private static List<BannerEntity> banners;
    private static List<BannerEntity> floatBanners;
    private static String shareUrl;
    private static List<AreaEntity> recentAreas;
    private static SearchParams searchParams;
    private static List<?> extraList;
    private static int extraCount;
    
    private static int pageIndex = 0;
    private static int retryCount = 0;
    private static int errorCode = 0;
    
    private static String chatToken = "";
    private static String userId = "";
    private static String errorMessage = "";
    private static String defaultLayoutMode = "1";
    private static String accessToken = "";
    private static String imToken = "";
    private static String secondaryToken = "";
    /**
     * This is built once when the class is initialised. A later change to AppConstants.baseUrl
     * does not reach it; only setCommunityUrl replaces it.
     */
    private static String communityUrl = AppConstants.baseUrl + "/shequ/index.php/Home/Community/index";
    
    private static boolean isHomeLoaded = false;
    /**
     * Starts open. Only toggleSidebar changes it, by flipping the current value.
     */
    private static boolean isSidebarOpen = true;
    
    public static String deviceName = "";
    public static String cachePath = "";
    
    /**
     * Starts non-null, but initSession may replace it with null when no user JSON is stored. The
     * unread offer methods dereference it without a check, so it must be non-null when they run.
     */
    public static UserEntity currentUser = new UserEntity();
    public static int unreadMessageCount = 0;
    public static int unreadOfferCount = 0;
    public static int unreadFollowCount = 0;
    public static boolean isTrialActive = false;
    
    public AppSession() {
    }

    public static void setCurrentTab(int tabPosition) {
        currentTab = tabPosition;
    }

    public static int getCurrentTab() {
        return currentTab;
    }

    /**
     * Reads package, channel, version and device identifiers into the static fields. When the
     * reported version name is empty, the bundled version string resource is used instead.
     */
    public static void initDeviceInfo(Context context) {
        packageName = context.getPackageName();
        appChannel = EventTracker.getChannel(context);
        
        versionName = EventTracker.getVersionName(context);
        if (versionName.isEmpty()) {
            versionName = context.getResources().getString(R.string.version);
        }
        versionCode = EventTracker.getVersionCode(context);
        deviceId = EventTracker.getDeviceId(context);
        deviceSerial = EventTracker.getDeviceSerial(context);
    }

    /**
     * Shows the message first, then performs the full logout2 reset.
     */
    public static void showToastAndLogout(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        logout2(context);
    }

    /**
     * Full sign-out: clears tokens in SessionHolder and here, resets the stored credentials,
     * cancels notifications and logs out of TIM. It also empties the cached lists, finishes every
     * tracked page and clears SharedPreferencesUtil. It does not open a login screen.
     */
    public static void logout2(Context context) {
        SessionHolder.setToken("");
        SessionHolder.setUserId(0L);
        
        setAccessToken("");
        setChatToken("");
        setUserId("");
        setErrorInfo(0, "");
        currentUser = new UserEntity();
        // The stored uid is reset to "0", matching the 0L given to SessionHolder, while the stored
        // token and password become empty strings.
        EventTracker.putString(context, "com.hx.sobu.uid", "0");
        EventTracker.putString(context, "com.hx.sobu.token", "");
        EventTracker.putString(context, "com.hx.sobu.password", "");
        sessionToken = "";
        
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            // The "logout" broadcast goes out only after the session fields above are cleared, so
            // receivers already see the signed-out state.
            context.sendBroadcast(new Intent("logout"));
        }
        
        TIMManager.getInstance().logout();
        ContactCache.reset();
        userShops.clear();
        userPurchases.clear();
        purchaseFavorites.clear();
        productFavorites.clear();
        
        // Walk backwards so removing the current page never shifts entries still to be visited.
        // Each page leaves activePages before its finish() is called.
        for (int index = activePages.size() - 1; index >= 0; index--) {
            Page page = activePages.get(index);
            activePages.remove(page);
            page.finish();
        }
        
        MobclickAgent.onProfileSignOff();
        SharedPreferencesUtil.clear();
    }

    /**
     * Resets the same login fields as logout2 and opens the login screen. It leaves SessionHolder,
     * activePages and SharedPreferencesUtil untouched and sends no "logout" broadcast. context
     * must be non-null.
     */
    public static void forceLogout(Context context) {
        setAccessToken("");
        setChatToken("");
        setUserId("");
        setErrorInfo(0, "");
        currentUser = new UserEntity();
        EventTracker.putString(context, "com.hx.sobu.uid", "0");
        EventTracker.putString(context, "com.hx.sobu.token", "");
        EventTracker.putString(context, "com.hx.sobu.password", "");
        sessionToken = "";
        
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        
        Intent loginIntent = new Intent(context, NewLoginActivity.class);
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity. CLEAR_TOP closes the activities above an existing login screen in that task.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
        TIMManager.getInstance().logout();
        ContactCache.reset();
        userShops.clear();
        userPurchases.clear();
        purchaseFavorites.clear();
        productFavorites.clear();
    }

    /**
     * Startup setup: initialises TIM and loads emojis. It then records the cache path and screen
     * size, and restores the signed-in user from stored JSON.
     */
    public static void initSession(Context context) {
        TIMManager.getInstance().init(context);
        
        File cacheDir = context.getCacheDir();
        // Rebuilds the cache directory's own path; parent "/a/b" and name "cache" give
        // "/a/b/cache".
        cachePath = cacheDir.getParent() + File.separator + cacheDir.getName();
        
        EmojiParser.getInstance().loadEmojis(context);
        
        deviceWidthPx = EventTracker.getScreenWidth(context);
        deviceHeightPx = EventTracker.getScreenHeight(context);
        
        String jsonStr = EventTracker.getString(context, "com.hx.sobu.userinfo");
        // Gson returns null for a null or empty string, so currentUser can be null after this
        // line.
        currentUser = new Gson().fromJson(jsonStr, UserEntity.class);
        
        // Tokens and contacts are restored only when a stored user exists. Otherwise accessToken,
        // userId and chatToken keep their current values.
        if (currentUser != null) {
            setAccessToken(EventTracker.getString(context, "com.hx.sobu.token"));
            setUserId(String.valueOf(currentUser.getUid()));
            setChatToken(EventTracker.getString(context, "com.hx.sobu.chattoken"));
            setUserId(EventTracker.getString(context, "com.hx.sobu.timtoken"));
            ContactCache.reset();
            ContactCache.loadContacts(context);
        }
    }

    public static List<AreaEntity> getDistrictAreas() {
        return districtAreas;
    }

    public static void setDistrictAreas(List<AreaEntity> area) {
        districtAreas = area;
    }

    public static void setProvinceAreas(List<AreaEntity> areas) {
        provinceAreas = areas;
    }

    public static void setCityAreas(List<AreaEntity> areas) {
        cityAreas = areas;
    }

    public static List<AreaEntity> getProvinceAreas() {
        return provinceAreas;
    }

    public static List<AreaEntity> getCityAreas() {
        return cityAreas;
    }

    public static void setBanners(List<BannerEntity> bannerList) {
        banners = bannerList;
    }

    public static void setFloatBanners(List<BannerEntity> bannerList) {
        floatBanners = bannerList;
    }

    public static List<BannerEntity> getBanners() {
        return banners;
    }

    public static List<BannerEntity> getFloatBanners() {
        return floatBanners;
    }

    public static boolean isSidebarOpen() {
        return isSidebarOpen;
    }

    public static void toggleSidebar() {
        isSidebarOpen = !isSidebarOpen;
    }

    /**
     * One-way flag: nothing in this class sets it back to false, not even the logout methods.
     */
    public static void setHomeLoaded() {
        isHomeLoaded = true;
    }

    public static boolean isHomeLoaded() {
        return isHomeLoaded;
    }

    /**
     * Like isHomeLoaded, nothing in this class resets this flag.
     */
    public static void setTrialActive() {
        isTrialActive = true;
    }

    public static String getShareUrl() {
        return shareUrl;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getErrorMessage() {
        return errorMessage;
    }

    public static String getCommunityUrl() {
        return communityUrl;
    }

    public static int getPageIndex() {
        return pageIndex;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static List<AreaEntity> getRecentAreas() {
        return recentAreas;
    }

    public static SearchParams getSearchParams() {
        return searchParams;
    }

    public static List<?> getExtraList() {
        return extraList;
    }

    public static int getExtraCount() {
        return extraCount;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static String getChatToken() {
        return chatToken;
    }

    public static void setChatToken(String token) {
        chatToken = token;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setCommunityUrl(String url) {
        communityUrl = url;
    }

    /**
     * Code and message are always set together; the logout methods use (0, "") as the no-error
     * state.
     */
    public static void setErrorInfo(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public static void setExtraCount(int count) {
        extraCount = count;
    }

    public static void setExtraList(List<?> list) {
        extraList = list;
    }

    public static void setSearchParams(SearchParams params) {
        searchParams = params;
    }

    public static void setRecentAreas(List<AreaEntity> areas) {
        recentAreas = areas;
    }

    public static void setPageIndex(int index) {
        pageIndex = index;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    /**
     * There is no upper bound or overflow check here; only resetRetryCount returns it to 0.
     */
    public static void incrementRetryCount() {
        retryCount++;
    }

    public static void resetRetryCount() {
        retryCount = 0;
    }

    public static String getImToken() {
        return imToken;
    }

    public static void setImToken(String token) {
        imToken = token;
    }

    public static String getSecondaryToken() {
        return secondaryToken;
    }

    public static void setSecondaryToken(String token) {
        secondaryToken = token;
    }

    public static int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public static void setUnreadMessageCount(int count) {
        unreadMessageCount = count;
    }

    public static int getUnreadOfferCount() {
        return unreadOfferCount;
    }

    public static void setUnreadOfferCount(int count) {
        unreadOfferCount = count;
    }

    public static int getUnreadFollowCount() {
        return unreadFollowCount;
    }

    public static void setUnreadFollowCount(int count) {
        unreadFollowCount = count;
    }

    /**
     * Returns false only when offerId is already recorded for this recipient; an unknown recipient
     * or an absent id gives true. Example: with 7 -> [3, 5], (7, 5) is false and (7, 4) is true.
     */
    public static boolean isOfferUnseen(int recipientId, int offerId) {
        if (unreadOfferMap.containsKey(recipientId)) {
            List<Integer> offerIds = unreadOfferMap.get(recipientId);
            
            for (int index = 0; index < offerIds.size(); index++) {
                // The Integer element is unboxed here, so this compares values rather than object
                // identity.
                if (offerIds.get(index) == offerId) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Appends without a duplicate check and always adds 1 to the user's offer count, so recording
     * the same offer twice counts it twice.
     */
    public static void addUnreadOffer(int recipientId, int offerId) {
        if (unreadOfferMap.containsKey(recipientId)) {
            unreadOfferMap.get(recipientId).add(offerId);
        } else {
            List<Integer> offerIds = new ArrayList<>();
            offerIds.add(offerId);
            unreadOfferMap.put(recipientId, offerIds);
        }
        currentUser.setOfferUnReadCount(currentUser.getOfferUnReadCount() + 1);
    }

    public static void clearUnreadOffers(int recipientId) {
        if (unreadOfferMap.containsKey(recipientId)) {
            // Subtract the whole list size before dropping the entry so the count stays equal to
            // the remaining entries. Example: count 5 with 2 entries for this recipient leaves 3.
            currentUser.setOfferUnReadCount(currentUser.getOfferUnReadCount() - unreadOfferMap.get(recipientId).size());
            unreadOfferMap.remove(recipientId);
        }
    }

    /**
     * Removes matching entries for the recipient and subtracts 1 for each one removed. An absent
     * recipient or id changes nothing.
     */
    public static void removeUnreadOffer(int recipientId, int offerId) {
        if (unreadOfferMap.containsKey(recipientId)) {
            List<Integer> offerIds = unreadOfferMap.get(recipientId);
            
            for (int index = 0; index < offerIds.size(); index++) {
                if (offerIds.get(index) == offerId) {
                    // index is an int, so this calls List.remove(int) and removes by position, not
                    // the value offerId.
                    unreadOfferMap.get(recipientId).remove(index);
                    currentUser.setOfferUnReadCount(currentUser.getOfferUnReadCount() - 1);
                }
            }
        }
    }

    /**
     * Repeats only the cache path and screen size steps of initSession, taking the screen size
     * from EventTracker. It touches no user, TIM or emoji state.
     */
    public static void initCachePathAndScreen(Context context) {
        File cacheDir = context.getCacheDir();
        cachePath = cacheDir.getParent() + File.separator + cacheDir.getName();
        deviceWidthPx = EventTracker.getScreenWidth(context);
        deviceHeightPx = EventTracker.getScreenHeight(context);
    }

    public static String getPhonePattern() {
        return phonePattern;
    }

    public static void setPhonePattern(String value) {
        phonePattern = value;
    }

    public static boolean httpDnsEnabled = false;

    public static String getToken() { return getAccessToken(); }
    public static void setToken(String token) { setAccessToken(token); }
    public static void setPhonePreg(String regex) { setPhonePattern(regex); }
    public static boolean isUpdateEnabled() { return isHomeLoaded(); }
    public static void logout(Context context) { logout2(context); }
    public static void onSessionInvalid(Context context) { logout2(context); }
    public static void onLoginExpired(Context context) { logout2(context); }
    public static void handleSessionExpired(Context context) { logout2(context); }
    public static void relogin(Context context) { forceLogout(context); }
    public static void forceRelogin(Context context) { forceLogout(context); }
    public static void toLogin(Context context) { forceLogout(context); }
    public static int flashBtn;
    public static int touristRegistration;
    public static void setFlashBtn(int value) { flashBtn = value; }
    public static void setTouristRegistration(int value) { touristRegistration = value; }
}
