/*
 * Holds the login token and user id in static fields shared across the whole process. Until they
 * are set, the token is an empty string and the id is 0.
 */
package com.hx.sobu.newlogin.common;

/**
 * Session共享容器
 */
public class SessionHolder {

    private static String token = "";
    private static long userId = 0;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        SessionHolder.token = token;
    }

    public static long getUserId() {
        return userId;
    }

    public static void setUserId(long userId) {
        SessionHolder.userId = userId;
    }
}
