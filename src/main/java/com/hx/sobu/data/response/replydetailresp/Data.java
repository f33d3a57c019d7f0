/*
 * Holds one evaluation record as Gson maps it from JSON, with scores, text, a reply and an image
 * list; getters and setters pass each value through unchanged, and no method checks that a code
 * such as has_reply or type is within its listed values.
 */
package com.hx.sobu.data.response.replydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {
    //货款编码
    @SerializedName("re_id")
    @Expose
    private String reId;
    //服务态度得分
    @SerializedName("rating")
    @Expose
    private Double rating;
    //色差
    @SerializedName("color_diff")
    @Expose
    private int colorDiff;
    //缺陷
    @SerializedName("defect")
    @Expose
    private int defect;
    // 重量
    @SerializedName("weight")
    @Expose
    private int weight;

    /**
     * orderPic and content are kept as strings from the keys order_pic and content; a missing key
     * leaves them null.
     */
    @SerializedName("order_pic")
    @Expose
    private String orderPic;
    @SerializedName("content")
    @Expose
    private String content;
    //是否回复 1是 0未回复
    @SerializedName("has_reply")
    @Expose
    private int hasReply;
    //0待评论或追评 1已评 2不需要
    @SerializedName("type")
    @Expose
    private int type;

    /**
     * Starts as an empty list, so a missing imgList key gives an empty list; an explicit JSON null
     * or setImgList(null) makes it null.
     */
    @SerializedName("imgList")
    @Expose
    private List<ImgList> imgList = new ArrayList<>();

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * proType and proId come from pro_type and pro_id; a missing key leaves either at 0.
     */
    @SerializedName("pro_type")
    @Expose
    private int proType;
    @SerializedName("pro_id")
    @Expose
    private int proId;

    /**
     * Stored independently of hasReply; no method here ties the two together.
     */
    @SerializedName("reply")
    @Expose
    private String reply;

    /**
     * add_time is read through getAdd_time only and has no setter; the long is returned raw, with
     * no unit conversion.
     */
    @SerializedName("add_time")
    @Expose
    private long add_time;

    public long getAdd_time() {
        return add_time;
    }


    public String getReId() {
        return reId;
    }

    public void setReId(String reId) {
        this.reId = reId;
    }

    /**
     * Returns the boxed Double as stored, so a missing or null rating gives null, and unboxing
     * that null throws NullPointerException.
     */
    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public int getColorDiff() {
        return colorDiff;
    }

    public void setColorDiff(int colorDiff) {
        this.colorDiff = colorDiff;
    }

    public int getDefect() {
        return defect;
    }

    public void setDefect(int defect) {
        this.defect = defect;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHasReply() {
        return hasReply;
    }

    public void setHasReply(int hasReply) {
        this.hasReply = hasReply;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
