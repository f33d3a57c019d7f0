/*
 * Publishes a product as the seller and makes a photo file reachable as the device gallery. It
 * then walks the photo search: the search page, the smart-look lead page, the image picker, the
 * crop page and the results page. Each page the lead starts for a result is opened from the intent
 * the lead logged, and its result is fed back to the lead through receiveResult. The test ends
 * once the results page shows the published fabric.
 */
package com.hx.sobu.product;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.QrScanTest;
import com.hx.sobu.login.Screens;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.general.CropImagePage;
import com.hx.sobu.ui.search.LocalSearchPage;
import com.hx.sobu.ui.smartlook.SmartLookingForLeadPage;
import com.hx.sobu.ui.smartlook.SmartLookingForPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PhotoSearchTest {

    /** J20: from the search page's 拍照找布, a photo picked from the gallery and cropped is uploaded to the object store, and the fabrics found for it (every product on sale: no image matching here) are listed. */
    @Test
    public void uploadedPhotoListsFabrics() throws Exception {
        Screens.prepare();
        Accounts.signIn(2);
        Shelf.publish("印花雪纺J20", "19");
        Accounts.signIn(2);

        String photo = Shelf.photo();
        // Gallery's static path is set before its provider is registered under
        // MediaStore.AUTHORITY, so media queries made by the picker reach that provider.
        QrScanTest.Gallery.path = photo;
        Robolectric.setupContentProvider(QrScanTest.Gallery.class, MediaStore.AUTHORITY);
        // The picker needs mounted external storage and both storage permissions to list the
        // gallery.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Tab 1 of the signed-in main page holds the tv_search box that opens the search page.
        LocalSearchPage search = Home.tapTo(Home.open(1).findViewById(R.id.tv_search), LocalSearchPage.class);
        // Product search is chosen before the smart-look entry is tapped.
        Screens.tap(search, R.id.text_product);
        final SmartLookingForLeadPage lead = Home.tapTo(search.findViewById(R.id.smart_look_for), SmartLookingForLeadPage.class);
        Screens.tap(lead, R.id.layoutPhoto);
        // The picker is started for a result, so its intent comes from the lead page's own shadow.
        ShadowActivity.IntentForResult pick = shadowOf(lead).getNextStartedActivityForResult();
        assertEquals(MultipleImagePage.class.getName(), pick.intent.getComponent().getClassName());

        // the picker lists the gallery's photo after its camera cell; the photo is picked and handed back
        MultipleImagePage picker = Screens.open(MultipleImagePage.class, pick.intent);
        GridView grid = picker.findViewById(R.id.gridEmpty);
        // Two grid children means the camera cell and the single gallery photo, with the adapter
        // set.
        StandIn.await(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertTrue(Screens.seen(grid.getChildAt(1)));
        // Position 1 skips the camera cell and picks the photo.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Screens.tap(picker, R.id.btnFinish);
        // The datalist extra must hold exactly the one picked path.
        assertEquals(Collections.singletonList(photo), shadowOf(picker).getResultIntent().getStringArrayListExtra("datalist"));
        // The result code is passed on as the picker set it, not forced to RESULT_OK.
        shadowOf(lead).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // the crop page returns the part of the photo inside its frame
        ShadowActivity.IntentForResult crop = shadowOf(lead).getNextStartedActivityForResult();
        assertEquals(CropImagePage.class.getName(), crop.intent.getComponent().getClassName());
        CropImagePage cropPage = Screens.open(CropImagePage.class, crop.intent);
        // The 完成 button is found by the text it shows, and tapping it makes the crop page write
        // its file and set its result.
        Screens.tap(Screen.label(cropPage, "完成"));
        assertEquals(Activity.RESULT_OK, shadowOf(cropPage).getResultCode());
        String cropped = shadowOf(cropPage).getResultIntent().getStringExtra("cropFilePath");
        Bitmap part = BitmapFactory.decodeFile(cropped);
        // A positive, equal width and height shows that the crop frame cut a non-empty square.
        assertTrue(part.getWidth() > 0 && part.getWidth() == part.getHeight());
        shadowOf(lead).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropPage).getResultIntent());

        // the pages started for results stay in the log of started pages; the search page follows them
        final Intent[] next = new Intent[1];
        // The lead's log still holds the picker and crop intents, so each poll takes the next
        // entry until one names SmartLookingForPage, and the array keeps that last entry.
        StandIn.await(() -> (next[0] = shadowOf(lead).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(SmartLookingForPage.class.getName()));
        Intent found = next[0];
        // A non-empty oss_img extra shows the cropped photo's upload returned a value for the
        // results page.
        assertFalse(found.getStringExtra("oss_img").isEmpty());
        final SmartLookingForPage results = Screens.open(SmartLookingForPage.class, found);
        StandIn.await(() -> Screen.shows(results, "印花雪纺J20"));
    }
}
