/*
 * Keeps one android.hardware.Camera and a previewing flag under the object's lock. openDriver must
 * run first; until then startPreview, requestPreviewFrame and takePicture do nothing. closeDriver
 * stops the preview before releasing the camera. Each requestPreviewFrame delivers at most one
 * frame, so a scan loop calls it again for every frame it wants. takePicture clears the previewing
 * flag, and only startPreview, called directly or through setMode(1), starts the preview again.
 */
package com.hx.sobu.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.hx.sobu.qrcode.activity.PreviewCallback;

import java.io.IOException;

/**
 * Opens the back camera on the scan page's surface, hands single preview frames to the decoder
 * and takes pictures for the photo modes. Mode 1 scans codes; mode 2 holds a taken picture.
 */
public class CameraManager {

    private final Context context;
    private final Point screenResolution;
    private Camera camera;
    private boolean previewing;
    private int mode = 1;
    private PreviewCallback pictureCallback;

    public CameraManager(Context context) {
        // Keeps the application context so that the manager holds no Activity.
        this.context = context.getApplicationContext();
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Taken once here, so a later rotation does not update it.
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null on a device
            // without one. That null case becomes the IOException below.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // Rotates only the on-screen preview by 90 degrees. The frame bytes sent to handlers keep
        // the sensor's orientation.
        camera.setDisplayOrientation(90);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears any frame callback before stopping, so none fires after the preview ends.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void setPreviewCallback(PreviewCallback callback) {
        this.pictureCallback = callback;
    }

    /** Scanning (1) restarts the preview that a taken picture (2) stopped. */
    public synchronized void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            startPreview();
        }
    }

    public synchronized int getMode() {
        return mode;
    }

    /** Sends the next preview frame (NV21 bytes, width, height) to handler as message what. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing && mode == 1) {
            // The one-shot callback fires for a single frame and is then removed, so the receiver
            // must ask again for the next frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    // arg1 is the width and arg2 the height, for example 1280 and 720 for a
                    // 1280x720 preview, with the raw bytes as obj.
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /** Takes a JPEG picture and hands it to the preview callback. */
    public synchronized void takePicture() {
        if (camera == null || !previewing) {
            return;
        }
        // The camera stops its preview while taking a picture, so the flag drops now. A later
        // setMode(1) restarts the preview.
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // data can be null when no JPEG is produced, in which case the callback is
                // skipped.
                if (pictureCallback != null && data != null) {
                    pictureCallback.onPreviewFrame(data);
                }
            }
        });
    }
}
