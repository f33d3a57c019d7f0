/*
 * Static helpers for an Android app: analytics events, saving images to the gallery, device and
 * network identifiers, session timing, toasts, screen metrics, shared preferences, and small
 * string, hash, cipher and random utilities. The event methods near the top each build a string
 * map and pass it to sendAnalyticsEvent, which prefixes the page with AppSession.sessionToken and
 * hands the event to MobclickAgent. The long run of one-line methods at the end mostly forwards to
 * these and the other core methods under other names. Density and screen size are cached in static
 * fields and in the "GeneralInfo" preferences, and only an Activity context can measure them, so
 * init(Activity) needs to run before an application context asks for them. Session timing depends
 * on pause callbacks stamping AppSession.lastUpdateTime and on resume callbacks comparing against
 * it. Many methods catch their own exceptions and fall back to "", null, 0, -1 or false instead of
 * throwing.
 */
package com.hx.sobu.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.ui.old.AlarmReceiver;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    /**
     * Shared by encryptDes; encryptDesBytes spells the same transformation out locally. CBC needs
     * an 8-byte IV, and PKCS5 always pads to whole 8-byte blocks, so a 5-byte input becomes one
     * block and an 8-byte input becomes two.
     */
    public static final String cipherTransformation = "DES/CBC/PKCS5Padding";
    /**
     * Directory listed by getCpuCount, whose filter counts entries such as cpu0 and cpu1.
     */
    private static final String cpuDirPath            = "/sys/devices/system/cpu/";
    /**
     * Key that getEncryptedDeviceId passes to encryptDes; DESKeySpec reads only its first 8 bytes
     * and rejects a key shorter than 8 bytes.
     */
    private static final String desKey                = "YOUR_DES_KEY_HERE";
    /**
     * Bound to the main looper, so runnables posted by showToastDuration run on the UI thread
     * whichever thread called it.
     */
    private static Handler mainHandler                = new Handler(Looper.getMainLooper());
    /**
     * The single Toast reused for every message, so a new text replaces the one on screen; it is
     * created lazily and touched only while holding toastLock.
     */
    private static Toast toast                        = null;
    private static Object toastLock                   = new Object();
    /**
     * -1 means not yet known; getDensity, getScreenWidth and getScreenHeight fill these from
     * preferences or from an Activity's display metrics and keep them for the life of the process.
     */
    private static float density                      = -1f;
    private static int screenWidth                    = -1;
    private static int screenHeight                     = -1;

    public EventTracker() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Runs on a new thread because reading the process output blocks until logcat exits; the -d
     * flag makes logcat dump its buffered log and exit instead of following it.
     */
    public static void sendLogcat(Context context) {
         Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    java.lang.Process logcat = Runtime.getRuntime().exec(
                            "logcat -d OSS-Android-SDK");
                    InputStream in = logcat.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder builder = new StringBuilder();
                    // readLine strips line terminators, so each line gets a CRLF back to keep the
                    // report's line breaks.
                    for (String line = null; (line = reader.readLine()) != null; ) {
                        builder.append(line);
                        builder.append("\r\n");
                    }
                    // The collected log goes to ErrorReporter under the "oss/onFailure" label; an
                    // exception from exec, reading or the reporter is only printed.
                    new ErrorReporter(context, "oss/onFailure", builder.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Every event method above funnels here. The event id is the session token concatenated with
     * the page, e.g. token "abc" and page "Home" give "abcHome".
     */
    private static void sendAnalyticsEvent(Context context, String event, Map<String, String> eventMap, boolean requireSession) {
        // With requireSession set, nothing is sent while the token is empty; trackClickSilently
        // passes false, and then an empty token leaves the event id as just the page name.
        if (requireSession && AppSession.sessionToken.equals(""))
            return;
        try {
            JSONObject jsonObj = new JSONObject();
            if (AppSession.currentUser != null) {
                jsonObj.put("main", AppSession.currentUser.getMainProduct());
                jsonObj.put("company", AppSession.currentUser.getCompany());
                jsonObj.put("name_shop", AppSession.currentUser.getName());
                jsonObj.put("mobile", AppSession.currentUser.getPhone());
                jsonObj.put("province", AppSession.currentUser.getProvince());
                jsonObj.put("city", AppSession.currentUser.getCity());
                jsonObj.put("post", AppSession.currentUser.getJob());
                jsonObj.put("identity", AppSession.currentUser.getRole());
                jsonObj.put("account", AppSession.currentUser.getUid());
                jsonObj.put("childId", AppSession.currentUser.getChild_id());
                jsonObj.put("version", AppSession.versionName);
            }

            // The else pairs with the inner if: a null context sends nothing, a null map sends the
            // bare event id, and otherwise the map goes along as event attributes.
            if (context != null)
                if (eventMap != null)
                    MobclickAgent.onEvent(context, event, eventMap);
                else
                    MobclickAgent.onEvent(context, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain event with only event_name set and no operation key, unlike trackClick.
     */
    public static void trackEvent(Context context, String page, String target, String operationName) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", target);
        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, true);
    }

    /**
     * Same map as trackEvent plus operation=Click; many three-argument names at the end route
     * here.
     */
    public static void trackClick(Context context, String page, String component) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", component);
        eventMap.put("operation", "Click");
        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, true);
    }

    /**
     * Builds the same map as trackClick but sends it even when there is no session token.
     */
    public static void trackClickSilently(Context context, String page, String component) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", component);
        eventMap.put("operation", "Click");
        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, false);
    }

    /**
     * Numbers are sent as decimal strings, e.g. index 3 on page 2 of 5 gives index="3", page="2",
     * total="5".
     */
    public static void trackPagedClick(Context context, String page, String component, int index, int currentPage, int totalPage) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", component);
        eventMap.put("operation", "Click");
        eventMap.put("page", "" + currentPage);
        eventMap.put("total", "" + totalPage);
        eventMap.put("index", "" + index);
        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, true);
    }

    /**
     * The int index is stored under keyword_type, not under index.
     */
    public static void trackKeywordClick(Context context, String page, String component, int index) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", component);
        eventMap.put("keyword_type", "" + index);
        eventMap.put("operation", "Click");
        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, true);
    }

    /**
     * The ints land by position: current under page, totalPage under index, totalCount under
     * total. The forwarding overloads at the end pass pageNo, index and total in that order, so
     * from the caller's side the keys match their meaning.
     */
    public static void trackPageIndexClick(Context context, String page, String component, String index, int current, int totalPage, int totalCount) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", component);
        eventMap.put("page", "" + current);
        eventMap.put("index", "" + totalPage);
        eventMap.put("total", "" + totalCount);
        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, true);
    }

    /**
     * current goes under index, id under shop_id, totalPage under page and totalCount under total;
     * the eight-argument trackItemEvent forwards here.
     */
    public static void trackShopClick(Context context, String page, String component, String index, int current, int id, int totalPage, int totalCount) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", component);
        eventMap.put("index", "" + current);
        eventMap.put("page", "" + totalPage);
        eventMap.put("total", "" + totalCount);
        eventMap.put("shop_id", "" + id);
        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, true);
    }

    /**
     * Keys and parameter names differ: current→index, id→pid, totalPage→pageSize, totalCount→page,
     * shopId→total. trackProductDetailClick passes pageSize, pageNo and total into the last three
     * slots, so the keys read correctly from its side.
     */
    public static void trackProductClick(Context context, String page, String component, String index, int current, int id, String keyword, int totalPage, int totalCount, int shopId) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", component);
        eventMap.put("index", "" + current);
        eventMap.put("pid", "" + id);

        eventMap.put("pageSize", "" + totalPage);
        eventMap.put("page", "" + totalCount);
        eventMap.put("total", "" + shopId);

        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, true);
    }

    /**
     * Like trackShopClick, but id goes under bid; several item and purchase methods at the end
     * route here.
     */
    public static void trackBidClick(Context context, String page, String component, String index, int current, int id, int totalPage, int totalCount) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", component);
        eventMap.put("index", "" + current);
        eventMap.put("bid", "" + id);
        eventMap.put("page", "" + totalPage);
        eventMap.put("total", "" + totalCount);
        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, true);
    }

    /**
     * The amount string is stored under Payment; the five-argument track overload passes its last
     * argument, payMethod, into this slot.
     */
    public static void trackPaymentEvent(Context context, String page, String component, String eventType, String amount) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", component);
        eventMap.put("Payment", amount);
        sendAnalyticsEvent(context, AppSession.sessionToken + page, eventMap, true);
    }

    /**
     * Runs synchronously on the caller's thread and shows a Toast, so it needs a thread with a
     * Looper, normally the UI thread. Nothing is registered or shown when BitmapUtils.saveBitmap
     * reports failure.
     */
    public static void saveViewToGallery(Context context, View view, final String imageName) {
        final String path = Environment.getExternalStorageDirectory() + "/DCIM/Sobu/" + imageName + ".jpg";
        Bitmap bitmap = BitmapUtils.getBitmapFromView(view);

        if (BitmapUtils.saveBitmap(bitmap, path)) {
            // Registers the file with MediaStore and asks the media scanner to index the path, so
            // gallery apps list it.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            values.put(MediaStore.Images.Media.DESCRIPTION, "photo");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            context.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + path)));
            Toast.makeText(context, "图片已保存在:" + path, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Glide's get() blocks until the image is decoded, so loading runs on a new thread;
     * saveBitmapToGallery then posts its UI work back through the activity.
     */
    public static void saveImageFromUri(final Activity activity, final Uri uri, final String imageName) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(activity).load(uri).asBitmap().into(-1, -1).get();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // Still called when loading failed: bitmap is then null, compress throws inside
                // saveBitmapToGallery's try, and the user sees the failure toast.
                saveBitmapToGallery(bitmap, activity, imageName);
            }
        });
        thread.start();
    }

    /**
     * Callable from any thread: the file is written on the caller's thread, while the MediaStore
     * insert and the toasts are posted with runOnUiThread. Returns the absolute path on success,
     * before the posted gallery update has run, or "" on failure.
     */
    public static String saveBitmapToGallery(Bitmap bitmap, final Activity activity, String imageName) {
        final String path = Environment.getExternalStorageDirectory() + "/DCIM/Sobu/" + imageName + ".jpg";
        final File file = new File(path);
        // Creates DCIM/Sobu and any missing parents; without them FileOutputStream would fail to
        // open the file.
        file.getParentFile().mkdirs();

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps full JPEG quality; saveBitmapToTemp uses 70.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (final Exception ex) {
            ex.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, "图片保存失败" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            return "";
        }
        Log.e("absolutepath ", file.getAbsolutePath());
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.DESCRIPTION, "photo");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                activity.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + path)));
                Toast.makeText(activity, "图片已保存在:" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }


        });
        return file.getAbsolutePath();
    }

    /**
     * Writes into a temp folder at the external storage root, named by the current time in
     * milliseconds plus .jpg, so two calls within the same millisecond write the same file. mkdir
     * creates only the last level, which relies on the storage root existing.
     */
    public static String saveBitmapToTemp(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "temp");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String imageName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(dir, imageName);

        FileOutputStream out;
        try {
            out = new FileOutputStream(imageFile);
            // Quality 70, lower than the gallery saves, gives smaller temporary files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return imageFile.getAbsolutePath();
    }

    /**
     * encryptDes catches its own failures and returns its input, so a cipher error yields the
     * plain ANDROID_ID rather than "", and a null ANDROID_ID comes back as null. A successful
     * result keeps the line terminators that Base64.DEFAULT inserts.
     */
    public static String getEncryptedDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String result = "";
        try {
            result = encryptDes(desKey, androidId);
        } catch (Exception ex) {
            Log.e("des", "DES error");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Unencrypted counterpart of getEncryptedDeviceId; getDeviceSerial forwards here.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Adds a contact named label with a mobile number and the launcher icon as its photo, unless a
     * contact with exactly that display name already has exactly that number. When label equals
     * AppSession.freeCallLabel, AppSession.isFirstLaunch becomes true after a match or after a
     * fully successful insert. Without WRITE_CONTACTS permission it returns at once.
     */
    public static void addContact(Context context, String label, String phone) {
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        ContentResolver cr = context.getContentResolver();
        if (cr == null) return;

        // Reads every contact, because names are compared in Java against DISPLAY_NAME rather than
        // through a query selection.
        Cursor contactCursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (contactCursor == null) return;

        while (contactCursor.moveToNext()) {
            String id = contactCursor
                    .getString(contactCursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
            String name = contactCursor
                    .getString(contactCursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            // Comparisons are exact: "Shop" does not match "shop", and a stored number "123 456"
            // does not match "123456".
            if ((name != null) && (name.equals(label))) {
                Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);

                // A failed phone query ends the whole call without inserting anything.
                if (phones == null) {
                    return;
                }
                // keep scanning other contacts with the same name if no number matches
                while (phones.moveToNext()) {
                    String number = phones.getString(phones.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if ((number != null) && (number.equals(phone))) {
                        if (label.equals(AppSession.freeCallLabel)) {
                            AppSession.isFirstLaunch = true;
                        }
                        return;
                    }
                }
            }
        }

        ContentValues values = new ContentValues();
        // 首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
        Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        if (rawContactUri == null)
            return;

        // -1 marks a URI whose id could not be parsed; that case gives up before any data row is
        // written.
        long rawContactId = -1;
        try {
            rawContactId = ContentUris.parseId(rawContactUri);
        } catch (Exception ex) {
        }
        if (rawContactId == -1)
            return;

        // Each data row is tied to the new raw contact by RAW_CONTACT_ID and typed by MIMETYPE;
        // clearing first keeps the previous row's columns out.
        values.clear();
        values.put(StructuredName.RAW_CONTACT_ID, rawContactId);
        values.put(StructuredName.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        //内容：名字
        values.put(StructuredName.GIVEN_NAME, label);//联系人名字
        // Each failed insert returns without undoing earlier inserts, so a raw contact can remain
        // with only some of its rows.
        try {
            context.getContentResolver()
                    .insert(Uri.parse("content://com.android.contacts/data"), values);
        } catch (Exception ex) {
            return;
        }

        values.clear();
        values.put(Phone.RAW_CONTACT_ID, rawContactId);
        values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, phone);//联系人的电话号码
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
        try {
            context.getContentResolver().insert(Uri.parse("content://com.android.contacts/data"), values);
        } catch (Exception ex) {
            return;
        }

        // The icon is re-encoded as PNG bytes because the Photo row stores raw image data in its
        // PHOTO column.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_release);
        java.io.ByteArrayOutputStream iconBytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, iconBytes);
        byte[] bitmapData = iconBytes.toByteArray();

        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmapData);
        try {
            context.getContentResolver().insert(Uri.parse("content://com.android.contacts/data"), values);
        } catch (Exception ex) {
            return;
        }

        // Reached only when all three data inserts succeeded.
        if (label.equals(AppSession.freeCallLabel)) {
            AppSession.isFirstLaunch = true;
        }
    }

    /**
     * Returns Base64 of the DES/CBC ciphertext, or str unchanged when str is null or any step
     * fails, so a failure never surfaces as an exception. The IV is the fixed bytes of the literal
     * below, so the same key and text always give the same output.
     */
    public static String encryptDes(String secretKey, String str) {
        String result = str;
        if ((str == null))
            return result;

        try {
            // DESKeySpec uses the first 8 bytes of the key and throws for fewer; that exception
            // ends up in the catch.
            DESKeySpec dks = new DESKeySpec(secretKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            String iv = "12345678";
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, ips);
            byte[] bytes = cipher.doFinal(str.getBytes());
            // Base64.DEFAULT wraps long output and ends with a newline, so the result is not a
            // single-line token.
            byte[] encode = Base64.encode(bytes, Base64.DEFAULT);
            result = new String(encode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 将二进制byte[]数组转换成16进制
    private static String bytesToHex(byte[] buffer) {
        // Pads each byte to two hex digits, e.g. 0x0A becomes "0A" rather than "A", and
        // upper-cases with a fixed locale so the output does not vary with device language; a null
        // buffer gives "".
        StringBuilder value = new StringBuilder();
        String temp;

        for (int i = 0; buffer != null && i < buffer.length; i++) {
            temp = Integer.toHexString(0xff & buffer[i]);
            if (temp.length() == 1)
                value.append('0');
            value.append(temp);
        }
        return value.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Unlike encryptDes, this uses an IV of eight zero bytes and rethrows any failure wrapped in a
     * new Exception; encodeToString with DEFAULT flags gives the same line-wrapped form.
     */
    private static String encryptDesBytes(String key, byte[] message) throws Exception {
        try {
            byte[] bytesKey = key.getBytes();
            DESKeySpec dks = new DESKeySpec(bytesKey);

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);

            String modeAndPadding = "DES/CBC/PKCS5Padding";
            Cipher cipher = Cipher.getInstance(modeAndPadding);

            byte[] iv = new byte[8];
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);

            byte[] bytes = cipher.doFinal(message);
            String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            return base64;
        } catch (Exception e) {
            throw new Exception(e);

        }

    }

    /**
     * Whole-string match against the pattern from AppSession.getPhonePattern(); a null input, a
     * bad pattern or any other exception yields false.
     */
    public static boolean matchesRegex(String input) {
        boolean result = false;
        try {
            Pattern p = Pattern.compile(AppSession.getPhonePattern());
            Matcher m = p.matcher(input);
            result = m.matches();
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Called on resume. The first call only stamps lastSyncTime; later calls start a new session
     * when more than 30 seconds have passed since markSessionTime last ran. E.g. paused at 100000
     * ms and resumed at 140000 ms: 140000 > 130000, so endSession runs and lastSyncTime restarts
     * at 140000.
     */
    public static void checkSessionTimeout(Context context) {
        long currentTime = System.currentTimeMillis();
        // 0 means no session is running; endSession resets to this value.
        if (AppSession.lastSyncTime == 0) {
            AppSession.lastSyncTime = currentTime;
            return;
        }

        if (currentTime > AppSession.lastUpdateTime + 30 * 1000) // beyond 30 seconds
        {
            endSession(context);
            AppSession.lastSyncTime = currentTime;
        }
    }

    /**
     * Called on pause; checkSessionTimeout measures the time away from this stamp.
     */
    public static void markSessionTime() {
        AppSession.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Does nothing when no session is running; otherwise clears lastSyncTime and stamps
     * lastUpdateTime, so the next check starts fresh.
     */
    public static void endSession(Context context) {
        if (AppSession.lastSyncTime <= 0)
            return;
        AppSession.lastUpdateTime = System.currentTimeMillis();
        AppSession.lastSyncTime = 0;
    }

    /**
     * Each character must satisfy Character.isDigit, which also accepts non-ASCII digits such as
     * full-width ones; an empty string returns true and null throws. Each character is also
     * printed to standard output.
     */
    public static boolean isAllDigits(String str) {
        boolean result = false;
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * True once both a digit and a letter have been seen, e.g. "abc123" passes while "123456" and
     * "" fail; isLetter also counts CJK characters, and punctuation is ignored.
     */
    public static boolean containsDigitAndLetter(String str) {
        boolean digiContains = false, letterContains = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i)))
                digiContains = true;
            else if (Character.isLetter(str.charAt(i)))
                letterContains = true;

            if (digiContains && letterContains)
                break;
        }
        return (digiContains && letterContains) ? true : false;
    }

    /**
     * Schedules a one-shot wake-up alarm for AlarmReceiver at 12:00:00 seven days after today's
     * noon; both branches reduce to 7*86400 + (12 - hour)*3600 - minute*60 - second. At 15:30:00
     * that is 604800 - 10800 - 1800 = 592200 s; at 09:15:00 it is 10800 - 900 + 604800 = 614700 s.
     * Both land on noon, with the current milliseconds left in.
     */
    public static void scheduleWeeklyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0 and flags 0 give an equal PendingIntent on every call, and
        // AlarmManager.set replaces an alarm already set for an equal PendingIntent, so repeated
        // calls reschedule rather than stack.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int addSeconds = 0;

        if (calendar.get(Calendar.HOUR_OF_DAY) >= 12) {
            addSeconds = 7 * 86400 - //week seconds
                    (calendar.get(Calendar.HOUR_OF_DAY) - 12) * 60 * 60 - calendar.get(Calendar.MINUTE) * 60 - calendar.get(Calendar.SECOND);
        } else {
            addSeconds = (12 - calendar.get(Calendar.HOUR_OF_DAY)) * 60 * 60 -
                    calendar.get(Calendar.MINUTE) * 60 - calendar.get(Calendar.SECOND) + 7 * 86400;
        }

        calendar.add(Calendar.SECOND, addSeconds);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }

    /**
     * Process-wide caches that stay null until a read returns a non-null address, so a failed read
     * is retried on the next call.
     */
    public static String macAddressLower = null;
    public static String macAddressUpper = null;

    /**
     * Reads the Wi-Fi MAC once and caches it without separators in lower case, e.g.
     * "AA:BB:CC:11:22:33" becomes "aabbcc112233". If Wi-Fi is off, it is switched on for the read
     * (unless it is already enabling) and switched off again afterwards.
     */
    public static String getMacAddressLower(Context context) {
        if (macAddressLower == null) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wifi != null) {
                boolean isEnabled = true;
                if (wifi.isWifiEnabled() == false) {
                    isEnabled = false;
                    if (wifi.getWifiState() != WifiManager.WIFI_STATE_ENABLING)
                        wifi.setWifiEnabled(true);   // enable it first
                }

                macAddressLower = wifi.getConnectionInfo().getMacAddress();
                if (macAddressLower != null) {
                    macAddressLower = macAddressLower.replace(":", "");
                    macAddressLower = macAddressLower.toLowerCase();
                }
                if (!isEnabled)
                    wifi.setWifiEnabled(false);
            }
        }

        return macAddressLower;
    }

    /**
     * Same read and caching as getMacAddressLower, but formatted with dashes in upper case, e.g.
     * "aa:bb:cc:11:22:33" becomes "AA-BB-CC-11-22-33". The two caches are independent, so each
     * getter toggles Wi-Fi on its own first call.
     */
    public static String getMacAddressUpper(Context context) {
        if (macAddressUpper == null) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                boolean isEnabled = true;
                if (wifi.isWifiEnabled() == false) {
                    isEnabled = false;
                    if (wifi.getWifiState() != WifiManager.WIFI_STATE_ENABLING)
                        wifi.setWifiEnabled(true);   // enable it first
                }

                macAddressUpper = wifi.getConnectionInfo().getMacAddress();
                if (macAddressUpper != null) {
                    macAddressUpper = macAddressUpper.replace(":", "-");
                    macAddressUpper = macAddressUpper.toUpperCase();
                }
                if (!isEnabled)
                    wifi.setWifiEnabled(false);
            }
        }
        return macAddressUpper;
    }

    public static void setWifiState(Context context, boolean enabled) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null)
            wifi.setWifiEnabled(enabled);
    }

    /**
     * MD5-hexes sign; when mac is non-empty, it splices 8-character pieces of mac into that hex
     * and hashes the result again. The character codes of the first two hex characters are joined
     * as decimal text, and its first four digits become the positions. For example '3' (51) and
     * 'a' (97) give "5197": the first piece goes in at index 5, the next at 1, then 9, then 7,
     * each into the already grown string.
     */
    public static String computeSignature(String sign, String mac) {
        String md5Sign = hashMd5Internal(sign);

        if (mac == null || mac.isEmpty()) {
            return md5Sign;
        }


        char[] signArray = md5Sign.toCharArray();
        int intArray0 = Integer.valueOf(signArray[0]).intValue();
        int intArray1 = Integer.valueOf(signArray[1]).intValue();

        String intEnc = intArray0 + "" + intArray1;
        // Hex character codes are 48–57 or 97–102, so the joined text has 4 to 6 digits and
        // substring(0, 4) always has enough.
        int insertStart = Integer.valueOf(intEnc.substring(0, 4)).intValue();
        String valueReplace;
        int divValue = 1000;
        // mac is read in 8-character chunks, so its length must be a multiple of 8. divValue falls
        // through 1000, 100, 10 and 1, one digit per chunk, so mac may hold at most four chunks
        // (32 characters).
        for (int z = 0; z < mac.length(); z += 8) {
            valueReplace = mac.substring(z, z + 8);
            int tmpptr = insertStart / divValue;
            // Positions 0–9 always fit, because the MD5 hex starts at 32 characters and only
            // grows.
            md5Sign = md5Sign.substring(0, tmpptr) + valueReplace + md5Sign.substring(tmpptr, md5Sign.length());
            insertStart %= divValue;
            divValue /= 10;
        }

        md5Sign = hashMd5Internal(md5Sign);
        return md5Sign;
    }

    /**
     * 获取字符串的md5值
     *
     * @param string 原字符串
     * @return md5值 (length = 32)
     */
    public static String hashMd5(String string) {
        return hashMd5Internal(string);
    }

    /**
     * Standard MD5 rendered as 32 lowercase hex digits, high nibble first; getBytes uses the
     * platform charset, and a missing MD5 provider yields "".
     */
    private static String hashMd5Internal(String string) {
        String resultString = "";
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            byte bytes[] = md.digest();
            int value;
            for (int i = 0; i < bytes.length; i++) {
                value = bytes[i];
                // Lifting negative bytes into 0–255 makes the shift take the true high nibble,
                // e.g. byte -1 becomes 255 and gives "f" then "f".
                if (value < 0) {
                    value += 256;
                }

                value = (value >> 4) & 0x0F;
                stringBuilder.append(Integer.toHexString(value));
                value = bytes[i] & 0x0F;
                stringBuilder.append(Integer.toHexString(value));
            }
            resultString = stringBuilder.toString().toLowerCase();
        } catch (NoSuchAlgorithmException ex) {
        }
        return resultString;
    }

    /**
     * 获取网络类型
     *
     * @param context
     * @return 0: no connection 1: mobile 2: wifi -1: others
     */
    public static int getNetworkType(Context context) {
        // Active connections of other types, such as Ethernet or Bluetooth, give -1.
        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
        return (activeInfo == null) ? 0 :
                (activeInfo.getType() == ConnectivityManager.TYPE_WIFI ? 2 :
                        (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : -1));
    }

    public static String getLocalIpAddress() {
        String hostIp = null;

        Enumeration<NetworkInterface> nis = null;
        try {
            nis = NetworkInterface.getNetworkInterfaces();
        } catch (Exception ex) {
            return hostIp;
        }

        try {
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress ip = ias.nextElement();
                    if (!ip.isLoopbackAddress()) {
                        String ipStr = ip.getHostAddress().toString();
                        // In this pattern '.' matches any single character, so the split on
                        // literal dots and the range check below are what confirm the dotted form.
                        if (Pattern.compile("[0-9]{1,3}+.[0-9]{1,3}+.[0-9]{1,3}+.[0-9]{1,3}")
                                .matcher(ipStr).matches()) {
                            boolean ipAddress = false;

                            String[] ipSplits = ipStr.split("\\.");
                            if (ipSplits.length == 4) {
                                for (int i = 0; i < ipSplits.length; i++) {
                                    if ((Integer.parseInt(ipSplits[i]) >= 0)
                                            && (Integer.parseInt(ipSplits[i]) < 256)) {
                                        if (i == 3)
                                            ipAddress = true;
                                    } else
                                        break;
                                }
                            }

                            if (ipAddress == true) {
                                hostIp = ipStr;
                                break;
                            }
                        }
                    }
                }
                // The inner break leaves only the address loop; this one ends the interface loop
                // as well.
                if (hostIp != null)
                    break;
            }
        } catch (Exception ex) {
        }
        return hostIp;
    }

    public static void showToastRes(Context context, int textId) {
        showToast(context, context.getResources().getString(textId));
    }

    /**
     * The shared Toast keeps the context it was created with, and this passes it the application
     * context.
     */
    public static void showToast(Context context, String text) {
        showToastDuration(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        showToastDuration(context.getApplicationContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * Callable from any thread: the new thread only posts to mainHandler, where the toast is built
     * or updated. Reusing the single Toast replaces the current message instead of queueing
     * another. The bottom offset is 60 density-independent pixels, e.g. 180 px at density 3.0;
     * with an application context, getDensity only has a value saved by an earlier Activity call,
     * otherwise it returns -1 and the offset becomes -60.
     */
    public static void showToastDuration(final Context context, final String message, final int duration) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                mainHandler.post(new Runnable() {
                    public void run() {
                        synchronized (toastLock) {
                            if (toast != null) {
                                toast.setText(message);
                                toast.setDuration(duration);
                            } else
                                toast = Toast.makeText(context, message, duration);
                            toast.setGravity(Gravity.BOTTOM, 0, (int) (60f * getDensity(context)));

                            toast.show();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    // 显示虚拟键盘(软键盘)
    public static void showSoftInput(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly; failures such as
            // a missing service are only printed.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 隐藏虚拟键盘(软键盘)
    public static void hideSoftInput(Context context, View editText) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen; the
            // window token comes from whichever view is passed.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks in the static cache, then in the "GeneralInfo" preferences, then measures from an
     * Activity's display. A non-Activity context with nothing saved gets -1, and the next call
     * tries again. Measuring also saves the pixel height and width, so getScreenWidth and
     * getScreenHeight can read them from preferences.
     */
    public static float getDensity(Context context) {
        if (density < 0) {
            SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
            float savedDensity = settings.getFloat("com.hx.sobu.DeviceDensity", -1f);
            if (savedDensity > 0)
                density = savedDensity;
            else if (context instanceof Activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                density = metrics.density;

                // Three separate edit and commit pairs, each written synchronously.
                settings.edit().putFloat("com.hx.sobu.DeviceDensity", density).commit();
                settings.edit().putInt("com.hx.sobu.DeviceHeightPixel", metrics.heightPixels).commit();
                settings.edit().putInt("com.hx.sobu.DeviceWidthPixel", metrics.widthPixels).commit();
            }
        }

        return density;
    }

    /**
     * Same cache, then preferences, then Activity order as getDensity, keyed on DeviceWidthPixel;
     * -1 when no source is available.
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth < 0) {
            SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
            int savedWidth = settings.getInt("com.hx.sobu.DeviceWidthPixel", -1);
            if (savedWidth > 0)
                screenWidth = savedWidth;
            else if (context instanceof Activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;

                settings.edit().putFloat("com.hx.sobu.DeviceDensity", density).commit();
                settings.edit().putInt("com.hx.sobu.DeviceHeightPixel", metrics.heightPixels).commit();
                settings.edit().putInt("com.hx.sobu.DeviceWidthPixel", metrics.widthPixels).commit();
            }
        }

        return screenWidth;
    }

    /**
     * Mirror of getScreenWidth for the pixel height.
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight < 0) {
            SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
            int savedHeight = settings.getInt("com.hx.sobu.DeviceHeightPixel", -1);
            if (savedHeight > 0)
                screenHeight = savedHeight;
            else if (context instanceof Activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                screenHeight = metrics.heightPixels;

                settings.edit().putFloat("com.hx.sobu.DeviceDensity", density).commit();
                settings.edit().putInt("com.hx.sobu.DeviceHeightPixel", metrics.heightPixels).commit();
                settings.edit().putInt("com.hx.sobu.DeviceWidthPixel", metrics.widthPixels).commit();
            }
        }

        return screenHeight;
    }

    /**
     * The key embeds the version code, e.g. "com.hx.sobu.AppIsFirstLaunch42", so each new version
     * starts as a first launch. The flag is cleared only when called with an Activity; other
     * contexts can read it without consuming it.
     */
    public static boolean isFirstLaunch(Context context) {
        boolean result = false;

        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        result = settings.getBoolean("com.hx.sobu.AppIsFirstLaunch" + getVersionCode(context), true);
        if (result == true && context instanceof Activity)
            settings.edit().putBoolean("com.hx.sobu.AppIsFirstLaunch" + getVersionCode(context), false).commit();

        return result;
    }

    /**
     * Returns the code stored by the previous Activity call (0 if none) and, from an Activity,
     * stores the current one; comparing the result with getVersionCode detects an upgrade, e.g.
     * saved 41 against current 42.
     */
    public static int getSavedVersionCode(Context context) {
        int result = 0;

        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        result = settings.getInt("com.hx.sobu.DeviceVersionCode", 0);
        if (context instanceof Activity)
            settings.edit().putInt("com.hx.sobu.DeviceVersionCode", getVersionCode(context)).commit();

        return result;

    }

    /**
     * The preference helpers all use the private "GeneralInfo" file (mode 0); missing keys read as
     * "", false or 0.
     */
    public static String getStringPref(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        return settings.getString(key, "");
    }

    public static boolean getBooleanPref(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        return settings.getBoolean(key, false);
    }

    public static int getIntPref(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        return settings.getInt(key, 0);
    }

    /**
     * Only this writer guards against a null context; the writers all commit synchronously and
     * return whether the write succeeded.
     */
    public static boolean putStringPref(Context context, String key, String value) {
        boolean result = false;

        if (context == null)
            return false;

        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        result = settings.edit().putString(key, value).commit();

        return result;
    }

    public static boolean putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        return settings.edit().putBoolean(key, value).commit();
    }

    public static boolean putIntPref(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        return settings.edit().putInt(key, value).commit();
    }

    /**
     * Stored as seconds since the epoch in an int; when nothing is stored, the current time is
     * returned without being saved.
     */
    public static int getPushDateTime(Context context) {
        int result = 0;
        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        result = settings.getInt("com.hx.sobu.pushdatetime",
                (int) (System.currentTimeMillis() / 1000));

        return result;
    }

    public static boolean setPushDateTime(Context context, int pushTime) {
        boolean result = false;
        SharedPreferences settings = context.getSharedPreferences("GeneralInfo", 0);
        result = settings.edit().putInt("com.hx.sobu.pushdatetime", pushTime).commit();
        return result;
    }

    /**
     * A null context yields a fixed literal name instead of the string resource.
     */
    public static String getAppName(Context context) {
        if (context == null)
            return "搜布";
        return context.getString(R.string.app_name);
    }

    /**
     * A null context gives "" through the null checks; an unknown package falls back to the
     * R.string.version resource.
     */
    public static String getVersionName(Context context) {
        String versionName = null;

        try {
            // 获取packagemanager的实例
            String packageName = (context == null) ? "" : context.getPackageName();
            PackageManager packageManager = (context == null) ? null : context.getPackageManager();
            PackageInfo packInfo = (packageManager == null) ? null : packageManager.getPackageInfo(packageName, 0);
            versionName = (packInfo == null) ? "" : packInfo.versionName;

        } catch (NameNotFoundException e) {
            versionName = context.getResources().getString(R.string.version);
        }
        return versionName;
    }

    /**
     * -1 when the context is null or the package lookup fails; isFirstLaunch and
     * getSavedVersionCode build their keys and values on this.
     */
    public static int getVersionCode(Context context) {

        int versionCode = -1;

        if (context != null) {
            String packageName = context.getPackageName();
            try {
                // 获取packagemanager的实例
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
                versionCode = packInfo.versionCode;
            } catch (NameNotFoundException e) {
            }
        }
        return versionCode;
    }

    /**
     * Returns only the lowercase language code, such as "zh" or "en"; "en_US" is used only if the
     * lookup throws.
     */
    public static String getLanguage() {
        String lang = "en_US";
        try {
            lang = Locale.getDefault().getLanguage().toLowerCase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lang;
    }

    /**
     * Writes fileContent followed by CRLF; append false truncates the file first. Failures,
     * including a missing directory, are only printed, and the finally block closes the writer so
     * the buffered text is flushed.
     */
    public static void appendToFile(String filePath, String fileContent, boolean append) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, append)));
            writer.write(fileContent + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static DateFormat getDateTimeFormat(Context context) {
        // SHORT date and time styles for the default locale.
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    }

    /**
     * Counts entries named cpu followed by digits, so cpu0 through cpu7 give 8 while cpufreq and
     * cpuidle are skipped. If the directory cannot be listed, listFiles returns null, the
     * exception is swallowed and 1 is returned.
     */
    public static int getCpuCount() {
        int cpuCount = 1;

        // Private Class to display only CPU devices in the directory listing
        class CpuDirFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                return Pattern.matches("cpu[0-9]+", pathname.getName());
            }
        }

        try {
            cpuCount = new File(cpuDirPath).listFiles(new CpuDirFilter()).length;
        } catch (Exception ex) {
        }
        return cpuCount;
    }

    public static String getScreenSizeString(Context context) {
        // Width then height joined by '*', e.g. "1080*1920"; either part is -1 when unknown.
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Any int as decimal text, negatives included, e.g. "-42"; several id and suffix methods below
     * return this.
     */
    public static String randomNumberString() {
        Random rand = new Random();
        return "" + rand.nextInt();
    }

    /**
     * nextInt(max) requires max > 0. The result is (0..max-1) % (max - min + 1) + min: min 1 and
     * max 10 give 1–10; min 5 and max 10 give 0–9 % 6 → 0–5, so 5–10; min 0 and max 10 top out at
     * 9.
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();
        return ((rand.nextInt(max) % (max - min + 1)) + min);
    }


    // The pages call the members above under these names as well.
    public static void trackEvent(Context context, String page, String target) { trackClick(context, page, target); }
    /**
     * Overloads of trackEvent are told apart by argument types and count: this one takes three
     * ints and goes to trackPagedClick, giving the index, page and total keys.
     */
    public static void trackEvent(Context context, String page, String target, int index, int pageNo, int total) { trackPagedClick(context, page, target, index, pageNo, total); }
    /**
     * Arguments reach trackBidClick as index, id, pageNo and total, sent under the index, bid,
     * page and total keys.
     */
    public static void trackEvent(Context context, String page, String target, String op, int index, int id, int pageNo, int total) { trackBidClick(context, page, target, op, index, id, pageNo, total); }
    /**
     * Same count as the overload above but ending in three ints after a String op, so this one
     * reaches trackPageIndexClick.
     */
    public static void trackEvent(Context context, String page, String target, String op, int pageNo, int index, int total) { trackPageIndexClick(context, page, target, op, pageNo, index, total); }
    public static void onEvent(Context context, String page, String target) { trackClick(context, page, target); }
    public static void track(Context context, String page, String target) { trackClick(context, page, target); }
    public static void trackPageEvent(Context context, String page, String target) { trackClick(context, page, target); }
    /**
     * These four-String overloads record only event_name through the four-argument trackEvent.
     */
    public static void onEvent(Context context, String page, String target, String op) { trackEvent(context, page, target, op); }
    public static void track(Context context, String page, String target, String op) { trackEvent(context, page, target, op); }
    public static void trackPageEvent(Context context, String page, String target, String op) { trackEvent(context, page, target, op); }
    public static void onEventWithAction(Context context, String page, String target, String op) { trackEvent(context, page, target, op); }
    public static void onEventWithLabel(Context context, String page, String target, String op) { trackEvent(context, page, target, op); }
    public static void onActionEvent(Context context, String page, String target, String op) { trackEvent(context, page, target, op); }
    public static void trackEventWithType(Context context, String page, String target, String op) { trackEvent(context, page, target, op); }
    public static void trackEventWithLabel(Context context, String page, String target, String op) { trackEvent(context, page, target, op); }
    public static void trackLabeledEvent(Context context, String page, String target, String op) { trackEvent(context, page, target, op); }
    public static void track(Context context, String page, String target, String op, String payMethod) { trackPaymentEvent(context, page, target, op, payMethod); }
    public static void onEvent(Context context, String page, String target, String op, int pageNo, int index, int total) { trackPageIndexClick(context, page, target, op, pageNo, index, total); }
    public static void trackWithPosition(Context context, String page, String target, String op, int pageNo, int index, int total) { trackPageIndexClick(context, page, target, op, pageNo, index, total); }
    public static void trackListEvent(Context context, String page, String target, String op, int pageNo, int index, int total) { trackPageIndexClick(context, page, target, op, pageNo, index, total); }
    public static void trackPositionEvent(Context context, String page, String target, String op, int pageNo, int index, int total) { trackPageIndexClick(context, page, target, op, pageNo, index, total); }
    public static void track(Context context, String page, String target, int index, int pageNo, int total) { trackPagedClick(context, page, target, index, pageNo, total); }
    public static void onListItemEvent(Context context, String page, String target, int index, int pageNo, int total) { trackPagedClick(context, page, target, index, pageNo, total); }
    public static void onListEvent(Context context, String page, String target, int index, int pageNo, int total) { trackPagedClick(context, page, target, index, pageNo, total); }
    public static void trackListItemEvent(Context context, String page, String target, int index, int pageNo, int total) { trackPagedClick(context, page, target, index, pageNo, total); }
    public static void trackItem(Context context, String page, String target, String op, int index, int id, int pageNo, int total) { trackBidClick(context, page, target, op, index, id, pageNo, total); }
    public static void trackPurchaseClick(Context context, String page, String target, String op, int index, int id, int pageNo, int total) { trackBidClick(context, page, target, op, index, id, pageNo, total); }
    public static void onItemEvent(Context context, String page, String target, String op, int index, int id, int pageNo, int total) { trackBidClick(context, page, target, op, index, id, pageNo, total); }
    /**
     * Unlike trackItem, this eight-argument overload goes to trackShopClick, so id is sent as
     * shop_id rather than bid.
     */
    public static void trackItemEvent(Context context, String page, String target, String op, int index, int id, int pageNo, int total) { trackShopClick(context, page, target, op, index, id, pageNo, total); }

    /**
     * Call from an Activity early on: it measures and saves density, height and width, so later
     * calls with an application context find them.
     */
    public static void init(Activity activity) { getDensity(activity); }
    /**
     * Each resume-side name runs the 30-second session check.
     */
    public static void onPageResume(Context context) { checkSessionTimeout(context); }
    public static void onResume(Context context) { checkSessionTimeout(context); }
    public static void onPageStart(Context context) { checkSessionTimeout(context); }
    public static void resumePageTracking(Context context) { checkSessionTimeout(context); }
    /**
     * Each pause-side name stamps the time that the resume check compares against.
     */
    public static void onPagePause() { markSessionTime(); }
    public static void onPause() { markSessionTime(); }
    public static void onPageEnd() { markSessionTime(); }
    public static void pausePageTracking() { markSessionTime(); }
    public static void flush(Context context) { MobclickAgent.onKillProcess(context); }
    /**
     * Schedules the weekly noon alarm through scheduleWeeklyAlarm.
     */
    public static void handleLoginReminder(Context context) { scheduleWeeklyAlarm(context); }

    /**
     * Each of these six names forwards to sendLogcat, starting a thread that dumps and reports the
     * log.
     */
    public static void track(Context context) { sendLogcat(context); }
    public static void logUploadFailure(Context context) { sendLogcat(context); }
    public static void recordError(Context context) { sendLogcat(context); }
    public static void onUploadError(Context context) { sendLogcat(context); }
    public static void trackUploadFailure(Context context) { sendLogcat(context); }
    public static void dismissLoading(Context context) { sendLogcat(context); }

    /**
     * String, boolean and int preference methods under other names, with the same defaults as the
     * core getters.
     */
    public static String getString(Context context, String key) { return getStringPref(context, key); }
    public static String getPreference(Context context, String key) { return getStringPref(context, key); }
    public static String getStoredString(Context context, String key) { return getStringPref(context, key); }
    public static boolean putString(Context context, String key, String value) { return putStringPref(context, key, value); }
    public static boolean putPreference(Context context, String key, String value) { return putStringPref(context, key, value); }
    public static boolean saveString(Context context, String key, String value) { return putStringPref(context, key, value); }
    public static boolean getBoolean(Context context, String key) { return getBooleanPref(context, key); }
    public static boolean getFlag(Context context, String key) { return getBooleanPref(context, key); }
    public static boolean isFlagSet(Context context, String key) { return getBooleanPref(context, key); }
    public static boolean isMarked(Context context, String key) { return getBooleanPref(context, key); }
    public static boolean hasEvent(Context context, String key) { return getBooleanPref(context, key); }
    public static boolean putBoolean(Context context, String key, boolean value) { return putBooleanPref(context, key, value); }
    public static boolean saveBoolean(Context context, String key, boolean value) { return putBooleanPref(context, key, value); }
    public static boolean setFlag(Context context, String key, boolean value) { return putBooleanPref(context, key, value); }
    public static boolean saveFlag(Context context, String key, boolean value) { return putBooleanPref(context, key, value); }
    public static boolean trackFlag(Context context, String key, boolean value) { return putBooleanPref(context, key, value); }
    public static int getInt(Context context, String key) { return getIntPref(context, key); }
    public static int getCount(Context context, String key) { return getIntPref(context, key); }
    public static boolean putInt(Context context, String key, int value) { return putIntPref(context, key, value); }
    public static boolean saveInt(Context context, String key, int value) { return putIntPref(context, key, value); }

    /**
     * Each returns a fresh random int as text, so repeated calls usually differ but can repeat.
     */
    public static String getRequestSuffix() { return randomNumberString(); }
    public static String getRequestIdSuffix() { return randomNumberString(); }
    public static String getIdSuffix() { return randomNumberString(); }
    public static String getUniqueId() { return randomNumberString(); }
    public static String getUserId() { return randomNumberString(); }
    public static int computePosition(int min, int max) { return randomInt(min, max); }

    /**
     * The one-argument names give the unsalted MD5 hex. The two-argument encodePassword feeds salt
     * into computeSignature as the spliced chunks, so salt needs a length that is a multiple of 8,
     * at most 32.
     */
    public static String encrypt(String password) { return hashMd5(password); }
    public static String encodePassword(String password) { return hashMd5(password); }
    public static String encryptPassword(String password) { return hashMd5(password); }
    public static String encodePassword(String password, String salt) { return computeSignature(password, salt); }
    public static boolean isStrongPassword(String password) { return containsDigitAndLetter(password); }
    public static boolean hasLetterAndDigit(String password) { return containsDigitAndLetter(password); }
    public static boolean isPhoneNumber(String text) { return matchesRegex(text); }

    public static void saveViewAsImage(Context context, View view, String imageName) { saveViewToGallery(context, view, imageName); }
    public static void saveImageToGallery(Activity activity, Uri uri, String imageName) { saveImageFromUri(activity, uri, imageName); }
    public static String saveBitmap(Bitmap bitmap) { return saveBitmapToTemp(bitmap); }

    public static String getBrand() { return getDeviceBrand(); }
    public static String getDeviceName() { return getDeviceModel(); }
    public static String getPhoneModel() { return getDeviceModel(); }
    public static String getSystemVersion() { return getOsVersion(); }
    public static String getDefinition(Context context) { return getScreenSizeString(context); }
    public static int getDeviceWidth(Context context) { return getScreenWidth(context); }
    public static int getDeviceHeight(Context context) { return getScreenHeight(context); }
    public static String getIpAddress() { return getLocalIpAddress(); }
    /**
     * getDeviceId and getDeviceInfo return the encrypted form; getDeviceSerial returns the raw
     * ANDROID_ID.
     */
    public static String getDeviceId(Context context) { return getEncryptedDeviceId(context); }
    public static String getDeviceInfo(Context context) { return getEncryptedDeviceId(context); }
    public static String getDeviceSerial(Context context) { return getAndroidId(context); }

    /**
     * The store channel the package was built for, from the manifest's UMENG_CHANNEL entry.
     */
    public static String getChannel(Context context) {
        // Returns "" when the package cannot be found or the entry is absent; String.valueOf also
        // turns a numeric channel value such as 1001 into "1001".
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (NameNotFoundException e) {
        }
        return "";
    }
    /**
     * A String id is sent as its int value only when it is all ASCII digits, e.g. "12" gives 12
     * while "A12" or null give 0; a digit string beyond int range makes parseInt throw.
     */
    public static void trackItemClick(Context context, String page, String target, String op, int index, String id, int pageNo, int total) { trackBidClick(context, page, target, op, index, id != null && id.matches("\\d+") ? Integer.parseInt(id) : 0, pageNo, total); }
    public static void trackPurchaseDetailClick(Context context, String page, String target, String op, int index, int id, int pageNo, int total) { trackBidClick(context, page, target, op, index, id, pageNo, total); }
    /**
     * Passes pageSize, pageNo and total into trackProductClick's totalPage, totalCount and shopId
     * slots, which it sends as pageSize, page and total.
     */
    public static void trackProductDetailClick(Context context, String page, String target, String op, int index, int id, String keyword, int pageSize, int pageNo, int total) { trackProductClick(context, page, target, op, index, id, keyword, pageSize, pageNo, total); }
    public static boolean isValidPhone(String phone) { return matchesRegex(phone); }
    /**
     * Ten-argument overload of trackItemEvent, taking the same route as trackProductDetailClick.
     */
    public static void trackItemEvent(Context context, String page, String target, String op, int index, int id, String keyword, int pageSize, int pageNo, int total) { trackProductClick(context, page, target, op, index, id, keyword, pageSize, pageNo, total); }
}
