/*
 * Holds one product's detail as Gson maps it from a JSON response. Each field's @SerializedName
 * gives its key, and Gson writes fields by reflection, so the getters and setters play no part in
 * parsing. Values are kept as sent: many prices, weights and some counts are Strings, codes are
 * ints, and nothing here converts or cross-checks them. Whether an absent key reads as 0, null or
 * an empty list depends only on each field's type and initializer. It nests Imglist, NewUsesList
 * and DetailRule lists plus a ProReview, and Java serialization of it works only if those types
 * are serializable too.
 */
package com.hx.sobu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson builds instances through this class's implicit no-argument constructor, so field
 * initializers run before parsing. The empty lists below therefore survive when their keys are
 * absent, but a key sent as JSON null overwrites a non-primitive field with null, while a null for
 * an int or float field is skipped and leaves 0.
 */
public class Data implements Serializable{

    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    /**
     * seven_return_goods, day_delivery and deposit have getters but no setters, so within this
     * class only Gson's reflective parsing writes them, and each reads 0 when its key is absent.
     */
    public int getSeven_return_goods() {
        return seven_return_goods;
    }
    /**
     * is_buy is held as an int, so a JSON boolean or a non-numeric string under this key makes
     * Gson fail the whole parse with JsonSyntaxException instead of mapping it to 1.
     */
    @SerializedName("is_buy")
    @Expose
    private int isBuy;

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Unlike the primitive fields, safe_price is a boxed Double and stays null when the key is
     * absent; assigning getSafePrice() to a double in that case throws NullPointerException on
     * unboxing.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    public Double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(Double safePrice) {
        this.safePrice = safePrice;
    }

    /**
     * 定金 0：线上推流 1：线下谈判
     */
    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    /**
     * Returns the raw code as received; because the field is a primitive int, an absent
     * deposit_type reads the same as an explicit 0.
     */
    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    /**
     * 定金卡片运费
     */
    @SerializedName("card_freight")
    @Expose
    private String cardFreight;

    /**
     * Card, full, cut and general goods freight are four separate keys; this class never chooses
     * among them by product type, so the reader of these getters has to pick the one that fits.
     */
    public String getCardFreight() {
        return cardFreight;
    }

    public void setCardFreight(String cardFreight) {
        this.cardFreight = cardFreight;
    }
    /**
     * 完整商品运费
     */
    @SerializedName("freight")
    @Expose
    private String freight;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     *  剪版商品运费
     */

    @SerializedName("cut_freight")
    @Expose
    private String cutFreight;

    public String getCutFreight() {
        return cutFreight;
    }

    public void setCutFreight(String cutFreight) {
        this.cutFreight = cutFreight;
    }

    /**
     * goods_freight：计重和计件：通用商品运费
     * 计重和计桶的商品运费
     *
     */

    @SerializedName("goods_freight")
    @Expose
    private String goodsFreight;

    public String getGoodsFreight() {
        return goodsFreight;
    }

