package com.talvetec.common.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeUtils {

    /**
     * The MIME type for a file extension, such as "image/png" for "png"; null when it is unknown.
     */
    public static String getMimeType(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
