/*
 * Tracks one image through upload: its local path, remote OSS path, image id, cover value and two
 * status flags. Paths default to empty and numbers to 0.
 */
package com.hx.sobu.data.entity;

import java.io.Serializable;

public class UploadImageEntity implements Serializable {
    /**
     * These three fields are package-private, so code outside the package reaches them only
     * through the getters and setters.
     */
    String localPath="";
    String ossPath="";
    int img_id=0;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public int cover;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    /**
     * isUploaded and uploadFailed are set independently. Nothing here clears one when the other is
     * set, so callers must keep them consistent.
     */
    boolean isUploaded=false;
    public boolean uploadFailed=false;

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public boolean isUploadFailed() {
        return uploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        this.uploadFailed = uploadFailed;
    }
}
