/*
 * Watches the device's Pictures/Screenshots folder and, each time a file is created there, records
 * an analytics event named after the kind of screen the given activity is. FileObserver only
 * reports events after startWatching() is called, and it reports them on its own thread rather
 * than the UI thread. The private helper builds a share fragment from a screenshot file name.
 */
package com.hx.sobu.ui.general;

import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.EventTracker;

import java.io.File;

public class ScreenshotObserver extends FileObserver {
    private FragmentActivity activity;
    /**
     * Ends with a separator so that a bare file name from onEvent can be appended directly, as
     * showShareSucceed does.
     */
    private static final String SCREENSHOT_DIR = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_PICTURES + File.separator + "Screenshots" + File.separator;

    public ScreenshotObserver(FragmentActivity activity) {
        super(SCREENSHOT_DIR);
        this.activity = activity;
    }

    @Override
    public void onEvent(int event, String path) {
        // Only file creation counts. Any other event, or an event value carrying extra flag bits,
        // fails this equality test and is ignored.
        if (event == FileObserver.CREATE) {
            if (activity instanceof ProductNewDetailPage)
                EventTracker.track(activity, "Screenshot", "ProductDetail_Show", "Show");
            else if (activity instanceof PurchaseDetailPage)
                EventTracker.track(activity, "Screenshot", "PurchaseDetail_Show", "Show");
            else if (activity instanceof StorePage)
                EventTracker.track(activity, "Screenshot", "ShopDetail_Show", "Show");
            else
                EventTracker.track(activity, "Screenshot", "Other_Show", "Show");
        }
    }


    private void showShareSucceed(String path) {
        ShareSucceedFragment fragment = new ShareSucceedFragment();
        Bundle bundle = new Bundle();
        // FileObserver passes a path relative to the watched folder, so the folder prefix is added
        // to make it a full file path.
        bundle.putString("path", SCREENSHOT_DIR + path);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "loading");
        // A plain commit() throws once the activity has saved its state. This variant still
        // commits and accepts that the fragment may be lost.
        transaction.commitAllowingStateLoss();
    }

}
