/*
 * Base addresses for the web pages; baseUrl and mobileBaseUrl hold the same string. The two
 * protocol URLs append a page path to mobileBaseUrl, and their type query parameter selects which
 * protocol page is shown.
 */
package com.hx.sobu.newlogin.common;

public class Urls {

    public static final String cnBaseUrl = "http://m.market-cn.example/";

    public static final String baseUrl = "http://m.market.example/";

    public static final String mobileBaseUrl = "http://m.market.example/";
    public static final String protocolUrl = mobileBaseUrl + "page/module/protocol.html?type=protocol";
    public static final String cooperationProtocolUrl = mobileBaseUrl + "page/module/protocol.html?type=coopeRation";
}
