package com.hx.sobu.chat;

import android.os.Environment;

import com.hx.sobu.StandIn;
import com.hx.sobu.ui.general.ScreenshotObserver;

import java.io.File;
import java.lang.reflect.Field;

/** The device the pages run on. */
final class Device {

    private Device() {
    }

    /**
     * Call before the first page of a test. Every page watches the screenshot folder; Robolectric's
     * FileObserver throws where a device would skip a missing folder. The observer keeps the path
     * of the first test that loaded it, so that one is made too.
     */
    static void prepare() {
        new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots").mkdirs();
        try {
            Field dir = ScreenshotObserver.class.getDeclaredField("SCREENSHOT_DIR");
            dir.setAccessible(true);
            new File((String) dir.get(null)).mkdirs();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StandIn.server();
    }
}
