/*
 * Opens from a notification tap with a data URI, reads id, type, link and business from its query,
 * and sends the user to the matching screen before finishing itself. If AppSession.appContext is
 * null, everything goes to SplashActivity, with the push values passed as extras. Otherwise the
 * type picks a page, a broadcast, or a return to the app's current top activity.
 */
package com.hx.sobu.ui.general;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import com.hx.sobu.data.request.WakeAppStatusRequest;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseRecommendPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.CouponPage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppSession;

/**
 * 点击通知跳转到应用的窗口
 */
public class PushMsgStartAc extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero means none; routing below requires both id and type to be positive.
        int id = 0;
        int type = 0;
        String url = "";
        String business = "";
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // Integer.valueOf throws on a missing or non-numeric value. The catch then
                    // sets type to 0, which skips all routing even if id was already parsed.
                    id = Integer.valueOf(uri.getQueryParameter("id"));
                    type = Integer.valueOf(uri.getQueryParameter("type"));
                    url = uri.getQueryParameter("link");
                    business = uri.getQueryParameter("business");
                    if (!TextUtils.isEmpty(business)) {
                        // The request object is not kept, so whatever it does happens when it is
                        // constructed; it runs only when a business value is present.
                        new WakeAppStatusRequest(this, type, id, business, url);
                    }
                } catch (Exception e) {
                    type = 0;
                }

            }
        }
        if (AppSession.appContext == null) {
            Intent intent = new Intent(this, SplashActivity.class);
            // Extras are added only when both values are positive. "push_id" carries the literal
            // "url" as a marker, as in the page intents below.
            if (id > 0 && type > 0) {
                intent.putExtra("push_id", "url");
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.putExtra("url", url);
            }
            startActivity(intent);
        } else {
            if (type > 0 && id > 0) {
                Intent intent = null;
                switch (type) {
                    case 1:
                        // 商品详情
                        intent = new Intent(this, ProductNewDetailPage.class);
                        intent.putExtra("push_id", "url");
                        intent.putExtra("proid", id);
                        intent.putExtra("scene", 8);
                        startActivity(intent);
                        break;
                    case 2:
                        // 采购详情
                        if (AppSession.currentUser.getRole() != 1 && AppSession.currentUser.getRole() != 5) {
                            intent = new Intent(this, PurchaseDetailPage.class);
                            intent.putExtra("push_id", "url");
                            intent.putExtra("buy_id", id);
                            intent.putExtra("scene", 12);
                            intent.putExtra("offer_source", 4);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        // 店铺
                        intent = new Intent(this, StorePage.class);
                        intent.putExtra("push_id", "url");
                        intent.putExtra("uid", id);
                        startActivity(intent);
                        break;
                    case 4:
                        // Web
                        if (!TextUtils.isEmpty(url)) {
                            intent = new Intent(this, WebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("business", business);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        // 用户详情
                        intent = new Intent(this, UserInfoPage.class);
                        intent.putExtra("uid", id);
                        intent.putExtra("contact_type", 3);
                        startActivity(intent);
                        break;
                    case 7:
                        // 采购推荐列表
                        startActivity(new Intent(this, PurchaseRecommendPage.class));
                        break;
                    case 8:
                        // 我的优惠劵
                        intent = new Intent(this, CouponPage.class);
                        startActivity(intent);
                        break;
                    case 9:
                        // 切换到消息tab
                        sendBroadcast(new Intent("tomsg"));
                        break;
                    case 11:
                        // 跳转到采购tab
                        sendBroadcast(new Intent("topurchase"));
                        break;
                    case 12:
                        // 消息聊天详情
                        intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", Integer.valueOf(id));
                        startActivity(intent);
                        break;
                    // 此类型的通知才要拉起应用
                    default:
                        // Any other positive type, such as 5, 10 or 13, brings back whatever app
                        // screen is on top instead of a specific page.
                        openTopActivity();
                }
            } else { //如果只有显示，而没有跳入到指定的入口，则直接弹到应用的第一个窗口
                openTopActivity();
            }
        }
        // Finishing in every branch means this screen does not remain in the back stack.
        finish();
    }

    /**
     * Walks up to 100 running tasks and relaunches the top activity class of the first task that
     * belongs to this package; if none matches, nothing starts.
     */
    private void openTopActivity() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            // 要和应用的ID配套
            if (info.topActivity.getPackageName().equals(getPackageName())) {
                try {
                    Intent intent = new Intent(this, Class.forName(info.topActivity.getClassName()));
                    // NEW_TASK with SINGLE_TOP brings the existing task forward and reuses the top
                    // instance instead of stacking a copy when it is already on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // A class name that cannot be loaded is only logged; the loop still stops.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
