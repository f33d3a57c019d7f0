package com.hx.sobu.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hx.sobu.StandIn;
import com.hx.sobu.product.Screen;
import com.hx.sobu.newlogin.view.ClearEditNameText;
import com.hx.sobu.newlogin.view.ClearEditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Opens pages the way the app starts them and follows the pages they start next. */
public final class Screens {

    private Screens() {
    }

    /** Call before the first page of a test. */
    public static void prepare() {
        StandIn.server();
        routerOnThisApp();
        // the phone's user has let the app read the phone state, which the login page's one-key login asks for
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app()).clearNextStartedActivities();
    }

    /**
     * ARouter starts once per process and keeps the Application it started with; Robolectric makes
     * a new Application for every test in the same process, so the router is started again on it,
     * as the next process's App would.
     */
    private static void routerOnThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) == app()) {
                return;
            }
            for (String type : new String[] {"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(type).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(app());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent started() {
        final Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the next activity the app starts, checking that it is of the given type. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = started();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", the app started " + intent);
        }
        return open(type, intent);
    }

    public static void type(Activity page, int id, String text) {
        View view = page.findViewById(id);
        if (view instanceof ClearEditText) {
            ((ClearEditText) view).getEditText().setText(text);
        } else if (view instanceof ClearEditNameText) {
            ((ClearEditNameText) view).getEditText().setText(text);
        } else {
            ((TextView) view).setText(text);
        }
    }

    public static void click(Activity page, int id) {
        page.findViewById(id).performClick();
    }

    /** Whether a user sees the view once it is scrolled to where it lies in a scrolling parent. */
    public static boolean seen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && !seen.isEmpty();
    }

    /** Taps the view as a user does: scrolled to first where it lies in a scrolling parent, it must then be shown on the screen. */
    public static void tap(View view) {
        if (!seen(view)) {
            throw new AssertionError("not on the screen: " + view);
        }
        view.performClick();
    }

    public static void tap(Activity page, int id) {
        tap(page.findViewById(id));
    }

    /** Taps the shown view that reads the word (its text, or its hint while it is empty), as a user finds it. */
    public static void tap(Activity page, String word) {
        View view = reading(page.getWindow().getDecorView(), word);
        if (view == null) {
            throw new AssertionError("no view reads " + word);
        }
        tap(view);
    }

    private static View reading(View view, String word) {
        return Screen.label(view, View::isShown,
                text -> word.contentEquals(text.length() > 0 ? text.getText() : String.valueOf(text.getHint())));
    }
}
