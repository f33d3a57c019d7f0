/*
 * Response holding one integer parent_id; as an int it reads 0 when never set.
 */
package com.hx.sobu.newlogin.api;

import lombok.Data;

@Data
public class NbWxCheckResp {
    private int parent_id;
}
