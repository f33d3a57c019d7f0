/*
 * Models one evaluation entry parsed by Gson, binding snake-case JSON keys such as has_reply,
 * order_num, rating and imgList to typed fields. Each field gets its key from @SerializedName.
 * @Expose only matters when the Gson instance is built to skip fields that lack it. The class has
 * no logic, and its accessors read and write the fields directly.
 */
package com.hx.sobu.data.response.evaluatedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EvalList {
    /**
     * Kept as the raw int sent; nothing here restricts it to particular values.
     */
    @Expose
    @SerializedName("has_reply")
    private int has_reply;
    @Expose
    @SerializedName("re_id")
    private int re_id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Stored as a String, so Gson accepts order_num whether the JSON sends it quoted or as a bare
     * number.
     */
    @Expose
    @SerializedName("order_num")
    private String orderNum;
    @Expose
    @SerializedName("reply")
    private String reply;
    @Expose
    @SerializedName("level")
    private int level;
    @Expose
    @SerializedName("role")
    private int role;
    @Expose
    @SerializedName("certification_type")
    private int certificationType;
    @Expose
    @SerializedName("identity")
    private int identity;
    @Expose
    @SerializedName("operation_mode")
    private int operationMode;
    /**
     * A long, so values beyond the int range parse without overflow; a missing key reads as 0.
     */
    @Expose
    @SerializedName("add_time")
    private long addTime;
    @Expose
    @SerializedName("pro_type")
    private int proType;
    @Expose
    @SerializedName("pro_id")
    private int proId;
    @Expose
    @SerializedName("portrait")
    private String portrait;
    /**
     * Boxed Double: a missing rating leaves null, and unboxing getRating() into a double then
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("rating")
    private Double rating;
    /**
     * colorDiff, defect and weight are primitive ints, so unlike rating they read as 0 rather than
     * null when their keys are missing.
     */
    @Expose
    @SerializedName("color_diff")
    private int colorDiff;
    @Expose
    @SerializedName("defect")
    private int defect;
    @Expose
    @SerializedName("weight")
    private int weight;
    @Expose
    @SerializedName("order_pic")
    private String orderPic;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("type")
    private int type;
    /**
     * Starts as an empty list, so getImgList() is non-null when the key is absent; the element
     * type is this package's ImgList.
     */
    @Expose
    @SerializedName("imgList")
    private List<ImgList> imgList = new ArrayList();
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Accessor names keep the underscores of their fields, so bean-style tools see the properties
     * has_reply and re_id rather than camel-case names.
     */
    public int getHas_reply() {
        return has_reply;
    }

    public int getRe_id() {
        return re_id;
    }

    public void setRe_id(int re_id) {
        this.re_id = re_id;
    }

    public void setHas_reply(int has_reply) {
        this.has_reply = has_reply;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public int getRole() {
        return role;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public int getProId() {
        return proId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the held list itself, so adding to or clearing the result changes this entry.
     */
    public List<ImgList> getImgList() {
        return imgList;
    }

    /**
     * Replaces the list reference wholesale; passing null undoes the empty default and makes
     * getImgList() return null.
     */
    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
