package com.hx.sobu;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;

import com.hx.sobu.ui.general.ScreenshotObserver;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/**
 * The stand-in server that the tests' app talks to (on the port of the pom's sobu.server.port,
 * the one sobu.api.url names), and a wait for the replies it sends.
 */
public final class StandIn {

    private static BackendServer server;
    private static Application app;

    private StandIn() {
    }

    public static synchronized BackendServer server() {
        if (RuntimeEnvironment.getApplication() != app) {
            app = RuntimeEnvironment.getApplication();
            dropLateReplies();
        }
        makeScreenshotFolder();
        enableBoundClicks();
        if (server == null) {
            try {
                server = new BackendServer(Integer.getInteger(BackendServer.PORT_PROPERTY, 0)).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Lets the replies to a test's last calls reach its own app: App's reply executor keeps its
     * handler, so a reply that came later would run in the next test, against an app that is gone.
     */
    static void settle() {
        try {
            for (int turn = 0; turn < 5; turn++) {
                Thread.sleep(200);
                ShadowLooper.idleMainLooper();
            }
        } catch (InterruptedException | RuntimeException e) {
            // the test's own result stands
        }
    }

    /** A reply that still came after its test ended is dropped before the next test opens pages. */
    private static void dropLateReplies() {
        try {
            Field executor = App.class.getDeclaredField("MAIN_THREAD");
            executor.setAccessible(true);
            Object replies = executor.get(null);
            Field handler = replies.getClass().getDeclaredField("handler");
            handler.setAccessible(true);
            ((Handler) handler.get(replies)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every Page watches the screenshot folder, fixed when ScreenshotObserver is first loaded (some
     * pages also watch the current one). A device skips a folder that is missing; Robolectric's
     * file watcher throws, and each test has a new external storage folder. So both folders are
     * made before a test opens pages.
     */
    private static void makeScreenshotFolder() {
        new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots").mkdirs();
        try {
            Field dir = ScreenshotObserver.class.getDeclaredField("SCREENSHOT_DIR");
            dir.setAccessible(true);
            new File((String) dir.get(null)).mkdirs();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The click handlers that the view bindings wire let one click through per turn of the main
     * loop, behind one static gate that a later turn opens again. A test that ends right after a
     * click leaves the gate shut for the next test, so it is opened before a test starts.
     */
    private static void enableBoundClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20_000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
