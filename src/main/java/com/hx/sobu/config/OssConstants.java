package com.hx.sobu.config;

import com.hx.sobu.util.AppConstants;

/**
 * Upload folders on the image store.
 */
public class OssConstants {
    public static final String ENVIRONMENT_CERT_DIR = AppConstants.ENVIRONMENT_CERT_DIR;
}
