/*
 * Gson fills one user-and-company record from the "data" object of the phone check reply.
 * @SerializedName maps each snake_case JSON key to a camelCase field, except parent_id, which
 * keeps the JSON spelling. The class offers getters only and no setters, so nothing here changes a
 * value after parsing. A key absent from the JSON leaves its int at 0 and its String at null, so a
 * caller cannot tell a missing number from a real 0. @Expose counts only when the Gson instance is
 * built to exclude fields without it.
 */
package com.hx.sobu.data.response.wechatcheckphoneresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * city_id and province_id arrive as ints beside the city and province names. Gson throws
     * JsonSyntaxException if either holds a value that is not an integer, such as 1.5.
     */
    @SerializedName("city_id")
    @Expose
    private int cityId;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("company_profile")
    @Expose
    private String companyProfile;

    @SerializedName("company_size")
    @Expose
    private int companySize;

    @SerializedName("contact_name")
    @Expose
    private String contactName;

    @SerializedName("fixed_telephone")
    @Expose
    private String fixedTelephone;

    @SerializedName("identity")
    @Expose
    private int identity;

    /**
     * is_tourist is an int, not a boolean, so the JSON must carry a number. A JSON true or false
     * here makes parsing fail.
     */
    @SerializedName("is_tourist")
    @Expose
    private int isTourist;

    @SerializedName("job")
    @Expose
    private String job;

    @SerializedName("mail")
    @Expose
    private String mail;

    @SerializedName("main_industry")
    @Expose
    private int mainIndustry;

    @SerializedName("main_product")
    @Expose
    private String mainProduct;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    /**
     * The field and its getter keep the JSON spelling parent_id, unlike the camelCase fields
     * around it, so callers use getParent_id.
     */
    @SerializedName("parent_id")
    @Expose
    private int parent_id;

    @SerializedName("province")
    @Expose
    private String province;

    @SerializedName("province_id")
    @Expose
    private int provinceId;

    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("turnover")
    @Expose
    private int turnover;

    @SerializedName("type")
    @Expose
    private int type;

    /**
     * userId is an int. A value above 2147483647 makes Gson throw instead of wrapping to a
     * negative number.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public int getCompanySize() {
        return companySize;
    }

    public String getContactName() {
        return contactName;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public int getIdentity() {
        return identity;
    }

    public int getIsTourist() {
        return isTourist;
    }

    public String getJob() {
        return job;
    }

    public String getMail() {
        return mail;
    }

    public int getMainIndustry() {
        return mainIndustry;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public String getName() {
        return name;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getProvince() {
        return province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public int getTurnover() {
        return turnover;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }
}
