package com.hx.sobu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.sobu.login.Screens;
import com.hx.sobu.newlogin.activity.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a user would: the stand-in server, then the launcher activity of the
 * manifest under Robolectric, following the activities it opens. Prints the screen that is left
 * (title and visible texts) and writes it to target/screen.png; from the login page a new user
 * registered on the stand-in logs in, and the main page is shown the same way (target/home.png).
 * Run: see README.
 */
public class ProgramStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(AppTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {

        @Test
        public void start() throws Exception {
            System.out.println("stand-in server: " + StandIn.server().apiUrl());
            // phone state granted: the login page tries the one-key login (its stand-in answers unavailable) without asking
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = launch(intent);
            for (int step = 0; step < 5; step++) {
                settle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                activity = launch(next);
            }
            settle();
            show(activity, "target/screen.png");
            if (activity instanceof NewLoginActivity) {
                // a new buyer signs up on the stand-in server, then logs in on this page
                String phone = Accounts.register(1);
                System.out.println("logging in as " + phone + " / " + Accounts.PASSWORD);
                Screens.type(activity, R.id.et_mobile, phone);
                Screens.type(activity, R.id.et_password, Accounts.PASSWORD);
                Screens.click(activity, R.id.tv_login);
                settle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = launch(next);
                    settle();
                    show(activity, "target/home.png");
                }
            }
        }

        private static void show(Activity activity, String file) throws Exception {
            System.out.println("screen: " + activity.getClass().getName());
            System.out.println("title: " + activity.getTitle());
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            for (String text : texts) {
                System.out.println("  " + text);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(file);
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        private static Activity launch(Intent intent) throws Exception {
            System.out.println("opening " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        /** Lets the start run: the main looper and the replies of the stand-in server. */
        private static void settle() throws InterruptedException {
            for (int i = 0; i < 40; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
        }

        private static void collectTexts(View view, List<String> texts) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectTexts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
