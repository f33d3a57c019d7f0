/*
 * Integer request codes, each equal to the number in its name, so no two codes here share a value.
 */
package com.talvetec.circle.constant;

/**
 * 请求码。
 */
public class RequestCodes {
    public static final int REQUEST_CODE_11 = 11;
    public static final int REQUEST_CODE_12 = 12;
    public static final int REQUEST_CODE_13 = 13;
    public static final int REQUEST_CODE_14 = 14;
    public static final int REQUEST_CODE_15 = 15;
    public static final int REQUEST_CODE_16 = 16;
    public static final int REQUEST_CODE_17 = 17;
    public static final int REQUEST_CODE_21 = 21;
}
