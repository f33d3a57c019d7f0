/*
 * Turns a tapped banner advert into navigation. jump reads the advert's jump type and content,
 * builds an Intent for the matching screen with the content's fields as extras, and starts it from
 * the given context. Types 3 and 7 first check the session's access token and open a login screen
 * when it is empty. A type not listed in the switch starts nothing.
 */
package com.hx.sobu.util.webview;

import android.content.Context;
import android.content.Intent;

import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.response.purchasehomepageresp.BuyAdvert;
import com.hx.sobu.data.response.purchasehomepageresp.Content;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.login.LoginPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.search.SearchResultPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppSession;

public class AdvertJumper {

    /**
     * The context must be able to start activities. The advert must be non-null, and every handled
     * type except 3 also reads fields of its content.
     */
    public static void jump(Context context, BuyAdvert advert) {

        int type = advert.getJumpType();
        Content item = advert.getContent();

        switch (type) {

            //跳转网页
            case 1:
                Intent webIntent = new Intent(context, WebViewActivity.class);
                webIntent.putExtra("url", item.getUrl());
                webIntent.putExtra("business", item.getBusiness());
                webIntent.putExtra("title", advert.getTitle());
                context.startActivity(webIntent);
                break;


            //跳转商家界面
            case 2:
                Intent storeIntent = new Intent(context, StorePage.class);
                storeIntent.putExtra("uid", item.getUserId());
                context.startActivity(storeIntent);
                break;

            //跳转至购买详情
            case 3:
                // An empty token means no logged-in session, so the login activity opens. A
                // logged-in user is handed to CheckAuthStatusReq instead, created with this
                // context and true.
                if (AppSession.getAccessToken().equals("")) {
                    context.startActivity(new Intent(context, NewLoginActivity.class));
                } else {
                    new CheckAuthStatusReq(context,true).checkAuthStatus();
                }
                break;

            //跳转至列表
            case 4:
            // Types 4, 5 and 6 share one search-results screen. The common filters are always
            // added, and "type" is passed so the screen can tell the cases apart. Each type then
            // adds its own extras below.
            case 5:
            case 6:
                Intent searchIntent = new Intent(context, SearchResultPage.class);
                searchIntent.putExtra("title", advert.getTitle());
                searchIntent.putExtra("area", item.getArea());
                searchIntent.putExtra("vip", item.getVip());
                searchIntent.putExtra("certification", item.getCertification());
                searchIntent.putExtra("keyword", item.getKeyword());
                searchIntent.putExtra("type", type);

                if (type == 4) {
                    searchIntent.putExtra("buy_type", item.getBuyType());
                } else if (type == 5) {
                    searchIntent.putExtra("certification_type", item.getCertificationType());
                    searchIntent.putExtra("role", item.getRole());
                } else {
                    searchIntent.putExtra("pro_type", item.getProType());
                }
                context.startActivity(searchIntent);
                break;


            //跳转专题
            case 7:
                // Topics append the current user's uid, so without a token the user goes to
                // LoginPage, which is a different login screen from the one type 3 uses.
                if (AppSession.getAccessToken().equals("")) {
                    context.startActivity(new Intent(context, LoginPage.class));
                } else {
                    String url = item.getUrl();
                    String act = item.getBusiness();
                    Intent topicIntent = new Intent(context, WebViewActivity.class);
                    url = url + "?uid=" + AppSession.currentUser.getUid();
                    topicIntent.putExtra("url", url);
                    topicIntent.putExtra("business", act);
                    topicIntent.putExtra("title", advert.getTitle());
                    context.startActivity(topicIntent);
                }

                break;

            case 10:
                //点击广告跳转商品详情
                Intent productIntent = new Intent(context, ProductNewDetailPage.class);
                // pid arrives as a string and goes through Integer.valueOf, so a non-numeric value
                // throws NumberFormatException. The scene extra is always 9 on this path.
                productIntent.putExtra("proid", Integer.valueOf(advert.getContent().getPid()));
                productIntent.putExtra("scene", 9);
                context.startActivity(productIntent);
                break;
        }
    }
}
