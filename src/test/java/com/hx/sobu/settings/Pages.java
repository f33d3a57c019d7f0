package com.hx.sobu.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the settings area: opens pages as the app does and reads their screens. */
final class Pages {

    private Pages() {
    }

    /** Starts the page with the intent, lets its first replies arrive. */
    static <T extends Activity> T open(Class<T> page, Intent intent) {
        StandIn.server();
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        settle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> page) {
        return open(page, new Intent(RuntimeEnvironment.getApplication(), page));
    }

    /** The main page of the signed-in user, on the tab of the bottom bar at the index (tapped as a user does). */
    static HomePage home(int tab) {
        Screens.prepare();
        HomePage home = open(HomePage.class, new Intent(RuntimeEnvironment.getApplication(), HomePage.class));
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(tab));
        settle();
        return home;
    }

    /** Taps the view (as Screens.tap does) and opens the page it starts, which must be of the type. */
    static <T extends Activity> T tapTo(Activity page, int id, Class<T> expected) {
        forgetStarted(page);
        Screens.tap(page, id);
        settle();
        return next(page, expected);
    }

    /** The activity the page started last, opened with the page's own intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return open(expected, intent);
    }

    /** Runs the main looper for a while, so that replies of the stand-in server are handled. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Forgets the activities started so far. */
    static void forgetStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop it
        }
    }

    /** Taps the shown view whose text is the given one (title-bar actions have no id). */
    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        Screens.tap(view);
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
