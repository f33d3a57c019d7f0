/*
 * Hashes a string's bytes in the platform default charset with MD5 and returns the 16-byte digest
 * as 32 lowercase hex characters, or an empty string if MD5 is unavailable.
 */
package com.hx.sobu.newlogin.callback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5Hex(String src) {
        String hex = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            md5.update(src.getBytes());
            StringBuilder sb = new StringBuilder();

            for (byte ch : md5.digest()) {
                // Writes the high and then the low nibble separately so each byte always yields
                // two digits; the mask drops sign bits, so byte 0x0A gives 0 then a.
                sb.append(Integer.toHexString((ch & 0xF0) >> 4));
                sb.append(Integer.toHexString(ch & 0x0F));
            }

            hex = sb.toString();
            hex = hex.toLowerCase();

        } catch (NoSuchAlgorithmException e) {
        }
        return hex;
    }
}
