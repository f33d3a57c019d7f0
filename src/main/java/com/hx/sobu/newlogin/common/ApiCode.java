/*
 * Pairs a numeric status code with a message; OK with code 1 is the only constant. The setters
 * change the single shared enum instance, so a change is seen everywhere that constant is used.
 */
package com.hx.sobu.newlogin.common;

/**
 * 数据层异常枚举类，用于存放与server交互时存在的所有异常
 */
public enum ApiCode {

    OK(1, "请求成功"), // 请求成功
    ;

    private int code;
    private String message;

    ApiCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
