/*
 * Gson model for an authentication-info result, made mostly of String fields plus the int c_type
 * and status and the long c_time. It implements Serializable, so instances can travel whole
 * through Java serialization. No serialVersionUID is declared, so Java computes one from the class
 * shape, and adding or removing fields makes previously serialized instances unreadable. Most
 * fields have a getter and a setter, but the last four have getters only and are written only by
 * Gson.
 */
package com.hx.sobu.data.response.getauthinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

    /**
     * Every String field starts null and stays null if its key is absent from the JSON.
     */
    @SerializedName("cname")
    @Expose
    private String cname;
    /**
     * Text, not a number, so leading zeros or letters in num are kept as sent.
     */
    @SerializedName("num")
    @Expose
    private String num;
    @SerializedName("business")
    @Expose
    private String business;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("organ")
    @Expose
    private String organ;
    /**
     * Times such as licensing_time, reg_time and established_time stay as raw strings, and nothing
     * here parses them.
     */
    @SerializedName("licensing_time")
    @Expose
    private String licensingTime;
    @SerializedName("composition")
    @Expose
    private String composition;
    @SerializedName("reg_time")
    @Expose
    private String regTime;
    /**
     * Capital is text too, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("capital")
    @Expose
    private String capital;
    @SerializedName("business_term")
    @Expose
    private String businessTerm;
    @SerializedName("established_time")
    @Expose
    private String establishedTime;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * An int, so a missing c_type reads as 0, the same as an explicit 0.
     */
    @SerializedName("c_type")
    @Expose
    private int cType;
    /**
     * Same default: an absent status is 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Null when fail_cause is absent.
     */
    @SerializedName("fail_cause")
    @Expose
    private String failCause;
    @SerializedName("business_unit")
    @Expose
    private String businessUnit;
    @SerializedName("organization_code")
    @Expose
    private String organizationCode;
    @SerializedName("capital_source")
    @Expose
    private String capitalSource;
    @SerializedName("ratepayer_number")
    @Expose
    private String ratepayerNumber;
    @SerializedName("activity_zone")
    @Expose
    private String activityZone;
    /**
     * location and address come from separate keys and are independent of each other.
     */
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * The one long field, which is 0 when c_time is missing, and unlike the string times above it
     * is numeric.
     */
    @SerializedName("c_time")
    @Expose
    private long cTime;
    @SerializedName("certificate_organ")
    @Expose
    private String certificateOrgan;
    /**
     * Separate from the int cType, because com_type and c_type are different keys.
     */
    @SerializedName("com_type")
    @Expose
    private String comType;

    /**
     * From here down, fields have getters but no setters, so only Gson's reflection writes them.
     */
    @SerializedName("id_card")
    @Expose
    private String idCard;
    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * The snake_case field name carries into its getter, getShop_name.
     */
    @SerializedName("shop_name")
    @Expose
    private String shop_name;

    @SerializedName("cert_type")
    @Expose
    private String certType;

    /**
     * A read-only accessor that returns whatever cert_type held in the JSON, or null.
     */
    public String getCertType() {
        return certType;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCertificateOrgan() {
        return certificateOrgan;
    }

    /**
     * Setters only replace the field, with no value checks.
     */
    public void setCertificateOrgan(String certificateOrgan) {
        this.certificateOrgan = certificateOrgan;
    }

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getLicensingTime() {
        return licensingTime;
    }

    public void setLicensingTime(String licensingTime) {
        this.licensingTime = licensingTime;
    }

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getBusinessTerm() {
        return businessTerm;
    }

    public void setBusinessTerm(String businessTerm) {
        this.businessTerm = businessTerm;
    }

    public String getEstablishedTime() {
        return establishedTime;
    }

    public void setEstablishedTime(String establishedTime) {
        this.establishedTime = establishedTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The capital C in getCType/setCType follows cType, and getCTime is named the same way.
     */
    public int getCType() {
        return cType;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    /**
     * Returns 0 both when status was 0 and when it was missing.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFailCause() {
        return failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getCapitalSource() {
        return capitalSource;
    }

    public void setCapitalSource(String capitalSource) {
        this.capitalSource = capitalSource;
    }

    public String getRatepayerNumber() {
        return ratepayerNumber;
    }

    public void setRatepayerNumber(String ratepayerNumber) {
        this.ratepayerNumber = ratepayerNumber;
    }

    public String getActivityZone() {
        return activityZone;
    }

    public void setActivityZone(String activityZone) {
        this.activityZone = activityZone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the raw long from c_time, with no unit conversion here.
     */
    public long getCTime() {
        return cTime;
    }

    public void setCTime(long cTime) {
        this.cTime = cTime;
    }

}
