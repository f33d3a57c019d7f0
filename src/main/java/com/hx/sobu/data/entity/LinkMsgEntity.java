/*
 * A link message with extra text, an image URL, an int pid, a nested ChatLinkEntity and a title,
 * filled by setters or read from JSON.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkMsgEntity {

    @SerializedName("extra")
    @Expose
    private String extra;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("pid")
    @Expose
    private int pid;

    /**
     * Gson reads the product_link_entity object into a ChatLinkEntity and leaves the field null
     * when the key is missing.
     */
    @SerializedName("product_link_entity")
    @Expose
    private ChatLinkEntity productLinkEntity;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * extra has a setter but no getter, so it is only set and written out.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public ChatLinkEntity getProductLinkEntity() {
        return productLinkEntity;
    }

    public void setProductLinkEntity(ChatLinkEntity productLinkEntity) {
        this.productLinkEntity = productLinkEntity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
