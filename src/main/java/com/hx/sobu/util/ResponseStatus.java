package com.hx.sobu.util;

/**
 * The reply status codes of AppConstants under the names some pages read.
 */
public class ResponseStatus {
    public static final int STATUS_SUCCESS = AppConstants.STATUS_SUCCESS;
    public static final int STATUS_OK = AppConstants.STATUS_OK;
    public static final int STATUS_RELOGIN = AppConstants.STATUS_RELOGIN;
    public static final int STATUS_FORCE_LOGOUT = AppConstants.STATUS_FORCE_LOGOUT;
}
