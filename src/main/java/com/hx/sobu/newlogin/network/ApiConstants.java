/*
 * Base URL that the carrier query client passes to Retrofit.
 */
package com.hx.sobu.newlogin.network;

public class ApiConstants {
    public static final String BASE_URL = "https://api.253.com/";
}
