/*
 * One address record filled by Gson and marked Serializable so it can pass through Java
 * serialization. Most fields have setters so the record can be edited in place after parsing,
 * while addressId, phone and username have only getters and keep the values Gson read.
 */
package com.hx.sobu.data.response.getaddressresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * No setter, so this id always holds the parsed value, or 0 when absent.
     */
    @SerializedName("address_id")
    @Expose
    private int addressId;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * cityId and provinceId are ints that stay 0 when their keys are missing, the same as an
     * explicit 0.
     */
    @SerializedName("city_id")
    @Expose
    private int cityId;

    @SerializedName("detail_address")
    @Expose
    private String detailAddress;

    /**
     * An int flag, not a boolean, so a JSON true or false here makes parsing fail; 0 is also the
     * value when the key is missing.
     */
    @SerializedName("is_default")
    @Expose
    private int isDefault;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("province")
    @Expose
    private String province;

    @SerializedName("province_id")
    @Expose
    private int provinceId;

    /**
     * A boolean read from the select key; it is false when absent, and setSelect lets it be
     * toggled after parsing.
     */
    @SerializedName("select")
    @Expose
    private boolean select;

    @SerializedName("username")
    @Expose
    private String username;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUsername() {
        return username;
    }
}