    public void setGoodsFreight(String goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    /**
     * 产品轮播图片
     */
    @SerializedName("top_img")
    @Expose
    private List<Imglist> topImg = new ArrayList<>();

    /**
     * topImg starts as an empty list, so a response without top_img still gives a list to iterate.
     * setTopImg stores the given reference without copying, so later changes to that list show
     * through this object.
     */
    public List<Imglist> getTopImg() {
        return topImg;
    }

    public void setTopImg(List<Imglist> topImg) {
        this.topImg = topImg;
    }

    /**
     * 详情长图
     */

    @SerializedName("productTiledImages")
    @Expose
    private String productTiledImages;

    /**
     * The long detail image is kept as one String; this class does not split it into separate
     * images.
     */
    public String getProductTiledImages() {
        return productTiledImages;
    }

    public void setProductTiledImages(String productTiledImages) {
        this.productTiledImages = productTiledImages;
    }

    /**
     * 计重和计件：用途列表
     */
    @SerializedName("new_uses_list")
    @Expose
    private List<NewUsesList> newUsesLists = new ArrayList<>();

    public List<NewUsesList> getNewUsesLists() {
        return newUsesLists;
    }

    public void setNewUsesLists(List<NewUsesList> newUsesLists) {
        this.newUsesLists = newUsesLists;
    }
    /**
     * 计重和计件：型号
     */
    @SerializedName("models")
    @Expose
    private String models;


    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    /**
     * 计重和计件：质量等级（标准）
     */
    @SerializedName("qualityStandards")
    @Expose
    private String qualityStandards;


    /**
     * Keys here mix camelCase, such as qualityStandards, gramWeightUnit and minOrderNum, with
     * snake_case ones, so each annotation must match the server spelling exactly; a mismatch
     * raises no error and just leaves the default.
     */
    public String getQualityStandards() {
        return qualityStandards;
    }

    public void setQualityStandards(String qualityStandards) {
        this.qualityStandards = qualityStandards;
    }


    /**
     * 计重：密度
     */
    @SerializedName("density")
    @Expose
    private String density;

    /**
     * Density, like thickness and gram weight, is a String. Gson accepts a JSON number for it too,
     * so 120 arrives as "120" and must be parsed before any arithmetic.
     */
    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    /**
     * 计重：克重单位
     */
    @SerializedName("gramWeightUnit")
    @Expose
    private String gramWeightUnit;


    public String getGramWeightUnit() {
        return gramWeightUnit;
    }

    public void setGramWeightUnit(String gramWeightUnit) {
        this.gramWeightUnit = gramWeightUnit;
    }


    /**
     * 计重和计件：最小起购量（门槛值）
     */
    @SerializedName("minOrderNum")
    @Expose
    private int minOrderNum;


    /**
     * minOrderNum is an int, so a fractional threshold such as 1.5 in the response fails parsing
     * with JsonSyntaxException rather than being truncated to 1.
     */
    public int getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(int minOrderNum) {
        this.minOrderNum = minOrderNum;
    }


    /**
     * 供货周期
     */
    @SerializedName("day_delivery")
    @Expose
    private int day_delivery;


    public int getDay_delivery() {
        return day_delivery;
    }


    /**
     * 产品编号
     */
    @SerializedName("pro_num")
    @Expose
    private String proNum;

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }


    /**
     * 产品二维码
     */
    @SerializedName("pro_qrcode")
    @Expose
    private String proQrcode;

    public String getProQrcode() {
        return proQrcode;
    }

    public void setProQrcode(String proQrcode) {
        this.proQrcode = proQrcode;
    }

    /**
     * 定金  0：不需要支付购买定金 1：需要支付
     */
    @SerializedName("deposit")
    @Expose
    private int deposit;

    /**
     * deposit and depositType come from separate keys; nothing here makes the mode in depositType
     * depend on whether deposit says a deposit is required.
     */
    public int getDeposit() {
        return deposit;
    }

    /**
     *商品标签
     */

    @SerializedName("elastic")
    @Expose
    private int elastic;

    /**
     * The attribute ints from elastic through soft have no ranges stated here; they are stored as
     * sent and default to 0. Their setters and getters are grouped further down, after
     * productCount.
     */
    @SerializedName("new_thickness")
    @Expose
    private int newThickness;

    @SerializedName("fastness")
    @Expose
    private int fastness;

    @SerializedName("ventilation")
    @Expose
    private int ventilation;

    @SerializedName("soft")
    @Expose
    private int soft;

    @SerializedName("level")
    @Expose
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 供货数量
     */
    @SerializedName("product_count")
    @Expose
    private int productCount;

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setElastic(int elastic) {
        this.elastic = elastic;
    }

    public void setNewThickness(int newThickness) {
        this.newThickness = newThickness;
    }

    public void setFastness(int fastness) {
        this.fastness = fastness;
    }

    public void setVentilation(int ventilation) {
        this.ventilation = ventilation;
    }

    public void setSoft(int soft) {
        this.soft = soft;
    }

    public int getElastic() {
        return elastic;
    }

    public int getNewThickness() {
        return newThickness;
    }

    public int getFastness() {
        return fastness;
    }

    public int getVentilation() {
        return ventilation;
    }

    public int getSoft() {
        return soft;
    }

