/*
 * One mutable Serializable object gathers account, contact, company, product, tag-limit and WeChat
 * fields along with four boolean flags. Callers fill it step by step through setters and read it
 * back later. Because it implements Serializable, it can be passed as an Intent extra or Bundle
 * value. Its @SerializedName keys let Gson write it out as JSON or read it back. Most fields have
 * both getter and setter, but company, mode, staff and turnover have getters only, and
 * needImageCode has a setter only.
 */
package com.hx.sobu.newlogin.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.newlogin.api.NbWxCompletionReqEntity;
import com.hx.sobu.newlogin.callback.MainProduct;

import java.io.Serializable;
import java.util.HashMap;

public class RegisterDTO implements Serializable {

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Area, NbWxCompletionReqEntity and MainProduct are nested objects, and Gson writes each as a
     * JSON object under its key. Java serialization of this DTO succeeds only if each of these
     * nested types is Serializable too.
     */
    @SerializedName("area")
    @Expose
    private Area area;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("contacter")
    @Expose
    private String contacter;

    @SerializedName("entity")
    @Expose
    private NbWxCompletionReqEntity entity;

    @SerializedName("industry")
    @Expose
    private int industry;

    /**
     * The four is_* flags are booleans that default to false, so a new DTO has all of them off
     * until a setter turns one on. Their getters are named getIsForgetPwd, getIsLogin and so on.
     */
    @SerializedName("is_forget_pwd")
    @Expose
    private boolean isForgetPwd;

    @SerializedName("is_login")
    @Expose
    private boolean isLogin;

    @SerializedName("is_weixin")
    @Expose
    private boolean isWeixin;

    @SerializedName("is_weixin_completion")
    @Expose
    private boolean isWeixinCompletion;

    @SerializedName("mail")
    @Expose
    private String mail;

    /**
     * main_product is a plain String while product holds a MainProduct object. The two are set
     * separately, and nothing in this class keeps them in agreement.
     */
    @SerializedName("main_product")
    @Expose
    private String main_product;

    /**
     * mobile and phone are separate String fields with separate setters, and setting one never
     * fills the other.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("mode")
    @Expose
    private int mode;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("need_image_code")
    @Expose
    private boolean needImageCode;

    /**
     * The two tag limits are ints that the class only stores and carries. Nothing here checks the
     * tags string against them.
     */
    @SerializedName("one_level_tag_limit")
    @Expose
    private int one_level_tag_limit;

    @SerializedName("one_step_login")
    @Expose
    private int one_step_login;

    @SerializedName("openid")
    @Expose
    private String openid;

    @SerializedName("oss_business_card_img")
    @Expose
    private String oss_business_card_img;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("product")
    @Expose
    private MainProduct product;

    @SerializedName("profile")
    @Expose
    private String profile;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * selects is a raw HashMap, so its key and value types go unchecked. The getter hands back
     * this same map, so a caller's changes appear in the DTO.
     */
    @SerializedName("selects")
    @Expose
    private HashMap selects;

    @SerializedName("staff")
    @Expose
    private int staff;

    @SerializedName("tags")
    @Expose
    private String tags;

    @SerializedName("turnover")
    @Expose
    private int turnover;

    @SerializedName("two_level_tag_limit")
    @Expose
    private int two_level_tag_limit;

    @SerializedName("unionid")
    @Expose
    private String unionid;

    /**
     * The field uses camelCase wxCode while the JSON key is wx_code.
     */
    @SerializedName("wx_code")
    @Expose
    private String wxCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * company has no setter, so it stays null unless Gson or Java deserialization fills it.
     */
    public String getCompany() {
        return company;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public NbWxCompletionReqEntity getEntity() {
        return entity;
    }

    public void setEntity(NbWxCompletionReqEntity entity) {
        this.entity = entity;
    }

    public int getIndustry() {
        return industry;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public boolean getIsForgetPwd() {
        return isForgetPwd;
    }

    public void setIsForgetPwd(boolean isForgetPwd) {
        this.isForgetPwd = isForgetPwd;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean getIsWeixin() {
        return isWeixin;
    }

    public void setIsWeixin(boolean isWeixin) {
        this.isWeixin = isWeixin;
    }

    public boolean getIsWeixinCompletion() {
        return isWeixinCompletion;
    }

    public void setIsWeixinCompletion(boolean isWeixinCompletion) {
        this.isWeixinCompletion = isWeixinCompletion;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMain_product() {
        return main_product;
    }

    public void setMain_product(String main_product) {
        this.main_product = main_product;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * mode, staff and turnover also lack setters, so each reads 0 unless the object was built from
     * JSON or from a serialized copy.
     */
    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No getter reads needImageCode back. Its value leaves the object only when Gson or Java
     * serialization writes it out.
     */
    public void setNeedImageCode(boolean needImageCode) {
        this.needImageCode = needImageCode;
    }

    public int getOne_level_tag_limit() {
        return one_level_tag_limit;
    }

    public void setOne_level_tag_limit(int one_level_tag_limit) {
        this.one_level_tag_limit = one_level_tag_limit;
    }

    public int getOne_step_login() {
        return one_step_login;
    }

    public void setOne_step_login(int one_step_login) {
        this.one_step_login = one_step_login;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOss_business_card_img() {
        return oss_business_card_img;
    }

    public void setOss_business_card_img(String oss_business_card_img) {
        this.oss_business_card_img = oss_business_card_img;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public MainProduct getProduct() {
        return product;
    }

    public void setProduct(MainProduct product) {
        this.product = product;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Returns the live map, not a copy, as the field is handed out directly.
     */
    public HashMap getSelects() {
        return selects;
    }

    public void setSelects(HashMap selects) {
        this.selects = selects;
    }

    public int getStaff() {
        return staff;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getTurnover() {
        return turnover;
    }

    public int getTwo_level_tag_limit() {
        return two_level_tag_limit;
    }

    public void setTwo_level_tag_limit(int two_level_tag_limit) {
        this.two_level_tag_limit = two_level_tag_limit;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
