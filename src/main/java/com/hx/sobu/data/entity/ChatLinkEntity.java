/*
 * Holds one product or order entry shown as a chat link card: id and type codes, offer and order
 * status, display texts, big-order and cut prices with their units, message title, content and
 * image, buyer-profile codes and deposit settings. It is a plain mutable bean with no checks or
 * derived values: data goes in through the constructors and setters and comes out unchanged
 * through the getters. It implements Serializable, so it can be passed around as a serialized
 * object.
 */
package com.hx.sobu.data.entity;

import java.io.Serializable;

/**
 * 产品模板的各款信息类
 *
 */
public class ChatLinkEntity implements Serializable {
	/**
	 * Serialized instances stay readable only while this value stays the same; changing it makes
	 * earlier serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8626816063420595507L;
	private int id = 0; // 商品ID
	private int type = 0; // 商品类型
	private int recommend = 0; // 是否推荐 0 不推荐 1 推荐
	private int offerType = 0; // 报价方式 0 是一口价 1 是复杂报价 2 是精确报价
	private int offer_id = 0;
	private int orderType = 0; // 订单类型 0 普通订单  1 招标订单
	private int status = 0; // 订单状态
	private String title = ""; // 标题
	private String image = ""; // 图片地址
	private String other = ""; // 可能说明
	private String name = ""; // 名称
	private String bigPrice = ""; // 大单价格
	private String cutPrice = ""; // 零拆价格
	private String msgTitle = "";
	private String msgContent = "";
	private String imgUrl = "";
	private String units=""; // 大单价格单位
	private String cut_units=""; // 零拆价格单位
	private String unit=""; // 用订货期限代替单位
	private String pro_type=""; // 面料人群

	private String price=""; // 采购意向的价格区间
	private String rule_type=""; // 价格规则

	/**
	 * amount, level, role, cerType, identity and operation_mode are raw int codes; their setters
	 * accept any value, including negatives, without checking.
	 */
	private int amount = 0; // 采购意向数量
	private int level = 0; // 等级
	private int role = 0; // 权限
	private int cerType = 0; // 认证
	private int identity = 0; // 身份
	private int operation_mode = 0; // 经营模式
	
	private int deposit = 0;  //商品是否支持订金 0支持 1不支持
	/**
	 * This is the only String field with no initializer, so it is null unless the no-argument
	 * constructor or setContent fills it. The amount is kept as text and is never parsed here.
	 */
	private String content;//订金金额，以数字表示
	private int deposit_type = 0;//订金类型 0固定订金 1比例

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * This is the only constructor that sets content to an empty string; the other constructors
	 * leave it null.
	 */
	public ChatLinkEntity() {
		content = "";
	}

	/**
	 * Sets only id and type. Every other field keeps its default of 0 or an empty string, and
	 * content stays null.
	 */
	public ChatLinkEntity(int id, int type) {
		this.id = id;
		this.type = type;
	}

	public ChatLinkEntity(int id, int type, String title, String image,
			String other) {
		this.id = id;
		this.type = type;
		this.title = title;
		this.image = image;
		this.other = other;
	}
	
	public int getDeposit_type() {
		return deposit_type;
	}

	public void setDeposit_type(int deposit_type) {
		this.deposit_type = deposit_type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public void setOfferType(int offerType) {
		this.offerType = offerType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBigPrice(String bigPrice) {
		this.bigPrice = bigPrice;
	}

	public void setCutPrice(String cutPrice) {
		this.cutPrice = cutPrice;
	}

	/**
	 * The parameter list puts name before other, and each value is assigned by its own name.
	 * Callers must therefore pass name as the seventh argument and other as the eighth, or the two
	 * texts are swapped.
	 */
	public ChatLinkEntity(int id, int type, int offerType, int status,
			String title, String image, String name, String other,
			String bigPrice, String cutPrice) {
		this.id = id;
		this.type = type;
		this.offerType = offerType;
		this.status = status;
		this.title = title;
		this.image = image;
		this.other = other;
		this.name = name;
		this.bigPrice = bigPrice;
		this.cutPrice = cutPrice;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public int getOfferType() {
		return offerType;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}
	
	/**
	 * Defaults to 0, which the field comment defines as deposit supported. A freshly built entity
	 * therefore reports a deposit as supported unless setDeposit(1) is called.
	 */
	public int getDeposit() {
		return deposit;
	}

	public void setDeposit(int deposit) {
		this.deposit = deposit;
	}

	public String getOther() {
		return other;
	}

	public String getName() {
		return name;
	}

	public int getRecommend() {
		return recommend;
	}

	public int getStatus() {
		return status;
	}

	public String getBigPrice() {
		return bigPrice;
	}

	public String getCutPrice() {
		return cutPrice;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setOffer_id(int offer_id) {
		this.offer_id = offer_id;
	}

	public void setUnits(String units) {this.units = units;}

	public void setCut_units(String cut_units) {this.cut_units = cut_units;}

	public int getAmount() {
		return amount;
	}

	public int getOffer_id() {
		return offer_id;
	}

	public String getUnits() {
		return units;
	}

	public String getCut_units() {
		return cut_units;
	}
	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getCerType() {
		return cerType;
	}

	public void setCerType(int cerType) {
		this.cerType = cerType;
	}

	public int getIdentity() {
		return identity;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public int getOperation_mode() {
		return operation_mode;
	}

	public void setOperation_mode(int operation_mode) {
		this.operation_mode = operation_mode;
	}
	
}
