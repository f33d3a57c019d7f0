/*
 * One card entry with a card_id, company, name, nick_name, portrait_name, an integer
 * contact_status and a list of Tag objects. All fields are read-only once parsed.
 */
package com.hx.sobu.data.response.cardlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("card_id")
    @Expose
    private int cardId;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("contact_status")
    @Expose
    private int contactStatus;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("nick_name")
    @Expose
    private String nickName;

    @SerializedName("portrait_name")
    @Expose
    private String portraitName;

    /**
     * tag is null rather than an empty list when the key is missing, so check it before iterating;
     * each Tag carries its own name and type.
     */
    @SerializedName("tag")
    @Expose
    private List<Tag> tag;

    public int getCardId() {
        return cardId;
    }

    public String getCompany() {
        return company;
    }

    public int getContactStatus() {
        return contactStatus;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitName() {
        return portraitName;
    }

    public List<Tag> getTag() {
        return tag;
    }
}
