package com.hx.sobu.util;

/**
 * The AppConstants values some adapters read under this name.
 */
public class Constants {
    public static final int STATUS_SUCCESS = AppConstants.STATUS_SUCCESS;
    public static final int STATUS_RELOGIN = AppConstants.STATUS_RELOGIN;
    public static final String IMAGE_SIZE = AppConstants.IMAGE_SIZE;
    public static final String THUMBNAIL_PARAM = AppConstants.THUMBNAIL_PARAM;
}
