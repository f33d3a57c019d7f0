package com.hx.sobu.product;

import android.app.Activity;
import android.content.Intent;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.general.CropImagePage;
import com.hx.sobu.ui.search.LocalSearchPage;
import com.hx.sobu.ui.smartlook.SmartLookingForLeadPage;
import com.hx.sobu.ui.smartlook.SmartLookingForPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoSearchTest {

    /** J20: from the search page's 拍照找布, a photo picked and cropped is uploaded to the object store, and the fabrics found for it (every product on sale: no image matching here) are listed. */
    @Test
    public void uploadedPhotoListsFabrics() throws Exception {
        Screens.prepare();
        Accounts.signIn(2);
        Shelf.publish("印花雪纺J20", "19");
        Accounts.signIn(2);

        LocalSearchPage search = Home.tapTo(Home.open(1).findViewById(R.id.tv_search), LocalSearchPage.class);
        Screens.tap(search, R.id.text_product);
        final SmartLookingForLeadPage lead = Home.tapTo(search.findViewById(R.id.smart_look_for), SmartLookingForLeadPage.class);
        Screens.tap(lead, R.id.layoutPhoto);
        ShadowActivity.IntentForResult pick = shadowOf(lead).getNextStartedActivityForResult();
        assertEquals(MultipleImagePage.class.getName(), pick.intent.getComponent().getClassName());
        String photo = Shelf.photo();
        shadowOf(lead).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("datalist", new ArrayList<>(Collections.singletonList(photo))));

        ShadowActivity.IntentForResult crop = shadowOf(lead).getNextStartedActivityForResult();
        assertEquals(CropImagePage.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(lead).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("cropFilePath", photo));

        // the pages started for results stay in the log of started pages; the search page follows them
        final Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(lead).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(SmartLookingForPage.class.getName()));
        Intent found = next[0];
        assertFalse(found.getStringExtra("oss_img").isEmpty());
        final SmartLookingForPage results = Screens.open(SmartLookingForPage.class, found);
        StandIn.await(() -> Screen.shows(results, "印花雪纺J20"));
    }
}
