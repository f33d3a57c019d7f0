package com.hx.sobu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so stored instances become unreadable after field
 * changes. pid and pro_id are separate keys in separate fields; one can be present while the other
 * reads as 0.
 */
public class GuessInfo implements Serializable{

    /**
     *  商铺或者合作方用户id
     */
    @SerializedName("pid")
    @Expose
    private int pid;
    /**
     *  评分，默认0
     */
    @SerializedName("score")
    @Expose
    private double score;
    /**
     *  修改时间
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;
    @SerializedName("cover")
    @Expose
    private String cover;
    /**
     * Price is held as a String, so callers must parse it before comparing or adding.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     *  产品名称
     */
    @SerializedName("name")
    @Expose
    private String name;
    /**
     *  用户ID
     */
    @SerializedName("user_id")
    @Expose
    private int userId;
    /**
     *  产品用途
     */
    @SerializedName("uses")
    @Expose
    private String uses;
    /**
     *  产品状态，默认0：正常；1：已关闭发布；2：人工审核未过
     */
    @SerializedName("del_status")
    @Expose
    private int delStatus;
    @SerializedName("fabric_detail")
    @Expose
    private String fabricDetail;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("spread")
    @Expose
    private String spread;

    /**
     * Has no initializer; null when the key is absent.
     */
    @SerializedName("city")
    @Expose
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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
     *  评分，默认0
     * @return
     *     The score
     */
    public double getScore() {
        // A double, so fractional scores are kept. A missing key reads as 0.0.
        return score;
    }

    /**
     *  评分，默认0
     * @param score
     *     The score
     */
    public void setScore(double score) {
        this.score = score;
    }

    /**
     *  修改时间
     * @return
     *     The alterTime
     */
    public long getAlterTime() {
        // A long, so values beyond the int range fit. A missing key reads as 0.
        return alterTime;
    }

    /**
     *  修改时间
     * @param alterTime
     *     The alter_time
     */
    public void setAlterTime(long alterTime) {
        this.alterTime = alterTime;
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
     *  产品名称
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     *  产品名称
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *  用户ID
     * @return
     *     The userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     *  用户ID
     * @param userId
     *     The user_id
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     *  产品用途
     * @return
     *     The uses
     */
    public String getUses() {
        return uses;
    }

    /**
     *  产品用途
     * @param uses
     *     The uses
     */
    public void setUses(String uses) {
        this.uses = uses;
    }

    /**
     *  产品状态，默认0：正常；1：已关闭发布；2：人工审核未过
     * @return
     *     The delStatus
     */
    public int getDelStatus() {
        return delStatus;
    }

    /**
     *  产品状态，默认0：正常；1：已关闭发布；2：人工审核未过
     * @param delStatus
     *     The del_status
     */
    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    /**
     * 
     * @return
     *     The fabricDetail
     */
    public String getFabricDetail() {
        return fabricDetail;
    }

    /**
     * 
     * @param fabricDetail
     *     The fabric_detail
     */
    public void setFabricDetail(String fabricDetail) {
        this.fabricDetail = fabricDetail;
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
     *     The spread
     */
    public String getSpread() {
        return spread;
    }

    /**
     * 
     * @param spread
     *     The spread
     */
    public void setSpread(String spread) {
        this.spread = spread;
    }

    /**
     * Read from "pro_id" only. It never falls back to pid, so a missing key leaves 0 even when pid
     * is set.
     */
    @SerializedName("pro_id")
    @Expose
    private int proId;

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }
}
