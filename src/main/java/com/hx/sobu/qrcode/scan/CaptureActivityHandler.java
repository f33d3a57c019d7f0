/*
 * Runs barcode scanning as a loop between two threads. The main-thread handler asks the camera for
 * a frame, and that frame arrives on the decode thread. The decode thread crops and decodes the
 * frame, then posts success or failure back to the main thread. A failure requests the next frame
 * at once, so frames are decoded one at a time. A success goes to the activity and pauses the loop
 * until restart_preview arrives; quitSynchronously ends the loop and the decode thread.
 */
package com.hx.sobu.qrcode.scan;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hx.sobu.R;
import com.hx.sobu.qrcode.activity.CaptureActivity;
import com.hx.sobu.qrcode.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scan loop of CaptureActivity: asks the camera for one preview frame at a time, decodes
 * it on a background thread and hands a found code to the page. decodeMode is a set of flags:
 * 0x100 one-dimensional barcodes, 0x200 QR codes (768 = both).
 */
public class CaptureActivityHandler extends Handler {

    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;

    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Cleared only by quitSynchronously; once false, handleMessage drops every message, including
     * results the decode thread posts late.
     */
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        // Bound to the main looper, so handleMessage and activity.handleDecode run on the UI
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        List<BarcodeFormat> formats = new ArrayList<>();
        // The flags are tested bit by bit. decodeMode 0x100 adds only the five 1D formats, 0x200
        // adds only QR, and 768 adds all six; with neither bit set the format list stays empty.
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // decode is called only from this handler, so after setHints the reader is used only on
        // the decode thread and decoding never blocks the UI.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        cameraManager.startPreview();
        // Starting the loop here means scanning begins as soon as the handler is constructed.
        requestNextFrame();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.restart_preview || message.what == MSG_DECODE_FAILED) {
            requestNextFrame();
        } else if (message.what == MSG_DECODE_SUCCEEDED) {
            // No frame is requested here, so scanning stays paused until a restart_preview message
            // is sent.
            activity.handleDecode((Result) message.obj, new Bundle());
        }
    }

    private void requestNextFrame() {
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    /** Decodes the part of the frame inside the page's framing rectangle (the whole frame if none fits). */
    private void decode(byte[] data, int width, int height) {
        Rect rect = activity.getFramingRect();
        // The framing rectangle is used only if it lies fully inside the frame. For example, a
        // 1280x720 frame with rect (200,100,1500,600) fails contains, so the whole frame is
        // decoded.
        if (rect == null || rect.isEmpty() || !new Rect(0, 0, width, height).contains(rect)) {
            rect = new Rect(0, 0, width, height);
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // Reset after every attempt, found or not, so no state from this frame carries into
            // the next.
            reader.reset();
        }
        if (result != null) {
            // Both outcomes are posted to the main-thread handler rather than handled here,
            // keeping all activity calls off the decode thread.
            obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_DECODE_FAILED).sendToTarget();
        }
    }

    public void quitSynchronously() {
        // Set first, so anything still queued, or posted while shutting down, is ignored.
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread. removeCallbacksAndMessages then clears
            // the main queue, and running=false covers anything posted after that.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }
}
