/*
 * Tracks one image in an upload flow: the remote path, the local file path and a flag for a failed
 * upload. The flag starts false, so an image counts as uploaded until setUpoadFailed(true) is
 * called.
 */
package com.hx.sobu.data.entity;

/**
 * FlatImageEntity
 */
public class FlatImage {
    private String imagePath = "";//第二位是上传失败,直接显示本地图片图片
    private String imageLocalPath = "";//第二位是本地图片

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public boolean isUpoadFailed() {
        return isUpoadFailed;
    }

    public void setUpoadFailed(boolean upoadFailed) {
        isUpoadFailed = upoadFailed;
    }

    private boolean isUpoadFailed;//标识是否上传失败

}
