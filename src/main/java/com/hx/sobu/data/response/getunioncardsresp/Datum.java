/*
 * Holds one card entry bound by Gson: id, default flag, card number, bank name and type, each with
 * a getter and setter.
 */
package com.hx.sobu.data.response.getunioncardsresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * The class has an implicit no-arg constructor, so Gson runs these initializers and missing
     * keys leave 0 and "" rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id = 0;

    @SerializedName("isdefault")
    @Expose
    private int isdefault = 0;

    @SerializedName("cardnum")
    @Expose
    private String cardnum = "";

    @SerializedName("bankname")
    @Expose
    private String bankname = "";

    @SerializedName("type")
    @Expose
    private int type = 0;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Named getIsDefault while the field and JSON key are isdefault. Gson binds through the field,
     * so this name does not affect parsing.
     */
    public int getIsDefault() {
        return isdefault;
    }

    public void setIsDefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
