/*
 * Gson model for one card's full details: contact fields, ids, images, a remark and two tag lists.
 * Gson fills the fields from the keys named in each SerializedName. Only nickName has a setter, so
 * the other fields keep their deserialized values.
 */
package com.hx.sobu.data.response.getcardinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * cardId and contactStatus are ints, so an absent key leaves them at 0, which looks the same
     * as an explicit 0.
     */
    @SerializedName("card_id")
    @Expose
    private int cardId;

    @SerializedName("card_img")
    @Expose
    private String cardImg;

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

    @SerializedName("office")
    @Expose
    private String office;

    /**
     * phones is a single String as sent, not a list; callers that need separate numbers must split
     * it themselves.
     */
    @SerializedName("phones")
    @Expose
    private String phones;

    @SerializedName("portrait_name")
    @Expose
    private String portraitName;

    @SerializedName("remark")
    @Expose
    private String remark;

    /**
     * tag holds named tags with a type, while tagListId holds only id and type pairs; either list
     * is null if its key is absent.
     */
    @SerializedName("tag")
    @Expose
    private List<Tag> tag;

    @SerializedName("tag_list_id")
    @Expose
    private List<TagListId> tagListId;

    public String getAddress() {
        return address;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCardImg() {
        return cardImg;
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

    /**
     * The only mutator, so nickName can be replaced locally after deserialization.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOffice() {
        return office;
    }

    public String getPhones() {
        return phones;
    }

    public String getPortraitName() {
        return portraitName;
    }

    public String getRemark() {
        return remark;
    }

    public List<Tag> getTag() {
        return tag;
    }

    public List<TagListId> getTagListId() {
        return tagListId;
    }
}
