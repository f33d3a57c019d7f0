/*
 * Holds one store listing: owner id, status numbers, name, portrait, location, level and a list of
 * product summaries. Numbers default to 0 and strings to empty, but products starts null. Only
 * level, operation_mode, identity and products have setters.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

import java.util.List;

public class StoreListEntity {

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private int user_id=0;

    private int spread=0;
    private int status=0;
    private int role=0;
    private int identity=0;

    public int getOperation_mode() {
        return operation_mode;
    }

    private int operation_mode=0;
    private String name="";
    private String portrait="";
    private String main_product="";
    private String province="";
    private String city="";
    private int level=0;

    public void setOperation_mode(int operation_mode) {
        this.operation_mode = operation_mode;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getIdentity() {
        return identity;
    }

    public int getUserId() {
        return user_id;
    }

    public int getSpread() {
        return spread;
    }

    public int getStatus() {
        return status;
    }

    public int getRole() {
        return role;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns portrait unchanged when it is longer than four characters and starts with "http".
     * Returns "" when it is null or empty. Otherwise it prepends AppConstants.IMAGE_URL_PREFIX, so
     * "img/1.png" becomes the prefix plus "img/1.png". A value of exactly "http" is only four
     * characters long, so it also gets the prefix.
     */
    public String getPortrait() {
        if (this.portrait!=null&&this.portrait.length()>4) {
            if (this.portrait.substring(0,4).equals("http"))
            {
                return this.portrait;
            }
        }else if (portrait==null||portrait.isEmpty())
        {
            return "";
        }
        return AppConstants.IMAGE_URL_PREFIX+this.portrait;
    }

    public String getMainProduct() {
        return this.main_product;
    }

    public String getProvince() {
        return this.province;
    }

    public String getCity() {
        return this.city;
    }

    /**
     * Returns the city field, the same value getCity returns.
     */
    public String getAddress() {
        return this.city;
    }

    private List<ProductSimpleEntity> products;

    public List<ProductSimpleEntity> getProducts() {
        return this.products;
    }

    public void setProducts(List<ProductSimpleEntity> products) {
        this.products = products;
    }
}
