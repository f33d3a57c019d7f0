/*
 * Turns links clicked inside a web page into native app actions. shouldOverrideUrlLoading parses
 * each URL and picks a branch by its scheme, or by its host for the talvetec scheme. The branch
 * then starts the matching screen or runs a session action, and returns true so the web view does
 * not load the link. Many routes read query parameters, but several schemes carry key=value pairs
 * as path segments, which the private open* helpers scan with one shared loop before building and
 * firing an Intent. Launches go through the stored context, most with FLAG_ACTIVITY_NEW_TASK;
 * refund and appeal use startActivityForResult with the two public request codes. The
 * request-interception hooks only log and defer to the base client, and helpers for HTTP-DNS host
 * resolution and version/token tagging sit alongside.
 */
package com.hx.sobu.util.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.hx.sobu.WebHelper;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderAppealPage;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderRefundPage;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseListPage;
import com.hx.sobu.ui.search.SearchResultPage;
import com.hx.sobu.ui.settings.FeedBackPage;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToSignPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.user.UserCompanyInfoPage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.AgentWebView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.MimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.WeChatShareHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.bugtags.agent.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends the com.tencent.smtt WebViewClient, so it attaches to that library's WebView and not to
 * android.webkit's; page loading itself is changed only by the URL routing below.
 */
public class TalvetecWebViewClient extends WebViewClient {
    /**
     * Serves both as the Intent source and as the starter of every screen. The refund and appeal
     * routes cast it to Activity, so it must be one wherever such links can be clicked.
     */
    private Context context;
    private boolean openInApp;

    /**
     * Request code sent with the refund screen launch, so the hosting Activity's onActivityResult
     * can tell that result apart from an appeal result.
     */
    public static final int REQUEST_REFUND = 2;
    public static final int REQUEST_APPEAL = 3;

    public TalvetecWebViewClient(Context context){
        this.context = context;
        this.openInApp = false;
    }

    public TalvetecWebViewClient(Context context, boolean openInApp){
        this.context = context;
        this.openInApp = openInApp;
    }

