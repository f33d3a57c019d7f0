/*
 * Holds the test and production API base URLs, and ENV selects the production one.
 */
package com.hx.sobu.newlogin.web;

public class WebConfig {

    public static String DEVELOP = "https://dev-api.example/apiTest/Api/";// 测试环境
    public static String PRODUCT = "https://api.example/api/Api/";// 正式环境

    public static String ENV = PRODUCT;

}
