/*
 * Carries the fields of one verification record: its type and creation time, then the registered
 * name, number, address, issuing organ, registered matters, dates, organisation form, capital and
 * business term. The getters and setters only read and write these fields, with no checks or
 * conversion. Getter names are camel case, while setter names keep the underscored field names, so
 * setLicensing_time and getLicensingTime refer to the same field.
 */
package com.hx.sobu.data.entity;

import java.io.Serializable;

/**
 * 认证实体类
 */
public class AuthEntity implements Serializable {

    private static final long serialVersionUID = 878262840856326285L;
    /**
     * Public, so other code may read or assign these directly instead of through the accessors
     * below.
     */
    public int type;
    public long c_time; //创建时间
    public String cname;
    public String name; //用户名
    public String num; //备案号
    public String address; //住所
    public String organ; //发证机关
    public String business; //登记事项
    /**
     * This and the other date fields below are plain strings, stored as given with no parsing.
     */
    public String licensing_time; //发证时间
    public String reg_time; //登记时间
    public String composition; //组织形式
    public String capital; //资金数额
    public String established_time; //成立日期
    public String business_term; //营业期限自


    public int getType() {
        return type;
    }

    public long getCTime() {
        return c_time;
    }

    public String getCName() {
        return this.cname;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getAddress() {
        return address;
    }

    public String getOrgan() {
        return organ;
    }

    public String getBusiness() {
        return business;
    }


    public String getLicensingTime() {
        return licensing_time;
    }

    public String getRegTime() {
        return reg_time;
    }

    public String getComposition() {
        return composition;
    }

    public String getCapital() {
        return capital;
    }

    public String getEstablishedTime() {
        return established_time;
    }

    public String getBusinessTerm() {
        return business_term;
    }

    /**
     * Each setter stores its argument as is, null included.
     */
    public void setC_time(long c_time) {
        this.c_time = c_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setLicensing_time(String licensing_time) {
        this.licensing_time = licensing_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public void setEstablished_time(String established_time) {
        this.established_time = established_time;
    }

    public void setBusiness_term(String business_term) {
        this.business_term = business_term;
    }
}
