/*
 * Builds the one-key login page config for the Shanyan SDK. It creates a bold title, an inflated
 * phone-number row, an outlined switch button and a bottom row of other login options, and sizes
 * each in dp through ScreenUtils.dp2px. It then attaches them all to ShanYanUIConfig.Builder after
 * the builder's own page settings. The WeChat icon in the bottom row starts a WeChat OAuth request
 * on click, and the switch button closes the SDK's auth activity. The user agreement link comes
 * from App.getWebList(), with a fixed fallback address when that value is empty.
 */
package com.hx.sobu.newlogin.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.util.AppSession;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds only the static build method and keeps no fields, so each build call is independent of the
 * others.
 */
public class LoginPageBuilder {

    /**
     * Returns a freshly built config on every call. The context must reach resources and the
     * window service because sizes and densities are read from it, and it is also captured by the
     * WeChat click listener.
     */
    public static com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig build(final Context context) {
        //获取屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(context);
        //获取屏幕宽度(dp)
        int statusWidth = ScreenUtils.getScreenWidth(context, true);
        ScreenUtils.getScreenWidth(context, true);
        // Loaded once here and handed to the builder chain below as its drawable argument.
        Drawable drawable = context.getResources().getDrawable(R.drawable.shape_main);

        //标题
        TextView title = new TextView(context);
        title.setText("登录云织");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        //设置加粗
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Wrap-content params with horizontal centring put the title at the top middle of a
        // RelativeLayout parent; the 20dp top margin becomes 60px at density 3.0.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, ScreenUtils.dp2px(context, 20), 0, 0);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        title.setLayoutParams(titleParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the layout's own root params are dropped and replaced
        // below; the tv child's background is made transparent so the page background shows
        // through it.
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.view_shanyan_number, null);
        rl.findViewById(R.id.tv).setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams numberRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 45));
        // Full width minus 15dp on each side, 45dp high and 100dp from the top, which keeps it
        // below the title placed at 20dp.
        numberRowParams.setMargins(ScreenUtils.dp2px(context, 15), ScreenUtils.dp2px(context, 100), ScreenUtils.dp2px(context, 15), 0);
        rl.setLayoutParams(numberRowParams);

        TextView switchLoginTypeBtn = new TextView(context);
        switchLoginTypeBtn.setText("切换到账号密码登录");
        // Opaque ARGB orange, the same value passed as the second agreement colour to the builder.
        switchLoginTypeBtn.setTextColor(0xFFFF6500);
        switchLoginTypeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        switchLoginTypeBtn.setBackgroundResource(R.drawable.shape_stroke_yellow);
        switchLoginTypeBtn.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams switchButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 50));
        // Uses the same 15dp side margins as the number row so the two line up, placed 310dp from
        // the top.
        switchButtonParams.setMargins(ScreenUtils.dp2px(context, 15), ScreenUtils.dp2px(context, 310), ScreenUtils.dp2px(context, 15), 0);
        switchLoginTypeBtn.setLayoutParams(switchButtonParams);

        //其他登录方式控件
        RelativeLayout otherRL = (RelativeLayout) inflater.inflate(R.layout.view_shanyan, null);
        RelativeLayout.LayoutParams otherLoginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginParams.setMargins(0, 0, 0, ScreenUtils.dp2px(context, 30));
        // Anchored to the bottom edge with a 30dp gap, independent of the top offsets used by the
        // views above.
        otherLoginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherRL.setLayoutParams(otherLoginParams);

        //微信登录
        View weixin = otherRL.findViewById(R.id.weixin);
        weixin.setOnClickListener(v -> {
            // A new API object is created on each click from AppSession.wechatAppId; if WeChat is
            // not installed the user only sees a toast and no request is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(context, AppSession.wechatAppId, true);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context, "您的手机上没有安装微信", Toast.LENGTH_SHORT).show();
            } else {
                // The app is registered before sendReq; the request asks for the snsapi_userinfo
                // scope and carries "login" as its state, which WeChat returns with the response.
                api.registerApp(AppSession.wechatAppId);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                api.sendReq(req);
            }
        });

        // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the
        // built-in protocol page. The chain below then adds four custom views in order: title,
        // number row, switch button and bottom row; the bottom row alone gets true as its first
        // boolean argument.
        String userAgreementUrl = TextUtils.isEmpty(App.getWebList().getUserAgreement())?"http://m.shop.example/page/module/protocol.html?type=protocol":App.getWebList().getUserAgreement();

        //闪验授权页配置
        return new com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig.Builder()
                .a(Color.parseColor("#ffffff"))
                .a("登录云织")
                .c(20)
                .b(true)
                .d(true)
                .c(true)
                .o(Color.BLACK)
                .q(110)
                .r(100)
                .k(150)
                .s(18)
                .b("手机号一键登录")
                .x(Color.WHITE)
                .d(drawable)
                .v(240)
                .t(16)
                .z(50)
                .y(ScreenUtils.getScreenWidth(context, true) - 30)
                .a("云织用户协议",userAgreementUrl)
                .a(0xFF666666, 0xFFFF6500)
                .e(true)
                .D(15)
                .B(390)
                .g(true)
                .A(12)
                .a("登录代表已阅读并接受", "\n和", "", "并授权闪验获取本机号码")
                .I(0xFF999999)
                .E(170)
                .G(15)
                .H(12)

                //自定义控件
                .addCustomView(title, false, false, null)
                .addCustomView(rl, false, false, null)
                .addCustomView(switchLoginTypeBtn, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Closing the SDK's auth activity through the OneKeyLoginManager singleton
                        // is the switch button's only action.
                        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                })
                .addCustomView(otherRL, true, false, null)
                .build();


    }
}
