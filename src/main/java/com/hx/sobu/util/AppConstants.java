/*
 * Every address is read once, when the class is first loaded. BASE_URL asks the system property at
 * that moment and each String alias copies the result, so setting sobu.api.url afterwards changes
 * nothing. The String values come from a method call, so they are not compile-time constants and
 * callers read them from this class. The int status codes are compile-time constants: the compiler
 * copies them into every class that reads them, so changing one means recompiling those classes
 * too.
 */
package com.hx.sobu.util;

import com.hx.sobu.newlogin.web.WebConfig;

/**
 * Server addresses and the status codes of the server's replies.
 * <p>
 * Every address comes from one setting, the API base URL: the system property {@code sobu.api.url},
 * or the production address of {@link WebConfig} when it is not set. The other names of each group
 * are the names the pages use for the same value.
 */
public class AppConstants {

    /** The API base URL; ends with a slash. */
    public static final String BASE_URL = System.getProperty("sobu.api.url", WebConfig.PRODUCT);
    /**
     * These four names hold exactly BASE_URL, trailing slash included, so a page can append a
     * relative endpoint path to any of them.
     */
    public static final String baseUrl = BASE_URL;
    public static final String SERVER_URL = BASE_URL;
    public static final String BASE_URL_WITHOUT_V2 = BASE_URL;
    public static final String URL_ENCODING = BASE_URL;

    /** Scheme and host of the API base URL, with a trailing slash: the web pages live there. */
    public static final String WEB_BASE_URL = BASE_URL.replaceFirst("^(\\w+://[^/]+).*$", "$1/");
    public static final String H5_BASE_URL = WEB_BASE_URL;
    public static final String WEB_HOST = WEB_BASE_URL;
    public static final String AGREEMENT_URL = WEB_BASE_URL;
    public static final String HOST_URL = WEB_BASE_URL;
    public static final String HOST_URL_PRO_WASH = WEB_BASE_URL;
    public static final String RESOURCE_HOST = WEB_BASE_URL;
    public static final String URL_PREFIX = WEB_BASE_URL;

    /** Prefix of an image path that the server gives without its host. */
    public static final String IMAGE_BASE_URL = WEB_BASE_URL + "files/";
    /**
     * Each name in this group holds the IMAGE_BASE_URL string itself and nothing else. A page that
     * adds one of them in front of a path gets the prefixed address, with no size or style text
     * added.
     */
    public static final String imageBaseUrl = IMAGE_BASE_URL;
    public static final String IMAGE_HOST = IMAGE_BASE_URL;
    public static final String imageServer = IMAGE_BASE_URL;
    public static final String IMG_BASE_URL = IMAGE_BASE_URL;
    public static final String IMAGE_URL_PREFIX = IMAGE_BASE_URL;
    public static final String IMAGE_PARAM = IMAGE_BASE_URL;
    public static final String THUMB_SIZE = IMAGE_BASE_URL;
    public static final String THUMBNAIL_SIZE = IMAGE_BASE_URL;
    public static final String IMAGE_SIZE = IMAGE_BASE_URL;
    public static final String IMAGE_STYLE = IMAGE_BASE_URL;
    public static final String IMAGE_SUFFIX = IMAGE_BASE_URL;
    public static final String THUMB_IMAGE_SIZE = IMAGE_BASE_URL;
    public static final String THUMBNAIL_PARAM = IMAGE_BASE_URL;
    public static final String IMAGE_THUMB = IMAGE_BASE_URL;
    public static final String THUMB_IMAGE_PARAM = IMAGE_BASE_URL;
    public static final String PORTRAIT_SIZE = IMAGE_BASE_URL;
    public static final String IMAGE_SIZE_PARAM = IMAGE_BASE_URL;
    public static final String THUMB_STYLE = IMAGE_BASE_URL;
    public static final String PORTRAIT_PARAM = IMAGE_BASE_URL;
    public static final String COVER_IMAGE_PARAM = IMAGE_BASE_URL;
    public static final String THUMB_SPEC = IMAGE_BASE_URL;
    public static final String PORTRAIT_SIZE_PARAM = IMAGE_BASE_URL;
    public static final String COVER_IMAGE_SIZE = IMAGE_BASE_URL;
    public static final String defaultPortrait = IMAGE_BASE_URL;
    public static final String coverSize = IMAGE_BASE_URL;
    public static final String THUMB_PARAM = IMAGE_BASE_URL;
    public static final String PORTRAIT_IMAGE_PARAM = IMAGE_BASE_URL;
    public static final String IMG_SIZE_SM = IMAGE_BASE_URL;
    public static final String IMAGE_URI_TYPE = IMAGE_BASE_URL;
    public static final String IMAGE_THUMB_STYLE = IMAGE_BASE_URL;
    public static final String HEAD_THUMB_SIZE = IMAGE_BASE_URL;
    public static final String DETAIL_IMG_STYLE = IMAGE_BASE_URL;
    public static final String DEFAULT_SHARE_IMAGE = IMAGE_BASE_URL;
    public static final String COVER_STYLE = IMAGE_BASE_URL;
    public static final String CARD_IMAGE_SIZE = IMAGE_BASE_URL;
    public static final String AVATAR_URL_SPEC = IMAGE_BASE_URL;
    public static final String AVATAR_URL_PARAM = IMAGE_BASE_URL;
    public static final String AD_IMAGE_PARAM = IMAGE_BASE_URL;

