/*
 * Reads a device identifier, either the telephony device ID or the secure ANDROID_ID setting, and
 * can return ANDROID_ID encrypted with DES in CBC mode as Base64 text. getDeviceId chooses its
 * source through isPhoneDevice, and getEncryptedAndroidId passes ANDROID_ID and the class key to
 * desEncrypt.
 */
package com.talvetec.common.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DeviceInfoUtils {

    /**
     * Key text that getEncryptedAndroidId passes to desEncrypt.
     */
    private static final String ENCRYPT_KEY = "DES_KEY_PLACEHOLDER";
    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    public static boolean isPhoneDevice(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only PHONE_TYPE_NONE counts as a non-phone, so GSM, CDMA, SIP and any other phone type
        // return true.
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return false;
        }
        return true;
    }

    public static String getDeviceId(Context context) {
        String deviceId;
        if (isPhoneDevice(context)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } else {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    public static String getEncryptedAndroidId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String encryptandroidID = "";
        try {
            // If ANDROID_ID is null, desEncrypt returns null, so this method then returns null
            // instead of the empty default.
            encryptandroidID = desEncrypt(ENCRYPT_KEY, androidID);
        } catch (Exception e) {
            Log.e("des", "DES error");
            e.printStackTrace();
        }
        return encryptandroidID;
    }

    public static String desEncrypt(String key, String content) {
        // Null content returns before any key or cipher work is done.
        if (content == null) {
            return null;
        }
        // on failure the input is returned unchanged
        String result = content;
        try {
            // DESKeySpec uses the first 8 bytes of the key's default-charset encoding, and a key
            // shorter than 8 bytes throws into the catch below.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            //初始向量
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            // The IV is a constant, so the same key and content always encrypt to the same output.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] encryptedData = cipher.doFinal(content.getBytes());
            // Base64.DEFAULT wraps long output and ends it with a newline, so callers receive
            // those line breaks as part of the text.
            result = new String(Base64.encode(encryptedData, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
