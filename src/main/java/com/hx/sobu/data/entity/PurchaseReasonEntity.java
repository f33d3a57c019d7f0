/*
 * An option in a list of close reasons: either a plain reason with an ID and text, or an offer
 * wrapped as a reason. type tells them apart, 1 for a reason and 2 for an offer. getOffer is null
 * for reasons and getReason is empty for offers. isSelected starts false in each constructor and
 * changes only through setSelected.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.data.response.buyofferresp.Datum;

/**
 *
 * 求购关闭原因信息类
 */

public class PurchaseReasonEntity {

    /** ID */
    private int id = 0;
    /** 求购关闭原因 */
    private String reason = "";
    /** 1: common reason; 2: offer */
    private int type = 1;
    /** 报价信息 */
    private Datum offer;
    /** 是否选中 */
    private boolean isSelected = false;

    public PurchaseReasonEntity(int id, String reason) {
        this.type = 1;
        this.id = id;
        this.reason = reason;
        this.offer = null;
        this.isSelected = false;
    }

    /**
     * Takes the type from the caller, so a type of 2 built here still has a null offer.
     */
    public PurchaseReasonEntity(int type, int id, String reason) {
        this.type = type;
        this.id = id;
        this.reason = reason;
        this.offer = null;
        this.isSelected = false;
    }

    /**
     * Offers get id 0 and an empty reason, so callers must read their data through getOffer.
     */
    public PurchaseReasonEntity(Datum offer) {
        this.type = 2;
        this.id = 0;
        this.reason = "";
        this.offer = offer;
        this.isSelected = false;
    }

    /**
     * 获取求购关闭原因
     * */
    public String getReason() {
        return this.reason;
    }

    /**
     * 获取原因对应的offer
     * */
    public Datum getOffer() {
        return this.offer;
    }

    /**
     * 获取ID
     * */
    public int getId() {
        return this.id;
    }

    /**
     * 获取type
     * */
    public int getType() {
        return this.type;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
