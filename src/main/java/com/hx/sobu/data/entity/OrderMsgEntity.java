/*
 * Serializable message record for order and offer events, with ids, type codes, product and price
 * text, message text, a content string and a list of Datum items. Four constructors cover
 * different starting sets of values, and each one sets every other field to 0 or "". Plain setters
 * then fill the rest. Java serialization writes all non-transient fields, including the data list,
 * so its elements must also be Serializable when an instance is serialized.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.data.response.systemtextmsgresp.Datum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderMsgEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds as long as the field
     * layout stays compatible; change it only when old serialized data should be rejected.
     */
    private static final long serialVersionUID = 8626816063420595507L;
    private int id;
    private int type;
    private String status;
    private int recommend;
    private int offerType;
    private String title;
    private String image;
    private String other;
    private String name;
    private String bigPrice;
    private String cutPrice;
    private String msgTitle;
    private String msgContent;
    private String imgUrl;
    private String amount;
    private int offer_id;
    private String units;
    private String cut_units;
    private String unit;
    private int orderType;
    private int order_from = 0;
    private int message_type = 0;
    private String pro_type = "";
    private String price = "";
    private String rule_type = "";
    private String order_num = "";
    /**
     * per_id and pre_id are two separate fields with separate getters and setters; writing one
     * does not touch the other.
     */
    private String per_id = "";
    private String pre_id = "";
    private String content;
    /**
     * Starts as an empty list, so getData gives a non-null list unless setData is passed null.
     */
    private List<Datum> data = new ArrayList<>();

    /**
     * Sets every string, content included, to "" and every int to 0, so each getter returns a
     * non-null default.
     */
    public OrderMsgEntity() {
        this.id = 0;
        this.type = 0;
        this.recommend = 0;
        this.offerType = 0;
        this.offer_id = 0;
        this.status = "";
        this.orderType = 0;
        this.order_from = 0;
        this.message_type = 0;
        this.title = "";
        this.image = "";
        this.other = "";
        this.name = "";
        this.bigPrice = "";
        this.cutPrice = "";
        this.msgTitle = "";
        this.msgContent = "";
        this.imgUrl = "";
        this.units = "";
        this.cut_units = "";
        this.unit = "";
        this.pro_type = "";
        this.price = "";
        this.rule_type = "";
        this.amount = "";
        this.order_num = "";
        this.per_id = "";
        this.pre_id = "";
        this.content = "";
    }

    /**
     * Takes only the id and the type code; every other numeric field becomes 0 and every other
     * string listed here becomes "".
     */
    public OrderMsgEntity(int id, int type) {
        this.id = id;
        this.type = type;
        this.recommend = 0;
        this.offerType = 0;
        this.offer_id = 0;
        this.status = "";
        this.orderType = 0;
        this.order_from = 0;
        this.message_type = 0;
        this.title = "";
        this.image = "";
        this.other = "";
        this.name = "";
        this.bigPrice = "";
        this.cutPrice = "";
        this.msgTitle = "";
        this.msgContent = "";
        this.imgUrl = "";
        this.units = "";
        this.cut_units = "";
        this.unit = "";
        this.pro_type = "";
        this.price = "";
        this.rule_type = "";
        this.amount = "";
        this.order_num = "";
        this.per_id = "";
        this.pre_id = "";
    }

    /**
     * Fills the display values (offer type, status, title, image, name, other and the two price
     * strings) and sets every remaining numeric field to 0 and the other strings to "". Arguments
     * are stored as given, so passing null makes that getter return null.
     */
    public OrderMsgEntity(int id, int type, int offerType, String status, String title, String image, String name, String other, String bigPrice, String cutPrice) {

        this.id = id;
        this.type = type;
        this.offerType = offerType;
        this.status = status;
        this.other = other;
        this.name = name;
        this.bigPrice = bigPrice;
        this.cutPrice = cutPrice;
        this.recommend = 0;
        this.offer_id = 0;
        this.orderType = 0;
        this.order_from = 0;
        this.message_type = 0;
        this.title = title;
        this.image = image;
        this.msgTitle = "";
        this.msgContent = "";
        this.imgUrl = "";
        this.units = "";
        this.cut_units = "";
        this.unit = "";
        this.pro_type = "";
        this.price = "";
        this.rule_type = "";
        this.amount = "";
        this.order_num = "";
        this.per_id = "";
        this.pre_id = "";
    }

    /**
     * Takes id, type, title, image and other; name and the price strings become "", and offerType
     * and recommend become 0.
     */
    public OrderMsgEntity(int id, int type, String title, String image, String other) {
        this.id = id;
        this.type = type;
        this.offerType = 0;
        this.offer_id = 0;
        this.status = "";
        this.orderType = 0;
        this.order_from = 0;
        this.message_type = 0;
        this.title = title;
        this.image = image;
        this.other = other;
        this.name = "";
        this.recommend = 0;
        this.bigPrice = "";
        this.cutPrice = "";
        this.msgTitle = "";
        this.msgContent = "";
        this.imgUrl = "";
        this.units = "";
        this.cut_units = "";
        this.unit = "";
        this.pro_type = "";
        this.price = "";
        this.rule_type = "";
        this.amount = "";
        this.order_num = "";
        this.per_id = "";
        this.pre_id = "";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getData,
     * and passing null makes getData return null.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * These setters let a record made with a short constructor be completed field by field after
     * construction.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(String status) {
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

    public String getOther() {
        return other;
    }

    public String getName() {
        return name;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getStatus() {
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

    /**
     * amount is a string here, while offer_id and the type codes are ints.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setCut_units(String cut_units) {
        this.cut_units = cut_units;
    }

    public String getAmount() {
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

    /**
     * unit is its own field, separate from units and cut_units, each with its own getter and
     * setter.
     */
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrder_from() {
        return order_from;
    }

    public int getMessage_type() {
        return message_type;
    }

    public String getPro_type() {
        return pro_type;
    }

    public String getPrice() {
        return price;
    }

    public String getRule_type() {
        return rule_type;
    }

    /**
     * orderType and order_from are separate int fields, each starting at 0.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrder_from(int order_from) {
        this.order_from = order_from;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    /**
     * pro_type, price and rule_type are strings here, not ints.
     */
    public void setPro_type(String pro_type) {
        this.pro_type = pro_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRule_type(String rule_type) {
        this.rule_type = rule_type;
    }

    public String getOrder_num() {
        return order_num;
    }

    /**
     * Order numbers are strings, so they keep any leading zeros or letters.
     */
    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getPer_id() {
        return per_id;
    }

    public String getPre_id() {
        return pre_id;
    }

    public void setPer_id(String per_id) {
        this.per_id = per_id;
    }

    public void setPre_id(String pre_id) {
        this.pre_id = pre_id;
    }
}