    /**
     * 描述相符评分
     */
    @SerializedName("desc_score")
    @Expose
    private float descScore;
    /**
     * 服务态度评分
     */
    @SerializedName("service_score")
    @Expose
    private float serviceScore;
    /**
     * 发货速度评分
     */
    @SerializedName("delivery_score")
    @Expose
    private float deliveryScore;
    /**
     * 是否有阶梯规则（默认0） 0 无阶梯，非0 有阶梯
     */
    @SerializedName("has_rule")
    @Expose
    private int hasRule;
    /*
    *评价
     */
    @SerializedName("pro_review")
    @Expose
    private ProReview proReview;

    /**
     * 评论数量
     */
    @SerializedName("review_count")
    @Expose
    private int reviewCount;
    /**
     * 商品综合评分
     */
    @SerializedName("proScore")
    @Expose
    private float proScore;
    /**
     * 产品订单量
     */
    @SerializedName("order_count")
    @Expose
    private int orderCount;


    /**
     * The three float scores take whatever the server sends. Gson parses a number or a numeric
     * string such as "4.8" into 4.8f, and nothing here limits them to a range.
     */
    public float getDescScore() {
        return descScore;
    }

    public void setDescScore(float descScore) {
        this.descScore = descScore;
    }

    public float getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(float serviceScore) {
        this.serviceScore = serviceScore;
    }

    public float getDeliveryScore() {
        return deliveryScore;
    }

    public void setDeliveryScore(float deliveryScore) {
        this.deliveryScore = deliveryScore;
    }

    /**
     * hasRule is read independently of productRuleList; a nonzero flag does not guarantee the
     * productRule list was sent, and nothing here keeps the two consistent.
     */
    public int getHasRule() {
        return hasRule;
    }

    public void setHasRule(int hasRule) {
        this.hasRule = hasRule;
    }

    /**
     * proReview has no initializer, so it stays null when pro_review is absent and results of
     * getProReview need a null check.
     */
    public ProReview getProReview() {
        return proReview;
    }

