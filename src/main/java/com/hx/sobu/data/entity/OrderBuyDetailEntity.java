/*
 * Read-only snapshot of one order as the buyer sees it: status codes, timestamps, address, seller
 * and price data, and a list of product entries. Apart from the product list, only status and
 * has_score can be changed afterwards, through setStatus and setScore. Most getter names differ
 * from the field names, for example getSellId reads seller_id and getUserName reads username.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.data.entity.prodetail.ProEntity;

import java.util.List;

public class OrderBuyDetailEntity{
    private int seller_id = 0;
    private int status = 0;
    private int sec_status = 0;
    private int refund = 0;
    private int complaint = 0;
    /**
     * Starts at 1, unlike the other int flags, and setScore only ever writes 1 back, so nothing in
     * this class sets it to another value.
     */
    private int has_score = 1;
    /**
     * The times are longs, and each stays 0 until the field is filled.
     */
    private long add_time = 0;
    private long pay_time = 0;
    private long auto_take_time = 0;
    private long express_time = 0;
    private long take_time = 0;
    private long auto_cancel_time =  0;
    private long send_time = 0;
    private int has_address = 0;
    private int province_id = 0;
    private int city_id = 0;
    /**
     * Boxed Double with a default of 0.0, so it is non-null until the private field is reassigned.
     */
    private Double total_order_price = 0d;
    private String username = "";
    private String address = "";
    private String phone = "";
    private String message = "";
    private String seller_name = "";
    private String rule_price = "";
    private String order_num = "";
    private String express_info ="";
    /**
     * The hour values are strings, kept apart from the long timestamps auto_cancel_time and
     * auto_take_time.
     */
    private String auto_cancel_hour = "";
    private String auto_take_hour ="";
    private String order_rule_type ="";
    private String ship_type = "";
    private String seller_message = "";
    private String province = "";
    private String city ="";
    private String detail_address = "";
    private String portrait = "";
    private String cancel_reason = "";
    private String rule_type_name ="";
    /**
     * No initializer, so the list is null until setProDetail or something else fills it; check for
     * null before you iterate.
     */
    private List<ProEntity> proDetail;

    public List<ProEntity> getProDetail() {
        return proDetail;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getProDetail.
     */
    public void setProDetail(List<ProEntity> proDetail) {
        this.proDetail = proDetail;
    }

    public String getCancel_reason() {
        // Both a real null and the literal text "null" become "", so screens never show the word
        // null; any other value, including blanks, is returned as is.
        if (cancel_reason == null || cancel_reason.equals("null")){
            return "";
        }
        else {
            return cancel_reason;
        }
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    /**
     * Returns seller_id despite the shorter getter name.
     */
    public int getSellId() {
        return seller_id;
    }

    public int getStatus() {
        return status;
    }

    public int getSecStatus() {
        return sec_status;
    }

    public int getRefund() {
        return refund;
    }

    public int getComplaint() {
        return complaint;
    }

    public int getHasScore() {
        return has_score;
    }

    public int getHasAddress() {
        return has_address;
    }

    public int getCityId() {
        return city_id;
    }

    public int getProvinceId() {
        return province_id;
    }

    public long getAddTime() {
        return add_time;
    }

    public long getPayTime() {
        return pay_time;
    }

    public long getAutoTakeTime() {
        return auto_take_time;
    }

    public long getExpressTime() {
        return express_time;
    }

    public long getTakeTime() {
        return take_time;
    }

    public long getAutoCancelTime() {
        return auto_cancel_time;
    }

    public long getSendTime() {
        return send_time;
    }

    public Double getTotalOrderPrice() {
        return total_order_price;
    }

    public String getUserName() {
        return username;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getMessage() {
        return message;
    }

    public String getSellerName() {
        return seller_name;
    }

    public String getRulePrice() {
        return rule_price;
    }

    public String getOrderNum() {
        return order_num;
    }

    public String getExpressInfo() {
        return express_info;
    }

    public String getAutoCancelHour() {
        return auto_cancel_hour;
    }

    public String getAutoTakeHour() {
        return auto_take_hour;
    }

    public String getOrderRuleType() {
        return order_rule_type;
    }

    public String getShipType() {
        return ship_type;
    }

    public String getSellerMessage() {
        return seller_message;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDetailAddress() {
        return detail_address;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * The only setter for a status field; sec_status, refund and complaint cannot be changed after
     * filling.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Takes no argument and always sets has_score to 1.
     */
    public void setScore() {
        this.has_score = 1;
    }

    public String getRuleTypeName() {
        return rule_type_name;
    }
}
