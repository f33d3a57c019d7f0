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

    public static void jump(Context context, BuyAdvert advert) {

        int type = advert.getJumpType();
        Content item = advert.getContent();

        switch (type) {

            //跳转网页
            case 1:
                Intent intent1 = new Intent(context, WebViewActivity.class);
                intent1.putExtra("url", item.getUrl());
                intent1.putExtra("business", item.getBusiness());
                intent1.putExtra("title", advert.getTitle());
                context.startActivity(intent1);
                break;


            //跳转商家界面
            case 2:
                Intent intent2 = new Intent(context, StorePage.class);
                intent2.putExtra("uid", item.getUserId());
                context.startActivity(intent2);
                break;

            //跳转至购买详情
            case 3:
                if (AppSession.getAccessToken().equals("")) {
                    context.startActivity(new Intent(context, NewLoginActivity.class));
                } else {
                    new CheckAuthStatusReq(context,true).checkAuthStatus();
                }
                break;

            //跳转至列表
            case 4:
            case 5:
            case 6:
                Intent intent4 = new Intent(context, SearchResultPage.class);
                intent4.putExtra("title", advert.getTitle());
                intent4.putExtra("area", item.getArea());
                intent4.putExtra("vip", item.getVip());
                intent4.putExtra("certification", item.getCertification());
                intent4.putExtra("keyword", item.getKeyword());
                intent4.putExtra("type", type);

                if (type == 4) {
                    intent4.putExtra("buy_type", item.getBuyType());
                } else if (type == 5) {
                    intent4.putExtra("certification_type", item.getCertificationType());
                    intent4.putExtra("role", item.getRole());
                } else {
                    intent4.putExtra("pro_type", item.getProType());
                }
                context.startActivity(intent4);
                break;


            //跳转专题
            case 7:
                if (AppSession.getAccessToken().equals("")) {
                    context.startActivity(new Intent(context, LoginPage.class));
                } else {
                    String url = item.getUrl();
                    String act = item.getBusiness();
                    Intent intent5 = new Intent(context, WebViewActivity.class);
                    url = url + "?uid=" + AppSession.currentUser.getUid();
                    intent5.putExtra("url", url);
                    intent5.putExtra("business", act);
                    intent5.putExtra("title", advert.getTitle());
                    context.startActivity(intent5);
                }

                break;

            case 10:
                //点击广告跳转商品详情
                Intent intent10 = new Intent(context, ProductNewDetailPage.class);
                intent10.putExtra("proid", Integer.valueOf(advert.getContent().getPid()));
                intent10.putExtra("scene", 9);
                context.startActivity(intent10);
                break;
        }
    }
}
