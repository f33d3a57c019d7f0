/*
 * Holds the product home page sections from the data object: fabric items, new products, guess
 * lists, recommended shops, product adverts, nested advert groups and recommended products, each
 * bound by Gson to its key. Every list starts as an empty ArrayList, so a section missing from the
 * response reads as empty rather than null. Advert and recommended-product entries reuse types
 * from the purchase home page response package.
 */
package com.hx.sobu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.purchasehomepageresp.BuyAdvert;
import com.hx.sobu.data.response.purchasehomepageresp.RecommendPro;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("fabric")
    @Expose
    private List<Fabric> fabric = new ArrayList<>();
    @SerializedName("newProduct")
    @Expose
    private List<NewProduct> newProduct = new ArrayList<>();
    @SerializedName("guessList")
    @Expose
    private List<GuessList> guessList = new ArrayList<>();
    @SerializedName("recommendShop")
    @Expose
    private List<RecommendShop> recommendShop = new ArrayList<>();
    @SerializedName("proAdvert")
    @Expose
    private List<ProAdvert> proAdvert = new ArrayList<>();
    /**
     * This field holds a JSON array of arrays. For input [[a,b],[c]] the outer list has two
     * entries, and getPAdvert().get(0) holds the two BuyAdvert objects a and b.
     */
    @SerializedName("pAdvert")
    @Expose
    private List<List<BuyAdvert>> pAdvert = new ArrayList<>();
    @SerializedName("recommendPro")
    @Expose
    private List<RecommendPro> recommendPro = new ArrayList<>();

    /**
     * Getters here return the stored list itself, so edits made through them change this object.
     */
    public List<RecommendPro> getRecommendPro() {
        return recommendPro;
    }

    public void setRecommendPro(List<RecommendPro> recommendPro) {
        this.recommendPro = recommendPro;
    }

    public List<Fabric> getFabric() {
        return fabric;
    }

    public void setFabric(List<Fabric> fabric) {
        this.fabric = fabric;
    }

    public List<NewProduct> getNewProduct() {
        return newProduct;
    }

    public void setNewProduct(List<NewProduct> newProduct) {
        this.newProduct = newProduct;
    }

    public List<GuessList> getGuessList() {
        return guessList;
    }

    public void setGuessList(List<GuessList> guessList) {
        this.guessList = guessList;
    }

    public List<RecommendShop> getRecommendShop() {
        return recommendShop;
    }

    public void setRecommendShop(List<RecommendShop> recommendShop) {
        this.recommendShop = recommendShop;
    }

    public List<ProAdvert> getProAdvert() {
        return proAdvert;
    }

    public void setProAdvert(List<ProAdvert> proAdvert) {
        this.proAdvert = proAdvert;
    }

    public List<List<BuyAdvert>> getPAdvert() {
        return pAdvert;
    }

    public void setPAdvert(List<List<BuyAdvert>> pAdvert) {
        this.pAdvert = pAdvert;
    }

}
