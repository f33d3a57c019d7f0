/*
 * Models one fabric detail response parsed by Gson: ids, pictures, city and username, prices, int
 * flags, text specs, stock, a nested rule object and a list of related items. Every String but
 * units starts empty, every number is a primitive starting at 0, and both lists start empty. Keys
 * missing from the JSON therefore leave usable defaults instead of null, while units and
 * detailRule stay null. Beyond its accessors the class has no behaviour, and getpWidth/setpWidth
 * and getPWidth/setPWidth both touch the same field.
 */
package com.hx.sobu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {
    /**
     * Primitive int with no initializer; Java already starts it at 0, the same value uid gets
     * explicitly.
     */
    @Expose
    @SerializedName("f_id")
    private int fId;
    @Expose
    @SerializedName("fabric_num")
    private String fabricNum = "";
    /**
     * The only String here without an empty-string default, so getUnits() returns null when the
     * units key is missing.
     */
    @Expose
    @SerializedName("units")
    private String units;
    @Expose
    @SerializedName("cover")
    private String cover= "";
    /**
     * Starts empty so callers can loop over pictures without a null check when imgDetail is
     * absent; elements are ImgDetail with their own width and height values.
     */
    @Expose
    @SerializedName("imgDetail")
    private List<ImgDetail> imgDetail = new ArrayList();
    /**
     * The is_ and has_ fields are plain ints kept as sent; nothing here limits them to 0 and 1.
     */
    @Expose
    @SerializedName("is_collection")
    private int isCollection=0;
    @Expose
    @SerializedName("city")
    private String city= "";
    @Expose
    @SerializedName("username")
    private String username= "";
    /**
     * Prices are primitive doubles, unlike the boxed Double price in PriceRule, so a missing key
     * reads as 0.0 and cannot be told apart from a sent 0.
     */
    @Expose
    @SerializedName("cut_price")
    private double cutPrice= 0;
    @Expose
    @SerializedName("goods_price")
    private double goodsPrice= 0;
    @Expose
    @SerializedName("card_price")
    private double cardPrice= 0;
    @Expose
    @SerializedName("has_card")
    private int hasCard=0;
    @Expose
    @SerializedName("is_quality")
    private int isQuality=0;
    @Expose
    @SerializedName("is_adequate")
    private int isAdequate=0;
    @Expose
    @SerializedName("is_guarantee")
    private int isGuarantee=0;
    @Expose
    @SerializedName("is_futures")
    private int isFutures=0;
    @Expose
    @SerializedName("uid")
    private int uid=0;
    @Expose
    @SerializedName("season")
    private String season="";
    @Expose
    @SerializedName("uses")
    private String uses= "";
    @Expose
    @SerializedName("component")
    private String component="";
    @Expose
    @SerializedName("label_name")
    private String labelName="";
    @Expose
    @SerializedName("label_craft")
    private String labelCraft= "";
    @Expose
    @SerializedName("gram_w")
    private String gramW="";
    @Expose
    @SerializedName("standard")
    private String standard="";
    /**
     * A String here, while ImgDetail maps the same p_width key to an int; the two classes parse
     * that key independently.
     */
    @Expose
    @SerializedName("p_width")
    private String pWidth= "";
    @Expose
    @SerializedName("detail")
    private String detail= "";
    /**
     * inStock is an int taken from in_stock and kept as sent; it is separate from the stock count
     * in PriceRule.
     */
    @Expose
    @SerializedName("in_stock")
    private int inStock=0;
    /**
     * No default: when detailRule is absent the getter returns null, so callers must check it
     * before reaching the nested price rules.
     */
    @Expose
    @SerializedName("detailRule")
    private DetailRule detailRule;
    /**
     * Empty by default; each element is an Other whose goods_price is a String, not the double
     * goodsPrice of this class.
     */
    @Expose
    @SerializedName("others")
    private List<Other> others = new ArrayList();
    @Expose
    @SerializedName("shareLink")
    private String shareLink= "";
    @Expose
    @SerializedName("pro_name")
    private String proName= "";
    @Expose
    @SerializedName("cut_units")
    private String cutUnits = "";
    @Expose
    @SerializedName("label_category")
    private String labelCategory = "";

    public String getLabelCategory() {
        return labelCategory;
    }

    public void setLabelCategory(String labelCategory) {
        this.labelCategory = labelCategory;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public void setCutUnits(String cutUnits) {
        this.cutUnits = cutUnits;
    }

    /**
     * Shares pWidth with getPWidth and setPWidth further down; either pair reads and writes the
     * same value.
     */
    public String getpWidth() {
        return pWidth;
    }

    public void setpWidth(String pWidth) {
        this.pWidth = pWidth;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getfId() {
        return fId;
    }

    public void setfId(int fId) {
        this.fId = fId;
    }

    public String getFabricNum() {
        return fabricNum;
    }

    public void setFabricNum(String fabricNum) {
        this.fabricNum = fabricNum;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Hands back the held list, not a copy; mutating it changes this object.
     */
    public List<ImgDetail> getImgDetail() {
        return imgDetail;
    }

    public void setImgDetail(List<ImgDetail> imgDetail) {
        this.imgDetail = imgDetail;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(double cutPrice) {
        this.cutPrice = cutPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public int getHasCard() {
        return hasCard;
    }

    public void setHasCard(int hasCard) {
        this.hasCard = hasCard;
    }

    public int getIsQuality() {
        return isQuality;
    }

    public void setIsQuality(int isQuality) {
        this.isQuality = isQuality;
    }

    public int getIsAdequate() {
        return isAdequate;
    }

    public void setIsAdequate(int isAdequate) {
        this.isAdequate = isAdequate;
    }

    public int getIsGuarantee() {
        return isGuarantee;
    }

    public void setIsGuarantee(int isGuarantee) {
        this.isGuarantee = isGuarantee;
    }

    public int getIsFutures() {
        return isFutures;
    }

    public void setIsFutures(int isFutures) {
        this.isFutures = isFutures;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getUses() {
        return uses;
    }

    public void setUses(String uses) {
        this.uses = uses;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelCraft() {
        return labelCraft;
    }

    public void setLabelCraft(String labelCraft) {
        this.labelCraft = labelCraft;
    }

    public String getGramW() {
        return gramW;
    }

    public void setGramW(String gramW) {
        this.gramW = gramW;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    /**
     * Same field as getpWidth; the two spellings give different bean property names over one
     * value.
     */
    public String getPWidth() {
        return pWidth;
    }

    public void setPWidth(String pWidth) {
        this.pWidth = pWidth;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public DetailRule getDetailRule() {
        return detailRule;
    }

    public void setDetailRule(DetailRule detailRule) {
        this.detailRule = detailRule;
    }

    /**
     * Returns the live list, so changes made by callers alter this object; setOthers replaces the
     * reference and may set it to null.
     */
    public List<Other> getOthers() {
        return others;
    }

    public void setOthers(List<Other> others) {
        this.others = others;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
