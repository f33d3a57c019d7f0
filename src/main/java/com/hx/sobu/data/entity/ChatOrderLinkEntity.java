/*
 * Carries an order's data for a chat order-link message: order id, type code, source flag,
 * description, name and price, plus the message title, content and image URL. The order fields are
 * fixed by the constructors and only read afterwards. The three message fields have setters and
 * can be filled in later.
 */
package com.hx.sobu.data.entity;

/**
 *  采购意向详情 发送订单链接模板
 *
 */
public class ChatOrderLinkEntity {

    /**
     * Stored as a boolean, so it is false whenever a constructor does not set it.
     */
    private boolean order_from;// 订单来至那个应用 0
    // 大订货应用 1 零拆应用
    private int type; // 订单类型 2 报价方式(大订货，迷你订单只能一口价)
    private String id = ""; // 订单id
    private String other = ""; // 可能说明
    private String name = ""; // 订单名称 取单号
    private String price = ""; // 价格
    private String msgTitle = "";
    private String msgContent = "";
    private String imgUrl = "";

    public ChatOrderLinkEntity() {

    }

    /**
     * Sets only id and type; order_from stays false and the text fields stay empty strings.
     */
    public ChatOrderLinkEntity(String id, int type) {
        this.type = type;
        this.id = id;
    }

    public ChatOrderLinkEntity(String id, int type, boolean order_from, String other, String name,
            String price) {
        this.id = id;
        this.type = type;
        this.order_from = order_from;
        this.other = other;
        this.name = name;
        this.price = price;
    }

    public boolean getOrderFrom() {
        return order_from;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getOther() {
        return other;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
