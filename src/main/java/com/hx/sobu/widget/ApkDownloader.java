/*
 * Downloads an APK over HTTP on a background thread while a progress dialog is shown, then opens
 * it with the system installer through a file URI and reports the outcome to a DownloadCallback.
 * The constructor shows the dialog and starts the thread itself, and each notify method skips a
 * null callback, so results reported before setCallback or show runs are dropped. downloadedBytes
 * and firstWrite live across attempts: after a failure, a retry dialog on the UI thread can start
 * a new thread that requests a Range from the bytes already written and appends to the same file.
 */
package com.hx.sobu.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.hx.sobu.util.HttpClientProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * apk文件下载类
 */
public class ApkDownloader {
    /** The app's own folder on external storage, not one shared with every app; the package installer still reads it. */
    private final String downloadDir;
    /**
     * Built once per instance with a timestamp, so every retry of this downloader writes to the
     * same file while a new downloader gets a new file.
     */
    private final String apkPath;
    private static String apkMimeType = "application/vnd.android.package-archive";
    public static String downloadErrorMessage = "安装包下载错误";
    public static String downloadSuccessMessage = "下载成功";

    private final Context context;
    private final String url;

    /**
     * True until the first accepted response; that response truncates the file and sets the
     * progress maximum.
     */
    private boolean firstWrite;
    /**
     * Bytes already written to apkPath; it is both the Range start for the next request and the
     * progress value.
     */
    private int downloadedBytes;
    private boolean cancelled;
    private final UpdateWidget progressWidget;
    private DownloadCallback callback;

    public ApkDownloader(Context context, String url) {
        this.context = context;
        this.url = url;
        this.downloadDir = context.getExternalFilesDir(null) + "/talvetec/";
        this.apkPath = downloadDir + "talvetec" + System.currentTimeMillis() + ".apk";
        this.downloadedBytes = 0;
        this.firstWrite = true;
        this.cancelled = false;
        this.progressWidget = new UpdateWidget(context);

        // The context must be an Activity, because the error path casts it to Activity to post the
        // retry dialog.
        showProgressAndDownload();
    }

    /**
     * 设置回调接口
     */
    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Only stores the callback; the download was already started by the constructor.
     */
    public void show(DownloadCallback callback) {
        setCallback(callback);
    }

    //显示对话框的进度条，并启动下载过程
    private void showProgressAndDownload() {
        progressWidget.setCancelable(false);
        progressWidget.show();
        startDownloadThread();
    }

    private void startDownloadThread() {
        new Thread() {

            @Override
            public void run() {
                try {
                    // Null means the download failed and a retry dialog or failure notice was
                    // already issued, so nothing is installed.
                    File dir = downloadFile(url, progressWidget);
                    // Waits 3 s after every attempt and another 0.5 s before installing, so a
                    // success takes at least 3.5 s to reach the installer.
                    sleep(3000);
                    if (dir != null) {
                        sleep(500);
                        installApk(dir, context);
                        progressWidget.dismiss();
                        // Runs on the download thread, so callback code is not on the UI thread
                        // here.
                        notifySuccess();
                    }
                } catch (Exception e) {
                    // Catches failures from the sleeps or from starting the installer and reports
                    // the error message.
                    notifyFailure();
                }

            }
        }.start();
    }

    private File downloadFile(String url, UpdateWidget progressWidget) {
        // When external storage is not mounted, the download fails straight away without a retry
        // dialog.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            try {
                HttpClient httpclient = HttpClientProvider.getHttpClient();
                HttpGet request = new HttpGet(url);
                // The first attempt sends "bytes=0-"; a retry after 40000 bytes sends
                // "bytes=40000-".
                request.setHeader("Range", "bytes=" + downloadedBytes + "-");
                HttpResponse response = httpclient.execute(request);
                // 206 is a partial reply to the Range and 200 is the whole file; any other status
                // throws below and ends in the retry dialog.
                if (response.getStatusLine().getStatusCode() == 206
                        || response.getStatusLine().getStatusCode() == 200) {
                    InputStream input = response.getEntity().getContent();
                    File dir = new File(downloadDir);
                    if (!dir.exists()) {
                        // mkdir creates only this last folder level, not missing parents.
                        dir.mkdir();
                    }
                    File apkFile = new File(apkPath);
                    FileOutputStream fos;
                    // A 200 means the server ignored the Range and sent everything, so writing
                    // restarts at zero and overwrites. Example: 40000 bytes saved, retry gets 206,
                    // bytes append from 40000; retry gets 200, file is rewritten from 0.
                    if (firstWrite || response.getStatusLine().getStatusCode() == 200) {
                        progressWidget.setMaxProgress((int) (response.getEntity().getContentLength()));
                        firstWrite = false;
                        downloadedBytes = 0;
                        fos = new FileOutputStream(apkFile);
                    } else {
                        fos = new FileOutputStream(apkFile, true);
                    }

                    BufferedInputStream bis = new BufferedInputStream(input);
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    // Shows the resume point before any new bytes arrive.
                    progressWidget.updateProgress(downloadedBytes);
                    try {
                        while ((length = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, length);
                            downloadedBytes += length;
                            progressWidget.updateProgress(downloadedBytes);
                        }
                    } finally {
                        fos.close();
                        bis.close();
                        input.close();
                    }
                    return dir;
                }
                throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
            } catch (Exception e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        showRetryDialog();
                    }
                });
            }
        } else {
            notifyFailure();
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    private void showRetryDialog() {
        if (progressWidget != null) {
            progressWidget.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setTitle("下载中断").setPositiveButton("继续下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                progressWidget.show();
                // A new thread is needed because the old one already returned null and ended.
                startDownloadThread();
            }
        }).setNegativeButton("放弃更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;
                if (callback != null) {
                    callback.onDownloadResult(downloadErrorMessage);
                }
            }
        }).show();
    }

    private void notifySuccess(){
        if (callback != null) {
            callback.onDownloadResult(downloadSuccessMessage);
        }
    }

    private void notifyFailure() {
        progressWidget.dismiss();
        if (callback != null) {
            callback.onDownloadResult(downloadErrorMessage);
        }
    }

    /**
     *安装APK文件的函数
     * @param dir 目录
     */
    private void installApk(File dir, Context context) {
        Intent installIntent = new Intent();
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        // The URI comes from apkPath; the dir argument only signals that the download succeeded.
        installIntent.setDataAndType(Uri.parse("file://" + apkPath), apkMimeType);
        context.startActivity(installIntent);
    }

    /** 下载回调接口 */
    public static interface DownloadCallback {
        /** The outcome: downloadSuccessMessage or downloadErrorMessage. */
        default void onDownloadResult(String result) {
            // By default only the error message is forwarded, to onFailed; a success result does
            // nothing unless this method is overridden.
            if (downloadErrorMessage.equals(result)) {
                onFailed(result);
            }
        }

        default void onFailed(String error) {
        }
    }
}
