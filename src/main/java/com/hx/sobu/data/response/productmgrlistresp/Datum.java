/*
 * Describes one product entry of a product-management list as Gson reads it from JSON. It keeps
 * identifiers, names, prices and units as strings, counters and status codes as ints, an edit time
 * as a long, and the product's images as a list of Imglist. Two fields, isSelected and
 * refresh_status, have no JSON annotations and hold per-item state that callers set after parsing.
 * The class and its Imglist elements implement Serializable, so a populated entry can go through
 * Java serialization as long as its image list is itself serializable, as the default ArrayList
 * is.
 */
package com.hx.sobu.data.response.productmgrlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Datum implements Serializable{


    /**
     * The image, QR code and link fields below are plain strings copied from the response; nothing
     * here validates them or checks them for null.
     */
    @SerializedName("pro_qrcode")
    @Expose
    private String proQrcode;
    @SerializedName("cover_thumb_img")
    @Expose
    private String coverThumbImg;
    @SerializedName("cover_img")
    @Expose
    private String coverImg;
    @SerializedName("shareLink")
    @Expose
    private String shareLink;
    @SerializedName("imglist")
    @Expose
    private List<Imglist> imglist = new ArrayList<Imglist>();
    public String getProQrcode() {
        return proQrcode;
    }

    public void setProQrcode(String proQrcode) {
        this.proQrcode = proQrcode;
    }

    public String getCoverThumbImg() {
        return coverThumbImg;
    }

    public void setCoverThumbImg(String coverThumbImg) {
        this.coverThumbImg = coverThumbImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public List<Imglist> getImglist() {
        return imglist;
    }

    public void setImglist(List<Imglist> imglist) {
        this.imglist = imglist;
    }

    @SerializedName("audit_case")
    @Expose
    private String auditCase;

    public String getAuditCase() {
        return auditCase;
    }

    public void setAuditCase(String auditCase) {
        this.auditCase = auditCase;
    }

    /**
     * Kept as the raw int sent by the server; nothing here maps it to a boolean, so callers
     * compare the number itself.
     */
    @SerializedName("has_rule")
    @Expose
    private int hasRule;

    public int getHasRule() {
        return hasRule;
    }

    public void setHasRule(int hasRule) {
        this.hasRule = hasRule;
    }

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @SerializedName("cut_units")
    @Expose
    private String cutUnits;
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    /**
     * A primitive int, so a missing or null "pid" leaves it at 0, which callers cannot tell apart
     * from a real id of 0.
     */
    @SerializedName("pid")
    @Expose
    private int pid;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("clicks")
    @Expose
    private int clicks;
    /**
     * delStatus, type, isRecommend and isAudit are raw int codes copied from the JSON. This class
     * defines no constants for them and does not check their range.
     */
    @SerializedName("del_status")
    @Expose
    private int delStatus;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Prices are strings, and so is cut_price above, so any arithmetic needs parsing by the
     * caller, which has to handle null or non-numeric text.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Read as a long, so values beyond the int range fit without overflow.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;
    /**
     *  0普通 1推荐 2热门 3原创
     */
    @SerializedName("is_recommend")
    @Expose
    private int isRecommend;
    @SerializedName("is_audit")
    @Expose
    private int isAudit;
    /**
     *  收藏数，默认为0
     */
    @SerializedName("collection_count")
    @Expose
    private int collectionCount;

    /**
     * Set to 0 explicitly and, like isSelected, carries no JSON annotation, so its value comes
     * only from setRefresh_status calls made after parsing.
     */
    private int refresh_status = 0;

    public int getRefresh_status() {
        return refresh_status;
    }

    public void setRefresh_status(int refresh_status) {
        this.refresh_status = refresh_status;
    }



    /**
     * 
     * @return
     *     The cutUnits
     */
    public String getCutUnits() {
        return cutUnits;
    }

    /**
     * 
     * @param cutUnits
     *     The cut_units
     */
    public void setCutUnits(String cutUnits) {
        this.cutUnits = cutUnits;
    }

    /**
     * 
     * @return
     *     The cutPrice
     */
    public String getCutPrice() {
        return cutPrice;
    }

    /**
     * 
     * @param cutPrice
     *     The cut_price
     */
    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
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

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The clicks
     */
    public int getClicks() {
        return clicks;
    }

    /**
     * 
     * @param clicks
     *     The clicks
     */
    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    /**
     * 
     * @return
     *     The delStatus
     */
    public int getDelStatus() {
        return delStatus;
    }

    /**
     * 
     * @param delStatus
     *     The del_status
     */
    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    /**
     * 
     * @return
     *     The type
     */
    public int getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 
     * @return
     *     The unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * 
     * @param unit
     *     The unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 
     * @return
     *     The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 
     * @return
     *     The alterTime
     */
    public long getAlterTime() {
        return alterTime;
    }

    /**
     * 
     * @param alterTime
     *     The alter_time
     */
    public void setAlterTime(long alterTime) {
        this.alterTime = alterTime;
    }

    /**
     *  0普通 1推荐 2热门 3原创
     * @return
     *     The isRecommend
     */
    public int getIsRecommend() {
        return isRecommend;
    }

    /**
     *  0普通 1推荐 2热门 3原创
     * @param isRecommend
     *     The is_recommend
     */
    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * 
     * @return
     *     The isAudit
     */
    public int getIsAudit() {
        return isAudit;
    }

    /**
     * 
     * @param isAudit
     *     The is_audit
     */
    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    /**
     *  收藏数，默认为0
     * @return
     *     The collectionCount
     */
    public int getCollectionCount() {
        return collectionCount;
    }

    /**
     *  收藏数，默认为0
     * @param collectionCount
     *     The collection_count
     */
    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

}
