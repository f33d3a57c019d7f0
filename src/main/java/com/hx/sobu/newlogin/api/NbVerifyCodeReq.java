/*
 * Request pairing a phone number with a code; the generated constructor takes phone first, then
 * code.
 */
package com.hx.sobu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NbVerifyCodeReq {
    private String phone;
    private String code;

}