    public void setProReview(ProReview proReview) {
        this.proReview = proReview;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public float getProScore() {
        return proScore;
    }

    public void setProScore(float proScore) {
        this.proScore = proScore;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * 幅单位
     */
    @SerializedName("p_width_unit")
    @Expose
    private String pWidthUnit;
    /**
     * 单位unit(斤)
     */
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * 用途
     */
    @SerializedName("uses")
    @Expose
    private String uses;

    /**
     * 家纺：用途
     */
    @SerializedName("uses_parent_list")
    @Expose
    private String usesParentList;


    /**
     * This accessor has a lowercase p after get, while getPWidth further down uses an uppercase P;
     * callers must use each spelling exactly as declared.
     */
    public String getpWidthUnit() {
        return pWidthUnit;
    }

    public void setpWidthUnit(String pWidthUnit) {
        this.pWidthUnit = pWidthUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUses() {
        return uses;
    }

    public void setUses(String uses) {
        this.uses = uses;
    }


    public String getUsesParentList() {
        return usesParentList;
    }

    public void setUsesParentList(String usesParentList) {
        this.usesParentList = usesParentList;
    }

    @SerializedName("thickness_unit")
    @Expose
    private String thicknessUnit;
    /**
     * 商品id
     */
    @SerializedName("pid")
    @Expose
    private int pid;

    /**
     * 厚度
     */
    @SerializedName("thickness")
    @Expose
    private String thickness;

    /**
     * 成分
     */
    @SerializedName("material")
    @Expose
    private String material;

    /**
     * 实名验证：0 实名认证，1 企业认证，2 工商认证
     */
    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    /**
     * 供应商的评分
     */
    @SerializedName("shop_score")
    @Expose
    private String shopScore;

    /**
     * 分组名称
     */
    @SerializedName("cate_name")
    @Expose
    private String cateName;

    /**
     * 分组id
     */
    @SerializedName("cate_id")
    @Expose
    private int cateId;

    /**
     * pro_name and name are separate keys held in proName and name; the class keeps both as
     * received without reconciling them.
     */
    @SerializedName("pro_name")
    @Expose
    private String proName;

    @SerializedName("pro_item")
    @Expose
    private String proItem;

    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * 小图
     */
    @SerializedName("cover_thumb_img")
    @Expose
    private String coverThumbImg;

    /**
     * 商标
     */
    @SerializedName("tag")
    @Expose
    private List<Object> tag = new ArrayList<>();

    /**
     * 分享链接
     */
    @SerializedName("shareLink")
    @Expose
    private String shareLink;
    /**
     * 父级id
     */
    @SerializedName("parentid")
    @Expose
    private int parentid;
    /**
     * 收藏（0(未收藏)||1(已收藏)）
     */
    @SerializedName("collection")
    @Expose
    private int collection;
    /**
     * 0：完整商品 1：剪版商品 2：计重计件商品 3：家纺商品 4：集、散货商品
     */
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * 卡片运费说明
     */
    @SerializedName("card_ship_type")
    @Expose
    private String cardShipType;


    /**
     * 是否支持上门自提
     */
    @SerializedName("buy_is_true")
    @Expose
    private int buyIsTrue;


    /**
     * 封面展示图片
     */
    @SerializedName("cover_img")
    @Expose
    private String coverImg;
    /**
     * 城市（市）
     */
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * 成分
     */
    @SerializedName("ingredients")
    @Expose
    private String ingredients;

    /**
     * 用户id
     */
    @SerializedName("user_id")
    @Expose
    private int userId;
    /**
     * 供应商级别
     */
    @SerializedName("role")
    @Expose
    private int role;
    /**
     * 供应商名称
     */
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * 商品名称
     */
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * 浏览量
     */
    @SerializedName("clicks")
    @Expose
    private String clicks;
    /**
     * 平均实际总重
     */
    @SerializedName("cut_weight")
    @Expose
    private String cutWeight;
    /**
     * 商品规格实际总重
     */
    @SerializedName("goods_weight")
    @Expose
    private String goodsWeight;
    /**
     * 状态：0 未删除，1 已删除
     */
    @SerializedName("del_status")
    @Expose
    private int delStatus;
    /**
     * 纹理
     */
    @SerializedName("flower")
    @Expose
    private String flower;
    /**
     * card_price, cut_price and price are separate String fields kept exactly as received; a JSON
     * number 35 becomes "35", so comparing prices needs parsing first.
     */
    @SerializedName("card_price")
    @Expose
    private String cardPrice;
    /**
     * 货号
     */
    @SerializedName("standard")
    @Expose
    private String standard;
    /**
     * 商品状态 1：上架 3：下架 2：审核中
     */
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * free_shipping_type has no codes documented here; like the other ints it reads 0 when its key
     * is absent, and its accessors keep the underscore spelling.
     */
    @SerializedName("free_shipping_type")
    @Expose
    private int free_shipping_type;
    /**
     * 收藏数量
     */
    @SerializedName("collection_count")
    @Expose
    private String collectionCount;
    /**
     * 用户头像
     */
    @SerializedName("portrait")
    @Expose
    private String portrait;
    /**
     * 肌理
     */
    @SerializedName("process")
    @Expose
    private String process;
    /**
     * 面料分类信息
     */
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * 匹长
     */
    @SerializedName("p_width")
    @Expose
    private String pWidth;
    /**
     * 商品价格
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * 剪版（卡片商品的价格，面板商品的剪版价）
     */
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    /**
     * 颜色
     */
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * 平均实际单位
     */
    @SerializedName("cut_units")
    @Expose
    private String cutUnits;
    /**
     * 克重
     */
    @SerializedName("gram_w")
    @Expose
    private String gramW;

    @SerializedName("fabric_detail")
    @Expose
    private String fabricDetail;

    /**
     * 季节  例如：四季，春夏，春秋，秋冬
     */
    @SerializedName("season")
    @Expose
    private List<String> season = new ArrayList<>();


    public void setStr_season(String str_season) {
        this.str_season = str_season;
    }

    public String getStr_season() {
        return str_season;
    }

    private String str_season;

    private String str_tag_list;

    public String getStr_tag_list() {
        return str_tag_list;
    }

    public void setStr_tag_list(String str_tag_list) {
        this.str_tag_list = str_tag_list;
    }

    public String getFabricDetail() {
        return fabricDetail;
    }

    public void setFabricDetail(String fabricDetail) {
        this.fabricDetail = fabricDetail;
    }

    /**
     * cartNum is declared after its accessors. Declaration order matters neither to Java nor to
     * Gson, which matches by the annotation key.
     */
    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    /**
     * 购物车数量(原始数据)
     */
    @SerializedName("cart_num")
    @Expose
    private int cartNum;
    /**
     * 运营方式
     */
    @SerializedName("operation_mode")
    @Expose
    private int operationMode;
    /**
     * 身份（）  (供应商：1 团队，2 工商，3 个人（未实名），4 个人（已实名）  品牌商：1、认证品牌商
     */
    @SerializedName("identity")
    @Expose
    private int identity;
    /**
     * 是否有库存 （1 有库存； 0 无库存）
     */
    @SerializedName("in_stock")
    @Expose
    private int inStock = 0;


    public String getGramW() {
        return gramW;
    }

    public void setGramW(String gramW) {
        this.gramW = gramW;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public void setCutUnits(String cutUnits) {
        this.cutUnits = cutUnits;
    }

    public String getFlower() {
        return flower;
    }

    public void setFlower(String flower) {
        this.flower = flower;
    }

    public String getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(String cardPrice) {
        this.cardPrice = cardPrice;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFree_shipping_type() {
        return free_shipping_type;
    }

    public void setFree_shipping_type(int free_shipping_type) {
        this.free_shipping_type = free_shipping_type;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPWidth() {
        return pWidth;
    }

    public void setPWidth(String pWidth) {
        this.pWidth = pWidth;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }



    /**
     * getSeason hands out the stored list itself, so adding to it changes this object; with season
     * absent it is the initial empty list.
     */
    public List<String> getSeason() {
        return season;
    }

    public void setSeason(List<String> season) {
        this.season = season;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getThicknessUnit() {
        return thicknessUnit;
    }

    public void setThicknessUnit(String thicknessUnit) {
        this.thicknessUnit = thicknessUnit;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getThickness() {
        return thickness;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProItem() {
        return proItem;
    }

    public void setProItem(String proItem) {
        this.proItem = proItem;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCoverThumbImg() {
        return coverThumbImg;
    }

    public void setCoverThumbImg(String coverThumbImg) {
        this.coverThumbImg = coverThumbImg;
    }

    /**
     * tag is a List<Object>, so with default settings Gson fills it with String for JSON strings,
     * Double for numbers and a Map for objects. Each element's type has to be checked before
     * casting.
     */
    public List<Object> getTag() {
        return tag;
    }

    public void setTag(List<Object> tag) {
        this.tag = tag;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    /**
     * The type code does not control the other fields: values documented for one product kind are
     * kept or left at defaults exactly as the server sends them.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCardShipType() {
        return cardShipType;
    }

    public void setCardShipType(String cardShipType) {
        this.cardShipType = cardShipType;
    }

    public int getBuyIsTrue() {
        return buyIsTrue;
    }

    public void setBuyIsTrue(int buyIsTrue) {
        this.buyIsTrue = buyIsTrue;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getCutWeight() {
        return cutWeight;
    }

    public void setCutWeight(String cutWeight) {
        this.cutWeight = cutWeight;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }


    public int getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * The explicit 0 initializer equals the int default, so an absent in_stock reads as 0, the
     * documented no-stock value.
     */
    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }
    /**
     * 阶梯卖规则
     */
    @SerializedName("productRule")
    @Expose
    private List<DetailRule>   productRuleList;

    /**
     * The accessors say DetailRuleList while the field is productRuleList and the key is
     * productRule. Gson matches by the key, so renaming the accessors does not affect parsing.
     * Unlike the other lists, this one has no initializer and is null when the key is absent.
     */
    public List<DetailRule> getDetailRuleList() {
        return productRuleList;
    }

    public void setDetailRuleList(List<DetailRule> productRuleList) {
        this.productRuleList = productRuleList;
    }
}
