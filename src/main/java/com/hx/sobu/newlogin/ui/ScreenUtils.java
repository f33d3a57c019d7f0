/*
 * Static helpers that read screen metrics from the window manager's default display, convert dp to
 * pixels, look up status bar and title bar heights, and show a toast from any thread. Width and
 * height come back in pixels or, when isDip is true, divided by density and truncated to dp. Both
 * status bar lookups read the resource id by reflection and return -1 if anything fails. showToast
 * sets the shared main-thread handler before calling runOnMainThread, which needs that handler
 * when called off the main thread.
 */
package com.hx.sobu.newlogin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * 用于获取手机屏幕的相关属性的工具类
 * 方法作用：
 * 1.获取手机屏幕的宽度(单位：px)  int getScreenWidth(Context context)
 * 2.获取手机屏幕的高度  int getScreenHeight(Context context, boolean isDip)
 * 3.根据手机的分辨率从 dp 的单位 转成为 px(像素)  int dp2px(Context context, float dpValue)
 */
public class ScreenUtils {

    /**
     * 私有化构造函数，作用为只提供给静态方式调用，不要new ScreenUtils创建此对象
     */
    private ScreenUtils() {
        // Throwing here also blocks creation through reflection, not just through new.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设置View的宽高
     */
    public static void setViewSize(View view, int w, int h) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without layout params, such as one not yet added to a parent, is left unchanged
        // and no error is raised.
        if (layoutParams != null) {
            layoutParams.width = w;
            layoutParams.height = h;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }

    /**
     * 获取宽度 getScreenWidth
     *
     * @param context
     * @return int
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm for the current rotation, so width and height swap when the device
        // turns.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取高度
     *
     * @param context
     * @param isDip true时返回dp值，否则返回px值
     * @return int
     */
    public static int getScreenHeight(Context context, boolean isDip) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        if (isDip) {
            // The cast truncates: 2340px at density 2.75 gives 850.9, which returns as 850.
            return (int) (dm.heightPixels / dm.density);
        } else {
            return dm.heightPixels;
        }
    }

    /**
     * 获取宽度
     *
     * @param context
     * @param isDip true时返回dp值，否则返回px值
     * @return int
     */
    public static int getScreenWidth(Context context, boolean isDip) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        if (isDip) {
            // Same conversion as the height: 1080px at density 2.625 gives 411.43, which returns
            // as 411.
            return (int) (dm.widthPixels / dm.density);
        } else {
            return dm.widthPixels;
        }
    }


    // 通过系统资源获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        // -1 marks failure; any exception from the reflective lookup or the resource read is
        // printed and -1 is returned.
        int result = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // field.get yields a boxed int resource id; toString and parseInt turn it back into an
            // int for getDimensionPixelSize, which gives the height in pixels.
            int statusBarHeightId = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 通过系统资源获取状态栏高度
    public static int getStatusBarHeightDp(Context context, boolean isDip) {
        int result = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            Field field = c.getField("status_bar_height");
            int statusBarHeightId = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(statusBarHeightId);
            // With isDip the pixel height is divided by density and truncated, so 63px at density
            // 2.625 gives 24; if the lookup failed, -1 is returned without any division.
            if (isDip) {
                float density = dm.density;
                Log.e("fff", "dm=" + density);
                result = (int) (result / density);
                Log.e("fff", "statusHeight=" + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取状态栏下方标题栏高度
     */
    public static int getTitleBarHeight(Activity activity) {
        Rect rect = new Rect();
        // Subtracts the visible frame's top, which is the status bar's lower edge, from the
        // content view's top; both values need a completed window layout.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 状态栏高度
        int top = rect.top;
        // 获取状态栏下方高度
        int contentViewTop = activity.getWindow().findViewById(android.R.id.content).getTop();
        // 标题栏高度
        int titleBarHeight = contentViewTop - top;

        return titleBarHeight;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        //屏幕密度
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds non-negative values to nearest: 10dp at density 2.75
        // is 27.5 and becomes 28, while 15dp at 2.625 is 39.375 and becomes 39.
        return (int) (dpValue * density + 0.5f);
    }


    /**
     * 主线程Handler
     */
    private static Handler mainHandler;


    /**
     * toast方法
     *
     * @param context
     * @param message
     */
    public static void showToast(final Context context, final String message) {
        // mainHandler is static and replaced on every call; it must be set before runOnMainThread,
        // which posts through it whenever the caller is off the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void runOnMainThread(Runnable r) {
        // Comparing the main looper with the current thread's looper detects the UI thread; there
        // the toast runs at once, otherwise it is queued on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {

            mainHandler.post(r);
        }

    }

}
