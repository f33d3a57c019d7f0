package com.hx.sobu.qrcode.activity;

/**
 * Receives the JPEG bytes of a picture the camera has taken (CameraManager.takePicture).
 */
public interface PreviewCallback {

    void onPreviewFrame(byte[] data);
}
