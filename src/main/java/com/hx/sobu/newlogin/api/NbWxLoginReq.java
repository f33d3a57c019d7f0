/*
 * Carries the single login code, with a constructor taking it and accessors from Lombok.
 */
package com.hx.sobu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NbWxLoginReq {

    /**
     * 微信登录返回的code
     */
    private String code;
}
