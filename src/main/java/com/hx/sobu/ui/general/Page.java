/*
 * A base activity for the app's pages. On create it records itself in AppSession.activePages,
 * restores the session when rebuilt from saved state, sets up a screenshot observer, joins
 * EventBus if the subclass asks, and registers a receiver that calls refreshRedDot on the
 * refresh_pg_red broadcast. Resume and pause forward to the analytics, tracking and bug reporting
 * helpers and hide the soft keyboard, and onDestroy undoes each registration before calling super.
 * Subclasses override initView, onClick, useEventBus and the theme hooks and use the title and
 * toast helpers.
 */
package com.hx.sobu.ui.general;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bugtags.library.Bugtags;
import com.hx.sobu.util.ActionTracker;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.callback.ShareCallback;
import com.talvetec.circle.theme.ThemeActivity;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ActivityUtil;
import com.talvetec.common.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class Page extends ThemeActivity
        implements View.OnClickListener {

    /**
     * Uses the runtime class name, so each subclass logs under its own tag.
     */
    public String logTag = "Lifecycle" + this.getClass().getName();
    public static int defaultFlag = 1;
    private ScreenshotObserver watcher;
    /**
     * When false, a page rebuilt from saved state skips AppSession.initSession.
     */
    public boolean restoreEnabled = true;
    public Context pageContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = this;
        // A saved state means the page is being rebuilt, so the session is set up again first.
        if (savedInstanceState != null && restoreEnabled) {
            AppSession.initSession(this);
        }

        // Added here and removed in onDestroy, so the list holds only pages that have not been
        // destroyed.
        AppSession.activePages.add(this);

        watcher = new ScreenshotObserver(this);
        // Off unless a subclass overrides useEventBus; EventBus rejects a subscriber that has no
        // @Subscribe methods.
        if (this.useEventBus()) {
            EventBus.getDefault().register(this); // 广播订阅者注册
        }


        // Registration errors are ignored; the unregister in onDestroy catches its own error if
        // registration never happened.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("refresh_pg_red");
            registerReceiver(refreshReceiver, filter);
        } catch (Exception e) {}
    }

    public void initView() {}

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        watcher.startWatching();
        Bugtags.onResume(this);
        Log.d(logTag, "onResume");
        EventTracker.onPageResume(this);
        ActivityUtil.onActivityResume(this);

        // peekDecorView returns null before the window has a decor view, and then the keyboard is
        // left alone.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // An error in refreshRedDot is ignored so the rest of resume still runs.
        try {
            refreshRedDot();
        } catch (Exception e) {}


        ActionTracker.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
        Log.d(logTag, "onPause");
        EventTracker.onPagePause();
        ActionTracker.onPagePause(this);
    }

    /**
     * 注意：在 onDestroy 之前一定要反注册！
     */
    public void unregisterRefreshReceiver() {
        // Unregistering a receiver that was never registered, or already was unregistered, throws;
        // that is caught here.
        try {
            unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Each step undoes one made in onCreate, and all run before super.onDestroy.
        watcher.stopWatching();
        if (this.useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (refreshReceiver != null) {
            unregisterRefreshReceiver();
        }

        DialogUtil.dismissDialogSafely();
        if (this != null)
            AppSession.activePages.remove(this);

        hideKeyboard();


        super.onDestroy();
    }

//    处理广播消息
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same refresh runs here as on every resume.
            if (intent.getAction().equals("refresh_pg_red")) {
                refreshRedDot();
            }
        }
    };

    public void onLoadState(Bundle savedInstanceState) {

    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (inputMethodManager.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // Built from isThemeEnabled and createThemeConfig, which return false and null unless a
        // subclass overrides them.
        return new TitleBarHeader(isThemeEnabled(), createThemeConfig());
    }

    protected boolean isThemeEnabled() {
        return false;
    }

    protected ShareCallback createThemeConfig() {
        return null;
    }


    /** Shows the page's title in its title bar. */
    public void setPageTitle(String title) {
        setTitle(title);
    }

    public String getPageTitle() {
        // A null title is returned as an empty string.
        return getTitle() == null ? "" : getTitle().toString();
    }

    public void setTitleText(String title) {
        // setTitleText and setToolbarTitle both route to setPageTitle, which sets the activity
        // title.
        setPageTitle(title);
    }

    public void setToolbarTitle(String title) {
        setPageTitle(title);
    }

    public final void finishActivity() {
        // Final and calling super.finish, so a finish override in a subclass is bypassed.
        super.finish();
    }

    protected boolean useEventBus() {
        return false;
    }

    public void showToastById(int res_id) {
        Toast.makeText(this, res_id, Toast.LENGTH_SHORT).show();
    }

    public static void showCenteredToast(Context context, String msg) {
        // Uses the application context so the toast keeps no reference to the calling page.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg,
                Toast.LENGTH_SHORT);
        int resId = Resources.getSystem().getIdentifier("message", "", "android");
        TextView tv = (TextView)
                toast.getView().findViewById(resId);
        // The message view is centered only when the lookup finds it; otherwise the toast shows as
        // usual.
        if (tv != null) {
            tv.setGravity(Gravity.CENTER);
        }

        toast.show();
    }

    public void showToast(String hint) {
        Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
    }

    public void showMessageToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
