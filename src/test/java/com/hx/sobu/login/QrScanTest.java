/*
 * Tests the scanner reached from HomePage's scan button. Two tests write a real QR image to a
 * temporary PNG and register Gallery under the authority media, so the picked content URI resolves
 * to that file. The scanner's album pick is then answered with that URI. The third test calls
 * handleDecode directly and passes the scanner's result back to HomePage. A store link carrying a
 * uid must open UserInfoPage with that uid, while an http page link opens WebViewActivity with the
 * link unchanged.
 */
package com.hx.sobu.login;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.qrcode.activity.CaptureActivity;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.user.UserInfoPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: a buyer taps HomePage's scanner and scans a store's QR code (from an album image or the camera); the app opens that seller's profile. */
@RunWith(AppTestRunner.class)
public class QrScanTest {

    /** The device's gallery: answers the picked image's file path (the photo tests' gallery too). */
    public static class Gallery extends ContentProvider {
        /**
         * The field is static and set by each test before the provider is registered. Every query
         * answers with this one path, whatever URI is asked for.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row under the _data column, the column media queries use for a file path.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void storeCodeFromAlbumOpensSellerProfile() throws Exception {
        // The seller is registered first so its uid can be put into the store link; the buyer then
        // signs in and does the scanning.
        int seller = StandIn.server().uidOf(Accounts.register(2));
        Accounts.signIn(1);
        Gallery.path = qrImage("https://m.fabricmall.example/Home/HtmlPage/redirect?uid=" + seller);
        // The provider is registered after the path is set, so its queries return this test's
        // image.
        Robolectric.setupContentProvider(Gallery.class, "media");

        CaptureActivity page = scanner(home());
        Screens.click(page, R.id.help_bt);
        // help_bt starts an ACTION_PICK. The test answers that pick itself with a content URI.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned URI's authority, media, matches the one Gallery was registered under, so
        // the scanner's lookup reaches it.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        Intent next = Screens.started();
        assertEquals(UserInfoPage.class.getName(), next.getComponent().getClassName());
        assertEquals(seller, next.getIntExtra("uid", 0));
    }

    @Test
    public void pageCodeOverPlainHttpFromAlbumOpensThePageWithoutTheLogin() throws Exception {
        Accounts.signIn(1);
        Gallery.path = qrImage("http://m.fabricmall.example/page/module/download-app.html");
        Robolectric.setupContentProvider(Gallery.class, "media");

        CaptureActivity page = scanner(home());
        Screens.click(page, R.id.help_bt);
        Intent pick = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        Intent next = Screens.started();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The link is passed on exactly as scanned, http scheme included.
        assertEquals("http://m.fabricmall.example/page/module/download-app.html", next.getStringExtra("url"));
    }

    @Test
    public void cameraScanOfAStoreLinkOpensSellerProfileFromHome() {
        int seller = StandIn.server().uidOf(Accounts.register(2));
        Accounts.signIn(1);
        HomePage home = home();
        CaptureActivity page = scanner(home);
        page.handleDecode(new Result("https://m.fabricmall.example/Home/HtmlPage/redirect?uid=" + seller, null, null, BarcodeFormat.QR_CODE), new Bundle());
        // handleDecode finishes the scanner with a result instead of starting the next page. The
        // test hands that result to HomePage as the reply to its CaptureActivity request.
        assertTrue(page.isFinishing());
        shadowOf(home).receiveResult(new Intent(home, CaptureActivity.class), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        Intent next = Screens.started();
        assertEquals(UserInfoPage.class.getName(), next.getComponent().getClassName());
        assertEquals(seller, next.getIntExtra("uid", 0));
    }

    private static HomePage home() {
        // Camera permission is granted before HomePage opens, since the scanner it leads to uses
        // the camera.
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.CAMERA);
        return Screens.open(HomePage.class, new Intent(Screens.app(), HomePage.class));
    }

    /** Taps HomePage's scanner button and opens the scanner it starts. */
    private static CaptureActivity scanner(HomePage home) {
        // Earlier starts are cleared so that Screens.follow picks up the scanner this tap starts.
        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.tap(home, R.id.home_scan);
        return Screens.follow(CaptureActivity.class);
    }

    private static String qrImage(String text) throws Exception {
        // Encodes the text into a 300 by 300 matrix. Each set bit becomes a black pixel and each
        // clear bit a white one.
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The image is written to a temporary file, whose path is what Gallery later reports.
        File file = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }
}
