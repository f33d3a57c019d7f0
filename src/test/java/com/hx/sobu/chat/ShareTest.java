/*
 * Checks how the share sheet hands a product over to WeChat's SDK. A shadow of the SDK's factory
 * gives out proxies that record every sendReq request in one static list and answer other calls
 * with default values. The first test drives the sheet through its lifecycle by hand: tapping 微信
 * hides the bottom choices but keeps the page open, and a pause followed by a resume finishes it.
 * The second test saves a product with an uploaded photo as one account. Another account then
 * finds it through a home-tab hot word and shares it from the detail page; the test checks the
 * broadcast sent for 微信 and the recorded timeline request for 朋友圈.
 */
package com.hx.sobu.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.share.ShareView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J58: a product shared to a WeChat chat. The sheet hands the page over to WeChat's SDK, hides its
 * choices meanwhile, and closes when the user comes back.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShareTest.WeChatApp.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
public class ShareTest {

    /** WeChat's SDK keeps the requests it is handed (WeChat itself isn't installed here). */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory", isInAndroidSdk = false)
    public static class WeChatApp {
        /**
         * Static, so every proxy the factory hands out adds to the same list. Being copy-on-write,
         * the loop in timeline() walks a snapshot, and a request added while it runs does not
         * disturb the iteration.
         */
        static final List<BaseReq> handed = new CopyOnWriteArrayList<>();

        /**
         * The two-argument overload delegates to the three-argument one, so either call yields the
         * same recording proxy.
         */
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            return createWXAPI(context, appId, false);
        }

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // A dynamic proxy implements IWXAPI without WeChat being installed; the lambda
            // receives each call's Method and arguments.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, method, args) -> {
                // Only sendReq is recorded; returning true reports the request as accepted to the
                // calling page.
                if (method.getName().equals("sendReq")) {
                    handed.add((BaseReq) args[0]);
                    return true;
                }
                // Every other call gets its return type's default: false for boolean, 0 for int,
                // otherwise null, which void methods ignore.
                return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
            });
        }
    }

    @Test
    public void shareHandsOverAndCloses() {
        // The sheet reads title, content and url from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareView.class)
                .putExtra("title", "测试店铺上传新品了")
                .putExtra("content", "全棉府绸")
                .putExtra("url", "http://127.0.0.1/share/product");
        // setup() runs create, start and resume, so the sheet is on screen when the button is
        // clicked.
        ActivityController<ShareView> sheet = Robolectric.buildActivity(ShareView.class, intent).setup();
        sheet.get().findViewById(R.id.imgWechat).performClick();
        // After 微信 the choices are hidden, but the activity stays alive while the user is away in
        // WeChat.
        assertEquals(View.GONE, sheet.get().findViewById(R.id.layoutBottom).getVisibility());
        assertFalse(sheet.get().isFinishing());

        // Pausing and resuming models leaving for WeChat and coming back; only the resume makes
        // the sheet finish.
        sheet.pause().resume();
        assertTrue(sheet.get().isFinishing());
    }

    /**
     * From a product detail: 分享 opens the sheet with its 微信/朋友圈 entries; 微信 hands the product to the page's WeChat share;
     * 朋友圈 hands WeChat the product's link and its photo as the thumbnail, both fetched from absolute addresses.
     */
    @Test
    public void productDetailShareOffersItsEntries() throws Exception {
        Screens.prepare();
        Accounts.signIn(2);
        // Uploads the photo under the key that top_img names below, so the share can later fetch
        // it as the thumbnail.
        App.oss.putObject(new PutObjectRequest("talvetec-img-test", "product/j58.jpg", Shelf.photo()));
        AddProParams product = new AddProParams();
        product.name = "天丝斜纹J58";
        product.pro_name = "天丝斜纹J58";
        product.price = "33";
        product.unit = "米";
        product.type = 1;
        // top_img is a JSON array of object keys as a string; its single key matches the upload
        // above.
        product.top_img = "[\"product/j58.jpg\"]";
        // pid is the saved product's id; the expected share link is built from it below.
        int pid = App.apiService.saveProduct(new Gson().toJson(product)).execute().body().getResult().getPid();
        // The share is done while another account, the one signIn(1) gives, is signed in.
        Accounts.signIn(1);
        // the buyer's search, as ProductListPage sends it, makes the name one of the home tab's hot words
        Shelf.search("天丝斜纹J58");
        ProductListPage list = Home.hotWord(Home.open(0), "天丝斜纹J58");
        ProductNewDetailPage detail = Home.tapTo(list, "天丝斜纹J58", ProductNewDetailPage.class);
        StandIn.await(() -> Screen.shows(detail, "天丝斜纹J58"));
        // Earlier started activities are cleared, so the activity followed next is the sheet
        // opened by 分享.
        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.tap(detail, R.id.share);

        ShareView sheet = Screens.follow(ShareView.class);
        assertTrue(sheet.findViewById(R.id.imgCircular).isShown());
        // 微信 finishes the sheet at once and announces the share by broadcast instead of a recorded
        // SDK request.
        Screens.tap(sheet, R.id.imgWechat);
        assertTrue(sheet.isFinishing());
        // The last broadcast sent is the one this tap produced.
        Intent handedOn = shadowOf(Screens.app()).getBroadcastIntents().get(shadowOf(Screens.app()).getBroadcastIntents().size() - 1);
        assertEquals("small_program_three", handedOn.getAction());

        // A second 分享 opens a new sheet; this time 朋友圈 goes through the SDK.
        Screens.tap(detail, R.id.share);
        Screens.tap(Screens.follow(ShareView.class), R.id.imgCircular);
        // The request is only handed over after the thumbnail arrives, so the test waits until a
        // timeline request is recorded.
        StandIn.await(() -> timeline() != null);
        SendMessageToWX.Req timeline = timeline();
        // The link must be absolute: the server's base URL, then the product page path and the
        // pid.
        assertEquals(StandIn.server().baseUrl() + "h5/product.html?pid=" + pid, ((WXWebpageObject) timeline.message.mediaObject).webpageUrl);
        Bitmap thumb = BitmapFactory.decodeByteArray(timeline.message.thumbData, 0, timeline.message.thumbData.length);
        // The centre pixel of the decoded thumbnail must match the expected red and green within 8
        // per channel, which allows for small changes from re-encoding.
        assertEquals(170, Color.red(thumb.getPixel(50, 50)), 8);
        assertEquals(40, Color.green(thumb.getPixel(50, 50)), 8);
    }

    /**
     * Returns the first recorded request aimed at the WeChat timeline scene, or null while there
     * is none; other request types and scenes are skipped.
     */
    private static SendMessageToWX.Req timeline() {
        for (BaseReq req : WeChatApp.handed) {
            if (req instanceof SendMessageToWX.Req && ((SendMessageToWX.Req) req).scene == SendMessageToWX.Req.WXSceneTimeline) {
                return (SendMessageToWX.Req) req;
            }
        }
        return null;
    }
}