    /** Object-storage folders of the certification documents. */
    public static final String PERSONAL_CERT_DIR = "cert/personal";
    /**
     * The folder names are relative, with no leading or trailing slash.
     */
    public static final String COMPANY_CERT_DIR = "cert/company";
    public static final String ENVIRONMENT_CERT_DIR = "cert/environment";

    /** The request succeeded. */
    public static final int STATUS_SUCCESS = 1;
    /**
     * The value is 1. Because the aliases are compile-time constants, two of them in the same
     * switch would be duplicate case labels and would not compile.
     */
    public static final int STATUS_OK = STATUS_SUCCESS;
    public static final int SUCCESS_CODE = STATUS_SUCCESS;
    public static final int SUCCESS = STATUS_SUCCESS;
    public static final int statusSuccess = STATUS_SUCCESS;
    public static final int RESPONSE_OK = STATUS_SUCCESS;
    public static final int SUCCESS_POST = STATUS_SUCCESS;

    /** The request failed. */
    public static final int STATUS_FAIL = 0;
    /**
     * The value is 0, the same kind of constant as the success group.
     */
    public static final int STATUS_FAILED = STATUS_FAIL;
    public static final int statusFailure = STATUS_FAIL;

    /** The session is no longer valid (expired token, logged in elsewhere ...): the user must log in again. */
    public static final int STATUS_RELOGIN = -10;
    /**
     * The value is -10, the only negative code here. Every alias below is the same number, so at
     * most one of them can appear in a switch.
     */
    public static final int STATUS_LOGIN_EXPIRED = STATUS_RELOGIN;
    public static final int STATUS_NEED_LOGIN = STATUS_RELOGIN;
    public static final int STATUS_LOGIN_INVALID = STATUS_RELOGIN;
    public static final int STATUS_LOGOUT = STATUS_RELOGIN;
    public static final int STATUS_TOKEN_INVALID = STATUS_RELOGIN;
    public static final int STATUS_TOKEN_EXPIRED = STATUS_RELOGIN;
    public static final int STATUS_FORCE_LOGOUT = STATUS_RELOGIN;
    public static final int USER_NOT_LOGINED = STATUS_RELOGIN;
    public static final int STATUS_SESSION_INVALID = STATUS_RELOGIN;
    public static final int STATUS_NOT_LOGGED_IN = STATUS_RELOGIN;
    public static final int statusLoginExpired = STATUS_RELOGIN;
    public static final int NOT_LOGIN = STATUS_RELOGIN;
    public static final int LOGIN_EXPIRED = STATUS_RELOGIN;
    public static final int TOKEN_OVERDUE = STATUS_RELOGIN;
    public static final int TOKEN_NOT_VALID = STATUS_RELOGIN;
    public static final int TOKEN_EXPIRED = STATUS_RELOGIN;
    public static final int STATUS_UNAUTHORIZED = STATUS_RELOGIN;
    public static final int STATUS_KICKED_OUT = STATUS_RELOGIN;
    public static final int LOGIN_EXPIRED_CODE = STATUS_RELOGIN;
    public static final int INVALID_SESSION = STATUS_RELOGIN;
    public static final int TOKEN_TIMEOUT = STATUS_RELOGIN;
    public static final int STATUS_SESSION_EXPIRED = STATUS_RELOGIN;
    public static final int STATUS_LOGGED_OUT = STATUS_RELOGIN;
    public static final int LOGOUT_STATUS = STATUS_RELOGIN;
    public static final int LOGOUT_CODE = STATUS_RELOGIN;
    public static final int STATUS_EXPIRED = STATUS_RELOGIN;

    /** Business answers that the pages tell apart. */
    public static final int STATUS_TOO_FREQUENT = 11;
    /**
     * The values 11 to 18 do not overlap success (1), failure (0) or re-login (-10), so one
     * comparison tells each answer apart. STATUS_LOCKED is 12 again and cannot share a switch with
     * STATUS_USER_LOCKED.
     */
    public static final int STATUS_USER_LOCKED = 12;
    public static final int STATUS_LOCKED = STATUS_USER_LOCKED;
    public static final int STATUS_OFF_SHELF = 13;
    public static final int STATUS_DELETED = 14;
    public static final int STATUS_VIEW_LIMITED = 15;
    public static final int STATUS_PAY_PWD_ERROR = 16;
    public static final int STATUS_MARGIN_UNPAID = 17;
    public static final int STATUS_MARGIN_INSUFFICIENT = 18;
}
