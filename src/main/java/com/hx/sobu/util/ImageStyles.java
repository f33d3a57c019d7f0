package com.hx.sobu.util;

/**
 * Image address prefixes for the sizes pages ask for; the server gives one size of each image.
 */
public class ImageStyles {
    public static final String THUMBNAIL_H600_W_UNSCALED = AppConstants.IMAGE_BASE_URL;
}
