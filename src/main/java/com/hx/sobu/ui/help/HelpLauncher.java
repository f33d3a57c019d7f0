/*
 * Opens the return-goods help page in a WebViewActivity. It picks one of two configured URLs by
 * the current user's role and does nothing when the chosen URL is empty.
 */
package com.hx.sobu.ui.help;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.utils.TextUtils;
import com.hx.sobu.App;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppSession;

public class HelpLauncher {
    public static void openReturnGoodsHelp(Context context) {
        // Roles 1 and 5 get the get_ URL, and every other role gets the set_ URL. The chosen URL
        // is trimmed before it is passed on.
        String url = AppSession.currentUser.getRole() == 1 ||
                AppSession.currentUser.getRole() == 5 ? App.getWebList().getGet_seven_return_goods_help() : App.getWebList().getSet_seven_return_goods_help();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url.trim());
            context.startActivity(intent);
        }
    }
}
