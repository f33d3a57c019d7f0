/*
 * Models one product image entry read by Gson, mapping the img, thumb_img, bimg_id, pimg_id, cover
 * and p_number keys onto fields. It also keeps local upload state: an object storage path plus
 * uploaded and failed flags, none of which has a @SerializedName binding. The String constructors
 * fill only the thumbnail and upload fields and leave the server fields at their defaults. getSImg
 * turns the stored img value into a full address, and the class implements Serializable.
 */
package com.hx.sobu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.util.AppConstants;

import java.io.Serializable;

public class Imglist implements Serializable {
    @SerializedName("bimg_id")
    @Expose
    private int bimgId;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;
    @SerializedName("pimg_id")
    @Expose
    private int pimgId;
    @SerializedName("cover")
    @Expose
    private int cover;

    @SerializedName("p_number")
    @Expose
    private String pNumber;
    /**
     * This flag is separate from the int cover field. setCover(boolean) and isCover() touch only
     * this flag, while setCover(int) and getCover() touch only the server value, so setting one
     * never updates the other.
     */
    public boolean isCover=false;
    boolean isUploaded = false;
    public boolean uploadFailed = false;

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    private String ossPath;

    public Imglist() {
    }

    public Imglist(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public Imglist(String thumbImg, String ossPath, boolean isUploaded) {
        this.thumbImg = thumbImg;
        this.ossPath = ossPath;
        this.isUploaded = isUploaded;
    }


    public int getBimgId() {
        return bimgId;
    }

    public void setBimgId(int bimgId) {
        this.bimgId = bimgId;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public int getPimgId() {
        return pimgId;
    }

    public void setPimgId(int pimgId) {
        this.pimgId = pimgId;
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public String getPNumber() {
        return pNumber;
    }

    public void setPNumber(String pNumber) {
        this.pNumber = pNumber;
    }


    /**
     * If img is longer than four characters and starts with http, it is returned unchanged. A null
     * or empty img gives an empty string, and any other value gets AppConstants.IMAGE_BASE_URL in
     * front, so a.jpg becomes IMAGE_BASE_URL + a.jpg.
     */
    public String getSImg() {
        if (img != null && img.length() > "http".length() && img.substring(0, "http".length()).equals("http")) {
            return img;
        } else {
            if (img == null || img.isEmpty()) return "";
            return AppConstants.IMAGE_BASE_URL + img;
        }
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.isUploaded = uploaded;
    }

    public boolean isUploadFailed() {
        return uploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        this.uploadFailed = uploadFailed;
    }
}
