/*
 * Request carrying one image_code value, set through the single-argument constructor.
 */
package com.hx.sobu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NbVerifyImageCodeReq {
    private String image_code;
}
