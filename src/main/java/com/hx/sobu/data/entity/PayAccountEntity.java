/*
 * Read-only holder for one payout account: id, status, a default flag and the card's name, number
 * and holder name as strings.
 */
package com.hx.sobu.data.entity;

public class PayAccountEntity {
    private int account_id= 0;
    private int status = 0;
    private int is_default = 0;
    private String card_name ="";
    /**
     * The card number is a string, so any leading zeros are kept.
     */
    private String card_num = "";
    private String card_user_name = "";

    public int getAccountId() {
        return account_id;
    }

    public int getStatus() {
        return status;
    }

    public int getIsDefault() {
        return  is_default;
    }

    public String getCardName() {
        return card_name;
    }

    public String getCardNum() {
        return card_num;
    }

    public String getCardUserName() {
        return card_user_name;
    }
}
