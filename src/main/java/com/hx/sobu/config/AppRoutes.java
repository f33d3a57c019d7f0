package com.hx.sobu.config;

/**
 * The "scene" an AddProPhotoPage is opened for. A quote made from a purchase fills the product
 * form from the quote; every other way in is the ordinary publish flow.
 */
public class AppRoutes {
    /** Ordinary publish of a product, whichever page it was started from. */
    public static final int PUBLISH_PRODUCT = 1;
    public static final int PUBLISH_FROM_QUOTE = PUBLISH_PRODUCT;
    public static final int PUBLISH_FROM_STORE = PUBLISH_PRODUCT;
    public static final int SCENE_ADD_PRODUCT = PUBLISH_PRODUCT;
    public static final int SCENE_ADD_PRO = PUBLISH_PRODUCT;
    public static final int SCENE_ADD_PRO_DIRECT = PUBLISH_PRODUCT;
    public static final int SCENE_PRODUCT = PUBLISH_PRODUCT;
    public static final int SCENE_SIGN_ACTIVITY = PUBLISH_PRODUCT;
    public static final int RELEASE_SCENE = PUBLISH_PRODUCT;
    public static final int UPLOAD_PRODUCT = PUBLISH_PRODUCT;
    public static final int PRODUCT_PHOTO = PUBLISH_PRODUCT;

    /** A product published as the quote for a purchase. */
    public static final int SCENE_QUOTE = 2;
    public static final int SCENE_OFFER = SCENE_QUOTE;
    public static final int UPLOAD_SCENE_QUOTE = SCENE_QUOTE;
}
