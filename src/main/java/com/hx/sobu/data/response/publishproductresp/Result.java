/*
 * Carries the server's reply after a product is published, as Gson maps it from JSON. It holds the
 * product's pid and cover, a share link and share images, a score, audit and permission flags,
 * offer display values and a QR code string. Callers read it through getters. Most fields also
 * have setters, but show_offer_nums and show_offer_str only have getters, so only deserialization
 * sets them.
 */
package com.hx.sobu.data.response.publishproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.shopcommentresp.Image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable is declared here, but Java serialization of an instance also needs the Image
 * elements held in shareImgList to be serializable.
 */
public class Result  implements Serializable{

    @SerializedName("pid")
    @Expose
    private int pid;
    @SerializedName("cover")
    @Expose
    private String cover;


    @SerializedName("shareLink")
    @Expose
    private String shareLink;
    /**
     * Initialized to an empty ArrayList, so a reply without "share_img_list" still gives an
     * iterable list. The getter returns this same list.
     */
    @SerializedName("share_img_list")
    @Expose
    private List<Image> shareImgList = new ArrayList<Image>();
    @SerializedName("score")
    @Expose
    private int score;
    @SerializedName("product_audit")
    @Expose
    private int productAudit;

    public void setAllow_publish_product(int allow_publish_product) {
        this.allow_publish_product = allow_publish_product;
    }

    public int getAllow_publish_product() {
        return allow_publish_product;
    }

    /**
     * allow_publish_product and product_audit are plain ints read as they are. An absent key
     * leaves 0, the same as an explicit 0 from the server.
     */
    @SerializedName("allow_publish_product")
    @Expose
    private int allow_publish_product;

    @SerializedName("show_offer_nums")
    @Expose
    private int show_offer_nums;

    @SerializedName("show_offer_str")
    @Expose
    private String show_offer_str;

    public int getShow_offer_nums() {
        return show_offer_nums;
    }

    public String getShow_offer_str() {
        return show_offer_str;
    }

    @SerializedName("pro_qrcode")
    @Expose
    private String proQrcode;

    public String getProQrcode() {
        return proQrcode;
    }

    public void setProQrcode(String proQrcode) {
        this.proQrcode = proQrcode;
    }

    public int getProductAudit() {
        return productAudit;
    }

    public void setProductAudit(int productAudit) {
        this.productAudit = productAudit;
    }

    public List<Image> getShareImgList() {
        return shareImgList;
    }

    public void setShareImgList(List<Image> shareImgList) {
        this.shareImgList = shareImgList;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * 
     * @return
     *     The score
     */
    public int getScore() {
        return score;
    }

    /**
     * 
     * @param score
     *     The score
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 
     * @return
     *     The pid
     */
    public int getPid() {
        return pid;
    }

    /**
     * 
     * @param pid
     *     The pid
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * 
     * @return
     *     The cover
     */
    public String getCover() {
        return cover;
    }

    /**
     * 
     * @param cover
     *     The cover
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

}
