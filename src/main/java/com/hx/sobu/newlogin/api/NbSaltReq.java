/*
 * Request body carrying only a phone number, which the all-args constructor takes directly.
 */
package com.hx.sobu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NbSaltReq {
    /**
     * 手机号
     */
    private String phone;
}
