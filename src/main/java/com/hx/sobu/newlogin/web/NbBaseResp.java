/*
 * Response envelope: NbBaseSubriber checks status against ApiCode.OK, and result holds the typed
 * payload.
 */
package com.hx.sobu.newlogin.web;

import lombok.Data;

@Data
public class NbBaseResp<T> {

    /**
     * 状态码
     */
    private int status;
    /**
     * 消息
     */
    private String msg;

    private String sec;

    private T result;
}
