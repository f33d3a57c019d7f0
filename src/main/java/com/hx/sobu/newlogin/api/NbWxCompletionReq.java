/*
 * Wraps a nested NbWxCompletionReqEntity with two Integer flags, which stay null rather than 0
 * when unset.
 */
package com.hx.sobu.newlogin.api;

import lombok.Data;

@Data
public class NbWxCompletionReq {
    private NbWxCompletionReqEntity data;
    private Integer auth_login;
    private Integer need_completion;

}
