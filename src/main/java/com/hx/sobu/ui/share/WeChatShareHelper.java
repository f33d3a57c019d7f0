/*
 * Downloads a set of images, saves each one as a JPEG in the external cache directory, and hands
 * the resulting file URIs to WeChat's timeline share screen. shareImages builds one
 * download-and-save Observable per URL. It zips them into a list on an IO thread while a dialog is
 * shown on the main thread, then passes the list to sendToTimeline. sendToTimeline picks a
 * single-image or multi-image intent based on the installed WeChat version code, and relaxes the
 * VM policy before launching the chooser.
 */
package com.hx.sobu.ui.share;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import com.hx.sobu.App;
import com.hx.sobu.util.DataUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Observer;

import io.bugtags.agent.instrumentation.HttpInstrumentation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WeChatShareHelper {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";


    /**
     * Created eagerly when the class loads. The class has no instance fields, so this one object
     * can serve every caller.
     */
    private static WeChatShareHelper instance = new WeChatShareHelper();

    public static WeChatShareHelper getInstance() {
        return instance;
    }

    public void shareImages(final Context context, Dialog dialog, final String title, final String content, List<String> imageUrls) {
        List<Observable<Uri>> downloadCallbackList = new ArrayList<>();
        // Each URL gets its own Observable. Nothing is downloaded until the zipped stream below is
        // subscribed.
        for (final String url : imageUrls) {
            downloadCallbackList.add(Observable.just(url).map(new Func1<String, Uri>() {
                @Override
                public Uri call(String imageUrl) {
                    try {
                        Bitmap bitmap = downloadBitmap(imageUrl);
                        File file = saveBitmapToFile(bitmap);
                        return Uri.fromFile(file);
                    } catch (Exception e) {
                        // Any download or save failure is rethrown unchecked so that it reaches
                        // onError. This includes a null bitmap from an undecodable stream, which
                        // makes compress throw.
                        throw new RuntimeException("\u4e0b\u8f7d\u56fe\u7247\u6545\u969c", e);
                    }
                }
            }));
        }
        // zip emits one list only after every source has produced its URI. The arguments arrive in
        // the order of downloadCallbackList, so URI i belongs to imageUrls i. A single failed
        // download ends the whole share in onError.
        Observable.zip(downloadCallbackList, new FuncN<ArrayList<Uri>>() {

            @Override
            public ArrayList<Uri> call(Object... args) {
                ArrayList<Uri> uriArrayList = new ArrayList<>();
                for (Object uri : args) {
                    uriArrayList.add((Uri) uri);
                }
                return uriArrayList;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The subscribeOn(io) nearer the source runs the downloads on an IO
                        // thread. The later subscribeOn(mainThread) makes this doOnSubscribe run
                        // on the main thread, where the dialog can be shown.
                        dialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<Uri>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing is shared; the dialog is dismissed and the trace is
                        // only printed.
                        dialog.dismiss();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ArrayList<Uri> uriArrayList) {
                        // observeOn puts this on the main thread, and it runs before onCompleted,
                        // so the chooser is launched before the dialog is dismissed.
                        sendToTimeline(context, title, content, uriArrayList);
                    }
                });
    }

    public void sendToTimeline(Context context, String title, String content, ArrayList<Uri> uriArrayList) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        // A missing WeChat package yields version code 0 and takes this branch. Below 1380, every
        // URI is sent with ACTION_SEND_MULTIPLE. At 1380 or above, only the first URI is sent with
        // ACTION_SEND, so three downloaded images share just the first one.
        if (getAppVersionCode(context, WECHAT_PACKAGE) < MULTI_IMAGE_MIN_VERSION) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            // Only the single-image branch checks for an empty list; it shows a toast and returns
            // without launching anything.
            if (DataUtils.isListEmpty(uriArrayList)) {
                com.talvetec.circle.image.ToastUtil.showShort(context, "\u56fe\u7247\u8def\u5f84\u4e3a\u7a7a");
                return;
            }
            intent.putExtra(Intent.EXTRA_STREAM, uriArrayList.get(0));
        }
        intent.setType("image/*");
        // The caption is the title and content joined by one space; for example, "Sale" and "New
        // stock" give "Sale New stock".
        intent.putExtra("Kdescription", String.format("%s %s", title, content));
        relaxVmPolicy();
        context.startActivity(Intent.createChooser(intent, "\u5206\u4eab"));
    }

    private static final int MULTI_IMAGE_MIN_VERSION = 1380;

    public  Bitmap downloadBitmap(String urlString) throws Exception {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
        InputStream inputStream = null;
        try {
            connection.setDoInput(true);
            connection.connect(); // Open communication link (network traffic occurs here).
            inputStream = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream); // Decode
            // input stream to bitmap (downloaded network resource).
            return bitmap;
        } finally {
            if (inputStream != null) {
                inputStream.close(); // Close unused resources.
            }
            // The stream is closed before the connection is released, and both steps run even when
            // connecting or decoding throws.
            connection.disconnect();
        }
    }

    public  File saveBitmapToFile(Bitmap bitmap) throws Exception {
        File tempImageFile = createTempImageFile();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempImageFile));
        try {
            // Quality 100 is the JPEG maximum. The finally block closes the stream even if
            // compress fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return tempImageFile;
    }

    public  File createTempImageFile() throws Exception {
        // The file is only named here. The FileOutputStream in saveBitmapToFile is what creates it
        // on disk.
        String fileName = System.currentTimeMillis() + ".png";
        File directory = App.getInstance().getExternalCacheDir();

        return new File(directory, fileName);
    }

    public static int getAppVersionCode(Context context, String pkgName) {
        int verCode = 0;
        try {
            // Any lookup failure, such as the package not being installed, is caught and leaves
            // the result at 0.
            verCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    private static void relaxVmPolicy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy strictModeVmPolicy = new StrictMode.VmPolicy.Builder().build();
            StrictMode.setVmPolicy(strictModeVmPolicy);
        }
    }

}
