package com.hx.sobu.purchase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.data.params.AddPurchaseParams;
import com.hx.sobu.data.params.QuoteParams;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.login.Screens;
import com.hx.sobu.util.AppConstants;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Data the purchase tests start from, sent through the app's own API service as the signed-in
 * user, as AddNewPurchasePage and QuotePage send it.
 */
final class Purchases {

    private Purchases() {
    }

    /** Signs a fresh user of the role in (Accounts.signIn). */
    static String signIn(int role) {
        return Accounts.signIn(role);
    }

    /** Publishes a purchase request of the signed-in buyer; returns its id. */
    static int publish(String remark) {
        return publish(remark, null);
    }

    /** With its photos too (their uploaded paths as AddNewPurchasePage sends them, or null for none). */
    static int publish(String remark, String photos) {
        AddPurchaseParams purchase = new AddPurchaseParams(context());
        purchase.remark = remark;
        purchase.oss_img_list = photos;
        purchase.amount = "300";
        purchase.unit = "米";
        purchase.ffective_date = 7;
        return ok(call(App.apiService.publishBuy(new Gson().toJson(purchase)))).getResult().getBid();
    }

    /** The signed-in seller quotes on the purchase. */
    static void quote(int bid, String price) {
        QuoteParams quote = new QuoteParams(context(), bid);
        quote.price = price;
        quote.units = "米";
        quote.offer_content = "现货，可寄样";
        ok(call(App.apiService.makeOffer(new Gson().toJson(quote))));
    }

    static <T> T call(retrofit2.Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends BaseResponse> T ok(T body) {
        if (body == null || body.getStatus() != AppConstants.STATUS_SUCCESS) {
            throw new IllegalStateException(body == null ? "no reply" : body.getMsg());
        }
        return body;
    }

    /** Taps the row that shows the text: the nearest clickable view around it. */
    static void tapRow(View root, String text) {
        View view = Ui.text(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }

    /** The row the list shows with the text; null while there is none. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
