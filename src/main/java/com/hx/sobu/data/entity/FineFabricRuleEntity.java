/*
 * Describes one pricing rule for a fabric: rule type, stock and stock unit, discount, price, rule
 * name, unit, order deadline, shipment text, minimum order quantity and shipping-day type. All
 * values are set together by the eleven-argument constructor, or left at their defaults by the
 * empty one, and are then only read.
 */
package com.hx.sobu.data.entity;

public class FineFabricRuleEntity {
    private int rule_type = 0; // 规则类型 0 为无规则，一口价 1为复杂 2为精确
    private int stock = 0;
    /**
     * These are boxed Doubles. If the constructor is given null, getDiscount and getPrice return
     * null, and unboxing that result into a double throws NullPointerException.
     */
    private Double discount = 0.0;
    private Double price = 0.0;
    private String rule_name = "";
    private String unit = "";
    private int limit_num = 0; // 订货期限
    private String shipment = ""; // 发货
    private String moq = ""; // 起订量
    /**
     * Defaults to 1, so a rule built with the no-argument constructor reads as shipping on working
     * days.
     */
    private int ship_type = 1; // 1发货(工作日）2发货(自然日）3款定
    private String stock_unit = ""; // 单位

    public FineFabricRuleEntity(){

    }
    public FineFabricRuleEntity(int rule_type, int stock, Double discount, Double price,
            String rule_name, String unit, int limit_num, String shipment, String moq,
            int ship_type, String stock_unit) {
        this.rule_type = rule_type;
        this.stock = stock;
        this.discount = discount;
        this.price = price;
        this.rule_name = rule_name;
        this.unit = unit;
        this.limit_num = limit_num;
        this.shipment = shipment;
        this.moq = moq;
        this.ship_type = ship_type;
        this.stock_unit = stock_unit;
    }

    public int getRuleType() {
        return this.rule_type;
    }

    public int getStock() {
        return this.stock;
    }

    public Double getDiscount() {
        return this.discount;
    }
    public Double getPrice() {
        return this.price;
    }
    public String getRuleName() {
        return this.rule_name;
    }
    public String getUnit() {
        return this.unit;
    }
    public int getLimitNum() {
        return this.limit_num;
    }

    public String getShipMent() {
        return this.shipment;
    }
    public String getMoq() {
        return this.moq;
    }
    public int getShip_type() {
        return this.ship_type;
    }
    public String getStock_unit() {
        return this.stock_unit;
    }
}
