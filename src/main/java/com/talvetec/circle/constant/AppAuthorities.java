/*
 * Builds content provider authority strings by appending a suffix to PACKAGE_PREFIX, which is
 * PACKAGE_NAME followed by a dot. All of these values are compile-time constants.
 */
package com.talvetec.circle.constant;

/**
 * Content Provider 的 Authority 配置
 */
public class AppAuthorities {
    public static final String PACKAGE_NAME = "com.hx.sobu";
    public static final String PACKAGE_PREFIX = PACKAGE_NAME + ".";

    public static final String DATA_PROVIDER_AUTHORITY = PACKAGE_PREFIX + "provider.data";
    public static final String CACHE_PROVIDER_AUTHORITY = PACKAGE_PREFIX + "provider.cache";
    public static final String DOWNLOAD_PROVIDER_AUTHORITY = PACKAGE_PREFIX + "provider.downdata";
}
