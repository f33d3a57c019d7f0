/*
 * Holds what a client sends to complete a user profile: a login code, openid and unionid, personal
 * and contact details, address, and company information. Lombok's @Data generates the accessors,
 * equals, hashCode and toString, and the class is Serializable.
 */
package com.hx.sobu.newlogin.api;

import java.io.Serializable;

import lombok.Data;

@Data
public class NbWxCompletionReqEntity implements Serializable {
    private String code;
    /**
     * This is a primitive int, so an unset value reads as 0, not null, unlike every other field
     * here.
     */
    private int parent_id;
    private String openid;
    private String unionid;
    private String name;
    private String portrait;
    private String phone;
    private String tag_ids;
    private String role;
    private String province;
    private String province_id;
    private String city;
    private String city_id;
    private String detail_address;
    private String address;
    private String contact_name;
    private String job;
    private String company;
    private String company_size;
    private String is_tourist;
    private String identity;
    private String operation_mode;
    private String mail;
    private String main_industry;
    private String turnover; //营业额
    private String fixed_telephone;
    private String company_profile;
    private String oss_business_card_img;
}
