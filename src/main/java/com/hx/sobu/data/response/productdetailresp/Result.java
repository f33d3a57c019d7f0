/*
 * Gathers the product detail response: the main data object, the image list, other products, a
 * refresh count and two lists of recommended products, each bound by Gson to the JSON key in its
 * annotation. Getters return the stored lists themselves, so changes made through them show in
 * this object.
 */
package com.hx.sobu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * The image and others lists start empty, so they are non-null when their keys are missing
     * from the response. The two recommendation lists below start null and need a check.
     */
    @SerializedName("imglist")
    @Expose
    private List<Imglist> imglist = new ArrayList<>();
    @SerializedName("others")
    @Expose
    private List<Other> others = new ArrayList<>();
    /**
     * This is a primitive int, so a missing refreshCount key leaves it at zero.
     */
    @SerializedName("refreshCount")
    @Expose
    private int refreshCount;

    @SerializedName("the_shop_rec_products")
    @Expose
    private List<Other> theShopRecProducts = null;
    @SerializedName("other_shop_rec_products")
    @Expose
    private List<OtherShopRecProduct> otherShopRecProducts = null;

    public List<Other> getTheShopRecProducts() {
        return theShopRecProducts;
    }

    public void setTheShopRecProducts(List<Other> theShopRecProducts) {
        this.theShopRecProducts = theShopRecProducts;
    }

    public List<OtherShopRecProduct> getOtherShopRecProducts() {
        return otherShopRecProducts;
    }

    public void setOtherShopRecProducts(List<OtherShopRecProduct> otherShopRecProducts) {
        this.otherShopRecProducts = otherShopRecProducts;
    }



    public int getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public List<Imglist> getImglist() {
        return imglist;
    }

    public void setImglist(List<Imglist> imglist) {
        this.imglist = imglist;
    }

    public List<Other> getOthers() {
        return others;
    }

    public void setOthers(List<Other> others) {
        this.others = others;
    }

}
