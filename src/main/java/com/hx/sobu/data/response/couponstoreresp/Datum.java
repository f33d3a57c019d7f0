/*
 * One store entry in the coupon-store list: codes and ids are bound as ints, text keys as strings,
 * and the nested products array is built as a list of Product objects.
 */
package com.hx.sobu.data.response.couponstoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    /**
     * certification_type, deposit_type, level and role are raw integer codes whose meaning is not
     * defined here; each is 0 when its key is absent.
     */
    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("main_product")
    @Expose
    private String mainProduct;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * Null when the key is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products;

    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("user_id")
    @Expose
    private int userId;

    public int getCertificationType() {
        return certificationType;
    }

    public int getDepositType() {
        return depositType;
    }

    public int getLevel() {
        return level;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public List<Product> getProducts() {
        return products;
    }

    public int getRole() {
        return role;
    }

    public int getUserId() {
        return userId;
    }
}
