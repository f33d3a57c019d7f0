package com.hx.sobu.util;

/**
 * Where uploaded images are served from.
 */
public class ImageConfig {
    public static final String IMAGE_SERVER_URL = AppConstants.IMAGE_BASE_URL;
}
