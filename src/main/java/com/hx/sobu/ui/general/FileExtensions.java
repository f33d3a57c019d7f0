/*
 * Returns a file name's lowercased extension after its last dot, e.g. "a.TXT" gives "txt";
 * leading-dot, trailing-dot or empty names give the lowercased default.
 */
package com.hx.sobu.ui.general;

public class FileExtensions {

    public static String getExtensionOrDefault(String fileName, String defaultValue) {
        if (fileName != null && fileName.length() > 0) {
            int pos = fileName.lastIndexOf('.');
            if (pos > 0 && pos < fileName.length() - 1) {
                return fileName.substring(pos + 1).toLowerCase();
            }
        }
        return defaultValue.toLowerCase();
    }
}
