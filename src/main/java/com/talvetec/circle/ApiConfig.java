/*
 * Keeps the API host URL and session id in process-wide static fields with plain accessors. Both
 * read as null until they are set, and OPERATE_PATH is a fixed path constant.
 */
package com.talvetec.circle;

/**
 * API 配置
 */
public class ApiConfig {
    public static final String OPERATE_PATH = "/buyouApi/operate";
    private static String hostUrl;
    private static String sessionId;

    public static String getHostUrl() {
        return hostUrl;
    }

    public static void setHostUrl(String hostUrl) {
        ApiConfig.hostUrl = hostUrl;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        ApiConfig.sessionId = sessionId;
    }
}
