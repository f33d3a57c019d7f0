/*
 * Unchecked exception that carries a numeric status code with its message, so callers need not
 * declare it.
 */
package com.hx.sobu.newlogin.common;

/**
 * 数据接口层异常基类
 */
public class ApiException extends RuntimeException {

    private int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * 返回异常状态码
     *
     * @return int 异常状态码
     */
    public int getCode() {
        return code;
    }
}
