/*
 * Plain data holder for a registration result, with Lombok @Data generating getters, setters,
 * equals, hashCode and toString for the user, token and account-state fields.
 */
package com.hx.sobu.newlogin.api;

import lombok.Data;

@Data
public class NbRegisterResp {
    private int uid;
    private String name;
    private String portrait;
    private String tags;
    private String token;
    private String chatToken;
    private String imToken;
    private int personal_auth;
    private int auth_login;
    private String shop_qrcode;
    private int is_tourist;
    private String home_box;
    private int creditStatus;
    private int role;
    /**
     * Starts at 1 rather than 0, so it stays 1 unless a setter or deserializer overwrites it.
     */
    private int wechat_bindStatus=1;
    private String job;
    private String contact_name;
    private String mail;
    private String fixed_telephone;
    private int user_level_type;
    private int is_new_suppliers;

}
