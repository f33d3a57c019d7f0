/*
 * Response holder with a single salt string, read and written through Lombok-generated accessors.
 */
package com.hx.sobu.newlogin.api;

import lombok.Data;

@Data
public class NbSaltResp {

    private String salt;
}
