/*
 * Read-only holder for a message's extra fields: type codes, a pre_id, status, origin, order
 * number and text.
 */
package com.hx.sobu.data.entity;

public class OrderMsgExtraEntity {
    private int type = 0;
    /**
     * pre_id is an int here, while OrderMsgEntity keeps pre_id as a string, so converting between
     * them needs parsing.
     */
    private int pre_id = 0;
    private int message_type = 0;
    private int status = 0;
    private int order_from = 0;
    private String order_num = "";
    private String message = "";

    public int getType() {
        return type;
    }

    public int getPreId() {
        return pre_id;
    }

    public int getMessageType() {
        return message_type;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderFrom() {
        return order_from;
    }

    public String getOrderNum() {
        return order_num;
    }

    public String getMessage() {
        return message;
    }
}