    /**
     * Returning true tells the web view the app consumed the link and it must not be loaded;
     * returning false lets the web view load it as usual.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // handled ends up true for every recognised scheme, even when the launch inside a branch
        // throws and is swallowed; only the final else sets it back to false.
        boolean handled = false;
        handled = true;
        Uri uri = Uri.parse(url);
        // Parsed once here but read only by the share branch, where an empty path selects the
        // generic app share sheet.
        String pathString = uri.getPath();
        // Dispatch goes by scheme first and the first equal branch wins; the comparisons are
        // case-sensitive, so a scheme such as orderPay must match exactly.
        if (uri.getScheme().equals("talvetec")) {
            if(uri.getHost().equals("openWebView")){
                Intent intent = new Intent(context, WebViewActivity.class);
                String finalUrl = uri.getQueryParameter("url");
                String pageId = uri.getQueryParameter("pageId");
                if(!TextUtils.isEmpty(pageId)){
                    finalUrl += "&pageId="+pageId;
                }
                String templateType = uri.getQueryParameter("templateType");
                if(!TextUtils.isEmpty(templateType)){
                    finalUrl += "&templateType="+templateType;
                }
                String dataId = uri.getQueryParameter("dataId");
                if(!TextUtils.isEmpty(dataId)){
                    finalUrl += "&dataId="+dataId;
                }
                String pageType = uri.getQueryParameter("pageType");
                if(!TextUtils.isEmpty(pageType)){
                    finalUrl += "&pageType="+pageType;
                }
                String uid = uri.getQueryParameter("uid");
                if(!TextUtils.isEmpty(uid)){
                    finalUrl += "&uid="+uid;
                }
                String scene = uri.getQueryParameter("scene");
                if(!TextUtils.isEmpty(scene)){
                    finalUrl += "&scene="+scene;
                }
                String token = uri.getQueryParameter("token");
                if(!TextUtils.isEmpty(token)){
                    finalUrl += "&token="+token;
                }

                // WebViewActivity receives the assembled address under the 'url' extra.
                intent.putExtra("url",finalUrl);
                // The new-task flag is needed because context may be a non-Activity context, where
                // startActivity without it throws an AndroidRuntimeException.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else if(uri.getHost().equals("openactiveenroll")){
                Intent intent = new Intent(context, ActivitiesToPromoteDetailPage.class);
                try {
                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                    // id. The empty catch then skips the launch silently, while the URL still
                    // counts as handled.
                    intent.putExtra("id", Integer.valueOf(uri.getQueryParameter("id")).intValue());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }catch(Exception e){
                }
            }else if (uri.getHost().equals("openbuyorderdetail")) {
                Intent intent = new Intent(context, OrderBuyDetailPage.class);
                try {
                    intent.putExtra("order_num",uri.getQueryParameter("order_num"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }catch(Exception e){
                }
            }else if(uri.getHost().equals("opensellorderdetail")){
                Intent intent = new Intent(context, OrderSellDetailPage.class);
                try {
                    intent.putExtra("order_num",uri.getQueryParameter("order_num"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }catch(Exception e){
                }
            }
        } else if(uri.getScheme().equals("openactiveenroll")) {
            Intent intent = new Intent(context, ActivitiesToPromoteDetailPage.class);
            try {
                intent.putExtra("id", Integer.valueOf(getQueryValue(url)).intValue());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch(Exception e){
            }
        } else if (uri.getScheme().equals("openbuyorderdetail")) {
            Intent intent = new Intent(context, OrderBuyDetailPage.class);
            try {
                intent.putExtra("order_num",getQueryValue(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch(Exception e){
            }
        } else if(uri.getScheme().equals("sharewechat")) {
            // Passes the title, image, url and content query values to ShareView; the image value
            // travels under the 'bitmap' key.
            Intent intent = new Intent(context, ShareView.class);
            try {
                String title = uri.getQueryParameter("title");
                String image = uri.getQueryParameter("image");
                String shareUrl = uri.getQueryParameter("url");
                String content = uri.getQueryParameter("content");
                intent.putExtra("title", title);
                intent.putExtra("bitmap", image);
                intent.putExtra("url", shareUrl);
                intent.putExtra("content", content);
                context.startActivity(intent);
            }catch(Exception e){
            }

        } else if(uri.getScheme().equals("openprodetail"))  {
            Intent intent = new Intent(context, ProductNewDetailPage.class);
            try {
                int pid = Integer.valueOf(uri.getQueryParameter("pid"));
                int scene = 1;
                if(!TextUtils.isEmpty(uri.getQueryParameter("scene"))) {
                    scene = Integer.valueOf(uri.getQueryParameter("scene"));
                }
                int business = 1;
                if(!TextUtils.isEmpty(uri.getQueryParameter("business"))) {
                    business = Integer.valueOf(uri.getQueryParameter("business"));
                }
                intent.putExtra("proid", pid);
                intent.putExtra("business", business);
                intent.putExtra("scene", scene);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch(Exception e){
            }
        } else if (uri.getScheme().equals("feedback")) {
            Intent intent = new Intent(context, FeedBackPage.class);
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch(Exception e){
            }
        } else if(uri.getScheme().equals("opensellorderdetail")){
            Intent intent = new Intent(context, OrderSellDetailPage.class);
            try {
                intent.putExtra("order_num",getQueryValue(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch(Exception e){
            }
        } else if(uri.getScheme().equals("opencompanyinfo")){
            Intent intent = new Intent(context, UserCompanyInfoPage.class);
            try {
                intent.putExtra("uid",Integer.valueOf(getQueryValue(url)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch(Exception e){
            }
        } else if (uri.getScheme().equals("openuserinfo")) {
            Intent intent = new Intent(context, UserInfoPage.class);
            try {
                intent.putExtra("uid", Integer.valueOf(getQueryValue(url)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch(Exception e){
            }
        } else if (uri.getScheme().equals("selectactiveenrollpros")) {
            Intent intent = new Intent(context, ActivitiesToSignPage.class);
            try {
                intent.putExtra("id", Integer.valueOf(getQueryValue(url)).intValue());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch(Exception e){
                final Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if(uri.getScheme().equals("auth")) {
            // Delegates to CheckAuthStatusReq, which runs the status check itself; no screen is
            // opened from this branch.
            CheckAuthStatusReq checkAuthReq = new CheckAuthStatusReq(context, 0, true);
            checkAuthReq.checkAuthStatus();
        }  else if(uri.getScheme().equals("logout")) {
            // Hands the logout to AppSession.logout2; nothing else happens in this branch.
            AppSession.logout2(context);
        } else if(uri.getScheme().equals("onlineservice")) {
            // Builds the customer-service chat Intent with MQIntentBuilder and passes
            // AppSession.extraParams as the client info.
            Intent intent = new MQIntentBuilder(context)
                    .setClientInfo(AppSession.extraParams)
                    .build();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if(uri.getScheme().equals("protocol")){
            if (uri.getPathSegments() != null) {
                openChat(uri.getPathSegments());
            }
        } else if(uri.getScheme().equals("store")){
            if (uri.getPathSegments() != null) {
                openStore(uri.getPathSegments());
            }
        } else if(uri.getScheme().equals("search")){
            if (uri.getPathSegments() != null) {
                openSearch(uri.getPathSegments());
            }
        } else if(uri.getScheme().equals("buy")){
            if (uri.getPathSegments() != null) {
                openPurchaseDetail(uri.getPathSegments());
            }
        } else if(uri.getScheme().equals("pro")){
            if (uri.getPathSegments() != null) {
                openProductDetail(uri.getPathSegments());
            }
        } else if(uri.getScheme().equals("finefabricdetail")){
            if (uri.getPathSegments() != null) {
                openFineFabricDetail(uri.getPathSegments());
            }
        } else if(uri.getScheme().equals("orderPay")){
            if (uri.getPathSegments() != null) {
                openCash(uri.getPathSegments());
            }
        } else if(uri.getScheme().equals("share")){
            // A share URL with no path opens ShareView in app mode through the 'app' extra;
            // otherwise the path segments describe the content and the target.
            if(TextUtils.isEmpty(pathString)) {
                final Intent intent = new Intent(context, ShareView.class);
                intent.putExtra("app",true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                if (uri.getPathSegments() != null) {
                    openShare(uri.getPathSegments());
                }
            }
        } else if(uri.getScheme().equals("appeal")){
            if (uri.getPathSegments() != null) {
                openAppeal(uri.getPathSegments());
            }
        } else if(uri.getScheme().equals("refund")){
            if (uri.getPathSegments() != null) {
                openRefund(uri.getPathSegments());
            }
        } else if(uri.getScheme().equals("buysearchlist")) {
            // Both values are passed as raw strings, including page; keyword is stored under
            // 'keyWord' with a capital W, which the receiving page must match.
            String keyword=uri.getQueryParameter("keyword");
            String page=uri.getQueryParameter("page");
            final Intent intent = new Intent(context, PurchaseListPage.class);
            intent.putExtra("keyWord",keyword);
            intent.putExtra("page",page);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {
            // Unrecognised schemes, such as http and https, are left for the web view to load.
            handled = false;
        }
        return handled;
    }



    private String addVersionAndToken(String url){
        try{
            Uri uri = UrlUtils.toUri(url, AppConstants.baseUrl);
            if(AgentWebView.isOwnHost(uri.getScheme(), uri.getHost())){
                if(TextUtils.isEmpty(uri.getQueryParameter("version"))){
                    if(url.indexOf("?")>-1){
                        url += "&version="+ AppSession.versionName;
                    }else{
                        url += "?version="+ AppSession.versionName;
                    }
                }
                if(TextUtils.isEmpty(uri.getQueryParameter("token"))){
                    if(url.indexOf("?")>-1){
                        url += ("&token="+AppSession.getAccessToken());
                    }else{
                        url += ("?token="+ AppSession.getAccessToken());
                    }
                }
            }
        }catch (Exception e){
        }
        return url;
    }

    private void openShare(List<String> segments){
        String title = "";
        String content = "";
        String shareUrl = "";
        String bitmap = "";
        String type = "";
        for(int index=0;index<segments.size();index++){
            // Every segment except the last loses its final character (endIndex is length-1), so
            // segments are expected to end in a one-character separator. For example,
            // ['title=Hi;', 'url=u;', 'type=1'] gives title 'Hi', url 'u' and type '1'. A known
            // key with nothing left after trimming, such as 'title=;' (length 7, endIndex 6, not
            // above 6), aborts the whole share. Unknown keys are ignored.
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("title=")==0){
                if(endIndex>"title=".length()){
                    title = segments.get(index).substring("title=".length(),endIndex);
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("content=")==0){
                if(endIndex>"content=".length()){
                    content = segments.get(index).substring("content=".length(),endIndex);
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("url=")==0){
                if(endIndex>"url=".length()){
                    shareUrl = segments.get(index).substring("url=".length(),endIndex);
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("image=")==0){
                if(endIndex>"image=".length()){
                    bitmap = segments.get(index).substring("image=".length(),endIndex);
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("type=")==0){
                if(endIndex>"type=".length()){
                    type = segments.get(index).substring("type=".length(),endIndex);
                }else{
                    return;
                }
            }
        }
        // type '1' shares to a WeChat chat session and '2' to the timeline. Any other value, or no
        // type segment at all, opens ShareView with the collected fields, some of which may still
        // be empty.
        switch(type){
            case "1":
                WeChatShareHelper sessionShareHelper = new WeChatShareHelper(context, AppSession.wechatAppId);
                sessionShareHelper.shareToSession(title,content,shareUrl,bitmap);
                break;
            case "2":
                WeChatShareHelper timelineShareHelper = new WeChatShareHelper(context, AppSession.wechatAppId);
                timelineShareHelper.shareToTimeline(title,content,shareUrl,bitmap);
                break;
            default:
                final Intent intent = new Intent(context, ShareView.class);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("url", shareUrl);
                intent.putExtra("bitmap", bitmap);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * "type" 实际上是表示查询的是什么
     */
    private void openSearch(List<String> segments) {
        // Builds the SearchResultPage extras from path segments, trimmed the same way as in
        // openShare. Here an empty type, vip, area or certification_type puts 0 instead of
        // aborting, and an empty keyword puts an empty string; only an empty title stops the
        // launch.
        String type = "";
        final Intent intent = new Intent(context, SearchResultPage.class);
        for(int index=0;index<segments.size();index++){
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("title=")==0){
                if(endIndex>"title=".length()){
                    String title = segments.get(index).substring("title=".length(),endIndex);
                    intent.putExtra("title", title);
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("type=")==0){
                if(endIndex>"type=".length()){
                    // type keeps the raw text for the search_type switch below, while the extra
                    // gets the parsed number, or 0 when parsing fails.
                    type = segments.get(index).substring("type=".length(),endIndex);
                    try{
                        Integer search_type = Integer.valueOf(type);
                        intent.putExtra("type", search_type);
                    }catch (Exception e){
                        intent.putExtra("type", 0);
                    }
                }else{
                    intent.putExtra("type", 0);
                }
            }else if(segments.get(index).indexOf("search_type=")==0){
                // search_type is filed under a key chosen by the type seen so far, so it only
                // lands when the type segment comes earlier. ['type=5;', 'search_type=2'] puts
                // role 2, while the reverse order drops it. Empty or unparseable values give 0.
                int search_type = 0;
                if(endIndex>"search_type=".length()){
                    String result = segments.get(index).substring("search_type=".length(),endIndex);
                    try{
                        search_type = Integer.valueOf(result);
                    }catch (Exception e){
                    }
                }
                switch(type) {
                    case "4":
                        intent.putExtra("buy_type", search_type);
                        break;
                    case "5":
                        intent.putExtra("role", search_type);
                        break;
                    case "6":
                        intent.putExtra("pro_type", search_type);
                        break;
                    default:
                        break;
                }
            }else if(segments.get(index).indexOf("vip=")==0){
                if(endIndex>"vip=".length()){
                    String result = segments.get(index).substring("vip=".length(),endIndex);
                    try{
                        Integer vip = Integer.valueOf(result);
                        intent.putExtra("vip", vip);
                    }catch (Exception e){
                        intent.putExtra("vip", 0);
                    }
                }else{
                    intent.putExtra("vip", 0);
                }
            }else if(segments.get(index).indexOf("area=")==0){
                if(endIndex>"area=".length()){
                    String result = segments.get(index).substring("area=".length(),endIndex);
                    try{
                        Integer area = Integer.valueOf(result);
                        intent.putExtra("area", area);
                    }catch (Exception e){
                        intent.putExtra("area", 0);
                    }
                }else{
                    intent.putExtra("area", 0);
                }
            }else if(segments.get(index).indexOf("keyword=")==0){
                if(endIndex>"keyword=".length()){
                    String keyword = segments.get(index).substring("keyword=".length(),endIndex);
                    intent.putExtra("keyword", keyword);
                }else{
                    intent.putExtra("keyword", "");
                }
            }else if(segments.get(index).indexOf("certification_type=")==0){
                if(endIndex>"certification_type=".length()){
                    String result = segments.get(index).substring("certification_type=".length(),endIndex);
                    try{
                        Integer certification_type = Integer.valueOf(result);
                        intent.putExtra("certification_type", certification_type);
                    }catch (Exception e){
                        intent.putExtra("certification_type", 0);
                    }
                }else{
                    intent.putExtra("certification_type", 0);
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Collects payment fields for CashPage. Any recognised key that is empty or fails to parse
     * abandons the payment screen, except the three address parts, which fall back to empty. Keys
     * that never appear are simply not put, so the launch still happens without them.
     */
    private void openCash(List<String> segments) {
        String orderNumber = "";
        double price = 0.0d;
        String userName = "";
        String phone = "";
        Integer orderType = 0;
        Integer theID = 0;
        String province="";
        String city="";
        String address="";
        final Intent intent = new Intent(context, CashPage.class);
        for(int index=0;index<segments.size();index++){
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("orderNumber=")==0){
                if(endIndex>"orderNumber=".length()){
                    orderNumber = segments.get(index).substring("orderNumber=".length(),endIndex);
                    intent.putExtra("order_num", orderNumber);
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("price=")==0){
                if(endIndex>"price=".length()){
                    String temPrice = segments.get(index).substring("price=".length(),endIndex);
                    try{
                        price = Double.valueOf(temPrice);
                        intent.putExtra("price", price);
                    }catch (Exception e){
                        return;
                    }
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("userName=")==0){
                if(endIndex>"userName=".length()){
                    userName = segments.get(index).substring("userName=".length(),endIndex);
                    intent.putExtra("name", userName);
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("phone=")==0){
                if(endIndex>"phone=".length()){
                    phone = segments.get(index).substring("phone=".length(),endIndex);
                    intent.putExtra("phone", phone);
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("orderType=")==0){
                if(endIndex>"orderType=".length()){
                    String temType = segments.get(index).substring("orderType=".length(),endIndex);
                    try{
                        orderType = Integer.valueOf(temType);
                        intent.putExtra("pOrderType", orderType);
                        // The single parsed order type is written under both pOrderType and
                        // fOrderType.
                        intent.putExtra("fOrderType", orderType);
                    }catch (Exception e){
                        return;
                    }
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("theID=")==0){
                if(endIndex>"theID=".length()){
                    String temTheId = segments.get(index).substring("theID=".length(),endIndex);
                    try{
                        theID = Integer.valueOf(temTheId);
                        intent.putExtra("pid", theID);
                    }catch (Exception e){
                        return;
                    }
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("province=")==0){
                if(endIndex>"province=".length()){
                    province = segments.get(index).substring("province=".length(),endIndex);
                }else{
                    province = "";
                }
            }else if(segments.get(index).indexOf("city=")==0){
                if(endIndex>"city=".length()){
                    city = segments.get(index).substring("city=".length(),endIndex);
                }else{
                    city = "";
                }
            }else if(segments.get(index).indexOf("address=")==0){
                if(endIndex>"address=".length()){
                    address = segments.get(index).substring("address=".length(),endIndex);
                }else{
                    address = "";
                }
            }
        }
        // The address parts are joined with no separator, e.g. 'province=A;', 'city=B;',
        // 'address=C' give 'ABC'; with none present the extra is an empty string.
        intent.putExtra("address", province+city+address);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转申请退款的页面
     */
    private void openRefund(List<String> segments) {
        // Reads only order_num, and an empty value aborts. The result returns to the casting
        // Activity under REQUEST_REFUND. No new-task flag is set, since with it
        // startActivityForResult would deliver a cancelled result at once.
        final Intent intent = new Intent(context, OrderRefundPage.class);
        for(int index=0;index<segments.size();index++){
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("order_num=")==0){
                if(endIndex>"order_num=".length()){
                    String order_num = segments.get(index).substring("order_num=".length(),endIndex);
                    intent.putExtra("order_num", order_num);
                }else{
                    return;
                }
            }
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_REFUND);
    }

    /**
     * 跳转申请申诉的页面
     */
    private void openAppeal(List<String> segments) {
        // Stricter than the other parsers: each segment must be a non-empty numeric pre_id. Any
        // other segment, an empty value or a parse failure returns without launching, while an
        // empty segment list still launches with no pre_id. The result comes back to the Activity
        // under REQUEST_APPEAL.
        final Intent intent = new Intent(context, OrderAppealPage.class);
        for(int index=0;index<segments.size();++index){
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("pre_id=")==0){
                if(endIndex>"pre_id=".length()){
                    String pre_id = segments.get(index).substring("pre_id=".length(),endIndex);
                    try{
                        intent.putExtra("pre_id", Integer.valueOf(pre_id));
                    }catch (Exception e){
                        return;
                    }
                }else{
                    return;
                }
            }else{
                return;
            }
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_APPEAL);
    }

    /**
     * 跳转到面料详情页面
     */
    private void openFineFabricDetail(List<String> segments) {
        // Takes the first f_id segment and stops scanning there. An empty or non-numeric f_id
        // aborts, while a path with no f_id at all still opens the page without an fid extra.
        final Intent intent = new Intent(context, FineFabricDetailPage.class);
        for(int index=0;index<segments.size();++index){
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("f_id=")==0){
                if(endIndex>"f_id=".length()){
                    String fid = segments.get(index).substring("f_id=".length(),endIndex);
                    try{
                        intent.putExtra("fid", Integer.valueOf(fid));
                    }catch (Exception e){
                        return;
                    }
                }else{
                    return;
                }
                break;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * pid fills proid and fixes scene at 1, and an empty or non-numeric pid aborts. pic is
     * resolved against AppConstants.baseUrl so relative image paths become absolute. An empty pic
     * or pro_num is stored as an empty string.
     */
    private void openProductDetail(List<String> segments) {
        final Intent intent = new Intent(context, ProductNewDetailPage.class);
        for(int index=0;index<segments.size();index++){
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("pid=")==0){
                if(endIndex>"pid=".length()){
                    String pid = segments.get(index).substring("pid=".length(),endIndex);
                    try{
                        intent.putExtra("proid", Integer.valueOf(pid));
                        intent.putExtra("scene", 1);
                    }catch (Exception e){
                        return;
                    }
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("pic=")==0){
                if(endIndex>"pic=".length()){
                    String temPicUrl = segments.get(index).substring("pic=".length(),endIndex);
                    String picUrl = UrlUtils.resolveUrl(temPicUrl, AppConstants.baseUrl);
                    intent.putExtra("pic", picUrl);
                }else{
                    intent.putExtra("pic", "");
                }
            }else if(segments.get(index).indexOf("pro_num=")==0){
                if(endIndex>"pro_num=".length()){
                    String pro_num = segments.get(index).substring("pro_num=".length(),endIndex);
                    intent.putExtra("pro_num", pro_num);
                }else{
                    intent.putExtra("pro_num", "");
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * bid maps to buy_id and aborts the launch when empty or non-numeric. search becomes the
     * 'from' extra and defaults to 0 when empty or non-numeric. pic is resolved against the base
     * URL as in openProductDetail.
     */
    private void openPurchaseDetail(List<String> segments) {
        final Intent intent = new Intent(context, PurchaseDetailPage.class);
        for(int index=0;index<segments.size();index++){
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("bid=")==0){
                if(endIndex>"bid=".length()){
                    String bid = segments.get(index).substring("bid=".length(),endIndex);
                    try{
                        intent.putExtra("buy_id", Integer.valueOf(bid));
                    }catch (Exception e){
                        return;
                    }
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("pic=")==0){
                if(endIndex>"pic=".length()){
                    String temPicUrl = segments.get(index).substring("pic=".length(),endIndex);
                    String picUrl = UrlUtils.resolveUrl(temPicUrl, AppConstants.baseUrl);
                    intent.putExtra("pic", picUrl);
                }else{
                    intent.putExtra("pic", "");
                }
            }else if(segments.get(index).indexOf("search=")==0){
                if(endIndex>"search=".length()){
                    String search = segments.get(index).substring("search=".length(),endIndex);
                    try{
                        intent.putExtra("from", Integer.valueOf(search));
                    }catch (Exception e){
                        intent.putExtra("from", 0);
                    }
                }else{
                    intent.putExtra("from", 0);
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openStore(List<String> segments) {
        final Intent intent = new Intent(context, StorePage.class);
        for(int index=0;index<segments.size();index++){
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("uid:")==0){
                if(endIndex>"uid:".length()){
                    String uid = segments.get(index).substring("uid:".length(),endIndex);
                    try{
                        intent.putExtra("uid", Integer.valueOf(uid));
                    }catch (Exception e){
                        return;
                    }
                }else{
                    return;
                }
                break;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * uid becomes the chat partner id under 'oid' and, when present, must be numeric or the chat
     * is not opened. name and portrait map to 'oname' and 'head', defaulting to an empty string.
     */
    private void openChat(List<String> segments) {
        final Intent intent = new Intent(context, ChatPage.class);
        for(int index=0;index<segments.size();index++){
            int endIndex = segments.get(index).length()-1;
            if(index+1==segments.size()){
                endIndex = segments.get(index).length();
            }
            if(segments.get(index).indexOf("uid=")==0){
                if(endIndex>"uid=".length()){
                    String oid = segments.get(index).substring("uid=".length(),endIndex);
                    try{
                        intent.putExtra("oid", Integer.valueOf(oid));
                    }catch (Exception e){
                        return;
                    }
                }else{
                    return;
                }
            }else if(segments.get(index).indexOf("name=")==0){
                if(endIndex>"name=".length()){
                    String oname = segments.get(index).substring("name=".length(),endIndex);
                    intent.putExtra("oname", oname);
                }else{
                    intent.putExtra("oname", "");
                }
            }else if(segments.get(index).indexOf("portrait=")==0){
                if(endIndex>"portrait=".length()){
                    String head = segments.get(index).substring("portrait=".length(),endIndex);
                    intent.putExtra("head", head);
                }else{
                    intent.putExtra("head", "");
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String getQueryValue(String url){
        return url.substring(url.indexOf("=") + 1, url.length());
    }

    /**
     * Logs a fixed marker and defers to the base client, so requests reaching this overload are
     * not intercepted.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(@NonNull WebView webView, @NonNull String url) {
        LogUtil.log("url");
        return super.shouldInterceptRequest(webView, url);
    }

    /**
     * Counterpart of the string overload for the request-object callback, available from API 21;
     * it logs its own marker and returns the base result.
     */
    @RequiresApi(api = 21)
    @Override
    public WebResourceResponse shouldInterceptRequest(@NonNull WebView webView, @NonNull WebResourceRequest webResourceRequest) {
        LogUtil.log("WebResourceRequest");
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    /**
     * 标志未开启，或解析出的主机地址为空时返回 true
     */
    static boolean isUrlAllowed(@NonNull String url){
        // True when the HTTP-DNS flag is off, or when resolving the URL's host gives an empty
        // result. With the flag on and an IP resolved, it returns false.
        return !AppSession.webViewHttpDnsEnabled ||
                TextUtils.isEmpty(UrlUtils.resolveHostIp(url, AppSession.webViewHttpDnsEnabled, WebHelper.getHttpDnsService()));
    }

    /**
     * Fetches a URL directly with OkHttp so the body can be handed to the web view as a
     * WebResourceResponse. The host header is set to whatever UrlUtils.resolveHostIp returns for
     * the URL. Any exception leaves the result null.
     */
    @NonNull
    private WebResourceResponse fetchRemoteResource(@NonNull String url) {
        WebResourceResponse resourceResponse = null;

        try {
            // A new client is made on each call, and request building and execution both go
            // through the OkHttp3Instrumentation wrappers instead of the plain OkHttp calls.
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .header("host", UrlUtils.resolveHostIp(url, AppSession.webViewHttpDnsEnabled,
                            WebHelper.getHttpDnsService()));
            Request request = OkHttp3Instrumentation.build(builder);
            // execute() is synchronous, so the calling thread blocks until the response arrives.
            Response webResponse = OkHttp3Instrumentation.newCall(client, request).execute();
            // webResponse.header(name, fallback) returns the named header or the fallback. The
            // MIME argument falls back to the main type of the body's content type, and the
            // encoding to UTF-8 when no content-encoding header is sent. The body stream is passed
            // on open for the web view to read.
            resourceResponse = new WebResourceResponse(
                    webResponse.header(MimeUtils.getMimeType(MimeTypeMap.getFileExtensionFromUrl(url)),
                            webResponse.body().contentType().type()),
                    webResponse.header("content-encoding", "UTF-8"),
                    webResponse.body().byteStream()
            );
        }
        catch (Exception e){
        }

        return resourceResponse;
    }
}
