/*
 * Holds one image record of a product entry as Gson maps it from JSON. The id, image addresses and
 * number are strings, while height, width and the cover flag are boxed Integers. It implements
 * Serializable so it can travel inside a serialized Datum image list.
 */
package com.hx.sobu.data.response.productmgrlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Imglist implements Serializable {

    @SerializedName("pimg_id")
    @Expose
    private String pimgId;
    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * The Java field is pNumber while the accessors are getPNumber and setPNumber. Gson binds
     * through the field and its "p_number" key, not through these method names.
     */
    @SerializedName("p_number")
    @Expose
    private String pNumber;
    /**
     * Height, width and isCover are Integer rather than int, so they stay null when the JSON omits
     * them. Unboxing a null getter result into an int throws NullPointerException, so check it
     * before doing arithmetic.
     */
    @SerializedName("p_height")
    @Expose
    private Integer pHeight;
    @SerializedName("p_width")
    @Expose
    private Integer pWidth;
    @SerializedName("is_cover")
    @Expose
    private Integer isCover;



    public String getPimgId() {
        return pimgId;
    }

    public void setPimgId(String pimgId) {
        this.pimgId = pimgId;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * 
     * @return
     *     The pNumber
     */
    public String getPNumber() {
        return pNumber;
    }

    /**
     * 
     * @param pNumber
     *     The p_number
     */
    public void setPNumber(String pNumber) {
        this.pNumber = pNumber;
    }

    /**
     * 
     * @return
     *     The pHeight
     */
    public Integer getPHeight() {
        return pHeight;
    }

    /**
     * 
     * @param pHeight
     *     The p_height
     */
    public void setPHeight(Integer pHeight) {
        this.pHeight = pHeight;
    }

    /**
     * 
     * @return
     *     The pWidth
     */
    public Integer getPWidth() {
        return pWidth;
    }

    /**
     * 
     * @param pWidth
     *     The p_width
     */
    public void setPWidth(Integer pWidth) {
        this.pWidth = pWidth;
    }

    /**
     * 
     * @return
     *     The isCover
     */
    public Integer getIsCover() {
        return isCover;
    }

    /**
     * 
     * @param isCover
     *     The is_cover
     */
    public void setIsCover(Integer isCover) {
        this.isCover = isCover;
    }

}
