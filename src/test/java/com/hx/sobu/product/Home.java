package com.hx.sobu.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.ProductListPage;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The way a signed-in user goes: the main page, its tabs, and the words on screen that are tapped. */
public final class Home {

    private Home() {
    }

    /** The main page of the signed-in user, on the tab at the index (seller: 0 首页, 1 商机, 2 店铺, 3 消息, 4 我的; buyer: 0 找布, 2 消息). */
    public static HomePage open(int tab) {
        Screens.prepare();
        HomePage home = Screens.open(HomePage.class, new Intent(Screens.app(), HomePage.class));
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(tab));
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The buyer home's hot word (找布 tab), tapped: it opens the product list. */
    public static ProductListPage hotWord(HomePage home, String word) {
        return tapTo(home, word, ProductListPage.class);
    }

    /**
     * A tile of the seller's store tab, tapped: the upper grid (store_recycler_view: 0 商品管理, 1 售出订单, 2 我的钱包 ...)
     * or the lower one (store_recycler_view_bottom: 0 店铺信息, 1 运费设置, 2 收到评价 ...); it opens the page.
     */
    public static <T extends Activity> T storeTool(HomePage home, int grid, int tile, Class<T> page) {
        await(home, () -> home.findViewById(grid) != null
                && ((RecyclerView) home.findViewById(grid)).findViewHolderForAdapterPosition(tile) != null);
        return tapTo(((RecyclerView) home.findViewById(grid)).findViewHolderForAdapterPosition(tile).itemView, page);
    }

    /** Waits for the text on the page, then taps it (or the row or tile around it that takes the tap). */
    public static void tap(Activity page, String text) {
        await(page, () -> label(page.getWindow().getDecorView(), text) != null);
        View view = label(page.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }

    /** Taps the view, then opens the page it starts, which must be of the type. */
    public static <T extends Activity> T tapTo(View view, Class<T> next) {
        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.tap(view);
        return Screens.follow(next);
    }

    public static <T extends Activity> T tapTo(Activity page, String text, Class<T> next) {
        shadowOf(Screens.app()).clearNextStartedActivities();
        tap(page, text);
        return Screens.follow(next);
    }

    /** Waits for the condition; a failure tells what the page shows. */
    public static void await(Activity page, Callable<Boolean> condition) {
        try {
            StandIn.await(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out on " + page.getClass().getSimpleName() + ", which shows " + texts(page.getWindow().getDecorView()));
        }
    }

    /** The texts shown on the view and in it. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The shown view with the words; a field's input (the search box's keyword) is not a word to tap. */
    private static View label(View view, String text) {
        return Screen.label(view, View::isShown, t -> !(t instanceof EditText) && t.getText().toString().equals(text));
    }
}
